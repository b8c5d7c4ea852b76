/*
 * Drives the home screen. It shows a weather header for the located city, a two-page pager, a side
 * drawer and a date picker opened from the title. At start it draws any cached weather JSON from
 * the database at once and requests fresh data; the result comes back through succeed into the
 * same initWeather. The shared flag index records which pager page is active. The iv_menu3 toggle
 * flips it, and the adapter calls, the picker callback and initJin all read it. initPager runs
 * before the click handlers are set up, because those handlers use adapter.
 */
package com.belnorex.calendar.fragment;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnorex.calendar.R;
import com.belnorex.calendar.activity.AboutActivity;
import com.belnorex.calendar.adapter.MainFragmentAdapter;
import com.belnorex.calendar.base.BaseFragment;
import com.belnorex.calendar.base.LazyLoadFragment;
import com.belnorex.calendar.db.CityManageSQL;
import com.belnorex.calendar.db.DBHelper;
import com.belnorex.calendar.db.WeatherModel;
import com.belnorex.calendar.http.ResultData;
import com.belnorex.calendar.utils.MessageEvent;
import com.belnorex.calendar.utils.ScreenUtils;
import com.belnorex.calendar.utils.WeatherUtils;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnyLayer;

public class HomeFragment extends LazyLoadFragment implements ResultData.RequestResultListener<WeatherModel> {
    @Override
    protected int getLayoutResourceId() {
        return 0;
    }

    @Override
    protected int getBaseLayoutId() {
        return 0;
    }

    @Override
    public void fetchData() {

    }


