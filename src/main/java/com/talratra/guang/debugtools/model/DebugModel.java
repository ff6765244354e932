package com.talratra.guang.debugtools.model;

import android.content.Context;

import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/** One group of the debug menu: a title, its items, and optionally an action run when the group is opened. */
public class DebugModel {
    private final Context context;
    private final String title;
    private final Runnable onOpen;
    private final List<DebugModelItem> items = new ArrayList<>();

    private DebugModel(Context context, String title, Runnable onOpen) {
        this.context = context;
        this.title = title;
        this.onOpen = onOpen;
    }

    public static DebugModel newDebugModel(Context context, String title) {
        return new DebugModel(context, title, null);
    }

    public static DebugModel newDebugModel(Context context, String title, Runnable onOpen) {
        return new DebugModel(context, title, onOpen);
    }

    public DebugModel appendItem(DebugModelItem item) {
        if (item != null) {
            items.add(item);
        }
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getTitle() {
        return title;
    }

    public List<DebugModelItem> getItems() {
        return items;
    }

    /** Opens the group: runs its action, if it has one. */
    public void open() {
        if (onOpen != null) {
            onOpen.run();
        }
    }
}
