package com.melritec.common.uiLib.epoxy.base;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

/**
 * Base of the list rows that share one set of style props: a background (drawable or colour
 * resource), the four paddings in px and a click on the whole row. bind applies them; a null
 * background or padding leaves the view's own value. The setters return the model, so a row's
 * builder setters of the same name override them.
 */
public abstract class BaseEpoxyModel<T extends View> extends EpoxyModel<T> {
    @Nullable
    private Integer skinBackground;
    @Nullable
    private Integer paddingStart;
    @Nullable
    private Integer paddingTop;
    @Nullable
    private Integer paddingEnd;
    @Nullable
    private Integer paddingBottom;
    @Nullable
    private View.OnClickListener viewClickListener;

    @Override
    public void bind(T view) {
        super.bind(view);
        if (skinBackground != null) {
            view.setBackgroundResource(skinBackground);
        }
        view.setPaddingRelative(paddingStart != null ? paddingStart : view.getPaddingStart(),
                paddingTop != null ? paddingTop : view.getPaddingTop(),
                paddingEnd != null ? paddingEnd : view.getPaddingEnd(),
                paddingBottom != null ? paddingBottom : view.getPaddingBottom());
        view.setOnClickListener(viewClickListener);
        if (viewClickListener == null) {
            view.setClickable(false);
        }
    }

    @Override
    public void unbind(T view) {
        super.unbind(view);
        view.setOnClickListener(null);
    }

    @Nullable
    public Integer getSkinBackground() {
        return skinBackground;
    }

    public BaseEpoxyModel<T> setSkinBackground(@Nullable Integer skinBackground) {
        this.skinBackground = skinBackground;
        return this;
    }

    @Nullable
    public Integer getPaddingStart() {
        return paddingStart;
    }

    public BaseEpoxyModel<T> setPaddingStart(@Nullable Integer paddingStart) {
        this.paddingStart = paddingStart;
        return this;
    }

    @Nullable
    public Integer getPaddingTop() {
        return paddingTop;
    }

    public BaseEpoxyModel<T> setPaddingTop(@Nullable Integer paddingTop) {
        this.paddingTop = paddingTop;
        return this;
    }

    @Nullable
    public Integer getPaddingEnd() {
        return paddingEnd;
    }

    public BaseEpoxyModel<T> setPaddingEnd(@Nullable Integer paddingEnd) {
        this.paddingEnd = paddingEnd;
        return this;
    }

    @Nullable
    public Integer getPaddingBottom() {
        return paddingBottom;
    }

    public BaseEpoxyModel<T> setPaddingBottom(@Nullable Integer paddingBottom) {
        this.paddingBottom = paddingBottom;
        return this;
    }

    @Nullable
    public View.OnClickListener getViewClickListener() {
        return viewClickListener;
    }

    public BaseEpoxyModel<T> setViewClickListener(@Nullable View.OnClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
        return this;
    }
}
