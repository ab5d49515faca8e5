/*
 * Result screen after a save. It decodes the fixed Shivratri_photoframes.jpg at the storage root,
 * which FrameWorkingActivity writes, shows it with a large banner ad, and offers share, home and
 * next buttons. Share sends a file URI for that same path, so it always shares the latest save.
 * Home and back both open Page1, and next opens Exit.
 */
package com.ssm.shivaphotoframecards;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.startapp.android.publish.StartAppSDK;

import java.io.File;

public class FrameWorkingActivityDisplyImage extends Activity {

	ImageView imageView;
	File imageFile;
	Bitmap bitmap;
	AdManager adHelper = new AdManager();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this,"YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID",true); 
		setContentView(R.layout.frame_working_activity_display_image_landscape);

		String path = Environment.getExternalStorageDirectory()+ File.separator + "Shivratri_photoframes.jpg";
		imageFile = new File(path);
		// decodeFile returns null when the file is missing or cannot be decoded, which leaves the
		// view showing nothing.
		bitmap  = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
		imageView = (ImageView) findViewById(R.id.taa);
		try {
			imageView.setImageBitmap(bitmap);
		} catch (Exception e) {}

		((LinearLayout)findViewById(R.id.Ad)).addView(adHelper.createLayout(this));
		adHelper.loadLargeBanner(this);

		/*Share-button */
		findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {	
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				// Rebuilds the same path as onCreate instead of reusing imageFile; both resolve to
				// the storage root plus the fixed name.
				File savedFile = new File(Environment.getExternalStorageDirectory()
						.toString() + "/", "Shivratri_photoframes.jpg");
				shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(savedFile));
				shareIntent.putExtra(Intent.EXTRA_TEXT,"This image is editing using ..\n" + "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
				try {  
					startActivity(Intent.createChooser(shareIntent, "Share via"));
				} catch (ActivityNotFoundException ex) { 
					Toast.makeText(getApplicationContext(), "Please Connect To Internet", Toast.LENGTH_LONG).show();
				}
			}
		});

		/*Home-button */ 
		findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// CLEAR_TOP with SINGLE_TOP returns to an existing Page1 and removes the
				// activities stacked above it.
				Intent i = new Intent(getApplicationContext(), Page1.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			}
		});

		/*Next-button */
		findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Exit.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			}
		});
	}
	@Override
	public void onBackPressed() {
		// Finishes this screen, then opens Page1 the same way as the home button.
		super.onBackPressed(); 
		Intent i = new Intent(getApplicationContext(), Page1.class)
		.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
		.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
	}
}
