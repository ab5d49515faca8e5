package com.ssm.shivaphotoframecards.extra;

import android.graphics.Color;

/**
 * Text shared with the text screen, and the palette of the COLOR grid.
 */
public final class TextSettings {
    /**
     * Put in the text field when the text screen opens; cleared on Done.
     */
    public static String text;
    /**
     * Indexed by the COLOR grid's position. Index 0 is the custom-colour cell, which ColorAdapter
     * draws as button20, so its value is never used.
     */
    public static int[] colors = {0, Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE,
            Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.GRAY, 0xFFFF9933, 0xFF8B4513};
}
