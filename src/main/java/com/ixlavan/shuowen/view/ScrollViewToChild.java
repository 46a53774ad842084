/*
 * A ScrollView that never scrolls by itself to bring a child's rectangle on screen, as it
 * otherwise would on focus changes. It reports single taps to an OnTapListener through a
 * GestureDetector and leaves scrolling to the parent.
 */
package com.ixlavan.shuowen.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 不会自动滚动到子 view 所在区域的ScrollView，并支持单击回调
 */

public class ScrollViewToChild extends ScrollView {
    private GestureDetector gestureDetector; //使用手势探测器
    private OnTapListener gestureListener;

    public ScrollViewToChild(Context context) {
        this(context, null);
    }

    public ScrollViewToChild(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new TapDetector());
    }
    
    @Override      //禁止自动滚动到子 view 所在区域
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // A zero delta makes every request to show a child rectangle leave the scroll position
        // unchanged.
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {  //交给手势探测器识别单击
        if (gestureDetector != null) {
            // The detector's result is ignored, so a tap is reported and the event still reaches
            // the ScrollView.
            gestureDetector.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);

    }
    
    public void setOnGestureListener(OnTapListener listener) {
        gestureListener = listener;
    }

    public interface OnTapListener {
        void onTap();
    }

    private class TapDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent ev) {
            if (gestureListener != null) {
                gestureListener.onTap();
                return true;
            }
            return super.onSingleTapUp(ev);
        }

    }
}
