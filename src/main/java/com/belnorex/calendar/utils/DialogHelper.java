/*
 * Builds a new WaitDialog for the given activity and message on each call and returns it.
 */
package com.belnorex.calendar.utils;

import android.app.Activity;

public class DialogHelper {

    public static WaitDialog getWaitDialog(Activity activity, String message) {
        return new WaitDialog(activity, message);
    }
}
