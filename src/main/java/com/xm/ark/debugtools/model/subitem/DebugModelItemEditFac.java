/*
 * Builds editable debug rows: the title and current value sit on the left, and a button on the
 * right opens a dialog with a text field. On OK the entered text goes to the setting's
 * onChangeValue, and the row's value text changes only if that returns true. ISettingEditAdapter
 * supplies defaults so a subclass needs only a title. JumpTestISettingEdit takes its texts from
 * constructor arguments and leaves onChangeValue to subclasses.
 */
package com.xm.ark.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可编辑项：显示当前值，点右侧按钮弹出输入框修改
 */
public class DebugModelItemEditFac {

    /**
     * Instance factory; createJumpTest is a static shortcut that builds the same row type.
     */
    public DebugModelItem create(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    /**
     * 修改测试值的项（如设备 id）
     */
    public static DebugModelItem createJumpTest(DebugModelItemEdit.JumpTestISettingEdit setting) {
        // The setting is a JumpTestISettingEdit, so the title, value and button text come from its
        // constructor arguments.
        return new DebugModelItemEdit(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem {

        private final ISettingEdit setting;

        DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
        }

        @Override
        public View createView(final Context context) {
            LinearLayout layout = new LinearLayout(context);
            // Horizontal, so the text column and the button sit side by side.
            layout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            TextView titleView = new TextView(context);
            titleView.setText(setting.showTitle());
            final TextView valueView = new TextView(context);
            valueView.setText(setting.defaultValue());
            texts.addView(titleView);
            texts.addView(valueView);
            // Zero width with weight 1 makes the text column take all the space the button leaves.
            layout.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            Button button = new Button(context);
            button.setText(setting.rightButtonShow());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new field is made on every button press.
                    final EditText editText = new EditText(context);
                    // Prefilled from defaultValue rather than from the text the row currently
                    // shows, so after an accepted edit the two can differ.
                    editText.setText(setting.defaultValue());
                    new AlertDialog.Builder(context)
                            .setTitle(setting.editDialogTitleShow())
                            .setView(editText)
                            .setNegativeButton(android.R.string.cancel, null)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The text is passed exactly as typed; no trimming or empty
                                    // check happens here.
                                    String value = editText.getText().toString();
                                    // The setting decides whether the edit is accepted; a false
                                    // return leaves the row showing its previous text.
                                    if (setting.onChangeValue(context, value)) {
                                        valueView.setText(value);
                                    }
                                }
                            })
                            .show();
                }
            });
            layout.addView(button);
            return layout;
        }

        public interface ISettingEdit {

            String defaultValue();

            String showTitle();

            String editDialogTitleShow();

            String rightButtonShow();

            /**
             * 输入了新值，返回是否接受
             */
            boolean onChangeValue(Context context, String value);
        }

        /**
         * 只需给出标题，其余用默认
         */
        public abstract static class ISettingEditAdapter implements ISettingEdit {

            /**
             * These defaults let a subclass implement only showTitle.
             */
            @Override
            public String defaultValue() {
                // Shows an empty value until a subclass overrides it.
                return "";
            }

            @Override
            public String editDialogTitleShow() {
                // The dialog title reuses the row title.
                return showTitle();
            }

            @Override
            public String rightButtonShow() {
                return "修改";
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                // Rejects every edit by default, so rows built on this adapter keep their shown
                // value unless this method is overridden.
                return false;
            }
        }

        /**
         * 值与文案由构造参数给出
         */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {

            /**
             * Fixed at construction, and defaultValue keeps returning it after an accepted edit,
             * so the next dialog reopens with this original text.
             */
            private final String defaultValue;
            private final String title;
            private final String editDialogTitle;
            private final String rightButton;

            /**
             * Any argument may be null; TextView.setText treats null as empty text.
             */
            public JumpTestISettingEdit(String defaultValue, String title, String editDialogTitle, String rightButton) {
                this.defaultValue = defaultValue;
                this.title = title;
                this.editDialogTitle = editDialogTitle;
                this.rightButton = rightButton;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String showTitle() {
                return title;
            }

            @Override
            public String editDialogTitleShow() {
                return editDialogTitle;
            }

            @Override
            public String rightButtonShow() {
                return rightButton;
            }
        }
    }
}
