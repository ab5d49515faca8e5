/*
 * Crop screen. It loads SelectFrame.selectedBitmap into a CropImageView and lets buttons switch
 * the crop mode, set a custom ratio or rotate the image. Done stores the crop result in the static
 * croppedBitmap, starts FrameWorkingActivity, which reads that field, and finishes this screen.
 * Back finishes this screen and opens SelectFrame.
 */
package com.ssm.shivaphotoframecards;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;

public class MainActivity extends Activity {

	/**
	 * Static handoff to FrameWorkingActivity; it holds the last crop until Done is pressed again.
	 */
	public static Bitmap croppedBitmap;

	private CropImageView cropImageView;

	/**
	 * One listener serves every button and dispatches on the clicked view's id; unknown ids fall
	 * to the default and do nothing.
	 */
	private final View.OnClickListener buttonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.buttonDone:
				// Must be assigned before startActivity so the editor's onCreate finds the new
				// crop.
				croppedBitmap = cropImageView.getCroppedBitmap();
				Intent i = new Intent(MainActivity.this, FrameWorkingActivity.class);
				startActivity(i);
				// Finishing leaves no crop screen under the editor on the back stack.
				finish();
				break;
			case R.id.buttonFitImage:
				cropImageView.setCropMode(CropImageView.CropMode.RATIO_FIT_IMAGE);
				break;
			case R.id.button1_1:
				cropImageView.setCropMode(CropImageView.CropMode.RATIO_1_1);
				break;
			case R.id.button3_4:
				cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
				break;
			case R.id.button4_3:
				cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
				break;
			case R.id.button9_16:
				cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
				break;
			case R.id.button16_9:
				cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
				break;
			case R.id.buttonFree:
				cropImageView.setCropMode(CropImageView.CropMode.RATIO_FREE);
				break;
			case R.id.buttonCircle:
				cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
				break;
			case R.id.buttonCustom:
				// Custom ratio of 7 wide to 5 high, for example a 700 x 500 crop box.
				cropImageView.setCustomRatio(7, 5);
				break;
			case R.id.buttonRotateImage:
				// rotate the current image by 90 degrees
				Bitmap source = cropImageView.getBitmap();
				// Nothing is rotated when no image is loaded.
				if (source != null) {
					Matrix matrix = new Matrix();
					matrix.postRotate(CropImageView.Rotation.ROTATE_90D.degrees);
					cropImageView.setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(),
							source.getHeight(), matrix, true));
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		cropImageView = (CropImageView) findViewById(R.id.cropImageView);
		findViewById(R.id.buttonDone).setOnClickListener(buttonListener);
		findViewById(R.id.buttonFitImage).setOnClickListener(buttonListener);
		findViewById(R.id.button1_1).setOnClickListener(buttonListener);
		findViewById(R.id.button3_4).setOnClickListener(buttonListener);
		findViewById(R.id.button4_3).setOnClickListener(buttonListener);
		findViewById(R.id.button9_16).setOnClickListener(buttonListener);
		findViewById(R.id.button16_9).setOnClickListener(buttonListener);
		findViewById(R.id.buttonFree).setOnClickListener(buttonListener);
		findViewById(R.id.buttonRotateImage).setOnClickListener(buttonListener);
		findViewById(R.id.buttonCustom).setOnClickListener(buttonListener);
		findViewById(R.id.buttonCircle).setOnClickListener(buttonListener);
		// Shows the picture chosen on SelectFrame as the image to crop.
		cropImageView.setImageBitmap(SelectFrame.selectedBitmap);

	}
	
	@Override
	public void onBackPressed() {
		// super finishes the crop screen before SelectFrame is brought forward.
		super.onBackPressed();
		Intent i = new Intent(getApplicationContext(), SelectFrame.class)
		.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
		.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
	}
}
