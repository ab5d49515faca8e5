/*
 * Drives SimpleTabsActivity's Frames and My Creation tabs and the DisplyImage screen. Each test
 * chooses the opening tab by writing the "tab" int into the "MyPref" shared preferences before
 * creating the activity, then idles the main looper before asserting. Saved pictures are real
 * JPEGs in the Shivratri_photoframes folder on external storage; My Creation lists them, and
 * DisplyImage shows one by the index in its POS extra, shares it through temp.jpg and deletes it.
 * Pages are reached through the pager adapter's getItem and that fragment's view.
 */
package com.ssm.shivaphotoframecards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    @Before
    public void mountStorage() {
        // Mounted before each test so pictures and temp.jpg can be written and listed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Writes a JPEG of the given width and 30 pixels high, creating the folder first if needed;
     * the width lets a test tell pictures apart or make one wider than the display.
     */
    static File savePicture(String name, int width) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Shivratri_photoframes");
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    SimpleTabsActivity openTabs(int tab) {
        // commit writes synchronously, so the preference is stored before the activity below reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit().putInt("tab", tab).commit();
        SimpleTabsActivity tabs = Robolectric.setupActivity(SimpleTabsActivity.class);
        // Runs work posted during creation so pages and lists exist before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return tabs;
    }

    /** The page of the given tab, which the pager keeps beside the current one. */
    static View page(SimpleTabsActivity tabs, int position) {
        ViewPager pager = tabs.findViewById(R.id.viewpager1);
        return ((SimpleTabsActivity.SimpleTabsAdapter) pager.getAdapter()).getItem(position).getView();
    }

    @Test
    public void framesTabOpensTheTappedFrame() {
        SimpleTabsActivity tabs = openTabs(0);
        TabLayout tabLayout = tabs.findViewById(R.id.tabs);
        assertEquals("Frames", tabLayout.getTabAt(0).getText());
        assertEquals("My Creation", tabLayout.getTabAt(1).getText());
        assertEquals(0, ((ViewPager) tabs.findViewById(R.id.viewpager1)).getCurrentItem());

        // The Ad view's first child is a container whose own first child must be a banner-sized
        // AdView.
        ViewGroup adContainer = (ViewGroup) ((ViewGroup) page(tabs, 0).findViewById(R.id.Ad)).getChildAt(0);
        assertEquals(AdSize.BANNER, ((AdView) adContainer.getChildAt(0)).getAdSize());
        RecyclerView grid = page(tabs, 0).findViewById(R.id.recycler_view);
        // Twelve cells, the same count of frames SelectFrameTest steps through.
        assertEquals(12, grid.getAdapter().getItemCount());
        // Tapping position 3 must store 3 under "frames" and open SelectFrame.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(3, AdManager.getPreference(tabs, "frames"));
        assertEquals(SelectFrame.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myCreationWithoutPicturesLeadsToFrames() {
        SimpleTabsActivity tabs = openTabs(1);
        assertEquals(1, ((ViewPager) tabs.findViewById(R.id.viewpager1)).getCurrentItem());
        View page = page(tabs, 1);
        // With no saved pictures the list area is INVISIBLE and the empty-state layout is shown
        // with its animation running.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.scrollView).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.relative_layout1).getVisibility());
        assertTrue(((AnimationDrawable) page.findViewById(R.id.animate).getBackground()).isRunning());

        // The lets button resets the tab to 0 and reopens the tabs, so they open on Frames.
        page.findViewById(R.id.lets).performClick();
        assertEquals(0, AdManager.getPreference(tabs, "tab"));
        assertEquals(SimpleTabsActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myCreationListsSavedPictures() throws Exception {
        // 4000 pixels is wider than the display, so the cell check below shows the picture is
        // scaled down.
        savePicture("Image1.jpg", 4000);
        savePicture("Image2.jpg", 4000);
        SimpleTabsActivity tabs = openTabs(1);
        View page = page(tabs, 1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.scrollView).getVisibility());
        RecyclerView grid = page.findViewById(R.id.recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
        ImageView cell = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.country_photo);
        // The cell's bitmap must be no wider than the screen in pixels.
        assertTrue(((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth() <= tabs.getResources().getDisplayMetrics().widthPixels);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(tabs).getNextStartedActivity();
        assertEquals(DisplyImage.class.getName(), open.getComponent().getClassName());
        // POS carries the adapter position that was tapped, here 1.
        assertEquals(1, open.getIntExtra("POS", -1));
    }

    @Test
    public void savedPictureIsShownSharedAndDeleted() throws Exception {
        savePicture("Image1.jpg", 40);
        savePicture("Image2.jpg", 60);
        // The second listed file is the one expected for POS 1; the widths 40 and 60 show which
        // picture is on screen.
        File second = new File(Environment.getExternalStorageDirectory(), "Shivratri_photoframes").listFiles()[1];
        DisplyImage picture = Robolectric.buildActivity(DisplyImage.class,
                new Intent(RuntimeEnvironment.getApplication(), DisplyImage.class).putExtra("POS", 1)).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) picture.findViewById(R.id.image1)).getDrawable()).getBitmap();
        assertEquals(BitmapFactory.decodeFile(second.getPath()).getWidth(), shown.getWidth());

        picture.findViewById(R.id.text_share1).performClick();
        // Sharing must write the shown bitmap to temp.jpg at the storage root before starting a
        // chooser around a send intent.
        File temp = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
        assertEquals(shown.getWidth(), BitmapFactory.decodeFile(temp.getPath()).getWidth());
        Intent chooser = shadowOf(picture).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The stream extra must be exactly this file Uri of temp.jpg.
        assertEquals("file:///sdcard/temp.jpg", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        picture.findViewById(R.id.text_delete).performClick();
        // Delete must remove the file from disk, toast, and open SelectFrame.
        assertFalse(second.exists());
        assertEquals("File Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(SelectFrame.class.getName(), shadowOf(picture).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharingAFileThatIsNoPictureSendsTheIcon() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Shivratri_photoframes");
        folder.mkdirs();
        // The folder holds only an empty text file and no POS extra is passed, so there is no
        // picture to share.
        new FileOutputStream(new File(folder, "notes.txt")).close();
        DisplyImage picture = Robolectric.setupActivity(DisplyImage.class);
        picture.findViewById(R.id.text_share1).performClick();
        Bitmap icon = BitmapFactory.decodeResource(picture.getResources(), R.mipmap.ic_launcher);
        // Widths are compared to show that temp.jpg holds the launcher icon instead.
        assertEquals(icon.getWidth(), BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg").getPath()).getWidth());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(picture).getNextStartedActivity().getAction());
    }
}
