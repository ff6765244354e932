/*
 * Stand-in for the Kuaishou tube (short drama) API of com.kwad.sdk, which can't be had here:
 * one drama ("tube") as the tube page lists it.
 */
package com.kwad.sdk.api.tube;

public class KSTubeChannelData {
    private long authorId;
    private String authorName;
    private long tubeId;
    private String tubeName;
    private int totalEpisodeCount;
    private long playCount;
    private String coverUrl;
    private boolean finished;
    private int freeEpisodeCount;
    private int unlockEpisodeCount;

    public long getAuthorId() {
        return authorId;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public long getTubeId() {
        return tubeId;
    }

    public void setTubeId(long tubeId) {
        this.tubeId = tubeId;
    }

    public String getTubeName() {
        return tubeName;
    }

    public void setTubeName(String tubeName) {
        this.tubeName = tubeName;
    }

    public int getTotalEpisodeCount() {
        return totalEpisodeCount;
    }

    public void setTotalEpisodeCount(int totalEpisodeCount) {
        this.totalEpisodeCount = totalEpisodeCount;
    }

    public long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int getFreeEpisodeCount() {
        return freeEpisodeCount;
    }

    public void setFreeEpisodeCount(int freeEpisodeCount) {
        this.freeEpisodeCount = freeEpisodeCount;
    }

    public int getUnlockEpisodeCount() {
        return unlockEpisodeCount;
    }

    public void setUnlockEpisodeCount(int unlockEpisodeCount) {
        this.unlockEpisodeCount = unlockEpisodeCount;
    }

    /** A copy of this tube's facts (for an episode's data). */
    public void copyTo(KSTubeChannelData other) {
        other.authorId = authorId;
        other.authorName = authorName;
        other.tubeId = tubeId;
        other.tubeName = tubeName;
        other.totalEpisodeCount = totalEpisodeCount;
        other.playCount = playCount;
        other.coverUrl = coverUrl;
        other.finished = finished;
        other.freeEpisodeCount = freeEpisodeCount;
        other.unlockEpisodeCount = unlockEpisodeCount;
    }
}
