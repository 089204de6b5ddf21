/*
 * EditText that shrinks its text size one pixel at a time until the text fits the view's inner
 * width. Once it has shrunk, it grows back toward the starting size while the text still fits.
 * Both constructors set the size range, and both a width change and each text change rerun the
 * fit.
 */
package com.melritec.mdtrade.widget.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.melritec.core.uitls.ScreenUtils;

import skin.support.widget.SkinCompatEditText;

//根据宽度自适应字号的EditText
public class AutoAdaptSizeEditText extends SkinCompatEditText {
    private static final float defaultMinTextSize = ScreenUtils.toPx(8.0F);
    private static final float defaultMaxTextSize = ScreenUtils.toPx(14.0F);
    private Paint paint;
    /**
     * Both bounds start at 0, which initTextSizeRange treats as unset: min becomes
     * defaultMinTextSize and max becomes the size the view has when constructed.
     */
    private float minTextSize = 0;
    private float maxTextSize = 0;
    /**
     * Set on the first shrink and never cleared, so every later fit may also grow the text.
     */
    private boolean shrunk = false;

    public AutoAdaptSizeEditText(Context context) {
        super(context);
        initTextSizeRange(context, null);
    }

    public AutoAdaptSizeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextSizeRange(context, attrs);
    }

    private void fitTextToWidth(TextView tv) {
        if (tv == null) {
            return;
        }

        String infoText = tv.getText().toString();
        int viewWidth = tv.getWidth();
        if (infoText.isEmpty() || viewWidth <= 0) {
            return;
        }

        // Width left for glyphs, in pixels; for example, a 300px view with 16px padding on each
        // side leaves 268.
        float targetWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        float size = tv.getTextSize();
        String.valueOf(size);
        paint.setTextSize(size);
        //文字过长时逐步缩小字号，最小不低于最小字号
        while (size > minTextSize && paint.measureText(infoText) > targetWidth) {
            paint.measureText(infoText);
            shrunk = true;

            // Steps by 1px and never goes below minTextSize; a 30px text that still overflows at
            // 22px stops at 21px if 21px fits.
            size -= 1;
            if (size < minTextSize) {
                size = minTextSize;
                break;
            }
            paint.setTextSize(size);
        }

        //已缩小过、字号小于最大值，且文字实际长度小于目标长度时，文字尝试自动放大
        while (shrunk && size < maxTextSize) {
            // Tries one more pixel, capped at maxTextSize, and keeps it only if the text still
            // fits, so growth stops just below the first size that overflows.
            float next = Math.min(size + 1, maxTextSize);
            paint.setTextSize(next);
            if (paint.measureText(infoText) > targetWidth) {
                paint.setTextSize(size);
                break;
            }
            size = next;
        }
        // The pixel unit matches getTextSize(), which the loops started from.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * 初始化字号范围，保证最小字号不大于最大字号
     */
    public void initTextSizeRange(Context context, AttributeSet attrs) {
        paint = new Paint();

        if(0 == minTextSize){
            minTextSize = defaultMinTextSize;
        }
        if(0 == maxTextSize){
            maxTextSize = getTextSize();
        }

        if(minTextSize > maxTextSize){
            float temp = maxTextSize;
            maxTextSize = minTextSize;
            minTextSize = temp;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw) {
            fitTextToWidth(this);
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        fitTextToWidth(this);
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }
}
