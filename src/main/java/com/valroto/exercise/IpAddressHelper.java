/*
 * Returns the text form of the first non-loopback address found while walking the network
 * interfaces in the order the platform lists them; it may be IPv4 or IPv6. It returns null when
 * there is no such address, or when listing the interfaces throws a SocketException, which is
 * logged.
 */
package com.valroto.exercise;

import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class IpAddressHelper {
	static public String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddress = intf
						.getInetAddresses(); enumIpAddress.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddress.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("WifiPreference IpAddress", ex.toString());
		}
		return null;
	}

	private static final String[] keys = { "themePackageName", };

	private static boolean enabled = false;

}
