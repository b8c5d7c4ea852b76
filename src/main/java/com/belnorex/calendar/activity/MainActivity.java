/*
 * Runs the app's main screen: a ViewPager that switches between two calendar pages, a side drawer,
 * and a weather header built from the city stored as "located" in the local database. initView
 * sets the update and privacy badge dots, registers click handlers, shows cached weather while
 * requesting fresh data, builds the pager and shows a full-screen ad. Tapping the weather tip
 * checks permission, then network, then takes a one-shot location fix; initResult saves the
 * matched city through DBHelper and calls weatherInit again. The static index flag holds the
 * current page mode and is passed to every adapter call and to the date picker callback.
 */
package com.belnorex.calendar.activity;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.ms.banner.Banner;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.belnorex.calendar.R;
import com.belnorex.calendar.adapter.MainFragmentAdapter;
import com.belnorex.calendar.base.BaseActivity;
import com.belnorex.calendar.base.BaseActivity1;
import com.belnorex.calendar.base.MyApplication;
import com.belnorex.calendar.calendarview.MonthView;
import com.belnorex.calendar.db.CityInfo;
import com.belnorex.calendar.db.CityManageSQL;
import com.belnorex.calendar.db.DBHelper;
import com.belnorex.calendar.db.WeatherModel;
import com.belnorex.calendar.http.ResultData;
import com.belnorex.calendar.only_watch.OnlyWatchActivity;
import com.belnorex.calendar.utils.CommonUtil;
import com.belnorex.calendar.utils.DialogUtils;
import com.belnorex.calendar.utils.MessageEvent;
import com.belnorex.calendar.utils.NetUtil;
import com.belnorex.calendar.utils.OnClickCallBack;
import com.belnorex.calendar.utils.PreferenceUtil;
import com.belnorex.calendar.utils.ScreenUtils;
import com.belnorex.calendar.utils.UserUtils;
import com.belnorex.calendar.utils.WeatherUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Receives weather results from ResultData.getCityWeather through succeed and error, because it
 * implements RequestResultListener.
 */
public class MainActivity extends BaseActivity1 implements ResultData.RequestResultListener<WeatherModel> {

