/*
 * Holds a progress row's root view and its progress bar, found once at creation so the adapter can
 * show or hide the bar on every bind.
 */
package com.ralrolor.wifimasterpro.customviews;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.ralrolor.wifimasterpro.R;

public class ProgressViewHolder extends RecyclerView.ViewHolder {

    public View customView;
    public ProgressBar progressBar;

    public ProgressViewHolder(View itemView) {
        super(itemView);
        customView = itemView;

        progressBar = customView.findViewById(R.id.progress_bar);
    }
}
