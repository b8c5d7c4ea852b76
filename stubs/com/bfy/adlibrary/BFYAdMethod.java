// Stand-in for the ad SDK (com.bfy.adlibrary): no ad is ever shown; the callbacks say so and the
// app's flow goes on.
package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {

    private static boolean init;

    public static void initAd(Context context, String appName, boolean isApplication, String adJson, boolean isTest) {
        init = true;
    }

    public static void setOAID(String oaid) {
    }

    public static void setIsRequestAndroidId(boolean request) {
    }

    public static boolean isNotInitAd() {
        return !init;
    }

    public static boolean isTTInit() {
        return init;
    }

    public static void showSplashAd(Activity activity, ViewGroup container, String adServer, String adJson,
                                    boolean isOurApp, String splashType, SplashAdCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(callBack::skipNextPager);
    }

    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson, FullScreenVideoAdCallback callback) {
        callback.error(true, "no ad", -1);
    }
}
