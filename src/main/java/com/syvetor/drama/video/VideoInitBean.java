/*
 * Carries start-up settings for the video answer screen: answer layout size and spacing, ad start
 * positions, intervals and ids, icon URL strings, several flags and a game type that can be null.
 * ListVideoAdapter reads the draw ids, draw start, draw interval and answerBottom from it once, in
 * its constructor. Parcelable support writes all 22 fields in one fixed order, and the Parcel
 * constructor and readFromParcel read them back in that same order. Any field that is added,
 * removed or moved must be changed in all three places.
 */
package com.syvetor.drama.video;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StringDecoder;

/**
 * Plain mutable holder: each of the 22 fields has a getter and a setter, no value is checked, and
 * a new instance holds zeros, false and null.
 */
public class VideoInitBean implements Parcelable {

    public static final int AD_BOX_TYPE_1 = 1;
    public static final int AD_BOX_TYPE_2 = 2;
    public static final int AD_DRAW_TYPE_1 = 1;
    public static final int AD_DRAW_TYPE_2 = 2;
    /**
     * Box and draw ad types both number from 1, leaving 0 to stand for no ad.
     */
    public static final int AD_TYPE_NONE = 0;


    private boolean active;
    private int activeType;

    private boolean showAnswerTips; //答题时，有无提示
    private int answerHeight; //答题布局高度
    private boolean newly;
    private boolean saveList;
    private int correctTotal;
    private int adVideoStart;
    private int adVideoInterval; //每隔N个视频，视频广告
    /**
     * Handed to ListVideoAdapter unchanged; nothing here checks that the start or interval is
     * positive.
     */
    private int adDrawStart; //信息流广告start广告第一次展示的位置
    private int adDrawInterval; //信息流广告间隔， 广告位间隔
    private int answerInterval; //答题间隔
    private int adDrawId1; //信息流广告1
    private int adDrawId2; //信息流广告2

    private String adIconUrl; //视频广告icon
    private String adBoxIconUrl; //开宝箱广告icon
    /**
     * The default 0 leaves the answer layout of a video item as inflated, because the adapter
     * skips setAnswerLayoutBottom for 0.
     */
    private int answerBottom; //答题距离底部

    private boolean canSkipReward;
    /**
     * Boxed so it can be null when unset; unboxing getGameType into an int while it is null throws
     * NullPointerException.
     */
    private Integer gameType; //游戏类型

    private int adVideoIntervalTime; //视频广告展示时间

    private int adBoxStart; //宝箱收取 视频广告第几次

    private int adBoxInterval;


    /**
     * Leaves every field at its default for setters or a JSON parser to fill.
     */
    public VideoInitBean() {
    }

    public int getAnswerInterval() {
        return answerInterval;
    }

    public void setAdBoxStart(int adBoxStart) {
        this.adBoxStart = adBoxStart;
    }

    public int getAdVideoInterval() {
        return adVideoInterval;
    }

    public void setAdBoxInterval(int adBoxInterval) {
        this.adBoxInterval = adBoxInterval;
    }

    public void setAdVideoInterval(int adVideoInterval) {
        this.adVideoInterval = adVideoInterval;
    }

    public boolean isSaveList() {
        return saveList;
    }

    public void setAdDrawId1(int adDrawId1) {
        this.adDrawId1 = adDrawId1;
    }

    public void setActiveType(int activeType) {
        this.activeType = activeType;
    }

    public int getAnswerHeight() {
        return answerHeight;
    }

    public void setCanSkipReward(boolean canSkipReward) {
        this.canSkipReward = canSkipReward;
    }

    public void setGameType(Integer gameType) {
        this.gameType = gameType;
    }

    public void setAnswerBottom(int answerBottom) {
        this.answerBottom = answerBottom;
    }

    public int getAdVideoIntervalTime() {
        return adVideoIntervalTime;
    }

    public void setShowAnswerTips(boolean showAnswerTips) {
        this.showAnswerTips = showAnswerTips;
    }

    public int getAdDrawId1() {
        return adDrawId1;
    }

    public void setAdVideoStart(int adVideoStart) {
        this.adVideoStart = adVideoStart;
    }

    public void setSaveList(boolean saveList) {
        this.saveList = saveList;
    }

