/*
 * Shows an about screen whose back button closes it and whose two rows open the user agreement and
 * privacy pages through BFYMethod. Views and clicks are wired by OnlyAboutActivity_ViewBinding.
 */
package com.belnorex.calendar.only_watch;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.belnorex.calendar.R;
import com.belnorex.calendar.base.BaseActivity1;

public class OnlyAboutActivity extends BaseActivity1 {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_only_about;
    }



    @BindView(R.id.iv_screen)
    ImageView iv_screen;

    @Override
    protected void initView() {
        setStatusHeight(iv_screen);

    }


    @OnClick({R.id.iv_back,  R.id.rl_setting_invited, R.id.rl_test_google})
    public void onViewClicked(View view) {
        // The base class check drops rapid repeat clicks before any action runs.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.rl_setting_invited:
                BFYMethod.openUrl(this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement);
                break;
            case R.id.rl_test_google:
                BFYMethod.openUrl(this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy);
                break;
        }
    }
}
