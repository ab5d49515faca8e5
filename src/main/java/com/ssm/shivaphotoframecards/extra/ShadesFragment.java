/*
 * Shows the drawables listed in shades in an auto-fit grid, each in a cell inflated from the
 * colour grid's item layout, and on a tap decodes the tapped drawable into a BitmapShader
 * repeating on both axes for the host's onShaderSelected. Count, cell and click all read shades by
 * position, so the array's order is the grid's order.
 */
package com.ssm.shivaphotoframecards.extra;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.ssm.shivaphotoframecards.R;

/**
 * Fragment with a grid of shade images; a tap hands the host a repeating shader of that image.
 */
public final class ShadesFragment extends Fragment {
    /**
     * Adding a drawable here is enough to show it and make it selectable, since every lookup reads
     * this array.
     */
    static final int[] shades = {R.drawable.shade_1, R.drawable.shade_2, R.drawable.shade_3};
    TextStyleListener callback;

    @Override
    public final void onAttach(Context context) {
        // The host must implement TextStyleListener, as for ColorGridFragment.
        callback = (TextStyleListener) context;
        super.onAttach(context);
    }

    /**
     * inf is final because the anonymous adapter inflates every cell with it.
     */
    @Override
    public final View onCreateView(final LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {
        GridView gridView = new GridView(getContext());
        gridView.setNumColumns(GridView.AUTO_FIT);
        gridView.setAdapter(new BaseAdapter() {
            public int getCount() {
                return shades.length;
            }

            // getItem and getItemId return placeholders; the click handler reads shades itself, so
            // nothing here depends on them.
            public Object getItem(int position) {
                return null;
            }

            public long getItemId(int position) {
                return 0;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                // The colour grid's cell shows the shade.
                View itemLayout = inf.inflate(R.layout.text_functionality_adapter_color_text, parent, false);
                ((ImageView) itemLayout.findViewById(R.id.img_color1)).setImageResource(shades[position]);
                return itemLayout;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The resource is decoded again on each tap, so every selection gets its own
                // bitmap and shader.
                callback.onShaderSelected(new BitmapShader(BitmapFactory.decodeResource(getResources(), shades[position]),
                        Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            }
        });
        return gridView;
    }
}
