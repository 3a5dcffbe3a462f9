/*
 * Text badge styled and padded in the constructor; setLevel parses the level only to pick the
 * colour but shows the trimmed text as given, so non-numeric input still shows, coloured as level
 * 0.
 */
package com.bratetix.commonapp.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/** A small "Lv.N" badge; its colour steps up every ten levels. Hidden when there is no level. */
public class LevelView extends TextView {

    /**
     * Indexed by level divided by ten, clamped to 0..4.
     */
    private static final int[] COLORS = {0xFF8BC34A, 0xFF03A9F4, 0xFF9C27B0, 0xFFFF9800, 0xFFF44336};

    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // Four density-independent pixels turned into pixels; at a density of 3.0 this gives 12.
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
    }

    public void setLevel(String level) {
        if (TextUtils.isEmpty(level)) {
            setVisibility(GONE);
            return;
        }
        int n;
        try {
            n = Integer.parseInt(level.trim());
        } catch (NumberFormatException e) {
            // Non-numeric text, such as "abc", counts as level 0 for the colour.
            n = 0;
        }
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        // Worked: "25" gives 25/10 = 2, the third colour; "-3" is raised to 0, the first; "120"
        // gives 12, capped at 4, the last.
        bg.setColor(COLORS[Math.min(Math.max(n, 0) / 10, COLORS.length - 1)]);
        // A fresh drawable per call, so badges never share one background.
        setBackground(bg);
        setText("Lv." + level.trim());
        setVisibility(VISIBLE);
    }
}
