/*
 * Reads two network facts. The Wi-Fi interface's hardware address comes through java.net. The type
 * of the active connection comes through the ConnectivityManager of the Application kept by
 * GlobalApplicationUtils, which must be set first.
 */
package com.ss.union.game.sdk.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;

public class NetworkUtils {
    /**
     * The Wi-Fi interface's hardware address as "aa:bb:..", or null when it can't be read.
     */
    public static String getMacAddress() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            // A missing interface and a missing address both fall through to the null return
            // below.
            byte[] address = wlan == null ? null : wlan.getHardwareAddress();
            if (address == null || address.length == 0) {
                return null;
            }
            StringBuilder mac = new StringBuilder();
            for (byte b : address) {
                // The separator is added before every byte but the first. For example, bytes 0x02
                // and 0xab give "02:ab"; %02x prints a negative byte as its two unsigned hex
                // digits.
                mac.append(mac.length() == 0 ? "" : ":").append(String.format("%02x", b));
            }
            return mac.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * "wifi" or "mobile" for the connected network, or null when there is none.
     */
    public static String getNetworkAccessType() {
        ConnectivityManager manager = (ConnectivityManager) GlobalApplicationUtils.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return null;
        }
        // Any connected type other than Wi-Fi is reported as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
