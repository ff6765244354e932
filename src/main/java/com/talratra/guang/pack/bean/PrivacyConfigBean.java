package com.talratra.guang.pack.bean;

/** One entry of the privacy configuration file in the assets: a category as asked for, the name it is shown
 *  under, and its text. */
public class PrivacyConfigBean {
    public String categoryIn;
    public String categoryOut;
    public String content;
}
