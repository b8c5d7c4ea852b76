/*
 * Parses a JSON object whose "item" field holds a list of notification entries and installs that
 * list in NotifyContentDataBean. An empty string, a missing field, malformed JSON or an empty list
 * leaves the stored data untouched; exceptions are printed, not thrown.
 */
package com.belnorex.calendar.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnorex.calendar.bean.NotifyContentData;
import com.belnorex.calendar.bean.NotifyContentDataBean;

import java.util.List;

import org.json.JSONObject;

public class NotificationUtil {

    public static void initNewNotifyContentData(String data) {
        if (!data.equals("")) {
            JSONObject jobj = null;
            try {
                jobj = new JSONObject(data);
                String item = jobj.getString("item");

                List<NotifyContentData> mItems = new Gson().fromJson(item, new TypeToken<List<NotifyContentData>>() {
                }.getType());

                if (mItems != null && mItems.size() > 0) {
                    NotifyContentDataBean.setInstance(mItems);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }


}
