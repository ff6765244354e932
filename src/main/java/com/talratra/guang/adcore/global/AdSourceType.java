/*
 * Lists ad placement kinds, such as splash, banner, feed and reward video, plus ERROR and OTHER.
 */
package com.talratra.guang.adcore.global;

public enum AdSourceType {
    ERROR, OTHER, SPLASH, BANNER, INTERACTION, FEED, FULL_VIDEO, REWARD_VIDEO, NOTIFICATION
}
