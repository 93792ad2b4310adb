/*
 * Shows a long toast whose view is a white-text TextView on the custom_toast drawable, replacing
 * the default toast layout.
 */
package com.ralrolor.wifimasterpro.utils;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrolor.wifimasterpro.R;

public class Classes {

    public static void showToast(Context mContext, String message) {
        Toast toast = new Toast(mContext);
        toast.setDuration(Toast.LENGTH_LONG);
        TextView text = new TextView(mContext);
        text.setTextColor(Color.WHITE);
        text.setBackgroundResource(R.drawable.custom_toast);
        text.setText(message);
        toast.setView(text);
        toast.show();

    }


}
