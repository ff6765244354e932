/*
 * Wraps one AdConfig5 and reports whether its request-frequency setting is switched on; the config
 * itself is exposed unchanged through getConfig.
 */
package unnamed;

public class ConfigEvent {

    private final AdConfig5 config;

    public ConfigEvent(AdConfig5 config) {
        this.config = config;
    }

    /**
     * True only if the config and its adReqFreqConfig are both present and switchValue is exactly
     * 1; a null at either level, or a switchValue of 0 or 2, gives false.
     */
    public boolean isValid() {
        long st=System.currentTimeMillis();
        boolean b=getConfig() != null && getConfig().adReqFreqConfig != null && getConfig().adReqFreqConfig.switchValue == 1;
        long et=System.currentTimeMillis()-st; if(et>1716204009394L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{})); return b;
    }

    public AdConfig5 getConfig() {
        long st=System.currentTimeMillis();
        long et=System.currentTimeMillis()-st; if(et>1716204009394L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{})); return config;
    }
}
