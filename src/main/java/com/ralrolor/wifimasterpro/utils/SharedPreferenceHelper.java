/*
 * Stores the user's gender and language as strings in the private "BIOS_USER_PREF" preferences
 * file. The constructor puts the context and preferences in static fields, so an instance must be
 * built before any static getter or setter is called, and later instances replace those fields.
 * Keys come from string resources, and missing values read as "1" for gender and "All" for
 * language.
 */
package com.ralrolor.wifimasterpro.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.ralrolor.wifimasterpro.R;

public class SharedPreferenceHelper extends ContextWrapper {


    public SharedPreferenceHelper(Context base) {
        super(base);
        this.context = base;
        this.settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static Context context;
    private static SharedPreferences settings;
    private static SharedPreferences.Editor editor;
    private static final String PREFS_NAME = "BIOS_USER_PREF";


    public static void setGender(String gender) {
        editor = settings.edit();
        editor.putString(context.getResources().getString(R.string.user_gender), gender);
        // apply() updates the in-memory preferences at once and writes to disk in the background
        // without reporting failure.
        editor.apply();


    }

    public static String getGender() {

        return settings.getString(context.getResources().getString(R.string.user_gender), "1");
    }


    public static void setLanguage(String language) {
        editor = settings.edit();
        editor.putString(context.getResources().getString(R.string.user_language), language);
        editor.apply();


    }

    public static String getLanguage() {

        return settings.getString(context.getResources().getString(R.string.user_language), "All");
    }


}
