package com.test.rommatch.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.test.rommatch.R;
import com.test.rommatch.util.RomMatchManager;
import com.obraren.charge_obraren.StringDecoder;

import unnamed.ResourceIdProvider;
import unnamed.SignatureHelper;

public class GuideToastView extends FrameLayout {

    private View normalLayout;
    private View vivoLayout;
    private View huaweiLayout;
    private TextView contentText;
    private ImageView logoImage;
    private TextView appNameTipsText;
    private TextView appNameText;
    private TextView permissionNameTipsText;
    private TextView permissionNameText;
    private ImageView logoTipsImage;

    public GuideToastView(@NonNull Context context) {
        this(context, null);
    }

    public GuideToastView setLogo(Drawable drawable) {
        logoImage.setImageDrawable(drawable);
        logoTipsImage.setImageDrawable(drawable);
        return this;
    }

    public GuideToastView setLogoResource(int resId) {
        logoImage.setImageResource(resId);
        logoTipsImage.setImageResource(resId);
        return this;
    }

    private int step = 0;
    public GuideToastView selectLayout(boolean isVivo) {
        step = 0;
        huaweiLayout.setVisibility(View.GONE);
        if (isVivo) {
            normalLayout.setVisibility(View.GONE);
            vivoLayout.setVisibility(View.VISIBLE);
        } else {
            normalLayout.setVisibility(View.VISIBLE);
            vivoLayout.setVisibility(View.GONE);
        }
        return this;
    }

    public GuideToastView setContent(CharSequence content) {
        contentText.setText(content);
        permissionNameTipsText.setText(StringDecoder.decode("") + content + StringDecoder.decode(""));
        permissionNameText.setText(content);
        return this;
    }

    public GuideToastView refreshTips() {

        normalLayout.setVisibility(View.GONE);
        vivoLayout.setVisibility(View.GONE);
        huaweiLayout.setVisibility(View.VISIBLE);

        if (step == 0) {
            String str = SignatureHelper.getAppName(getContext(), getContext().getPackageName());
            Drawable icon = SignatureHelper.getAppIcon(getContext(), getContext().getPackageName());
            TextView tips1 = findViewById(R.id.tips_tv1);
            String tips1_String = StringDecoder.decode("") + str + StringDecoder.decode("");
            int indexLx = tips1_String.indexOf(StringDecoder.decode(""));
            int indexRx = tips1_String.indexOf(StringDecoder.decode(""));

            if (indexLx >= 0 && indexRx >= 0) {
                SpannableString spannableString = new SpannableString(tips1_String);
                spannableString.setSpan(new ForegroundColorSpan(ResourceIdProvider.getColor(RomMatchManager.getInstance().getConfigType())), indexLx + 1, indexRx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tips1.setText(spannableString);
            } else {
                tips1.setText(tips1_String);
            }


            String tips2_String = StringDecoder.decode("");
            TextView tips2 = findViewById(R.id.tips_tv2);
            SpannableString spannableString = new SpannableString(tips2_String);
            spannableString.setSpan(new ForegroundColorSpan(ResourceIdProvider.getColor(RomMatchManager.getInstance().getConfigType())), 8, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tips2.setText(spannableString);

            TextView tv_app_name = findViewById(R.id.tv_app_name);
            ImageView iv_app_icon = findViewById(R.id.iv_app_icon);
            tv_app_name.setText(str);
            iv_app_icon.setImageDrawable(icon);
            ((Switch) findViewById(R.id.switch_btn_1)).setChecked(false);
            ((Switch) findViewById(R.id.switch_btn_2)).setChecked(true);
            ((Switch) findViewById(R.id.switch_btn_3)).setChecked(true);
            ((Switch) findViewById(R.id.switch_btn_4)).setChecked(true);


            ((Switch) findViewById(R.id.switch_btn_1)).setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
            ((Switch) findViewById(R.id.switch_btn_2)).setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
            ((Switch) findViewById(R.id.switch_btn_3)).setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
            ((Switch) findViewById(R.id.switch_btn_4)).setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));

            huaweiLayout.findViewById(R.id.group1).setVisibility(VISIBLE);
            huaweiLayout.findViewById(R.id.group2).setVisibility(GONE);
            step = 2;
        }else if (step == 1) {
            huaweiLayout.findViewById(R.id.group1).setVisibility(VISIBLE);
            huaweiLayout.findViewById(R.id.group2).setVisibility(GONE);
            step = 2;
        }else if (step ==2) {
            huaweiLayout.findViewById(R.id.group1).setVisibility(GONE);
            huaweiLayout.findViewById(R.id.group2).setVisibility(VISIBLE);
            step = 1;
        }

        return this;
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("SetTextI18n")
    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.permissionsdk_guide_toast_view, this, true);
        normalLayout = findViewById(R.id.normalLayout);
        vivoLayout = findViewById(R.id.vivoLayout);
        huaweiLayout = findViewById(R.id.hwLayout);
        contentText = findViewById(R.id.content);
        logoImage = findViewById(R.id.logo);
        logoTipsImage = findViewById(R.id.logo_tips);
        appNameTipsText = findViewById(R.id.appNameTips);
        appNameText = findViewById(R.id.appName);
        permissionNameTipsText = findViewById(R.id.permissionNameTips);
        permissionNameText = findViewById(R.id.permissionName);
        String appName = SignatureHelper.getAppName(context, context.getPackageName());
        appNameTipsText.setText(StringDecoder.decode("") + appName + StringDecoder.decode(""));
        appNameText.setText(appName);
    }
}
