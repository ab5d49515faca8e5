/*
 * Lets the user page through twelve frame backgrounds, then choose a photo from the camera or
 * gallery and pass it on to the main screen. The starting frame comes from the "frames"
 * preference, and the back and forward buttons step the index within the frameIds range; each step
 * hides all six plus buttons before updateFrame shows the one slot for that frame and sets its
 * background. The visible plus opens a dialog that starts the camera or gallery, and
 * onActivityResult decodes the result into the static selectedBitmap, saves the current frame
 * index and starts MainActivity. The camera's output URI is saved and restored with the instance
 * state.
 */
package com.ssm.shivaphotoframecards;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;

public class SelectFrame extends Activity {

    /**
     * Static, so it outlives this activity and other classes can read it; it holds the last
     * decoded photo.
     */
    public static Bitmap selectedBitmap;
    public ImageView homeImage;
    /**
     * Indexed by frameIndex; valid indices are 0 to 11, and the forward button stops at length -
     * 1.
     */
    public int[] frameIds ={R.drawable.frame_1,R.drawable.frame_2,
            R.drawable.frame_3,R.drawable.frame_4,R.drawable.frame_5,R.drawable.frame_6,
            R.drawable.frame_7,R.drawable.frame_8,R.drawable.frame_9,R.drawable.frame_10,
            R.drawable.frame_11,R.drawable.frame_12};
    ImageView backButton,forwardButton;
    int frameIndex;
    RelativeLayout portraitBackground, landscapeBackground;
    Uri fileUri,photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame);

        // Resumes at the frame saved before the last photo choice, or 0 on a first run. A stored
        // value outside 0 to 11 reaches updateFrame, which then matches no case and changes
        // nothing.
        frameIndex = AdManager.getPreference(this, "frames");

        //initialize input layout
        portraitBackground = (RelativeLayout)findViewById(R.id.frame_relative_background_portrait);
        landscapeBackground = (RelativeLayout)findViewById(R.id.frame_relative_background_landscape);
        backButton = (ImageView)findViewById(R.id.back_frame);
        forwardButton = (ImageView)findViewById(R.id.forward_frame);
        homeImage = (ImageView) findViewById(R.id.image_home);

        // All plus buttons start hidden, so only the one that updateFrame shows is visible.
        hidePlusButtons();
        this.updateFrame(frameIndex);

        // Every slot opens the same source dialog; which slot was tapped is not recorded.
        findViewById(R.id.plus1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               showImageSourceDialog();
            }
        });
        findViewById(R.id.plus2).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showImageSourceDialog();
            }
        });findViewById(R.id.plus3).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showImageSourceDialog();
            }
        });findViewById(R.id.plus4).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showImageSourceDialog();
            }
        });findViewById(R.id.plus5).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showImageSourceDialog();
            }
        });findViewById(R.id.plus6).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showImageSourceDialog();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buttons are hidden even at index 0, because updateFrame then shows the slot for
                // that same frame again.
                hidePlusButtons();
                if (frameIndex!=0){
                    frameIndex--;
                    updateFrame(frameIndex);
                }else{
                    updateFrame(frameIndex);
                    Toast.makeText(SelectFrame.this, "No More Images", Toast.LENGTH_SHORT).show();
                }
            }
        });

        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: at index 11 the test 11 < 11 fails, so the index stays put and only the
                // toast appears; the buttons are left alone because the frame does not change.
                if (frameIndex<frameIds.length-1){
                    hidePlusButtons();
                    frameIndex++;
                    updateFrame(frameIndex);
                }else{
                    Toast.makeText(SelectFrame.this, "No More Images", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows the portrait layout, hides the landscape one and sets the frame drawable as the
     * portrait background.
     */
    private void applyFrame(int frameIndex) {
        portraitBackground.setVisibility(View.VISIBLE);
        landscapeBackground.setVisibility(View.GONE);
        portraitBackground.setBackgroundResource(frameIds[frameIndex]);
    }

    public final void hidePlusButtons(){
            findViewById(R.id.plus1).setVisibility(View.INVISIBLE);
            findViewById(R.id.plus2).setVisibility(View.INVISIBLE);
            findViewById(R.id.plus3).setVisibility(View.INVISIBLE);
            findViewById(R.id.plus4).setVisibility(View.INVISIBLE);
            findViewById(R.id.plus5).setVisibility(View.INVISIBLE);
            findViewById(R.id.plus6).setVisibility(View.INVISIBLE);
    }

    /**
     * The first switch shows the single plus button placed for that frame, e.g. frame 5 shows
     * plus4 and frame 10 shows plus6; the second applies the background for each index 0 to 11.
     * Indices outside that range match no case in either switch.
     */
    public final void updateFrame(int frameIndex) {

        switch (frameIndex){
            case 0: findViewById(R.id.plus3).setVisibility(View.VISIBLE);
                break;
            case 1: findViewById(R.id.plus3).setVisibility(View.VISIBLE);
                break;
            case 2: findViewById(R.id.plus3).setVisibility(View.VISIBLE);
                break;
            case 3: findViewById(R.id.plus3).setVisibility(View.VISIBLE);
                break;
            case 4: findViewById(R.id.plus1).setVisibility(View.VISIBLE);
                break;
            case 5: findViewById(R.id.plus4).setVisibility(View.VISIBLE);
                break;
            case 6: findViewById(R.id.plus1).setVisibility(View.VISIBLE);
                break;
            case 7: findViewById(R.id.plus4).setVisibility(View.VISIBLE);
                break;
            case 8: findViewById(R.id.plus2).setVisibility(View.VISIBLE);
                break;
            case 9: findViewById(R.id.plus4).setVisibility(View.VISIBLE);
                break;
            case 10: findViewById(R.id.plus6).setVisibility(View.VISIBLE);
                break;
            case 11: findViewById(R.id.plus5).setVisibility(View.VISIBLE);
                break;

        }

        switch (frameIndex){
            case 0: applyFrame(frameIndex);
                break;
            case 1: applyFrame(frameIndex);
                break;
            case 2: applyFrame(frameIndex);
                break;
            case 3: applyFrame(frameIndex);
                break;
            case 4: applyFrame(frameIndex);
                break;
            case 5: applyFrame(frameIndex);
                break;
            case 6: applyFrame(frameIndex);
                break;
            case 7: applyFrame(frameIndex);
                break;
            case 8: applyFrame(frameIndex);
                break;
            case 9: applyFrame(frameIndex);
                break;
            case 10: applyFrame(frameIndex);
                break;
            case 11: applyFrame(frameIndex);
                break;
        }
    }

    /**
     * Each button dismisses the dialog before starting its picker, using request code 208 for the
     * camera and 188 for the gallery, which onActivityResult matches.
     */
    final void showImageSourceDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom);
        dialog.show();

        View cameraButton = dialog.findViewById(R.id.camera);
        cameraButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // The camera writes the full-size photo to the file passed as EXTRA_OUTPUT.
                // photoUri keeps that location for onActivityResult, which receives no data for
                // this request; fileUri keeps it across a recreation while the camera is open.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera always writes to the same file name in the root of external storage,
                // so each new photo replaces the previous one.
                fileUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "UPF.jpg"));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                photoUri = fileUri;
                startActivityForResult(intent,208);
            }
        });

        View galleryButton = dialog.findViewById(R.id.gallery);
        galleryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // Asks for one image from the media store's external images; the chosen item's
                // content URI comes back in the result's data.
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 188);
            }
        });
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Get the file Uri from the saved instance state
        fileUri = savedInstanceState.getParcelable("file_uri");
        // The camera branch of onActivityResult reads photoUri, so it has to be refilled here as
        // well as fileUri when the activity is recreated.
        photoUri = fileUri;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save the file Uri to the instance state
        outState.putParcelable("file_uri", fileUri);
    }

    /**
     * When the resolver returns no cursor, the URI's own path is used; otherwise the DATA column
     * of the first row is read and the cursor is closed.
     */
    private String getRealPathFromUri(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        String path;
        if (cursor == null) {
            path = contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            path = cursor.getString(idx);
            cursor.close();
        }
        return path;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, so a cancelled capture leaves the screen unchanged.
        if (requestCode == 208 && resultCode == RESULT_OK) {
            // The camera has written the photo to photoUri.
            String photopath=getRealPathFromUri(photoUri);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 2 halves both dimensions, e.g. a 4000 x 3000 photo decodes to 2000 x
            // 1500, a quarter of the pixels and memory.
            options.inSampleSize=2;
            selectedBitmap = BitmapFactory.decodeFile(photopath,options);
            homeImage.setImageBitmap(selectedBitmap);
            // The index is saved before leaving so that onCreate reopens the same frame when this
            // screen is shown again.
            AdManager.savePreference(this,frameIndex,"frames");
            new AdManager().navigate(3,this,MainActivity.class);
        }

        // The gallery branch is gated on data being present rather than on the result code; the
        // picked item's URI is in data.getData().
        if (requestCode == 188 && data != null) {
            photoUri = data.getData();
            String photopath=getRealPathFromUri(photoUri);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize=2;
            selectedBitmap = BitmapFactory.decodeFile(photopath,options);
            // The preview is set from the URI directly, while selectedBitmap holds the downsampled
            // decode of the same image.
            homeImage.setImageURI(photoUri);
            AdManager.savePreference(this,frameIndex,"frames");
            new AdManager().navigate(3,this,MainActivity.class);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Tab 0 is saved because SimpleTabsActivity reads "tab" in onCreate to choose its first
        // page; CLEAR_TOP with SINGLE_TOP reuses an existing SimpleTabsActivity in the task and
        // removes the activities above it.
        AdManager.savePreference(this,0,"tab");
        startActivity(new Intent(
                getApplicationContext(),
                SimpleTabsActivity.class).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
