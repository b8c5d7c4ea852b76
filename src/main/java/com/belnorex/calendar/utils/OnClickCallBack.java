/*
 * Callback pair: OnConfirm for acceptance, OnRejection for refusal.
 */
package com.belnorex.calendar.utils;

/**
 * 点击了同意和不同意按钮
 */
public interface OnClickCallBack {
    void OnConfirm();

    void OnRejection();
}
