package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.global.entity.LiveModel;
import com.melritec.libcomment.R;

import org.jetbrains.annotations.Nullable;

/**
 * Model for a TopicActivityLiveView with live data, an inAgg flag and a top margin. fa sets all
 * three; ga sets only the ones that changed.
 */
public class TopicActivityLiveViewModel extends EpoxyModel<TopicActivityLiveView> implements GeneratedModel<TopicActivityLiveView>, TopicActivityLiveViewModelBuilder {

    private OnModelBoundListener<TopicActivityLiveViewModel, TopicActivityLiveView> onBindListener_epoxyGeneratedModel;
    private OnModelUnboundListener<TopicActivityLiveViewModel, TopicActivityLiveView> onUnbindListener_epoxyGeneratedModel;
    /**
     * Set by onVisibilityChanged and called from Ea, whatever the field name suggests.
     */
    private OnModelVisibilityChangedListener<TopicActivityLiveViewModel, TopicActivityLiveView> onVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Set by onVisibilityStateChanged and called from Fa, whatever the field name suggests.
     */
    private OnModelVisibilityStateChangedListener<TopicActivityLiveViewModel, TopicActivityLiveView> onVisibilityChangedListener_epoxyGeneratedModel;
    private LiveModel liveData_LiveModel = null;
    private boolean inAgg_Boolean = false;
    private int marginTop_Int = 0;

    @Override
    public void fa(TopicActivityLiveView object) {
        super.fa(object);
        object.setLiveData(liveData_LiveModel);
        object.setInAgg(inAgg_Boolean);
        object.setMarginTop(marginTop_Int);
    }

