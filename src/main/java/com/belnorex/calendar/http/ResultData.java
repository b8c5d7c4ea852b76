/*
 * Fetches current weather for saved cities over HTTP and writes each result back into the matching
 * CityManageSQL rows through LitePal. Both public entry points go through getCityWeather1, which
 * starts a thread, queues an OkHttp request keyed by the city code, parses the JSON body into a
 * WeatherModel with Gson and updates the row named after the city. Only calls flagged isEnter
 * report to the caller's listener. Every report is posted to the activity's UI thread, because
 * OkHttp runs its callbacks on its own worker threads.
 */
package com.belnorex.calendar.http;

import android.content.ContentValues;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.belnorex.calendar.db.CityManageSQL;
import com.belnorex.calendar.db.WeatherModel;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.litepal.LitePal;

public class ResultData {

    /**
     * Receives one outcome per reporting request: the parsed WeatherModel on success, or an error
     * code that is the HTTP status, 404 when the request itself failed, or 0 when the body held no
     * usable realtime data.
     */
    public interface RequestResultListener<T> {
        void succeed(T success);

        void error(int code);
    }

    /**
     * Every city is fetched and its row updated, but only the last index passes isEnter. The
     * listener therefore hears at most once, about the last city in the list, regardless of which
     * request completes last. An empty list sends nothing and never calls the listener.
     */
    public static void getAllCityWeather(FragmentActivity activity, List<CityManageSQL> allCityDao, RequestResultListener requestResult) {
        for (int i = 0; i < allCityDao.size(); i++) {
            String code = allCityDao.get(i).getCode();
            String name = allCityDao.get(i).getName();
            getCityWeather1(activity, code, name, i == allCityDao.size() - 1, requestResult);
        }
    }

    /**
     * Single-city variant that always reports to the listener.
     */
    public static void getCityWeather(FragmentActivity activity, CityManageSQL cityManageSQL, RequestResultListener requestResult) {
        getCityWeather1(activity,cityManageSQL.getCode(),cityManageSQL.getName(),true,requestResult);
    }


    private static void getCityWeather1(FragmentActivity activity,String code, String name, boolean isEnter, RequestResultListener requestResult){
        new Thread(() -> {
            // The base URL comes from the weather.url system property when set, and the city code
            // plus .json is appended, so a code abc requests base + abc.json.
            String url = System.getProperty("weather.url", "http://tqapi.mobile.360.cn//v4//") + code + ".json";
            OkHttpClient okHttpClient = new OkHttpClient();
            final Request request = new Request.Builder().url(url).get().build();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (isEnter)
                        activity.runOnUiThread(() -> requestResult.error(404));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String jsonStr = response.body().string();
                    // An error status reaches the listener with its code.
                    if (!response.isSuccessful()) {
                        if (isEnter)
                            activity.runOnUiThread(() -> requestResult.error(response.code()));
                        return;
                    }
                    if (!TextUtils.isEmpty(jsonStr)) {
                        Gson gson = new Gson();
                        WeatherModel parsed = null;
                        try {
                            parsed = gson.fromJson(jsonStr, new TypeToken<WeatherModel>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            // A body that is not JSON is treated like one that parses to null.
                        }
                        WeatherModel weatherModel = parsed;
                        if (weatherModel != null && weatherModel.getRealtime() != null) {
                            WeatherModel.RealtimeBean.WeatherBean weatherBean = weatherModel.getRealtime().getWeather();
                            ContentValues values = new ContentValues();
                            // The whole model is stored as JSON beside three fields copied from
                            // its weather section. updateAll changes every row whose name matches,
                            // even when this request does not report to the listener.
                            values.put("json", gson.toJson(weatherModel));
                            values.put("temperature", weatherBean.getTemperature());
                            values.put("weatherState", weatherBean.getImg());
                            values.put("info", weatherBean.getInfo());
                            LitePal.updateAll(CityManageSQL.class, values, "name = ?", name);
                            if (isEnter)
                                activity.runOnUiThread(() -> requestResult.succeed(weatherModel));
                        } else {
                            // A body that is not JSON, parses to null or lacks the realtime section
                            // is reported as code 0.
                            if (isEnter)
                                activity.runOnUiThread(() -> requestResult.error(0));
                        }
                    }
                }
            });
        }).start();
    }
}
