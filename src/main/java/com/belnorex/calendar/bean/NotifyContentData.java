package com.belnorex.calendar.bean;

/**
 * 通知内容（后台参数 item 列表中的一项，Gson 解析）
 */
public class NotifyContentData {

    public String title;
    public String content;
    public String url;
}
