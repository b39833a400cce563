/*
 * Shows a read-only panel of four copyable text items built from CheckManager results and
 * StandardInfo. The constructor initialises the shared CheckManager with the activity, so it must
 * run before showCheckPanel. One item lists getItems(). Two items split getAllItems() by whether
 * an item's code is Integer.MIN_VALUE. Each line is either the name, a separator and the value, or
 * only the value when the name is empty; lines are joined with newlines and trimmed.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.debug.check.CheckItem;
import com.xm.ark.debug.check.CheckManager;
import com.xm.ark.debugtools.DebugTools;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.standard.StandardInfo;
import com.obraren.step_obraren.StringDecoder;

class CheckShowDebug {
    /**
     * This is the CheckManager singleton, so its state is shared with any other user of
     * getInstance().
     */
    private final CheckManager checker;

    public CheckShowDebug(Activity activity) {
        this.checker = CheckManager.getInstance();
        // Runs on each construction, so every new CheckShowDebug initialises the shared manager
        // again.
        checker.init(activity);
    }


    void showCheckPanel() {
        DebugModelItem checkResultItem = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        // For example, items (name "A", value "1") and (empty name, value "x")
                        // build "\nA", separator, "1\nx", and trim drops the leading newline. With
                        // no items the result is an empty string.
                        final StringBuilder builder = new StringBuilder();
                        for (CheckItem item : checker.getItems()) {
                            if (TextUtils.isEmpty(item.name)) {
                                builder.append('\n').append(item.value);
                            } else {
                                builder.append('\n').append(item.name).append(StringDecoder.decode("")).append(item.value);
                            }
                        }
                        return builder.toString().trim();
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }
                });
        DebugModelItem versionItem = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        // The text comes straight from StandardInfo.getInfo(), with no formatting.
                        return StandardInfo.getInfo();
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }
                });
        DebugModelItem noCodeItem = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        final StringBuilder builder = new StringBuilder();
                        for (CheckItem item : checker.getAllItems()) {
                            // Integer.MIN_VALUE marks an item without a code; this list keeps only
                            // those items.
                            if (item.code != Integer.MIN_VALUE) {
                                continue;
                            }
                            if (TextUtils.isEmpty(item.name)) {
                                builder.append('\n').append(item.value);
                            } else {
                                builder.append('\n').append(item.name).append(StringDecoder.decode("")).append(item.value);
                            }
                        }
                        return builder.toString().trim();
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }
                });
        DebugModelItem codedItem = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        final StringBuilder builder = new StringBuilder();
                        for (CheckItem item : checker.getAllItems()) {
                            // This is the complement of the previous list: only items with a real
                            // code, so the two lists together cover every item from getAllItems().
                            if (item.code == Integer.MIN_VALUE) {
                                continue;
                            }
                            if (TextUtils.isEmpty(item.name)) {
                                builder.append('\n').append(item.value);
                            } else {
                                builder.append('\n').append(item.name).append(StringDecoder.decode("")).append(item.value);
                            }
                        }
                        return builder.toString().trim();
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }
                });
        // The panel order is: results, StandardInfo text, items without a code, then items with a
        // code.
        DebugModel model = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(""))
                .appendItem(checkResultItem)
                .appendItem(versionItem)
                .appendItem(noCodeItem)
                .appendItem(codedItem);

        DebugTools.getInstance(Utils.getApp())
                .setModel(model).show();
    }
}
