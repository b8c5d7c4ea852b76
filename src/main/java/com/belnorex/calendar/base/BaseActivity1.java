/*
 * Second activity base that applies bar styling, ButterKnife binding, then initView and initData,
 * and adds notch-aware header sizing, EventBus wiring and a reusable wait dialog. Clicks routed
 * through onClick or Click reach onNoDoubleClick only after a 1000 ms debounce on this class's own
 * static timestamp, which isFastClick checks with a 500 ms window instead. Events reach a subclass
 * only after createEventBus registers it with a listener, and onDestroy removes the registration.
 * showDialog() and hideDialog() pair for the wait dialog, while the message overloads and
 * dismissDialog use ProgressDialogUtil.
 */
package com.belnorex.calendar.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.belnorex.calendar.R;
import com.belnorex.calendar.dialog.ProgressDialogUtil;
import com.belnorex.calendar.utils.DialogHelper;
import com.belnorex.calendar.utils.LogUtils;
import com.belnorex.calendar.utils.MessageEvent;
import com.belnorex.calendar.utils.UserUtils;
import com.belnorex.calendar.utils.WaitDialog;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity1 extends BFYBaseActivity implements View.OnClickListener {

    public boolean isOnclick = true;

    @Override
    protected int getBaseLayout() {
        return getLayoutId();
    }

    /**
     * Bar styling is applied only when isStatusBarColor is true; binding runs before initView and
     * initData so they can use the bound fields.
     */
    @Override
    protected void initBaseView(Bundle savedInstanceState) {
        if (isStatusBarColor()) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(fitsSystemWindows())
                    .statusBarDarkFont(true)
                    .keyboardEnable(keyboardEnable())
                    .barColor(R.color.white)
                    .init();
        }
        ButterKnife.bind(this);
        initTitle();
        initView();
        initData();
    }

    /**
     * 设置刘海屏布局
     *
     * @param view
     */
    protected void setStatusHeight(View view) {

        // Sets the view's height to the top inset: the cached screenTopH value when one above 0 is
        // stored, otherwise the notch library's answer, which is then cached so later calls skip
        // the query. With a notch the height is the bottom edge of the first notch rectangle;
        // without one it is 10 dp.
        if (PreferenceUtil.getInt("screenTopH", 0) > 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = PreferenceUtil.getInt("screenTopH", 0);
            view.setLayoutParams(layoutParams);
        } else {
            //允许内容显示在刘海区域
            NotchScreenManager.getInstance().setDisplayInNotch(BaseActivity1.this);
            //获取notch屏幕参数
            NotchScreenManager.getInstance().getNotchInfo(BaseActivity1.this, new INotchScreen.NotchScreenCallback() {
                @Override
                public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // Needs both a reported notch and at least one rectangle; a notch with an
                    // empty list takes the 10 dp branch.
                    if (notchScreenInfo.hasNotch && notchScreenInfo.notchRects.size() > 0) {
                        layoutParams.height = notchScreenInfo.notchRects.get(0).bottom;
                        PreferenceUtil.put("screenTopH", layoutParams.height);
                    } else {
                        PreferenceUtil.put("screenTopH", SizeUtils.dp2px(10));
                        layoutParams.height = SizeUtils.dp2px(10);
                    }
                    view.setLayoutParams(layoutParams);
                }
            });
        }

    }

    public boolean isStatusBarColor1() {
        return false;
    }

    protected abstract int getLayoutId();

    protected void initView() {

    }

    protected void initData() {

    }

    /* 点击事件 */
    public void onNoDoubleClick(View v) {
    }

    public boolean isStatusBarColor() {
        return true;
    }

    public boolean fitsSystemWindows() {
        return true;
    }

    public boolean keyboardEnable() {
        return false;
    }

    private void initTitle() {
    }

    public interface ClickListener {

        void onClick(View view);
    }

    //批量设置点击事件

    public void addClick(int[] ids, BaseActivity.ClickListener listener) {
        // Takes BaseActivity.ClickListener rather than this class's own ClickListener; every id
        // must resolve to a view, or findViewById returns null and the call throws.
        for (int i : ids) {
            this.findViewById(i).setOnClickListener(listener::onClick);
        }
    }

    public static final int MIN_CLICK_DELAY_TIME = 1000;//防连点时间
    /**
     * Static and private to this class, so it is shared by every BaseActivity1 but separate from
     * BaseActivity's timestamp.
     */
    private static long lastClickTime;


    /**
     * Uses a 500 ms literal rather than MIN_CLICK_DELAY_TIME, so taps 600 ms apart pass here yet
     * would be dropped by onClick. A fast tap leaves the timestamp unchanged.
     */
    public static synchronized boolean isFastClick() {

        long time = System.currentTimeMillis();

        if (time - lastClickTime < 500) {

            return true;

        }

        lastClickTime = time;

        return false;

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // 获取状态栏的高度
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");//获取status_bar_height资源的ID
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);//根据资源ID获取响应的尺寸值
        }
        return result;
    }

    /**
     * Unlike BaseActivity, shows the toast directly, so it must be called on the main thread.
     */
    protected void showTT(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    //隐藏键盘
    protected void hintEdxtInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //show键盘
    protected void showEdxtInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        Log("---11111111111111111 :" + currentTime + "  ::: " + lastClickTime);
        // onNoDoubleClick runs before the timestamp is stored. Taps at 0 and 1200 ms both pass,
        // while one at 1900 ms is dropped because it comes only 700 ms after the last accepted
        // tap.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            onNoDoubleClick(v);
            lastClickTime = currentTime;
        }

    }

    public void setOnClick(View view) {
        view.setOnClickListener(this);
    }

    public void setOnClick(int id) {
        findViewById(id).setOnClickListener(this);
    }

    /**
     * Same 1000 ms debounce, but here the timestamp is stored before onNoDoubleClick runs.
     */
    public void Click(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        Log("---22222222 :" + currentTime + "  ::: " + lastClickTime);
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }

    }

    public void Log(String text) {
        if (TextUtils.isEmpty(text)) return;
        LogUtils.d(getClass().getSimpleName() + "----yzx----", text);
    }

    public String getThisTitle() {
        return getTitle().toString();
    }

    /**
     * Uses request code 0 so a result comes back to onActivityResult.
     */
    public void starActivity(Class aClass) {
        startActivityForResult(new Intent(this, aClass), 0);
    }

    public void showDialog(String msg, boolean cancel) {
        ProgressDialogUtil.show(this, msg, cancel);
    }

    public void showDialog(String msg) {
        ProgressDialogUtil.show(this, msg, false);
    }

    public void dismissDialog() {
        ProgressDialogUtil.cancel();
    }

    /**
     * Same steps as BaseActivity.openKeyBoard, but the keyboard is shown after 200 ms.
     */
    public void openKeyBoard(EditText textView) {

        textView.setFocusable(true);

        textView.setFocusableInTouchMode(true);

        textView.requestFocus();
        Handler handler = new Handler();

        handler.postDelayed(() -> {

            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

            inputManager.showSoftInput(textView, 0);

            textView.setSelection(textView.getText().length());
        }, 200);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private OnEventBusListener onEventBusListener;

    /**
     * Call at most once per activity, since the default EventBus rejects registering the same
     * subscriber twice; the listener is stored for onMessageEvent.
     */
    protected void createEventBus(OnEventBusListener onEventBusListener) {
        EventBus.getDefault().register(this);
        this.onEventBusListener = onEventBusListener;
    }

    /**
     * Delivered on the main thread and forwarded to the listener given to createEventBus; it can
     * only arrive after that registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        onEventBusListener.onMessageEvent(event);
    }

    public interface OnEventBusListener {

        void onMessageEvent(MessageEvent event);
    }

    /**
     * Posts a MessageEvent of the given type to every registered subscriber, including this
     * activity if it called createEventBus.
     */
    public void postEventBus(int eventType) {
        EventBus.getDefault().post(new MessageEvent(eventType));
    }

    private WaitDialog mWaitDialog;
    private final Handler mHideHandler = new Handler();

    public void showDialog() {
        // The wait dialog is created once and reused. show is skipped while it is already showing.
        // A new load cancels a dismiss still pending from the last hideDialog.
        mHideHandler.removeCallbacksAndMessages(null);
        if (mWaitDialog == null) {
            mWaitDialog = DialogHelper.getWaitDialog(this, "loading...");
        }
        if (mWaitDialog != null && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    /**
     * Dismissal runs 500 ms later: hideDialog at 0 followed by showDialog at 300 ms keeps the
     * dialog up, whereas showDialog at 600 ms finds it closed and shows it again.
     */
    public void hideDialog() {
        mHideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            }
        }, 500);
    }

    //调App端分享文本方式
    public void shareWithText(FragmentActivity activity) {
        UserUtils.getInstance().shardApp(activity);
    }

}
