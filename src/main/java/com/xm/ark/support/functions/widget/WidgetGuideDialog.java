/*
 * Shows a prompt inviting the user to add the home-screen widget, filled from a DialogBean made by
 * the nested Builder. show() stores the bean and the dismiss callback before the fragment is
 * shown, so onViewCreated can copy the image and texts into the layout. The main button records an
 * event, asks AppWidgetUtils to add the widget and dismisses. The close icon only dismisses. Each
 * dismissal runs onDismiss, which saves the checkbox choice through WidgetSpUtil and then forwards
 * to the caller's callback.
 */
package com.xm.ark.support.functions.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.obraren.step_obraren.StringDecoder;

public class WidgetGuideDialog extends BaseDialog {
    /**
     * Set by show(). A WidgetApi.CheckCallback is stored here, so that type must be an
     * OnDismissListener.
     */
    private DialogInterface.OnDismissListener dismissListener;
    private CheckBox checkBox;
    /**
     * Starts as an empty bean so onViewCreated has a bean to read when the dialog is created
     * without show().
     */
    private DialogBean dialogBean = new DialogBean();

    /**
     * Null or empty values keep the layout's own text, so a Builder only needs to set the fields
     * it overrides.
     */
    private void setTextIfNotEmpty(String str, TextView textView) {
        if (!TextUtils.isEmpty(str)) {
            textView.setText(str);
        }
    }

    /**
     * Tracks the event, hands the view's context to AppWidgetUtils to add the widget, then
     * dismisses, which runs onDismiss.
     */
    @SensorsDataInstrumented
    private void onRootClick(View v) {
        StatisticsManager.getInstance(getContext()).trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        AppWidgetUtils.addAppWidgetShortCuts(v.getContext());
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A null builder gives a bean with every field unset, so all the layout defaults stay.
     */
    public static void show(FragmentManager fragmentManager, Builder builder, WidgetApi.CheckCallback dismissListener) {
        WidgetGuideDialog dialog = new WidgetGuideDialog();
        dialog.dialogBean = builder == null ? new DialogBean() : builder.build();
        dialog.dismissListener = dismissListener;
        dialog.show(fragmentManager, WidgetGuideDialog.class.getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCornerBkgEnable();
        return inflater.inflate(R.layout.dialog_widget_guide, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
        // Only a ticked checkbox marks the guide shown. Otherwise the stored flag is left
        // unchanged.
        if (checkBox.isChecked()) {
            Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
            WidgetSpUtil.getInstance(getContext()).markGuideShown();
        }
        // Forwarded after the flag is written, so the callback sees the updated state.
        DialogInterface.OnDismissListener onDismissListener = dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 阻止用户触摸底部
        view.findViewById(R.id.content_view).setClickable(true);
        @DrawableRes
        int imgRes = dialogBean.getImgRes();
        // Resource ids are positive, so 0, the bean's default, means the layout's own image is
        // kept.
        if (imgRes > 0) {
            ((ImageView) view.findViewById(R.id.iv_img)).setImageResource(imgRes);
        }
        // Kept in a field because onDismiss reads whether it is checked.
        checkBox = view.findViewById(R.id.checkbox);
        TextView btn = view.findViewById(R.id.tv_btn);
        setTextIfNotEmpty(dialogBean.getTitle(), (TextView) view.findViewById(R.id.tv_title));
        setTextIfNotEmpty(dialogBean.getDesc(), (TextView) view.findViewById(R.id.tv_desc));
        setTextIfNotEmpty(dialogBean.getBtnText(), btn);
        setTextIfNotEmpty(dialogBean.getCheckBoxText(), checkBox);

        btn.setOnClickListener(this::onRootClick);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    public static final class Builder {
        @DrawableRes
        private int imgRes;
        private String title;
        private String desc;
        private String btnText;
        private String checkBoxText;

        public Builder() {
        }

        /**
         * Returns the bean rather than a dialog. show() calls this itself.
         */
        public DialogBean build() {
            return new DialogBean(this);
        }

        public Builder setBtnText(String btnText) {
            this.btnText = btnText;
            return this;
        }

        public Builder setCheckBoxText(String checkBoxText) {
            this.checkBoxText = checkBoxText;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setImgRes(int imgRes) {
            this.imgRes = imgRes;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    /**
     * Read-only display values. Null strings and an imgRes of 0 mean the layout default is used.
     */
    public static class DialogBean {
        @DrawableRes
        private int imgRes = 0;
        private String title = null;
        private String desc = null;
        private String btnText = null;
        private String checkBoxText = null;

        public String getBtnText() {
            return btnText;
        }

        public String getCheckBoxText() {
            return checkBoxText;
        }

        public String getDesc() {
            return desc;
        }

        public int getImgRes() {
            return imgRes;
        }

        public String getTitle() {
            return title;
        }

        private DialogBean() {
        }

        private DialogBean(Builder builder) {
            imgRes = builder.imgRes;
            title = builder.title;
            desc = builder.desc;
            btnText = builder.btnText;
            checkBoxText = builder.checkBoxText;
        }
    }
}
