/*
 * Shows one day's page: the lunar date, a festival or weekday line, an almanac section filled from
 * a scraped web page, and a schedule list for the same date. initView reads the date from the
 * arguments, computes the lunar strings and backgrounds, builds the schedule adapter and starts
 * loadHuangli. loadHuangli parses the page on a worker thread and hands a CalendarMolde to
 * initData on the UI thread. The cached calendarMolde field lets setUserVisibleHint and fetchData
 * skip another fetch once a load has succeeded. Title and background pushes to the hosting
 * MainActivity happen only while the page is marked visible, from initView, setUserVisibleHint,
 * getInitTitle and EventBus message 1.
 */
package com.belnorex.calendar.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.belnorex.calendar.R;
import com.belnorex.calendar.activity.MainActivity;
import com.belnorex.calendar.activity.ScheduleActivity;
import com.belnorex.calendar.adapter.ScheduleAdapter;
import com.belnorex.calendar.base.LazyLoadFragment;
import com.belnorex.calendar.base.MyApplication;
import com.belnorex.calendar.moldel.CalendarMolde;
import com.belnorex.calendar.utils.Constant;
import com.belnorex.calendar.utils.DateUtils;
import com.belnorex.calendar.utils.DisplayUtil;
import com.belnorex.calendar.utils.LunarCalendar;
import com.belnorex.calendar.utils.LunarManager;
import com.belnorex.calendar.utils.MessageEvent;

