package com.ixlavan.shuowen.view;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Hands out a touch listener that makes ClickableSpans in a TextView clickable without giving the
 * view a movement method, so the text neither scrolls nor takes focus. Touches outside a span are
 * left to the view.
 */
public class ClickableSpanTouchHelper {

    private static final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            if (!(v instanceof TextView)
                    || (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP)) {
                return false;
            }
            TextView widget = (TextView) v;
            CharSequence text = widget.getText();
            Layout layout = widget.getLayout();
            if (!(text instanceof Spanned) || layout == null) {
                return false;
            }

            // Touch point in layout coordinates, then the character offset under it.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] spans = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
            if (spans.length == 0) {
                return false;
            }
            // The span fires on release; the press is taken so the release comes here too.
            if (action == MotionEvent.ACTION_UP) {
                spans[0].onClick(widget);
            }
            return true;
        }
    };

    public static View.OnTouchListener getTouchListener() {
        return touchListener;
    }
}
