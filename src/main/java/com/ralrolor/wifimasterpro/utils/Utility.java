package com.ralrolor.wifimasterpro.utils;

import android.net.wifi.WifiManager;

public class Utility {

    public static void enableWifi(WifiManager wifiManager) {
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    /**
     * Signal quality in percent: -100 dBm or less gives 0, -50 dBm or more gives 100, linear
     * between.
     */
    public static int convertRssiToQuality(int dBm) {
        if (dBm <= -100) {
            return 0;
        }
        if (dBm >= -50) {
            return 100;
        }
        return 2 * (dBm + 100);
    }
}