    @BindView(R.id.vp_pager)
    ViewPager pager;
    @BindView(R.id.homebg)
    FrameLayout homebg;
    @BindView(R.id.llt_more_app)
    LinearLayout llt_more_app;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    @BindView(R.id.ll_weather)
    LinearLayout llWeather;
    @BindView(R.id.ll_main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.ll_left_layout)
    LinearLayout llLeftLayout;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.iv_menu1)
    ImageView ivMenu1;
    @BindView(R.id.iv_menu2)
    ImageView ivMenu2;
    @BindView(R.id.iv_menu3)
    ImageView ivMenu3;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_du)
    TextView tvDu;
    @BindView(R.id.tv_fanwei)
    TextView tvFanwei;
    @BindView(R.id.iv_weather)
    ImageView ivWeather;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.more_app)
    TextView more_app;
    @BindView(R.id.iv_close_setting)
    ImageView iv_close_setting;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.iv_ad)
    ImageView iv_ad;
    @BindView(R.id.settingBannerView)
    Banner settingBannerView;
    @BindView(R.id.tv_weather_tips)
    TextView tv_weather_tips;
    @BindView(R.id.iv_point)
    ImageView iv_point;
    @BindView(R.id.iv_point_setting)
    ImageView iv_point_setting;
    @BindView(R.id.iv_new_update)
    ImageView iv_new_update;

    /**
     * Created in initPager; the iv_menu2 and iv_menu3 taps and the date picker callback all call
     * it, so initPager must run before them.
     */
    MainFragmentAdapter adapter;

    /**
     * Flipped together with index on each iv_menu3 tap, and used as that button's selected state.
     */
    public boolean isNew = false;
    /**
     * Static, so the page mode outlives this activity instance. True means page 1 and false means
     * page 0.
     */
    public static boolean index=false;
    /**
     * True only until the first onResume that gets past the drawer checks. That resume resets
     * mType to 0 and clears this flag.
     */
    private boolean isShowP=true;
    /**
     * Set to 2 just before the feedback page opens, and set back to 0 on the first qualifying
     * resume.
     */
    private int mType=0;
    private boolean isInMessage=false;
    /**
     * Updated in onPageSelected with the index of the page last shown.
     */
    private int lastPosition=0;
    /**
     * Nothing in this class sets it to true, so initResult always takes the branch that looks at
     * existing located rows.
     */
    private boolean isFirstOpenApp=false;
    /**
     * Built lazily by initLunarPicker on the first title tap and reused afterwards.
     */
    TimePickerView pvCustomLunar;
    /**
     * Assigned in initLocation; the listener calls removeUpdates on it, so it must be set before
     * any location callback arrives.
     */
    TencentLocationManager instance;
    /**
     * Produces zero-padded year-month-day text, so splitting on "-" gives three numeric parts; a
     * month part "03" parses to 3.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        // Starts crash reporting with the given app id, with the debug flag set to false.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // Both config values are parsed with Integer.parseInt, so a non-numeric value throws
        // NumberFormatException and stops initView here.
        int updateVersion = Integer.parseInt(BFYConfig.getUpdateVersion());//线上的版本
        int mBFYVersion = Integer.parseInt(BFYConfig.getAppVersionCode());//app当前版本
        // With a remote version of 12 and an installed version of 11, isOldUpdate becomes true.
        // Equal values set it to false.
        if (updateVersion > mBFYVersion) {
            MyApplication.isOldUpdate = true;
        } else {
            MyApplication.isOldUpdate = false;
        }
        // When an update is pending, the settings dot and the new-update badge show. The menu dot
        // is INVISIBLE, so it keeps its layout space.
        if (MyApplication.isOldUpdate) {
            iv_point.setVisibility(View.INVISIBLE);
            iv_point_setting.setVisibility(View.VISIBLE);
            iv_new_update.setVisibility(View.VISIBLE);
        }else{
            iv_point.setVisibility(View.INVISIBLE);
            iv_point_setting.setVisibility(View.GONE);
            iv_new_update.setVisibility(View.GONE);
        }
        // Compares the stored acknowledgment value with the remote PrivacyPolicy parameter. Both
        // default to "0", so when neither is set they match and no dot appears.
        String time = PreferenceUtil.getString("HomeFragment_point", "0");
        if (!time.equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))) {
            iv_point_setting.setVisibility(View.VISIBLE);
            iv_point.setVisibility(View.VISIBLE);
            // A pending update still takes precedence here, keeping the menu dot hidden even when
            // the privacy value differs.
            if (MyApplication.isOldUpdate) {
                iv_point.setVisibility(View.INVISIBLE);
            }
        }
        Log.i("TAG", "initView: +====" + !time.equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0")));
        Log.i("TAG", "initView: +====" + MyApplication.isOldUpdate);
        // Swipe-back is turned off so this root screen cannot be dismissed by a swipe gesture.
        setSwipeBackEnable(false);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .keyboardEnable(keyboardEnable())
                .statusBarDarkFont(false)
                .init();
        // Registers the header buttons, the title and the drawer panel with the base click
        // handling; onNoDoubleClick handles their ids.
        setOnClick(ivMenu3);
        setOnClick(ivMenu1);
        setOnClick(ivMenu2);
        setOnClick(ivMenu);
        setOnClick(tvTitle);
        setOnClick(llLeftLayout);
        // Because the immersion bar does not fit system windows, the content is padded by the
        // status bar height to stay below it.
        mainLayout.setPadding(0, getStatusBarHeight(this), 0, 0);
        // Passing true shows the cached weather and also starts a network refresh.
        weatherInit(true);
        initPager();
        createClick();
        drawerlayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        //监听EventBus
        createEventBus(messageEvent -> {
            // Event code 9 hides both the menu dot and the settings dot.
            if (messageEvent.getMessage() == 9) {
                iv_point.setVisibility(View.GONE);
                iv_point_setting.setVisibility(View.GONE);
            }
        });
        llt_more_app.setVisibility(View.GONE);
        // Returns at once for VIP users; otherwise it requests a full-screen video ad.
        showNewInsertAd();
    }

    /**
     * The isIn flag decides whether a network request is also made. succeed calls this method with
     * false so that a result does not start another request. Only the first located row is used.
     */
    private void weatherInit(boolean isIn) {
        List<CityManageSQL> sql = DBHelper.getIsLocation();
        Log.e("asfasfas", "isLocation=" + sql.size());
        // With no located row, the settings prompt and the location tip replace the weather block.
        if (sql.size() > 0) {
            CityManageSQL cityManageSQL = sql.get(0);
            if (isIn) {
                ResultData.getCityWeather(this, cityManageSQL, this);
            }
            // Cached JSON is rendered straight away; the later network result leads to succeed,
            // which reads the stored row again.
            if (cityManageSQL.getJson() != null) {
                Gson gson = new Gson();
                WeatherModel data = gson.fromJson(cityManageSQL.getJson(), new TypeToken<WeatherModel>() {
                }.getType());
                initWeather(data);
            }
        } else {
            tvSetting.setVisibility(View.VISIBLE);
            llWeather.setVisibility(View.GONE);
            tv_weather_tips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击监听
     */
    private void createClick() {
        // A single listener serves all four ids, and isFastClick drops rapid repeated taps before
        // the switch runs.
        addClick(new int[]{R.id.iv_knowledge, R.id.iv_add, R.id.iv_close_setting, R.id.tv_weather_tips}, new BaseActivity.ClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) return;
                switch (v.getId()) {
                    case R.id.iv_close_setting:
                        // Stores the close choice in preferences, then hides the banner, its close
                        // button and the ad image.
                        PreferenceUtil.put("is_more_app_close", true);
                        settingBannerView.setVisibility(View.GONE);
                        iv_close_setting.setVisibility(View.GONE);
                        iv_ad.setVisibility(View.GONE);
                        break;
                    case R.id.iv_knowledge:
                        startActivity(new Intent(MainActivity.this, OnlyWatchActivity.class));
                        break;
                    case R.id.iv_add:
                        // Broadcasts event code 7 through postEventBus; this screen does nothing
                        // else here.
                        postEventBus(7);
                        break;
                    case R.id.tv_weather_tips:
                        // Shows the permission explanation dialog of type 1. Confirming continues
                        // to the permission and network checks; rejecting only shows a hint toast.
                        DialogUtils.setPermission(MainActivity.this, 1, new OnClickCallBack() {
                            @Override
                            public void OnConfirm() {
                                //确认去授权
                                permissionsLinsten = (requestCode, permissions, grantResults) -> {
                                    if (requestCode == 998) {
                                        boolean flag = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                                        if (flag) {
                                            //再判断网络
                                            if (!NetworkUtils.isConnected()) {
                                                NetUtilDialog();
                                            } else {
                                                //初始化地图
                                                initLocation();
                                            }
                                        }
                                    }
                                };
                                // If the permission is already granted, the system prompt is
                                // skipped and the network check runs at once.
                                boolean granted = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                                if (granted) {
                                    //再判断网络
                                    if (!NetworkUtils.isConnected()) {
                                        NetUtilDialog();
                                    } else {
                                        //初始化地图
                                        initLocation();
                                    }
                                } else {
                                    // Request code 998 must match the code tested in
                                    // permissionsLinsten.
                                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 998);
                                }
                            }

                            @Override
                            public void OnRejection() {
                                ToastUtils.showShort("请到应用-设置-权限管理中开启定位权限");
                            }
                        });

                        break;
                    default:
                        break;
                }
            }
        });
    }


    //显示网络异常说明
    public void NetUtilDialog() {
        // Outside touches cannot close this dialog, so the user must confirm from inside it.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_no_net_layout)
                .cancelableOnTouchOutside(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.black_30))
                .onClick(R.id.tv_enter, (layer, target) -> {
                    // Without a network the dialog stays open so the user can retry. Otherwise
                    // location starts and the dialog closes.
                    if (NetUtil.getNetWorkStart(this) != NetUtil.NETWORK_NONE) {
                        initLocation();
                        layer.dismiss();
                    }
                }).show();
    }

    /**
     * Stops when the activity is finishing, so no location request is started for a closing
     * screen.
     */
    private void initLocation() {
        if (isFinishing()) {
            return;
        }
        TencentLocationRequest request = TencentLocationRequest.create();
        instance = TencentLocationManager.getInstance(MainActivity.this);
        //4表示经纬度位置和地址信息
        //3表示包括经纬度位置和地址信息，带所在楼层信息和所在室内位置等室内定位信息
        //2表示经纬度位置、地址信息和周边POI信息.
        //1表示经纬度位置、竖直方向和地址信息。
        //0表示经纬度位置与地址信息。
        request.setRequestLevel(4);
        // Calls listener with the result. The listener removes itself after its first callback, so
        // each tap gives one fix.
        instance.requestLocationUpdates(request, listener);
    }

    TencentLocationListener listener = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            if (isFinishing()) {
                return;
            }
            // Code 0 is success, 1 is a network problem and 2 is missing permission. Any other
            // code shows no toast but still removes the updates.
            switch (error) {
                case 0:
                    if (!TextUtils.isEmpty(location.getCity())) {
                        // Drops a trailing 市 from the city name, so a three-character name ending
                        // in it becomes two characters before the database lookup.
                        String city=location.getCity().substring(location.getCity().length() - 1, location.getCity().length()).equals("市")?location.getCity().substring(0, location.getCity().length() - 1):location.getCity();
                        initResult(city,location);
                    } else {
                        ToastUtils.showShort("未找到当前城市天气");
                    }
                    break;
                case 1:
                    ToastUtils.showShort("请检查网络状态");
                    break;
                case 2:
                    ToastUtils.showShort("此功能需要定位权限");
                    break;
            }
            // Runs after every outcome, which keeps location one-shot.
            instance.removeUpdates(listener);
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {

        }
    };

    //处理定位成功结果
    private void initResult(String city, TencentLocation location) {
        // Looks up cities by partial name match. With no match nothing is saved, but weatherInit
        // still runs and shows whatever row was already stored.
        List<CityInfo> data = DBHelper.getObscureData(city);
        if (data.size() > 0) {
            if (isFirstOpenApp) {
                DBHelper.savCityManageSQL(data, city);
            } else {
                // With no located row yet, the city is updated if it is already stored and added
                // if not. Otherwise the existing located row is rewritten with this city and
                // province.
                List<CityManageSQL> isLocation = DBHelper.getIsLocation();
                if (isLocation == null || isLocation.size() == 0) {
                    List<CityManageSQL> isCity = DBHelper.getIsLocation(city);
                    if (isCity != null && isCity.size() != 0) {
                        DBHelper.savContentValues(data, city);
                    } else {
                        DBHelper.savCityManageSQL(data, city);
                    }
                } else {
                    DBHelper.savContentValues1(data, city, location.getProvince());
                }
            }
        }
        // Shows the new row and requests fresh weather for it.
        weatherInit(true);
    }

    private void initPager() {
        adapter = new MainFragmentAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The add button is shown only on page 0.
                lastPosition = position;
                iv_add.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Expects area index 2 to have a first entry, at least two weather entries, and day and night
     * lists with at least three items. Shorter data throws IndexOutOfBoundsException.
     */
    public void initWeather(WeatherModel data) {
        tvSetting.setVisibility(View.GONE);
        llWeather.setVisibility(View.VISIBLE);
        tv_weather_tips.setVisibility(View.GONE);
        // Maps the weather image code from the response to a drawable resource through
        // WeatherUtils.
        int img = WeatherUtils.getImg(data.getRealtime().getWeather().getImg());
        ivWeather.setImageResource(img);
        tv_city.setText(data.getArea().get(2).get(0));
        tvDu.setText(data.getRealtime().getWeather().getTemperature() + "°");
        WeatherModel.WeatherBeanX item = data.getWeather().get(1);
        // If night item 2 is "3", day item 2 is "12" and the info is "Sunny", the range line reads
        // "3~12  Sunny".
        tvFanwei.setText(item.getInfo().getNight().get(2) + "~" + item.getInfo().getDay().get(2) + "  " + data.getRealtime().getWeather().getInfo());
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; the back action reaches the base class only when the
        // drawer is already closed.
        if (drawerlayout.isDrawerOpen(llLeftLayout)) {
            drawerlayout.closeDrawer(llLeftLayout);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Runs after the base handler; each case handles a view registered through setOnClick or
     * addClick.
     */
    @Override
    public void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        switch (v.getId()) {
            case R.id.tv_title:
                if (pvCustomLunar == null) {
                    initLunarPicker();
                }
                // MonthView.select stores a 1-based month, and Calendar months start at 0. A
                // stored month of 3 is set as Calendar month 2, which is March.
                if (MonthView.select != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(MonthView.select.getYear(), MonthView.select.getMonth() - 1, MonthView.select.getDay());
                    pvCustomLunar.setDate(calendar);
                } else {
                    Calendar calendar = Calendar.getInstance();
                    pvCustomLunar.setDate(calendar);
                }
                pvCustomLunar.show();
                break;
            case R.id.iv_menu:
                drawerlayout.openDrawer(llLeftLayout);
                break;
            case R.id.iv_menu1:
                AnyLayer.with(this)
                        .contentView(R.layout.dialog_hint)
                        .backgroundBlurPercent(0.05f)
                        .backgroundColorInt(ContextCompat.getColor(this, R.color.black_30))
                        .onClick(R.id.iv_cloce, (layer, target) -> {
                            layer.dismiss();
                        })
                        .show();
                break;
            case R.id.iv_menu2:
                // Scrolls the current page mode back to today, then hides this button; selectJin
                // shows it again.
                adapter.initJin(index);
                adapter.scrollToCalendar(new Date(), index);
                v.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_menu3:
                // Switches the page mode, moves the pager to the matching page and refreshes the
                // title through the adapter.
                isNew = !isNew;
                index = !index;
                v.setSelected(isNew);
                pager.setCurrentItem(index ? 1 : 0);
                adapter.getinitTitle(index);
                // Event codes 1 and 4 are posted only when switching to page 1.
                if (index) {
                    EventBus.getDefault().post(new MessageEvent(1));
                    EventBus.getDefault().post(new MessageEvent(4));
                }
                // The hint button is shown only in the page-0 mode.
                ivMenu1.setVisibility(index ? View.INVISIBLE : View.VISIBLE);
                break;
            case R.id.score:
                BFYMethod.score(this);
                break;
            case R.id.invited:
                BFYMethod.share(this);
                break;
            case R.id.feedback:
                // Marks that the feedback page was opened before the URL is launched.
                mType = 2;
                BFYMethod.openUrl(this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeFeedBack);
                break;
            case R.id.update:
                starActivity(AboutActivity.class);
                break;
            case R.id.llt_more_app:
                BFYMethod.openUrl(this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeMoreApp);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The settings dot stays visible while the privacy value is unacknowledged or an update is
        // pending.
        String time = PreferenceUtil.getString("HomeFragment_point", "0");
        if (!time.equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0")) || MyApplication.isOldUpdate) {
            iv_point_setting.setVisibility(View.VISIBLE);
        } else {
            iv_point_setting.setVisibility(View.INVISIBLE);
        }
        if (drawerlayout == null) {
            return;
        }
        // While the drawer is open, the share-dialog logic below is skipped entirely.
        if (drawerlayout.isDrawerOpen(llLeftLayout)) {
            return;
        }
        if(isShowP) {
            mType = 0;
            isShowP = false;
        }
        // isFirst is false on the first resume after creation, so the share dialog can appear only
        // from the second resume onward, and only after the three-day check passes and isShow
        // returns 2.
        if (isFirst){
            if (!UserUtils.getInstance().isThreeDay())return;
            if (UserUtils.getInstance().isShow() == 2) {
                showShardDialog();
            }

        }
        isFirst = true;
    }

    /**
     * Set to true at the end of each onResume that gets past the drawer checks.
     */
    boolean isFirst = false;
    /**
     * Expects at least three drawables: index 0 becomes the screen background and index 2 the
     * add-button icon; index 1 is not used here. It returns early if the views are not bound yet.
     */
    public void initHomeBg(Drawable[] Drawables) {
        if (null == homebg) {
            return;
        }
        homebg.setBackground(Drawables[0]);
        iv_add.setImageDrawable(Drawables[2]);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log("requestCode:" + requestCode + "resultCode:" + resultCode);
        // Applies the same share-dialog conditions as onResume, but without the isFirst gate.
        if (drawerlayout.isDrawerOpen(llLeftLayout)) {
            return;
        }
        if (!UserUtils.getInstance().isThreeDay())return;
        if (UserUtils.getInstance().isShow() == 2) {
            showShardDialog();
        }
    }

    /**
     * A tap outside the dialog closes it, but the back key does not. The dialog fades in and out
     * over 1000 ms, and confirming shares the app before dismissing.
     */
    private void showShardDialog() {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_fenxiang_layout)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.black_60))
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(1000)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .onClick(R.id.iv_cloce, (layer, target) -> {
                    layer.dismiss();
                })
                .onClick(R.id.tv_enter, (layer, target) -> {
                    BFYMethod.share(this);
                    layer.dismiss();
                })
                .show
                        ();
    }

    /**
     * Static flag that opens a two-second window in which a second back press exits.
     */
    private static Boolean isExit = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click(); //调用双击退出函数
        }
        return false;
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        // The first press sets the flag, shows a toast and schedules a reset after 2000 ms on a
        // new Timer. A second press inside that window exits.
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 2秒后重置退出状态

        } else {
            finish();
            // Ends the whole process after finishing this activity, so nothing else in the app
            // keeps running.
            System.exit(0);
        }
    }

    @Override
    public boolean isStatusBarColor() {
        return false;
    }


    @Override
    public void succeed(WeatherModel data) {
        weatherInit(false);
    }

    @Override
    public void error(int code) {

    }

    /**
     * Sets the header title that the date picker opens from.
     */
    public void initTitle(String data) {
        tvTitle.setText(data);
    }

    /**
     * Passing true hides the back-to-today button and false shows it.
     */
    public void selectJin(boolean show) {
        ivMenu2.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Formats with seconds, unlike sdf, which keeps only the date.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    private void initLunarPicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The picker range runs from 1 January 2010 to 31 December 2030.
        startDate.set(2010, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, Calendar.DECEMBER, 31);
        // The picker callback creates MonthView.select if needed and copies the picked year,
        // 1-based month and day into it. It then scrolls the adapter to that date in the current
        // mode.
        pvCustomLunar = new TimePickerBuilder(MainActivity.this, (date, v) -> {
            //选中事件回调
            if (MonthView.select == null) {
                MonthView.select = new com.belnorex.calendar.calendarview.Calendar();
            }
            String time = sdf.format(date);
            String[] split = time.split("-");
            MonthView.select.setYear(Integer.parseInt(split[0]));
            MonthView.select.setMonth(Integer.parseInt(split[1]));
            MonthView.select.setDay(Integer.parseInt(split[2]));
            Log.i("TAG", "initLunarPicker: today+=========" + String.valueOf(date));
            adapter.scrollToCalendar(date, index);
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setContentTextSize(20)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        //自定义布局中的控件初始化及事件处理
                        TextView tv_finish = v.findViewById(R.id.tv_finish);
                        TextView tv_bababab = v.findViewById(R.id.tv_bababab);
                        TextView iv_cancel = v.findViewById(R.id.iv_cancel);
                        TextView tv_xinli = v.findViewById(R.id.tv_xinli);
                        TextView tv_nongli = v.findViewById(R.id.tv_nongli);
                        tv_finish.setOnClickListener(view -> {
                            // returnData fires the selection callback above before the picker
                            // closes.
                            pvCustomLunar.returnData();
                            pvCustomLunar.dismiss();
                        });
                        // When soft navigation keys take up space, the spacer view is set to the
                        // navigation bar height so the buttons sit above them.
                        if (isNavigationBarShow()) {
                            ViewGroup.LayoutParams layoutParams = tv_bababab.getLayoutParams();
                            layoutParams.height = ScreenUtils.getNavigationBarHeight(MainActivity.this);
                            tv_bababab.setLayoutParams(layoutParams);
                        }
                        // The solar calendar is selected by default; the two toggles switch the
                        // picker between solar and lunar display.
                        tv_xinli.setSelected(true);
                        iv_cancel.setOnClickListener(view -> {
                            pvCustomLunar.dismiss();
                        });
                        tv_xinli.setOnClickListener(view -> {
                            view.setSelected(true);
                            tv_nongli.setSelected(false);
                            pvCustomLunar.setLunarCalendar(false);
                        });
                        tv_nongli.setOnClickListener(view -> {
                            view.setSelected(true);
                            tv_xinli.setSelected(false);
                            pvCustomLunar.setLunarCalendar(true);
                        });

                    }

                    /*
                     * @param v 父View
                     * @param left 第一列的权重
                     * @param right 其余各列的权重
                     */
                    private void setTimePickerChildWeight(View v, float left, float right) {
                        // With left 2, right 1 and three columns, the first column gets 2/(2+1+1),
                        // which is half the width.
                        ViewGroup timePickerView = v.findViewById(R.id.timepicker);
                        View firstChild = timePickerView.getChildAt(0);
                        LinearLayout.LayoutParams firstParams = (LinearLayout.LayoutParams) firstChild.getLayoutParams();
                        firstParams.weight = left;
                        firstChild.setLayoutParams(firstParams);
                        for (int i = 1; i < timePickerView.getChildCount(); i++) {
                            View child = timePickerView.getChildAt(i);
                            LinearLayout.LayoutParams childParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                            childParams.weight = right;
                            child.setLayoutParams(childParams);
                        }
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.f2f2f2))
                .setLineSpacingMultiplier(3)
                .build();

    }

    /**
     * 是否有虚拟键显示
     *
     * @return true: 有，并显示, false: 不显示或没有
     */
    public boolean isNavigationBarShow() {
        // On API 17 and later, a difference between the real height and the usable height means
        // soft keys take up space; for example, 2340 against 2214 returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            return realSize.y != size.y;
        } else {
            // On older versions, a device without a hardware menu or back key is assumed to show
            // soft keys.
            boolean menu = ViewConfiguration.get(this).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            return !(menu || back);
        }
    }

    //显示新插屏广告
    private void showNewInsertAd() {
        Log.i("TAG", "showNewInsertAd: ===================================");
        if (CommonUtil.isVip()) return;
        // Passes the ad server and the adJson parameter; the close, error and reward callbacks do
        // nothing.
        BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {
            @Override
            public void OnClose() {

            }

            @Override
            public void error(boolean isNoor, String data, int erroCode) {

            }

            @Override
            public void onRewardSuccessShow() {

            }
        });
    }

    //显示更新提示
    private void showUpdateTips() {
        // Applies the same badge state as the pending-update branch in initView.
        iv_point.setVisibility(View.INVISIBLE);
        iv_point_setting.setVisibility(View.VISIBLE);
        iv_new_update.setVisibility(View.VISIBLE);

    }
}
