/*
 * Keeps launch state in PreferenceUtil: the first-open time and a one-shot isFirst flag. The
 * lazily created singleton holds no fields, so every call reads or writes preferences. isShow
 * consumes the flag that setisFirst(true) arms, and shardApp opens a plain-text share chooser.
 */
package com.belnorex.calendar.utils;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.AppUtils;

/**
 * 用户使用状态：首次打开时间、分享弹窗
 */
public class UserUtils {

    /**
     * 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms.
     */
    private static final long THREE_DAY = 3L * 24 * 60 * 60 * 1000;
    private static UserUtils instance;

    public static UserUtils getInstance() {
        if (instance == null) {
            instance = new UserUtils();
        }
        return instance;
    }

    public long getFirstOpenTime() {
        return PreferenceUtil.getLong("firstOpenTime", 0);
    }

    public void setFirstOpenTime(long time) {
        PreferenceUtil.putLong("firstOpenTime", time);
    }

    /**
     * 每次启动置为 true，本次启动可弹一次分享
     */
    public void setisFirst(boolean isFirst) {
        PreferenceUtil.put("isFirst", isFirst);
    }

    public boolean isThreeDay() {
        long first = getFirstOpenTime();
        // A stored 0 means the time was never set and gives false; a first open four days ago
        // gives true.
        return first != 0 && System.currentTimeMillis() - first >= THREE_DAY;
    }

    /**
     * 分享弹窗状态：2 现在弹出（每次启动一次），1 已弹过
     */
    public int isShow() {
        // Clears the flag before returning 2, so a second call in the same launch returns 1.
        if (PreferenceUtil.getBoolean("isFirst", false)) {
            setisFirst(false);
            return 2;
        }
        return 1;
    }

    public void shardApp(FragmentActivity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "我正在使用" + AppUtils.getAppName() + "，快来一起看农历、记日程吧！");
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
