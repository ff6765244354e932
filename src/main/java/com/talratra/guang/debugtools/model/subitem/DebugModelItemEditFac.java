/*
 * Makes text-entry items whose ISettingEdit gives the starting value, dialog title, button text
 * and the handler for new input. JumpTestISettingEdit fixes all but the handler from its
 * constructor, and createJumpTest turns one into an item through the inherited create method.
 */
package com.talratra.guang.debugtools.model.subitem;

import android.content.Context;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

import unnamed.DebugModelItemFactory;

/** Makes text-entry items. */
public class DebugModelItemEditFac extends DebugModelItemFactory<DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit> {

    @Override
    public DebugModelItem<DebugModelItemEdit.ISettingEdit> createModelItem(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit();
    }

    /** A text-entry item that shows a code (the device's jump-test code). */
    public static DebugModelItem createJumpTest(DebugModelItemEdit.JumpTestISettingEdit setting) {
        // Uses a fresh factory per call; the result comes back as the raw DebugModelItem type.
        return new DebugModelItemEditFac().create(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem<DebugModelItemEdit.ISettingEdit> {
        public interface ISettingEdit extends IDebugModelItemSetting {
            /**
             * Text the entry starts from.
             */
            String defaultValue();

            String editDialogTitleShow();

            /** Returns whether the value was taken. */
            boolean onChangeValue(Context context, String newValue);

            String rightButtonShow();
        }

        /** Edit setting for the jump test: shows the given code as its value. */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String code;
            private final String title;
            private final String dialogTitle;
            private final String buttonText;

            /**
             * Arguments map one-to-one: code to defaultValue, title to showTitle, dialogTitle to
             * editDialogTitleShow, buttonText to rightButtonShow; onChangeValue is left to
             * subclasses.
             */
            public JumpTestISettingEdit(String code, String title, String dialogTitle, String buttonText) {
                this.code = code;
                this.title = title;
                this.dialogTitle = dialogTitle;
                this.buttonText = buttonText;
            }

            @Override
            public String defaultValue() {
                // Always the constructor's code, whatever was entered before.
                return code;
            }

            @Override
            public String editDialogTitleShow() {
                return dialogTitle;
            }

            @Override
            public String rightButtonShow() {
                return buttonText;
            }

            @Override
            public String showTitle() {
                return title;
            }
        }
    }
}
