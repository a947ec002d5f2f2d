/*
 * Finds the local IP address by connecting a UDP socket and reading the local address the system
 * picked, and keeps the latest value in localIp.
 */
package unnamed;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;

//获取ip
public final class IpAddressUtils {
    public static String localIp = "";

    public static String fetchLocalIp() {
        try {
            // 连接114.114.114.114，其实就是为了获取本地的ip和port
            final DatagramSocket socket = new DatagramSocket();
            // Connecting a datagram socket sends no data; it only selects the route, and with it
            // the local address.
            socket.connect(InetAddress.getByName("114.114.114.114"), 53);
            final InetAddress address = socket.getLocalAddress();
            socket.close();
            return address.getHostAddress();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean updateLocalIp() {
        synchronized (IpAddressUtils.class) {
            String newIp = fetchLocalIp();
            if (!newIp.equals(localIp)) {
                localIp = newIp;
                return true;
            }
        }
        return false;
    }


}
