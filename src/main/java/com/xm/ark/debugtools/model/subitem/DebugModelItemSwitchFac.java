/*
 * Builds a debug-menu switch row: create wraps an ISettingSwitch in a DebugModelItemSwitch, whose
 * createView makes an Android Switch titled, checked and enabled from the setting, and sends each
 * toggle back to the same setting.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * 开关项
 */
public class DebugModelItemSwitchFac {

    public DebugModelItem create(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    public static class DebugModelItemSwitch extends DebugModelItem {

        private final ISettingSwitch setting;

        DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
        }

        @Override
        public View createView(final Context context) {
            Switch switchView = new Switch(context);
            switchView.setText(setting.showTitle());
            // defaultValue is read only when the view is built, so a rebuilt view shows whatever
            // the setting returns at that moment, not the last toggle.
            switchView.setChecked(setting.defaultValue());
            switchView.setEnabled(setting.canClick());
            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The context passed to createView is captured here and handed to the setting
                    // on each change.
                    setting.onChangeValue(context, isChecked);
                }
            });
            return switchView;
        }

        public interface ISettingSwitch {

            boolean defaultValue();

            void onChangeValue(Context context, boolean isChecked);

            String showTitle();

            boolean canClick();
        }
    }
}
