/*
 * Shows the agreement consent dialogs and checks runtime permissions. showNoticeDialog presents
 * the first dialog: accepting calls onKnow, and declining opens the setTipsExit dialog, which
 * offers accept (onKnow), refuse (onRefused) or view-only (onOnlyWatch). Both dialogs build their
 * text with setClickableSpan. Its SpannableClickable opens the user agreement or the privacy page,
 * and a 500 ms guard shared by every such link drops rapid repeat taps.
 */
package com.belnorex.calendar.utils;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.belnorex.calendar.R;
import com.belnorex.calendar.base.BaseActivity;
import com.belnorex.calendar.base.MyApplication;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class NoticeUtil {

    /**
     * 隐私协议
     */
    public static void showNoticeDialog(Context context, DialogClickInterface onClickCallBack) {
        // Tapping outside dismisses the dialog without calling any callback, while the back key
        // does not close it; the fade in and out runs for 1000 ms.
        AnyLayer.with(context)
                .contentView(R.layout.dialog_tips)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(context.getResources().getColor(R.color.black_30))
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(1000)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                }).onClick((layer, v) -> {
                    onClickCallBack.onKnow();
                    layer.dismiss();
                }, R.id.tvKnow).onClick((layer, v) -> {
                    // The cast requires context to be an Activity; the first dialog closes and the
                    // follow-up dialog takes its place.
                    setTipsExit((Activity) context, onClickCallBack);
                    layer.dismiss();
                }, R.id.tvNotKnow).bindData(anyLayer -> {
            SpannableStringBuilder spannedString = new SpannableStringBuilder();
            spannedString.append("为保证正常使用，需要获取部分权限并同意相关");
            // Flag 1 marks the user agreement link and 2 the privacy link; SpannableClickable
            // picks the page from this value.
            spannedString.append(setClickableSpan(context, "《用户协议》", 1));
            spannedString.append("和");
            spannedString.append(setClickableSpan(context, "《隐私政策》", 2));
            spannedString.append("。请您仔细阅读并充分理解相关条款，方便您了解自己的权利。\n" +
                    "\n" +
                    "感谢您信任并使用！");
            TextView tv = anyLayer.getView(R.id.tvContent);
            // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod; the
            // transparent highlight removes the press background over the link.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setHighlightColor(Color.TRANSPARENT);
            tv.setText(spannedString);
            // When the flag is false, the three permission tip views are hidden and only the
            // agreement text remains.
            if (!MyApplication.getInstance().isApplyInitPermission) {
                anyLayer.getView(R.id.tv_tips_1).setVisibility(View.GONE);
                anyLayer.getView(R.id.tv_tips_2).setVisibility(View.GONE);
                anyLayer.getView(R.id.tv_tips_3).setVisibility(View.GONE);
            }
        }).show();
    }

    /**
     * 没有同意Popwindow显示
     *
     * @param activity       Activity
     * @param onClickCallBack DialogClickInterface
     */
    public static void setTipsExit(Activity activity, DialogClickInterface onClickCallBack) {
        // Like the first dialog, it ignores the back key and closes on an outside tap with no
        // callback, but it uses the library's default fade duration.
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_tips2)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.color_000000_60))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .bindData(anyLayer -> {
                    SpannableStringBuilder spannedString = new SpannableStringBuilder();
                    spannedString.append("需同意");
                    spannedString.append(setClickableSpan(activity, "《用户协议》", 1));
                    spannedString.append("和");
                    spannedString.append(setClickableSpan(activity, "《隐私政策》", 2));
                    spannedString.append("后我们才能继续为您提供服务");
                    TextView tv = anyLayer.getView(R.id.tvContent);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setHighlightColor(Color.TRANSPARENT);
                    tv.setText(spannedString);
                })
                .onClick(new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // When BaseActivity.isFastClick reports true, the tap is ignored and the
                        // dialog stays open.
                        if (BaseActivity.isFastClick()) {
                            return;
                        }
                        onClickCallBack.onKnow();
                        anyLayer.dismiss();

                    }
                }, R.id.tvKnow)
                .onClick(new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        if (BaseActivity.isFastClick()) {
                            return;
                        }
                        onClickCallBack.onRefused();
                        anyLayer.dismiss();
                    }

                }, R.id.tvNotKnow)
                .onClick(new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // Unlike the other two buttons, this one is not debounced and does not
                        // dismiss the dialog; closing it is left to the callback or to an outside
                        // tap.
                        onClickCallBack.onOnlyWatch();
                    }
                }, R.id.tv_only_watch)
                .show();
    }

    /**
     * 这里是主要字体样式设置
     */
    private static SpannableString setClickableSpan(Context context, String str, int flag) {
        // The span covers the whole string, from 0 to its length, and EXCLUSIVE_EXCLUSIVE keeps
        // text appended beside it from joining the link.
        SpannableString spanStr = new SpannableString(str);
        spanStr.setSpan(new SpannableClickable(context, context.getResources().getColor(R.color.color_3c392e_100), flag), 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    /**
     * 检查版本权限，返回是否有权限
     */
    public static boolean checkPermission(Context context, String[] requestPermission) {
        // Returns false at the first permission that is not granted; an empty array returns true
        // because the loop never runs.
        for (String permission : requestPermission) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Link span that opens the user agreement when position is 1 and the privacy page for any
     * other value.
     */
    private static class SpannableClickable extends ClickableSpan {
        private int position;
        private Context context;
        private int textColor;

        //used to disallow double mClick action.
        private static long lastClickTime;

        SpannableClickable(Context context, int textColor, int position) {
            this.context = context;
            this.textColor = textColor;
            this.position = position;
        }

        @Override
        public void onClick(View widget) {
            if (isFastClick()) {
                return;
            }
            // The context must be a BFYBaseActivity, or this cast throws ClassCastException.
            BFYMethod.openUrl((BFYBaseActivity) context, position == 1 ? UrlType.UrlTypeUserAgreement : UrlType.UrlTypePrivacy);
        }

        public synchronized static boolean isFastClick() {
            long mCurrentTime = System.currentTimeMillis();
            long lastDoubleClickTIme = 500;
            // A rejected tap does not move lastClickTime, so taps at 1000, 1300 and 1600 ms give
            // accepted, ignored, accepted, since 1600 - 1000 = 600 is not below 500.
            if (mCurrentTime - lastClickTime < lastDoubleClickTIme) {
                return true;
            } else {
                lastClickTime = mCurrentTime;
                return false;
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(textColor);//设置字体颜色
            ds.setUnderlineText(true);//设置下划线
            // Setting textColor after super replaces the default link colour, and clearing the
            // shadow layer makes the links draw flat.
            ds.clearShadowLayer();
        }
    }
}
