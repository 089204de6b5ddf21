/*
 * Describes the hashtag banner row in an Epoxy list. It holds a HashTag, a click callback and four
 * optional lifecycle listeners, builds a SolicitArticleBannerView in code at full width, and
 * passes the callback and hashtag to the view on bind. handlePostBind then calls the bound
 * listener and the view's afterPropsSet, which draws the tag and wires the click. Property and
 * listener setters call onMutation before writing and return this for chaining; the id setters map
 * onto EpoxyModel.id.
 */
package com.melritec.libcomment.ui.view;

import android.view.ViewGroup;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.global.entity.HashTag;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link SolicitArticleBannerView}, built in code (not inflated), written for its builder
 * {@link SolicitArticleBannerModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class SolicitArticleBannerViewModel extends EpoxyModel<SolicitArticleBannerView> implements GeneratedModel<SolicitArticleBannerView>, SolicitArticleBannerModelBuilder {
    /**
     * Optional lifecycle listeners; each is called only when non-null.
     */
    private OnModelBoundListener<SolicitArticleBannerViewModel, SolicitArticleBannerView> boundListener;
    private OnModelUnboundListener<SolicitArticleBannerViewModel, SolicitArticleBannerView> unboundListener;
    private OnModelVisibilityStateChangedListener<SolicitArticleBannerViewModel, SolicitArticleBannerView> visibilityStateListener;
    private OnModelVisibilityChangedListener<SolicitArticleBannerViewModel, SolicitArticleBannerView> visibilityListener;
    /**
     * Both start null, so the view shows no text and has no click handling until a hashtag and a
     * callback are set.
     */
    private Function1<? super HashTag, Unit> onHashTagClickListener = null;
    private HashTag hashTag = null;

    @Override
    public void bind(SolicitArticleBannerView view) {
        super.bind(view);
        view.setOnHashTagClickListener(onHashTagClickListener);
        view.setHashTag(hashTag);
    }

    /**
     * Partial rebind for when Epoxy reuses a view. A previous model of another class gets a full
     * bind; otherwise only values that differ from the previous model are pushed.
     */
    @Override
    public void bind(SolicitArticleBannerView view, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof SolicitArticleBannerViewModel)) {
            bind(view);
            return;
        }
        SolicitArticleBannerViewModel that = (SolicitArticleBannerViewModel) previousModel;
        super.bind(view);
        // The callback is pushed only when it changes between null and set. A new non-null
        // callback replacing another is not passed on here, so the view keeps the earlier one.
        if ((onHashTagClickListener == null) != (that.onHashTagClickListener == null)) {
            view.setOnHashTagClickListener(onHashTagClickListener);
        }
        // Null-safe check: both null counts as unchanged.
        if ((hashTag != null ? !hashTag.equals(that.hashTag) : that.hashTag != null)) {
            view.setHashTag(hashTag);
        }
    }

    @Override
    public SolicitArticleBannerView buildView(ViewGroup parent) {
        // Built in code; the margin params give full parent width and wrapped height.
        SolicitArticleBannerView view = new SolicitArticleBannerView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // Views of this model come from buildView, so a request for a layout resource fails.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Zero leaves Epoxy to assign a view type for this model class.
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SolicitArticleBannerView view, int position) {
    }

    @Override
    public void handlePostBind(SolicitArticleBannerView view, int position) {
        // The bound listener runs before afterPropsSet, so it sees the stored values before the
        // text and the click are applied.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void unbind(SolicitArticleBannerView view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SolicitArticleBannerView view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SolicitArticleBannerView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * Null is allowed here and clears the callback, which removes the banner's click handling at
     * the next afterPropsSet.
     */
    @Override
    public SolicitArticleBannerViewModel setOnHashTagClickListener(@Nullable Function1<? super HashTag, Unit> onHashTagClickListener) {
        onMutation();
        this.onHashTagClickListener = onHashTagClickListener;
        return this;
    }

    public Function1<? super HashTag, Unit> getOnHashTagClickListener() {
        return onHashTagClickListener;
    }

    @Override
    public SolicitArticleBannerViewModel id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public SolicitArticleBannerViewModel setHashTag(@NotNull HashTag hashTag) {
        // Null is rejected although the field defaults to null. Once set, the hashtag goes back to
        // null only through reset.
        if (hashTag == null) {
            throw new IllegalArgumentException("hashTag cannot be null");
        }
        onMutation();
        this.hashTag = hashTag;
        return this;
    }

    public HashTag getHashTag() {
        return hashTag;
    }

    @Override
    public SolicitArticleBannerViewModel setOnModelBoundListener(OnModelBoundListener<SolicitArticleBannerViewModel, SolicitArticleBannerView> onModelBoundListener) {
        onMutation();
        this.boundListener = onModelBoundListener;
        return this;
    }

    @Override
    public SolicitArticleBannerViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SolicitArticleBannerViewModel id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public SolicitArticleBannerViewModel id(@androidx.annotation.Nullable CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public SolicitArticleBannerViewModel setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<SolicitArticleBannerViewModel, SolicitArticleBannerView> onVisibilityStateChangedListener) {
        onMutation();
        this.visibilityStateListener = onVisibilityStateChangedListener;
        return this;
    }

    @Override
    public SolicitArticleBannerViewModel setOnVisibilityChangedListener(OnModelVisibilityChangedListener<SolicitArticleBannerViewModel, SolicitArticleBannerView> onVisibilityChangedListener) {
        onMutation();
        this.visibilityListener = onVisibilityChangedListener;
        return this;
    }

    @Override
    public SolicitArticleBannerViewModel setOnModelUnboundListener(OnModelUnboundListener<SolicitArticleBannerViewModel, SolicitArticleBannerView> onModelUnboundListener) {
        onMutation();
        this.unboundListener = onModelUnboundListener;
        return this;
    }

    @Override
    public SolicitArticleBannerViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SolicitArticleBannerViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public SolicitArticleBannerViewModel spanSizeOverride(@androidx.annotation.Nullable SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public SolicitArticleBannerViewModel reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        onHashTagClickListener = null;
        hashTag = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always returns the full span count, so the banner takes a whole grid line: 3 of 3 spans
        // in a three-column grid.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SolicitArticleBannerViewModel) || !super.equals(o)) {
            return false;
        }
        SolicitArticleBannerViewModel that = (SolicitArticleBannerViewModel) o;
        // Swapping one non-null listener or callback for another leaves the models equal, so a
        // diff reports no change for it.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((onHashTagClickListener == null) != (that.onHashTagClickListener == null)) {
            return false;
        }
        // HashTag.equals decides whether the content changed, so it must agree with the hash used
        // below.
        if ((hashTag != null ? !hashTag.equals(that.hashTag) : that.hashTag != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: the listeners and the callback each add 1 or 0, the hashtag adds its own
        // hash, and each step multiplies by 31. With nothing set, the result is the superclass
        // hash times 31 to the sixth.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (onHashTagClickListener != null ? 1 : 0);
        result = 31 * result + (hashTag != null ? hashTag.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The callback is printed through its toString; the four lifecycle listeners are left out.
        return "SolicitArticleBannerViewModel{" + "onHashTagClickListener=" + onHashTagClickListener + ", " + "hashTag=" + hashTag + "}" + super.toString();
    }
}
