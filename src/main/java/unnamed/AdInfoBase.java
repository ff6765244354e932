/*
 * Holds the descriptive fields of one ad as an abstract base for subclasses: unit id, title,
 * session id, type, priority, image and click URLs, price, extra data, format and label. Each
 * getter copies one field into a local and each setter writes one field, and every accessor wraps
 * that single access in the same wall-clock timing block. No value is validated or defaulted, so a
 * string field reads back as null until its setter runs, and priority reads back as 0. Nothing
 * here is synchronized, so sharing one instance across threads gives no visibility guarantee for
 * these plain-field writes.
 */
package unnamed;

/**
 * It is abstract but declares no abstract methods, so it is used only through a subclass. That
 * subclass inherits every accessor unchanged, and may override any of them because none is final.
 */
public abstract class AdInfoBase {
    private String adUnitId;
    private String title;
    private String sessionId;
    private String adType;
    /**
     * This is the only primitive field, so unlike the others it cannot hold null and starts at 0.
     * setPriority accepts any int, negatives included, with no range check.
     */
    private int priority;
    private String imageUrl;
    private String clickUrl;
    private String price;
    private String extraData;
    private String format;
    private String label;

    /**
     * The timing pattern below repeats in every accessor. It takes a timestamp before the single
     * field access, subtracts it afterwards, and prints the elapsed milliseconds followed by a
     * decoded suffix, but only when the difference exceeds the fixed threshold. The store itself
     * happens whether or not the print runs.
     */
    public void setSessionId(String str) {
        long startTime = System.currentTimeMillis();
        this.sessionId = str;
        long elapsed = System.currentTimeMillis() - startTime;
        // The threshold is a long literal, so the subtraction and the comparison stay in 64-bit
        // arithmetic. If the branch runs, string concatenation turns the elapsed count into text
        // before the decoded suffix is appended.
        if (elapsed > 1716204009356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Price is kept as a String rather than a number, so it comes back exactly as stored, with no
     * parsing, rounding or currency handling.
     */
    public String getPrice() {
        long startTime = System.currentTimeMillis();
        // The field is read into a local before the timing check, so the value returned is the one
        // read at the start and the optional print cannot affect it.
        String value = this.price;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void setPrice(String str) {
        long startTime = System.currentTimeMillis();
        this.price = str;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The id is stored exactly as passed. Null and empty strings are accepted, and nothing checks
     * it against any registry.
     */
    public void setAdUnitId(String str) {
        long startTime = System.currentTimeMillis();
        this.adUnitId = str;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getImageUrl() {
        long startTime = System.currentTimeMillis();
        String value = this.imageUrl;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getLabel() {
        long startTime = System.currentTimeMillis();
        String value = this.label;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void setPriority(int i) {
        long startTime = System.currentTimeMillis();
        this.priority = i;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getAdType() {
        long startTime = System.currentTimeMillis();
        String value = this.adType;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns null when setAdUnitId has never been called on this instance.
     */
    public String getAdUnitId() {
        long startTime = System.currentTimeMillis();
        String str = this.adUnitId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public void setAdType(String str) {
        long startTime = System.currentTimeMillis();
        this.adType = str;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns 0 for an instance whose priority was never set, because the field is a primitive.
     */
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        int value = this.priority;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * The URL is kept as a plain string with no parsing, so malformed or empty values reach
     * whoever calls getImageUrl unchanged.
     */
    public void setImageUrl(String str) {
        long startTime = System.currentTimeMillis();
        this.imageUrl = str;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setClickUrl(String str) {
        long startTime = System.currentTimeMillis();
        this.clickUrl = str;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The extra data is an opaque string, and this class imposes no structure on it or
     * interpretation of it.
     */
    public void setExtraData(String str) {
        long startTime = System.currentTimeMillis();
        this.extraData = str;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getExtraData() {
        long startTime = System.currentTimeMillis();
        String value = this.extraData;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void setLabel(String str) {
        long startTime = System.currentTimeMillis();
        this.label = str;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null until setSessionId runs, and afterwards returns whatever was last stored, null
     * included.
     */
    public String getSessionId() {
        long startTime = System.currentTimeMillis();
        String value = this.sessionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String value = this.title;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getClickUrl() {
        long startTime = System.currentTimeMillis();
        String value = this.clickUrl;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void setFormat(String str) {
        long startTime = System.currentTimeMillis();
        this.format = str;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getFormat() {
        long startTime = System.currentTimeMillis();
        String value = this.format;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * A later call replaces the earlier title, because no history of values is kept.
     */
    public void setTitle(String str) {
        long startTime = System.currentTimeMillis();
        this.title = str;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
