/*
 * Draws a dashed underline under each note range and an outline box around one highlighted range,
 * and reports taps on single CJK characters. setNoteInfos and setHighlight store their ranges and
 * invalidate the view. onDraw then splits every note range into per-line pieces from the current
 * Layout and draws them. Touches go first to a GestureDetector, which maps a confirmed single tap
 * to a character offset for OnTextClickListener. Events the detector does not consume fall through
 * to the TextView.
 */
package com.ixlavan.shuowen.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.bean.NoteSelection;
import com.ixlavan.shuowen.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 为笔记选区绘制虚线下划线、可点击单个汉字的TextView
 */
public class UnderLineTextView extends AppCompatTextView {

    /**
     * One entry per layout line, rebuilt on each draw from the current Layout.
     */
    private List<LineSegment> lineSegments = new ArrayList<>();
    /**
     * Per-line pieces of all note ranges, also rebuilt on each draw. A note that spans three lines
     * yields three pieces.
     */
    private List<LineSegment> selectionSegments = new ArrayList<>();
    private List<NoteSelection> noteSelections = new ArrayList<>();

    /**
     * The highlight is drawn only when start is non-negative and end is greater than start.
     * clearHighlight's values of 0 and 0 therefore turn it off.
     */
    private int selectedStart;
    private int selectedEnd;

    private Paint linePaint;
    private Paint highlightPaint;

    private Context context;
    /**
     * Holds the value returned by getLineBounds, which is the line's baseline. The underline is
     * placed relative to it.
     */
    private int lineTop;
    private float startX;
    private float endX;
    private float charWidth;
    private Rect lineBounds;
    private int underlineOffset;

    private int noteStart = 0;
    private int noteEnd = 0;

    private float density;

    // 来自XML的属性
    private int lineColor = 0;
    private float lineWidth = 0.0f;
    private GestureDetector gestureDetector;
    private OnTextClickListener textClickListener;

    public UnderLineTextView(@NonNull Context context) {
        this(context, null);
    }

    public UnderLineTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderLineTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        underlineOffset = (int) ScreenUtils.dpToPx(context, 4);
        density = context.getResources().getDisplayMetrics().density;

        // 读取xml的属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UnderLineTextView, defStyleAttr, 0);
        // The defaults are red and 2dp (e.g. 6px at density 3).
        lineColor = typedArray.getColor(R.styleable.UnderLineTextView_lineColor, 0XFFFF0000);
        lineWidth = typedArray.getDimension(R.styleable.UnderLineTextView_lineWidth, 2.0f * density);
        typedArray.recycle();

