/*
 * Shows text cut to a set number of lines, ending in an ellipsis and a coloured clickable label
 * that notifies a ReadDetailClickListener. Line breaks come from a StaticLayout built at the
 * view's inner width, either in setText once the view has a width or once in onMeasure after the
 * first measure. computeLineEnd turns that layout into lineEndOffset. refreshDisplay then picks
 * collapsed or full text and passes it to the parent's setText, which leaves the overridden
 * setText and fullText untouched. Subclasses can add spans through onDecorateText.
 */
package com.ixlavan.shuowen.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ixlavan.shuowen.R;

public class ReadDetailTextView extends AppCompatTextView {

    public interface ReadDetailClickListener {
        void onDetailClick();
    }

    private static final int NO_LINE_LIMIT= -1;
    private static final int DEFAULT_TRIM_LINES = 2;
    private static final String ELLIPSIS = "...";

    private int lineCount; //原text一共多少行
    private int lineEndOffset; //保留的textToTrim最终的偏移量。原text被划分为textToTrim+trimCollapsedText；

    private CharSequence fullText; //未折叠时无省略号显示的原text；由父类构造时的setText赋值
    private CharSequence trimCollapsedText; //省略号后显示的可点击字符
    private int trimLines; //折叠后显示的行数
    private int colorClickableText; //收起时尾部文本颜色
    private BufferType bufferType;
    private TrimSpan trimSpan;
    private ReadDetailClickListener readDetailClickListener;

    public ReadDetailTextView(Context context) {
        this(context, null);
    }

    public ReadDetailTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ReadDetailTextView);
        // When the attributes are absent, the label, the line count and the label colour fall back
        // to R.string.more_text, two lines and R.color.yellow_cead53.
        int trimCollapsedByReadDetailRes = arr.getResourceId(R.styleable.ReadDetailTextView_readDetailLabel,R.string.more_text);
        trimCollapsedText = getResources().getString(trimCollapsedByReadDetailRes);
        trimLines = arr.getInt(R.styleable.ReadDetailTextView_readDetailLines, DEFAULT_TRIM_LINES);
        colorClickableText =arr.getColor(R.styleable.ReadDetailTextView_readDetailLabelColor,ContextCompat.getColor(context,R.color.yellow_cead53));
        arr.recycle();
        trimSpan = new TrimSpan();

        // Rebuilds the display now that the label and trimSpan exist; any setText during the
        // parent constructor ran while lineEndOffset was still 0, so it showed full text.
        refreshDisplay();
    }

    private CharSequence getDisplayableText() {
        return chooseDisplayText(fullText);
    }

    public int getColorClickableText() {
        return colorClickableText;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //只在lineCount为0时计算一次
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //在这里才获得实际宽度
        if(getMeasuredWidth()>0 && lineCount==0) {
            // The width excludes padding, so the line breaks match what the view draws; once
            // lineCount is non-zero, later measures skip this block.
            StaticLayout staticLayout = new StaticLayout(fullText,getPaint(), getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL,1.0F, 0.0F, false);
            lineCount = staticLayout.getLineCount();
            computeLineEnd(staticLayout,staticLayout.getLineCount());
            // Posted, so the new text is applied after this measure pass instead of during it.
            post(new Runnable() {
                @Override
                public void run() {
                    refreshDisplay();
                }
            });
        }
    }

    public void setColorClickableText(int color) {
        colorClickableText = color;
    }

    public void setReadDetailClickListener(ReadDetailClickListener listener) {
        readDetailClickListener=listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Text is re-measured only when it differs from the current text and a width is already
        // known; otherwise onMeasure measures it later, provided lineCount is still 0.
        if(!TextUtils.isEmpty(text) && !text.equals(fullText) && getMeasuredWidth()>0) {
            StaticLayout staticLayout = new StaticLayout(text,getPaint(), getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL,1.0F, 0.0F, false);
            lineCount = staticLayout.getLineCount();
            computeLineEnd(staticLayout,staticLayout.getLineCount());
        }else if(TextUtils.isEmpty(text)) {
            // Empty text has nothing to collapse; an old measurement would cut beyond its end.
            lineCount = 0;
            lineEndOffset = 0;
        }
        fullText=text;
        bufferType=type;
        refreshDisplay();
    }

    public void setTrimCollapsedText(CharSequence text) {
        trimCollapsedText=text;
    }

    public void setTrimLines(int lines) {
        trimLines=lines;
    }

    private void refreshDisplay() {
        // Calls the parent's setText, so fullText keeps the uncut text while the view shows the
        // built version.
        super.setText(getDisplayableText(), bufferType);
        // A transparent highlight keeps a tap on the label from flashing a selection colour.
        setHighlightColor(Color.TRANSPARENT);

        setOnTouchListener(ClickableSpanTouchHelper.getTouchListener());
    }

    private CharSequence buildCollapsedText() {
        SpannableStringBuilder textToTrimBuffer;
        // Enough characters are dropped at the end of the kept lines to fit ELLIPSIS and the
        // label. With lineEndOffset 40 and a 4-character label, 33 characters are kept and 7
        // appended, so the result is again 40 long. A negative result keeps the whole text before
        // the suffix.
        int removeCharCount = 3 + trimCollapsedText.length(); //需要额外减去...的长度以及效果词的长度
        int endOffset = lineEndOffset - removeCharCount;
        if(endOffset<0) {
            endOffset=fullText.length();
        }
        textToTrimBuffer=new SpannableStringBuilder(fullText,0,endOffset);
        textToTrimBuffer.append(ELLIPSIS);
        textToTrimBuffer.append(trimCollapsedText);
        return appendTrimSpan(textToTrimBuffer, trimCollapsedText);
    }

    private CharSequence buildFullText() {
        SpannableStringBuilder textToTrimBuffer = new SpannableStringBuilder(fullText);
        onDecorateText(textToTrimBuffer);
        return textToTrimBuffer;
    }
    
    private CharSequence chooseDisplayText(CharSequence sourceText) {
        // Collapses only when a line end was found (NO_LINE_LIMIT is -1, and 0 means not yet
        // measured) and the text has more lines than trimLines.
        if(sourceText!=null &&  lineEndOffset>0 && lineCount>trimLines) {
            return buildCollapsedText();
        }else{
            return buildFullText();
        }
    }
    
    protected void onDecorateText(SpannableStringBuilder textToTrimBuffer) {}

    private CharSequence appendTrimSpan(SpannableStringBuilder textToTrimBuffer, CharSequence trimCollapsedText) {
        onDecorateText(textToTrimBuffer);
        // The span covers exactly the label at the end, so the ellipsis and the kept text are not
        // clickable; onDecorateText runs first and already sees the label.
        textToTrimBuffer.setSpan(trimSpan,textToTrimBuffer.length() - trimCollapsedText.length(),textToTrimBuffer.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return textToTrimBuffer;
    }

    private class TrimSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            if (readDetailClickListener != null) {
                readDetailClickListener.onDetailClick();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(colorClickableText);
        }
    }

    /**
     * A trimLines of 0 keeps the first line. A positive value keeps text up to the end of line
     * trimLines, so 2 gives the end of the second line. A negative value, or text with fewer
     * lines, gives NO_LINE_LIMIT and full text. On an exception lineEndOffset keeps its old value.
     */
    private void computeLineEnd(Layout layout,int lineCount) {
        try {
            if(trimLines==0) {
                lineEndOffset=layout.getLineEnd(0);
            }else if(trimLines>0 && lineCount>=trimLines) {
                lineEndOffset=layout.getLineEnd(trimLines - 1);
            }else{
                lineEndOffset = NO_LINE_LIMIT;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
