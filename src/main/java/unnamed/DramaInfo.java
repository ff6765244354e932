/*
 * Holds one drama entry parsed by fastjson, combining one of three nested source objects with
 * watch progress, unlock state and a per-episode list. Accessors such as getTitle, getCoverUrl and
 * getLastViewNo read the first non-null source in the order gzdpDrama, gzKsDrama, gzZpDrama, and
 * never consult sourceType. copyDrama branches on sourceType to copy the source object, carries
 * over progress fields, rebuilds the episode list and recomputes the finished counters from it.
 * Episode positions are 1-based throughout.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class DramaInfo {
    /**
     * 作品信息
     */
    @JSONField(name = "gzdpDrama")
    public DramaInfo2 gzdpDrama;
    @JSONField(name = "gzZPDrama")
    public UserProfile.AppConfig.TopDrama gzZpDrama;
    @JSONField(name = "gzKSDrama")
    public GzKsDrama gzKsDrama;

    /**
     * When zero, copyDrama replaces it with hashToId of the copied title, so a given title always
     * yields the same value.
     */
    @JSONField(name = "heatNum")
    public long heatNum;

    @JSONField(name = "heatType")
    public int heatType;

    /**最后观看的集数**/
    @JSONField(name = "lastViewNo")
    public int lastViewNo;

    /**最后观看的时间**/
    @JSONField(name = "lastViewTime")
    public String lastViewTime;

    /**
     * copyDrama assigns this list by reference, as it does finishEpisodes, so a copy and its
     * source share both lists.
     */
    @JSONField(name = "unLockEpisodes")
    public List<String> unlockEpisodes;

    @JSONField(name = "finishEpisodes")
    public List<String> finishEpisodes;

    /**作品已解锁至第几集**/
    @JSONField(name = "indexUnlock")
    public int indexUnlock;
    // set to 1 by the play screen once the drama is unlocked by watching it to the end
    public int unlockStatus;

    /**
     * 已看完的集数
     */
    @JSONField(name = "isFinishedNum")
    public int finishedNum;
    /**
     * 已看完的最大集数索引
     */
    @JSONField(name = "isFinishedMaxNum")
    public int maxFinishedNum;

    /**
     * Element i is treated as episode i+1: getEpisodeByIndex and isEpisodeLocked index by
     * position, not by episodeIndex.
     */
    @JSONField(name = "episode")
    public List<Episode> episodes;

    /**
     * dramaSourceType :
     * 数据源类型
     * 1: gzdpDrama
     * 2: gzKSDrama
     * 3: gzZPDrama
     */
    @JSONField(name = "dramaSourceType")
    public int sourceType = 1;

    @JSONField(name = "viewOrder")
    public int viewOrder;

    /**
     * Defaults to -1 when the JSON lacks the key; copyDrama carries it over unchanged.
     */
    @JSONField(name = "receiveFinishAwardNo")
    public int receivedAwardNo = -1;

    @JSONField(name ="gzType")
    public int gzType;

    /** The red packet a drama pays, as the list shows it (times the user's rate). */
    @JSONField(name = "redpacketPrice")
    public double redpacketPrice;

    /**
     * Not serialized, like extraTag and note; copyDrama leaves all three, and unlockStatus, at
     * their defaults.
     */
    @JSONField(serialize = false)
    public Integer sortIndex;

    @JSONField(serialize = false)
    public String extraTag;

    @JSONField(serialize = false)
    public String note;

    /**
     * Takes the absolute value and the remainder by 10000; for example -123456 becomes 123456 %
     * 10000 = 3456.
     */
    public static long hashToId(int id) {
        return Math.abs(id) % 10000;
    }

    /**
     * Returns gzdpDrama.status, or 0 when gzdpDrama is null; it reads neither the finishedNum
     * field nor the episode list.
     */
    public int getFinishedNum() {
        int finishedNum = 0;
        if (gzdpDrama != null) {
            finishedNum = gzdpDrama.status;
        }
        return finishedNum;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + gzdpDrama
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + heatNum
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastViewNo
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastViewTime + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + unlockEpisodes
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + indexUnlock
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + episodes
                + "}";
    }

    /**
     * sourceType picks which source object is copied: type 2 shares the same gzKsDrama reference,
     * and any value other than 1, 2 or 3 copies none.
     */
    public static DramaInfo copyDrama(DramaInfo drama) {
        DramaInfo newDrama = new DramaInfo();
        // Only types 1 and 3 set inputWord, from the copied title or dramaName; it feeds the
        // fallback heatNum below.
        String inputWord = "";
        if (drama.sourceType == 1) {
            newDrama.gzdpDrama = DramaInfo2.copy(drama.gzdpDrama);
            inputWord = newDrama.getTitle();
        } else if (drama.sourceType == 3) {
            newDrama.gzZpDrama = UserProfile.AppConfig.TopDrama.copy(drama.gzZpDrama);
            inputWord = newDrama.gzZpDrama.dramaName;
        } else if (drama.sourceType == 2) {
            newDrama.gzKsDrama = drama.gzKsDrama;
        }

        if (drama.heatNum == 0L) {
            newDrama.heatNum = hashToId(inputWord.hashCode());
        } else {
            newDrama.heatNum = drama.heatNum;
        }

        newDrama.heatType = drama.heatType;
        newDrama.lastViewNo = drama.lastViewNo;
        newDrama.lastViewTime = drama.lastViewTime;
        newDrama.unlockEpisodes = drama.unlockEpisodes;
        newDrama.finishEpisodes = drama.finishEpisodes;
        newDrama.indexUnlock = drama.indexUnlock;
        newDrama.gzType = drama.gzType;
        newDrama.redpacketPrice = drama.redpacketPrice;
        newDrama.receivedAwardNo = drama.receivedAwardNo;
        // Each episode is copied with copyEpisode, so lock and finish flags on the copy change
        // independently; a null list stays null.
        if (drama.episodes != null) {
            List<Episode> epList = new ArrayList<>();
            for (Episode episode : drama.episodes) {
                epList.add(Episode.copyEpisode(episode));
            }
            newDrama.episodes = epList;
        }
        // These counters are recomputed from the copied episodes, not copied, so they match the
        // list; with no episodes both become 0.
        newDrama.finishedNum = newDrama.countFinishedEpisodes();
        newDrama.maxFinishedNum = newDrama.getMaxFinishedIndex();
        newDrama.viewOrder = drama.viewOrder;
        newDrama.sourceType = drama.sourceType;
        return newDrama;
    }

    public int countUnlockedEpisodes() {
        int unlockedCount = 0;
        if (episodes != null) {
            for (Episode episode : episodes) {
                if (!episode.locked) {
                    unlockedCount++;
                }
            }
        }
        return unlockedCount;
    }

    /**
     * Writes into every present source that has a current-episode field; gzKsDrama is not touched,
     * so getLastViewNo for a Ks-only drama keeps its own episodeNumber.
     */
    public void setCurrentNo(int no) {
        if (gzdpDrama != null) {
            gzdpDrama.currentEpisode = no;
        }
        if (gzZpDrama != null) {
            gzZpDrama.current = no;
        }
    }

    /**
     * Takes a 1-based index and returns null when the list is null or the index is outside
     * 1..size; index 1 returns element 0, index 0 returns null.
     */
    public Episode getEpisodeByIndex(int index) {
        if (episodes != null && index - 1 >= 0 && episodes.size() > index - 1) {
            return episodes.get(index - 1);
        }
        return null;
    }

    /**
     * Returns the total episode count of the first non-null source, or 0 if none is set; the Ks
     * branch needs gzKsDrama.episode to be non-null.
     */
    public int getMaxFinishedNum() {
        int dramaNum = 0;
        if (gzdpDrama != null) {
            dramaNum = gzdpDrama.total;
        } else if (gzKsDrama != null) {
            dramaNum = gzKsDrama.episode.totalEpisodeCount;
        } else if (gzZpDrama != null) {
            dramaNum = gzZpDrama.maxEpisodeNo;
        }
        return dramaNum;
    }

    /**
     * The first two branches also require the field itself to be non-null, so a null description
     * falls through to the Ks cover; for gzZpDrama an empty desc falls back to dramaName.
     */
    public String getImageUrl() {
        String image = "";
        if (gzdpDrama != null && gzdpDrama.description != null) {
            image = gzdpDrama.description;
        } else if (gzKsDrama != null && gzKsDrama.episode != null && gzKsDrama.episode.coverUrl != null) {
            image = gzKsDrama.episode.coverUrl;
        } else if (gzZpDrama != null) {
            if (TextUtils.isEmpty(gzZpDrama.desc)) {
                image = gzZpDrama.dramaName;
            } else {
                image =  gzZpDrama.desc;
            }
        }
        return image;
    }

    /**
     * Numeric ids are converted with String.valueOf; gzZpDrama's id is already a string, and with
     * no source a decoded constant is returned.
     */
    public String getIdText() {
        String dramaId;
        if (gzdpDrama != null) {
            dramaId = String.valueOf(gzdpDrama.dramaId);
        } else if (gzKsDrama != null) {
            dramaId = String.valueOf(gzKsDrama.episode.tubeId);
        } else if (gzZpDrama != null) {
            dramaId = gzZpDrama.dramaId;
        } else {
            dramaId = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return dramaId;
    }

    /**
     * gzKsDrama has no branch here, so a Ks-only drama returns the empty string.
     */
    public String getSubtitle() {
        String subtitle = "";
        if (gzdpDrama != null) {
            subtitle = gzdpDrama.type;
        } else if (gzZpDrama != null) {
            subtitle = gzZpDrama.typeName;
        }
        return subtitle;
    }

    /**
     * Reads the current episode from the first non-null source, or 0; the lastViewNo field is
     * separate and not read here.
     */
    public int getLastViewNo() {
        int lastViewNo = 0;
        if (gzdpDrama != null) {
            lastViewNo = gzdpDrama.currentEpisode;
        } else if (gzKsDrama != null) {
            lastViewNo = gzKsDrama.episode.episodeNumber;
        } else if (gzZpDrama != null) {
            lastViewNo = gzZpDrama.current;
        }
        return lastViewNo;
    }

    /**
     * When episodes is non-null, episodeIndex must lie in 1..size or List.get throws
     * IndexOutOfBoundsException; a null list reports every episode unlocked.
     */
    public boolean isEpisodeLocked(int episodeIndex) {
        if (episodes != null) {
            return episodes.get(episodeIndex - 1).locked;
        } else {
            return false;
        }
    }

    /**
     * Scans the whole list, since it need not be sorted; for lock flags [false, false, true] at
     * indexes 1..3 the result is 2, and 0 when none is unlocked.
     */
    public int getMaxUnlockedIndex() {
        int maxIndex = 0;
        if (episodes != null) {
            for (Episode episode : episodes) {
                if (!episode.locked && episode.episodeIndex > maxIndex) {
                    maxIndex = episode.episodeIndex;
                }
            }
        }
        return maxIndex;
    }

    public String getTitle() {
        String title = "";
        if (gzdpDrama != null) {
            title = gzdpDrama.title;
        } else if (gzKsDrama != null) {
            title = gzKsDrama.episode.tubeName;
        } else if (gzZpDrama != null) {
            title = gzZpDrama.dramaName;
        }
        return title;
    }

    public int countFinishedEpisodes() {
        int finishedCount = 0;
        if (episodes != null) {
            for (Episode episode : episodes) {
                if (episode.finished) {
                    finishedCount++;
                }
            }
        }
        return finishedCount;
    }

    /**
     * Same null-checked fallback as getImageUrl, except gzZpDrama.coverUrl is returned even when
     * it is null.
     */
    public String getCoverUrl() {
        String coverUrl = "";
        if (gzdpDrama != null && gzdpDrama.coverImage != null) {
            coverUrl = gzdpDrama.coverImage;
        } else if (gzKsDrama != null && gzKsDrama.episode != null && gzKsDrama.episode.coverUrl != null) {
            coverUrl = gzKsDrama.episode.coverUrl;
        } else if (gzZpDrama != null) {
            coverUrl = gzZpDrama.coverUrl;
        }
        return coverUrl;
    }

    /**
     * For finished flags [true, false, true] at indexes 1..3 the result is 3; 0 when none is
     * finished.
     */
    public int getMaxFinishedIndex() {
        int maxIndex = 0;
        if (episodes != null) {
            for (Episode episode : episodes) {
                if (episode.finished && episode.episodeIndex > maxIndex) {
                    maxIndex = episode.episodeIndex;
                }
            }
        }
        return maxIndex;
    }

    /**
     * Sorts ascending by episodeIndex; both indexes must be non-null, since Integer.compareTo
     * dereferences them.
     */
    public static class Episode implements Comparable<Episode>{
        @Override
        public int compareTo(Episode another) {
            return episodeIndex.compareTo(another.episodeIndex);
        }
        /**
         * 剧集索引，从1开始
         */
        @JSONField(name = "episodeIndex")
        public Integer episodeIndex;

        /**
         * Mapped from isLock; a true value excludes the episode from countUnlockedEpisodes and
         * getMaxUnlockedIndex.
         */
        @JSONField(name = "isLock")
        public boolean locked;

        // 是否已看完
        @JSONField(name = "isFinished")
        public boolean finished;

        @JSONField(name = "episode")
        public String displayText;

        /**
         * Builds an episode with a 1-based index, a label of decoded text around the number, and
         * finished left false.
         */
        public static Episode create(int index, boolean locked) {
            Episode episode = new Episode();
            episode.episodeIndex = index;
            episode.displayText =  StringDecoder.decode(new byte[]{}, new byte[]{}) + index
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            episode.locked = locked;
            return episode;
        }

        /**
         * Copies all four fields one by one; the argument must be non-null.
         */
        public static Episode copyEpisode(Episode episode) {
            Episode newEpisode = new Episode();
            newEpisode.episodeIndex = episode.episodeIndex;
            newEpisode.displayText = episode.displayText;
            newEpisode.locked = episode.locked;
            newEpisode.finished = episode.finished;
            return newEpisode;
        }

        @Override
        public String toString() {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + episodeIndex
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + locked
                    + "}";
        }

    }
}