    @BindView(R.id.iv_weather)
    ImageView ivWeather;
    @BindView(R.id.tv_du)
    TextView tvDu;
    @BindView(R.id.tv_fanwei)
    TextView tvFanwei;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.iv_menu1)
    ImageView ivMenu1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_menu2)
    ImageView ivMenu2;
    @BindView(R.id.iv_menu3)
    ImageView ivMenu3;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout; // 左侧菜单
    @BindView(R.id.ll_left_layout)
    LinearLayout llLeftLayout; // 左侧菜单
    @BindView(R.id.ll_main_layout)
    LinearLayout mainLayout; // 标题
    @BindView(R.id.vp_pager)
    ViewPager pager;  // viewpage

    @BindView(R.id.homebg)
    FrameLayout homebg;

    MainFragmentAdapter adapter;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.ll_weather)
    LinearLayout llWeather;
    /**
     * false means the first pager page and true the second. Only the iv_menu3 toggle changes it.
     */
    private boolean index = false;
    /**
     * Set to 2 only when feedback is opened.
     */
    private int mType = 0;
    /**
     * Flipped together with index and mirrored in iv_menu3's selected state.
     */
    public boolean isNew = false;
    @BindView(R.id.more_app)
    TextView more_app;

    @Override
    protected void initBaseView(Bundle savedInstanceState) {
        setOnClick(ivMenu3);
        setOnClick(ivMenu1);
        setOnClick(ivMenu2);
        setOnClick(ivMenu);
        setOnClick(tvTitle);
        setOnClick(llLeftLayout);
        // Pushes the title row down by the status bar's height so the bar does not cover it.
        mainLayout.setPadding(0, getStatusBarHeight(requireContext()), 0, 0);
        // Only the first located city is used. With none, the weather block is hidden and the
        // setting prompt is shown in its place.
        List<CityManageSQL> list =  DBHelper.getIsLocation();

        if(list.size()>0){
            CityManageSQL isLocation = list.get(0);
            // The network result arrives later through succeed or error on this fragment.
            ResultData.getCityWeather(requireActivity(),isLocation,this);
            // Cached JSON is drawn immediately so the header has content while the request runs. A
            // null cache leaves the header as it is until succeed.
            if(null != isLocation.getJson()){
                Gson gson = new Gson();
                initWeather(gson.fromJson(isLocation.getJson(), new TypeToken<WeatherModel>() {}.getType()));
            }
        }else{
            tvSetting.setVisibility(View.VISIBLE);
            llWeather.setVisibility(View.GONE);
        }
        // Must come before createClick, since the iv_menu2, iv_menu3 and picker handlers call
        // methods on adapter.
        initPager();

        createClick();

        BFYMethod.setShowMoreApp(more_app);
    }

    public void initWeather( WeatherModel data){

        tvSetting.setVisibility(View.GONE);
        llWeather.setVisibility(View.VISIBLE);
        ivWeather.setImageResource(WeatherUtils.getImg(data.getRealtime().getWeather().getImg()));
        tvDu.setText(data.getRealtime().getWeather().getTemperature()+"°");
        // Entry 1 of the weather list is used, so the list needs at least two entries. If
        // night.get(2) is "12" and day.get(2) is "20", the text reads 12~20, then two spaces, then
        // the realtime info.
        WeatherModel.WeatherBeanX item = data.getWeather().get(1);
        tvFanwei.setText(item.getInfo().getNight().get(2)+"~"+item.getInfo().getDay().get(2)+"  "+data.getRealtime().getWeather().getInfo());
    }

    TimePickerView pvCustomLunar; // 自定义日期选择器

    private void initLunarPicker() {

        // The picker opens at the current time. Calendar.set changes only year, month and day, so
        // both range bounds keep today's time of day.
        Calendar selectedDate = Calendar.getInstance();
        // 年份 开始时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, Calendar.FEBRUARY, 23);
        // 年份 结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2022, Calendar.MARCH, 28);
        pvCustomLunar = new TimePickerBuilder(requireActivity(), (date, v) -> {
            // A confirmed date is passed with the current index so the adapter scrolls the active
            // page to it.
            adapter.scrollToCalendar(date, index);
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setContentTextSize(20)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        final TextView tvBababab = v.findViewById(R.id.tv_bababab);
                        final TextView ivCancel = v.findViewById(R.id.iv_cancel);
                        final TextView tvXinli = v.findViewById(R.id.tv_xinli);
                        final TextView tvNongli = v.findViewById(R.id.tv_nongli);
                        tvFinish.setOnClickListener(view -> {
                            // returnData hands the wheel's date to the builder callback above,
                            // which scrolls the pager, and the picker then closes.
                            pvCustomLunar.returnData();
                            pvCustomLunar.dismiss();
                        });

                        //适配底部导航栏
                        if (isNavigationBarShow()) {
                            ViewGroup.LayoutParams layoutParams = tvBababab.getLayoutParams();
                            layoutParams.height = ScreenUtils.getNavigationBarHeight(requireContext());
                            tvBababab.setLayoutParams(layoutParams);
                        }
                        // The picker starts in solar mode. The two tabs act as an exclusive pair,
                        // and setLunarCalendar switches the wheels between solar and lunar
                        // display.
                        tvXinli.setSelected(true);
                        ivCancel.setOnClickListener(view -> pvCustomLunar.dismiss());
                        tvXinli.setOnClickListener(view -> {
                            view.setSelected(true);
                            tvNongli.setSelected(false);
                            pvCustomLunar.setLunarCalendar(false);
                        });
                        tvNongli.setOnClickListener(view -> {
                            view.setSelected(true);
                            tvXinli.setSelected(false);
                            pvCustomLunar.setLunarCalendar(true);
                        });
                    }

                    // Gives the first wheel yearWeight and every later wheel monthDayWeight. It
                    // assumes each wheel sits in a LinearLayout inside R.id.timepicker.
                    private void setTimePickerChildWeight(View v, float yearWeight, float monthDayWeight) {
                        ViewGroup timePickerView = v.findViewById(R.id.timepicker);
                        View yearView = timePickerView.getChildAt(0);
                        LinearLayout.LayoutParams yearLayoutParams = (LinearLayout.LayoutParams) yearView.getLayoutParams();
                        yearLayoutParams.weight = yearWeight;
                        yearView.setLayoutParams(yearLayoutParams);
                        for (int i = 1; i < timePickerView.getChildCount(); i++) {
                            View child = timePickerView.getChildAt(i);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                            layoutParams.weight = monthDayWeight;
                            child.setLayoutParams(layoutParams);
                        }
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.f2f2f2))
                .setLineSpacingMultiplier(3f)
                .build();
    }

    private void createClick() {
        addClick(new int[]{R.id.iv_menu}, new BaseFragment.ClickListener() {

            @Override
            public void onClick(View view) {

                // Clicks that isFastClick reports as too quick are dropped before any case runs.
                if (isFastClick()) {
                    return;
                }
                // Cases cover ids beyond iv_menu, so which views reach this switch depends on the
                // setOnClick and addClick registrations.
                switch (view.getId()) {
                    case R.id.iv_menu://打开左侧菜单
                        drawerlayout.openDrawer(llLeftLayout);
                        break;
                    case R.id.invited: // 分享
                        BFYMethod.share(requireActivity());
                        break;
                    case R.id.score: // 去评分
                        BFYMethod.score(requireActivity());
                        break;
                    case R.id.feedback: // 反馈
                        mType = 2;
                        BFYMethod.openUrl((BFYBaseActivity) requireActivity(), com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeFeedBack);
                        break;
                    case R.id.update: // 关于我们
                        requireActivity().startActivity(new Intent(requireActivity(), AboutActivity.class));
                        break;
                    case R.id.iv_menu1: // 弹窗

                        AnyLayer.with(requireActivity())
                                .contentView(R.layout.dialog_hint)
                                .backgroundBlurPercent(0.05f)
                                .backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.black_30))
                                .onClick(R.id.iv_cloce, (layer, v) -> {
                                    layer.dismiss();
                                })
                                .show();

                        break;
                    case R.id.iv_menu2:
                        // The button hides itself after use. selectJin(false) shows it again.
                        adapter.initJin(index);
                        view.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.iv_menu3:

                        // Both flags flip together, the pager moves to page 1 or 0, and the
                        // adapter retitles for that page.
                        isNew = !isNew;
                        view.setSelected(isNew);
                        index = !index;
                        pager.setCurrentItem(index ? 1 : 0);
                        adapter.getinitTitle(index);

                        // Events 1 and 4 are posted only when switching to the second page, not
                        // when switching back.
                        if (index) {
                            EventBus.getDefault().post(new MessageEvent(1));
                            EventBus.getDefault().post(new MessageEvent(4));
                        }
                        ivMenu1.setVisibility(index ? View.INVISIBLE : View.VISIBLE);


                        break;
                    case R.id.more_app: // 更多应用
                        BFYMethod.openUrl((BFYBaseActivity) requireActivity(), com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeMoreApp);
                        break;
                    case R.id.tv_title:
                        // The picker is built on the first tap and reused afterwards, so its solar
                        // or lunar tab choice carries over between openings.
                        if (null == pvCustomLunar) {
                            initLunarPicker();
                        }
                        pvCustomLunar.show();
                        break;
                }
            }
        });
    }

    /**
     * 底部导航栏是否显示
     */
    public boolean isNavigationBarShow() {

        // On API 17 and later, the real display height is compared with the usable height. For
        // example, a real height of 2340 against 2210 returns true. Only heights are compared, so
        // a bar that takes width instead is not counted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = requireActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            return realSize.y != size.y;
        } else {
            // On older devices, an on-screen bar is assumed only when there is neither a hardware
            // menu key nor a back key.
            boolean menu = ViewConfiguration.get(requireActivity()).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            if (menu || back) {
                return false;
            } else {
                return true;
            }
        }
    }

    private void initPager() {
        // The adapter is given the activity's fragment manager rather than this fragment's child
        // manager.
        adapter = new MainFragmentAdapter(requireActivity().getSupportFragmentManager());
        pager.setAdapter(adapter);
    }

    /**
     * 设置顶部标题
     */
    public void initTitle(String s) {
        tvTitle.setText(s);
    }

    public void selectJin(boolean show) {
        // true hides iv_menu2 and false shows it.
        ivMenu2.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 设置背景
     */
    public void initHomeBg(Drawable[] thumbnail) {
        // homebg is null before binding and after unbind, and the call is skipped then. Only
        // thumbnail[0] is used, so an empty array throws.
        if (homebg != null) {
            homebg.setBackground(thumbnail[0]);
        }

    }

    @Override
    public void succeed(WeatherModel model) {
        // Fresh data redraws the header and also replaces the setting prompt with the weather
        // block.
        initWeather(model);
    }

    @Override
    public void error(int errorCode) {

    }
}
