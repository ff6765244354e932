/*
 * Abstract AdListener base that keeps the image's width-to-height ratio in a public field written
 * by setScale, and defines a 16:9 default constant.
 */
package unnamed;

public abstract class AbstractScaleHolder implements AdListener {
    /**
     * The f suffix on 9 makes this a float division, giving about 1.778, whereas 16 / 9 with two
     * ints would give 1.
     */
    public static final float DEFAULT_ASPECT_RATIO = 16 / 9f;

    /**
     * 宽高比
     */
    public float scale;

    /**
     * 设置实际image的宽高比
     */
    @Override
    public void setScale(float scale) {
        long i = System.currentTimeMillis();
        this.scale = scale;
        long j = System.currentTimeMillis()
                - i;
        if (j > 1716204009483L) {
            java.lang.System.out.println(
                    ((j
                            + StringDecoder.decode(new byte[] {},
                            new byte[] {}))));
        }
        return;
    }
}
