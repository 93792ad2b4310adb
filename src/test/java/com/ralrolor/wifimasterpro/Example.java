/*
 * Runs the app's parts under Robolectric the way its own code would, printing what each yields
 * instead of asserting. MainActivity is built first because its onCreate creates the
 * SharedPreferenceHelper instance that the static getters and setters need. Rows of every layout
 * type go into one list, which gets live server replies only when the api.server property is
 * given. The list is then bound through AdapterAllinOne and read back from the laid-out holders,
 * followed by the bio preview dialog, a toast and saving preferences.
 */
package com.ralrolor.wifimasterpro;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.ralrolor.wifimasterpro.activity.MainActivity;
import com.ralrolor.wifimasterpro.adapter.AdapterAllinOne;
import com.ralrolor.wifimasterpro.api.ApiRequestData;
import com.ralrolor.wifimasterpro.api.Constants;
import com.ralrolor.wifimasterpro.customviews.DefaultHeaderViewHolder;
import com.ralrolor.wifimasterpro.customviews.ProgressViewHolder;
import com.ralrolor.wifimasterpro.customviews.SingleBioViewHolder;
import com.ralrolor.wifimasterpro.customviews.SinglePostList;
import com.ralrolor.wifimasterpro.model.DataModel;
import com.ralrolor.wifimasterpro.utils.Classes;
import com.ralrolor.wifimasterpro.utils.SharedPreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The README's example, not a test: calls the app's parts as its code would and prints them. */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("gender " + SharedPreferenceHelper.getGender() + ", language " + SharedPreferenceHelper.getLanguage());

        // The list is wrapped in an ArrayList because the fixed-size list from Arrays.asList would
        // throw UnsupportedOperationException on the addAll calls below. Type 3 matches none of 0,
        // 1 or 2, so it becomes a progress row.
        List<DataModel> rows = new ArrayList<>(Arrays.asList(
                new DataModel(0, "Bios", null, null),
                new DataModel(1, null, null, Base64.encodeToString("Hello, I am a bio".getBytes(), Base64.DEFAULT)),
                new DataModel(0, "Ping", null, null),
                new DataModel(DataModel.VIEW_TYPE_CHANNEL_LIST, null, "router reachable in 3 ms", null),
                new DataModel(3, null, null, null)));
        if (System.getProperty("api.server") == null) {
            System.out.println("server API skipped: start the stand-in and give -Dapi.server");
        } else {
            ApiRequestData api = new Retrofit.Builder().baseUrl(Constants.ANDROID_BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create()).build().create(ApiRequestData.class);
            // The hosts are a name that resolves, one under the reserved .invalid domain, which
            // never resolves, and an empty host. Each reply's rows are appended after the local
            // ones.
            for (String host : new String[] {"localhost", "no-such-host.invalid", ""}) {
                rows.addAll(api.getPing(host).execute().body().getData());
            }
            // Sends whatever gender and language are saved at this point, so the request follows
            // the stored choices.
            rows.addAll(api.getLatest(MainActivity.api_key, SharedPreferenceHelper.getGender(),
                    SharedPreferenceHelper.getLanguage()).execute().body().getData());
        }

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        AdapterAllinOne adapter = new AdapterAllinOne(activity, rows);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // RecyclerView creates and binds holders only during layout, so the list is measured and
        // laid out by hand at an exact, tall size so that rows are bound without scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(i));
            if (row instanceof DefaultHeaderViewHolder) {
                System.out.println("header:   " + ((DefaultHeaderViewHolder) row).title.getText());
            } else if (row instanceof SingleBioViewHolder) {
                System.out.println("bio:      " + ((SingleBioViewHolder) row).bio.getText());
            } else if (row instanceof SinglePostList) {
                System.out.println("ping:     " + ((SinglePostList) row).tv_post_title.getText());
            } else {
                // Any other holder is taken to be a progress row, which per DataModel is what
                // types outside 0, 1 and 2 get. isShown also needs every ancestor to be visible.
                System.out.println("progress: spinning " + ((ProgressViewHolder) row).progressBar.isShown());
            }
        }

        adapter.previewBio("SGVsbG8sIEkgYW0gYSBiaW8=");
        // PartsTest expects the preview to show the string as given, not decoded, and expects a
        // click on txtclose to dismiss the dialog. So the second print should read false.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("preview shows: " + ((TextView) dialog.findViewById(R.id.bio_text)).getText());
        dialog.findViewById(R.id.txtclose).performClick();
        System.out.println("after Close, showing: " + dialog.isShowing());

        Classes.showToast(activity, "Choices saved");
        // The toast carries its own view, a TextView holding the message.
        System.out.println("toast: " + ((TextView) ShadowToast.getLatestToast().getView()).getText());

        // Writes go through the helper into shared preferences, and PartsTest shows that a fresh
        // helper reads them back.
        SharedPreferenceHelper.setGender("2");
        SharedPreferenceHelper.setLanguage("Hindi");
        System.out.println("saved: gender " + SharedPreferenceHelper.getGender() + ", language " + SharedPreferenceHelper.getLanguage());
    }
}
