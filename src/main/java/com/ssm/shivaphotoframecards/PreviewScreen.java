/*
 * Swipe gallery of three preview drawables. A touch down records the x position, and the matching
 * touch up compares against it to step currentIndex forward or back within 0..lastIndex. Each step
 * flips the ImageSwitcher and sets the matching drawable as the image view's background, and a
 * toast appears at either end. The back key opens Exit instead of just finishing.
 */
package com.ssm.shivaphotoframecards;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppSDK;

public class PreviewScreen extends Activity{

	private static int[] previewDrawables = { R.drawable.preview_1 , R.drawable.preview_2 , R.drawable.preview_3
	};
	ImageView imageView;
	private int currentIndex = 0;
	/**
	 * Last valid index, 2 for the three drawables.
	 */
	private int lastIndex = previewDrawables.length - 1;
	ImageSwitcher imageSwitcher;
	float touchStartX;
	AdManager adHelper = new AdManager();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this,"YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID",true); 
		setContentView(R.layout.previews);
	     
	     
		imageSwitcher = (ImageSwitcher)findViewById(R.id.imageSwitcher);
		imageView =(ImageView) findViewById(R.id.imageView1);
		imageView.setBackgroundResource(previewDrawables[currentIndex]);

	}


	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch(event.getAction())     
		{

		case MotionEvent.ACTION_DOWN: 
			// Start x of the gesture, compared on finger up.
			touchStartX=event.getX();

			break;
		case MotionEvent.ACTION_UP: 

			float currentX=event.getX();


			// swipe left shows the next preview, otherwise the previous one
			if(touchStartX>currentX)
			{


				// Keeps currentIndex in range, so at index 2 a left swipe shows the toast instead
				// of advancing.
				if (currentIndex < lastIndex) {
					imageSwitcher.showNext();
					currentIndex++;
					imageView.setBackgroundResource(previewDrawables[currentIndex]);
				}
				else
					Toast.makeText(getApplicationContext(), "No More Images To Swipe", Toast.LENGTH_SHORT).show();
			}
			else {

				if (currentIndex > 0) {
					imageSwitcher.showPrevious();
					currentIndex--;
					imageView.setBackgroundResource(previewDrawables[currentIndex]);
				}
				else
					Toast.makeText(getApplicationContext(), "No More Images To Swipe", Toast.LENGTH_SHORT).show();
			}


			break;
		default:
			break;
		}
		// Returns false for every action, so the touch is not marked as consumed.
		return false;
	}


	//Back - button
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the default finish does not run; other keys go
		// to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(getApplicationContext(), Exit.class)
			.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
			.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
