/*
 * Editor that places the cropped picture from MainActivity.croppedBitmap over a frame drawable
 * chosen by the "frames" preference. The effects button toggles an alpha slider, and the slider's
 * progress sets the picture's image alpha. The text button opens TextView_Tabs_Activity for a
 * result. On result code 2, the last bitmap in that class's static savedBitmaps list is added as
 * an overlay view. Undo hides the newest overlay and drops it from both addedViews and
 * savedBitmaps, which keeps the two lists in step. Save snapshots screenLayout, writes it as a
 * JPEG to a fixed file at the storage root and to a timestamped file in Shivratri_photoframes,
 * registers both with the MediaStore, and moves on to FrameWorkingActivityDisplyImage.
 */
package com.ssm.shivaphotoframecards;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ssm.shivaphotoframecards.extra.TouchListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FrameWorkingActivity extends Activity {

	SeekBar alphaSeekBar;
	/**
	 * Indexed by the stored "frames" preference, so valid values are 0 to 11; a stored value
	 * outside that range throws when the background is set in onCreate.
	 */
	public static Integer[] frameDrawables = {
		R.drawable.frame_1,
		R.drawable.frame_2,
		R.drawable.frame_3,
		R.drawable.frame_4,
		R.drawable.frame_5,
		R.drawable.frame_6,
		R.drawable.frame_7,
		R.drawable.frame_8,
		R.drawable.frame_9,
		R.drawable.frame_10,
		R.drawable.frame_11,
		R.drawable.frame_12,

	};

	int frameIndex;
	int progress;
	RelativeLayout canvasLayout;
	FrameLayout pictureFrame;
	RelativeLayout screenLayout;
	ImageView canvasView;
	TextView textPreview;
	TextView textButton;
	Bitmap bitmap;
	/**
	 * 0 means the slider is hidden and 1 means it is shown; hideSeekBar hides the slider but
	 * leaves this flag unchanged.
	 */
	int effectsState=0;
	/**
	 * Static and reassigned twice per save, so after a save it points at the timestamped copy, not
	 * the fixed root file.
	 */
	public static File savedFile;
	ImageView background;
	/**
	 * Overlay views in the order they were added; position i is meant to match position i in
	 * TextView_Tabs_Activity.savedBitmaps, which undo relies on.
	 */
	List<ImageView> addedViews = new ArrayList<ImageView>();
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this,"YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID",true); 
		setContentView(R.layout.frame_working_activity_portrait);
		alphaSeekBar         = (SeekBar) findViewById(R.id.seekBar1);
		progress             = alphaSeekBar.getProgress();
		textButton           = (TextView) findViewById(R.id.TextView_txt);
		canvasLayout         = (RelativeLayout)findViewById(R.id.rrss);
		background           = (ImageView)findViewById(R.id.inner_background_layout);
		frameIndex           = AdManager.getPreference(this, "frames");
		background.setBackgroundResource(frameDrawables[frameIndex]);
		pictureFrame         = (FrameLayout) findViewById(R.id.frame_picture);
		screenLayout         = (RelativeLayout)findViewById(R.id.hello_relative_screen);
		// Reads the static bitmap MainActivity sets just before it starts this activity.
		bitmap               = MainActivity.croppedBitmap;
		canvasView           = (ImageView)findViewById(R.id.canvas_view);
		canvasView.setImageBitmap(MainActivity.croppedBitmap);
		// Each view that can be moved gets its own TouchListener instance, and overlays added
		// later get one too.
		canvasView.setOnTouchListener(new TouchListener());

		//OnClick Listerners

		screenLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the screen background hides the alpha slider.
				hideSeekBar();
			}
		});
		findViewById(R.id.effects).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(effectsState==0){
					alphaSeekBar.setVisibility(View.VISIBLE);
					effectsState=1;
				}else if(effectsState==1){
					alphaSeekBar.setVisibility(View.INVISIBLE);
					effectsState=0;
				}
			}
		});

		findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideSeekBar();
				// Caching is turned on only for the capture. createBitmap copies the cache bitmap
				// so the copy survives when caching is turned off right after.
				screenLayout.setDrawingCacheEnabled(true);
				Bitmap bitmap = Bitmap.createBitmap (screenLayout.getDrawingCache());
				screenLayout.setDrawingCacheEnabled (false);
				String root = Environment.getExternalStorageDirectory().toString();
				File file = new File(root + "/"); // Path
				if (file.exists() == false) {
					file.mkdir();
				}

				// Fixed name that every save overwrites; FrameWorkingActivityDisplyImage loads and
				// shares this exact path.
				savedFile = new File(file, "Shivratri_photoframes.jpg");
				OutputStream out = null;
				try {
					out = new FileOutputStream(savedFile);

					// JPEG at quality 90; flush and close must finish before the MediaStore entry
					// is inserted so the file is complete.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 90,out);

					out.flush();
					out.close();
					// The MediaStore row records the file path and uses the file's lastModified
					// time in milliseconds as DATE_TAKEN, and notifyChange signals observers of
					// that file URI.
					ContentValues values = new ContentValues();
					values.put(MediaStore.Images.Media.DATA, savedFile.getPath());
					values.put(MediaStore.Images.Media.DATE_TAKEN, savedFile.lastModified());
					getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
					getApplication().getContentResolver().notifyChange(Uri.parse("file://" + savedFile.getPath()), null);

				} catch (Exception e) {

				}
				
				//Pictures Saved on folder on SDCARD
				
				
				File folder = new File(root + "/Shivratri_photoframes");
				if (folder.exists() == false) { 
					folder.mkdir();
				}
				// The name carries a millisecond timestamp, so repeated saves create separate
				// files unless two fall in the same millisecond.
				String fileName="Image"+System.currentTimeMillis()+".jpg";
				savedFile = new File(folder, fileName);
				String savedPath = savedFile.getAbsolutePath();
				OutputStream out1 = null;
				try { 
					out1 = new FileOutputStream(savedFile);

					bitmap.compress(Bitmap.CompressFormat.JPEG, 90,out1);
					Toast.makeText(getApplicationContext(), "saved"+savedPath,Toast.LENGTH_SHORT).show();
					out1.flush();
					out1.close(); 
					ContentValues values = new ContentValues();
					values.put(MediaStore.Images.Media.DATA, savedFile.getPath());
					values.put(MediaStore.Images.Media.DATE_TAKEN, savedFile.lastModified());
					getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
					getApplication().getContentResolver().notifyChange(Uri.parse("file://" +savedFile.getPath()), null);

				} catch (Exception e) {

				}
				// Handoff to the result screen goes through AdManager.navigate with argument 2.
				// Any exception in either write is swallowed above, so this call runs whether or
				// not the files were written.
				new AdManager().navigate(2, FrameWorkingActivity.this, FrameWorkingActivityDisplyImage.class);

			}
		});

		findViewById(R.id.undo_text).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Undo does nothing when no overlay has been added.
				if(addedViews.size() > 0){
					addedViews.get(addedViews.size()-1).setVisibility(View.GONE);
					addedViews.remove(addedViews.size()-1);
					// Assumes savedBitmaps holds one bitmap per added view; removing its last
					// element keeps a later result from re-adding the undone text.
					TextView_Tabs_Activity.savedBitmaps.remove(TextView_Tabs_Activity.savedBitmaps.size()-1);
				}
			}
		});

		textButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent textInit = new Intent(getApplicationContext(), TextView_Tabs_Activity.class);
				// Request code 1; onActivityResult checks only the result code, not this request
				// code.
				startActivityForResult(textInit, 1);
			}
		});


		//SeekBar Processing
		alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Reads progress from the bar itself rather than the callback argument.
				// setImageAlpha takes values from 0 to 255 and needs API 16, which the TargetApi
				// annotation declares.
				canvasView.setImageAlpha(alphaSeekBar.getProgress());

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});



	}

	TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
			textPreview.setText(s.toString());
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	};

	public final void hideSeekBar(){
		alphaSeekBar.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 2 adds an overlay; any other result leaves the canvas unchanged.
		if(resultCode == 2){
			if(TextView_Tabs_Activity.savedBitmaps.size() > 0){
				// The newest bitmap is last in the list; with 3 entries, lastIndex is 2.
				int lastIndex = TextView_Tabs_Activity.savedBitmaps.size() - 1;
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				ImageView imageView = new ImageView(this);
				imageView.setLayoutParams(layoutParams);
				imageView.setMaxHeight(50);
				imageView.setMaxWidth(50);
				imageView.setImageBitmap(TextView_Tabs_Activity.savedBitmaps.get(lastIndex));
				canvasLayout.addView(imageView);
				addedViews.add(imageView);

				imageView.setOnTouchListener(new TouchListener());
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

	}


	@Override
	public void onBackPressed() {
		// super finishes this editor first, then SelectFrame is brought to the front, reusing an
		// existing instance under CLEAR_TOP with SINGLE_TOP.
		super.onBackPressed(); 
		Intent intent = new Intent(getApplicationContext(), SelectFrame.class)
		.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
		.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}


}
