/*
 * Holds a single TextView in a FrameLayout: text, size, colour, weight and gravity go straight to
 * that child, while paddings, background and click belong to the frame. The end drawable's
 * resource, size and tint are only stored by their setters and combined in applyDrawable, so
 * afterPropsSet must run once all three are set, or the shown drawable stays as it was. Colour and
 * background setters take resource ids and ignore 0, and the text size ignores values of 0 or
 * less, so those values keep the current look.
 */
package com.melritec.common.uiLib.epoxy;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * A title row: one line of text with an optional drawable at its end (resource, size in px, tint
 * colour resource), its own background (colour, or a drawable resource), content paddings in px,
 * a medium (bold) weight and horizontal centring. Zero/null values leave the default.
 */
public class CommonTitleDrawableTextView extends FrameLayout {
    private final TextView titleView;
    @Nullable
    private Integer rightDrawableId;
    @Nullable
    private Integer drawableSize;
    @Nullable
    private Integer tintColorRes;

    public CommonTitleDrawableTextView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // Starts at start and vertically centred; setGravityCenterHorizontal later replaces only
        // the horizontal part.
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setText(@Nullable String text) {
        titleView.setText(text);
    }

    public void setTextSize(float sp) {
        if (sp > 0) titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /** A colour resource id. */
    public void setTextColor(int colorRes) {
        if (colorRes != 0) titleView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setMedium(boolean medium) {
        titleView.setTypeface(medium ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public void setGravityCenterHorizontal(boolean center) {
        // The cast holds because the constructor added the TextView with FrameLayout params.
        LayoutParams lp = (LayoutParams) titleView.getLayoutParams();
        lp.gravity = (center ? Gravity.CENTER_HORIZONTAL : Gravity.START) | Gravity.CENTER_VERTICAL;
        // Setting the params again makes the TextView take the new gravity in its next layout.
        titleView.setLayoutParams(lp);
    }

    /** A colour resource id of the row's background. */
    public void setBgColor(int colorRes) {
        if (colorRes != 0) setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /** A drawable resource of the row's background. */
    public void setBgResId(int resId) {
        if (resId != 0) setBackgroundResource(resId);
    }

    public void setContentPaddingLeft(int px) {
        // Each padding setter rewrites only its own side and keeps the other three.
        setPadding(px, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    public void setContentPaddingTop(int px) {
        setPadding(getPaddingLeft(), px, getPaddingRight(), getPaddingBottom());
    }

    public void setContentPaddingRight(int px) {
        setPadding(getPaddingLeft(), getPaddingTop(), px, getPaddingBottom());
    }

    public void setContentPaddingBottom(int px) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), px);
    }

    public void setRightDrawableId(@Nullable Integer resId) {
        rightDrawableId = resId;
    }

    public void setDrawableSize(@Nullable Integer px) {
        drawableSize = px;
    }

    public void setTintColorRes(@Nullable Integer colorRes) {
        tintColorRes = colorRes;
    }

    public void setItemClickListener(@Nullable View.OnClickListener listener) {
        setOnClickListener(listener);
        // setOnClickListener marks the view clickable even for a null listener, so clickability is
        // set afterwards from the listener.
        setClickable(listener != null);
    }

    /** After the model has set every prop: the end drawable is built from its resource, size and tint. */
    public void afterPropsSet() {
        applyDrawable();
    }

    private void applyDrawable() {
        Drawable end = null;
        // A null or 0 id leaves end null, which clears any drawable left from an earlier bind.
        if (rightDrawableId != null && rightDrawableId != 0) {
            end = ContextCompat.getDrawable(getContext(), rightDrawableId);
            if (end != null) {
                // mutate gives this view its own drawable state, so the tint below doesn't reach
                // other drawables loaded from the same resource.
                end = end.mutate();
                // A positive drawableSize gives a square, e.g. 48 gives 48x48 px; otherwise the
                // intrinsic size is used, and max turns the -1 reported by a drawable without one
                // into 0.
                int size = drawableSize != null && drawableSize > 0 ? drawableSize : end.getIntrinsicWidth();
                int height = drawableSize != null && drawableSize > 0 ? drawableSize : end.getIntrinsicHeight();
                end.setBounds(0, 0, Math.max(size, 0), Math.max(height, 0));
                if (tintColorRes != null && tintColorRes != 0) {
                    end.setTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), tintColorRes)));
                }
            }
        }
        // setCompoundDrawables uses the bounds set above rather than the intrinsic ones.
        titleView.setCompoundDrawables(null, null, end, null);
    }
}
