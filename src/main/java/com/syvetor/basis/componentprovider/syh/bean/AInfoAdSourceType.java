package com.syvetor.basis.componentprovider.syh.bean;

/** Kind of ad an AdInfo reports to the app side (same kinds as the ad core's AdSourceType). */
public enum AInfoAdSourceType {
    ERROR, OTHER, SPLASH, BANNER, INTERACTION, FEED, FULL_VIDEO, REWARD_VIDEO, NOTIFICATION
}
