package com.ralrolor.wifimasterpro.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ralrolor.wifimasterpro.R;
import com.ralrolor.wifimasterpro.fragment.mainActivity.WiFiFragment;
import com.ralrolor.wifimasterpro.utils.SharedPreferenceHelper;

public class MainActivity extends FragmentActivity {

    /** The server's key; none is set in the app. */
    public static String api_key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The helper's static calls work only once an instance exists.
        new SharedPreferenceHelper(this);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, WiFiFragment.newInstance())
                    .commit();
        }
    }
}
