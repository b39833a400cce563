/*
 * Builds read-only debug rows, each a title over a value; tapping the row copies the value to the
 * clipboard and shows a toast. The value is read from the setting again on each display, update
 * and copy. An UpdateListener lets outside code refresh the most recently created value view.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 只读项：显示一个值，点击复制到剪贴板
 */
public class DebugModelItemCopyFac {

    public DebugModelItem create(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    public static class DebugModelItemCopy extends DebugModelItem {

        private final ISettingCopy setting;

        /**
         * Holds only the view from the latest createView call; views created earlier stop
         * receiving updates.
         */
        private TextView valueView;

        private final UpdateListener updateListener = new UpdateListener() {
            @Override
            public void update() {
                // Before createView runs there is no view, so update does nothing.
                if (valueView != null) {
                    valueView.setText(setting.defaultValue());
                }
            }
        };

        DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
        }

        /**
         * 值变化后调用其 update() 刷新显示
         */
        public UpdateListener getUpdateListener() {
            return updateListener;
        }

        @Override
        public View createView(final Context context) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView titleView = new TextView(context);
            titleView.setText(setting.showTitle());
            // Overwrites the previous view reference, which is what ties the UpdateListener to the
            // newest row.
            valueView = new TextView(context);
            valueView.setText(setting.defaultValue());
            layout.addView(titleView);
            layout.addView(valueView);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clipboard label is the title, and the copied text is the setting's value
                    // at tap time, which can differ from the text currently shown.
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Without a clipboard service nothing is copied and no toast appears.
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(ClipData.newPlainText(setting.showTitle(), setting.defaultValue()));
                        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return layout;
        }

        public interface ISettingCopy {

            String defaultValue();

            String showTitle();
        }

        public interface UpdateListener {

            void update();
        }
    }
}
