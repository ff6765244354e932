package com.talratra.guang.content.base.model;

/** Content page type named in a content configuration (its {@code type} field). */
public enum ContentConfigType {
    INFO("info"),
    HOT_SEARCH("hot_search");

    private final String type;

    ContentConfigType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
