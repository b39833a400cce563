package com.quavafen.wallpaper.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quavafen.wallpaper.bean.HomePosterBean;
import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.obraren.charge_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class WallPaperPrefs {

    private static final String POSTERS = StringDecoder.decode("");
    private static final String SOURCE_ID = StringDecoder.decode("");

    private static final String RECORDS = StringDecoder.decode("");

    private static final String STATE = StringDecoder.decode("");
    private static final String COUNT = StringDecoder.decode("");
    private static final String RECORD = StringDecoder.decode("");
    private static final String INDEX = StringDecoder.decode("");


    /**
     * 保存首页海报
     */
    public static void setPosters(List<HomePosterBean> posterList) {
        MMVK.INSTANCE.putString(POSTERS, JSON.toJSONString(posterList));
    }

    /**
     * 获取首页海报
     */
    public static List<HomePosterBean> getPosters() {
        String posters = MMVK.INSTANCE.getString(POSTERS);
        if (TextUtils.isEmpty(posters))
            return null;
        List<HomePosterBean> posterBeans = JSON.parseArray(posters, HomePosterBean.class);
        return posterBeans;
    }

    public static void setSourceId(int sourceId) {
        MMVK.INSTANCE.putInt(SOURCE_ID, sourceId);
    }

    public static Integer getSourceId() {
        Integer id = MMVK.INSTANCE.getInt(SOURCE_ID, -1);
        return id;
    }

    public static void setRecords(List<WallPaperSourceBean.RecordsBean> recordsBeans) {
        if (recordsBeans == null)
            return;
        MMVK.INSTANCE.putString(RECORDS, JSON.toJSONString(recordsBeans));
    }

    public static List<WallPaperSourceBean.RecordsBean> getRecords() {
        String records = MMVK.INSTANCE.getString(RECORDS);
        if (TextUtils.isEmpty(records))
            return new ArrayList<>();
        List<WallPaperSourceBean.RecordsBean> list = JSON.parseArray(records, WallPaperSourceBean.RecordsBean.class);
        return list;
    }

    public static void setState(int state) {
        MMVK.INSTANCE.putInt(STATE, state);
    }

    public static Integer getState() {
        Integer state = MMVK.INSTANCE.getInt(STATE, 0);
        return state;
    }

    public static void setCount(int count) {
        MMVK.INSTANCE.putInt(COUNT, count);
    }

    public static Integer getCount() {
        Integer count = MMVK.INSTANCE.getInt(COUNT, 0);
        return count;
    }

    public static void setRecord(WallPaperSourceBean.RecordsBean recordsBean) {
        MMVK.INSTANCE.putString(RECORD, JSON.toJSONString(recordsBean));
    }

    public static WallPaperSourceBean.RecordsBean getRecord() {
        String record = MMVK.INSTANCE.getString(RECORD);
        if (TextUtils.isEmpty(record))
            return null;
        WallPaperSourceBean.RecordsBean bean = JSON.parseObject(record, WallPaperSourceBean.RecordsBean.class);
        return bean;
    }


    public static void setIndex(int index) {
        MMVK.INSTANCE.putInt(INDEX, index);
    }

    public static Integer getIndex() {
        Integer index = MMVK.INSTANCE.getInt(INDEX, 1);
        return index;
    }
}
