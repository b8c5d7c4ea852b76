/*
 * Log folder path: LOG beside the app's files directory, computed at class load.
 */
package com.belnorex.calendar.base;

public class AppConfig {
    public static final String LOG_PATH =  MyApplication.getInstance().context.getFilesDir().getParentFile().getPath() + "/LOG/";
}
