// Stand-in for the operations SDK's config (com.bafenyi.zh.bafenyilib): the remote params are read
// from the JSON object file named by the system property "bfy.params"; defaults otherwise.
package com.bafenyi.zh.bafenyilib.config;

import android.app.Application;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class BFYConfig {

    private static Application app;
    private static String versionCode = "1";
    private static String paramsKey;
    private static JSONObject params;

    public static void setApp(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }

    public static void init(String appName, String packageName, String appId, String appSecret,
                            String versionName, String versionCode, String channel, Application application) {
        init(appName, packageName, appId, appSecret, versionName, versionCode, channel, "", application);
    }

    public static void init(String appName, String packageName, String appId, String appSecret,
                            String versionName, String versionCode, String channel, String oaid, Application application) {
        BFYConfig.versionCode = versionCode;
        app = application;
    }

    public static String getAppVersionCode() {
        return versionCode;
    }

    public static String getUpdateVersion() {
        return getOtherParamsForKey("updateVersion", versionCode);
    }

    public static String getAdServer() {
        return "standin";
    }

    public static boolean getTenseCity() {
        return false;
    }

    public static String getOtherParamsForKey(String key, String def) {
        JSONObject json = params();
        Object value = json == null ? null : json.opt(key);
        if (value == null || value == JSONObject.NULL) return def;
        return value instanceof JSONObject || value instanceof JSONArray ? value.toString() : String.valueOf(value);
    }

    // The file is parsed again only when its path, size or modification time changes.
    private static synchronized JSONObject params() {
        String path = System.getProperty("bfy.params");
        if (path == null) return null;
        File file = new File(path);
        try {
            String key = path + "|" + file.length() + "|" + Files.getLastModifiedTime(file.toPath());
            if (!key.equals(paramsKey)) {
                params = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                paramsKey = key;
            }
            return params;
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
