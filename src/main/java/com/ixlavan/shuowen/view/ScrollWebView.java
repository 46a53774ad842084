/*
 * A WebView that reports swipes past its edges to an EdgeListener when a finger lifts or the
 * gesture is cancelled. Only a vertical move larger than the touch slop counts. A downward move
 * while scrolled to the top calls onTopReached, and an upward move while scrolled to the content
 * bottom calls onBottomReached. Page height is getContentHeight times scaleFactor, which is read
 * from getScale the first time unless setScaleFactor supplied one. The touch always continues into
 * WebView afterwards.
 */
package com.ixlavan.shuowen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.crash.ErrorLogger;

public class ScrollWebView extends WebView {
    private static final String TAG = "ScrollWebView";
    private EdgeListener scrollListener;//自定义的监听器
    private int touchSlop,startX,startY;
    private float scaleFactor;
    private int overscrollCount=0;
    private boolean edgeReached=false;

    public interface EdgeListener {
        public void onTopReached();

        public void onBottomReached();
    }

    public ScrollWebView(Context context) {
        this(context, null);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {

        super(context, attrs);
        // Moves no longer than this system distance are treated as taps or jitter and report
        // nothing.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startX=(int) event.getX();
                startY=(int) event.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                int endX=(int) event.getX();
                // Positive when the finger moved down, that is, when the user dragged the page
                // toward its top.
                int deltaY=(int) event.getY()-startY;
                try {
                    if (Math.abs(deltaY) > touchSlop) {
                        int minScrollDistance = (int) getResources().getDimension(R.dimen.huadong_length);
                        int distance_x = Math.abs(endX - startX);

                        if (deltaY > 0) {
                            if (getScrollY() == 0 && scrollListener != null) {
                                scrollListener.onTopReached();
                            }
                        } else if (deltaY < 0) 
                        {
                            if(scaleFactor<=0.0f) {  //未设置缩放系数时才获取
                                scaleFactor =getScale();
                            }

                            // Converts content height to view pixels: 1000 at scale 2.0 gives
                            // 2000, so with a height of 800 the bottom is reached at scrollY 1200.
                            float webContentheight = getContentHeight()*scaleFactor;

                            //到达底部, 允许1像素的误差
                            if (Math.abs(webContentheight - (getScrollY()+getHeight()))<=1) {
                                if(webContentheight>getHeight()) {
                                    //内容超过一屏时需滑到底部两次才触发
                                    overscrollCount+=1;
                                    // The count carries across gestures and resets only when the
                                    // listener is called, so on a page taller than the view the
                                    // second swipe at the bottom fires.
                                    if(overscrollCount>1) {
                                        edgeReached=true;
                                    }
                                }else{ //内容不超过一屏时直接触发
                                    edgeReached=true;
                                }

                                if (scrollListener != null && edgeReached) {
                                    overscrollCount=0;
                                    edgeReached=false;
                                    scrollListener.onBottomReached();
                                }
                            }
                        }
                    }
                }catch (Exception e) {
                    // Errors are logged with the source location of this method, taken from a new
                    // Throwable, rather than with the exception's own trace.
                    StackTraceElement traceElement = ((new Throwable()).getStackTrace())[0];
                    ErrorLogger.log(traceElement.getFileName() + ":"
                            + traceElement.getLineNumber(), e.toString());
                }


                break;
        }
        return super.onTouchEvent(event);
    }

    public void setOnScrollChangeListener(EdgeListener listener) {
        this.scrollListener = listener;
    }

    public void setScaleFactor(float factor) {
        this.scaleFactor=factor;
    }
}
