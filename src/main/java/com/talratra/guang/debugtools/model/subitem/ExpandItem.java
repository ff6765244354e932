package com.talratra.guang.debugtools.model.subitem;

/** One choice in an expandable debug list. */
public class ExpandItem {
}
