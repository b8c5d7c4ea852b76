/*
 * Callback interfaces through which ad code reports a splash skip and a reward-video show and
 * reward result.
 */
package com.belnorex.calendar.utils;

/**
 * 广告配置
 */

public class AdConfig {
    /**
     * 开屏广告回调
     */
    public interface SplashCallBack {
        void skipNextPager();
    }

    /**
     * 激励视频广告
     */
    public interface RewardVideoCallBack {
        void adShow();

        void onSuccessGetReward(boolean b);
    }

}
