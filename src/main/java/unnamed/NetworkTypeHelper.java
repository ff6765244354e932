/*
 * Turns the current network type reported by NetworkUtils from the utilcode library into a string
 * label produced by StringDecoder.decode. The type is read once through
 * NetworkUtils.getNetworkType(), and a switch picks one label per constant. The Wi-Fi, 4G, 3G, 2G,
 * unknown and no-network cases each return from inside their own block. Ethernet and any constant
 * without its own case store their label in networkName and return it after the switch.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

public class NetworkTypeHelper {
    public static String describeNetworkType(final Context applicationContext) {
        long startTime = System.currentTimeMillis();
        // Assigned only on the two paths that break out of the switch, Ethernet and default. The
        // final return compiles because every other case returns before reaching it.
        String networkName;
        // Read once per call, so the chosen label reflects a single snapshot of the network state.
        final NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        switch (networkType) {
            case NETWORK_WIFI: {
                String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009529L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            case NETWORK_4G: {
                String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009529L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            case NETWORK_3G: {
                String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009529L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            case NETWORK_2G: {
                String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009529L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            case NETWORK_UNKNOWN: {
                String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009529L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            case NETWORK_NO: {
                String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009529L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            case NETWORK_ETHERNET: {
                // Unlike the cases above, Ethernet does not return here. It breaks to the shared
                // return at the end of the method.
                networkName = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009529L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            }
            // Catches any NetworkType constant without its own case, so every non-null type still
            // gets a label.
            default: {
                networkName = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009529L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            }
        }
        return networkName;
    }
}
