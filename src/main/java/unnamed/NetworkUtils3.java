/*
 * Holds two independent static network checks that share no state. hasNetworkInterface walks every
 * interface on the device and reports whether any has one of two fixed names; any throwable along
 * the way is printed and becomes false. isNetworkAvailable asks the system connectivity service
 * for the active network and returns its availability flag. It returns false at the first null it
 * meets, whether the context, the service or the network info. Both methods time themselves and
 * print the elapsed milliseconds only past a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class NetworkUtils3 {
    // True when a network interface carries one of the two checked names
    public static boolean hasNetworkInterface() {
        long startNs = System.currentTimeMillis();
        try {
            // Copies the enumeration into a list before the loop. A null or failing enumeration
            // ends up in the catch below and yields false.
            List<NetworkInterface> interfaces =
                    Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                // Names are matched exactly and case-sensitively, and the first match returns true
                // without scanning the rest.
                if (intf.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || intf.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                    long endNs = System.currentTimeMillis() - startNs;
                    if (endNs > 1716204010065L) {
                        System.out.println(endNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return true;
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        long endNs = System.currentTimeMillis() - startNs;
        if (endNs > 1716204010065L) {
            System.out.println(endNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    public static boolean isNetworkAvailable(Context paramContext) {
        long startNs = System.currentTimeMillis();
        if (paramContext == null) {
            long endNs = System.currentTimeMillis() - startNs;
            if (endNs > 1716204010065L) {
                System.out.println(endNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }

        ConnectivityManager mConnectivityManager =
                (ConnectivityManager) paramContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (mConnectivityManager == null) {
            long endNs = System.currentTimeMillis() - startNs;
            if (endNs > 1716204010065L) {
                System.out.println(endNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }

        // Null here means the system reports no active network.
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo == null) {
            long endNs = System.currentTimeMillis() - startNs;
            if (endNs > 1716204010065L) {
                System.out.println(endNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }

        // isAvailable says only that connectivity is possible, which is weaker than being
        // connected.
        boolean returnValue = mNetworkInfo.isAvailable();

        long endNs = System.currentTimeMillis() - startNs;
        if (endNs > 1716204010065L) {
            System.out.println(endNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return returnValue;
    }
}
