/*
 * Holds one drama entry mapped to JSON by fastjson, with field names given by @JSONField,
 * including status, episode counts, script details and an untyped drama object. copy builds a new
 * instance that restarts at episode 1, and toString builds labelled debug text from the fields.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class DramaInfo2 {

    /**
     * Values for status; new instances start as STATE_INACTIVE (0).
     */
    public static final int STATE_INACTIVE = 0;
    public static final int STATE_ACTIVE = 1;
    @JSONField(name = "id")
    public String dramaId;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "coverImage")
    public String coverImage;
    @JSONField(name = "status")
    public int status = STATE_INACTIVE;
    // 总集数
    @JSONField(name = "total")
    public int total;
    // 当前集数
    @JSONField(name = "current")
    public int currentEpisode = 1;
    @JSONField(name = "type")
    public String type;

    @JSONField(name = "desc")
    public String description;

    @JSONField(name = "scriptName")
    public String scriptName;

    @JSONField(name = "scriptAuthor")
    public String scriptAuthor;

    /**
     * Typed as Object, so fastjson fills it with whatever structure the JSON holds; copy shares
     * the same reference.
     */
    @JSONField(name = "csjDPDrama")
    public Object csjDrama;

    // 复制对象，当前集数重置为1
    public static DramaInfo2 copy(DramaInfo2 originalItem) {
        // A shallow copy: strings and csjDrama are shared with the original, and a null
        // originalItem throws NullPointerException.
        DramaInfo2 copy = new DramaInfo2();
        copy.dramaId = originalItem.dramaId;
        copy.title = originalItem.title;
        copy.coverImage = originalItem.coverImage;
        copy.status = originalItem.status;
        copy.total = originalItem.total;
        // Resets progress even when the original is further along; an item at episode 5 of 20
        // copies as episode 1 of 20.
        copy.currentEpisode = 1;
        copy.type = originalItem.type;
        copy.description = originalItem.description;
        copy.scriptName = originalItem.scriptName;
        copy.scriptAuthor = originalItem.scriptAuthor;
        copy.csjDrama = originalItem.csjDrama;
        return copy;
    }


    @Override
    public String toString() {
        // Joins decoded labels with each field value; null fields print as "null", and string
        // fields are closed with a quote.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + dramaId + StringDecoder.decode(new byte[]{}, new byte[]{}) + title + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + coverImage + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + status +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + total +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + currentEpisode +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + type + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + description + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + scriptName + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + scriptAuthor + '\'' +
                '}';
    }
}
