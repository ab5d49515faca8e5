/*
 * Edits text in a live preview and turns the styled preview into a bitmap for the caller. Three
 * tabs host the fonts, shades and colour fragments, and the TextStyleListener methods apply the
 * chosen typeface, gradient shader or text colour to the preview. Typing updates the preview, the
 * align buttons set its gravity, and the colour button tints the background layout. Done takes a
 * snapshot of the preview into the static savedBitmaps list, clears TextSettings.text and finishes
 * with result code 2.
 */
package com.ssm.shivaphotoframecards;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ssm.shivaphotoframecards.extra.ColorGridFragment;
import com.ssm.shivaphotoframecards.extra.ColorPickerDialog;
import com.ssm.shivaphotoframecards.extra.FontsFragment;
import com.ssm.shivaphotoframecards.extra.ShadesFragment;
import com.ssm.shivaphotoframecards.extra.TextSettings;
import com.ssm.shivaphotoframecards.extra.TextStyleListener;

import java.util.ArrayList;
import java.util.List;

public class TextView_Tabs_Activity extends FragmentActivity implements TextStyleListener {

    /**
     * Static, and in this class only ever appended to, so snapshots from earlier visits remain in
     * the list for other classes to read.
     */
    public static List<Bitmap> savedBitmaps = new ArrayList<>();
    private TabLayout tabLayout;
    private ViewPager viewPager;
    TextView previewText;
    EditText inputText;
    ImageView colorButton,leftAlignButton,centerAlignButton,rightAlignButton,doneButton ;
    Bitmap drawnBitmap;
    RelativeLayout canvasLayout;
    /**
     * Starting colour for both pickers; each picker writes its choice back here, so the next
     * picker opens on the last colour chosen, whether it went to the background or to the text.
     */
    int  textColor = Color.YELLOW;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.textview_new_layout);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        TextTabsAdapter adapter = new TextTabsAdapter(getSupportFragmentManager());
        adapter.addFragment(new FontsFragment(), "FONTS");
        adapter.addFragment(new ShadesFragment(), "SHADES");
        adapter.addFragment(new ColorGridFragment(), "COLOR");
        viewPager.setAdapter(adapter);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        inputText=(EditText)findViewById(R.id.main_editext1);
        previewText =(TextView)findViewById(R.id.main_textview1);
        // Prefills the input with the text held in TextSettings, which the done button resets to
        // null.
        inputText.setText(TextSettings.text);
        canvasLayout=(RelativeLayout) findViewById(R.id.relative_layout1);

        colorButton = (ImageView)findViewById(R.id.btn_color1);
        leftAlignButton = (ImageView)findViewById(R.id.btn_left1);
        centerAlignButton = (ImageView)findViewById(R.id.btn_center1);
        rightAlignButton = (ImageView)findViewById(R.id.btn_right1);
        doneButton = (ImageView)findViewById(R.id.btn_done1);

        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialog colorPickerDialog = new ColorPickerDialog(TextView_Tabs_Activity.this,
                        textColor, new ColorPickerDialog.OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int color) {
                        textColor = color;
                        // This picker colours the background layout, not the text.
                        canvasLayout.setBackgroundColor(textColor);
                    }
                });
                colorPickerDialog.dialog.show();
            }
        });
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: 30 characters sets size 30 and copies the text; 600 characters first
                // sets 30 and then the second chain lowers it to 10; 1200 characters ends at 9.
                if (s.toString().length()> 20){
                    previewText.setTextSize(30);
                    previewText.setText(inputText.getText().toString());
                }else if(s.toString().length()>500){
                    previewText.setTextSize(20);
                }if(s.toString().length()>=500 && s.toString().length()<=1000){
                    previewText.setTextSize(10);
                }else if (s.toString().length()>=1001){
                    previewText.setTextSize(9);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the preview matches the input even at 20 characters or
                // fewer, where onTextChanged sets nothing.
                previewText.setText(s.toString());
            }
        });

        leftAlignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewText.setGravity(Gravity.LEFT);
            }
        });

        centerAlignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewText.setGravity(Gravity.CENTER);
            }
        });

        rightAlignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewText.setGravity(Gravity.RIGHT);
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done does nothing while the preview is empty or holds only whitespace.
                if(previewText.getText() != null && previewText.getText().toString().trim().length() > 0)
                {
                    // The drawing cache renders the TextView as it is shown, with its typeface,
                    // shader, colour and alignment, and createBitmap makes the saved image from
                    // it.
                    previewText.setDrawingCacheEnabled(true);
                    previewText.buildDrawingCache(true);
                    drawnBitmap = Bitmap.createBitmap(previewText.getDrawingCache());
                    savedBitmaps.add(drawnBitmap);
                    previewText.setDrawingCacheEnabled(false);
                    TextSettings.text = null;
                    Intent returnIntent = new Intent();
                    // The caller receives result code 2, not RESULT_OK; the text itself reaches it
                    // as the bitmap in savedBitmaps.
                    setResult(2,returnIntent);
                    finish();
                }
            }
        });
    }

    @Override
    public final void onTypefaceSelected(Typeface typeface) {
        previewText.setTypeface(typeface);
    }

    @Override
    public final void onShaderSelected(Shader shader) {
        // Focus leaves the input before the shader is applied, and invalidate redraws the preview
        // with the gradient paint.
        inputText.clearFocus();
        previewText.getPaint().setShader(shader);
        previewText.invalidate();
    }

    /**
     * Code 0 opens a custom picker; any other code indexes TextSettings.colors directly. Both
     * paths clear the shader first, because a paint shader takes precedence over the text colour.
     */
    @Override
    public final void onColorChanged(int colorCode) {
        if (colorCode==0){
            ColorPickerDialog colorPickerDialog = new ColorPickerDialog(TextView_Tabs_Activity.this,
                    textColor, new ColorPickerDialog.OnColorSelectedListener() {
                @Override
                public void onColorSelected(int color) {
                    textColor = color;
                    previewText.getPaint().setShader(null);
                    previewText.setTextColor(textColor);
                }
            });
            colorPickerDialog.dialog.show();
        }else {
            previewText.getPaint().setShader(null);
            previewText.setTextColor(TextSettings.colors[colorCode]);
        }
    }

    /**
     * Same parallel fragment and title lists as the adapter in SimpleTabsActivity; addFragment
     * keeps both lists the same length, so a position indexes both.
     */
    final class TextTabsAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TextTabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        public final void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
