/*
 * Lists the files under the fonts asset folder, shows them in a two-column grid through
 * FontAdapter, and on a tap creates a Typeface from the tapped asset and hands it to the host's
 * onTypefaceSelected. The host is cast in onAttach, before any view exists, so callback is set by
 * the time a tap arrives.
 */
package com.ssm.shivaphotoframecards.extra;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.IOException;

/**
 * Fragment with a grid of the fonts under assets/fonts; a tap hands the font to the host.
 */
public final class FontsFragment extends Fragment {
    TextStyleListener callback;

    @Override
    public final void onAttach(Context context) {
        // The host must implement TextStyleListener, as for ColorGridFragment.
        callback = (TextStyleListener) context;
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {
        final String[] fonts;
        try {
            fonts = getContext().getAssets().list("fonts");
        } catch (IOException e) {
            // A failure to read the folder is rethrown unchecked, so the fragment fails to create
            // rather than show an empty grid.
            throw new IllegalStateException(e);
        }
        // FontAdapter takes asset paths.
        for (int i = 0; i < fonts.length; i++) {
            fonts[i] = "fonts/" + fonts[i];
        }
        GridView gridView = new GridView(getContext());
        gridView.setNumColumns(2);
        gridView.setAdapter(new FontAdapter(getContext(), fonts));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position indexes fonts directly, which relies on FontAdapter showing the paths
                // in array order; a new Typeface is created on every tap.
                callback.onTypefaceSelected(Typeface.createFromAsset(getContext().getAssets(), fonts[position]));
            }
        });
        return gridView;
    }
}
