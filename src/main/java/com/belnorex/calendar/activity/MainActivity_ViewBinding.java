/*
 * Looks up MainActivity's views by id under a root view and stores each one in the matching
 * activity field, so the activity can use them directly. unbind later sets every field back to
 * null and drops the reference to the activity. The two steps must happen in that order: unbind
 * throws if it is called a second time.
 */
package com.belnorex.calendar.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.belnorex.calendar.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled; set by the constructor and cleared by unbind, which uses
     * null here to detect a second call.
     */
    private MainActivity target;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's whole window
     * hierarchy can be found.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup below searches source for the id and casts the result to the given class;
     * findRequiredViewAsType throws if the id is missing or the view has a different type, and the
     * quoted field name goes into that error message.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
        target.ivWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
        target.tvDu = Utils.findRequiredViewAsType(source, R.id.tv_du, "field 'tvDu'", TextView.class);
        target.tvFanwei = Utils.findRequiredViewAsType(source, R.id.tv_fanwei, "field 'tvFanwei'", TextView.class);
        target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
        target.ivMenu1 = Utils.findRequiredViewAsType(source, R.id.iv_menu1, "field 'ivMenu1'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivMenu2 = Utils.findRequiredViewAsType(source, R.id.iv_menu2, "field 'ivMenu2'", ImageView.class);
        target.ivMenu3 = Utils.findRequiredViewAsType(source, R.id.iv_menu3, "field 'ivMenu3'", ImageView.class);
        // The drawer, pager and banner are bound like the plain views; only the class passed for
        // the cast differs.
        target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DrawerLayout.class);
        target.llLeftLayout = Utils.findRequiredViewAsType(source, R.id.ll_left_layout, "field 'llLeftLayout'", LinearLayout.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'mainLayout'", LinearLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'pager'", ViewPager.class);
        target.homebg = Utils.findRequiredViewAsType(source, R.id.homebg, "field 'homebg'", FrameLayout.class);
        target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
        target.llWeather = Utils.findRequiredViewAsType(source, R.id.ll_weather, "field 'llWeather'", LinearLayout.class);
        target.more_app = Utils.findRequiredViewAsType(source, R.id.more_app, "field 'more_app'", TextView.class);
        target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
        target.settingBannerView = Utils.findRequiredViewAsType(source, R.id.settingBannerView, "field 'settingBannerView'", Banner.class);
        target.llt_more_app = Utils.findRequiredViewAsType(source, R.id.llt_more_app, "field 'llt_more_app'", LinearLayout.class);
        target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
        target.iv_point_setting = Utils.findRequiredViewAsType(source, R.id.iv_point_setting, "field 'iv_point_setting'", ImageView.class);
        target.iv_close_setting = Utils.findRequiredViewAsType(source, R.id.iv_close_setting, "field 'iv_close_setting'", ImageView.class);
        target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
        target.tv_weather_tips = Utils.findRequiredViewAsType(source, R.id.tv_weather_tips, "field 'tv_weather_tips'", TextView.class);
        target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    }

    /**
     * Releases the bindings so the activity no longer holds its views, for example once those
     * views are destroyed.
     */
    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before the views are nulled, so
        // a second call finds null and fails fast with IllegalStateException.
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here; a field added to the constructor
        // needs a matching line in this list.
        target.tv_city = null;
        target.ivWeather = null;
        target.tvDu = null;
        target.tvFanwei = null;
        target.ivMenu = null;
        target.ivMenu1 = null;
        target.tvTitle = null;
        target.ivMenu2 = null;
        target.ivMenu3 = null;
        target.drawerlayout = null;
        target.llLeftLayout = null;
        target.mainLayout = null;
        target.pager = null;
        target.homebg = null;
        target.tvSetting = null;
        target.llWeather = null;
        target.more_app = null;
        target.iv_add = null;
        target.settingBannerView = null;
        target.llt_more_app = null;
        target.iv_point = null;
        target.iv_point_setting = null;
        target.iv_close_setting = null;
        target.iv_ad = null;
        target.tv_weather_tips = null;
        target.iv_new_update = null;
    }
}
