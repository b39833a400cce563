/*
 * Adapts an HdAdBean to the AdDataView interface. Image and label are read straight from the bean.
 * bindClick wires a view so that one tap does several things: it schedules a close callback,
 * registers a web interface and opens the bean's jump protocol. It then reports the click to the
 * listener, pings the bean's click callback URL and records the tap with SensorsData.
 */
package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.loader.tuia.TuiAHdWebInterface;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.obraren.step_obraren.StringDecoder;

import unnamed.HdAdListener;
import unnamed.HdAdLoader;
import unnamed.ServiceManager;

public class HdAdData implements AdDataView {

    private HdAdBean adBean;
    public HdAdListener listener;

    public HdAdData(HdAdBean adBean, HdAdListener listener) {
        this.adBean = adBean;
        this.listener = listener;
    }



    @Override
    public String getImage() {
        return adBean.getImage();
    }

    @Override
    public String getLabel() {
        return adBean.getLabel();
    }

    @Override
    public void bindClick(View view) {
        // A null view gets no listener, so nothing is opened, pinged or reported for it.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    // The close callback is handed to ServiceManager's scheduler instead of being
                    // called here, so when it runs relative to the steps below depends on that
                    // scheduler.
                    ServiceManager.getInstance().schedule(() -> {
                        notifyClose();
                    });

                    // register the JS bridge used by the opened page
                    ServiceManager.getInstance().addJsInterface(StringDecoder.decode(""), TuiAHdWebInterface.class);
                    LaunchHelper.openProtocol(v.getContext(), adBean.getJumpProtocol());
                    // The listener field is public and may be null or replaced after binding; the
                    // click handler reads it at click time, not at bind time.
                    if (HdAdData.this.listener != null) {
                        HdAdData.this.listener.onAdClick();
                    }
                    //回调链接
                    HdAdLoader.getInstance(v.getContext()).pingUrl(adBean.getClickCallbackUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


    private void notifyClose() {
        if (listener != null) {
            listener.onClose();
        }
    }
}
