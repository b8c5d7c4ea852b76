/*
 * Screen for creating or editing one schedule entry: its name, day, hour, reminder and background
 * image. One of two starThis helpers picks the mode, and initView fills the views from either the
 * passed ScheduleSQL or the passed Date. Clicks reach onNoDoubleClick, which opens the day picker,
 * the hour dialog, the reminder picker or the background screen, and each of these writes its
 * result into shared fields (date, date2, remind, indexType). Saving hands those fields to
 * DBHelper and posts two EventBus messages. The reminder switch goes through initPremission and
 * onRequestPermissionsResult: isSelect only becomes true, and the reminder row only shows, when
 * both calendar permissions are held.
 */
package com.belnorex.calendar.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aitangba.pickdatetime.DatePickDialog;
import com.bfy.adlibrary.impl.BannerAdCallback;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.belnorex.calendar.R;
import com.belnorex.calendar.base.BaseActivity;
import com.belnorex.calendar.db.DBHelper;
import com.belnorex.calendar.db.ScheduleSQL;
import com.belnorex.calendar.utils.Constant;
import com.belnorex.calendar.utils.DateUtils;
import com.belnorex.calendar.utils.DialogUtils;
import com.belnorex.calendar.utils.DisplayUtil;
import com.belnorex.calendar.utils.KeyboardUtil;
import com.belnorex.calendar.utils.MessageEvent;
import com.belnorex.calendar.utils.OnClickCallBack;
import com.belnorex.calendar.utils.PreferenceUtil;
import com.belnorex.calendar.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ScheduleActivity extends BaseActivity {

    /**
     * Set once in initView from the IS_COMPILE extra, which the first starThis sets to true
     * exactly when it is given a non-null entry.
     */
    boolean isCompile;//是否是编辑日程 true是编辑 false是新建
    /**
     * Index into Constant().small. It is set from the edited entry or the SelectBgActivity result
     * and is saved as a string.
     */
    int indexType;
    //事件内容
    @BindView(R.id.ettext)
    EditText ettext;
    /**
     * 选择背景
     */
    @BindView(R.id.iv_schedule_bg)
    ImageView ivScheduleBg;
    //是否提醒
    @BindView(R.id.s_switch)
    Switch sSwitch;
    @BindView(R.id.t_title)
    TextView title;

    //新建日程：年月日
    @BindView(R.id.tv_day)
    TextView tvDay;


    //新建日程：小时
    @BindView(R.id.tv_hour)
    TextView tvHour;


    //新建要保存的年月日
    public Date date = new Date();

    //新建要保存的小时
    public Date date2 = new Date();
    //新建要保存的天数
    public Date date3 = new Date();

    //是否开启了提醒
    public boolean isChecked;

    //是否确认了提醒
    public boolean isSelect = false;


    //选择的提醒的类的角标
    public int indext = 0;

    // 提醒
    @BindView(R.id.tv_tiqian)
    TextView tvTiqian;
    /**
     * 要保存的提醒
     */
    public int remind = 2;

    //提醒选择器
    OptionsPickerView pvCustomOptions;
    //日期选择器
    TimePickerView pvCustomLunar;

    /**
     * Entry passed under DATA. It is read only in edit mode and handed back to
     * DBHelper.CompileSchedule as the record to change.
     */
    ScheduleSQL mData;//编辑日程数据

    /**
     * Extra key carrying the ScheduleSQL to edit; DATA_1 below carries the Date for a new entry.
     */
    public static final String DATA = "DATA111";
    public static final String DATA_1 = "DATA112";

    @BindView(R.id.select_date)
    LinearLayout selectdate;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.iv_menu2)
    ImageView ivMenu2;

    @BindView(R.id.iv_ad_close)
    ImageView iv_ad_close;
    @BindView(R.id.banner_container_chuanshanjia)
    FrameLayout banner_container_chuanshanjia;
    /**
     * Shows or hides the ad close button and the ad container together.
     */
    private BannerAdCallback bannerAdCallback;

    //ScheduleSQL数据   boolean为true编辑日程跳转  false为新建日程跳转
    public static void starThis(
            FragmentActivity activity,
            ScheduleSQL sql
            ) {
        Intent intent = new Intent(activity, ScheduleActivity.class);
        intent.putExtra(DATA, sql);
        // Edit mode is chosen exactly when sql is non-null; the result comes back to the caller
        // under request code 0.
        intent.putExtra(IS_COMPILE, sql != null);
        activity.startActivityForResult(intent, 0);
    }

    //Date数据  true编辑日程跳转  false新建日程跳转
    //点击年月日跳转
    public static void starThis(FragmentActivity activity, Date date) {
        // New-entry mode for the given day; initView shows this date as both the day and the hour.
        Intent intent = new Intent(activity, ScheduleActivity.class);
        intent.putExtra(DATA_1, date);
        intent.putExtra(IS_COMPILE, false);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * The value "DATA" differs from the values of DATA and DATA_1, so the three extras never
     * overwrite each other.
     */
    public static final String IS_COMPILE = "DATA";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule;
    }

    @Override
    protected void initView() {
        super.initView();
        isCompile = getIntent().getBooleanExtra(IS_COMPILE, false);//TRUE编辑  FALSE新建
        setOnClick(R.id.iv_schedule_bg);
        setOnClick(ivMenu);
        setOnClick(ivMenu2);
        setOnClick(tvDay);
        setOnClick(tvHour);
        setOnClick(selectdate);
        // This runs before the listener is attached on the next line, so it triggers no permission
        // check.
        sSwitch.setChecked(false);

        // Every change of the switch, including the setChecked calls in initView and in the
        // permission callbacks, runs initPremission.
        sSwitch.setOnCheckedChangeListener((compoundButton, isChecked) ->
                initPremission(isChecked));
        if (isCompile) {//TRUE是编辑日程

            title.setText("编辑日程");

            mData = (ScheduleSQL) getIntent().getSerializableExtra(DATA);
            // Edit mode: the day, hour, reminder index, background index and name all come from
            // the stored entry.
            date = mData.getDate();

            //回显（日期）
            tvDay.setText(DateUtils.getTime((date)));

            //回显  （时间）
            tvHour.setText(DateUtils.df3.format(mData.getHour()));
            // An edit keeps the stored time, reminder choice and background unless they are changed.
            date2 = mData.getHour();
            remind = mData.getRemindTime();
            // The background is stored as a decimal string and parsed into an index into
            // Constant().small; a non-numeric value throws NumberFormatException.
            indexType = Integer.parseInt(mData.getBg());

            Bitmap background = BitmapFactory.decodeResource(getResources(),
                    new Constant().small[Integer.parseInt(mData.getBg())]);

            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), background);
            roundedBitmapDrawable.setCornerRadius(5);
            ivScheduleBg.setImageDrawable(roundedBitmapDrawable);

            ettext.setText(mData.getName());
            // The stored remind time is used as a position in the Constant.getRemind() label list,
            // the same list the reminder picker fills remind from.
            tvTiqian.setText(Constant.getRemind().get(mData.getRemindTime()));
            // The listener is already attached, so restoring a checked state calls
            // initPremission(true). That either shows the reminder row or asks for calendar
            // permissions.
            sSwitch.setChecked(mData.isRemind());
        } else {//FLASE新建
            // New mode: the day comes from the DATA_1 extra, indexType stays 0, and remind keeps
            // its default of 2.
            date = (Date) getIntent().getSerializableExtra(DATA_1);
            title.setText("新事件");
            //设置日程的日期
            tvDay.setText(DateUtils.getTime(date));
            //设置日程的小时
            tvHour.setText(DateUtils.df3.format(date));
            // A new entry saves the hour it shows unless another is picked.
            date2 = date;
            // New entries show this drawable until a background is picked.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.jijiesmall);
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
            drawable.setCornerRadius(5);
            ivScheduleBg.setImageDrawable(drawable);
        }
        // Focuses the name field and opens the keyboard after a short delay.
        openKeyBoard(ettext);

        // The name field is at least 90dp tall while the keyboard is shown and at least 44dp tall
        // when it is hidden.
        new KeyboardUtil(this).setOnKeyboardChangeListener(new KeyboardUtil.KeyboardChangeListener() {
            @Override
            public void onKeyboardShow(int height) {
                ettext.setMinHeight(DisplayUtil.dip2px(ScheduleActivity.this, 90));
            }

            @Override
            public void onKeyboardHide() {
                ettext.setMinHeight(DisplayUtil.dip2px(ScheduleActivity.this, 44));
            }
        });


        bannerAdCallback = new BannerAdCallback() {
            @Override
            public void onShow() {
                iv_ad_close.setVisibility(View.VISIBLE);
                banner_container_chuanshanjia.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHide() {
                iv_ad_close.setVisibility(View.GONE);
                banner_container_chuanshanjia.setVisibility(View.GONE);
            }
        };
        // Closing the ad hides both ad views and stores true under the preference key
        // is_ad_close_schedule.
        iv_ad_close.setOnClickListener(view -> {
            iv_ad_close.setVisibility(View.GONE);
            banner_container_chuanshanjia.setVisibility(View.GONE);
            PreferenceUtil.put("is_ad_close_schedule", true);
        });

        // Both ad views start hidden, and only onShow makes them visible.
        iv_ad_close.setVisibility(View.GONE);
        banner_container_chuanshanjia.setVisibility(View.GONE);

    }

    @Override
    public void openKeyBoard(EditText editText) {
        //获取焦点
        editText.setFocusable(true);
        //获取焦点
        editText.setFocusableInTouchMode(true);
        //使用requestFocus()获取焦点
        editText.requestFocus();
        // The keyboard is requested 200 ms after focus, giving the window time to take focus
        // first. The cursor then moves to the end so that text restored in edit mode can be
        // continued.
        new Handler().postDelayed(() -> {
            //打开软键盘的操作
            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, 0);
            editText.setSelection(editText.getText().length());
        }, 200);
    }

    @Override
    public void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        switch (v.getId()) {
            // The day picker is built on first use and then reused; its starting selection is the
            // value of date when it was built.
            case R.id.tv_day://点击日期
                hintEdxtInput();
                indext = 0;
                if (pvCustomLunar == null) {
                    initLunarPicker();
                }
                pvCustomLunar.show();
                break;
            case R.id.tv_hour://点击小时
                // indext 1 makes the dialog's onSure write date2 and the hour label.
                indext = 1;
                showDatePickDialog(date2, 8, 16);
                break;
            case R.id.iv_menu:
                hintEdxtInput();
                finish();
                break;
            case R.id.iv_menu2:
                hintEdxtInput();
                // The trimmed name is what gets saved; blank input stops the save with a message.
                String s = ettext.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    showTT("请填写事件");
                    return;
                }

                // Only when the preference select_data is non-empty, the name is compared with the
                // names of the entries DBHelper.finadAllSchedule returns for that value; any exact
                // match stops the save.
                if (!PreferenceUtil.getString("select_data", "").equals("")){
                    List<ScheduleSQL> mTempSql = new ArrayList<>();
                    mTempSql = DBHelper.finadAllSchedule(PreferenceUtil.getString("select_data", ""));
                    if (mTempSql!=null && mTempSql.size()!=0){
                        for (ScheduleSQL schedule:mTempSql) {
                            if (s.equals(schedule.getName())){
                                ToastUtils.showShort("事件已存在！");
                                return;
                            }
                        }
                    }
                }
                // isSelect, not the raw switch state, is saved as the reminder flag, and indexType
                // is saved as its decimal string.
                if (isCompile) {
                    //编辑日程
                    DBHelper.CompileSchedule(this, mData, s,
                            date, date2, isSelect, remind, String.valueOf(indexType), false);
                } else {
                    //新建日程
                    DBHelper.saveSchedule(this, s,
                            date, date2, isSelect, remind, String.valueOf(indexType), false);
                }
                //更改日程信息
                EventBus.getDefault().post(new MessageEvent(5, date));
                //更改日程背景图
                EventBus.getDefault().post(new MessageEvent(6, date, s));

                // A new entry also starts MainActivity before this screen closes; an edit just
                // returns to the caller.
                if (!isCompile) {
                    starActivity(MainActivity.class);
                }

                hintEdxtInput();
                finish();
                break;
            case R.id.iv_schedule_bg://切换背景图
                // The background screen gets the current index under "DATE" and request code 1;
                // its choice comes back in onActivityResult.
                Intent intent = new Intent(this, SelectBgActivity.class);
                intent.putExtra("DATE", indexType);
                startActivityForResult(intent, 1);
                break;
            case R.id.select_date:
                // The reminder row reacts only while isSelect is true, that is, after the switch
                // was turned on with both calendar permissions held.
                if (!isSelect) {
                    return;
                } else {
                    hintEdxtInput();
                    if (pvCustomOptions == null) {
                        initCustomOptionPicker();
                    }
                    pvCustomOptions.show();
                }
                break;
        }
    }

    /**
     * The passed date is the current value, and its whole day is the range, so any hour and minute
     * can be picked. types is forwarded to the dialog unchanged.
     */
    private void showDatePickDialog(Date date, int... types) {
        // The range runs from 00:00 to 23:59 of the passed day. For example, a date at 14:30 gives
        // 00:00 and 23:59 of that same day. Seconds and milliseconds keep the passed date's
        // values.
        final Calendar dayStart = Calendar.getInstance();
        dayStart.setTime(date);
        dayStart.set(Calendar.HOUR_OF_DAY, 0);
        dayStart.set(Calendar.MINUTE, 0);
        final Calendar dayEnd = (Calendar) dayStart.clone();
        dayEnd.set(Calendar.HOUR_OF_DAY, 23);
        dayEnd.set(Calendar.MINUTE, 59);

        new DatePickDialog.Builder()
                .setTypes(types)
                .setCurrentDate(date)
                .setStartDate(dayStart.getTime())
                .setEndDate(dayEnd.getTime())
                .setOnSureListener(new DatePickDialog.OnSureListener() {
                    @Override
                    public void onSure(Date datetime) {
                        // indext records which control opened the dialog and decides which field
                        // the picked time goes into.
                        switch (indext) {
                            case 0:
                                ScheduleActivity.this.date = datetime;
                                tvDay.setText(DateUtils.getTime(datetime));
                                break;
                            case 1:
                                //保存时间
                                ScheduleActivity.this.date2 = datetime;
                                //回显时间
                                tvHour.setText(DateUtils.df3.format(date2));
                                break;
                            case 2:
                                ScheduleActivity.this.date3 = datetime;
                                break;
                        }
                    }
                }).show(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Any RESULT_OK result is handled, whatever its request code. The index comes from the "DATE"
     * extra (0 if absent), selects the image in Constant().small and becomes the saved background.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            indexType = data.getIntExtra("DATE", 0);
            int[] small = new Constant().small;
            Bitmap background = BitmapFactory.decodeResource(getResources(), small[indexType]);
            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), background);
            // Picked images get a 10 px radius with anti-aliasing, while initView uses 5 px.
            roundedBitmapDrawable.setCornerRadius(10);
            roundedBitmapDrawable.setAntiAlias(true);
            ivScheduleBg.setImageDrawable(roundedBitmapDrawable);
        }
    }

    @Override
    public void finish() {
        // Every exit, including the back button iv_menu, hides the keyboard first.
        hintEdxtInput();
        super.finish();
    }

    //初始化日期选择器
    private void initLunarPicker() {
        // The wheel opens on the current date field; the range starts today.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime((date));
        // 起始时间
        Calendar startDate = Calendar.getInstance();
        // 终止时间
        Calendar endDate = Calendar.getInstance();
        // Calendar months start at 0, so adding 1 moves the end one month later. From day D of
        // month M in year Y, the end is day D of month M+1 in year Y+2; from December the lenient
        // Calendar rolls month 12 over into January of year Y+3.
        endDate.set(startDate.get(Calendar.YEAR) + 2, startDate.get(Calendar.MONTH) + 1, startDate.get(Calendar.DAY_OF_MONTH));
        // The picked day replaces date and its label; date2 (the hour) is left unchanged.
        pvCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                ScheduleActivity.this.date = date;
                tvDay.setText(DateUtils.getTime(date));
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate)
                .setContentTextSize(20)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tv_finish = v.findViewById(R.id.tv_finish);
                        TextView tv_bababab = v.findViewById(R.id.tv_bababab);
                        TextView iv_cancel = v.findViewById(R.id.iv_cancel);

                        // Hides ll_xinli and shows tv_shedingriqi, so the shared layout is set up
                        // for choosing a day.
                        v.findViewById(R.id.ll_xinli).setVisibility(View.GONE);
                        TextView tv_shedingriqi = v.findViewById(R.id.tv_shedingriqi);
                        tv_shedingriqi.setVisibility(View.VISIBLE);
                        // returnData passes the current wheel values to onTimeSelect, so the
                        // confirm button saves the day and cancel closes without saving.
                        tv_finish.setOnClickListener(v1 -> {
                            pvCustomLunar.returnData();
                            pvCustomLunar.dismiss();
                        });
                        iv_cancel.setOnClickListener(v1 -> pvCustomLunar.dismiss());
                        // When a navigation bar is visible, the tv_bababab spacer takes its
                        // height, which lifts the picker's contents above the bar.
                        if (isNavigationBarShow()) {
                            ViewGroup.LayoutParams params = tv_bababab.getLayoutParams();
                            params.height = ScreenUtils.getNavigationBarHeight(ScheduleActivity.this);
                            tv_bababab.setLayoutParams(params);
                        }
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.f2f2f2))
                .setLineSpacingMultiplier(3f)
                .build();

    }

    //判断导航栏是否显示
    public boolean isNavigationBarShow() {
        // A visible bar shows as a gap between the full display height and the usable height; for
        // example, 2340 real against 2214 usable returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            return realSize.y != size.y;
        } else {
            // On older devices a bar is assumed only when the device has neither a permanent menu
            // key nor a back key.
            boolean menu = ViewConfiguration.get(this).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            if (menu || back) {
                return false;
            } else {
                return true;
            }
        }
    }


    //初始化日程提醒滚轮数据
    private void initCustomOptionPicker() {
        // Positions in this list are the values stored in remind, and initView reads them back the
        // same way.
        List<String> strings = Constant.getRemind();
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvTiqian.setText(strings.get(options1));
                remind = options1;
            }
        }).setLayoutRes(R.layout.pickerview_custom_lunar1, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tv_finish = v.findViewById(R.id.tv_finish);
                TextView tv_bababab = v.findViewById(R.id.tv_bababab);
                TextView iv_cancel = v.findViewById(R.id.iv_cancel);

                v.findViewById(R.id.ll_xinli).setVisibility(View.GONE);
                TextView tv_shedingriqi = v.findViewById(R.id.tv_shedingriqi);
                tv_shedingriqi.setVisibility(View.VISIBLE);
                tv_finish.setOnClickListener(v1 -> {
                    pvCustomOptions.returnData();
                    pvCustomOptions.dismiss();
                });
                iv_cancel.setOnClickListener(v2 -> pvCustomOptions.dismiss());
                if (isNavigationBarShow()) {
                    ViewGroup.LayoutParams params = tv_bababab.getLayoutParams();
                    params.height = ScreenUtils.getNavigationBarHeight(ScheduleActivity.this);
                    tv_bababab.setLayoutParams(params);
                }
            }
        }).isDialog(true)
                .setOutSideCancelable(false)
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.f2f2f2))
                .setLineSpacingMultiplier(3f)
                .build();

        // The reminder labels are attached after build and are read again in onOptionsSelect.
        pvCustomOptions.setPicker(strings);//添加数据源
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e("2413123123", "onRequestPermissionsResult: ");
        //判断用户是否同意获取权限
        if (//检查是否获得了权限（Android6.0运行时权限）
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) ==//检查该权限是否已经获取(这里检测全局变量，返回后手动重新检测权限)
                        PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) ==//检查该权限是否已经获取
                                PackageManager.PERMISSION_GRANTED
        ) {
            //表示用户授权
            //有权限，直接do anything.
            sSwitch.setChecked(true);
            // The setChecked(true) just above runs the listener when the switch was off, and
            // initPremission then stores isChecked as true because permissions are now held. So
            // isSelect ends up true in that case.
            if (isChecked) {
                isSelect = true;
            } else {
                isSelect = false;
            }
            // Updates the reminder row's selected state and visibility to match isSelect.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    selectdate.setSelected(isSelect);

                    selectdate.setVisibility(isSelect ? View.VISIBLE : View.GONE);

                }
            });
        } else {
            // If either permission is still missing, the user sees a message and the switch
            // returns to off.
            showTT("当前功能需要读写日历权限");
            sSwitch.setChecked(false);
        }
    }

    void initPremission(boolean isChecked) {
        String[] perms = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR
        };
        // Only when both permissions are already held does the switch take effect directly.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) ==//检查该权限是否已经获取(这里检测全局变量，返回后手动重新检测权限)
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) ==//查该权限是否已经获取
                        PackageManager.PERMISSION_GRANTED
        ) {
            if (isChecked) {
                isSelect = true;
            } else {
                isSelect = false;
            }
            selectdate.setSelected(isSelect);
            selectdate.setVisibility(isSelect ? View.VISIBLE : View.GONE);
            // isChecked is stored only on this granted path; onRequestPermissionsResult reads it.
            this.isChecked = isChecked;
        } else {
            // Without permissions a dialog asks first. Confirming requests both permissions with
            // request code 1, and the answer arrives in onRequestPermissionsResult.
            DialogUtils.setPermission(this, 2, new OnClickCallBack() {
                @Override
                public void OnConfirm() {
                    ActivityCompat.requestPermissions(ScheduleActivity.this,
                            new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 1);
                }

                @Override
                public void OnRejection() {
                    // Declining points the user to system settings and leaves the reminder off.
                    showTT("请到系统设置中开启日历权限");
                    sSwitch.setChecked(false);
                }
            });
            // The switch stays off while the permission dialog is open; a later grant turns it
            // back on in onRequestPermissionsResult.
            sSwitch.setChecked(false);
        }
    }
}
