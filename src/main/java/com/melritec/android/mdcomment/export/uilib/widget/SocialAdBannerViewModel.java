/*
 * Describes one ad banner row of an Epoxy list. Its builder methods record the click callback, the
 * popups and the key, and each calls onMutation before storing its value. Binding pushes the
 * stored values into the view, then handlePostBind runs the bound listener and afterPropsSet,
 * which is what turns those values into visible lines. Epoxy uses equals and hashCode to decide
 * whether a row must be bound again, so the popups and key take part by value.
 */
package com.melritec.android.mdcomment.export.uilib.widget;

import android.view.ViewGroup;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.global.entity.SocialAdPopup;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link SocialAdBannerView}, built in code (not inflated), written for its builder
 * {@link SocialAdBannerViewModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class SocialAdBannerViewModel extends EpoxyModel<SocialAdBannerView> implements GeneratedModel<SocialAdBannerView>, SocialAdBannerViewModelBuilder {
    /**
     * Optional lifecycle listeners; each is set by its own builder method and cleared by reset.
     */
    private OnModelBoundListener<SocialAdBannerViewModel, SocialAdBannerView> boundListener;
    private OnModelUnboundListener<SocialAdBannerViewModel, SocialAdBannerView> unboundListener;
    private OnModelVisibilityStateChangedListener<SocialAdBannerViewModel, SocialAdBannerView> visibilityStateListener;
    private OnModelVisibilityChangedListener<SocialAdBannerViewModel, SocialAdBannerView> visibilityListener;
    /**
     * These values are copied into the view on bind. All start null, which the view shows as no
     * lines and no click handling.
     */
    private Function1<? super SocialAdPopup, Unit> onPopupClick = null;
    private List<SocialAdPopup> popups = null;
    private String key = null;

    @Override
    public void bind(SocialAdBannerView view) {
        // Full bind: every property is sent, whatever the view held before.
        super.bind(view);
        view.setOnPopupClick(onPopupClick);
        view.setPopups(popups);
        view.setKey(key);
    }

    @Override
    public void bind(SocialAdBannerView view, EpoxyModel<?> previousModel) {
        // Epoxy passes the model that was bound to this view before. If that model is of another
        // type, the view's state is unknown, so every property is sent.
        if (!(previousModel instanceof SocialAdBannerViewModel)) {
            bind(view);
            return;
        }
        SocialAdBannerViewModel that = (SocialAdBannerViewModel) previousModel;
        super.bind(view);
        // The callback is sent again only when it changes between set and unset. Replacing one
        // non-null callback with another leaves the view's callback as it was.
        if ((onPopupClick == null) != (that.onPopupClick == null)) {
            view.setOnPopupClick(onPopupClick);
        }
        // Popups are compared with List.equals, so an equal list in a new instance is not sent
        // again. The key is compared the same way with String.equals.
        if ((popups != null ? !popups.equals(that.popups) : that.popups != null)) {
            view.setPopups(popups);
        }
        if ((key != null ? !key.equals(that.key) : that.key != null)) {
            view.setKey(key);
        }
    }

    @Override
    public SocialAdBannerView buildView(ViewGroup parent) {
        // The view is made in code at full width and content height; no layout resource is
        // inflated.
        SocialAdBannerView view = new SocialAdBannerView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // This model has no layout resource, so asking for one throws; buildView supplies the view
        // instead.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SocialAdBannerView view, int position) {
    }

    @Override
    public void handlePostBind(SocialAdBannerView view, int position) {
        // The bound listener runs before afterPropsSet, so it sees the view with its new values
        // set but its lines not yet rebuilt.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        // afterPropsSet runs after every bind, full or partial, so the lines are rebuilt even when
        // no property changed.
        view.afterPropsSet();
    }

    @Override
    public void unbind(SocialAdBannerView view) {
        // The base class unbinds before the unbound listener is told.
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SocialAdBannerView view) {
        // In both visibility callbacks the listener is told first and the base class handles the
        // change afterwards.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SocialAdBannerView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public SocialAdBannerViewModel onPopupClick(@Nullable Function1<? super SocialAdPopup, Unit> onPopupClick) {
        // onMutation runs before the assignment, so a change the model refuses is rejected before
        // any field is touched; the other builder setters follow the same order.
        onMutation();
        this.onPopupClick = onPopupClick;
        return this;
    }

    public Function1<? super SocialAdPopup, Unit> getOnPopupClick() {
        return onPopupClick;
    }

    @Override
    public SocialAdBannerViewModel popups(@Nullable List<SocialAdPopup> popups) {
        onMutation();
        this.popups = popups;
        return this;
    }

    public List<SocialAdPopup> getPopups() {
        return popups;
    }

    @Override
    public SocialAdBannerViewModel key(@Nullable String key) {
        onMutation();
        this.key = key;
        return this;
    }

    public String getKey() {
        return key;
    }

    /**
     * Forwards the numbers to the base id(Number...) and returns this model, typed as itself, so
     * calls can be chained.
     */
    @Override
    public SocialAdBannerViewModel ids(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public SocialAdBannerViewModel onBind(OnModelBoundListener<SocialAdBannerViewModel, SocialAdBannerView> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    /**
     * Each id overload only forwards to the base class and returns this model for chaining.
     */
    @Override
    public SocialAdBannerViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SocialAdBannerViewModel id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public SocialAdBannerViewModel id(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public SocialAdBannerViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SocialAdBannerViewModel, SocialAdBannerView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public SocialAdBannerViewModel onVisibilityChanged(OnModelVisibilityChangedListener<SocialAdBannerViewModel, SocialAdBannerView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public SocialAdBannerViewModel onUnbind(OnModelUnboundListener<SocialAdBannerViewModel, SocialAdBannerView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public SocialAdBannerViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SocialAdBannerViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public SocialAdBannerViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public SocialAdBannerViewModel reset() {
        // Every listener and property goes back to null before the base reset, so the model ends
        // up as if it had just been made.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        onPopupClick = null;
        popups = null;
        key = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The banner always takes every span, so in a grid it fills the whole row.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The base class's equality must hold as well.
        if (!(o instanceof SocialAdBannerViewModel) || !super.equals(o)) {
            return false;
        }
        SocialAdBannerViewModel that = (SocialAdBannerViewModel) o;
        // Two listeners match when both are set or both are unset, whatever they are.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((onPopupClick == null) != (that.onPopupClick == null)) {
            return false;
        }
        if ((popups != null ? !popups.equals(that.popups) : that.popups != null)) {
            return false;
        }
        if ((key != null ? !key.equals(that.key) : that.key != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each listener and the callback add 1 or 0, matching the presence-only checks in equals,
        // so equal models get equal hashes.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (onPopupClick != null ? 1 : 0);
        result = 31 * result + (popups != null ? popups.hashCode() : 0);
        result = 31 * result + (key != null ? key.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists only the three view properties and appends the base class's description.
        return "SocialAdBannerViewModel{" + "onPopupClick=" + onPopupClick + ", " + "popups=" + popups + ", " + "key=" + key + "}" + super.toString();
    }
}
