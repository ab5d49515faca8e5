/*
 * Shows the photos saved in a Shivratri_photoframes folder at the root of external storage as a
 * two-column grid, or an animated empty screen when there are none. onCreateView resolves the
 * folder and copies each entry's absolute path and name into the parallel paths and names arrays,
 * in listFiles order. It then picks one of two views. CreationAdapter decodes a scaled bitmap from
 * paths for each cell. Tapping a cell through CreationViewHolder opens DisplyImage with that
 * cell's adapter position as the "POS" extra, so positions follow the order the listing returned.
 */
package com.ssm.shivaphotoframecards;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppSDK;

import java.io.File;

/**
 * My Creation fragment: shows the saved photos from the Shivratri_photoframes folder.
 */
public final class CreationFragment extends Fragment {

    public CreationFragment() {
    }

    /**
     * Stays null when external storage is not mounted, which sends the view to the empty branch
     * below.
     */
    File folder;
    /**
     * files, paths and names stay null unless the folder is a listable directory; once filled,
     * paths[i] and names[i] both describe files[i].
     */
    public File[] files;
    public String[] paths ;
    public String[] names ;
    private GridLayoutManager gridLayoutManager;
    ScrollView scrollView;
    RelativeLayout emptyLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init StartApp ads
        StartAppSDK.init(getActivity(), "YOUR_DEVELOPER_ID",
                "YOUR_APP_ID", true);

        View fragment = inflater.inflate(R.layout.fragment_three_my_creation, container, false);

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            File sdCardDirectory = Environment.getExternalStorageDirectory();
            folder = new File(sdCardDirectory.getAbsolutePath()+"/Shivratri_photoframes/");
            // mkdir creates only the last path segment and just returns false if the folder
            // already exists, so repeated visits need no check.
            folder.mkdir();
        }else {
            Toast.makeText(this.getActivity(), "Error! No SDCARD Found!",
                    Toast.LENGTH_LONG).show();
        }

        // collect paths and names of the saved photos
        if (folder != null && folder.isDirectory())
        {
            // listFiles returns null on an I/O error, hence the null check; subfolders are listed
            // too and get a grid cell like files.
            files = folder.listFiles();
            if (files != null)
            {
                paths = new String[files.length];
                names = new String[files.length];
                for (int i = 0; i < files.length; i++)
                {
                    paths[i] = files[i].getAbsolutePath();
                    names[i] = files[i].getName();
                }
            }
        }

        scrollView = (ScrollView) fragment.findViewById(R.id.scrollView);
        emptyLayout = (RelativeLayout) fragment.findViewById(R.id.relative_layout1);

        // if no files exist
        if (files == null || files.length == 0)
        {
            // hide the list, show the empty view
            scrollView.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);

            // show empty frame
            final ImageView frameImage = (ImageView)
                    fragment.findViewById(R.id.animate);
            // The animation is set as a background so getBackground can be cast to
            // AnimationDrawable; setOneShot(false) loops it until the button below stops it.
            frameImage.setBackgroundResource(R.drawable.frame_animation);
            final AnimationDrawable animation = (AnimationDrawable) frameImage.getBackground();
            animation.setOneShot(false);
            animation.start();

            View letsButton = fragment.findViewById(R.id.lets);
            // Capture button click
            letsButton.setOnClickListener(new View.OnClickListener() {
                // animation is final so this listener can capture it, and it is the same drawable
                // started above.
                public void onClick(View v) {
                    // stop the animation
                    animation.stop();
                    // remember tab 0
                    AdManager.savePreference(getActivity(), 0, "tab");
                    // Start SimpleTabsActivity.class
                    new AdManager().navigate(3, getActivity(), SimpleTabsActivity.class);
                }
            });

        } else {
            // scroll view is visible, not empty text
            scrollView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.INVISIBLE);

            // Two columns, matching the half-screen width the adapter decodes each photo at.
            gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            RecyclerView myList = (RecyclerView) fragment.findViewById(R.id.recycler_view);
            myList.setHasFixedSize(true);
            myList.setLayoutManager(gridLayoutManager);
            // Only reached with a non-empty files array, so paths is non-null here, which
            // getItemCount relies on.
            CreationAdapter adapter = new CreationAdapter(getActivity(), paths, names);
            myList.setAdapter(adapter);

        }

        return fragment;
    }

    /**
     * A non-static inner class, so onClick can call the fragment's startActivity; each cell holds
     * its thumbnail and handles its own tap.
     */
    public final class CreationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView photo;

        public CreationViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            photo = (ImageView) itemView.findViewById(R.id.country_photo);

        }

        @Override
        public final void onClick(View v) {
            // The extra is stored under the key "POS" and holds the value of this.getAdapterPosition().
            Intent intent = new Intent(v.getContext(), DisplyImage.class).putExtra("POS",this.getAdapterPosition());
            startActivity(intent);

        }
    }

    public final class CreationAdapter extends RecyclerView.Adapter {
        private Context context;
        private String[] paths;
        String[] names;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row;

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflated without a parent, so the root's XML layout_width and layout_height are not
            // turned into layout params; the layout manager supplies defaults instead.
            row = inflater.inflate(R.layout.fragment_three_card_view_list, null);
            RecyclerView.ViewHolder holder = new CreationViewHolder(row);

            return holder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CreationViewHolder myHolder= (CreationViewHolder) holder;

            try {

                // Decodes the file at about a cell's width, half the screen in the two-column grid, as
                // full-size photos would run out of memory; decodeFile returns null for an undecodable
                // file, and setImageBitmap(null) just leaves the cell empty.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(paths[position], options);
                // Example: an 8000 px wide photo on a 1080 px screen gives 8000*2/1080 = 14, which
                // the decoder rounds down to a power of two, 8, decoding 1000 px wide; if the
                // bounds pass fails, outWidth is -1 and the max keeps the sample size at 1.
                options.inSampleSize = Math.max(1, options.outWidth * 2 / context.getResources().getDisplayMetrics().widthPixels);
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeFile(paths[position], options);
                myHolder.photo.setImageBitmap(bitmap);


            } catch (Exception ex) {

                // Any Exception thrown while binding shows a long toast instead of ending the app;
                // OutOfMemoryError is an Error, not an Exception, so it is not caught here.
                Toast.makeText(context.getApplicationContext(),
                        "SomeThing Went Wrong Please Go back",
                        Toast.LENGTH_LONG).show();
            }

        }

        /**
         * Keeps the caller's array references, so the adapter reads the fragment's own paths and
         * names rather than copies.
         */
        public CreationAdapter(Context c, String[] paths, String [] names) {
            this.context = c;
            this.paths = paths;
            this.names = names;
        }

        @Override
        public final int getItemCount() {
            return paths.length;
        }
    }

        @Override
        public final void onDestroy() {

            super.onDestroy();

        }

}
