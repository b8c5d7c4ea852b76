/*
 * Base activity that its subclasses extend to get a common setup and shared helpers. initBaseView
 * binds ButterKnife views, switches the status bar to light mode, then calls initTitle, initView
 * and initData in that order, so subclasses can rely on bound views inside initView and initData.
 * Clicks routed through onClick or Click are throttled by one static timestamp, which isFastClick
 * also reads and writes and which every instance of this class shares. It also wraps toasts, the
 * soft keyboard, progress dialogs and swipe-back, and unregisters from EventBus on destroy if
 * registered.
 */
package com.belnorex.calendar.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.belnorex.calendar.dialog.ProgressDialogUtil;
import com.belnorex.calendar.utils.LogUtils;
import com.belnorex.calendar.utils.StatusBarUtil;
import com.belnorex.calendar.utils.UserUtils;

import java.util.Calendar;

import me.imid.swipebacklayout.lib.Utils;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity2 extends BFYBaseActivity implements View.OnClickListener, SwipeBackActivityBase {
    /**
     * 防止快速点击 控件的延迟时间
     */
    public static final int MIN_CLICK_DELAY_TIME = 500;

    @Override
    protected int getBaseLayout() {
        // Forwards the layout id declared by the subclass to the base class's layout hook.
        return getLayoutId();
    }

    @Override
    protected void initBaseView(Bundle savedInstanceState) {
        // Binding comes first so the bound view fields are filled before initView and initData
        // read them.
        ButterKnife.bind(this);

        StatusBarUtil.setStatusBarLightMode(getWindow());

        initTitle();

        initView();

        initData();
    }

    @Override
    protected void onPrepareCreate() {

    }

    @Override
    protected void initAnylayerShow() {

    }

    /** ----------------------------------------------抽象方法----------------------------------------------------- */

    protected abstract int getLayoutId();

    protected void initData() {
    }
    protected void initView() {
    }

    private void initTitle() {

    }

    /**
     * 添加点击事件
     */
    public interface ClickListener {
        void onClick(View v);
    }
    /**
     * Each id must exist in the current content view; every matched view gets a wrapper that
     * forwards to the same listener, with no click throttling.
     */
    public void addClick(int[] id, final BaseActivity.ClickListener clickListener) {
        for (int i = 0; i < id.length; i++) {
            findViewById(id[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick(v);
                }
            });
        }
    }

    /**
     * Static, so the throttle window is shared by all instances of this class and by isFastClick,
     * onClick and Click alike.
     */
    private static long lastClickTime;
    /**
     * 是否快速点击
     */
    public static synchronized boolean isFastClick() {
        // Example: if the previous accepted call was at 1000 ms, a call at 1300 returns true and
        // leaves lastClickTime alone, while a call at 1600 returns false and moves the window to
        // 1600.
        long time = System.currentTimeMillis();
        if (time - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

/**滑动返回相关代码---------------------------------------------------------------------**/
    //滑动返回相关代码---------------------------------------------------------------------
    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        // The window is made translucent before scrolling off, so whatever lies beneath can show
        // through during the swipe.
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }
//滑动返回相关代码---------------------------------------------------------------------

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //获取状态栏高度
    public int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimension by name; a resourceId of 0 means it
        // was not found, and the method then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0)
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }

    protected void showTT(final String msg) {
        // Posted through runOnUiThread so the toast can be requested from a background thread.
        runOnUiThread(() -> Toast.makeText(BaseActivity2.this, msg, Toast.LENGTH_SHORT).show());
    }

    protected void hintEdxtInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs a focused view in this window, since the token is taken from getCurrentFocus().
        imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    protected void showEdxtInput() {
        InputMethodManager ims = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so calling this while the keyboard is already
        // open hides it.
        ims.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    @Override
    public void onClick(View v) {
        // With lastClickTime at 1000, clicks at 1400 and 1500 are ignored and one at 1501 reaches
        // onNoDoubleClick; an accepted click here also restarts isFastClick's window.
        long nowTime = Calendar.getInstance().getTimeInMillis();
        if ((nowTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = nowTime;
            onNoDoubleClick(v);
        }
    }

    /**
     * 处理无防重复点击事件
     *
     * @param v
     */
    public void onNoDoubleClick(View v) {
    }



    public void setOnClick(View view) {
        view.setOnClickListener(this);
    }

    public void setOnClick(int id) {
        findViewById(id).setOnClickListener(this);
    }


    /**
     * Same throttle as onClick, for callers that hand a view over directly.
     */
    public void Click(View view) {
        long nowTime = Calendar.getInstance().getTimeInMillis();
        if ((nowTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = nowTime;
            onNoDoubleClick(view);
        }
    }

    public void Log(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // The tag is the runtime subclass name plus a fixed suffix, so entries can be filtered per
        // screen; null or empty messages are dropped before this.
        LogUtils.d(getClass().getSimpleName() + "----yzx----", value);
    }

    public String getThisTitle() {
        return getTitle().toString();
    }

    public void starActivity(Class aClass) {
        Intent intent = new Intent(this, aClass);
        startActivity(intent);
    }

    public void showDialog(String message, boolean cancelable) {
        ProgressDialogUtil.show(this, message, cancelable);
    }

    public void showDialog(String message) {
        ProgressDialogUtil.show(this, message,false);
    }

    /**
     * Shows a dialog with an empty message that the user cannot cancel; dismissDialog closes it
     * through the same utility.
     */
    public void showDialog() {
        ProgressDialogUtil.show(this, "",false);
    }

    public void dismissDialog() {
        ProgressDialogUtil.cancel();
    }

    /**
     * 强制唤起键盘
     *
     * @param editText
     */
    public void openKeyBoard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        // The keyboard is requested 500 ms after focus is taken, and the cursor is then placed
        // after the last character of the existing text.
        new Handler().postDelayed(() -> {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, 0);
            editText.setSelection(editText.getText().length());
        }, 500L);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑 EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // 分享
    public void shareWithText(FragmentActivity application) {
        // Delegates sharing to UserUtils, with the given activity as context.
        UserUtils.getInstance().shardApp(application);
    }
}
