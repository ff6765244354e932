/*
 * Holds the display settings for one text item and creates instances only through the nested
 * Builder. Callers start with builder(sourceName) or toBuilder(), chain Builder setters, and call
 * build(). build() makes a new TextInfo and copies every Builder field into it through the public
 * static setX(TextInfo, value) helpers, and Builder(TextInfo) reads them back through the matching
 * static getters. Only sourceName is final, so every other field can still be rewritten after
 * build() through those static setters or the instance setStyle. Every method, constructors aside,
 * wraps its one field access in a System.currentTimeMillis() measurement and prints the elapsed
 * time plus a decoded string when it exceeds a fixed threshold.
 */
package unnamed;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.talratra.guang.content.base.info.InfoTextSize;

/**
 * The constructor is private, so instances come only from Builder.build(). Two instances built
 * from one Builder are separate objects, but reference fields such as font and style point at the
 * same objects the Builder held.
 */
public final class TextInfo {
    /**
     * Set once in the constructor and carried over by toBuilder(). Because it is final, the only
     * way to get a different name is a new builder(sourceName).
     */
    private final String sourceName;
    private TextFont font;
    /**
     * Holds a CpuAdView.CpuAdViewInternalStatusListener reference. It is the one field that also
     * has a public instance setter, so it can be replaced on a built object.
     */
    private CpuAdView.CpuAdViewInternalStatusListener style;
    private boolean italic;
    /**
     * Gets the Builder's decoded default unless text(...) was called. Nothing checks for null, so
     * text(null) stores null.
     */
    private String text;
    private int maxLines;
    /**
     * An int count of milliseconds, so it can hold at most Integer.MAX_VALUE, about 24.8 days.
     */
    private int delayMillis;
    private InfoTextSize textSize;
    private String title;
    private boolean bold;

