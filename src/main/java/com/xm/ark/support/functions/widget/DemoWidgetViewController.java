/*
 * Supplies the content of a home-screen widget through one lazily created instance that acts as
 * both the view generator and the updater. Callers pass a WidgetData to updateWidget, which stores
 * it and calls notifyWidgetDataChange. bindViews later copies the stored data into the
 * RemoteViews, and builds a default WidgetData with Builder when none is stored. getLayoutRes
 * names the layout that bindViews fills.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.util.Log;
import android.widget.RemoteViews;

import com.xm.ark.support.R;
import com.obraren.step_obraren.StringDecoder;

/**
 * 桌面控件，视图的组装和更新控制
 *
 */
@Deprecated
public class DemoWidgetViewController extends BaseWidgetView {

    /**
     * Application context kept from the first creation and used to build the root click
     * PendingIntent and for notifications.
     */
    private Context context;

    private DemoWidgetViewController(Context context){
        this.context=context;
    }

    private static DemoWidgetViewController instance;

    /**
     * Creates the instance on the first call only and keeps that call's application context;
     * contexts passed in later calls are ignored.
     */
    private static BaseWidgetView obtainInstance(Context context){
        if (instance==null){
            instance=new DemoWidgetViewController(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the same shared instance as getWidgetUpdater, seen through the generator interface.
     */
    public static IWidgetViewGenerator getGenerator(Context context){
        return obtainInstance(context);
    }

    public static IWidgetUpdater getWidgetUpdater(Context context){
        return obtainInstance(context);
    }


    /**
     * Last data passed to updateWidget; it stays null until then, and bindViews fills it with
     * defaults in that case.
     */
    private WidgetData widgetData;

    /**
     * @param o 此处为 WidgetData 类型
     */
    @Override
    public void updateWidget(Object o) {
        // Any argument that is neither a WidgetData nor null throws ClassCastException here; a
        // null is stored, and bindViews then rebuilds the default data.
        widgetData= (WidgetData) o;
        notifyWidgetDataChange(context);
    }

    /**
     * Default content is two mipmap icons plus text from StringDecoder for each text slot.
     */
    private WidgetData buildWidgetData(){
        Builder builder=new Builder();
        builder.icon1Res(R.mipmap.energy_bottle).icon2Res(R.mipmap.icon_jindou)
                .part1Title(StringDecoder.decode("")).part2Title(StringDecoder.decode(""))
                .temp1(StringDecoder.decode("")).temp2(StringDecoder.decode(""))
                .weather1(StringDecoder.decode("")).weather2(StringDecoder.decode(""))
                .air(StringDecoder.decode(""));
        return builder.build();
    }



    @Override
    protected void bindViews(RemoteViews view) {
        //根据 widgetData 填充 view
        if (widgetData==null){
            // The defaults are stored in the field, so they are built once and reused until
            // updateWidget replaces them.
            widgetData=buildWidgetData();
        }
        view.setTextViewText(R.id.tv_title_1,widgetData.part1Text);
        view.setTextViewText(R.id.tv_title_2,widgetData.part2Text);
        view.setImageViewResource(R.id.iv_part_1, widgetData.icon1ResId);
        view.setImageViewResource(R.id.iv_part_2, widgetData.icon2ResId);
        view.setTextViewText(R.id.tv_temp_1,widgetData.temp1Text);
        view.setTextViewText(R.id.tv_weather_1,widgetData.weather1Text);
        view.setTextViewText(R.id.tv_temp_2,widgetData.temp2Text);
        view.setTextViewText(R.id.tv_weather_2,widgetData.weather2Text);
        view.setTextViewText(R.id.tv_air,widgetData.airText);

        //设置 root 的点击事件
        PendingIntent pendingIntent=generateDefaultClickPendingIntent(context);
        // A click anywhere on the root frame fires the base class's default PendingIntent.
        view.setOnClickPendingIntent(R.id.fl_root,pendingIntent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_cus_widget_2;
    }

    @Override
    public void onDisable(Context context, int type) {
        // Only logs the lifecycle type; neither disable nor enable changes any state.
        Log.i(StringDecoder.decode(""),StringDecoder.decode("")+type);
    }

    @Override
    public void onEnable(Context context, int type) {
        Log.i(StringDecoder.decode(""),StringDecoder.decode("")+type);
    }

    /**
     * Fluent builder whose setters all return this so calls can be chained. Fields left unset
     * reach WidgetData as 0 for icons and null for text.
     */
    public static final class Builder{

        private String airText;
        private int icon1ResId;
        private int icon2ResId;
        private String part1Text;
        private String part2Text;
        private String temp1Text;
        private String temp2Text;
        private String weather1Text;
        private String weather2Text;

        public Builder() {
        }

        public Builder air(String val) {
            airText = val;
            return this;
        }

        /**
         * Each call creates a new WidgetData from the current field values, so later setter calls
         * do not change data already built.
         */
        public WidgetData build() {
            return new WidgetData(this);
        }

        public Builder icon1Res(int val) {
            icon1ResId = val;
            return this;
        }

        public Builder icon2Res(int val) {
            icon2ResId = val;
            return this;
        }

        public Builder part1Title(String val) {
            part1Text = val;
            return this;
        }

        public Builder part2Title(String val) {
            part2Text = val;
            return this;
        }

        public Builder temp1(String val) {
            temp1Text = val;
            return this;
        }

        public Builder temp2(String val) {
            temp2Text = val;
            return this;
        }

        public Builder weather1(String val) {
            weather1Text = val;
            return this;
        }

        public Builder weather2(String val) {
            weather2Text = val;
            return this;
        }
    }


    /**
     *
     * 控件数据类
     */
    public static class  WidgetData{

        /**
         * The constructor is private, so a WidgetData can only be made through Builder.build; the
         * outer class reads these private fields directly when binding views.
         */
        private WidgetData(Builder builder) {
            part1Text = builder.part1Text;
            part2Text = builder.part2Text;
            temp1Text = builder.temp1Text;
            temp2Text = builder.temp2Text;
            weather1Text = builder.weather1Text;
            weather2Text = builder.weather2Text;
            airText = builder.airText;
            icon1ResId = builder.icon1ResId;
            icon2ResId = builder.icon2ResId;
        }

        private int icon1ResId;

        private int icon2ResId;

        private String part1Text;
        private String part2Text;
        private String temp1Text;
        private String temp2Text;
        private String weather1Text;
        private String weather2Text;
        private String airText;

    }

}
