package com.quavafen.wallpaper.utils;

import android.text.TextUtils;

import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.view.ActionTracker;
import com.obraren.charge_obraren.StringDecoder;

import unnamed.BooleanCallback2;

public class WallPaperSourceValidator {
    public static WallPaperSourceValidator instance;
    public static WallPaperSourceValidator getInstance() {
        if (instance == null) {
            synchronized (WallPaperSourceValidator.class) {
                if (instance == null) {
                    instance = new WallPaperSourceValidator();
                }
            }
        }
        return instance;
    }

    public void validateSource(WallPaperSourceBean.RecordsBean record, boolean isCacheFile, BooleanCallback2 validCallback) {
        if (record == null || TextUtils.isEmpty(record.getSourceUrl())) {
            ActionTracker.track(StringDecoder.decode(""));
            return;
        }
    }

}