import java.io.IOException;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class LunarCalendarFragment extends LazyLoadFragment {

    @BindView(R.id.tv_jieri)
    TextView tvJieri;
    @BindView(R.id.tv_nongli1)
    TextView tvNongli1;
    @BindView(R.id.ll_jieri)
    LinearLayout llJieri;
    @BindView(R.id.tv_nongli2)
    TextView tvNongli2;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_yi)
    TextView tvYi;
    @BindView(R.id.tv_ji)
    TextView tvJi;
    @BindView(R.id.tv_wuhang)
    TextView tvWuhang;
    @BindView(R.id.tv_taishen)
    TextView tvTaishen;
    @BindView(R.id.tv_jishen)
    TextView tvJishen;
    @BindView(R.id.tv_caishen)
    TextView tvCaishen;
    @BindView(R.id.tv_xiongsha)
    TextView tvXiongsha;
    @BindView(R.id.tv_chongsha)
    TextView tvChongsha;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_huangli)
    LinearLayout llHuangli; //黄历布局
    @BindView(R.id.rv_list)
    RecyclerView rvList;//日程列表
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.fl_richeng)
    LinearLayout flRicheng; //日程布局
    @BindView(R.id.ll_error)
    LinearLayout error;

    @BindView(R.id.iv_nomore) ImageView ivNomore;
    @BindView(R.id.ll_uplayout) LinearLayout uplayout;
    @BindView(R.id.llyoutxia) LinearLayout llyoutxia;
    @BindView(R.id.iv_more1) ImageView more1;

    @BindView(R.id.tv_newYear) TextView newYear;

    /**
     * Set in onAttach; every title, background and today-marker update goes through it.
     */
    MainActivity activity;
    ScheduleAdapter adapter;
    /**
     * Parsed from the formatted argument date in initView, then reused for the schedule key and
     * for the MessageEvent posted when the page becomes visible.
     */
    int year,month,day;
    Date date;
    /**
     * Null until initData receives a parsed result; non-null means the almanac fields are filled
     * and no new fetch is started.
     */
    CalendarMolde calendarMolde;

    @Override
    protected int getBaseLayoutId() {
        return 0;
    }

    @Override
    protected void initBaseView(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_lunar_calendar;
    }
    /**
     * Shared by both toggle buttons: true while the schedule layout is shown and the almanac
     * layout is hidden.
     */
    private boolean isMore = false;
    /**
     * Result of getLunarString; indices 0, 2, 3 and 5 are read for the title, the backgrounds, the
     * year prefix and the day text.
     */
    String[] lunarInfo;
    /**
     * Built in initView; while it is still null, setUserVisibleHint and the title callbacks treat
     * the view as not yet set up.
     */
    String mYear;


    @Override
    protected void initView() {
        super.initView();
        // The check keeps a repeated initView on the same instance from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Requires a Serializable "DATE" argument; without arguments or that key, the following
        // calls fail.
        date = (Date) getArguments().getSerializable("DATE");
        // Assumes sdf2 yields three dash-separated numeric fields in year, month, day order;
        // parseInt drops leading zeros, so a field "03" becomes 3.
        String[] split = DateUtils.sdf2.format(date).split("-");
        year =Integer.parseInt(split[0]);
        month =Integer.parseInt(split[1]);
        day =Integer.parseInt(split[2]);

        LunarCalendar lunarCalendar = new LunarCalendar();
        String festival = lunarCalendar.getFestival(year, month, day);
        String gz = LunarManager.getGZ(year, month, day);
        lunarInfo = lunarCalendar
                .getLunarString(year, month, day);
        // Element 1 of the returned drawables goes to ivNomore and element 2 to the add button;
        // fetchData and the title callbacks repeat this pair.
        Drawable[] homeBg = Constant.getHomeBg(lunarInfo[2]);

        ivNomore.setImageDrawable(homeBg[1]);
        ivAdd.setImageDrawable(homeBg[2]);

        tvDay.setText(lunarInfo[5]);
        // Joins the converted lunarInfo[3], the character 年, a space, and then lunarInfo[0].
        mYear = LunarCalendar.getUpperYear(lunarInfo[3]) + "年 " + lunarInfo[0];
        if (isVisibleToUser) {
            Log.e("1323413", "initView: 111111");
            // On first creation the page may already be visible; the title is pushed only when the
            // static MainActivity.index flag is also true.
            if(MainActivity.index == true){
                activity.initTitle(mYear);
            }

        }
        // Shown in one of two places: tvNongli2 when there is no festival, or tvNongli1 beside the
        // festival name.
        String wek = gz + " " +LunarCalendar.getWeekOfDate(date);
        if (TextUtils.isEmpty(festival)) {
            tvNongli2.setText(wek);
            tvNongli2.setVisibility(View.VISIBLE);
            llJieri.setVisibility(View.GONE);
        } else {
            llJieri.setVisibility(View.VISIBLE);
            tvNongli2.setVisibility(View.GONE);
            tvJieri.setText(festival);
            tvNongli1.setText(wek);

            // The countdown runs only when the festival text equals 除夕 and the page's date formats
            // the same as today's through sdf2.
            if(festival.equals("除夕") && DateUtils.sdf2.format(date).equals(DateUtils.sdf2.format(new Date()))){
                newYear.setVisibility(View.VISIBLE);
                final int time = DateUtils.getTime();
                tvDay.setTextSize(82);
                tvDay.setTypeface(MyApplication.BEBAS);
                // DateUtils.getTime() is multiplied by 60 000, so it is read as minutes: 90 gives
                // 5 400 000 ms, with one tick per second.
                CountDownTimer countDownTimer1 = new CountDownTimer(time * 60 * 1000,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The timer runs on its own schedule, apart from the view; after unbind
                        // sets tvDay to null, the callback returns without touching it.
                        if(tvDay == null){
                            return;
                        }
                        String timeExpend2 = DateUtils.getTimeExpend2(millisUntilFinished);
                        // A "0" result from getTimeExpend2 switches the text back to the lunar day
                        // at size 90 while ticking continues.
                        if(timeExpend2.equals("0")){
                            tvDay.setText(lunarInfo[5]);
                            tvDay.setTextSize(90);
                        }else {
                            tvDay.setText(timeExpend2);
                        }

                    }

                    @Override
                    public void onFinish() {
                        if(tvDay == null){
                            return;
                        }
                        // Restores the lunar day text, size 90 and the default typeface once the
                        // countdown ends.
                        tvDay.setText(lunarInfo[5]);
                        tvDay.setTextSize(90);
                        tvDay.setTypeface(null);
                    }
                };
                countDownTimer1.start();
            }
        }

        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ScheduleAdapter(getActivity(),error,null);
        rvList.setAdapter(adapter);
        // setOnClick from the base class routes both toggle buttons to onNoDoubleClick.
        setOnClick(R.id.iv_more);
        setOnClick(R.id.iv_more1);

        // The key is built without zero padding, so month 3 and day 7 end in "-3-7"; message 5
        // rebuilds the same key to refresh the list.
        adapter.initData(year+"-"+month+"-"+day);

        // First fetch; setUserVisibleHint and fetchData call it again only while calendarMolde is
        // still null.
        loadHuangli();

        // 添加日程
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens ScheduleActivity for this page's date; the list reloads when message 5
                // arrives.
                ScheduleActivity.starThis(getActivity(), date);
            }
        });

    }

    /**
     * Written by setUserVisibleHint; initView, getInitTitle and message 1 read it before changing
     * the activity's title.
     */
    private boolean isVisibleToUser;
    //可见性改变时，此方法会调用
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("1323413", "initView: "+isVisibleToUser);

        // Stored before the mYear check, so initView can still read it when the hint arrives
        // before the view exists.
        this.isVisibleToUser = isVisibleToUser;
        if(isVisibleToUser){
            // mYear is null until initView has run; in that case initView pushes the title itself.
            if(mYear != null){
                Log.e("1323413", "initView: 222222");
                activity.initTitle(mYear);
                Date date = new Date();
                // Compares this page's date with the current date as sdf2 strings, so the time of
                // day plays no part; selectJin receives the result.
                boolean today = DateUtils.sdf2.format(date).equals(DateUtils.sdf2.format(this.date));
                Log.i("TAG", "setUserVisibleHint: 农历1："+DateUtils.sdf2.format(date));
                Log.i("TAG", "setUserVisibleHint: 农历2："+DateUtils.sdf2.format(this.date));

                activity.selectJin(today);

                // Message 2 carries this page's year, month and day to other subscribers.
                EventBus.getDefault().post(new MessageEvent(2,year,month,day));

                if(calendarMolde == null){
                    loadHuangli();
                }
            }

        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must be a MainActivity; any other activity makes this cast throw
        // ClassCastException.
        activity = (MainActivity)context;
    }
    @Override
    public void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        switch (v.getId()){
            case R.id.iv_more:
                //    more
                isMore = !isMore;
                int height = uplayout.getHeight();
                int height1 = getActivity().getWindow().getWindowManager().getDefaultDisplay().getHeight();
                // Minimum height is the display height minus the upper layout, the status bar and
                // 50dp; with a 1920px display, a 600px upper layout, a 72px status bar and 50dp as
                // 150px, the schedule area gets at least 1098px.
                flRicheng.setMinimumHeight(height1-height- getStatusBarHeight(getActivity())- DisplayUtil.dip2px(getActivity(),50));
                v.setSelected(isMore);
                llHuangli.setVisibility(isMore ? View.GONE : View.VISIBLE);
                flRicheng.setVisibility(isMore ? View.VISIBLE : View.GONE);
                // This branch swaps the buttons: iv_more1 appears and the add button hides; the
                // iv_more1 branch reverses both.
                more1.setVisibility( View.VISIBLE);
                ivAdd.setVisibility(View.GONE);

                break;
            case R.id.iv_more1:
                //    more
                isMore = !isMore;
                int height2 = uplayout.getHeight();
                ivAdd.setVisibility(View.VISIBLE);

                int height3 = getActivity().getWindow().getWindowManager().getDefaultDisplay().getHeight();
                flRicheng.setMinimumHeight(height3-height2- getStatusBarHeight(getActivity())- DisplayUtil.dip2px(getActivity(),50));

                v.setSelected(isMore);
                llHuangli.setVisibility(isMore ? View.GONE : View.VISIBLE);
                flRicheng.setVisibility(isMore ? View.VISIBLE : View.GONE);

                more1.setVisibility(View.GONE);


                break;
        }
    }

    @Override
    public void fetchData() {
        // Reads lunarInfo set in initView, so it relies on initView having run first.
        Drawable[] homeBg = Constant.getHomeBg(lunarInfo[2]);

        activity.initHomeBg(homeBg);
        ivNomore.setImageDrawable(homeBg[1]);
        ivAdd.setImageDrawable(homeBg[2]);

        // Fetches again only when no result has been stored yet.
        if(calendarMolde == null){
            loadHuangli();
        }
    }


    public void loadHuangli(){
        // The network fetch and the parsing run on a new thread; only the runOnUiThread block
        // touches views.
        new Thread(() -> {
            try {
                // The huangli.url system property can override the base address;
                // DateUtils.getTime(date) supplies the page name before ".html".
                Document doc= Jsoup.connect(System.getProperty("huangli.url", "https://www.zgjm.org/huangli/")+ DateUtils.getTime(date) + ".html")
                        .get();
                Elements yi = doc.getElementsByClass("suitable_con huanglisuoyi");
                Elements ji = doc.getElementsByClass("suitable_con huanglisuoji");
                Elements calendar = doc.getElementsByClass("solar");
                Elements nongli = doc.getElementsByClass("kalendar_foot_global");

                CalendarMolde calendarMolde = new CalendarMolde();
                calendarMolde.setYi(yi.text());
                calendarMolde.setJi(ji.text());

                Elements wangshen = doc.getElementsByClass("jishen");
                // The size checks let a page with fewer matching elements leave these fields unset
                // instead of throwing.
                if(wangshen.size() > 0){
                    calendarMolde.setCs(wangshen.get(0).text());
                }
                if(wangshen.size() > 1){
                    calendarMolde.setCsh(wangshen.get(1).text());
                }

                Elements chongsha = doc.getElementsByClass("cs");
                if(chongsha.size() > 0){
                    calendarMolde.setJs(chongsha.get(0).text());
                }
                if(chongsha.size() > 1){
                    calendarMolde.setXs(chongsha.get(1).text());
                }

                // Unlike the checked lists, these index lookups throw when the page lacks the
                // elements; the generic catch then only dismisses the dialog, calendarMolde stays
                // null, and a later visibility change or fetchData tries again.
                calendarMolde.setNl(nongli.get(0).text());
                calendarMolde.setTs(calendar.get(0).text());

                // The first element with class solar feeds setTs and the second feeds setWh;
                // initData shows them in tvTaishen and tvWuhang.
                calendarMolde.setWh(calendar.get(1).text());

                new Gson().toJson(calendarMolde);
                // initData checks tvYi because the view may have been unbound while the request
                // ran.
                getActivity().runOnUiThread(() -> {
                    initData(calendarMolde);
                    dismissDialog();


                });
            } catch (IOException e) {
                // On a network failure, as on any other exception, the dialog is dismissed and
                // nothing is shown.
                dismissDialog();
            }catch (Exception e){
                dismissDialog();

            }
        }).start();

    }

    protected void initData(CalendarMolde calendarMolde) {
        // Returns without storing when the views are gone, so a result that arrives after unbind
        // is dropped and a later call may fetch again.
        if(calendarMolde == null || tvYi == null){
            return;
        }else {
            this.calendarMolde =calendarMolde;

        }

        // Spaces become separators: "A B C" is shown as "A / B / C".
        tvYi.setText(calendarMolde.yi.replace(" "," / "));
        tvJi.setText(this.calendarMolde.ji.replace(" "," / "));
        // js goes to tvJishen, cs to tvCaishen, xs to tvXiongsha and csh to tvChongsha;
        // loadHuangli fills cs and csh from the jishen elements and js and xs from the cs
        // elements.
        tvJishen.setText(calendarMolde.js);
        tvCaishen.setText(calendarMolde.cs);
        tvXiongsha.setText(calendarMolde.xs);
        tvChongsha.setText(calendarMolde.csh);
        tvWuhang.setText(calendarMolde.getWh());
        tvTaishen.setText(calendarMolde.getTs());

    }

    @Override
    public void getInitTitle() {
        // Same title and background push as message 1 in Event; both need the visible flag and an
        // initialized mYear.
        if(isVisibleToUser && mYear != null){
            Log.e("1323413", "initView: 333333333");
            activity.initTitle(mYear);
            Drawable[] homeBg = Constant.getHomeBg(lunarInfo[2]);

            activity.initHomeBg(homeBg);
            ivNomore.setImageDrawable(homeBg[1]);
            ivAdd.setImageDrawable(homeBg[2]);
        }
    }

    /**
     * Delivered on the main thread, so views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent msg) {
        switch (msg.getMessage()){
            case 5: // 日程添加成功刷新
                // Reloads the schedule list with the same unpadded date key used in initView,
                // whether or not the page is visible.
                adapter.initData(year+"-"+month+"-"+day);
                break;
            case 1:
                if(isVisibleToUser && mYear != null){
                    Log.e("1323413", "initView: 44444444");
                    activity.initTitle(mYear);
                    Drawable[] homeBg = Constant.getHomeBg(lunarInfo[2]);

                    activity.initHomeBg(homeBg);
                    ivNomore.setImageDrawable(homeBg[1]);
                    ivAdd.setImageDrawable(homeBg[2]);
                }
                break;
        }
    }
}