    public void setCorrectTotal(int correctTotal) {
        this.correctTotal = correctTotal;
    }

    public void setAdDrawId2(int adDrawId2) {
        this.adDrawId2 = adDrawId2;
    }

    public void setAdBoxIconUrl(String adBoxIconUrl) {
        this.adBoxIconUrl = adBoxIconUrl;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Same reads in the same order as the Parcel constructor, but into an existing instance; both
     * copies must stay identical to writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        // Each boolean travels as one byte, and any non-zero byte reads as true, matching the 1 or
        // 0 that writeToParcel stores.
        this.active = source.readByte() != 0;
        this.activeType = source.readInt();
        this.showAnswerTips = source.readByte() != 0;
        this.answerHeight = source.readInt();
        this.newly = source.readByte() != 0;
        this.saveList = source.readByte() != 0;
        this.correctTotal = source.readInt();
        this.adVideoStart = source.readInt();
        this.adVideoInterval = source.readInt();
        this.adDrawStart = source.readInt();
        this.adDrawInterval = source.readInt();
        this.answerInterval = source.readInt();
        this.adDrawId1 = source.readInt();
        this.adDrawId2 = source.readInt();
        this.adIconUrl = source.readString();
        this.adBoxIconUrl = source.readString();
        this.answerBottom = source.readInt();
        this.canSkipReward = source.readByte() != 0;
        // readValue pairs with writeValue and needs a class loader argument to rebuild the boxed
        // value.
        this.gameType = (Integer) source.readValue(Integer.class.getClassLoader());
        this.adVideoIntervalTime = source.readInt();
        this.adBoxStart = source.readInt();
        this.adBoxInterval = source.readInt();
    }

    public void setAdIconUrl(String adIconUrl) {
        this.adIconUrl = adIconUrl;
    }

    public void setAnswerHeight(int answerHeight) {
        this.answerHeight = answerHeight;
    }

    public int getCorrectTotal() {
        return correctTotal;
    }

    public String getAdBoxIconUrl() {
        return adBoxIconUrl;
    }

    public int getAdDrawId2() {
        return adDrawId2;
    }

    public int getAnswerBottom() {
        return answerBottom;
    }

    public int getAdBoxStart() {
        return adBoxStart;
    }

    public void setAdDrawInterval(int adDrawInterval) {
        this.adDrawInterval = adDrawInterval;
    }

    public void setAdDrawStart(int adDrawStart) {
        this.adDrawStart = adDrawStart;
    }

    public boolean isShowAnswerTips() {
        return showAnswerTips;
    }

    public int getAdVideoStart() {
        return adVideoStart;
    }

    public boolean isNewly() {
        return newly;
    }

    public String getAdIconUrl() {
        return adIconUrl;
    }

    public Integer getGameType() {
        return gameType;
    }

    public int getAdBoxInterval() {
        return adBoxInterval;
    }

    public void setAnswerInterval(int answerInterval) {
        this.answerInterval = answerInterval;
    }

    public int getAdDrawStart() {
        return adDrawStart;
    }

    public int getActiveType() {
        return activeType;
    }

    public void setNewly(boolean newly) {
        this.newly = newly;
    }

    public boolean isActive() {
        return active;
    }

    public void setAdVideoIntervalTime(int adVideoIntervalTime) {
        this.adVideoIntervalTime = adVideoIntervalTime;
    }

    public int getAdDrawInterval() {
        return adDrawInterval;
    }

