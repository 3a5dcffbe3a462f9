/*
 * Splits the text during measurement: onMeasure takes the width minus padding, splitText rewrites
 * the text with explicit newlines at character boundaries, and the result is set before the normal
 * measure runs.
 */
package com.bratetix.commonapp.util;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that, when auto split is on, breaks its text itself at the last character that fits the
 * width, so that mixed Chinese and Latin text fills each line instead of wrapping at word breaks.
 */
public class AutoSplitTextView extends AppCompatTextView {

    private boolean autoSplitEnabled;
    private boolean splitting;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoSplitEnabled(boolean enabled) {
        // requestLayout makes the next measure apply the new setting.
        autoSplitEnabled = enabled;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED or zero width gives no limit to split against; the splitting flag blocks
        // reentry while setText runs.
        if (autoSplitEnabled && !splitting && width > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            String text = getText().toString();
            String split = splitText(text, width - getPaddingLeft() - getPaddingRight());
            // setText runs only when a break was added, so text that already fits triggers no
            // extra layout.
            if (!TextUtils.equals(text, split)) {
                splitting = true;
                setText(split);
                splitting = false;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private String splitText(String text, int available) {
        // Padding as wide as the view leaves no room, so nothing is split.
        if (available <= 0) {
            return text;
        }
        Paint paint = getPaint();
        StringBuilder out = new StringBuilder();
        // Carriage returns are dropped, and limit -1 keeps trailing empty lines, so "a\n" gives
        // ["a", ""] and its newline survives.
        String[] lines = text.replace("\r", "").split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            if (paint.measureText(line) <= available) {
                out.append(line);
            } else {
                float lineWidth = 0;
                for (int c = 0; c < line.length(); c++) {
                    char ch = line.charAt(c);
                    // Widths add per character: with 100 available and 40-wide glyphs, 40 and 80
                    // fit, the third makes 120, so a newline goes before it and the count restarts
                    // at 40.
                    lineWidth += paint.measureText(String.valueOf(ch));
                    if (lineWidth <= available) {
                        out.append(ch);
                    } else {
                        out.append('\n').append(ch);
                        lineWidth = paint.measureText(String.valueOf(ch));
                    }
                }
            }
            if (i < lines.length - 1) {
                out.append('\n');
            }
        }
        return out.toString();
    }
}
