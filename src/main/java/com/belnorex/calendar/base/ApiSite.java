/*
 * Declares the Retrofit weather endpoint: a GET with caller-supplied query parameters, emitting
 * the parsed WeatherModel list as an Observable.
 */
package com.belnorex.calendar.base;

import com.belnorex.calendar.db.WeatherModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ApiSite {
    //获取天气信息
    @GET("tianqi-getWeatherInfo.html")
    Observable<List<WeatherModel>> getWeather(@QueryMap Map<String, String> mmap);
}
