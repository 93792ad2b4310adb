/*
 * Checks the Wi-Fi screen that WiFiFragment builds inside MainActivity, using Robolectric's shadow
 * WifiManager instead of a radio. setUp installs one scanned network, and radio sets the
 * connection each test wants before the activity is built, because the screen reads it as it
 * starts. Time moves with the main looper's clock, while broadcasts and onRefresh replay updates.
 * The last test checks Utility's quality formula directly.
 */
package com.ralrolor.wifimasterpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralrolor.wifimasterpro.activity.MainActivity;
import com.ralrolor.wifimasterpro.fragment.mainActivity.WiFiFragment;
import com.ralrolor.wifimasterpro.utils.Utility;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYSeries;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/**
 * Instrumenting the fragment package lets Robolectric intercept its calls as it does Android's, so
 * its time reads follow the looper clock that advance moves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ralrolor.wifimasterpro.fragment")
public class WiFiFragmentTest {

    private static final String BSSID = "02:00:00:00:01:00";
    private WifiManager wifiManager;

    @Before
    public void setUp() {
        wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("Home", BSSID, "[WPA2-PSK-CCMP][ESS]", -60, 2412)));
    }

    private void radio(String bssid, int rssi) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(info).setBSSID(bssid);
        shadowOf(info).setRssi(rssi);
        shadowOf(wifiManager).setConnectionInfo(info);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static LinearLayout charts(MainActivity activity) {
        return activity.findViewById(R.id.cinf_channel_chart);
    }

    private static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void connectedScreenShowsSsidStrengthQualityAndChart() {
        radio(BSSID, -60);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("\"Home\"", text(activity, R.id.tv_wifi_ssid));
        assertEquals("-60 dBm", text(activity, R.id.tv_wifi_strength));
        // Progress shows the quality: 2 × (-60 + 100) = 80.
        assertEquals(80, ((ProgressBar) activity.findViewById(R.id.strength_progress)).getProgress());
        assertTrue(charts(activity).getChildAt(0) instanceof GraphicalView);

        // After 250 s of ticks there must still be one chart, replaced rather than stacked, and
        // the newest point's x must stay at or below 200.
        advance(250);
        assertEquals(1, charts(activity).getChildCount());
        List<double[]> points = ((GraphicalView) charts(activity).getChildAt(0)).getDataset().getSeries().get(0).getPoints();
        assertTrue(points.get(points.size() - 1)[0] <= 200);
    }

    @Test
    public void notConnectedAddsOnlyAnExampleChartClampedAtMinus100() {
        // A null BSSID means not connected. -127 is below the chart's floor, so the example series
        // starts at -100.
        radio(null, -127);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("", text(activity, R.id.tv_wifi_ssid));
        assertEquals("", text(activity, R.id.tv_wifi_strength));
        XYSeries series = ((GraphicalView) charts(activity).getChildAt(0)).getDataset().getSeries().get(0);
        assertEquals("EXAMPLE", series.getTitle());
        assertEquals(-100, series.getPoints().get(0)[1], 0);
    }

    @Test
    public void broadcastAndRefreshUpdateWhileResumedAndPauseStopsAll() {
        radio(BSSID, -60);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        radio(BSSID, -70);
        // Scan-results broadcasts reach the screen while it is resumed, and idle delivers the
        // broadcast before the check.
        activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("-70 dBm", text(activity, R.id.tv_wifi_strength));

        radio(BSSID, -90);
        ((WiFiFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).onRefresh();
        assertEquals("-90 dBm", text(activity, R.id.tv_wifi_strength));
        assertEquals(20, ((ProgressBar) activity.findViewById(R.id.strength_progress)).getProgress());

        controller.pause();
        // The chart view is kept so the check below can tell whether anything replaced it after
        // the pause. The same instance means neither the broadcast nor four seconds of timer did.
        View chart = charts(activity).getChildAt(0);
        activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        advance(4);
        assertSame(chart, charts(activity).getChildAt(0));
    }

    @Test
    public void wifiOffAtStartIsTurnedOn() {
        // Utility.enableWifi switches Wi-Fi on only when it is off, so the test starts with it off
        // to see the app turn it on.
        wifiManager.setWifiEnabled(false);
        radio(null, -127);
        Robolectric.buildActivity(MainActivity.class).setup();

        assertTrue(wifiManager.isWifiEnabled());
    }

    @Test
    public void qualityIsClampedAtItsBoundsAndLinearBetween() {
        // -101 and -100 hit the first bound and give 0, -75 gives 2 × 25 = 50, and -50 and -40 hit
        // the upper bound and give 100.
        assertEquals(0, Utility.convertRssiToQuality(-101));
        assertEquals(0, Utility.convertRssiToQuality(-100));
        assertEquals(50, Utility.convertRssiToQuality(-75));
        assertEquals(100, Utility.convertRssiToQuality(-50));
        assertEquals(100, Utility.convertRssiToQuality(-40));
    }
}
