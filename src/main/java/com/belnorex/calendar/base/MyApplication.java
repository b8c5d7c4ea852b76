/*
 * Application object that stores itself as a static singleton and starts the libraries at launch.
 * onCreate sets the singleton before LitePal initializes from it, loads a shared typeface, and
 * runs a first BFYConfig.init without a device id. initOaidAndDaHangHai initializes BFYConfig
 * again with an OAID cached under the "oaid_" preference, asking DemoHelper2 for one if none is
 * stored, and sets isInit once that init has run. initAllSdk reads the same preference to
 * configure and start the ad library.
 */
package com.belnorex.calendar.base;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.belnorex.calendar.utils.DemoHelper2;

import org.litepal.LitePal;

public class MyApplication extends Application {

    /**
     * Assigned in onCreate; getInstance returns null before then.
     */
    private static MyApplication mInstance;
    public Context context;

    public static int appNotifyType;
    public static boolean isOldUpdate; // 老用户更新

    private String oaid = "";
    /**
     * Becomes true after the OAID-aware BFYConfig.init; on the lookup path that happens later on
     * the main thread, not by the time initOaidAndDaHangHai returns.
     */
    public boolean isInit = false;
    public boolean isApplyInitPermission = false;

    public boolean isOnlyWatch = false;

    public static Typeface BEBAS;

    public static MyApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before LitePal.initialize, which receives the singleton through getInstance.
        mInstance = this;
        BFYConfig.setApp(this);
        context = getApplicationContext();

        MultiDex.install(this);

        /*
         * 初始化Litepal数据库
         */
        LitePal.initialize(getInstance());

        // Loaded once into a static so views can share one Typeface instead of reading the asset
        // each time.
        BEBAS = Typeface.createFromAsset(mInstance.getAssets(), "BEBAS.ttf");
        initDaHangHai();
    }

    private void initDaHangHai() {
        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(),
                "YOUR_APP_ID", "YOUR_APP_SECRET",
                AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()),
                "xiaomi", MyApplication.mInstance);
    }

    public void initOaidAndDaHangHai() {
        // An empty value means nothing is stored yet; "error" counts as stored, so a failed lookup
        // is not retried on later calls, while an empty id returned by the lookup is stored as
        // empty and queried again next time.
        if (SPStaticUtils.getString("oaid_", "").equals("")) {
            DemoHelper2 demoHelper2 = new DemoHelper2(new DemoHelper2.AppIdsUpdater() {
                // 获取到oaid时会自动回调这个方法
                @Override
                public void OnIdsAvalid(String oaid) {
                    SPStaticUtils.put("oaid_", oaid);
                    MyApplication.this.oaid = oaid;
                    // The init is posted to the main looper, so it runs there whichever thread
                    // delivers the callback.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(),
                                "YOUR_APP_ID", "YOUR_APP_SECRET",
                                AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()),
                                "xiaomi", MyApplication.this.oaid, MyApplication.mInstance);
                        isInit = true;
                    });
                }

                @Override
                public void OnFaild(String errorMessage) {
                    // The "error" marker is both cached and passed to init as the id.
                    oaid = "error";
                    SPStaticUtils.put("oaid_", oaid);

                    new Handler(Looper.getMainLooper()).post(() -> {
                        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(),
                                "YOUR_APP_ID", "YOUR_APP_SECRET",
                                AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()),
                                "xiaomi", oaid, MyApplication.mInstance);
                        isInit = true;
                    });
                }
            });
            demoHelper2.getDeviceIds(this);
        } else {
            BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(),
                    "YOUR_APP_ID", "YOUR_APP_SECRET",
                    AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()),
                    "xiaomi", SPStaticUtils.getString("oaid_", ""), MyApplication.mInstance);
            isInit = true;
        }
    }

    /**
     * 初始化所有sdk
     */
    public void initAllSdk() {
        String oaid = SPStaticUtils.getString("oaid_", "");
        // Skips both a missing id and the failure marker, so the ad library only gets an id the
        // lookup actually returned.
        if (!TextUtils.isEmpty(oaid) && !oaid.equals("error")) {
            BFYAdMethod.setOAID(oaid);
        }
        // Only the exact string "true" turns on Android ID collection; a missing parameter
        // defaults to "" and leaves it off.
        boolean reportUserData = BFYConfig.getOtherParamsForKey("reportUserData", "").equals("true");
        BFYAdMethod.setIsRequestAndroidId(reportUserData); // 是否获取androidId
        // The ad configuration JSON comes from the adJson parameter and is empty when that is
        // absent; the app name gets an "_android" suffix.
        BFYAdMethod.initAd(MyApplication.getInstance(), AppUtils.getAppName() + "_android", true, BFYConfig.getOtherParamsForKey("adJson", ""), false);
    }

}
