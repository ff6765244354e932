/*
 * Builds a plain button item for a MISettingButton, whose setting supplies the fixed title and,
 * through its abstract onClick, what a press does.
 */
package com.talratra.guang.debugtools.model.subitem;

import android.content.Context;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

import unnamed.DebugModelItemFactory;

/** Makes button items. */
public class DebugModelItemButtonFac extends DebugModelItemFactory<DebugModelItemButtonFac.MISettingButton> {

    @Override
    public DebugModelItem<MISettingButton> createModelItem(MISettingButton setting) {
        // DebugModelItemButton adds nothing to DebugModelItem; this method does not store the
        // setting.
        return new DebugModelItemButton();
    }

    public static class DebugModelItemButton extends DebugModelItem<MISettingButton> {
    }

    /** A button with a fixed title. */
    public abstract static class MISettingButton implements IDebugModelItemSetting {
        private final String title;

        public MISettingButton(String title) {
            this.title = title;
        }

        @Override
        public String showTitle() {
            return title;
        }

        /**
         * Each concrete button supplies its own action and gets a Context for it.
         */
        public abstract void onClick(Context context);
    }
}
