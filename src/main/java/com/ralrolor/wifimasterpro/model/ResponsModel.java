package com.ralrolor.wifimasterpro.model;

import java.util.List;

/** A server reply: its rows, as the mixed list shows them. */
public class ResponsModel {

    private List<DataModel> data;

    public ResponsModel(List<DataModel> data) {
        this.data = data;
    }

    public List<DataModel> getData() {
        return data;
    }
}
