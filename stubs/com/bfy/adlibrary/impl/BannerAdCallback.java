// Stand-in for the ad SDK's banner callback (com.bfy.adlibrary).
package com.bfy.adlibrary.impl;

public interface BannerAdCallback {
    void onShow();

    void onHide();
}
