/*
 * Runs the launch sequence from the first screen to the next one. initView starts two asynchronous
 * setup calls and a background import of bundled city data, and whichever setup callback finishes
 * second calls loadSplash. loadSplash shows a notice dialog when the stored app version differs,
 * then may request permissions before startInitData, which polls MyApplication.isInit every 500 ms
 * for up to 8 s. startSplash then initialises ads and either waits up to 10 s to show a splash ad
 * or pauses for one second. startToMain opens the next screen only once, guarded by intoMain,
 * which onDestroy also sets.
 */
package com.belnorex.calendar.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.BFYMethodListener;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.belnorex.calendar.R;
import com.belnorex.calendar.base.BaseActivity1;
import com.belnorex.calendar.base.MyApplication;
import com.belnorex.calendar.db.CityInfo;
import com.belnorex.calendar.only_watch.OnlyWatchActivity;
import com.belnorex.calendar.utils.AdConfig;
import com.belnorex.calendar.utils.AdUtil;
import com.belnorex.calendar.utils.CommonUtil;
import com.belnorex.calendar.utils.DialogClickInterface;
import com.belnorex.calendar.utils.NoticeUtil;
import com.belnorex.calendar.utils.PreferenceUtil;
import com.belnorex.calendar.utils.UserUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

/**
 * 开屏Activity
 */
public class SplashActivity extends BaseActivity1 {

