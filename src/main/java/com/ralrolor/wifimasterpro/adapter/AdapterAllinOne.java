/*
 * Feeds a RecyclerView from one list of DataModel items, letting each item choose its own row
 * layout. getItemViewType reads the type number stored in the item, onCreateViewHolder turns that
 * number into a layout and matching holder, and onBindViewHolder checks the holder's class to
 * decide which item field to show. Type numbers with no branch of their own fall through to a
 * progress-bar row. The adapter reads the same list object the caller passed in, and previewBio
 * uses the stored context to show text in a pop-up dialog.
 */
package com.ralrolor.wifimasterpro.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrolor.wifimasterpro.R;
import com.ralrolor.wifimasterpro.customviews.DefaultHeaderViewHolder;
import com.ralrolor.wifimasterpro.customviews.ProgressViewHolder;
import com.ralrolor.wifimasterpro.customviews.SingleBioViewHolder;
import com.ralrolor.wifimasterpro.customviews.SinglePostList;
import com.ralrolor.wifimasterpro.model.DataModel;

import java.util.List;

public class AdapterAllinOne extends RecyclerView.Adapter {

    /**
     * May be null: getItemCount then reports 0 rows.
     */
    private List<DataModel> mList;
    /**
     * Starts false, so a progress row shows its spinning bar unless this is set true.
     */
    private boolean isLoading;

    /**
     * Used only by previewBio to build its dialog.
     */
    private Context ctx;

    public AdapterAllinOne(Context context, List<DataModel> list) {
        ctx = context;
        mList = list;
    }


    /**
     * Each layout is inflated with attachToRoot false because RecyclerView attaches rows itself; a
     * channel-list type gets the post row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;

        // 0 = default header, 1 = bio
        if (viewType== 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_default_header, parent, false);
            holder = new DefaultHeaderViewHolder(view);

        } else if (viewType== 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_single_bio, parent, false);
            holder = new SingleBioViewHolder(view);

        } else if (viewType==DataModel.VIEW_TYPE_CHANNEL_LIST) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_post_list, parent, false);
            holder = new SinglePostList(view);

        }else {
            // Every other type number lands here, which is why the final else in onBindViewHolder
            // can safely treat the holder as a ProgressViewHolder.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_prograss_bar, parent, false);
            holder = new ProgressViewHolder(view);
        }

        return holder;
    }

    /**
     * Branches on the holder's class rather than the type number, so it stays in step with
     * whatever onCreateViewHolder built for that position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final DataModel model;
        if (holder instanceof DefaultHeaderViewHolder) {
            model = mList.get(position);
            DefaultHeaderViewHolder headerHolder = (DefaultHeaderViewHolder) holder;
            // A null list entry is given type 0 by getItemViewType and so always arrives here; the
            // check lets it bind with an empty title instead of throwing.
            headerHolder.title.setText(model == null ? null : model.getTitle());

            headerHolder.mViewHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View viewHeader) {

                }
            });

        } else if (holder instanceof SinglePostList) {
            model = mList.get(position);
            SinglePostList listHolder = (SinglePostList) holder;

            listHolder.tv_post_title.setText( model.getPingDesc());

            listHolder.mViewHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View viewHeader) {


                }
            });

        }else if (holder instanceof SingleBioViewHolder) {
            model = mList.get(position);

            SingleBioViewHolder headerHolder = (SingleBioViewHolder) holder;
            // The bio is stored as Base64 and decoded before display, e.g. "aGk=" becomes "hi";
            // the bytes become text using the platform's default charset.
            headerHolder.bio.setText(new String(Base64.decode(model.getBio(), Base64.DEFAULT)));

            headerHolder.mViewHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View viewHeader) {
                }
            });

        } else {
            // With isLoading false the bar is shown and spins with no fixed amount; with it true
            // the bar is removed from layout while the row stays.
            if (!isLoading) {
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                progressViewHolder.progressBar.setVisibility(View.VISIBLE);
                progressViewHolder.progressBar.setIndeterminate(true);

            } else {
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                progressViewHolder.progressBar.setVisibility(View.GONE);
            }


        }

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * The item decides its own layout; a null list or null entry yields 0, the header type.
     */
    @Override
    public int getItemViewType(int position) {

        DataModel model = null;

        if (mList != null) {
            model = mList.get(position);

            if (model != null){
                return model.getType();
            }

        }
        return 0;
    }

    /**
     * Shows txtBio in a dialog whose Close text dismisses it; ctx must be able to host a dialog
     * window.
     */
    public void previewBio(String txtBio){

            final Dialog myDialog = new Dialog(ctx);
            myDialog.setContentView(R.layout.custom_pop_up_preview);
            TextView txtclose = myDialog.findViewById(R.id.txtclose);
            TextView bio = myDialog.findViewById(R.id.bio_text);

        bio.setText(txtBio);

        txtclose.setText("Close");
            txtclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                }
            });


            // A transparent window background lets only the custom layout's own drawing show
            // instead of the default dialog frame.
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myDialog.show();

    }
}
