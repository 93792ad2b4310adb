package com.ralrolor.wifimasterpro.model;

/**
 * One row of the mixed list; its type picks the row's layout: 0 header (title), 1 bio (Base64
 * text), VIEW_TYPE_CHANNEL_LIST ping result (pingDesc), anything else a progress row.
 */
public class DataModel {

    public static final int VIEW_TYPE_CHANNEL_LIST = 2;

    private int type;
    private String title;
    private String pingDesc;
    private String bio;

    public DataModel(int type, String title, String pingDesc, String bio) {
        this.type = type;
        this.title = title;
        this.pingDesc = pingDesc;
        this.bio = bio;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getPingDesc() {
        return pingDesc;
    }

    public String getBio() {
        return bio;
    }
}
