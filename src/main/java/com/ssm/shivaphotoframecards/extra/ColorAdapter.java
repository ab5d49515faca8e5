/*
 * Feeds a grid of color swatches. Each cell is inflated from the color layout and painted with the
 * matching entry of the int array, except position 0, which shows the button20 image instead.
 * getCount follows the array length, and items carry no data object or distinct id, so callers
 * work with the position alone.
 */
package com.ssm.shivaphotoframecards.extra;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ssm.shivaphotoframecards.R;

public final class ColorAdapter extends BaseAdapter {
    Context context;
    int[] colors;
    public static String tag ="m";

    public ColorAdapter() {
        context = null;
        colors = null;
    }

    public ColorAdapter(Context contextObj, int[] colorCodeArray) {
        context = contextObj;
        colors = colorCodeArray;
    }

    public final int getCount() {
        return colors.length;
    }

    public final Object getItem(int position) {
        return null;
    }

    public final long getItemId(int position) {
        return 0;
    }

    public final View getView(int position, View gridAdapterView, ViewGroup colorParent) {
        // inflate colors layout
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemLayout = inflater.inflate(R.layout.text_functionality_adapter_color_text, colorParent, false);

        ImageView imgView = (ImageView) itemLayout.findViewById(R.id.img_color1);

        // the first item shows an image instead of a color
        if (position == 0) {
            // colors[0] is not shown: the cell at position 0 shows this image, while every other
            // position p is painted with colors[p].
            imgView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.button20));
        } else {
            int colorCode = colors[position];
            imgView.setBackgroundColor(colorCode);
        }

        return itemLayout;
    }

}
