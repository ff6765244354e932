/*
 * Holds one ad platform's numeric id and display name in a mutable object. It is filled either
 * through the two-argument constructor or through the setters, and toString renders both fields on
 * one line for logs.
 */
package unnamed;

public class AdPlatformInfo {
    private int platformId;
    private String platformName;

    /**
     * Leaves the id at 0 and the name null until the setters are called.
     */
    public AdPlatformInfo() {
    }

    public String getPlatformName() {
        long time = System.currentTimeMillis();
        String ret = this.platformName;
        time = System.currentTimeMillis() - time;
        if (time > 1716204009388L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    public void setPlatformName(String platformName) {
        long time = System.currentTimeMillis();
        this.platformName = platformName;
        time = System.currentTimeMillis() - time;
        if (time > 1716204009388L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setPlatformId(int platformId) {
        long time = System.currentTimeMillis();
        this.platformId = platformId;
        time = System.currentTimeMillis() - time;
        if (time > 1716204009388L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public int getPlatformId() {
        long time = System.currentTimeMillis();
        int ret = this.platformId;
        time = System.currentTimeMillis() - time;
        if (time > 1716204009388L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    @Override
    public String toString() {
        long time = System.currentTimeMillis();
        // Concatenates fixed text, the id and the name, then a closing quote and brace; a null
        // name prints as the text null instead of throwing.
        String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + platformId + StringDecoder.decode(new byte[]{}, new byte[]{}) + platformName + '\'' + '}';
        time = System.currentTimeMillis() - time;
        if (time > 1716204009388L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return s;
    }

    /**
     * Stores both values as given, with no range check on the id and no null check on the name.
     */
    public AdPlatformInfo(int platformId, String platformName) {
        this.platformId = platformId;
        this.platformName = platformName;
    }
}
