/*
 * Fills the about page and wires its links: the version label is the app's version name prefixed
 * with V, the new-version marker shows only while MyApplication.isOldUpdate is set, and back,
 * agreement and privacy taps go to onNoDoubleClick.
 */
package com.belnorex.calendar.activity;

import android.view.View;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.AppUtils;
import com.belnorex.calendar.R;
import com.belnorex.calendar.base.BaseActivity1;
import com.belnorex.calendar.base.MyApplication;
import com.belnorex.calendar.utils.PreferenceUtil;

/**
 * About screen from the drawer: version, update marker, agreement and privacy. Opening it marks
 * the current privacy policy as seen, so MainActivity's dots hide (message 9).
 */
public class AboutActivity extends BaseActivity1 {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_about_version)).setText("V" + AppUtils.getAppVersionName());
        findViewById(R.id.tv_about_new).setVisibility(MyApplication.isOldUpdate ? View.VISIBLE : View.GONE);
        // Stores the remote PrivacyPolicy parameter, or "0" when it is absent, under
        // HomeFragment_point before event 9 is posted.
        PreferenceUtil.put("HomeFragment_point", BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"));
        postEventBus(9);
        setOnClick(R.id.tv_back);
        setOnClick(R.id.tv_about_agreement);
        setOnClick(R.id.tv_about_privacy);
    }

    /**
     * Back finishes; the agreement and privacy ids open their pages through the library's URL
     * helper, and any other id does nothing.
     */
    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_about_agreement:
                BFYMethod.openUrl(this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement);
                break;
            case R.id.tv_about_privacy:
                BFYMethod.openUrl(this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy);
                break;
        }
    }
}
