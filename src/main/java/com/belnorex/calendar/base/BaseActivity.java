/*
 * Common base for activities, overriding the BFYBaseActivity hooks getBaseLayout and initBaseView
 * to supply the layout, style the window and then run the subclass hooks initView and initData.
 * Clicks routed through onClick or Click reach onNoDoubleClick only after a debounce against one
 * static timestamp, which isFastClick also reads and updates. It also offers toast, keyboard,
 * progress-dialog and sharing helpers, and drops any EventBus registration when destroyed.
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
import com.gyf.immersionbar.ImmersionBar;
import com.belnorex.calendar.R;
import com.belnorex.calendar.dialog.ProgressDialogUtil;
import com.belnorex.calendar.utils.LogUtils;
import com.belnorex.calendar.utils.StatusBarUtil;
import com.belnorex.calendar.utils.UserUtils;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends BFYBaseActivity implements View.OnClickListener {

    /**
     * Gives every listed id the same listener; each id must resolve to a view in the current
     * layout, or findViewById returns null and the call throws.
     */
    public void addClick(int[] ids, ClickListener listener) {
        for (int i : ids) {
            this.findViewById(i).setOnClickListener(listener::onClick);
        }
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    /* 点击事件 */
    public void onNoDoubleClick(View v) {
    }

    public boolean geiInitTabBg() {
        return true;
    }

    public boolean isStatusBarColor() {
        return true;
    }

    public boolean fitsSystemWindows() {
        return true;
    }

    public boolean keyboardEnable(){
        return false;
    }

    private void initTitle() {
    }

    public static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Static and shared by onClick, Click and isFastClick, so a tap accepted in one activity
     * blocks taps in any other BaseActivity for 500 ms.
     */
    private static long lastClickTime;

    @Override
    protected int getBaseLayout() {
        return getLayoutId();
    }

    /**
     * Bar styling runs before ButterKnife.bind, and views are bound before initView and initData
     * so both can use the bound fields.
     */
    @Override
    protected void initBaseView(Bundle savedInstanceState) {
        getSwipeBackLayout();
        if (isStatusBarColor()) {
            StatusBarUtil.setStatusBarLightMode(getWindow());
        }
        if (geiInitTabBg()) {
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

    @Override
    protected void onPrepareCreate() {

    }

    @Override
    protected void initAnylayerShow() {

    }

    /**
     * Uses a strict less-than, so taps exactly 500 ms apart are not fast here, while onClick needs
     * more than 500 ms and drops such a tap. A fast tap does not move the timestamp, so the window
     * is counted from the last accepted tap.
     */
    public static synchronized boolean isFastClick() {

        long time = System.currentTimeMillis();

        if (time - lastClickTime < MIN_CLICK_DELAY_TIME) {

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
        // Returns 0 when the platform has no such dimension.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");//获取status_bar_height资源的ID
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);//根据资源ID获取响应的尺寸值
        }
        return result;
    }

    protected void showTT(String message) {
        // Posted to the UI thread so callers on background threads can still show a toast.
        runOnUiThread(() -> {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

        });

    }

    //隐藏键盘
    protected void hintEdxtInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            View view = getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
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
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }

    }

    public void setOnClick(View view) {
        view.setOnClickListener(this);
    }

    public void setOnClick(int id) {
        findViewById(id).setOnClickListener(this);
    }

    /**
     * Same debounce and shared timestamp as onClick, for callers that invoke it directly.
     */
    public void Click(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }

    }

    /**
     * Drops null or empty text; the tag is the concrete subclass name with a fixed suffix.
     */
    public void Log(String text) {
        if (TextUtils.isEmpty(text)) return;
        LogUtils.d(getClass().getSimpleName() + "----yzx----", text);
    }

    public String getThisTitle() {
        return getTitle().toString();
    }

    /**
     * Starts the activity without requesting a result.
     */
    public void starActivity(Class aClass) {
        startActivity(new Intent(this, aClass));
    }

    public void showDialog(String msg, boolean cancel) {
        ProgressDialogUtil.show(this, msg, cancel);
    }

    public void showDialog(String msg) {
        ProgressDialogUtil.show(this, msg, false);
    }

    public void showDialog() {
        ProgressDialogUtil.show(this, "", false);
    }

    public void dismissDialog() {
        ProgressDialogUtil.cancel();
    }

    /**
     * Focuses the field at once, then shows the keyboard 500 ms later and moves the caret to the
     * end of the existing text.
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
        }, 500);

    }


    /**
     * Removes any default EventBus registration a subclass made, so a destroyed activity receives
     * no further events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public interface ClickListener {

        void onClick(View view);
    }

    //调App端分享文本方式
    public void shareWithText(FragmentActivity activity) {
        UserUtils.getInstance().shardApp(activity);
    }

}
