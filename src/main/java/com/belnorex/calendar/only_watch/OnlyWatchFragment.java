/*
 * Shows a menu of five content tiles plus about and connect links, choosing which top bar to
 * display from the application-wide isOnlyWatch flag. Each tile press plays a small shrink
 * animation and, after a 500 ms click guard, launches either an image-and-text screen filled from
 * string resources or a long-image screen given fixed pixel sizes. The status-bar placeholder
 * height is read from a cached preference. On first use it is measured through the notch library
 * and then cached for later screens.
 */
package com.belnorex.calendar.only_watch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.base.BFYBaseFragment;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.smarx.notchlib.NotchScreenManager;
import com.belnorex.calendar.R;
import com.belnorex.calendar.activity.EveryDayImageContentActivity;
import com.belnorex.calendar.activity.EveryDayLongActivity;
import com.belnorex.calendar.activity.MainActivity;
import com.belnorex.calendar.activity.SplashActivity;
import com.belnorex.calendar.base.MyApplication;

public class OnlyWatchFragment extends BFYBaseFragment {

    @Override
    protected int getBaseLayoutId() {
        return R.layout.fragment_only_watch;
    }

    @BindView(R.id.iv_screen)
    ImageView iv_screen;
    @BindView(R.id.cl_top_two)
    ConstraintLayout cl_top_two;
    @BindView(R.id.cl_top)
    ConstraintLayout cl_top;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.cl_function_one)
    ConstraintLayout cl_function_one;

    @BindView(R.id.cl_function_two)
    ConstraintLayout cl_function_two;

    @BindView(R.id.cl_function_three)
    ConstraintLayout cl_function_three;
    @BindView(R.id.cl_function_four)
    ConstraintLayout cl_function_four;
    @BindView(R.id.cl_function_five)
    ConstraintLayout cl_function_five;

    @Override
    protected void initBaseView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        if (MyApplication.getInstance().isOnlyWatch) {
            cl_top.setVisibility(View.VISIBLE);
            cl_top_two.setVisibility(View.GONE);
        } else {
            cl_top_two.setVisibility(View.VISIBLE);
            cl_top.setVisibility(View.GONE);
            // Outside only-watch mode the back arrow is hidden when the fragment sits inside
            // MainActivity; INVISIBLE keeps its space so the bar layout does not shift.
            if (requireActivity() instanceof MainActivity)
                iv_back.setVisibility(View.INVISIBLE);
        }

        // These touch listeners animate the tiles while the click listeners from the binding still
        // fire, because the touch handler returns false.
        addScaleTouch2(cl_function_one);
        addScaleTouch2(cl_function_two);
        addScaleTouch2(cl_function_three);
        addScaleTouch2(cl_function_four);
        addScaleTouch2(cl_function_five);
    }

    @OnClick({R.id.iv_back, R.id.cl_function_one, R.id.cl_function_two, R.id.cl_function_three, R.id.cl_function_four, R.id.cl_function_five, R.id.tv_base, R.id.tv_connect})
    public void onViewClicked(View view) {
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                requireActivity().finish();
                break;

            case R.id.cl_function_one:
                intToImageAndContent(R.mipmap.ic_sportsmanship_title, R.string.sportsmanship_title, R.string.sportsmanship_content);
                break;

            case R.id.cl_function_two:
                // Width and height go to EveryDayLongActivity as int extras alongside the image
                // resource.
                intToContent(750, 8242, R.mipmap.ic_eight_miracles_content);
                break;

            case R.id.cl_function_three:
                intToContent(1125, 11598, R.mipmap.ic_kinship_content);
                break;
            case R.id.cl_function_four:
                intToImageAndContent(R.mipmap.ic_vaccines_title, R.string.vaccines_title, R.string.vaccines_content);
                break;
            case R.id.cl_function_five:
                intToImageAndContent(R.mipmap.ic_k_line_title, R.string.k_line_title, R.string.k_line_content);
                break;

            case R.id.tv_base:
                Intent intent = new Intent(requireContext(), OnlyAboutActivity.class);
                startActivity(intent);

                break;
            // Starts SplashActivity and finishes the host, so back navigation does not return to
            // this screen.
            case R.id.tv_connect:
                Intent intent1 = new Intent(requireContext(), SplashActivity.class);
                startActivity(intent1);
                requireActivity().finish();
                break;
        }
    }

    /**
     * Takes already-resolved strings, whereas the int overload below looks up string resources
     * first; both send the same three extras.
     */
    private void intToImageAndContent(int src, String title, String content) {
        Intent intent = new Intent(requireContext(), EveryDayImageContentActivity.class);
        intent.putExtra("src", src);
        intent.putExtra("title", title);
        intent.putExtra("text", content);
        startActivity(intent);
    }

    private void intToImageAndContent(int src, int title, int content) {
        Intent intent = new Intent(requireContext(), EveryDayImageContentActivity.class);
        intent.putExtra("src", src);
        intent.putExtra("title", getString(title));
        intent.putExtra("text", getString(content));
        startActivity(intent);
    }

    private void intToContent(int width, int height, int src) {
        Intent intent = new Intent(requireContext(), EveryDayLongActivity.class);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        intent.putExtra("src", src);
        startActivity(intent);
    }


    /**
     * Time of the last accepted click in milliseconds; zero lets the very first click through.
     */
    private volatile long lastClickTime = 0;

    /**
     * Rejected clicks leave lastClickTime alone, so the window counts from the last accepted
     * click. If a click is accepted at 10000, one at 10300 differs by 300 and is dropped, while
     * one at 10600 differs by 600 and passes. Math.abs also rejects a clock that moved back by
     * less than 500 ms.
     */
    private synchronized boolean isFastClick() {
        long nowTime = System.currentTimeMillis();
        long timeD = nowTime - lastClickTime;
        if (Math.abs(timeD) < 500) {
            return true;
        }
        lastClickTime = nowTime;
        return false;
    }

    /**
     * On press the view shrinks to 99% over 50 ms, and release restores it. A restore is also
     * posted 500 ms after the press, so the view recovers when no ACTION_UP arrives, such as on
     * ACTION_CANCEL, which is not handled.
     */
    private void addScaleTouch2(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.animate().scaleX(0.99f).scaleY(0.99f).setDuration(50).start();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (v != null)
                                    v.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                            }
                        }, 500);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's click listener still
                // runs.
                return false;
            }
        });
    }

    /**
     * The first call stores the measured height under screenTopH, so later calls skip the notch
     * query; a stored zero or absent value triggers measurement.
     */
    private void setStatusHeight(View view) {
        if (PreferenceUtil.getInt("screenTopH", 0) > 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = PreferenceUtil.getInt("screenTopH", 0);
            view.setLayoutParams(layoutParams);
        } else {
            NotchScreenManager.getInstance().setDisplayInNotch(requireActivity());
            // 您可以调用如下代码来获得刘海屏信息
            NotchScreenManager.getInstance().getNotchInfo(requireActivity(), notchScreenInfo -> {
                // 通过 notchScreenInfo 判断是否有刘海屏
                // 通过 notchScreenInfo 获得刘海尺寸及位置
                //修改状态栏高度
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (notchScreenInfo.hasNotch && notchScreenInfo.notchRects.size() > 0) {
                    // Uses the bottom edge of the first notch rectangle, in pixels, as the bar
                    // height, so a notch ending at 80 px gives an 80 px bar.
                    layoutParams.height = notchScreenInfo.notchRects.get(0).bottom;
                    PreferenceUtil.put("screenTopH", layoutParams.height);
                } else {
                    // Without a notch the fallback is 10 dp converted to pixels, which is 30 px on
                    // a density-3 screen, and the converted value is cached.
                    PreferenceUtil.put("screenTopH", SizeUtils.dp2px(10));
                    layoutParams.height = SizeUtils.dp2px(10);
                }
                view.setLayoutParams(layoutParams);
            });
        }
    }
}
