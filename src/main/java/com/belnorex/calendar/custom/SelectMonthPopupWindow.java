/*
 * A full-screen popup that offers a week, month or day view and reports the choice through its own
 * OnClickListener interface as an int code. The constructor inflates the layout and gives the
 * close button and the three choices one shared click handler. That handler forwards the code to
 * the listener and then dismisses the popup. showAsDropDown shrinks the popup so it fills only the
 * screen below the anchor.
 */
package com.belnorex.calendar.custom;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.belnorex.calendar.R;

public class SelectMonthPopupWindow extends PopupWindow {

    /**
     * Set once in the constructor and read on every click, so it can be replaced later and the
     * next click goes to the new listener.
     */
    public OnClickListener listener;

    public SelectMonthPopupWindow(final FragmentActivity context, OnClickListener listener) {
        super(context);
        this.listener = listener;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_popupwindow_layout, null);
        setContentView(view);
        //设置popupWindow宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Each call creates a separate handler instance, but they all behave the same because the
        // switch on the view id picks the action.
        view.findViewById(R.id.iv_close).setOnClickListener(getOnClickListener());
        view.findViewById(R.id.tv_week).setOnClickListener(getOnClickListener());
        view.findViewById(R.id.tv_month).setOnClickListener(getOnClickListener());
        view.findViewById(R.id.tv_day).setOnClickListener(getOnClickListener());


        //设置popupWindow其他属性
        //1、设置背景，不仅是背景还可以屏蔽物理按键（点击外部、返回键消失）
        setBackgroundDrawable(new ColorDrawable());
        //2、设置焦点
        setFocusable(true);
        //3、设置外部是否可以点击
        setOutsideTouchable(true);
        //4、设置可触摸
        setTouchable(true);
        //设置事件拦截
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes touches outside the popup before its default handling
                // sees them. Every other event passes through unchanged.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });

        initView();
        initListener();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 the height is the screen height minus the anchor's bottom edge in screen
        // coordinates, for example 1920 - 300 = 1620 px. On older versions the MATCH_PARENT height
        // set in the constructor stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //获取view在整个屏幕中的位置
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            //设置popupwindow的高度等于屏幕的高度 - anchor的底部位置
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);

        }
        super.showAsDropDown(anchor);
    }

    private void initView() {
    }

    private void initListener() {
    }

    public View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The codes are week = 1, month = 0 and day = 2. iv_close matches no case and
                // falls through to dismiss(). When the listener is null, the three choices return
                // before dismiss() and the popup stays open.
                switch (v.getId()) {
                    case R.id.tv_week:
                        if (listener == null) return;
                        listener.onClick(1);
                        break;
                    case R.id.tv_month:
                        if (listener == null) return;
                        listener.onClick(0);
                        break;
                    case R.id.tv_day:
                        if (listener == null) return;
                        listener.onClick(2);
                        break;
                }
                dismiss();
            }
        };
    }

    public interface OnClickListener {
        void onClick(int type);
    }

}