    public boolean isCanSkipReward() {
        return canSkipReward;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte []{},
                new byte []{}) + active +
                StringDecoder.decode(new byte []{}, new byte []{}) +
                activeType +
                StringDecoder.decode(new byte []{}, new byte []{}) +
                showAnswerTips +
                StringDecoder.decode(new byte []{}, new byte []{}) +
                answerHeight +
                StringDecoder.decode(new byte []{}, new byte []{}) +
                newly +
                StringDecoder.decode(new byte []{}, new byte []{}) +
                saveList +
                StringDecoder.decode(new byte []{}, new byte []{}) +
                correctTotal +
                StringDecoder.decode(new byte []{}, new byte []{}) +
                adVideoStart +
                StringDecoder.decode(new byte []{}, new byte []{}) +
                adVideoInterval +
                StringDecoder.decode(new byte []{}, new byte []{}) +
                adDrawStart +
                StringDecoder.decode(new byte []{}, new byte []{}) +
                adDrawInterval +
                StringDecoder.decode(new byte []{}, new byte []{}) +
                answerInterval +
                StringDecoder.decode(new byte []{}, new byte []{}) +
                adDrawId1 +
                StringDecoder.decode(new byte []{}, new byte []{}) +
                adDrawId2 +
                StringDecoder.decode(new byte []{}, new byte []{}) +
                adIconUrl + '\'' +
                StringDecoder.decode(new byte []{}, new byte []{}) +
                adBoxIconUrl + '\'' +
                StringDecoder.decode(new byte []{}, new byte []{}) +
                answerBottom +
                StringDecoder.decode(new byte []{}, new byte []{}) +
                gameType +
                StringDecoder.decode(new byte []{}, new byte []{}) +
                adVideoIntervalTime +
                StringDecoder.decode(new byte []{}, new byte []{}) +
                adBoxStart +
                StringDecoder.decode(new byte []{}, new byte []{}) +
                adBoxInterval +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the format: byte, int, byte, int, byte, byte, eight ints, two strings,
        // int, byte, a tagged value, then three ints. Example: swapping the adDrawId1 and
        // adDrawId2 writes without swapping the reads brings each back holding the other's value.
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeInt(this.activeType);
        dest.writeByte(this.showAnswerTips ? (byte) 1 : (byte) 0);
        dest.writeInt(this.answerHeight);
        dest.writeByte(this.newly ? (byte) 1 : (byte) 0);
        dest.writeByte(this.saveList ? (byte) 1 : (byte) 0);
        dest.writeInt(this.correctTotal);
        dest.writeInt(this.adVideoStart);
        dest.writeInt(this.adVideoInterval);
        dest.writeInt(this.adDrawStart);
        dest.writeInt(this.adDrawInterval);
        dest.writeInt(this.answerInterval);
        dest.writeInt(this.adDrawId1);
        dest.writeInt(this.adDrawId2);
        // writeString accepts null, so an unset icon URL comes back as null.
        dest.writeString(this.adIconUrl);
        dest.writeString(this.adBoxIconUrl);
        dest.writeInt(this.answerBottom);
        dest.writeByte(this.canSkipReward ? (byte) 1 : (byte) 0);
        // writeValue stores a type tag before the value, so a null gameType comes back as null
        // rather than 0.
        dest.writeValue(this.gameType);
        dest.writeInt(this.adVideoIntervalTime);
        dest.writeInt(this.adBoxStart);
        dest.writeInt(this.adBoxInterval);
    }

    /**
     * Used by CREATOR; any mismatch with the writeToParcel order shifts every field read after it.
     */
    public VideoInitBean(Parcel in) {
        this.active = in.readByte() != 0;
        this.activeType = in.readInt();
        this.showAnswerTips = in.readByte() != 0;
        this.answerHeight = in.readInt();
        this.newly = in.readByte() != 0;
        this.saveList = in.readByte() != 0;
        this.correctTotal = in.readInt();
        this.adVideoStart = in.readInt();
        this.adVideoInterval = in.readInt();
        this.adDrawStart = in.readInt();
        this.adDrawInterval = in.readInt();
        this.answerInterval = in.readInt();
        this.adDrawId1 = in.readInt();
        this.adDrawId2 = in.readInt();
        this.adIconUrl = in.readString();
        this.adBoxIconUrl = in.readString();
        this.answerBottom = in.readInt();
        this.canSkipReward = in.readByte() != 0;
        this.gameType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.adVideoIntervalTime = in.readInt();
        this.adBoxStart = in.readInt();
        this.adBoxInterval = in.readInt();
    }

    /**
     * Android finds this public static field by the name CREATOR when rebuilding instances from a
     * Parcel.
     */
    public static final Creator<VideoInitBean> CREATOR = new Creator<VideoInitBean>() {
        @Override
        public VideoInitBean createFromParcel(Parcel source) {
            return new VideoInitBean(source);
        }

        @Override
        public VideoInitBean[] newArray(int size) {
            // Returns an array of nulls for the Parcel code to fill.
            return new VideoInitBean[size];
        }
    };
}
