/*
 * Builds a read-only debug page of device, network, user and activation diagnostics, each shown as
 * a copyable title/value item. buildDebugModel gathers values from device utilities, the app
 * context holder, the user service and the activation manager, and wraps each one in a copy item.
 * Most values are read once, while the method runs. The IP item and the three activation items
 * compute their text inside defaultValue(), so it is produced whenever the item asks for it. The
 * items are then appended to a new DebugModel bound to the given activity, in an order that
 * differs from the order they are built.
 */
package com.xm.ark.debug;

import android.app.Activity;

import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.obraren.step_obraren.StringDecoder;


class InformationDisplay {

  /**
   * Both strings are evaluated at the call site and captured as they are, so an item built this
   * way always returns the snapshot taken when buildDebugModel ran.
   */
  private static DebugModelItem createCopyItem(String defaultValue, String showTitle) {
    return new DebugModelItemCopyFac()
        .create(
            new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
              @Override
              public String defaultValue() {
                return defaultValue;
              }

              @Override
              public String showTitle() {
                return showTitle;
              }
            });
  }

  /**
   * The activity is used for the IMEI lookup, the activity-name lookup and as the host of the
   * returned model. The test ad number item is built first but is appended sixth, after the IMEI
   * item.
   */
  static DebugModel buildDebugModel(Activity activity) {
    DebugModelItem deviceID =
        createCopyItem(SettingsStore.getInstance().getTestAdNum(), StringDecoder.decode(""));

    // The title is chosen by comparing the id from getAndroidId with the one from
    // getDeviceAndroidId. If they are equal, the alternate decoded title is used, so the title
    // shows whether the two ids agree.
    String deviceShow = StringDecoder.decode("");
    if (Machine.getAndroidId(AppContextHolder.getContext())
        .equals(Machine.getDeviceAndroidId(AppContextHolder.getContext()))) {
      deviceShow = StringDecoder.decode("");
    }
    DebugModelItem androidId =
        createCopyItem(Machine.getAndroidId(AppContextHolder.getContext()), deviceShow);

    DebugModelItem ip =
        new DebugModelItemCopyFac()
            .create(
                new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                  @Override
                  public String defaultValue() {
                    // The user info is fetched on each defaultValue call rather than at build
                    // time, so it reflects the login state at the moment of display. If it is
                    // null, a decoded placeholder is returned instead.
                    WxUserLoginResult wxUserInfo =
                        ModuleService.getService(IUserService.class).getWxUserInfo();
                    if (wxUserInfo == null) {
                      return StringDecoder.decode("");
                    }

                    StringBuilder ipBuilder = new StringBuilder();
                    ipBuilder.append(wxUserInfo.getCurrentIp());
                    ipBuilder.append("\n").append(wxUserInfo.getCurrentCity());
                    return ipBuilder.toString();
                  }

                  @Override
                  public String showTitle() {
                    return StringDecoder.decode("");
                  }
                });

    DebugModelItem oaid =
        createCopyItem(AppContextHolder.getDeviceIds().getOaid(), StringDecoder.decode(""));

    DebugModelItem cdid =
        createCopyItem(AppContextHolder.getDeviceIds().getCdid(), StringDecoder.decode(""));
    DebugModelItem imei =
        createCopyItem(Machine.getIMEI(activity), StringDecoder.decode(""));

    DebugModelItem activityName =
        createCopyItem(AppContextHolder.getActivityName(activity), StringDecoder.decode(""));

    // The bean is read once and captured as final by the three activation items below. A null bean
    // makes each of them fall back to its own decoded placeholder rather than dereferencing it.
    final DeviceActivateBean deviceActivateBean =
        DeviceActivateManager.getInstance().getActivateBean();
    DebugModelItem isNatureChannel =
        new DebugModelItemCopyFac()
            .create(
                new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                  @Override
                  public String defaultValue() {
                    if (deviceActivateBean == null) {
                      return StringDecoder.decode("");
                    }
                    // The boolean flag is rendered as the text "true" or "false".
                    return String.valueOf(deviceActivateBean.isNatureChannel);
                  }

                  @Override
                  public String showTitle() {
                    return StringDecoder.decode("");
                  }
                });
    DebugModelItem activityChannel =
        new DebugModelItemCopyFac()
            .create(
                new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                  @Override
                  public String defaultValue() {
                    return deviceActivateBean == null
                        ? StringDecoder.decode("") : deviceActivateBean.activityChannel;
                  }

                  @Override
                  public String showTitle() {
                    return StringDecoder.decode("");
                  }
                });

    DebugModelItem winningIdea =
        new DebugModelItemCopyFac()
            .create(
                new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                  @Override
                  public String defaultValue() {
                    return deviceActivateBean == null
                        ? StringDecoder.decode("") : deviceActivateBean.winningIdea;
                  }

                  @Override
                  public String showTitle() {
                    return StringDecoder.decode("");
                  }
                });

    DebugModelItem versionCode =
        createCopyItem(
            String.valueOf(AppContextHolder.getAppVersionCode()), StringDecoder.decode(""));

    // The stored value goes through the same formatValue call that InformationEdit's switch item
    // uses for its default, so both pages show it in the same form.
    DebugModelItem switchOn =
        createCopyItem(
            AppContextHolder.formatValue(AppContextHolder.getStoredValue()),
            StringDecoder.decode(""));

    // Each of the three checks from here on is evaluated once, at build time. Each one picks one
    // of two decoded labels as the item value.
    DebugModelItem isVPN =
        createCopyItem(
            NetUtil.isVPN()
                ? StringDecoder.decode("")
                : StringDecoder.decode(""),
            StringDecoder.decode(""));

    DebugModelItem isOpenDeveloper =
        createCopyItem(
            Machine.isOpenDevelopmentSettings(AppContextHolder.getContext())
                ? StringDecoder.decode("")
                : StringDecoder.decode(""),
            StringDecoder.decode(""));
    DebugModelItem isUsbDebug =
        createCopyItem(
            Machine.isOpenUsbDebug(AppContextHolder.getContext())
                ? StringDecoder.decode("")
                : StringDecoder.decode(""),
            StringDecoder.decode(""));

    // A null result keeps the decoded placeholder. Otherwise the text is element 0 and element 1
    // of the array joined by a decoded separator, for example 31.2 and 121.5 become "31.2" +
    // separator + "121.5".
    double[] location = Machine.getLocation(AppContextHolder.getContext());
    String locationStr = StringDecoder.decode("");
    if (location != null) {
      locationStr = location[0] + StringDecoder.decode("") + location[1];
    }

    DebugModelItem locationItem = createCopyItem(locationStr, StringDecoder.decode(""));

    // The append order set here is the display order.
    return DebugModel
        .newDebugModel(activity, StringDecoder.decode(""))
        .appendItem(androidId)
        .appendItem(ip)
        .appendItem(oaid)
        .appendItem(cdid)
        .appendItem(imei)
        .appendItem(deviceID)
        .appendItem(activityName)
        .appendItem(isNatureChannel)
        .appendItem(activityChannel)
        .appendItem(winningIdea)
        .appendItem(versionCode)
        .appendItem(switchOn)
        .appendItem(isVPN)
        .appendItem(isOpenDeveloper)
        .appendItem(isUsbDebug)
        .appendItem(locationItem);
  }
}
