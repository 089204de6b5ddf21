package com.melritec.market.mvp.ui.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ll.chart.enumeration.UpDownMode;

/**
 * The last price's tag at the end of the minute line: the price, coloured by its change from the
 * previous close in the member's rise colours, placed at the line's last point (px, relative to the
 * chart). Hidden until a point is known.
 */
public class TimeLastDoneShrinkView extends AppCompatTextView {
    static final int RED = 0xFFE5484D;
    static final int GREEN = 0xFF12B76A;
    static final int FLAT = 0xFF8A8F99;

    private UpDownMode upDown = UpDownMode.RED_UP;
    private boolean vahkMarket;
    private float lastDone;
    private float preClose;

    public TimeLastDoneShrinkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUpDown(UpDownMode upDown) {
        this.upDown = upDown == null ? UpDownMode.RED_UP : upDown;
        refresh();
    }

    /** A Hong Kong virtual asset: its prices keep more decimals. */
    public void setVAHKMarket(boolean vahkMarket) {
        this.vahkMarket = vahkMarket;
        refresh();
    }

    public void setLastDone(float lastDone, float preClose) {
        this.lastDone = lastDone;
        this.preClose = preClose;
        refresh();
    }

    /** Places the tag at the line's last point. */
    public void setLastDonePoint(PointF point) {
        setX(point.x);
        setY(point.y - getHeight() / 2f);
        setVisibility(VISIBLE);
    }

    private void refresh() {
        setText(String.format(java.util.Locale.ROOT, vahkMarket ? "%.4f" : "%.3f", lastDone));
        int rise = upDown == UpDownMode.GREEN_UP ? GREEN : RED;
        int fall = upDown == UpDownMode.GREEN_UP ? RED : GREEN;
        setTextColor(lastDone > preClose ? rise : lastDone < preClose ? fall : FLAT);
    }
}