        init(context);
    }

    private void init(Context context) {
        this.context = context;
        lineBounds = new Rect();

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);

        // Dashes of 5px drawn and 5px skipped. They are in raw pixels, so they do not scale with
        // density.
        DashPathEffect effects = new DashPathEffect(new float[]{5,5,5,5}, 1);
        linePaint.setPathEffect(effects);

        highlightPaint = new Paint();
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(lineWidth);
        // Stroke style, so the highlight is an outline box rather than a fill, drawn in the
        // underline's width.
        highlightPaint.setColor(Color.parseColor("#ff0000"));

        gestureDetector = new GestureDetector(context, new TextGestureListener());
    }

    private class TextGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Maps the tap to a character offset and reports it. A tap on anything other than a CJK
         * character is reported as a whole-view click.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (textClickListener == null) {
                return false;
            }

            Layout layout = getLayout();
            if (null == layout) {
                return false;
            }

            int x = (int) e.getX();
            int y = (int) e.getY();
            // Layout coordinates start inside the top and left padding, so the tap is shifted into
            // them.
            if (getPaddingTop() > 0) {
                y = y - getPaddingTop();
            }
            x = x - getPaddingLeft();

            int totalTextLength = getText().length();
            //获得点击的行
            int line = layout.getLineForVertical(y);
            //获得点击位置在整个文本中的字符偏移量
            int offset = layout.getOffsetForHorizontal(line, x);

            // getOffsetForHorizontal returns the nearest character boundary, which can be the
            // right edge of the tapped glyph. For example, a glyph spanning 30 to 60 tapped at 50
            // gives the offset at 60, and stepping left lands on the glyph at 30.
            int xInLayout = (int) layout.getPrimaryHorizontal(offset);
            if (xInLayout > x) {
                offset = layout.getOffsetToLeftOf(offset);
            }
            //如果不合法直接返回false
            if (offset < 0) {
                // A negative offset is clamped to the first character. An offset past the last
                // character ends handling with nothing reported.
                offset = 0;
            } else if (offset > totalTextLength - 1) {
                return false;
            }
            //只有点中汉字才回调单字点击，否则按点击TextView处理
            char c = getText().charAt(offset);
            // Accepts U+3007 and the CJK ranges U+3400 to U+4DB5 and U+4E00 to U+9FA5. A single
            // char cannot hold a supplementary-plane ideograph.
            if ((c >= 0x3007 && c <= 0x3007) || (c >= 0x3400 && c <= 0x4DB5)
                    || (c >= 0x4E00 && c <= 0x9FA5)) {
                String clickText = String.valueOf(c);
                textClickListener.onCharClick(UnderLineTextView.this, clickText, x, y, offset);
                return true;
            } else {
                if (textClickListener != null) {
                    textClickListener.onTextViewClick(UnderLineTextView.this);
                }
                return false;
            }

        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (textClickListener == null) {
                return false;
            }

            textClickListener.onTextViewClick(UnderLineTextView.this);
            return true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first. The TextView handles only the events the detector
        // does not consume.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (noteSelections.isEmpty()) {
            return;
        }

        int lineCount = getLineCount();
        Layout layout = getLayout(); //  不能在构造函数里调用.getLayout

        // 按行分割的文本段
        lineSegments.clear();
        for (int i = 0; i < lineCount; i++) {
            LineSegment lineSegment = new LineSegment(
                    i,
                    layout.getLineStart(i),
                    layout.getLineEnd(i),
                    false);
            lineSegments.add(lineSegment);
        }

        // 将标注的文本段分割为每行的小段
        selectionSegments.clear();
        for (NoteSelection noteSelection : noteSelections) {
            noteStart = noteSelection.start;
            noteEnd = noteSelection.end;
            boolean insideSelection = false;
            for (LineSegment lineSegment : lineSegments) {
                if (noteStart >= lineSegment.getStartOffset() && noteStart <= lineSegment.getEndOffset()) {
                    // 有下划线的偏移量（在当前行）
                    if (noteEnd >= lineSegment.getStartOffset() && noteEnd <= lineSegment.getEndOffset()) {
                        // The whole note fits in this line, so break ends the scan for this note.
                        LineSegment segment = new LineSegment(lineSegment.getLineIndex(), noteStart, noteEnd, noteEnd == lineSegment.getEndOffset());
                        selectionSegments.add(segment);
                        break;
                    } else {
                        LineSegment segment = new LineSegment(lineSegment.getLineIndex(), noteStart, lineSegment.getEndOffset(), true);
                        selectionSegments.add(segment);
                        insideSelection = true;
                    }
                } else if (noteEnd >= lineSegment.getStartOffset() && noteEnd <= lineSegment.getEndOffset()) {
                    // The closing line of a multi-line selection; the loop keeps going, but
                    // insideSelection is now false so later lines add nothing.
                    LineSegment segment = new LineSegment(lineSegment.getLineIndex(), lineSegment.getStartOffset(), noteEnd, noteEnd == lineSegment.getEndOffset());
                    selectionSegments.add(segment);
                    insideSelection = false;
                } else {
                    if (insideSelection) {
                        LineSegment segment = new LineSegment(lineSegment.getLineIndex(), lineSegment.getStartOffset(), lineSegment.getEndOffset(), true);
                        selectionSegments.add(segment);
                    }
                }
            }
        }

        // 绘制所有选区
        for (LineSegment selection : selectionSegments) {
            // Skips empty pieces, such as the one made when a note starts at a line's end offset.
            if (selection.getStartOffset() >= selection.getEndOffset()) {
                continue;
            }

            // 行顶位置
            lineTop = getLineBounds(selection.getLineIndex(), lineBounds);

            // 起点
            startX = layout.getPrimaryHorizontal(selection.getStartOffset());

            // 单个字符的宽度
            charWidth = layout.getPrimaryHorizontal(selection.getStartOffset() + 1) - startX;
            // A width equal to -startX means the position of start+1 came back as 0, as at the
            // start of a new line. In that case the width of one sample CJK glyph, measured with
            // the text paint, is used instead.
            if (charWidth == -startX) {
                charWidth = getPaint().measureText("字");
            }

            // 末尾换行符的处理
            if (getText().charAt(selection.getEndOffset() - 1) != '\n') {
                // The last character is assumed to be as wide as the first, so endX is its left
                // edge plus charWidth. A trailing newline instead ends the underline at the
                // newline's own position.
                endX = layout.getPrimaryHorizontal(selection.getEndOffset() - 1) + charWidth;
            } else {
                endX = layout.getPrimaryHorizontal(selection.getEndOffset() - 1);
            }

            // 绘制高亮
            if (selectedStart >= 0 && selectedEnd > selectedStart) {
                // Only a piece whose offsets equal the highlight range exactly gets the box. The
                // box spans the line's full top-to-bottom bounds.
                if (selection.getStartOffset() == selectedStart && selection.getEndOffset() == selectedEnd) {
                    canvas.drawRect(startX, lineBounds.top, endX, lineBounds.bottom, highlightPaint);
                }
            }

            // 绘制下划线
            canvas.drawLine(startX, lineTop + lineWidth + underlineOffset, endX, lineTop + lineWidth + underlineOffset, linePaint);
        }
    }

    /**
     * Copies the caller's list into the view's own list. Later changes to the caller's list are
     * not seen until this is called again.
     */
    public void setNoteInfos(List<NoteSelection> noteSelections) {
        this.noteSelections.clear();
        this.noteSelections.addAll(noteSelections);
        invalidate();
    }

    public void setHighlight(int start, int end) {
        selectedStart = start;
        selectedEnd = end;
        invalidate();
    }

    public void clearHighlight() {
        selectedStart = 0;
        selectedEnd = 0;
        invalidate();
    }

    public void setOnTextClickListener(OnTextClickListener listener) {
        textClickListener = listener;
    }

    /**
     * 选区内的每一行单独一段，划线更简单
     */
    private class LineSegment {

        private int lineIndex;
        private int startOffset;
        private int endOffset;

        /**
         * 此段是否延伸到所在行的行尾
         * */
        private boolean endsLine;

        public LineSegment(int lineIndex, int startOffset, int endOffset, boolean endsLine) {
            this.lineIndex = lineIndex;
            this.startOffset = startOffset;
            this.endOffset = endOffset;
            this.endsLine = endsLine;
        }

        public boolean getEndsLine() {
            return endsLine;
        }

        public int getEndOffset() {
            return endOffset;
        }

        public int getLineIndex() {
            return lineIndex;
        }

        public int getStartOffset() {
            return startOffset;
        }

        public void setEndOffset(int endOffset) {
            this.endOffset = endOffset;
        }

        public void setLineIndex(int lineIndex) {
            this.lineIndex = lineIndex;
        }

        public void setStartOffset(int startOffset) {
            this.startOffset = startOffset;
        }

        public void setEndsLine(boolean endsLine) {
            this.endsLine = endsLine;
        }
    }

    /**
     * offset is the tapped character's index in getText, and x and y are in layout coordinates
     * with padding already removed.
     */
    public interface OnTextClickListener {
        /** 双击TextView，或单击了非汉字的位置 */
        void onTextViewClick(View textView);
        /** 点了一个文字 */
        void onCharClick(View textView, String charText, int x, int y, int offset);
    }
}
