/*
 * Builds an ad test panel with three text-entry items that each take an ad position id. One
 * launches the splash test activity, one opens the feed test dialog activity, and one loads an ad
 * in place through AdWorker and shows it on the top activity. A fourth, copyable item shows the
 * debug log of the most recent in-place worker. The load callbacks ask that item to refresh after
 * a load or a failure. All items are created in the constructor, and showAdDebugPanel only
 * assembles and shows them.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.debugtools.DebugTools;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.step_obraren.StringDecoder;

class AdShowDebug {
    /**
     * The worker from the latest in-place load, replaced on every submit; it stays null until the
     * first one. The copy item reads it.
     */
    private AdWorker adWorker;
    /**
     * The load callbacks hold this through the outer instance, so it is assigned by the time any
     * callback runs.
     */
    private final DebugModelItemCopyFac.DebugModelItemCopy copyItem;
    /**
     * Used as the toast context and as the context for starting the feed dialog.
     */
    private Activity activity;

    AdShowDebug(Activity activity) {
        this.activity = activity;
        splashItem = new DebugModelItemEditFac()
                .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
                    @Override
                    public String defaultValue() {
                        return StringDecoder.decode("");
                    }

                    @Override
                    public boolean onChangeValue(Context context, String newValue) {
                        // Any exception from the launch is printed and turned into a false result
                        // for the edit item instead of being thrown.
                        try {
                            SplashTestActivity.launch(context, newValue);
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }
                });
        adItem = new DebugModelItemEditFac()
                .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
                    @Override
                    public String defaultValue() {
                        return StringDecoder.decode("");
                    }

                    @Override
                    public boolean onChangeValue(Context context, String newValue) {
                        try {
                            // Each submit builds a new worker with the application context, no
                            // AdWorkerParams and a new listener; the reference to the previous
                            // worker is dropped.
                            adWorker = new AdWorker(Utils.getApp(),
                                    new SceneAdRequest(newValue), null
                                    , new AdEventListener() {
                                @Override
                                public void onAdFailed(String errMsg) {
                                    super.onAdFailed(errMsg);
                                    // The toast appends the error message to a fixed prefix; the
                                    // copy item is then refreshed so it shows the failed worker's
                                    // log.
                                    Toast.makeText(activity, StringDecoder.decode("") + errMsg, Toast.LENGTH_SHORT).show();
                                    copyItem.getUpdateListener().update();

                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    // The ad is shown on whichever activity is on top when loading
                                    // finishes, and the log is refreshed after that.
                                    adWorker.showDefault(ActivityUtils.getTopActivity());
                                    copyItem.getUpdateListener().update();

                                }

                                @Override
                                public void onAdShowFailed() {
                                    super.onAdShowFailed();
                                    // A show failure only raises a toast; the copied log is not
                                    // refreshed here.
                                    Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                                }
                            });
                            // loadAd starts the load, and the outcome comes back through the
                            // listener above; true is returned once the load has been started, not
                            // when it succeeds.
                            adWorker.loadAd();
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }
                });
        feedItem = new DebugModelItemEditFac()
                .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
                    @Override
                    public String defaultValue() {
                        return StringDecoder.decode("");
                    }

                    @Override
                    public boolean onChangeValue(Context context, String newValue) {
                        try {
                            // The stored activity, not the callback's context, is used to start
                            // the dialog activity.
                            FeedTestDialogActivity.start(activity, newValue);
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }
                });

        // The cast to the copy subtype gives access to getUpdateListener, which the load callbacks
        // use to refresh the text.
        copyItem = (DebugModelItemCopyFac.DebugModelItemCopy) new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        // Returns an empty string until a worker has been created; after that it
                        // returns that worker's current log.
                        return adWorker != null ? adWorker.getDebugLog() : "";
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }
                });
    }


    private DebugModelItem splashItem;
    private DebugModelItem adItem;
    private DebugModelItem feedItem;

    /**
     * Items appear as splash, feed, in-place ad and then the log, which differs from the order
     * they are built in.
     */
    public void showAdDebugPanel() {
        DebugTools.getInstance(Utils.getApp())
                .setModel(DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(""))
                        .appendItem(splashItem)
                        .appendItem(feedItem)
                        .appendItem(adItem)
                        .appendItem(copyItem))
                .show();
    }
}
