/*
 * Holds back a subclass's fetchData until the host activity is created and the fragment is visible
 * to the user, then runs it once unless forced. onActivityCreated and setUserVisibleHint each set
 * a flag and call prepareFetchData, so whichever of the two arrives second triggers the load.
 * Small helpers set a view's height and fill TextViews.
 */
package com.belnorex.calendar.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

public abstract class LazyLoadFragment extends BaseFragment {
    protected boolean isViewInitiated;
    protected boolean isVisibleToUser;
    protected boolean isDataInitiated;
    protected int height;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void initView() {}


    public void getInitTitle(){};

    public  void initDay() {

    }
    @Override
    protected void initData(){}


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData();

    }

    public boolean prepareFetchData() {
        return prepareFetchData(false);
    }

    public boolean prepareFetchData(boolean forceUpdate) {
        // Example: if the hint becomes true before onActivityCreated, this returns false;
        // onActivityCreated then fetches, and later calls return false unless forceUpdate is true.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            fetchData();
            // Set only after fetchData returns, so an exception from fetchData leaves the next
            // call free to try again.
            isDataInitiated = true;
            return true;
        }
        return false;
    }

    public abstract void fetchData();

    //子类重写setBarHigh函数，来填充状态栏原始高度
    protected void setBarHigh() {

    }

    //动态设置View高度
    protected void setViewHigh(View view, int hj) {
        // The view must already have layout params; the height is in pixels and the width is
        // always forced to MATCH_PARENT.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = hj;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(lp);//透传给布局
    }

    //设置文字
    protected void setText(TextView textView, Object o) {
        if (textView != null) {
            // String.valueOf turns null into the text "null" and numbers into their decimal form.
            textView.setText(String.valueOf(o));
        }
    }

    //setText 快捷调用
    protected void setText(int id, String s) {
        // The id is looked up under rootView, and an id that is not found is silently skipped.
        TextView textView = rootView.findViewById(id);
        if (textView != null) textView.setText(s);
    }

    public void scrollToCalendar(int year, int month, int day) {

    }




}
