// Stand-in for the ad SDK's splash callback (com.bfy.adlibrary).
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {
    void OnClick();

    void OnShow(boolean show);

    void OnError(boolean isNoAd, String message, int code);

    void skipNextPager();
}
