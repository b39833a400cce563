/*
 * Builds an editable debug page of four items. Each item's onChangeValue runs with the submitted
 * text and returns true to accept it or false to reject it. Two items override the stored device
 * id through DeviceIdStore. One item stores a test ad number in SettingsStore, which
 * InformationDisplay reads back through getTestAdNum. The last item, in this code, only formats
 * the entered switch value, then shows it in a toast and logs it.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.step_obraren.StringDecoder;

public class InformationEdit {

  public static DebugModel buildEditModel(Activity activity) {
    // This id is read once, and both device-id items use it as their initial value.
    String androidId = Machine.getAndroidId(AppContextHolder.getContext());

    DebugModelItem deviceID =
        DebugModelItemEditFac.createJumpTest(
            new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
                androidId,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")) {
              @Override
              public boolean onChangeValue(Context context, String androidId) {

                // Input equal to the decoded keyword is replaced by the device's own id from
                // getDeviceAndroidId. Any other input, including empty text, is saved unchanged.
                String android = StringDecoder.decode("").equals(androidId)
                    ? Machine.getDeviceAndroidId(context) : androidId;

                DeviceIdStore.save(android);

                ToastUtils.showShort(StringDecoder.decode(""));
                return true;
              }
            });

    DebugModelItem deviceID2 =
        DebugModelItemEditFac.createJumpTest(
            new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
                androidId,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")) {
              @Override
              public boolean onChangeValue(Context context, String androidId) {

                // Like the item above, except that empty or null input is replaced by a decoded
                // prefix plus System.currentTimeMillis(). Each empty submit therefore saves a new,
                // distinct id.
                if (StringDecoder.decode("").equals(androidId)) {
                  androidId = Machine.getDeviceAndroidId(context);

                } else if (TextUtils.isEmpty(androidId)) {
                  androidId = StringDecoder.decode("") + System.currentTimeMillis();
                }

                DeviceIdStore.save(androidId);

                ToastUtils.showShort(StringDecoder.decode(""));
                return true;
              }
            });

    DebugModelItem ID =
        new DebugModelItemEditFac()
            .create(
                new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {

                  @Override
                  public String defaultValue() {
                    return SettingsStore.getInstance().getTestAdNum();
                  }

                  @Override
                  public String editDialogTitleShow() {
                    return StringDecoder.decode("");
                  }

                  @Override
                  public boolean onChangeValue(Context context, String value) {
                    // parseInt acts as a gate: non-numeric text, empty text and numbers outside
                    // the int range, such as "3000000000", throw NumberFormatException. The catch
                    // turns that into a false return, so nothing is stored. Text that parses and
                    // equals the decoded keyword is stored as an empty string instead, which
                    // clears the test number.
                    try {
                      Integer.parseInt(value);
                      if (!TextUtils.isEmpty(value)) {
                        if (StringDecoder.decode("").equals(value)) {
                          value = "";
                        }
                        SettingsStore.getInstance()
                            .putString(StringDecoder.decode(""), value);
                        ToastUtils.showShort(StringDecoder.decode(""));
                        return true;
                      }
                    } catch (NumberFormatException e) {
                      e.printStackTrace();
                    }
                    return false;
                  }

                  @Override
                  public String rightButtonShow() {
                    return StringDecoder.decode("");
                  }

                  @Override
                  public String showTitle() {
                    return StringDecoder.decode("");
                  }
                });

    DebugModelItem switchOn =
        new DebugModelItemEditFac()
            .create(
                new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {

                  @Override
                  public String defaultValue() {
                    return AppContextHolder.formatValue(AppContextHolder.getStoredValue());
                  }

                  @Override
                  public String editDialogTitleShow() {
                    return StringDecoder.decode("");
                  }

                  @Override
                  public boolean onChangeValue(Context context, String value) {
                    try {
                      // A NumberFormatException raised while formatting is caught below. The user
                      // then gets an error toast, and the method returns false instead of crashing
                      // the page.
                      String switchHex = AppContextHolder.formatValue(value);
                      ToastUtils.showShort(StringDecoder.decode("") + switchHex);
                      // The log line records both the raw input and its formatted form, so the
                      // mapping can be checked afterwards.
                      LogUtils.logi(null,
                          StringDecoder.decode("") + value + StringDecoder.decode("") + switchHex);
                      return true;
                    } catch (NumberFormatException e) {
                      ToastUtils.showShort(StringDecoder.decode(""));
                    }
                    return false;
                  }

                  @Override
                  public String rightButtonShow() {
                    return StringDecoder.decode("");
                  }

                  @Override
                  public String showTitle() {
                    return StringDecoder.decode("");
                  }
                });

    // The append order set here is the display order on the page.
    return DebugModel
        .newDebugModel(activity, StringDecoder.decode(""))
        .appendItem(deviceID)
        .appendItem(deviceID2)
        .appendItem(ID)
        .appendItem(switchOn);
  }
}
