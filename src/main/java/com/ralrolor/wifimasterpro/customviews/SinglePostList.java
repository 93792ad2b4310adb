/*
 * Holds a post row's root view and its title text, found once at creation; the adapter writes each
 * item's ping description into that title when the row is bound.
 */
package com.ralrolor.wifimasterpro.customviews;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrolor.wifimasterpro.R;

public class SinglePostList extends RecyclerView.ViewHolder {

    public View mViewHeader;
    public TextView tv_post_title;
    public ImageView iv_channel_image;

    public SinglePostList(View itemView) {
        super(itemView);
        mViewHeader = itemView;

        tv_post_title = mViewHeader.findViewById(R.id.tv_post_title);
    }
}
