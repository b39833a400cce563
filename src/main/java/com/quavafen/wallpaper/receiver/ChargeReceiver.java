package com.quavafen.wallpaper.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.utils.WallPaperPrefs;
import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.utils.PreferenceStore;
import com.obraren.tool.utils.LogUtils2;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackgroundExecutor;
import unnamed.ChargeGate;

public class ChargeReceiver extends BroadcastReceiver {

    private static boolean registered = false;
    private static ChargeReceiver instance;

    List<WallPaperSourceBean.RecordsBean> records = new ArrayList<>();

    private void showRecordPage(String record) {
        records.clear();
        String string = PreferenceStore.getString(record, "");
        if (TextUtils.isEmpty(string))
            return;
        WallPaperSourceBean.RecordsBean recordsBean = JSON.parseObject(string, WallPaperSourceBean.RecordsBean.class);
        if (recordsBean == null)
            return;
        records.add(recordsBean);
        WallPaperPrefs.setRecords(records);
        ToastUtils.showShort(StringDecoder.decode(""));
        ARouter.getInstance()
                .build(StringDecoder.decode(""))
                .withInt(StringDecoder.decode(""), 2)
                .withInt(StringDecoder.decode(""), recordsBean.getType())
                .withInt(StringDecoder.decode(""), 1)
                .withInt(StringDecoder.decode(""), 1)
                .withBoolean(StringDecoder.decode(""), false)
                .navigation();
    }

    private void handleAction(String action, final Intent intent, Context context) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // map the action onto a branch index by its hash code
                int hashCode = action.hashCode();
                int branch;
                if (hashCode == 1019184907 && action.equals(StringDecoder.decode(""))) {
                    branch = 0;
                } else if (hashCode == -1538406691 && action.equals(StringDecoder.decode(""))) {
                    branch = 1;
                } else if (hashCode == -1886648615 && action.equals(StringDecoder.decode(""))) {
                    branch = 2;
                } else {
                    branch = -1;
                }
                switch (branch) {
                    case 0:
                        if (!ChargeGate.open)
                            return;
                        ChargeGate.open = false;
                        showRecordPage(StringDecoder.decode(""));
                        break;
                    case 1:
                        int state = intent.getIntExtra(StringDecoder.decode(""), -1);
                        if (intent.getIntExtra(StringDecoder.decode(""), -1) == 0 && state != 2) {
                            // result unused
                        }
                        int current = intent.getIntExtra(StringDecoder.decode(""), -1);
                        int total = intent.getIntExtra(StringDecoder.decode(""), -1);
                        if (total == 0)
                            break;
                        int percent = (int) ((current / (float) total) * 100);
                        LogUtils2.log(StringDecoder.decode(""), StringDecoder.decode("") + percent);
                        if (!ChargeGate.open)
                            return;
                        // a level in between shows no page and leaves the gate open
                        if (percent > 20 && percent < 100)
                            break;
                        ChargeGate.open = false;
                        if (percent == 100) {
                            showRecordPage(StringDecoder.decode(""));
                        } else if (percent <= 20) {
                            showRecordPage(StringDecoder.decode(""));
                        }
                        break;
                    case 2:
                        if (!ChargeGate.open)
                            return;
                        ChargeGate.open = false;
                        showRecordPage(StringDecoder.decode(""));
                        break;
                }
            }
        });

    }


    public static void unregister(Context context) {
        try {
            if (registered && context != null) {
                registered = false;
                context.unregisterReceiver(instance);
                instance = null;
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    public static void register(Context context) {
        try {
            if (registered == false) {
                registered = true;
                if (instance != null) {
                    unregister(context);
                }
                instance = new ChargeReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(StringDecoder.decode(""));
                filter.addAction(StringDecoder.decode(""));
                filter.addAction(StringDecoder.decode(""));
                Utils.getApp().registerReceiver(instance, filter);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }

    }


    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        handleAction(action, intent, context);
    }
}
