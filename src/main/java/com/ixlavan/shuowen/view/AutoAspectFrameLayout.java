package com.ixlavan.shuowen.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ixlavan.shuowen.R;

/**
 * Frame layout that derives one side from the other using aspectRatio as width divided by height.
 */
public class AutoAspectFrameLayout extends FrameLayout {

    public enum AutoAspectMode {
        /**
         * indicates relative scale disabled
         */
        NONE,
        /**
         * indicates relative scale by width
         */
        WIDTH,
        /**
         * indicates relative scale by height
         */
        HEIGHT
    }

    private float aspectRatio = 1f;

    /**
     * Stored as an ordinal so the raw integer from XML attributes can be assigned directly.
     */
    private int aspectMode = AutoAspectMode.NONE.ordinal();

    /**
     * Create AutoAspectFrameLayout with context
     */
    public AutoAspectFrameLayout(Context context) {
        super(context);
    }

    /**
     * Create AutoAspectFrameLayout with context and attribute
     */
    public AutoAspectFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Create AutoAspectFrameLayout with context, attribute and default style
     */
    public AutoAspectFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AutoAspectFrameLayout, 0, 0);
        int mode = a.getInt(R.styleable.AutoAspectFrameLayout_autoAspectMode, AutoAspectMode.NONE.ordinal());
        // Defaults to a ratio of 1, a square, when the attribute is absent.
        float ratio = a.getFloat(R.styleable.AutoAspectFrameLayout_aspectRatio, 1.0f);
        a.recycle();

        setAspectRatio(ratio);
        setAutoAspect(mode);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // override the onmeasure method, check the options that we needed

        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        // WIDTH mode derives width from height, and applies only when the parent gives a height
        // bound; otherwise normal measuring applies.
        if (aspectMode == AutoAspectMode.WIDTH.ordinal() && heightMode != MeasureSpec.UNSPECIFIED) {

            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
            // Width is height times ratio, truncated: height 300 with ratio 1.5 gives width 450.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (heightSize * aspectRatio), MeasureSpec.EXACTLY);

        } else if (aspectMode == AutoAspectMode.HEIGHT.ordinal() && widthMode != View.MeasureSpec.UNSPECIFIED) {

            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
            // Height is width divided by ratio, truncated: width 400 with ratio 2 gives height
            // 200. A ratio of 0 makes the quotient infinite.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthSize / aspectRatio), MeasureSpec.EXACTLY);


        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * set aspect ratio for current view
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    /**
     * set auto aspect mode(width/height) for current view
     */
    public void setAutoAspect(AutoAspectMode aspectMode) {
        this.aspectMode = aspectMode.ordinal();
        requestLayout();
    }

    /**
     * set auto aspect mode(width/height) for current view
     */
    public void setAutoAspect(int aspectMode) {
        // Any integer is accepted; values matching neither WIDTH nor HEIGHT ordinal behave like
        // NONE.
        this.aspectMode = aspectMode;
        requestLayout();
    }
}
