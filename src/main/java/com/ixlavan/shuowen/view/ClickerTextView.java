/*
 * A TextView that passes taps to a listener, with a GestureDetector seeing each touch first. A
 * double tap reports a whole-text click. A confirmed single tap maps the touch point to a
 * character offset, then reports either that Chinese character or, for any other character, a
 * whole-text click. The view can also colour the first occurrence of given words with a colour
 * from resources.
 */
package com.ixlavan.shuowen.view;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixlavan.shuowen.R;

import java.util.List;

public class ClickerTextView extends AppCompatTextView {

    private OnTextClickListener textClickListener;

    private GestureDetector gestureDetector;

    private Context context;

    /**
     * Every constructor ends here, so the detector exists before any touch arrives. setClickable
     * makes the TextView accept the down event, so the detector receives the rest of the gesture.
     */
    private void init(Context context) {
        this.context = context;
        setClickable(true);
        gestureDetector = new GestureDetector(this.context, new ClickGestureListener());
    }

    public ClickerTextView(Context context) {
        super(context);
        init(context);
    }

    public ClickerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClickerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector claims skip the TextView's own touch handling.
        if (gestureDetector.onTouchEvent(event)) return true;
        return super.onTouchEvent(event);
    }

    private class ClickGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if(textClickListener == null) return false;
            textClickListener.onTextClick(ClickerTextView.this);
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            if(textClickListener == null) return false;
            Layout layout = getLayout();
            if (layout == null) return false;

            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts to layout coordinates: inside the padding, and moved by any scroll.
            if (getPaddingTop() > 0) y -= getPaddingTop();
            x += getScrollX() - getPaddingLeft();
            y += getScrollY();

            char tapChar = 0;
            int textLen = getText().length();

            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // getOffsetForHorizontal returns the nearest character boundary. When that boundary
            // lies right of the tap, the offset steps back one, which gives the character the tap
            // falls inside.
            if((int)layout.getPrimaryHorizontal(off) > x) off = layout.getOffsetToLeftOf(off);
            if(off < 0) {
                off = 0;
            } else if(off > textLen - 1){
                return false;
            }

            tapChar = getText().charAt(off);
            // Matches CJK Unified Ideographs U+4E00–U+9FA5, Extension A U+3400–U+4DB5 and U+3007.
            // The x and y passed on are in layout coordinates, not view coordinates.
            if ((tapChar >= 0x4E00 && tapChar <= 0x9FA5 || tapChar >= 0x3400 && tapChar <= 0x4DB5) ||
                    tapChar >= 0x3007 && tapChar <= 0x3007) { //点击到了汉字
                String clickString = String.valueOf(tapChar);
                textClickListener.onCharClick(ClickerTextView.this, clickString, x, y);
                return true;
            }
            // Any other character, such as punctuation or a Latin letter, reports a whole-text
            // click but still returns false.
            if(textClickListener != null) textClickListener.onTextClick(ClickerTextView.this);
            return false;
        }
    }

    public void setOnTextClickListener(OnTextClickListener listener) {
        textClickListener = listener;
    }

    /**
     * An empty word matches at index 0 and adds a zero-length span. The spanned result replaces
     * the view's text.
     */
    public void highlightWords(CharSequence text, List<String> words) {
        SpannableString ss = new SpannableString(text);
        int color = context.getResources().getColor(R.color.text_gray_333333);
        for (String word : words) {
            int index = 0;
            // Only the first occurrence of each word is found and coloured.
            index = text.toString().indexOf(word, index);
            if (index >= 0) {
                ss.setSpan(new ForegroundColorSpan(color), index, index + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(ss);
    }

    public interface OnTextClickListener{

        public void onTextClick(View v);

        /**
         *
         * @param v             被点击的 ChickerTextView
         * @param c             被点击的汉字
         * @param x             汉字被点击点的 x 坐标
         * @param y             汉字被点击点的 y 坐标
         */
        public void onCharClick(View v, String c, int x, int y);
    }

}
