/*
 * Shows one image from the Shivratri_photoframes folder on external storage, picked by the "POS"
 * index in the launching intent, and lets the user share or delete it. onCreate sets up the ad
 * views, decodes the file at that index into the image view, and wires two buttons. Share
 * compresses whatever bitmap is on screen into a temp JPEG at the storage root and offers it
 * through a chooser. Delete removes the file, stores 1 under the "tab" key and opens SelectFrame.
 * Back stores 0 under "tab" and opens SimpleTabsActivity.
 */
package com.ssm.shivaphotoframecards;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.revmob.RevMob;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DisplyImage extends Activity {

	File                 folder;
	ImageView       	 imageView;
	Bitmap               bitmap;
	FileOutputStream 	 outputStream;
	File[]				 imageFiles;
	/**
	 * Sized to the folder's file count, but only the entry at the selected index is filled in;
	 * delete reads that same entry through selectedIndex.
	 */
	String[] imagePaths;
	ImageButton shareButton;
	ImageButton deleteButton;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Index into the folder listing, taken from the "POS" extra and 0 when the extra is absent.
	 */
	int position;
	int selectedIndex;
	AdManager adHelper = new AdManager();
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this,"YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID",true); 
		setContentView(R.layout.display_image_vertical);
		startAppAd.showAd(); 
		startAppAd.loadAd(); 
		
		prefs=getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		prefsEditor=prefs.edit();

		((LinearLayout)findViewById(R.id.Ad)).addView(adHelper.createLayout(this));
		adHelper.loadBanner(this);

		//revmob ad
		((LinearLayout)findViewById(R.id.Revmob)).addView(adHelper.createLayout(this));
		adHelper.revMob = RevMob.start(this);
		adHelper.revMobBanner = adHelper.revMob.createBanner(this);
		adHelper.adContainer.addView(adHelper.revMobBanner);

		folder        = new File(Environment.getExternalStorageDirectory(),"Shivratri_photoframes");
		shareButton   = (ImageButton)findViewById(R.id.text_share1);
		deleteButton  = (ImageButton)findViewById(R.id.text_delete);
		Intent i      = getIntent();
		// Starting with the launcher icon gives share a bitmap to compress even when the folder
		// does not exist and the block below is skipped.
		bitmap        = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
		position      = i.getIntExtra("POS", 0);

		// icon dislay fetching of Image
		imageView = (ImageView) findViewById(R.id.image1);    
		// When the folder is not a directory, the launcher icon loaded above stays in bitmap and
		// nothing is set on the image view.
		if (folder.isDirectory()) {
			imageFiles = folder.listFiles();
			imagePaths = new String[imageFiles.length]; 
			selectedIndex = position;
			// position must lie in 0..length-1 of the listing, or the array access throws; with 3
			// files, POS 0, 1 or 2 is accepted.
			imagePaths[position] = imageFiles[position].getAbsolutePath();
			// decodeFile returns null for a file that is not a decodable image. In that case the
			// launcher icon is shown as the background instead, and is what gets shared.
			bitmap = BitmapFactory.decodeFile(imagePaths[position]);
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			} else {
				imageView.setBackgroundResource(R.mipmap.ic_launcher);
				bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
			}
		}

		//Parameters request for sharing
		shareButton.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("SdCardPath")
			@Override
			public void onClick(View v) {

				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				// The whole JPEG is built in memory at quality 100 before any file is touched, so
				// a file failure leaves the shown bitmap unchanged.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
				File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temp.jpg");
				try {
					// createNewFile returns false when temp.jpg already exists; the
					// FileOutputStream then truncates it, so each share overwrites the same file.
					f.createNewFile();
					outputStream = new FileOutputStream(f);
					outputStream.write(bytes.toByteArray());
					outputStream.close();

				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "SomeThing Went Wrong Please Go back", Toast.LENGTH_LONG).show();
					// Returning here means no share intent is sent after a write failure.
					return;
				}
				shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/temp.jpg"));
				shareIntent.putExtra(Intent.EXTRA_TEXT, "This image is editing using ..\n https://play.google.com/store/apps/details?id="+ getApplicationContext().getPackageName());
				try {  
					// The chooser lets the user pick the target app; ActivityNotFoundException is
					// caught when no app can take the intent.
					startActivity(Intent.createChooser(shareIntent, "Share via"));
				} catch (ActivityNotFoundException ex) { 
					Toast.makeText(getApplicationContext(), "Please Connect To Internet", Toast.LENGTH_LONG).show();
				}
			}
		});

		//Delete Service performed
		deleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String path =		imagePaths[selectedIndex];
				File file = new File(path);
				file.delete();
				Toast.makeText(getApplicationContext(),"File Deleted", Toast.LENGTH_LONG).show();
				
				// Stores 1 under the "tab" key through AdManager before leaving; the back path
				// stores 0 under the same key.
				AdManager.savePreference(DisplyImage.this, 1, "tab");
				// CLEAR_TOP drops any activities above an existing SelectFrame, and NO_HISTORY
				// keeps this SelectFrame off the back stack once the user leaves it.
				Intent i = new Intent(getApplicationContext(), SelectFrame.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivity(i);
			}
		});

	}

	//back-button
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed runs first and finishes this screen, then the preference is written
		// and SimpleTabsActivity is started.
		AdManager.savePreference(this, 0, "tab");
		Intent i = new Intent(getApplicationContext(), SimpleTabsActivity.class)
		.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
		.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
	}
}
