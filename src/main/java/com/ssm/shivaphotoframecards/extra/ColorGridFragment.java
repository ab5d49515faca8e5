/*
 * Hosts a grid of TextSettings.colors swatches and reports taps to the hosting activity. The host
 * is cast to TextStyleListener in onAttach, and the grid and ColorAdapter are set up in
 * onCreateView. The click listener is added in onActivityCreated, once the view exists. A tap
 * sends the grid position to onColorChanged, not a color value.
 */
package com.ssm.shivaphotoframecards.extra;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ssm.shivaphotoframecards.R;

/**
 * Fragment containing a grid to choose colors
 */
public final class ColorGridFragment  extends android.support.v4.app.Fragment {
    GridView gridView;
    ColorAdapter colorAdapter;
    int requestCode = -235;
    TextStyleListener callback;

    public ColorGridFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onAttach(Context context) {
        // The cast throws ClassCastException unless the host activity implements
        // TextStyleListener.
        callback = (TextStyleListener) context;
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {
        // fragment layout
        View view = inf.inflate(R.layout.text_functionality_colors_fragment_layout, container, false);
        // gridview layout fragment
        gridView = (GridView) view.findViewById(R.id.gridview_color1);
        colorAdapter=new ColorAdapter(this.getContext(),TextSettings.colors);
        gridView.setAdapter(colorAdapter);
        return view;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // pass the clicked color position to the host
        gridView.setOnItemClickListener(new GridView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // Sends the index rather than colors[position]; position 0 is the image cell in
                // ColorAdapter.
                callback.onColorChanged(position);
            }
        });
    }

}
