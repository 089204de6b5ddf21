package com.melritec.libcomment.ui.view.topic;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.a1_2;
import com.airbnb.epoxy.b0_2;
import com.airbnb.epoxy.b1_2;
import com.airbnb.epoxy.m1_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u0_2;
import com.airbnb.epoxy.x0_2;
import com.airbnb.epoxy.z0_2;
import com.melritec.common.global.entity.LiveModel;
import com.melritec.common.uiLib.epoxy.base.BaseItemModel;
import com.melritec.libcomment.R;

import java.util.BitSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Topic live item model. Padding, skin background and the click listener are kept in
 * BaseItemModel; this class adds the live data and four lifecycle listeners. Every setter returns
 * this model so calls can be chained.
 */
public class TopicItemLiveViewModel extends BaseItemModel<TopicItemLiveView>
        implements b0_2<TopicItemLiveView>, TopicItemLiveViewBuilder {
    // Tracks which attributes have been set; bit 0 is the live data
    private final BitSet assignedAttributes = new BitSet(7);
    /**
     * All four listeners are optional, and each callback below checks for null before calling one.
     */
    private u0_2<TopicItemLiveViewModel, TopicItemLiveView> onModelBoundListener;
    private z0_2<TopicItemLiveViewModel, TopicItemLiveView> onModelUnboundListener;
    private b1_2<TopicItemLiveViewModel, TopicItemLiveView> onModelVisibilityStateChangedListener;
    private a1_2<TopicItemLiveViewModel, TopicItemLiveView> onModelVisibilityChangedListener;
    /**
     * Declared non-null, yet it starts out null and Ha() puts it back to null, so it holds a value
     * only after setLiveData.
     */
    @NotNull
    private LiveModel liveData_LiveModel;

    @Override
    public TopicItemLiveViewModel setPaddingEnd(@Nullable Integer
                                                        paddingEnd) {
        Ba();
        super.setEndPadding(paddingEnd);
        return this;
    }

    @Nullable
    public Integer getPaddingEnd() {
        return super.getEndPadding();
    }

    @Override
    public TopicItemLiveViewModel setPaddingStart(@Nullable Integer
                                                          paddingStart) {
        Ba();
        super.setStartPadding(paddingStart);
        return this;
    }

    @Nullable
    public Integer getPaddingStart() {
        return super.getStartPadding();
    }

    @Override
    public TopicItemLiveViewModel setPaddingTop(@Nullable Integer
                                                        paddingTop) {
        Ba();
        super.setTopPadding(paddingTop);
        return this;
    }

    @Nullable
    public Integer getPaddingTop() {
        return super.getTopPadding();
    }

    /**
     * Returns the model to its unset state. Listeners, assigned bits, live data and every base
     * attribute are cleared before the parent reset runs.
     */
    @Override
    public TopicItemLiveViewModel Ha() {
        this.onModelBoundListener = null;
        this.onModelUnboundListener = null;
        this.onModelVisibilityStateChangedListener = null;
        this.onModelVisibilityChangedListener = null;
        this.assignedAttributes.clear();
        this.liveData_LiveModel = null;
        super.setBackgroundSkin(null);
        super.setStartPadding(null);
        super.setTopPadding(null);
        super.setEndPadding(null);
        super.setBottomPadding(null);
        super.setOnViewClickListener(null);
        super.Ha();
        return this;
    }

    @Override
    public TopicItemLiveViewModel Ja() {
        super.Ja();
        return this;
    }

    @Override
    public TopicItemLiveViewModel Ka(boolean shown) {
        super.Ka(shown);
        return this;
    }

    @Override
    public TopicItemLiveViewModel setSkinBackground(@Nullable Integer
                                                            skinBackground) {
        Ba();
        super.setBackgroundSkin(skinBackground);
        return this;
    }

    @Nullable
    public Integer getSkinBackground() {
        return super.getBackgroundSkin();
    }

    @Override
    public TopicItemLiveViewModel Ma(@androidx.annotation.Nullable s_2.c spanSizeOverride) {
        super.Ma(spanSizeOverride);
        return this;
    }

    @Override
    public void Na(TopicItemLiveView view) {
        // The parent call runs first and the unbound listener second, so the listener sees
        // whatever state that call left on the view.
        super.Na(view);
        z0_2<TopicItemLiveViewModel, TopicItemLiveView> listener = this
                .onModelUnboundListener;
        if (listener != null) {
            listener.a(this, view);
        }
    }

    @Nullable
    public View.OnClickListener getViewClickListener() {
        return super.getOnViewClickListener();
    }

    @Override
    public TopicItemLiveViewModel setViewClickListener(@Nullable
                                                               View.OnClickListener viewClickListener) {
        Ba();
        super.setOnViewClickListener(viewClickListener);
        return this;
    }

    @Override
    public TopicItemLiveViewModel setViewClickListenerWithModel(@Nullable
                                                                        x0_2<TopicItemLiveViewModel, TopicItemLiveView> viewClickListener) {
        Ba();
        // A null argument clears the click listener instead of being wrapped.
        if (viewClickListener == null) {
            super.setOnViewClickListener(null);
        } else {
            super.setOnViewClickListener(new m1_2<>(viewClickListener));
        }
        return this;
    }

    @Override
    public void fa(TopicItemLiveView view) {
        super.fa(view);
        // A full bind always pushes the live data; ga() pushes it only when it differs from the
        // previous model.
        view.setLiveData(liveData_LiveModel);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TopicItemLiveViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TopicItemLiveViewModel that = (TopicItemLiveViewModel) o;
        // Listeners are compared only by whether they are set. Two models holding different
        // non-null listeners still count as equal.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
            return false;
        }
        // Live data and base attributes are compared by value, and null matches only null.
        if (liveData_LiveModel != null ? !liveData_LiveModel.equals(that.liveData_LiveModel) : that.liveData_LiveModel != null) {
            return false;
        }
        if (getBackgroundSkin() != null ? !getBackgroundSkin().equals(that.getBackgroundSkin()) : that.getBackgroundSkin() != null) {
            return false;
        }
        if (getStartPadding() != null ? !getStartPadding().equals(that.getStartPadding()) : that.getStartPadding() != null) {
            return false;
        }
        if (getTopPadding() != null ? !getTopPadding().equals(that.getTopPadding()) : that.getTopPadding() != null) {
            return false;
        }
        if (getEndPadding() != null ? !getEndPadding().equals(that.getEndPadding()) : that.getEndPadding() != null) {
            return false;
        }
        if (getBottomPadding() != null ? !getBottomPadding().equals(that.getBottomPadding()) : that.getBottomPadding() != null) {
            return false;
        }
        // Like the lifecycle listeners, the click listener counts only by whether it is set.
        return (getOnViewClickListener() == null) == (that.getOnViewClickListener() == null);
    }

    @Override
    public void ga(TopicItemLiveView view, s_2 previousModel) {
        // A previous model of another type has no fields to compare against, so this falls back to
        // a full bind.
        if (!(previousModel instanceof TopicItemLiveViewModel)) {
            fa(view);
            return;
        }
        TopicItemLiveViewModel that = (TopicItemLiveViewModel) previousModel;
        // Base attributes are always rebound here. Only the live data is diffed against the
        // previous model.
        super.fa(view);
        if (liveData_LiveModel != null ? !liveData_LiveModel.equals(that.liveData_LiveModel) : that.liveData_LiveModel != null) {
            view.setLiveData(liveData_LiveModel);
        }
    }

    /**
     * Passes the position through to the bound listener; nothing else happens at this point.
     */
    @Override
    public void e3(TopicItemLiveView view, int position) {
        u0_2<TopicItemLiveViewModel, TopicItemLiveView> listener = this
                .onModelBoundListener;
        if (listener != null) {
            listener.a(this, view, position);
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds only 1 or 0, which keeps the hash in line with equals(). For example,
        // with result 5, any set listener gives 31*5+1 = 156, whichever listener object it is.
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (liveData_LiveModel != null ? liveData_LiveModel.hashCode() : 0);
        result = 31 * result + (getBackgroundSkin() != null ? getBackgroundSkin().hashCode() : 0);
        result = 31 * result + (getStartPadding() != null ? getStartPadding().hashCode() : 0);
        result = 31 * result + (getTopPadding() != null ? getTopPadding().hashCode() : 0);
        result = 31 * result + (getEndPadding() != null ? getEndPadding().hashCode() : 0);
        result = 31 * result + (getBottomPadding() != null ? getBottomPadding().hashCode() : 0);
        result = 31 * result + (getOnViewClickListener() != null ? 1 : 0);
        return result;
    }

    /**
     * Left empty, so no holder-level work happens for this model.
     */
    @Override
    public void a6(EpoxyViewHolder holder, TopicItemLiveView view, int position) {
    }

    @Override
    public TopicItemLiveViewModel pa() {
        super.pa();
        return this;
    }

    @LayoutRes
    @Override
    protected int ja() {
        // Layout resource for this item.
        return R.layout.view_topic_item_live;
    }

    @Override
    public TopicItemLiveViewModel setId(long id) {
        super.ra(id);
        return this;
    }

    @Override
    public TopicItemLiveViewBuilder setSpanSizeOverrideRaw(@androidx.annotation.Nullable s_2.c spanSizeOverride) {
        // Goes through Ma() so the override is stored the same way as with the typed setter, but
        // the return type is the builder.
        return Ma(spanSizeOverride);
    }

    @Override
    public TopicItemLiveViewModel setIdPair(long id, long secondId) {
        super.sa(id, secondId);
        return this;
    }

    @Override
    public TopicItemLiveViewModel setTextCharSequence(@androidx.annotation.Nullable CharSequence text) {
        super.ta(text);
        return this;
    }

    // Always spans the full row
    @Override
    public int ma(int spanCount, int position, int itemCount) {
        // spanCount itself is returned, whatever the position or item count.
        return spanCount;
    }

    @Override
    public TopicItemLiveViewModel setTextWithId(@androidx.annotation.Nullable CharSequence text, long id) {
        super.ua(text, id);
        return this;
    }

    @Override
    public TopicItemLiveViewModel setTexts(@androidx.annotation.Nullable CharSequence firstText, @androidx.annotation.Nullable CharSequence... vartext) {
        super.va(firstText, vartext);
        return this;
    }

    @Override
    public TopicItemLiveViewModel setNumbers(@androidx.annotation.Nullable Number... nums) {
        super.wa(nums);
        return this;
    }

    @Override
    public TopicItemLiveViewModel setLayout(@LayoutRes int layout) {
        super.za(layout);
        return this;
    }

    @NotNull
    public LiveModel getLiveData() {
        return liveData_LiveModel;
    }

    /**
     * The untyped overrides ra, sa, ta, ua, va, wa and za forward to the typed setters. Either
     * path reaches the same code and returns this model.
     */
    @Override
    public s_2 ra(long id) {
        return setId(id);
    }

    @Override
    public TopicItemLiveViewModel setLiveData(@NotNull LiveModel liveData) {
        // Marks live data as assigned. No other bit is set anywhere in this class.
        this.assignedAttributes.set(0);
        this.Ba();
        this.liveData_LiveModel = liveData;
        return this;
    }

    @Override
    public s_2 sa(long id, long secondId) {
        return setIdPair(id, secondId);
    }

    @Override
    public TopicItemLiveViewModel setOnModelBoundListener(u0_2<TopicItemLiveViewModel,
            TopicItemLiveView> onModelBoundListener) {
        Ba();
        this.onModelBoundListener = onModelBoundListener;
        return this;
    }

    @Override
    public s_2 ta(@androidx.annotation.Nullable CharSequence text) {
        return setTextCharSequence(text);
    }

    @Override
    public TopicItemLiveViewModel setOnModelUnboundListener(z0_2<TopicItemLiveViewModel,
            TopicItemLiveView> onModelUnboundListener) {
        Ba();
        this.onModelUnboundListener = onModelUnboundListener;
        return this;
    }

    @Override
    public String toString() {
        return "TopicItemLiveViewModel_{" +
                "liveData_LiveModel=" + liveData_LiveModel +
                ", skinBackground=" + getBackgroundSkin() +
                ", paddingStart=" + getStartPadding() +
                ", paddingTop=" + getTopPadding() +
                ", paddingEnd=" + getEndPadding() +
                ", paddingBottom=" + getBottomPadding() +
                ", viewClickListener=" + getOnViewClickListener() +
                "}" + super.toString();
    }

    @Override
    public s_2 ua(@androidx.annotation.Nullable CharSequence text, long id) {
        return setTextWithId(text, id);
    }

    @Override
    public TopicItemLiveViewModel setOnVisibilityChangedListener(a1_2<TopicItemLiveViewModel,
            TopicItemLiveView> onVisibilityChangedListener) {
        Ba();
        this.onModelVisibilityChangedListener = onVisibilityChangedListener;
        return this;
    }

    @Override
    public s_2 va(@androidx.annotation.Nullable CharSequence firstText, @androidx.annotation.Nullable CharSequence[] vartext) {
        return setTexts(firstText, vartext);
    }

    @Override
    public void Ea(float xVisibilityOffsetPx, float yVisibilityOffsetPx, int
            percentVisibleHeight, int percentVisibleWidth, TopicItemLiveView
                           view) {
        a1_2<TopicItemLiveViewModel, TopicItemLiveView> listener = this
                .onModelVisibilityChangedListener;
        // This model's own visibility listener runs before the parent handles the change. Fa()
        // uses the same order, while Na() calls the parent first.
        if (listener != null) {
            listener.a(this, view, xVisibilityOffsetPx, yVisibilityOffsetPx, percentVisibleHeight, percentVisibleWidth);
        }
        super.Ea(xVisibilityOffsetPx, yVisibilityOffsetPx, percentVisibleHeight, percentVisibleWidth, view);
    }

    @Override
    public s_2 wa(@androidx.annotation.Nullable Number[] nums) {
        return setNumbers(nums);
    }

    @Override
    public TopicItemLiveViewModel setOnVisibilityStateChangedListener(b1_2<TopicItemLiveViewModel, TopicItemLiveView> onVisibilityStateChangedListener) {
        Ba();
        this.onModelVisibilityStateChangedListener = onVisibilityStateChangedListener;
        return this;
    }

    @Override
    public void Fa(int visibilityState, TopicItemLiveView view) {
        b1_2<TopicItemLiveViewModel, TopicItemLiveView> listener = this
                .onModelVisibilityStateChangedListener;
        if (listener != null) {
            listener.a(this, view, visibilityState);
        }
        super.Fa(visibilityState, view);
    }

    @Override
    public TopicItemLiveViewModel setPaddingBottom(@Nullable Integer paddingBottom) {
        Ba();
        super.setBottomPadding(paddingBottom);
        return this;
    }

    @Override
    public s_2 za(@LayoutRes int layout) {
        return setLayout(layout);
    }

    @Nullable
    public Integer getPaddingBottom() {
        return super.getBottomPadding();
    }
}
