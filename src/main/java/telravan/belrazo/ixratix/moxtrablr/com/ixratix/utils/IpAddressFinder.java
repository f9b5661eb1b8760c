/*
 * The device's local IP address, which the telravan shell puts in its session and audit logs:
 * the first IPv4 address of an interface that is up and not the loopback, or null when there is
 * none. Declared nowhere in the tree; written from its callers.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public final class IpAddressFinder {

    private IpAddressFinder() {
    }

    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }
}
