// Stand-in for the operations SDK's actions (com.bafenyi.zh.bafenyilib): score, share and urls
// start ordinary Android intents; reporting and the review-city check do nothing.
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.bafenyi.zh.bafenyilib.util.Enum;

public class BFYMethod {

    public static void score(Activity activity) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public static void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getApplicationInfo().loadLabel(activity.getPackageManager())
                        + " market://details?id=" + activity.getPackageName());
        start(activity, Intent.createChooser(intent, "分享"));
    }

    public static void openUrl(Activity activity, Enum.UrlType type) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(type.url)));
    }

    public static void getTenseCity(String appId, String appKey, String channel, BFYMethodListener.ITenseCityCallback callback) {
        callback.onShowResult(false, true, "", "");
    }

    public static void setPhoneState(boolean phoneState) {
    }

    public static void report(Activity activity, String data) {
    }

    public static void setShowMoreApp(View view) {
    }

    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可打开的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
