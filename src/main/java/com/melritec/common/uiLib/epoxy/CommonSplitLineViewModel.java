/*
 * Carries the properties of a horizontal split line (dp margins, width, optional height, a color
 * given either as a resource or as an int, and visibility of the line) and pushes them to a
 * CommonSplitLineView when Epoxy binds. Each setter records a value on the model and returns it
 * for chaining. The color setters also flip bits 6 and 7 of changedBits, and those bits decide
 * which view color setter a later bind calls. The two-argument bind diffs against the model the
 * view showed before and calls only the view setters whose values changed. equals and hashCode
 * cover every property plus whether each listener is present, and reset puts all of it back to the
 * declared defaults.
 */
package com.melritec.common.uiLib.epoxy;

import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.R;

import java.util.BitSet;

import org.jetbrains.annotations.Nullable;

/**
 * Serves as both the model and its own builder. Each builder method returns this concrete type, so
 * chained calls keep access to the getters and the EpoxyModel methods.
 */
public class CommonSplitLineViewModel extends EpoxyModel<CommonSplitLineView>
        implements GeneratedModel<CommonSplitLineView>, CommonSplitLineViewModelBuilder {

    /**
     * The four listener fields are optional hooks. Each stays null until its setter runs, and
     * reset clears it again.
     */
    private OnModelBoundListener<CommonSplitLineViewModel, CommonSplitLineView> onBindListener_epoxyGeneratedModel;
    private OnModelUnboundListener<CommonSplitLineViewModel, CommonSplitLineView> unbindListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<CommonSplitLineViewModel, CommonSplitLineView> visibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<CommonSplitLineViewModel, CommonSplitLineView> visibilityChangedListener_epoxyGeneratedModel;
    /**
     * Records which of the two exclusive color setters ran last. Bit 6 means splitColorRes, bit 7
     * means splitColor, and neither bit means no color was chosen. Only bits 6 and 7 are ever read
     * or written in this class.
     */
    private final BitSet changedBits = new BitSet(9);
    @Dimension(unit = Dimension.DP)
    private int layoutMarginStart = 0;
    @Dimension(unit = Dimension.DP)
    private int layoutMarginTop = 0;
    @Dimension(unit = Dimension.DP)
    private int layoutMarginEnd = 0;
    @Dimension(unit = Dimension.DP)
    private int layoutMarginBottom = 0;
    /**
     * Null is a real value here and is passed to the view as is, while the int fields always carry
     * a number.
     */
    @Nullable
    private Integer layoutHeight = null;
    @Dimension(unit = Dimension.DP)
    private int layoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * After either color setter runs, only one of splitColorRes and splitColor can be nonzero,
     * because each setter zeroes the other field.
     */
    @ColorRes
    private int splitColorRes = 0;
    @ColorInt
    private int splitColor = 0;
    private boolean showLine = true;

    @ColorInt
    public int getSplitColor() {
        return splitColor;
    }

    /**
     * Choosing a resource color sets bit 6, clears bit 7 and zeroes splitColor, so the next bind
     * routes to setSplitColorRes. Example: splitColor(0xFF000000) followed by
     * splitColorRes(R.color.x) leaves splitColor at 0 with bit 6 set.
     */
    @Override
    public CommonSplitLineViewModel splitColorRes(@ColorRes int splitColorRes) {

        changedBits.set(6);
        changedBits.clear(7);

        this.splitColor = 0;
        super.onMutation();
        this.splitColorRes = splitColorRes;
        return this;
    }

    @ColorRes
    public int getSplitColorRes() {
        return splitColorRes;
    }

    /**
     * The base unbind runs first. Then the optional unbind listener receives this model together
     * with the view.
     */
    @Override
    public void unbind(CommonSplitLineView object) {
        super.unbind(object);
        OnModelUnboundListener<CommonSplitLineViewModel, CommonSplitLineView> listener = unbindListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
    }

    /**
     * Nothing needs doing before bind. The bound listener is called from handlePostBind instead.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, CommonSplitLineView obj, int position) {

    }

    /**
     * The full bind pushes every property to the view whatever the view showed before, since a
     * recycled view may still hold values from any other model.
     */
    @Override
    public void bind(CommonSplitLineView object) {
        super.bind(object);

        object.setLayoutMarginEnd(layoutMarginEnd);
        object.setLayoutHeight(layoutHeight);
        object.setLayoutMarginBottom(layoutMarginBottom);
        object.setLayoutWidth(layoutWidth);
        object.setLayoutMarginTop(layoutMarginTop);
        // Bit 6 takes precedence over bit 7. When neither bit is set, the resource branch still
        // runs with splitColorRes, which is 0 after construction or reset.
        if (changedBits.get(6)) {
            object.setSplitColorRes(splitColorRes);
        } else if (changedBits.get(7)) {
            object.setSplitColor(splitColor);
        } else {
            object.setSplitColorRes(splitColorRes);
        }
        object.setLayoutMarginStart(layoutMarginStart);
        object.setShowLine(showLine);
    }

    /**
     * The partial bind is used when the view last showed another model. It calls only the view
     * setters whose values differ from that model's, so unchanged properties stay as the view
     * already has them. A previous model of any other type falls back to the full bind.
     */
    @Override
    @SuppressWarnings("unchecked")
    // Suppression reason: Models have safe casts
    public void bind(CommonSplitLineView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof CommonSplitLineViewModel)) {
            bind(object);
            return;
        }
        CommonSplitLineViewModel that = (CommonSplitLineViewModel) previousModel;
        // Only the base bind runs here, not the full bind(object), so properties that did not
        // change are not set again.
        super.bind(object);

        if (layoutMarginEnd != that.layoutMarginEnd) {
            object.setLayoutMarginEnd(layoutMarginEnd);
        }
        // This comparison is null-safe: null against null counts as equal, and a change to or from
        // null calls the setter.
        if ((layoutHeight != null ? !layoutHeight.equals(that.layoutHeight) : that.layoutHeight != null)) {
            object.setLayoutHeight(layoutHeight);
        }
        if (layoutMarginBottom != that.layoutMarginBottom) {
            object.setLayoutMarginBottom(layoutMarginBottom);
        }
        if (layoutWidth != that.layoutWidth) {
            object.setLayoutWidth(layoutWidth);
        }
        if (layoutMarginTop != that.layoutMarginTop) {
            object.setLayoutMarginTop(layoutMarginTop);
        }
        // The color diff follows whichever setter this model used. Example: the previous model
        // called splitColor(red) and this one set neither bit. The last branch sees the previous
        // model's bit 7 and calls setSplitColorRes with 0, so the old color does not linger. If
        // neither model set a bit, no color setter is called.
        if (changedBits.get(6)) {
            if (splitColorRes != that.splitColorRes) {
                object.setSplitColorRes(splitColorRes);
            }
        } else if (changedBits.get(7)) {
            if (splitColor != that.splitColor) {
                object.setSplitColor(splitColor);
            }
        } else if (that.changedBits.get(6) || that.changedBits.get(7)) {
            object.setSplitColorRes(splitColorRes);
        }
        if (layoutMarginStart != that.layoutMarginStart) {
            object.setLayoutMarginStart(layoutMarginStart);
        }
        if (showLine != that.showLine) {
            object.setShowLine(showLine);
        }
    }


    /**
     * The bound listener runs after binding and receives the adapter position, so it sees the view
     * with all properties already applied.
     */
    @Override
    public void handlePostBind(CommonSplitLineView object, int position) {
        if (onBindListener_epoxyGeneratedModel != null) {
            onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
    }

    @Override
    public CommonSplitLineViewModel hide() {
        super.hide();
        return this;
    }


    /**
     * Each id setter forwards to the matching EpoxyModel.id overload on super and returns this
     * typed model. The id overrides near the end of the class route back through these methods.
     */
    @Override
    public CommonSplitLineViewModel longId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CommonSplitLineViewModel idPair(long primaryId, long ignoredIfDuplicate) {
        super.id(primaryId, ignoredIfDuplicate);
        return this;
    }

    @Override
    public CommonSplitLineViewModel key(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CommonSplitLineViewModel keyAndId(@androidx.annotation.Nullable CharSequence key, long idIfKeyIsDuplicate) {
        super.id(key, idIfKeyIsDuplicate);
        return this;
    }

    @Override
    public CommonSplitLineViewModel keys(@androidx.annotation.Nullable CharSequence key,
            @androidx.annotation.Nullable CharSequence... moreKeys) {
        super.id(key, moreKeys);
        return this;
    }

    @Override
    public CommonSplitLineViewModel ids(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public CommonSplitLineViewModel layoutRes(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Like the other plain setters, this one calls onMutation before storing the value, so the
     * base class is told of the change first.
     */
    @Override
    public CommonSplitLineViewModel layoutHeight(@Nullable Integer layoutHeight) {
        super.onMutation();
        this.layoutHeight = layoutHeight;
        return this;
    }

    @Nullable
    public Integer getLayoutHeight() {
        return layoutHeight;
    }

    @Dimension(unit = Dimension.DP)
    public int getLayoutMarginBottom() {
        return layoutMarginBottom;
    }

    @Override
    public CommonSplitLineViewModel layoutMarginBottom(@Dimension(unit = Dimension.DP) int layoutMarginBottom) {
        super.onMutation();
        this.layoutMarginBottom = layoutMarginBottom;
        return this;
    }

    @Override
    public CommonSplitLineViewModel onBindListener(
            OnModelBoundListener<CommonSplitLineViewModel, CommonSplitLineView> onModelBoundCommonSplitLineViewModelModelCommonSplitLineView) {
        super.onMutation();
        this.onBindListener_epoxyGeneratedModel = onModelBoundCommonSplitLineViewModelModelCommonSplitLineView;
        return this;
    }

    @Override
    public CommonSplitLineViewModel unbindListener(
            OnModelUnboundListener<CommonSplitLineViewModel, CommonSplitLineView> onModelUnboundCommonSplitLineViewModelModelCommonSplitLineView) {
        super.onMutation();
        this.unbindListener_epoxyGeneratedModel = onModelUnboundCommonSplitLineViewModelModelCommonSplitLineView;
        return this;
    }

    @Override
    public CommonSplitLineViewModel visibilityChangedListener(
            OnModelVisibilityChangedListener<CommonSplitLineViewModel, CommonSplitLineView> onModelVisibilityChangedCommonSplitLineViewModelModelCommonSplitLineView) {
        super.onMutation();
        this.visibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedCommonSplitLineViewModelModelCommonSplitLineView;
        return this;
    }

    /**
     * For every visibility event, the listener fires before the base class implementation.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CommonSplitLineView view) {
        if (visibilityChangedListener_epoxyGeneratedModel != null) {
            visibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public CommonSplitLineViewModel visibilityStateChangedListener(
            OnModelVisibilityStateChangedListener<CommonSplitLineViewModel, CommonSplitLineView> onModelVisibilityStateChangedCommonSplitLineViewModelModelCommonSplitLineView) {
        super.onMutation();
        this.visibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedCommonSplitLineViewModelModelCommonSplitLineView;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CommonSplitLineView view) {
        if (visibilityStateChangedListener_epoxyGeneratedModel != null) {
            visibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Restores every field to its declared default, which also clears both color bits. The base
     * class then resets its own state.
     */
    @Override
    public CommonSplitLineViewModel reset() {
        onBindListener_epoxyGeneratedModel = null;
        unbindListener_epoxyGeneratedModel = null;
        visibilityStateChangedListener_epoxyGeneratedModel = null;
        visibilityChangedListener_epoxyGeneratedModel = null;
        changedBits.clear();
        layoutMarginStart = 0;
        layoutMarginTop = 0;
        layoutMarginEnd = 0;
        layoutMarginBottom = 0;
        layoutHeight = null;
        layoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        splitColorRes = 0;
        splitColor = 0;
        showLine = true;
        super.reset();
        return this;
    }

    /**
     * Equality covers the base model, whether each listener is present (not which listener), and
     * all nine properties. changedBits is not compared. As a result, swapping one bind lambda for
     * another leaves both equals and hashCode unchanged.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CommonSplitLineViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CommonSplitLineViewModel that = (CommonSplitLineViewModel) o;
        if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((unbindListener_epoxyGeneratedModel == null) != (that.unbindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((visibilityStateChangedListener_epoxyGeneratedModel == null) != (that.visibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((visibilityChangedListener_epoxyGeneratedModel == null) != (that.visibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (layoutMarginStart != that.layoutMarginStart) {
            return false;
        }
        if (layoutMarginTop != that.layoutMarginTop) {
            return false;
        }
        if (layoutMarginEnd != that.layoutMarginEnd) {
            return false;
        }
        if (layoutMarginBottom != that.layoutMarginBottom) {
            return false;
        }
        if (layoutHeight != null ? !layoutHeight.equals(that.layoutHeight) : that.layoutHeight != null) {
            return false;
        }
        if (layoutWidth != that.layoutWidth) {
            return false;
        }
        if (splitColorRes != that.splitColorRes) {
            return false;
        }
        if (splitColor != that.splitColor) {
            return false;
        }
        if (showLine != that.showLine) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals. Each listener adds 1 or 0 depending on whether it is present, and every
     * field folds in with the usual multiplier of 31, so equal models always hash alike.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (unbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + layoutMarginStart;
        result = 31 * result + layoutMarginTop;
        result = 31 * result + layoutMarginEnd;
        result = 31 * result + layoutMarginBottom;
        result = 31 * result + (layoutHeight != null ? layoutHeight.hashCode() : 0);
        result = 31 * result + layoutWidth;
        result = 31 * result + splitColorRes;
        result = 31 * result + splitColor;
        result = 31 * result + (showLine ? 1 : 0);
        return result;
    }

    /**
     * Lists the nine properties, then appends the base class string. Listeners are not included.
     */
    @Override
    public String toString() {
        return "CommonSplitLineViewModel_{" +
                "layoutMarginStart_Int=" + layoutMarginStart +
                ", layoutMarginTop_Int=" + layoutMarginTop +
                ", layoutMarginEnd_Int=" + layoutMarginEnd +
                ", layoutMarginBottom_Int=" + layoutMarginBottom +
                ", layoutHeight_Integer=" + layoutHeight +
                ", layoutWidth_Int=" + layoutWidth +
                ", splitColorRes_Int=" + splitColorRes +
                ", splitColor_Int=" + splitColor +
                ", showLine_Boolean=" + showLine +
                "}" + super.toString();
    }

    @Override
    public CommonSplitLineViewModel show() {
        super.show();
        return this;
    }

    @Override
    public CommonSplitLineViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public CommonSplitLineViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Dimension(unit = Dimension.DP)
    public int getLayoutMarginTop() {
        return layoutMarginTop;
    }

    @Override
    public CommonSplitLineViewModel layoutMarginTop(@Dimension(unit = Dimension.DP) int layoutMarginTop) {
        super.onMutation();
        this.layoutMarginTop = layoutMarginTop;
        return this;
    }


    @Dimension(unit = Dimension.DP)
    public int getLayoutMarginEnd() {
        return layoutMarginEnd;
    }

    @Override
    public CommonSplitLineViewModel layoutMarginEnd(@Dimension(unit = Dimension.DP) int layoutMarginEnd) {
        super.onMutation();
        this.layoutMarginEnd = layoutMarginEnd;
        return this;
    }


    @Dimension(unit = Dimension.DP)
    public int getLayoutWidth() {
        return layoutWidth;
    }

    @Override
    public CommonSplitLineViewModel layoutWidth(@Dimension(unit = Dimension.DP) int layoutWidth) {
        super.onMutation();
        this.layoutWidth = layoutWidth;
        return this;
    }


    @Dimension(unit = Dimension.DP)
    public int getLayoutMarginStart() {
        return layoutMarginStart;
    }

    @Override
    public CommonSplitLineViewModel layoutMarginStart(@Dimension(unit = Dimension.DP) int layoutMarginStart) {
        super.onMutation();
        this.layoutMarginStart = layoutMarginStart;
        return this;
    }


    /**
     * Mirror of splitColorRes: it sets bit 7, clears bit 6 and zeroes splitColorRes, so the next
     * bind calls setSplitColor.
     */
    @Override
    public CommonSplitLineViewModel splitColor(@ColorInt int splitColor) {

        changedBits.set(7);
        changedBits.clear(6);

        this.splitColorRes = 0;
        super.onMutation();
        this.splitColor = splitColor;
        return this;
    }


    @Override
    public CommonSplitLineViewModel showLine(boolean showLine) {
        super.onMutation();
        this.showLine = showLine;
        return this;
    }

    public boolean isShowLine() {
        return showLine;
    }

    /**
     * Always returns the full span count, so in a grid the line spans the whole row. For example,
     * with totalSpanCount 3 it takes all 3 spans.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * This is the builder name for spanSizeOverride, and both calls end in the base
     * implementation.
     */
    @Override
    public CommonSplitLineViewModelBuilder spanSizeOverrideCallback(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return spanSizeOverride(spanSizeOverride);
    }

    /**
     * These overrides of EpoxyModel's layout and id methods forward to the builder-named setters.
     * Those setters call super directly, and that direct super call is what keeps layout and
     * layoutRes from recursing into each other.
     */
    @Override
    public EpoxyModel layout(@LayoutRes int layoutRes) {
        return layoutRes(layoutRes);
    }

    @Override
    public EpoxyModel id(long id) {
        return longId(id);
    }

    @Override
    public EpoxyModel id(long idPrimary, long idIfDuplicate) {
        return idPair(idPrimary, idIfDuplicate);
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable CharSequence key) {
        return key(key);
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable CharSequence key, long idIfDuplicate) {
        return keyAndId(key, idIfDuplicate);
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable CharSequence key,
            @androidx.annotation.Nullable CharSequence[] keys) {
        return keys(key, keys);
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable Number[] ids) {
        return ids(ids);
    }

    /**
     * This layout is used unless layoutRes sets a different one.
     */
    @LayoutRes
    @Override
    protected int getDefaultLayout() {
        return R.layout.view_common_split_line;
    }
}
