/*
 * Draws a progress arc centred in the view that starts at twelve o'clock and sweeps clockwise by
 * progress out of max. Its colour, stroke width and size come from layout attributes.
 */
package com.ixlavan.shuowen.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixlavan.shuowen.R;

public class CircleSeekBar extends View {

    private Paint paint;

    // 笔画宽度
    private float strokeWidth;
    // 圆形半径
    private float diameter;
    // 圆形中心点坐标
    private int centerX;
    private int centerY;
    // radius used to draw the arc
    private float radius;
    /**
     * No setter changes this, so progress is always read as a share of 100.
     */
    private int max = 100;

    private int progress;

    private int color;

    private RectF arcBounds = new RectF();

    public CircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before setupPaint, which copies the colour and stroke width into
        // the paint.
        readAttributes(context, attrs);
        setupPaint();
    }

    // 从布局文件中读入属性值
    private void readAttributes(Context context, AttributeSet attrs) {
        // The default sizes 80 and 10 are taken as pixels. With them radius becomes 85, so the
        // arc's bounding square is 170 px wide.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleSeekBar, 0, 0);
        //获取自定义属性和默认值
        diameter = a.getDimension(R.styleable.CircleSeekBar_seekDiameter, 80);
        strokeWidth = a.getDimension(R.styleable.CircleSeekBar_seekStrokeWidth, 10);
        color = a.getColor(R.styleable.CircleSeekBar_seekRingColor, Color.WHITE);
        a.recycle();

        //基础半径加上半个strokeWidth是圆形盘的半径
        radius = diameter + (strokeWidth / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        // At zero or negative progress nothing is drawn. The sweep is progress/max × 360, so 25
        // gives 90 degrees and ends at three o'clock.
        if (progress > 0) {

            // 设置圆弧边界
            arcBounds.left = centerX - radius;
            arcBounds.top = centerY - radius;
            arcBounds.right = centerX + 2 * radius - radius;
            arcBounds.bottom = centerY + 2 * radius - radius;

            // 绘制圆弧
            canvas.drawArc(arcBounds, -90, ((float) progress / max) * 360, false, paint);
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate lets this be called from threads other than the UI thread.
        this.postInvalidate();
    }

    // 设置画笔
    private void setupPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

}
