// Stand-in for the ad SDK's full-screen video callback (com.bfy.adlibrary).
package com.bfy.adlibrary.impl;

public interface FullScreenVideoAdCallback {
    void OnClose();

    void error(boolean isNoAd, String data, int errorCode);

    void onRewardSuccessShow();
}
