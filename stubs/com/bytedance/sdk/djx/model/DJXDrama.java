/*
 * Stand-in for the drama content SDK (com.bytedance.sdk.djx), which can't be had here:
 * one drama of the catalogue that stubs/ ships (catalogue.json), at one episode (index, 1-based).
 */
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    public String title;
    public String coverImage;
    public int status;
    public int total;
    public int index = 1;
    public String type;
    public String desc;
    public String scriptName;
    public String scriptAuthor;

    /** A copy of this drama at another episode. */
    public DJXDrama atIndex(int episode) {
        DJXDrama copy = new DJXDrama();
        copy.id = id;
        copy.title = title;
        copy.coverImage = coverImage;
        copy.status = status;
        copy.total = total;
        copy.index = episode;
        copy.type = type;
        copy.desc = desc;
        copy.scriptName = scriptName;
        copy.scriptAuthor = scriptAuthor;
        return copy;
    }

    @Override
    public String toString() {
        return "DJXDrama{" + id + ", " + title + ", " + index + "/" + total + "}";
    }
}
