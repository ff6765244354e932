/*
 * Finds the device's local IPv4 address as text, or returns null when no network is connected.
 * getLocalIp chooses the source by the active network's type. For type 0 (mobile) it scans the
 * network interfaces through getMobileIp. For type 1 (Wi-Fi) it converts WifiManager's int address
 * with formatIpv4. Any other type gives null.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtils2 {
    /** Returns the first non-loopback IPv4 address when the active network is mobile data. */
    public static String getMobileIp() {
        ConnectivityManager cm = (ConnectivityManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo info = cm.getActiveNetworkInfo();
        // The ternary is non-null only when a mobile (type 0) network is connected; any other
        // state skips the scan and returns null.
        if ((info == null || !info.isConnected() || info.getType() != 0 ? null : true) != null) {
            try {
                Enumeration<NetworkInterface> e = NetworkInterface.getNetworkInterfaces();
                // Returns the first qualifying address in enumeration order, so with several
                // non-loopback IPv4 addresses the result depends on that order.
                while (e.hasMoreElements()) {
                    Enumeration<InetAddress> ee = e.nextElement().getInetAddresses();
                    while (ee.hasMoreElements()) {
                        InetAddress ip = ee.nextElement();
                        if (!ip.isLoopbackAddress() && (ip instanceof Inet4Address)) {
                            return ip.getHostAddress();
                        }
                    }
                }
            } catch (SocketException e2) {
                e2.printStackTrace();
            }
        }
        return null;
    }

    /** Formats a little-endian int IPv4 address as dotted text. */
    public static String formatIpv4(int ip) {
        // The low byte comes first. For example, 0x0100A8C0 gives 192, 168, 0, 1, joined by
        // decoded separators. The mask keeps each part within 0..255 even when the shift copies
        // sign bits.
        return (ip & 255) + StringDecoder.decode(new byte[]{}, new byte[]{}) + ((ip >> 8) & 255) + StringDecoder.decode(new byte[]{}, new byte[]{}) + ((ip >> 16) & 255) + StringDecoder.decode(new byte[]{}, new byte[]{}) + ((ip >> 24) & 255);
    }

    public static String getLocalIp() {
        ConnectivityManager cm = (ConnectivityManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Returns null when there is no active network or it is not connected.
        if (!((info == null || !info.isConnected()) ? false : true)) {
            return null;
        }
        if (info.getType() == 0) {
            return getMobileIp();
        }
        if (info.getType() == 1) {
            // Wi-Fi reports the address as an int with the first octet in the low byte, which is
            // why formatIpv4 is used.
            return formatIpv4(((WifiManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getConnectionInfo().getIpAddress());
        }
        return null;
    }
}
