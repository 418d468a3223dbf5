package norteNia;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Collections;

import javax.swing.JLabel;

/**
 * Puts this machine's local network (ethernet) IP address into the label.
 */
public class IpLocalRetriever {

	public IpLocalRetriever(JLabel label) throws SocketException, UnknownHostException {
		// The first IPv4 address of an interface that is up and is not the loopback.
		for (NetworkInterface i : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			for (InetAddress address : Collections.list(i.getInetAddresses())) {
				if (i.isUp() && !address.isLoopbackAddress() && address instanceof Inet4Address) {
					label.setText(address.getHostAddress());
					return;
				}
			}
		}
		// No network: the address that the host name stands for.
		label.setText(InetAddress.getLocalHost().getHostAddress());
	}
}
