/*
 * Shows the splash ad through the ad library, reading the server, JSON settings and splash type
 * from BFYConfig, and passes only the skip event back to the caller.
 */
package com.belnorex.calendar.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class AdUtil {
    public static void showSplashAd(Activity activity, ViewGroup adParent, boolean isOurApp, AdConfig.SplashCallBack splashCallBack) {
        // For a finishing activity nothing is shown, so the caller's skipNextPager is then never
        // called.
        if (activity.isFinishing()) return;
        BFYAdMethod.showSplashAd(activity, adParent, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), isOurApp, BFYConfig.getOtherParamsForKey("splashAd", "one"), new SplashAdCallBack() {
            @Override
            public void OnClick() {
            }

            @Override
            public void OnShow(boolean b) {
            }

            @Override
            public void OnError(boolean b, String s, int i) {
            }

            @Override
            public void skipNextPager() {
                // splashCallBack must not be null by the time this fires.
                splashCallBack.skipNextPager();
            }
        });
    }
}