    /**
     * @return {@link #font} 变量的值
     */
    public TextFont getFont() {
        // Wall-clock start of the measurement. The field is copied into a local before the elapsed
        // check, so the value returned is the one read, whichever way the branch goes.
        long currentTimeMillis = System.currentTimeMillis();
        TextFont font = this.font;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        // Prints only when the elapsed milliseconds exceed the fixed threshold. For example, a
        // start of 1000 and an end of 1002 give 2, which is below it, so nothing prints and the
        // stored font is returned. A wall clock that steps backwards gives a negative difference,
        // which also prints nothing.
        if (currentTimeMillis2 > 1716204015316L) {
            System.out.println(currentTimeMillis2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return font;

    }

    /**
     * @return {@link #style} 变量的值
     */
    public CpuAdView.CpuAdViewInternalStatusListener getStyle() {
        // Same measure-then-return pattern as getFont(). The print branch writes only to
        // System.out and never touches the field, so the getter has no effect on state.
        long currentTimeMillis = System.currentTimeMillis();
        CpuAdView.CpuAdViewInternalStatusListener style = this.style;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015316L) {
            System.out.println(currentTimeMillis2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return style;

    }

    /**
     * @return {@link #maxLines} 变量的值
     */
    public int getMaxLines() {
        // Returns the stored count exactly as set, 10 by Builder default. Nothing clamps it, so
        // zero or negative values given to maxLines() or setMaxLines() come back unchanged.
        long currentTimeMillis = System.currentTimeMillis();
        int maxLines = this.maxLines;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015316L) {
            System.out.println(currentTimeMillis2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return maxLines;

    }

    /**
     * @return {@link #italic} 变量的值
     */
    public boolean isItalic() {
        // Reads false unless italic(true) or setItalic(...) was called, since neither the Builder
        // field nor this field has an initializer.
        long currentTimeMillis = System.currentTimeMillis();
        boolean italic = this.italic;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015316L) {
            System.out.println(currentTimeMillis2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return italic;

    }

    /**
     * @return {@link #title} 变量的值
     */
    public String getTitle() {
        // Null unless a title was supplied, because the Builder's title field has no default.
        long currentTimeMillis = System.currentTimeMillis();
        String title = this.title;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015316L) {
            System.out.println(currentTimeMillis2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    /**
     * @return {@link #delayMillis} 变量的值
     */
    public int getDelayMillis() {
        // Defaults to 10_000, which is 10 seconds, from the Builder field initializer.
        long currentTimeMillis = System.currentTimeMillis();
        int delayMillis = this.delayMillis;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015316L) {
            System.out.println(currentTimeMillis2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return delayMillis;

    }

    /**
     * @return {@link #bold} 变量的值
     */
    public boolean isBold() {
        // The Builder initializes bold to false explicitly, which equals the Java default, so an
        // unset flag reads false either way.
        long currentTimeMillis = System.currentTimeMillis();
        boolean bold = this.bold;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015316L) {
            System.out.println(currentTimeMillis2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bold;

    }

    /**
     * @return {@link #textSize} 变量的值
     */
    public InfoTextSize getTextSize() {
        // InfoTextSize.NORMAL unless changed. textSize(null) is accepted and stored, so callers
        // may receive null here.
        long currentTimeMillis = System.currentTimeMillis();
        InfoTextSize textSize = this.textSize;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015316L) {
            System.out.println(currentTimeMillis2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textSize;

    }

    /**
     * @param style 样式
     */
    public void setStyle(CpuAdView.CpuAdViewInternalStatusListener style) {
        // Works like the static setStyle(TextInfo, value) but returns nothing. It changes this
        // object after build(), so a Builder made earlier by toBuilder() keeps the old style.
        long currentTimeMillis = System.currentTimeMillis();
        this.style = style;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015316L) {
            System.out.println(currentTimeMillis2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the name fixed at construction. toBuilder() copies it, so every instance derived
     * that way shares it.
     */
    public String getSourceName() {
        long currentTimeMillis = System.currentTimeMillis();
        String sourceName = this.sourceName;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015316L) {
            System.out.println(currentTimeMillis2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceName;

    }

    /**
     * Sets only sourceName. Every other field keeps its Java default (null, false, 0) until
     * build() runs the static setters right after this call.
     */
    private TextInfo(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * Entry point for a fresh instance. The returned Builder carries 10 lines, 10_000 ms, NORMAL
     * size and bold false, with font, style and title null.
     */
    public static Builder builder(String sourceName) {
        long currentTimeMillis = System.currentTimeMillis();
        Builder builder = new Builder(sourceName);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015316L) {
            System.out.println(currentTimeMillis2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Snapshots the current field values into a new Builder through the copy constructor. Later
     * primitive or reassigned fields on either side do not reach the other, but objects such as
     * font are shared by reference.
     */
    public Builder toBuilder() {
        long currentTimeMillis = System.currentTimeMillis();
        Builder builder = new Builder(this);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015316L) {
            System.out.println(currentTimeMillis2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Mutable and reusable: build() reads its fields without resetting them. Calling build() twice
     * therefore yields two distinct TextInfo objects with equal values.
     */
    public static class Builder {

        private final String sourceName;
        private int maxLines = 10;
        private int delayMillis = 10_000;
        private boolean bold = false;
        private TextFont font;
        private CpuAdView.CpuAdViewInternalStatusListener style;
        private boolean italic;
        /**
         * Field initializers also run inside Builder(TextInfo) before its body, so this default is
         * decoded there too and then overwritten with the original's text.
         */
        private String text = StringDecoder.decode(new byte[]{},
                new byte[]{});
        private InfoTextSize textSize = InfoTextSize.NORMAL;
        private String title;

        /**
         * @param font 文本使用的字体
         */
        public Builder font(TextFont font) {
            // Stores the reference with no copy and no null check, then returns this so calls
            // chain.
            long currentTimeMillis = System.currentTimeMillis();
            this.font = font;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204015316L) {
                System.out.println(currentTimeMillis2 +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * @param style 样式
         */
        public Builder style(CpuAdView.CpuAdViewInternalStatusListener style) {
            // Only the Builder's copy changes here. A TextInfo already built from this Builder
            // keeps its own style.
            long currentTimeMillis = System.currentTimeMillis();
            this.style = style;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204015316L) {
                System.out.println(currentTimeMillis2 +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * @param maxLines 文本最多显示的行数
         */
        public Builder maxLines(int maxLines) {
            long currentTimeMillis = System.currentTimeMillis();
            // Any int is accepted, including 0 and negative values; build() passes it through
            // unchanged.
            this.maxLines = maxLines;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204015316L) {
                System.out.println(currentTimeMillis2 +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }


        /**
         * @param italic 文本是否采用斜体样式
         */
        public Builder italic(boolean italic) {
            // Overwrites any earlier italic value on this Builder. The last call before build()
            // wins.
            long currentTimeMillis = System.currentTimeMillis();
            this.italic = italic;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204015316L) {
                System.out.println(currentTimeMillis2 +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * 已弃用，参数不起作用
         */
        @Deprecated
        public Builder legacyIndent(int indent) {
            // Still runs the timing check and returns this, so existing call chains compile and
            // continue on the same Builder with no field changed.
            long currentTimeMillis = System.currentTimeMillis();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204015316L) {
                System.out.println(currentTimeMillis2 +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * @param title 标题
         */
        public Builder title(String title) {
            long currentTimeMillis = System.currentTimeMillis();
            // A null title is stored as is and later returned by getTitle().
            this.title = title;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204015316L) {
                System.out.println(currentTimeMillis2 +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * @param delayMillis 延时时长（毫秒）
         */
        public Builder delayMillis(int delayMillis) {
            long currentTimeMillis = System.currentTimeMillis();
            // No lower or upper bound is enforced, so 0 or negative delays reach the built object
            // unchanged.
            this.delayMillis = delayMillis;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204015316L) {
                System.out.println(currentTimeMillis2 +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * @param textSize 文本大小
         */
        public Builder textSize(InfoTextSize textSize) {
            long currentTimeMillis = System.currentTimeMillis();
            // Replaces the NORMAL default. Passing null is allowed and is stored as null.
            this.textSize = textSize;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204015316L) {
                System.out.println(currentTimeMillis2 +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * @param bold 文本是否采用粗体样式
         */
        public Builder bold(boolean bold) {
            long currentTimeMillis = System.currentTimeMillis();
            this.bold = bold;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204015316L) {
                System.out.println(currentTimeMillis2 +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * @param text 文本内容
         */
        public Builder text(String text) {
            long currentTimeMillis = System.currentTimeMillis();
            // Replaces the decoded default.
            this.text = text;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204015316L) {
                System.out.println(currentTimeMillis2 +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Each Builder field is written by a static setter into a different field, so the order of
         * these calls does not change the result. No value is validated before it is stored.
         */
        public TextInfo build() {
            long currentTimeMillis = System.currentTimeMillis();
            // Only sourceName goes through the constructor because it is final. The static setters
            // cannot assign it.
            TextInfo textInfo = new TextInfo(this.sourceName);
            TextInfo.setFont(textInfo, font);
            TextInfo.setItalic(textInfo, italic);
            TextInfo.setText(textInfo, text);
            TextInfo.setMaxLines(textInfo, maxLines);
            TextInfo.setDelayMillis(textInfo, delayMillis);
            TextInfo.setTextSize(textInfo, textSize);
            TextInfo.setBold(textInfo, bold);
            TextInfo.setStyle(textInfo, style);
            TextInfo.setTitle(textInfo, title);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204015316L) {
                System.out.println(currentTimeMillis2 +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return textInfo;
        }

        /**
         * Reached only from builder(sourceName). Every other field keeps its initializer value.
         */
        private Builder(String sourceName) {
            this.sourceName = sourceName;
        }

        /**
         * Public copy constructor behind toBuilder(). A null original throws NullPointerException
         * at the first static getter, which dereferences it. Unlike the Builder's methods, it runs
         * no timing check.
         */
        public Builder(TextInfo original) {
            this.sourceName = TextInfo.getSourceName(original);
            this.font = TextInfo.getFont(original);
            this.style = TextInfo.getStyle(original);
            this.italic = TextInfo.isItalic(original);
            this.text = TextInfo.getText(original);
            this.maxLines = TextInfo.getMaxLines(original);
            this.delayMillis = TextInfo.getDelayMillis(original);
            this.textSize = TextInfo.getTextSize(original);
            this.title = TextInfo.getTitle(original);
            // Reads bold through the instance getter while the other fields use static getters.
            // Both forms read the same field, so the copy is complete either way.
            this.bold = original.isBold();
        }
    }

    /**
     * Reads the same field as the static getText(TextInfo), which is the form Builder(TextInfo)
     * uses.
     */
    public String getText() {
        long currentTimeMillis = System.currentTimeMillis();
        String text = this.text;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015316L) {
            System.out.println(currentTimeMillis2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;

    }

    /**
     * Returns the value it stored, not the TextInfo, so calls cannot be chained; for example,
     * setText(info, "a") returns "a". Because it is public, it can change text on any built
     * instance.
     */
    public static String setText(TextInfo textInfo, String value) {
        long currentTimeMillis = System.currentTimeMillis();
        textInfo.text = value;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015316L) {
            System.out.println(currentTimeMillis2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * A null textInfo throws NullPointerException at the field read, before any timing output.
     */
    public static String getText(TextInfo textInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        String text = textInfo.text;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015316L) {
            System.out.println(currentTimeMillis2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    /**
     * build() calls this and ignores the returned value.
     */
    public static InfoTextSize setTextSize(TextInfo textInfo, InfoTextSize value) {
        long currentTimeMillis = System.currentTimeMillis();
        textInfo.textSize = value;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015316L) {
            System.out.println(currentTimeMillis2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Used by Builder(TextInfo) to carry the size over to a new Builder.
     */
    public static InfoTextSize getTextSize(TextInfo textInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        InfoTextSize textSize = textInfo.textSize;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015316L) {
            System.out.println(currentTimeMillis2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textSize;
    }

    /**
     * Stores null when given null. getTitle() then returns null.
     */
    public static String setTitle(TextInfo textInfo, String value) {
        long currentTimeMillis = System.currentTimeMillis();
        textInfo.title = value;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015316L) {
            System.out.println(currentTimeMillis2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Static twin of getTitle(). Both return the same reference.
     */
    public static String getTitle(TextInfo textInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        String title = textInfo.title;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015316L) {
            System.out.println(currentTimeMillis2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    /**
     * For example, setMaxLines(info, 3) stores 3 and returns 3. No range check applies.
     */
    public static int setMaxLines(TextInfo textInfo, int value) {
        long currentTimeMillis = System.currentTimeMillis();
        textInfo.maxLines = value;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015316L) {
            System.out.println(currentTimeMillis2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Used by Builder(TextInfo), so a copied Builder starts from the stored count rather than the
     * default of 10.
     */
    public static int getMaxLines(TextInfo textInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        int maxLines = textInfo.maxLines;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015316L) {
            System.out.println(currentTimeMillis2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return maxLines;
    }

    /**
     * Returns the flag it wrote, so setItalic(info, true) evaluates to true.
     */
    public static boolean setItalic(TextInfo textInfo, boolean value) {
        long currentTimeMillis = System.currentTimeMillis();
        textInfo.italic = value;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015316L) {
            System.out.println(currentTimeMillis2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Static twin of isItalic(), reading the same field.
     */
    public static boolean isItalic(TextInfo textInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean italic = textInfo.italic;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015316L) {
            System.out.println(currentTimeMillis2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return italic;
    }

    /**
     * Assigns the reference only, so the TextInfo and whoever passed the font share one object.
     */
    public static TextFont setFont(TextInfo textInfo, TextFont value) {
        long currentTimeMillis = System.currentTimeMillis();
        textInfo.font = value;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015316L) {
            System.out.println(currentTimeMillis2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Used by Builder(TextInfo), which means the copied Builder shares the same font object.
     */
    public static TextFont getFont(TextInfo textInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        TextFont font = textInfo.font;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015316L) {
            System.out.println(currentTimeMillis2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return font;
    }

    /**
     * For example, setDelayMillis(info, 5000) stores 5000 and returns it; build() passes the
     * Builder's value, 10_000 by default.
     */
    public static int setDelayMillis(TextInfo textInfo, int value) {
        long currentTimeMillis = System.currentTimeMillis();
        textInfo.delayMillis = value;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015316L) {
            System.out.println(currentTimeMillis2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Static twin of getDelayMillis(), reading the same int field.
     */
    public static int getDelayMillis(TextInfo textInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        int delayMillis = textInfo.delayMillis;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015316L) {
            System.out.println(currentTimeMillis2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return delayMillis;
    }

    /**
     * Only a read is possible here, because sourceName is final and set in the constructor.
     */
    public static String getSourceName(TextInfo textInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        String sourceName = textInfo.sourceName;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015316L) {
            System.out.println(currentTimeMillis2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceName;
    }

    /**
     * Writes the flag that both isBold() and Builder(TextInfo) later read.
     */
    public static boolean setBold(TextInfo textInfo, boolean value) {
        long currentTimeMillis = System.currentTimeMillis();
        textInfo.bold = value;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015316L) {
            System.out.println(currentTimeMillis2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Overloads the instance setStyle by taking two parameters instead of one. This two-argument
     * form is what build() calls, and it returns the stored listener.
     */
    public static CpuAdView.CpuAdViewInternalStatusListener setStyle(TextInfo textInfo, CpuAdView.CpuAdViewInternalStatusListener value) {
        long currentTimeMillis = System.currentTimeMillis();
        textInfo.style = value;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015316L) {
            System.out.println(currentTimeMillis2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Static twin of getStyle(). Builder(TextInfo) uses it to carry the listener reference over to
     * the copy.
     */
    public static CpuAdView.CpuAdViewInternalStatusListener getStyle(TextInfo textInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        CpuAdView.CpuAdViewInternalStatusListener style = textInfo.style;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015316L) {
            System.out.println(currentTimeMillis2 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return style;
    }
}
