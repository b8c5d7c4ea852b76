/*
 * Base fragment whose subclasses supply a layout id plus initView and initData. onCreateView
 * inflates the layout once, binds ButterKnife to it, records the context, then runs
 * initSmartLayout, initView and initData; later calls return the cached rootView without repeating
 * that setup. Clicks through onClick are throttled by a static timestamp that all instances share
 * and that isFastClick also uses. createEventBus registers the fragment with the default EventBus
 * and stores a listener, onMessageEvent forwards each MessageEvent to it, and onDestroy
 * unregisters.
 */
package com.belnorex.calendar.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bafenyi.zh.bafenyilib.base.BFYBaseFragment;
import com.belnorex.calendar.dialog.ProgressDialogUtil;
import com.belnorex.calendar.utils.LogUtils;
import com.belnorex.calendar.utils.MessageEvent;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends BFYBaseFragment implements View.OnClickListener{

    /**
     * Set in onCreateView from getContext(), so it stays null until the view is first created.
     */
    protected Context context;
    /**
     * 全局View, layout view
     */
    public View rootView;
    /**
     * Set only by createEventBus, which is also what registers this fragment for events.
     */
    private OnEventBusListener onEventBusListener;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 防止快速点击 控件的延迟时间
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Static and separate from the activity base's timestamp, so an accepted click in any
     * BaseFragment opens the window for all of them.
     */
    private static long lastClickTime;

    @Override
    public void onClick(View v) {
        long nowTime = Calendar.getInstance().getTimeInMillis();
        // With lastClickTime at 2000, clicks at 2600 and 3000 are dropped and one at 3001 passes,
        // since the difference must exceed 1000.
        if ((nowTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = nowTime;
            onNoDoubleClick(v);
        }
    }
    /**
     * 是否快速点击
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Example: with lastClickTime at 2000, a call at 2400 returns true, while a call at 2500
        // returns false and moves the timestamp, which also restarts onClick's 1000 ms window.
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 添加点击事件
     */
    public interface ClickListener {
        void onClick(View v);
    }
    public void addClick(int[] id, final ClickListener clickListener) {
        for (int i = 0; i < id.length; i++) {
            (rootView.findViewById(id[i])).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick(v);
                }
            });
        }
    }

    public void setOnClick(int id) {
        rootView.findViewById(id).setOnClickListener(this);
    }

    public void setOnClick(View view) {
        view.setOnClickListener(this);
    }

    protected void autoRefresh() {

    }
    protected void stopRefresh() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning the cached view keeps the bindings and data from the first creation; initView
        // and initData do not run again.
        if (rootView != null) {
            return rootView;
        }
        //给rootView赋值
        rootView = inflater.inflate(getLayoutResourceId(), container, false);
        //绑定ButterKnife
        ButterKnife.bind(this, rootView);
        // Captured after inflation and binding, so subclasses can use it inside initView and
        // initData.
        context = getContext();
        initSmartLayout();
        initView();
        //初始化数据
        initData();
        return rootView;
    }


    protected void initSmartLayout() {
    }

    /**
     * 布局Id
     *
     * @return
     */
    protected abstract int getLayoutResourceId();

    /**
     * 必须调用
     */
    protected abstract void initView();

    /**
     * 必须调用
     */
    protected abstract void initData();

    protected void showTT(String msg) {
        // Uses getActivity(), so it must be called while the fragment is attached.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑 EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    //获取状态栏高度
    public int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0)
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }




    public void Log(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        LogUtils.d(getClass().getSimpleName() + "----yzx----", value);
    }

    public void showDialog(String message, boolean cancelable) {
        // The progress dialog is tied to the host activity rather than to the fragment.
        ProgressDialogUtil.show(getActivity(), message, cancelable);
    }

    public void showDialog(String message) {
        ProgressDialogUtil.show(getActivity(), message,false);
    }

    public void showDialog() {
        ProgressDialogUtil.show(getActivity(), "",false);
    }

    public void dismissDialog() {
        ProgressDialogUtil.cancel();
    }


    protected void createEventBus(OnEventBusListener listener) {
        // onDestroy undoes this registration, so subclasses call only this method to start
        // receiving events.
        EventBus.getDefault().register(this);
        onEventBusListener = listener;
    }

    /**
     * 处理无防重复点击事件
     *
     * @param v
     */
    public void onNoDoubleClick(View v) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Any exception thrown by the listener is logged under a fixed tag instead of reaching
        // EventBus.
        try {
            onEventBusListener.onMessageEvent(messageEvent);
        }catch (Exception e){
            Log.e("zhenxiang", "onMessageEvent: "+e.toString() );
        }
    }

    public void postEventBus(int i) {
        // Delivered to every subscriber registered for MessageEvent, including this fragment if it
        // called createEventBus.
        EventBus.getDefault().post(new MessageEvent(i));
    }

    protected interface OnEventBusListener {
        void onMessageEvent(MessageEvent messageEvent);
    }

}
