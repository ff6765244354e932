/*
 * A do-nothing AdProvider: it calls pause() when built, loads nothing, reports every feature off
 * and every ad type ready, and returns a fixed key string.
 */
package unnamed;

import android.content.Context;

/**
 * 默认的广告初始化器。
 */
public class DefaultAdInitializer extends AdProvider {
    /**
     * The inherited pause() runs during construction, so it has already run before any caller
     * holds the instance.
     */
    public DefaultAdInitializer() {
        pause();
    }

    /**
     * Starts no loading and ignores both arguments.
     */
    @Override
    public void startLoad(Context context, AdConfig2 config) {
        long t = System.currentTimeMillis();
        long d = System.currentTimeMillis() - t; if (d > 1716204009350L) System.out.println(d + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isFeatureEnabled(int feature) {
        long t = System.currentTimeMillis();
        long d = System.currentTimeMillis() - t; if (d > 1716204009350L) System.out.println(d + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return false;
    }

    @Override
    public String getAdKey() {
        long t = System.currentTimeMillis();
        String key = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
        long d = System.currentTimeMillis() - t; if (d > 1716204009350L) System.out.println(d + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return key;
    }

    /**
     * Reports ready for any type, including types it never loaded.
     */
    @Override
    public boolean isReady(int type) {
        long t = System.currentTimeMillis();
        boolean v = true;
        long d = System.currentTimeMillis() - t; if (d > 1716204009350L) System.out.println(d + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return v;
    }

}
