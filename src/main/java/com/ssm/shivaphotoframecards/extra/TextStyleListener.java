package com.ssm.shivaphotoframecards.extra;

import android.graphics.Shader;
import android.graphics.Typeface;

/**
 * Interface that reacts to text style changes: color, typeface and shader
 */
public interface TextStyleListener {
    /**
     * Receives a grid position from ColorGridFragment, not an ARGB value.
     */
    void onColorChanged(int colorCode);

    void onTypefaceSelected(Typeface selectedFont);
    
    void onShaderSelected(Shader shader);
}
