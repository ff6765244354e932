/*
 * Holds one video of the list together with its answers, and carries both across Parcels.
 * VideoShowBean writes its fields in a fixed order, with its nested AnswerVo list through
 * writeTypedList. The Parcel constructors read them back in that same order, so a field added or
 * moved must change both sides together. The nullable hasAd is packed into one byte that has a
 * third value for null, and each AnswerVo boolean takes one byte.
 */
package com.syvetor.drama.video;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

/**
 * One video of the review-mode video list (NextGroupResp's exams, kept as JSON between launches): its exam id, type
 * (1: a video with answers), play url, whether it carries an ad, its answers and whether one was given.
 */
@Keep
public class VideoShowBean implements Parcelable {

    private int examId;
    private int type;
    private String playUrl;
    /**
     * A Boolean rather than boolean so it can be absent; the Parcel code keeps that null apart
     * from false.
     */
    private Boolean hasAd;
    private boolean alreadyAnswer;
    /**
     * May be null: writeTypedList writes a null list as length -1, and createTypedArrayList reads
     * that back as null.
     */
    private List<AnswerVo> answerVos;

    public int getExamId() {
        return examId;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public Boolean getHasAd() {
        return hasAd;
    }

    public void setHasAd(Boolean hasAd) {
        this.hasAd = hasAd;
    }

    public boolean isAlreadyAnswer() {
        return alreadyAnswer;
    }

    public void setAlreadyAnswer(boolean alreadyAnswer) {
        this.alreadyAnswer = alreadyAnswer;
    }

    public List<AnswerVo> getAnswerVos() {
        return answerVos;
    }

    public void setAnswerVos(List<AnswerVo> answerVos) {
        this.answerVos = answerVos;
    }

    /** One answer of a video: its text, whether it is the right one, whether the user chose it. */
    @Keep
    public static class AnswerVo implements Parcelable {
        private String content;
        private boolean correct;
        private boolean selected;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isCorrect() {
            return correct;
        }

        public void setCorrect(boolean correct) {
            this.correct = correct;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Only sets this answer's flag; the video's other answers keep theirs.
         */
        public void select() {
            selected = true;
        }

        public AnswerVo() {
        }

        /**
         * Reads in the order writeToParcel writes: content, then correct and selected as one byte
         * each, nonzero meaning true.
         */
        protected AnswerVo(Parcel in) {
            content = in.readString();
            correct = in.readByte() != 0;
            selected = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
            dest.writeByte((byte) (correct ? 1 : 0));
            dest.writeByte((byte) (selected ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcelable creator that createTypedArrayList uses to rebuild each answer of a
         * VideoShowBean.
         */
        public static final Creator<AnswerVo> CREATOR = new Creator<AnswerVo>() {
            @Override
            public AnswerVo createFromParcel(Parcel source) {
                return new AnswerVo(source);
            }

            @Override
            public AnswerVo[] newArray(int size) {
                return new AnswerVo[size];
            }
        };
    }

    public VideoShowBean() {
    }

    /**
     * Must read exactly in writeToParcel's order; one mismatch shifts every field after it.
     */
    protected VideoShowBean(Parcel in) {
        examId = in.readInt();
        type = in.readInt();
        playUrl = in.readString();
        byte ad = in.readByte();
        // Byte 2 comes back as null, 1 as true and any other value as false.
        hasAd = ad == 2 ? null : ad == 1;
        alreadyAnswer = in.readByte() != 0;
        answerVos = in.createTypedArrayList(AnswerVo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(examId);
        dest.writeInt(type);
        dest.writeString(playUrl);
        // Tri-state byte: for example, a bean with hasAd null writes 2 and is read back as null
        // rather than false.
        dest.writeByte((byte) (hasAd == null ? 2 : hasAd ? 1 : 0));
        dest.writeByte((byte) (alreadyAnswer ? 1 : 0));
        dest.writeTypedList(answerVos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoShowBean> CREATOR = new Creator<VideoShowBean>() {
        @Override
        public VideoShowBean createFromParcel(Parcel source) {
            return new VideoShowBean(source);
        }

        @Override
        public VideoShowBean[] newArray(int size) {
            return new VideoShowBean[size];
        }
    };
}
