/*
 * Holds a bio row's root view, its bio text and three image views for preview, share and copy, all
 * looked up once at creation. The adapter's bind sets only the bio text and a click listener on
 * the root.
 */
package com.ralrolor.wifimasterpro.customviews;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrolor.wifimasterpro.R;

public class SingleBioViewHolder extends RecyclerView.ViewHolder {

    public View mViewHeader;
    public TextView bio;
    public ImageView preview,share,copy;

    public SingleBioViewHolder(View itemView) {
        super(itemView);
        mViewHeader = itemView;

        bio = mViewHeader.findViewById(R.id.bio);
        preview = mViewHeader.findViewById(R.id.iv_preview);
        share = mViewHeader.findViewById(R.id.iv_share);
        copy = mViewHeader.findViewById(R.id.iv_copy);

    }
}
