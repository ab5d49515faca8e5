package com.ssm.shivaphotoframecards.extra;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ssm.shivaphotoframecards.R;

/**
 * custom Adapter for the custom grid in fonts selection
 * Extends BaseAdapter
 */

public final class FontAdapter extends BaseAdapter{
    Context context;
    /**
     * Each entry is both a label and an asset path passed to createFromAsset.
     */
    String[] fontNames;
    public static String tag ="n";
    
    public FontAdapter() {
        context=null;
        fontNames=null;
    }

    public FontAdapter(Context context, String[] fontNames) {
        this.context = context;
        this.fontNames = fontNames;
    }

    public final int getCount() {
        return fontNames.length;
    }

    public final Object getItem(int position) {
        return null;
    }

    public final long getItemId(int position) {
        return 0;
    }

    public final View getView(int position, View gridAdapterView, ViewGroup fontParentLayout) {
        //get Layout inflater
        LayoutInflater inflater = LayoutInflater.from(context);
        //define the view
        View itemLayout = inflater.inflate(R.layout.text_functionality_adapter_font_text, fontParentLayout, false);
        // get the textview object
        TextView txtView = (TextView) itemLayout.findViewById(R.id.font_text1);
        //set the textview text
        txtView.setText(fontNames[position]);

        //set the textview font according to each position
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontNames[position]);
        txtView.setTypeface(typeface);
        //Set the textview sample text "Happy Shivaratri"
        //this wil help the user to which font he is picking
        txtView.setText("Happy Shivaratri");
        return itemLayout;
    }
}
