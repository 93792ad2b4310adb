/*
 * Drives the app end to end under Robolectric as a runnable walkthrough, printing the screen's
 * state instead of asserting. The connection, scan list and Wi-Fi switch are set through
 * Robolectric shadows from the wifi.ssid, wifi.bssid, wifi.rssi and wifi.enabled properties.
 * MainActivity is then started and the main looper's clock is advanced. Next, a pull-to-refresh
 * and a scan broadcast are replayed with a weaker signal, the window is saved as a PNG and the
 * activity is paused. radio must run before each action, because the shadow WifiManager hands out
 * whichever WifiInfo was set last.
 */
package com.ralrolor.wifimasterpro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralrolor.wifimasterpro.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Collections;

/**
 * The README's start command, not a test: sets the stand-in radio, starts MainActivity as Android
 * does, uses the screen as a user would and prints what it shows after each step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private final String ssid = System.getProperty("wifi.ssid", "Home");
    /**
     * The value none means no BSSID: radio then sets null, which WiFiFragmentTest treats as not
     * connected.
     */
    private final String bssid = System.getProperty("wifi.bssid", "02:00:00:00:01:00");
    private WifiManager wifiManager;
    private MainActivity activity;

    @Test
    public void start() throws Exception {
        int rssi = Integer.parseInt(System.getProperty("wifi.rssi", "-60"));
        wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi may start off, and the first printed step shows whether the app switched it on.
        wifiManager.setWifiEnabled(Boolean.parseBoolean(System.getProperty("wifi.enabled", "true")));
        System.out.println("Wi-Fi on before start: " + wifiManager.isWifiEnabled());
        radio(rssi);
        // Sets up one WPA2 network at 2412 MHz, which is channel 1 of the 2.4 GHz band, with the
        // starting signal.
        shadowOf(wifiManager).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance(ssid, bssid, "[WPA2-PSK-CCMP][ESS]", rssi, 2412)));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        show("started");
        // idleFor runs the main-looper tasks that fall due within the span, so updates the app
        // schedules by time show up here.
        advance(2);
        show("after 2 s");
        advance(2);
        show("after 4 s");

        // With the default -60 dBm this gives -70 dBm. The tests expect progress to follow
        // Utility.convertRssiToQuality, so progress is 2 × (-70 + 100) = 60, and the broadcast
        // step below gives -80 dBm and 40.
        radio(rssi - 10);
        pull();
        show("RSSI " + (rssi - 10) + ", pulled to refresh");

        radio(rssi - 20);
        activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // The broadcast is delivered on the main looper, so the looper must be idled before the
        // screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        show("RSSI " + (rssi - 20) + ", scan results sent");

        View screen = activity.getWindow().getDecorView();
        // This needs a laid-out window, because a zero width or height makes createBitmap throw.
        // Native graphics mode makes the drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must exist, or FileOutputStream throws FileNotFoundException.
        File png = new File("target/wifi-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());

        controller.pause();
        show("paused");
        // After the pause, four more seconds should leave the printed values unchanged, as
        // WiFiFragmentTest expects of the chart.
        advance(4);
        show("paused, 4 s later");
    }

    private void radio(int rssi) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID("none".equals(bssid) ? null : bssid);
        shadowOf(info).setRssi(rssi);
        shadowOf(wifiManager).setConnectionInfo(info);
    }

    private static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** A finger pulls swipe_container down. */
    private void pull() throws Exception {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_container);
        long time = SystemClock.uptimeMillis();
        int x = swipe.getWidth() / 2;
        // The finger moves at mid-width from y 10 to y 600, a 590-pixel drag meant to pass the
        // layout's trigger distance.
        int[][] steps = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60},
                {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}};
        for (int[] step : steps) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, step[0], x, step[1], 0));
        }
        // The refresh listener is called when the spinner's animation ends, which Robolectric never
        // plays: end it as the device would.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            // The spinner's class is not public in the support library, so it is found by its
            // simple name.
            if (swipe.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) {
                animationEnd.invoke(swipe.getChildAt(i));
            }
        }
    }

    /**
     * The chart count stays 1 when the app replaces its chart instead of adding one, as
     * WiFiFragmentTest checks after 250 s.
     */
    private void show(String step) {
        System.out.printf("%-32s t %5.1f s | SSID %s | strength %s | progress %d | charts %d | Wi-Fi on %b%n", step,
                SystemClock.uptimeMillis() / 1000.0,
                ((TextView) activity.findViewById(R.id.tv_wifi_ssid)).getText(),
                ((TextView) activity.findViewById(R.id.tv_wifi_strength)).getText(),
                ((ProgressBar) activity.findViewById(R.id.strength_progress)).getProgress(),
                ((LinearLayout) activity.findViewById(R.id.cinf_channel_chart)).getChildCount(),
                wifiManager.isWifiEnabled());
    }
}