    @BindView(R.id.container)
    FrameLayout container;
    /**
     * Polls isInit in startInitData. It is set to null once it has fired startSplash, so later
     * ticks do nothing.
     */
    private CountDownTimer countDownTimer;
    /**
     * Polls ad SDK readiness in startSplash. It is nulled after the splash ad is shown, for the
     * same reason.
     */
    private CountDownTimer countDownTimerAd;
    /**
     * Lets loadSplash run at most once, even if both setup callbacks reach it.
     */
    private boolean isStartLoad;
    /**
     * Set by the TenseCity callback when it arrives before the params callback, so the params
     * callback knows it must start loadSplash itself.
     */
    private boolean initTenseCity;
    /**
     * Read by the TenseCity callback: true means the params are done, so that callback starts
     * loadSplash.
     */
    private boolean initParams;//是否已初始化大航海参数
    private boolean intoMain;//是否已经跳转下一页面

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .keyboardEnable(keyboardEnable()).init();
        setSwipeBackEnable(false);
        // When only-watch mode is set on entry, the flag is cleared and loadSplash runs at once.
        // This skips notification handling, both setup callbacks, the city import and the
        // first-open bookkeeping.
        if (MyApplication.getInstance().isOnlyWatch){
            MyApplication.getInstance().isOnlyWatch = false;
            loadSplash();
            return;
        }
        customNotifyClick();
        // Both this callback and the TenseCity one below must finish before loadSplash. Each
        // checks the other's flag, so the later of the two triggers it, whatever its success
        // value.
        CommonUtil.initDaHangHaiParams(new CommonUtil.IDaHangHaiParamsCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                initParams = true;
                if (initTenseCity){
                    // loadSplash touches views and shows a dialog, so it is posted to the UI
                    // thread.
                    runOnUiThread(() -> loadSplash());
                }
            }
        });
        BFYMethod.getTenseCity("YOUR_APP_ID", "YOUR_APP_KEY", "xiaomi", new BFYMethodListener.ITenseCityCallback() {
            @Override
            public void onShowResult(boolean isShow, boolean isSuccess, String msg, String data) {
                if (initParams){
                    runOnUiThread(() -> loadSplash());
                }else {
                    initTenseCity = true;
                }
            }
        });
        // Fills the CityInfo table from the bundled city.json only when the table has no rows. The
        // read and the bulk save run off the UI thread.
        new Thread(() -> {
            CityInfo cityInfo = LitePal.findFirst(CityInfo.class);
            if (cityInfo == null) {
                String json = getJson("city.json");
                List<CityInfo> cityInfoList = new Gson().fromJson(json, new TypeToken<List<CityInfo>>(){}.getType());
                LitePal.saveAll(cityInfoList);
            }
        }).start();
        // Records the first-open timestamp only while it is still 0, so later launches keep the
        // first value.
        if (UserUtils.getInstance().getFirstOpenTime() == 0) UserUtils.getInstance().setFirstOpenTime(new Date().getTime());
        UserUtils.getInstance().setisFirst(true);
    }

    private void loadSplash(){
        // Skips when the bound container is null, as it is once unbind() has run.
        if (container == null) return;
        if (isStartLoad) return;
        isStartLoad = true;
        // Only the exact config string "true" enables the permission request; a missing key gives
        // "" and so false.
        MyApplication.getInstance().isApplyInitPermission = BFYConfig.getOtherParamsForKey("isApplyInitPermission", "").equals("true");
        String versionName = PreferenceUtil.getString("app_version", "");
        // An empty stored version or one that differs from the running version name shows the
        // notice dialog; otherwise the SDKs start at once.
        if (TextUtils.isEmpty(versionName) || !versionName.equals(AppUtils.getAppVersionName())) {
            NoticeUtil.showNoticeDialog(this, new DialogClickInterface() {
                @Override
                public void onKnow() {
                    // The SDKs start only after the user accepts, and storing the current version
                    // name keeps the dialog away until the version changes.
                    MyApplication.getInstance().initAllSdk();
                    PreferenceUtil.put("app_version", AppUtils.getAppVersionName());
                    if (!MyApplication.getInstance().isApplyInitPermission){
                        // Records that phone-state access was not requested; startSplash later
                        // passes this flag to setPhoneState.
                        com.bafenyi.zh.bafenyilib.util.PreferenceUtil.put("PhoneState", false);
                        startInitData();
                    }else {
                        requestPermission();
                    }
                }

                @Override
                public void onRefused() {
                    finish();
                }

                @Override
                public void onOnlyWatch() {
                    // Enters only-watch mode without SDK setup or data init; startToMain then
                    // opens OnlyWatchActivity.
                    MyApplication.getInstance().isOnlyWatch = true;
                    startToMain();
                }
            });
        } else {
            MyApplication.getInstance().initAllSdk();
            startInitData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * All three are requested together under code 1315, and afterwards only the READ_PHONE_STATE
     * outcome is checked.
     */
    private final String[] generalPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /**
     * 申请权限
     */
    private void requestPermission() {
        if (!NoticeUtil.checkPermission(this, generalPermission)) {
            // The answer arrives in onRequestPermissionsResult. If all three are already granted,
            // the flag is set and init continues directly.
            ActivityCompat.requestPermissions(this, generalPermission, 1315);
        } else {
            com.bafenyi.zh.bafenyilib.util.PreferenceUtil.put("PhoneState", true);
            startInitData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (container == null) return;
        // With an empty permissions array the result is ignored and startInitData is not called
        // here. Otherwise init continues whether or not access was granted, and PhoneState becomes
        // true only for a granted READ_PHONE_STATE.
        if (permissions.length != 0 && requestCode == 1315 ) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                com.bafenyi.zh.bafenyilib.util.PreferenceUtil.put("PhoneState", true);
            }
            startInitData();
        }
    }

    /**
     * 初始化OAID信息和大航海数据
     */
    private void startInitData() {
        MyApplication.getInstance().initOaidAndDaHangHai();
        // If isInit is already true, startSplash runs now; otherwise the timer checks it every 500
        // ms.
        if (MyApplication.getInstance().isInit){
            startSplash();
        }else {
            // 8000 ms with 500 ms ticks gives about 16 checks. The first tick that sees isInit
            // starts startSplash, cancels the timer and nulls the field, so any further tick
            // skips.
            countDownTimer = new CountDownTimer(8000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (MyApplication.getInstance().isInit) {
                        if (countDownTimer != null) {
                            startSplash();
                            countDownTimer.cancel();
                        }
                        countDownTimer = null;
                    }
                }

                @Override
                public void onFinish() {
                    // After 8 s without isInit, the OAID is stored as "error" and isInit is forced
                    // true, so the launch still goes on.
                    SPStaticUtils.put("oaid_","error");
                    MyApplication.getInstance().isInit = true;
                    startSplash();
                }
            }.start();
        }
    }

    private void startSplash() {
        Log.e("asfasf","oaid="+SPStaticUtils.getString("oaid_",""));
        // Passes the stored PhoneState flag, which is false when it was never written.
        BFYMethod.setPhoneState(com.bafenyi.zh.bafenyilib.util.PreferenceUtil.getBoolean("PhoneState", false));
        BFYMethod.report(this, "");
        // Registers the ad SDK with the app name plus "_android" and the adJson string from the
        // remote config, which is empty when absent.
        BFYAdMethod.initAd(this, getResources().getString(R.string.app_name) + "_android", false, BFYConfig.getOtherParamsForKey("adJson",""), false);
        if (CommonUtil.isShowAd()) {
            // Polls every 500 ms for up to 10 s until both ad SDK init checks pass. Then the
            // splash ad is shown once on the UI thread, and its skip callback leads to
            // startToMain; if readiness never comes, onFinish goes straight to startToMain.
            countDownTimerAd = new CountDownTimer(10000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!BFYAdMethod.isNotInitAd() && BFYAdMethod.isTTInit()) {
                        if (null != countDownTimerAd) {
                            // The flag handed to showSplashAd is true for a VIP user or when the
                            // TenseCity config is true.
                            boolean isShowAd = CommonUtil.isVip() || BFYConfig.getTenseCity();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AdUtil.showSplashAd(SplashActivity.this, container, isShowAd, new AdConfig.SplashCallBack(){
                                        @Override
                                        public void skipNextPager() {
                                            startToMain();
                                        }
                                    });
                                }
                            });
                            countDownTimerAd.cancel();
                        }
                        countDownTimerAd = null;
                    }
                }

                @Override
                public void onFinish() {
                    startToMain();
                }
            }.start();
        } else {
            // Without ads, the splash stays for 1 s before moving on.
            new Handler().postDelayed(() -> startToMain(), 1000);
        }
    }

    private void startToMain() {
        // The ad skip, the ad timeout, the 1 s delay and the only-watch choice all end here, and
        // intoMain lets only the first of them start an activity.
        if (intoMain) return;
        intoMain = true;
        if (MyApplication.getInstance().isOnlyWatch){
            startActivity(new Intent(this , OnlyWatchActivity.class));
            finish();
        }else{
            // Resets both ad-close flags before opening MainActivity on a normal launch.
            PreferenceUtil.put("is_ad_close", false);
            PreferenceUtil.put("is_ad_close_schedule", false);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Leaving the splash screen stops its timers and any later start of the main screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        intoMain = true;
        if (countDownTimer != null) countDownTimer.cancel();
        if (countDownTimerAd != null) countDownTimerAd.cancel();
    }

    public String getJson(String fileName) {
        // Lines are appended without separators, which does no harm to JSON. On IOException the
        // stack trace is printed and whatever was read so far is returned, possibly an empty
        // string.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            //获得assets资源管理器
            AssetManager assetManager = getAssets();
            //使用IO流读取json文件内容
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    @Override
    public boolean isStatusBarColor() {
        return false;
    }

    private void customNotifyClick() {
        // Applies only when the launch intent carries a "url" extra: it sets appNotifyType to 1
        // and stores the url.
        if (getIntent() != null && getIntent().getStringExtra("url") != null) {
            Log.e("hhc", "本地通知进入");
            MyApplication.appNotifyType = 1;
            com.bafenyi.zh.bafenyilib.util.PreferenceUtil.put("notifyUrl", getIntent().getStringExtra("url"));
            if (getIntent().getStringExtra("title") != null) {
                String title = getIntent().getStringExtra("title");
                // Titles longer than four characters are cut to their first five, so "Meeting"
                // becomes "Meeti" and a five-character title stays as it is.
                if (title != null && title.length() > 4) title = title.substring(0, 5);
                com.bafenyi.zh.bafenyilib.util.PreferenceUtil.put("notifyTitle", title);
            }
        }
    }
}
