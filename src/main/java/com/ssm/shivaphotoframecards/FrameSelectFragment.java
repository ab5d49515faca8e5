/*
 * Shows twelve frame drawables as a two-column grid with a banner ad, and on a click or long click
 * records the chosen frame's position and opens SelectFrame. onCreateView reads the "pref" shared
 * preferences, adds the banner built by an AdManager, builds the frameIds list and hands it to
 * FrameAdapter. Each bound FrameViewHolder gets an OnFrameClickListener that passes the holder's
 * current adapter position to AdManager.savePreference with the "frames" key before navigating.
 * The choice therefore travels to the next screen as a saved preference rather than an Intent
 * extra.
 */
package com.ssm.shivaphotoframecards;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * FrameSelectFragment to select frames from a list,
 * opens the SelectFrame activity when a frame has been selected from the list
 */
public final class FrameSelectFragment extends Fragment {
    /**
     * One AdManager serves both the banner and the save-and-navigate step on frame clicks.
     */
    AdManager adHelper = new AdManager();
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
    private int festiveFlag;
    ArrayList<Integer> frameIds;
    RecyclerView recyclerView;
    RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;

    public FrameSelectFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_one_list_of_frames, container, false);

        // Private preferences file named "pref"; the editor is taken once and kept for the
        // fragment's life.
        prefs = this.getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        festiveFlag = prefs.getInt("festive", 0);

        // banner ad
        LinearLayout adLayout = (LinearLayout) fragment.findViewById(R.id.Ad);
        adLayout.addView(adHelper.createLayout(this.getActivity()));
        adHelper.loadBanner(this.getActivity());

        // The order here sets grid order: position 0 is frame_1 and position 11 is frame_12, and
        // that position is what gets saved on click.
        frameIds = new ArrayList<Integer>(Arrays.asList(
                new Integer[] {
                        R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3,
                        R.drawable.frame_4,R.drawable.frame_5,R.drawable.frame_6,
                        R.drawable.frame_7,R.drawable.frame_8,R.drawable.frame_9,
                        R.drawable.frame_10,R.drawable.frame_11,R.drawable.frame_12,
                }
        ));

        // two-column grid of frames
        recyclerView = (RecyclerView) fragment.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(this.getContext(),2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FrameAdapter(this.getContext(),frameIds);
        recyclerView.setAdapter(adapter);

        return fragment;
    }

    /**
     * Lets each holder hand its click to whatever listener the adapter bound last, keeping
     * navigation code out of the view holder.
     */
    public interface OnFrameClickListener {
        public void onFrameSelected(int position);
    }

    public final class FrameAdapter extends RecyclerView.Adapter {
        ArrayList<Integer> frameIds;
        Context context;

        public FrameAdapter(Context context, ArrayList<Integer> frameIds) {
            this.context = context;
            this.frameIds = frameIds;
        }

        @Override
        public final int getItemCount() {
            // The count comes from the frameIds array of a newly built SelectFrame; binding
            // indexes this adapter's 12-entry list by the same positions, so every position below
            // that count needs an entry here.
            return new SelectFrame().frameIds.length;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_one_cardview, parent, false);
            RecyclerView.ViewHolder viewHolder = new FrameViewHolder(layout);
            return viewHolder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FrameViewHolder frameViewHolder = (FrameViewHolder)holder;
            frameViewHolder.thumbnail.setImageResource(frameIds.get(position));

            // store the chosen frame and open SelectFrame
            frameViewHolder.listener = new OnFrameClickListener() {
                // This position parameter shadows the bind-time one, so the saved value is the
                // holder's adapter position at click time, which stays correct after items move.
                @Override
                public final void onFrameSelected(int position) {
                    adHelper.savePreference(FrameSelectFragment.this.getActivity(), position, "frames");
                    adHelper.navigate(3, FrameSelectFragment.this.getActivity(), SelectFrame.class);
                }
            };
        }

        /**
         * Click and long click do the same thing; onLongClick returns true so the long press is
         * consumed and no plain click follows it.
         */
        public final class FrameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
            public ImageView thumbnail;
            OnFrameClickListener listener;

            public FrameViewHolder(View itemView) {
                super(itemView);
                thumbnail=(ImageView)itemView.findViewById(R.id.img_thumbnail);
                itemView.setOnClickListener(this);
                itemView.setOnLongClickListener(this);
            }

            @Override
            public final void onClick(View v) {
                listener.onFrameSelected(this.getAdapterPosition());
            }

            @Override
            public final boolean onLongClick(View v) {
                listener.onFrameSelected(this.getAdapterPosition());
                return true;
            }
        }
    }
}
