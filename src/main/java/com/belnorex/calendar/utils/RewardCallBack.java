/*
 * Single-method callback whose implementer reacts to onRewardSuccessShow.
 */
package com.belnorex.calendar.utils;

public interface RewardCallBack {
    void onRewardSuccessShow();
}
