/*
 * Checks the list adapter, the bio preview dialog, the toast helper and the preference helper
 * under Robolectric. setUp builds MainActivity fully because its onCreate creates the
 * SharedPreferenceHelper instance that the static calls rely on, and because the activity is the
 * context every part needs. Robolectric starts each test with fresh preferences, which the
 * defaults check relies on.
 */
package com.ralrolor.wifimasterpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrolor.wifimasterpro.activity.MainActivity;
import com.ralrolor.wifimasterpro.adapter.AdapterAllinOne;
import com.ralrolor.wifimasterpro.customviews.DefaultHeaderViewHolder;
import com.ralrolor.wifimasterpro.customviews.ProgressViewHolder;
import com.ralrolor.wifimasterpro.customviews.SingleBioViewHolder;
import com.ralrolor.wifimasterpro.customviews.SinglePostList;
import com.ralrolor.wifimasterpro.model.DataModel;
import com.ralrolor.wifimasterpro.utils.Classes;
import com.ralrolor.wifimasterpro.utils.SharedPreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Child index equals adapter position here because the list starts unscrolled and all five
     * rows are on screen.
     */
    private RecyclerView.ViewHolder row(RecyclerView list, int index) {
        return list.getChildViewHolder(list.getChildAt(index));
    }

    @Test
    public void mixedListBindsEachKindByType() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // There is one row per layout type plus a null entry. Type 7 matches none of 0, 1 or 2, so
        // it should become a progress row, and the null item is expected to bind as an empty
        // header.
        list.setAdapter(new AdapterAllinOne(activity, Arrays.asList(
                new DataModel(0, "Latest", null, null),
                new DataModel(1, null, null, "SGVsbG8gYmlv"),
                new DataModel(DataModel.VIEW_TYPE_CHANNEL_LIST, null, "localhost reachable", null),
                new DataModel(7, null, null, null),
                null)));
        // RecyclerView adds children only when it is laid out, so measure and layout are called by
        // hand.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);

        assertEquals(5, list.getChildCount());
        assertEquals("Latest", ((DefaultHeaderViewHolder) row(list, 0)).title.getText().toString());
        // The bio row is expected to show its Base64 text decoded.
        assertEquals("Hello bio", ((SingleBioViewHolder) row(list, 1)).bio.getText().toString());
        assertEquals("localhost reachable", ((SinglePostList) row(list, 2)).tv_post_title.getText().toString());
        ProgressViewHolder progress = (ProgressViewHolder) row(list, 3);
        assertTrue(progress.progressBar.getVisibility() == View.VISIBLE && progress.progressBar.isIndeterminate());
        assertEquals("", ((DefaultHeaderViewHolder) row(list, 4)).title.getText().toString());

        // A null list is expected to count as empty rather than throw.
        assertEquals(0, new AdapterAllinOne(activity, null).getItemCount());
    }

    @Test
    public void bioPreviewShowsTextAsGivenAndCloseDismisses() {
        // Unlike the bio row, the preview is expected to show its argument unchanged, and it needs
        // no list.
        new AdapterAllinOne(activity, null).previewBio("SGVsbG8gYmlv");
        Dialog dialog = ShadowDialog.getLatestDialog();

        assertEquals("SGVsbG8gYmlv", ((TextView) dialog.findViewById(R.id.bio_text)).getText().toString());
        dialog.findViewById(R.id.txtclose).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void toastIsLongWhiteTextOnCustomBackground() {
        Classes.showToast(activity, "Saved");
        Toast toast = ShadowToast.getLatestToast();
        TextView text = (TextView) toast.getView();

        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        assertEquals("Saved", text.getText().toString());
        assertEquals(Color.WHITE, text.getCurrentTextColor());
    }

    @Test
    public void savedChoicesHaveDefaultsAndComeBackUnderTheirKeys() {
        assertEquals("1", SharedPreferenceHelper.getGender());
        assertEquals("All", SharedPreferenceHelper.getLanguage());

        SharedPreferenceHelper.setGender("2");
        SharedPreferenceHelper.setLanguage("Hindi");
        // A new helper built from the application context must read back what the old one wrote,
        // so the values live in the BIOS_USER_PREF file and not only in the helper. The raw read
        // below checks the language key name.
        new SharedPreferenceHelper(activity.getApplicationContext());
        assertEquals("2", SharedPreferenceHelper.getGender());
        assertEquals("Hindi", SharedPreferenceHelper.getLanguage());
        assertEquals("Hindi", activity.getSharedPreferences("BIOS_USER_PREF", Context.MODE_PRIVATE)
                .getString(activity.getString(R.string.user_language), null));
    }
}
