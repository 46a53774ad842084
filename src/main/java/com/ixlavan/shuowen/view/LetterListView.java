/*
 * Draws a list of index letters spread evenly down the view and turns touches into the letter
 * under the finger. The listener is told only when that letter changes. touchedIndex links
 * drawing-free touch handling across events and is reset when the finger lifts.
 */
package com.ixlavan.shuowen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A column of index letters, drawn evenly over its height; touching or sliding over it reports
 * the letter under the finger each time it changes.
 */
public class LetterListView extends View {

    public interface LetterChangeListener {
        void onLetterChanged(String letter);
    }

    private String[] letters = new String[0];
    private LetterChangeListener listener;
    /**
     * -1 means no finger is down, so the first letter touched after a lift is always reported,
     * even if it matches the last one.
     */
    private int touchedIndex = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Must not be null, because onDraw and onTouchEvent read its length.
     */
    public void setListData(String[] letters) {
        this.letters = letters;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(LetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        float rowHeight = (float) getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            // Centres each letter in its row. ascent is negative, so subtracting half of
            // ascent+descent moves the baseline below the row's middle. For example, with 10 px
            // rows the third letter is centred at y 25.
            canvas.drawText(letters[i], getWidth() / 2f, rowHeight * i + rowHeight / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.length == 0 || getHeight() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touchedIndex = -1;
            return true;
        }
        // Maps the touch to a row. For example, y 95 in a 260 px view with 26 letters gives 9.5,
        // cut to 9. Dragging above or below the view is clamped to the first or last letter.
        int index = (int) (event.getY() / getHeight() * letters.length);
        index = Math.max(0, Math.min(index, letters.length - 1));
        if (index != touchedIndex) {
            touchedIndex = index;
            if (listener != null) {
                listener.onLetterChanged(letters[index]);
            }
        }
        return true;
    }
}
