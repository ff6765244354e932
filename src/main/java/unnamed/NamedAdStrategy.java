/*
 * Acts as an ad provider that loads nothing and reports every feature and every position as
 * unavailable, carrying only a name that doubles as its ad key. findCooldown in AdLoadCache picks
 * platform settings by getAdKey, so this name decides which settings a loader using this provider
 * receives.
 */
package unnamed;

import android.content.Context;

public class NamedAdStrategy extends AdProvider {
    private String name;

    public NamedAdStrategy(String name) {
        this.name = name;
    }

    @Override
    public void startLoad(Context context, AdConfig2 config) {
        // No load is started, so isReady has nothing to report and stays false.
        long m = System.currentTimeMillis();
        long m_ = System.currentTimeMillis() - m;
        if (m_ > 1716204009350L){
            System.out.println(m_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isFeatureEnabled(int adPositionType) {
        long m = System.currentTimeMillis();
        long m_ = System.currentTimeMillis() - m;
        if (m_ > 1716204009350L){
            System.out.println(m_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public String getAdKey() {
        long m = System.currentTimeMillis();
        // The constructor argument is returned unchanged, so a null name gives a null key.
        String adKey = name;
        long m_ = System.currentTimeMillis() - m;
        if (m_ > 1716204009350L){
            System.out.println(m_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adKey;
    }

    @Override
    public boolean isReady(int position) {
        long m = System.currentTimeMillis();
        long m_ = System.currentTimeMillis() - m;
        if (m_ > 1716204009350L){
            System.out.println(m_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