    @Override
    public void ga(TopicActivityLiveView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof TopicActivityLiveViewModel)) {
            fa(object);
            return;
        }
        TopicActivityLiveViewModel that = (TopicActivityLiveViewModel) previousModel;
        // Calls super.fa rather than fa, so the base step runs without re-setting all properties.
        super.fa(object);
        // Null-safe comparison: null to null counts as unchanged.
        if (liveData_LiveModel != null ? !liveData_LiveModel.equals(that.liveData_LiveModel) : that.liveData_LiveModel != null) {
            object.setLiveData(liveData_LiveModel);
        }
        if (inAgg_Boolean != that.inAgg_Boolean) {
            object.setInAgg(inAgg_Boolean);
        }
        if (marginTop_Int != that.marginTop_Int) {
            object.setMarginTop(marginTop_Int);
        }
    }

    @Override
    public void e3(TopicActivityLiveView object, int position) {
        OnModelBoundListener<TopicActivityLiveViewModel, TopicActivityLiveView> listener = onBindListener_epoxyGeneratedModel;
        if (listener != null)
            listener.onModelBound(this, object, position);
    }

    @Override
    public void a6(EpoxyViewHolder holder, TopicActivityLiveView object, int position) {
    }

    @Override
    public TopicActivityLiveViewModel pa() {
        super.pa();
        return this;
    }

    @Override
    public TopicActivityLiveViewModel id(long id) {
        super.ra(id);
        return this;
    }

    @Override
    public TopicActivityLiveViewModel id(long id1, long id2) {
        super.sa(id1, id2);
        return this;
    }

    @Override
    public TopicActivityLiveViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.ta(key);
        return this;
    }

    @Override
    public TopicActivityLiveViewModel id(@androidx.annotation.Nullable CharSequence key, long secondaryKey) {
        super.ua(key, secondaryKey);
        return this;
    }

    @Override
    public TopicActivityLiveViewModel id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.va(key, otherKeys);
        return this;
    }

    @Override
    public TopicActivityLiveViewModel id(@androidx.annotation.Nullable Number... hashes) {
        super.wa(hashes);
        return this;
    }

    @Override
    public TopicActivityLiveViewModel setInAgg(boolean inAgg) {
        Ba();
        this.inAgg_Boolean = inAgg;
        return this;
    }

    public boolean isInAgg() {
        return inAgg_Boolean;
    }

    @Override
    public TopicActivityLiveViewModel layout(@LayoutRes int layoutRes) {
        super.za(layoutRes);
        return this;
    }

    public LiveModel getLiveData() {
        return liveData_LiveModel;
    }

    @Override
    public TopicActivityLiveViewModel setLiveData(@Nullable LiveModel liveData) {
        Ba();
        this.liveData_LiveModel = liveData;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TopicActivityLiveViewModel)) return false;
        if (!super.equals(o)) return false;
        TopicActivityLiveViewModel that = (TopicActivityLiveViewModel) o;
        if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null))
            return false;
        if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null))
            return false;
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if (liveData_LiveModel != null ? !liveData_LiveModel.equals(that.liveData_LiveModel) : that.liveData_LiveModel != null)
            return false;
        if (inAgg_Boolean != that.inAgg_Boolean) return false;
        if (marginTop_Int != that.marginTop_Int) return false;
        return true;
    }

    public int getMarginTop() {
        return marginTop_Int;
    }

    @Override
    public TopicActivityLiveViewModel setMarginTop(int marginTop) {
        Ba();
        this.marginTop_Int = marginTop;
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (liveData_LiveModel != null ? liveData_LiveModel.hashCode() : 0);
        result = 31 * result + (inAgg_Boolean ? 1 : 0);
        result = 31 * result + marginTop_Int;
        return result;
    }

    @Override
    public TopicActivityLiveViewModel onBind(OnModelBoundListener<TopicActivityLiveViewModel, TopicActivityLiveView> listener) {
        Ba();
        this.onBindListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public TopicActivityLiveViewModel onUnbind(OnModelUnboundListener<TopicActivityLiveViewModel, TopicActivityLiveView> listener) {
        Ba();
        this.onUnbindListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    @LayoutRes
    protected int ja() {
        return R.layout.view_topic_activity_live;
    }

    @Override
    public TopicActivityLiveViewModel onVisibilityChanged(OnModelVisibilityChangedListener<TopicActivityLiveViewModel, TopicActivityLiveView> listener) {
        Ba();
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public TopicActivityLiveViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return Ma(spanSizeOverride);
    }

    @Override
    public void Ea(float visibilityPercentX, float visibilityPercentY, int orientation, int carouselHeight, TopicActivityLiveView object) {
        OnModelVisibilityChangedListener<TopicActivityLiveViewModel, TopicActivityLiveView> listener = onVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null)
            listener.onVisibilityChanged(this, object, visibilityPercentX, visibilityPercentY, orientation, carouselHeight);
        super.Ea(visibilityPercentX, visibilityPercentY, orientation, carouselHeight, object);
    }

    @Override
    public TopicActivityLiveViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicActivityLiveViewModel, TopicActivityLiveView> listener) {
        Ba();
        this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public int ma(int width, int widthMeasureSpec, int also) {
        return width;
    }

    @Override
    public void Fa(int visibilityState, TopicActivityLiveView object) {
        OnModelVisibilityStateChangedListener<TopicActivityLiveViewModel, TopicActivityLiveView> listener = onVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null)
            listener.onVisibilityStateChanged(this, object, visibilityState);
        super.Fa(visibilityState, object);
    }

    @Override
    public TopicActivityLiveViewModel Ha() {
        this.onBindListener_epoxyGeneratedModel = null;
        this.onUnbindListener_epoxyGeneratedModel = null;
        this.onVisibilityChangedListener_epoxyGeneratedModel = null;
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = null;
        liveData_LiveModel = null;
        inAgg_Boolean = false;
        marginTop_Int = 0;
        super.Ha();
        return this;
    }

    @Override
    public TopicActivityLiveViewModel Ja() {
        super.Ja();
        return this;
    }

    @Override
    public TopicActivityLiveViewModel Ka(boolean show) {
        super.Ka(show);
        return this;
    }

    @Override
    public TopicActivityLiveViewModel Ma(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.Ma(spanSizeOverride);
        return this;
    }

    @Override
    public EpoxyModel ra(long tmp) {
        return id(tmp);
    }

    @Override
    public void Na(TopicActivityLiveView object) {
        super.Na(object);
        OnModelUnboundListener<TopicActivityLiveViewModel, TopicActivityLiveView> listener = onUnbindListener_epoxyGeneratedModel;
        if (listener != null)
            listener.onModelUnbound(this, object);
    }

    @Override
    public EpoxyModel sa(long tmp1, long tmp2) {
        return id(tmp1, tmp2);
    }

    @Override
    public EpoxyModel ta(@androidx.annotation.Nullable CharSequence key) {
        return id(key);
    }

    @Override
    public String toString() {
        return "TopicActivityLiveViewModel_{" +
                "liveData_LiveModel=" + liveData_LiveModel +
                ", inAgg_Boolean=" + inAgg_Boolean +
                ", marginTop_Int=" + marginTop_Int +
                "}" + super.toString();
    }

    @Override
    public EpoxyModel ua(@androidx.annotation.Nullable CharSequence key, long secondaryKey) {
        return id(key, secondaryKey);
    }

    @Override
    public EpoxyModel va(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence[] otherKeys) {
        return id(key, otherKeys);
    }

    @Override
    public EpoxyModel wa(@androidx.annotation.Nullable Number[] hashes) {
        return id(hashes);
    }

    @Override
    public EpoxyModel za(@LayoutRes int layoutRes) {
        return layout(layoutRes);
    }
}
