/*
 * Holds a header row's root view and its title text, both found once at creation so that each
 * later bind needs no view lookup.
 */
package com.ralrolor.wifimasterpro.customviews;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralrolor.wifimasterpro.R;

public class DefaultHeaderViewHolder extends RecyclerView.ViewHolder {

    public View mViewHeader;
    public TextView title;

    public DefaultHeaderViewHolder(View itemView) {
        super(itemView);
        mViewHeader = itemView;

        title = mViewHeader.findViewById(R.id.title);
    }
}
