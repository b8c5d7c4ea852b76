/*
 * Holds the latest list of notification items in a static field that setInstance replaces.
 */
package com.belnorex.calendar.bean;

import java.util.List;

/**
 * 保存当前的通知内容列表
 */
public class NotifyContentDataBean {

    private static List<NotifyContentData> instance;

    public static void setInstance(List<NotifyContentData> list) {
        instance = list;
    }
}
