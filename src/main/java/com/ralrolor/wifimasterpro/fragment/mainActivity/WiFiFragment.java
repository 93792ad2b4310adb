/*
 * Shows the current Wi-Fi connection's name and signal strength and plots signal readings over
 * time as a line chart. The fragment turns Wi-Fi on and requests a scan when it is created. After
 * that, update() runs from three places: a Handler loop every two seconds, each scan-results
 * broadcast, and the pull-to-refresh gesture. Each update builds a fresh WifiChart, but the
 * plotted points live in the fragment's series map and timeStart, so the line keeps growing across
 * updates. onResume and onPause bracket the receiver registration and the polling loop, and both
 * restart the chart at time zero.
 */
package com.ralrolor.wifimasterpro.fragment.mainActivity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralrolor.wifimasterpro.R;
import com.ralrolor.wifimasterpro.activity.MainActivity;
import com.ralrolor.wifimasterpro.utils.Utility;

import java.util.HashMap;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.eazegraph.lib.charts.ValueLineChart;

public class WiFiFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private WifiScanReceiver mWifiReceiver;
    private WifiManager mWifiManager;
    ProgressBar progressBar;
    /**
     * Reference point, in System.nanoTime units, for the chart's x axis; it is reset on resume, on
     * pause and when the axis passes 200 seconds.
     */
    private long timeStart = 0;
    private static final String SERIES_KEY = "KEY";
    /**
     * Holds the single plotted series under SERIES_KEY; it outlives each WifiChart, which is how
     * earlier points stay on the chart.
     */
    private HashMap<String, XYSeries> series = new HashMap<String, XYSeries>();
    /**
     * Created in the constructor, so posted runnables run on the looper of the thread that built
     * the fragment.
     */
    Handler handler;
    ViewHolder viewHolder;
    TextView wifi_ssid, wifi_strength;
    ValueLineChart mCubicValueLineChart;
    String apiKey;
    SwipeRefreshLayout swipeLayout;

    public static WiFiFragment newInstance() {
        return new WiFiFragment();
    }

    public WiFiFragment() {
        handler = new Handler();
    }


    public class ViewHolder {
        public final LinearLayout mChartChannels;
        public final TextView strength;


        public ViewHolder(View view) {
            mChartChannels = view.findViewById(R.id.cinf_channel_chart);
            strength = view.findViewById(R.id.tv_wifi_strength);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_wifi, container, false);
        viewHolder = new ViewHolder(view);
        apiKey = MainActivity.api_key;
        wifi_ssid = view.findViewById(R.id.tv_wifi_ssid);
        wifi_strength = view.findViewById(R.id.tv_wifi_strength);
        progressBar = view.findViewById(R.id.strength_progress);
        // Draws once right away; the polling loop starts only after the two-second delay below.
        update();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateData();
            }
        }, 2000);

        return view;
    }

    /**
     * Posts a runnable that calls update() and then this method again, so it repeats every two
     * seconds until onPause removes all callbacks from the handler.
     */
    public void updateData() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                update();
                updateData();
            }
        }, 2000);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {


        try {

            // The WifiManager comes from the application context; a failure here is only logged,
            // leaving mWifiManager unset.
            mWifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            mWifiReceiver = new WifiScanReceiver();
            Utility.enableWifi(mWifiManager);
            // Requests a scan; its results arrive through the SCAN_RESULTS_AVAILABLE_ACTION
            // broadcast that onResume listens for.
            mWifiManager.startScan();

        } catch (Exception e) {
            Log.w("Exception", e.toString());
        }


        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        swipeLayout = view.findViewById(R.id.swipe_container);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);


    }

    @Override
    public void onRefresh() {
        update();
        // update() runs synchronously, so the spinner can be cleared at once.
        swipeLayout.setRefreshing(false);
    }

    @SuppressLint("StringFormatMatches")
    private void update() {

        final WifiInfo connectionInfo = mWifiManager.getConnectionInfo();
        String networkSSID = connectionInfo.getSSID();

        // With no BSSID there is no connection, so the chart still gets a point labelled
        // "EXAMPLE", but the method returns before the text labels are set.
        if (connectionInfo.getBSSID() == null) {
            networkSSID = "EXAMPLE";
        }

        double rssi = connectionInfo.getRssi();

        // Clamp to the chart's -100 floor, so a reading of -105 dBm is plotted as -100.
        if (rssi < -100) {
            rssi = -100;
        }

        final WifiChart wifiChart = new WifiChart();
        wifiChart.init();
        // Elapsed seconds by integer division: 3,700,000,000 ns since timeStart gives 3.
        wifiChart.setValues((System.nanoTime() - timeStart) / (1000 * 1000 * 1000), (int) rssi, networkSSID);
        // Each update replaces the chart view in the container.
        viewHolder.mChartChannels.removeAllViews();
        viewHolder.mChartChannels.addView(wifiChart.getmChartView(), 0);

        if (connectionInfo.getBSSID() == null) {
            return;
        }

        // Finds the scan entry matching the connected BSSID; if several match, the last one's
        // capabilities and frequency are kept.
        final List<ScanResult> scanResults = mWifiManager.getScanResults();
        if (scanResults == null) {
            return;
        }

        String capabilities = "";
        int frequency = 0;

        for (int i = 0; i < scanResults.size(); i++) {
            if (scanResults.get(i).BSSID.equals(connectionInfo.getBSSID())) {
                capabilities = scanResults.get(i).capabilities;
                frequency = scanResults.get(i).frequency;
            }
        }

        mWifiManager.getDhcpInfo();


        // Both strength labels show the raw RSSI, not the clamped value, and the progress bar
        // shows it converted by Utility.convertRssiToQuality.
        viewHolder.strength.setText(String.format(getString(R.string.dBm_textView), connectionInfo.getRssi()));
        wifi_ssid.setText(networkSSID);
        wifi_strength.setText(String.format(getString(R.string.dBm_textView), connectionInfo.getRssi()));
        progressBar.setProgress(Utility.convertRssiToQuality(connectionInfo.getRssi()));


    }

    /**
     * Builds one line chart per update: init() sets the axes to -100..-40 dBm and 0..200 seconds,
     * setValues() adds the point, and getmChartView() renders a view from the resulting dataset
     * and renderer.
     */
    private class WifiChart {

        private final String LABEL_Y = getString(R.string.sg_labely);
        private final String LABEL_X = getString(R.string.sg_labelx);
        private XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
        private XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
        private GraphicalView mChartView = ChartFactory.getLineChartView(getActivity(), mDataset, mRenderer);

        public WifiChart() {

        }

        public void init() {
            mRenderer.setMarginsColor(Color.argb(0x00, 0xFF, 0x00, 0x00));
            mRenderer.setPanEnabled(false, false);
            mRenderer.setYAxisMax(-40);
            mRenderer.setYAxisMin(-100);
            mRenderer.setYLabels(3);
            mRenderer.setYTitle(LABEL_Y);
            mRenderer.setXAxisMin(0);
            mRenderer.setXAxisMax(200);
            mRenderer.setXLabels(15);
            mRenderer.setXTitle(LABEL_X);
            mRenderer.setShowGrid(true);
            mRenderer.setShowLabels(true);
            mRenderer.setShowLegend(false);
            mRenderer.setShowCustomTextGrid(true);

        }

        /**
         * Appends a point to the shared series, then puts that series and a white diamond-point
         * renderer at index 0 of this chart's fresh dataset.
         */
        public void setValues(long time, int rssi, String networkSSID) {

            // Restart the time axis once it runs past its 200-second end
            if (time > 200) {
                time = 0;
                timeStart = System.nanoTime();
                // Clearing the map sends the point below into a new series starting at time 0, so
                // an elapsed 201 s is plotted at 0.
                series.clear();
            }

            XYSeriesRenderer renderer = new XYSeriesRenderer();
            renderer.setColor(Color.WHITE);
            renderer.setDisplayBoundingPoints(true);
            renderer.setLineWidth(1);
            renderer.setPointStyle(PointStyle.DIAMOND);
            renderer.setPointStrokeWidth(1);

            XYSeries values = null;
            // The series title is fixed when the series is first created, so a later SSID change
            // keeps the old title until the series is cleared.
            if (series.containsKey(SERIES_KEY)) {
                values = series.get(SERIES_KEY);
                values.add(time, rssi);

                series.remove(SERIES_KEY);
                series.put(SERIES_KEY, values);

            } else {
                values = new XYSeries(networkSSID);
                values.add(time, rssi);

                series.put(SERIES_KEY, values);
            }
            mDataset.addSeries(0, values);
            mRenderer.addSeriesRenderer(0, renderer);
        }

        /**
         * Builds a new GraphicalView from the current dataset and renderer, so it must be called
         * after setValues to include the latest point.
         */
        public View getmChartView() {
            mChartView = ChartFactory.getLineChartView(getActivity(), mDataset, mRenderer);
            return mChartView;
        }
    }

    /**
     * Triggers a full update() on each scan-results broadcast received while registered, between
     * onResume and onPause.
     */
    private class WifiScanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context c, Intent intent) {
            update();
        }
    }


    @Override
    public void onPause() {
        // Must pair with the registration in onResume, because unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(mWifiReceiver);
        timeStart = System.nanoTime();
        series.clear();
        // A null token removes every pending runnable, which stops the polling loop.
        handler.removeCallbacksAndMessages(null);

        super.onPause();
    }

    @Override
    public void onResume() {
        getActivity().registerReceiver(mWifiReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // Restarting the clock and clearing the series here makes the chart begin again at time 0
        // each time the fragment returns.
        timeStart = System.nanoTime();
        series.clear();
        updateData();
        super.onResume();
    }
}
