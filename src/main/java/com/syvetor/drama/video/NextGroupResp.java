/*
 * Holds one server response for the next group of exam items: a time value, an encrypted payload
 * string, a count and the VideoShowBean list that fastjson fills from the JSON key exams. It is
 * Parcelable so it can pass between Android components. writeToParcel, readFromParcel and the
 * Parcel constructor all use one field order.
 */
package com.syvetor.drama.video;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import unnamed.StringDecoder;

@Keep
public class NextGroupResp implements Parcelable {

    private long currTime;
    private String encryptedData;
    private int examNum;
    /**
     * The JSON key is exams, not the Java field name; if the key differs, the list stays null
     * after parsing.
     */
    @JSONField(name = "exams")
    private List<VideoShowBean> videoExamVos;

    public long getCurrTime() {
        return currTime;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    public int getExamNum() {
        return examNum;
    }

    public List<VideoShowBean> getVideoExamVos() {
        return videoExamVos;
    }

    public void setCurrTime(long currTime) {
        this.currTime = currTime;
    }

    public void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public void setExamNum(int examNum) {
        this.examNum = examNum;
    }

    public void setVideoExamVos(List<VideoShowBean> videoExamVos) {
        this.videoExamVos = videoExamVos;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte []{},
                new byte []{}) + currTime +
                StringDecoder.decode(new byte []{}, new byte []{}) +
                encryptedData + '\'' +
                StringDecoder.decode(new byte []{}, new byte []{}) +
                examNum +
                StringDecoder.decode(new byte []{}, new byte []{}) +
                videoExamVos +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order long, string, int, typed list is the format; readFromParcel and the Parcel
        // constructor must read in exactly this order, or every later field gets shifted data.
        dest.writeLong(this.currTime);
        dest.writeString(this.encryptedData);
        dest.writeInt(this.examNum);
        // A null list is written with length -1 and comes back as null from createTypedArrayList.
        dest.writeTypedList(this.videoExamVos);
    }

    /**
     * Fills an existing instance with the same reads as the Parcel constructor, so both must
     * change together.
     */
    public void readFromParcel(Parcel source) {
        this.currTime = source.readLong();
        this.encryptedData = source.readString();
        this.examNum = source.readInt();
        this.videoExamVos = source.createTypedArrayList(VideoShowBean.CREATOR);
    }

    public NextGroupResp() {
    }

    public NextGroupResp(Parcel in) {
        this.currTime = in.readLong();
        this.encryptedData = in.readString();
        this.examNum = in.readInt();
        this.videoExamVos = in.createTypedArrayList(VideoShowBean.CREATOR);
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling.
     */
    public static final Creator<NextGroupResp> CREATOR = new Creator<NextGroupResp>() {
        @Override
        public NextGroupResp createFromParcel(Parcel source) {
            return new NextGroupResp(source);
        }

        @Override
        public NextGroupResp[] newArray(int size) {
            return new NextGroupResp[size];
        }
    };
}
