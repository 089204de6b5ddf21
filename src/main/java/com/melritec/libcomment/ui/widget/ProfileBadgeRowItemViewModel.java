/*
 * Describes one full-width badge row for an Epoxy list and pushes its values into a
 * ProfileBadgeRowItemView that it creates in code rather than from a layout. The model holds three
 * display values (a self flag, a show-title flag and a badge list) and four optional lifecycle
 * listeners. Each setter calls onMutation before storing its value, so Epoxy can refuse a change
 * once the model is in use, and returns this so calls can be chained. When a view last showed
 * another model of this class, the diff bind pushes only the values that changed. equals and
 * hashCode are computed from the same values and decide whether a rebind is needed at all.
 */
package com.melritec.libcomment.ui.widget;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.global.entity.BadgeItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model for {@link ProfileBadgeRowItemView}.
 */
public class ProfileBadgeRowItemViewModel
        extends EpoxyModel<ProfileBadgeRowItemView>
        implements GeneratedModel<ProfileBadgeRowItemView>,
        ProfileBadgeRowItemViewModelBuilder {
    /**
     * Optional listeners, one per lifecycle callback below. Only whether each one is set takes
     * part in equals and hashCode, not which instance it is.
     */
    private OnModelBoundListener<ProfileBadgeRowItemViewModel, ProfileBadgeRowItemView> onBindListener2;
    private OnModelUnboundListener<ProfileBadgeRowItemViewModel, ProfileBadgeRowItemView> onUnbindListener3;
    private OnModelVisibilityStateChangedListener<ProfileBadgeRowItemViewModel, ProfileBadgeRowItemView> onVisibilityStateChangedListener4;
    private OnModelVisibilityChangedListener<ProfileBadgeRowItemViewModel, ProfileBadgeRowItemView> onVisibilityChangedListener5;
    /**
     * Display values with their reset defaults of false, false and null. bind hands each one to
     * the view unchanged.
     */
    private boolean self_Boolean = false;
    private boolean showTitle_Boolean = false;
    @Nullable
    private List<BadgeItem> obtainedBadges_List = null;

    @Override
    public void bind(ProfileBadgeRowItemView view) {
        super.bind(view);
        // A full bind sets all three values, null included for the badge list, so a recycled view
        // never keeps values from the model it showed before.
        view.setSelf(self_Boolean);
        view.setShowTitle(showTitle_Boolean);
        view.setObtainedBadges(obtainedBadges_List);
    }

    @Override
    public void bind(ProfileBadgeRowItemView view, EpoxyModel previousModel) {
        // A previous model of another class, or none at all, gives no values to compare against
        // (instanceof is false for null), so the full bind runs instead.
        if (!(previousModel instanceof ProfileBadgeRowItemViewModel)) {
            bind(view);
            return;
        }
        ProfileBadgeRowItemViewModel that = (ProfileBadgeRowItemViewModel) previousModel;
        super.bind(view);
        // Only values that differ from the previous model are pushed. For example, going from
        // self=false, showTitle=true to self=true, showTitle=true calls setSelf(true) and nothing
        // else.
        if (self_Boolean != that.self_Boolean) {
            view.setSelf(self_Boolean);
        }
        if (showTitle_Boolean != that.showTitle_Boolean) {
            view.setShowTitle(showTitle_Boolean);
        }
        // Null-aware comparison: two null lists count as equal, and non-null lists are compared
        // with List.equals, element by element. A new list holding equal badges therefore does not
        // call setObtainedBadges.
        if (obtainedBadges_List != null ? !obtainedBadges_List.equals(that.obtainedBadges_List)
                : that.obtainedBadges_List != null) {
            view.setObtainedBadges(obtainedBadges_List);
        }
    }

    @Override
    public ProfileBadgeRowItemView buildView(ViewGroup parent) {
        // The view is built with the parent's context. It matches the parent's width and wraps its
        // content in height, so the row spans the whole list.
        ProfileBadgeRowItemView v = new ProfileBadgeRowItemView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePostBind(ProfileBadgeRowItemView view, int position) {
        // The bound listener runs before afterPropsSet, so it sees the view with this model's
        // values already set but before the view's after-properties step.
        OnModelBoundListener<ProfileBadgeRowItemViewModel, ProfileBadgeRowItemView> listener = onBindListener2;
        if (listener != null) {
            listener.onModelBound(this, view, position);
        }

        view.afterPropsSet();
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // This view is never inflated because buildView creates it, so asking for a layout always
        // fails.
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, ProfileBadgeRowItemView view, int position) {

    }

    /**
     * This override and the delegating ones that follow only call EpoxyModel and return this,
     * typed as this class. A chain of calls therefore keeps access to the setters declared here.
     */
    @Override
    public ProfileBadgeRowItemViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public ProfileBadgeRowItemViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ProfileBadgeRowItemViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ProfileBadgeRowItemViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ProfileBadgeRowItemViewModel id(@androidx.annotation.Nullable CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public ProfileBadgeRowItemViewModel id(@androidx.annotation.Nullable CharSequence key,
                                           @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ProfileBadgeRowItemViewModel id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ProfileBadgeRowItemViewModel layout(@LayoutRes int layoutRes) {
        // Always throws, for the same reason as getDefaultLayout.
        throw new UnsupportedOperationException(
                "Layout resources are unsupported with programmatic views.");
    }

    @Override
    public ProfileBadgeRowItemViewModel obtainedBadges(@Nullable List<BadgeItem> obtainedBadges) {
        // onMutation runs before the assignment, so a refused change leaves the field untouched.
        // The list is stored by reference as given, with no copy made.
        onMutation();
        this.obtainedBadges_List = obtainedBadges;

        return this;
    }

    @Nullable
    public List<BadgeItem> getObtainedBadges() {
        return obtainedBadges_List;
    }

    @Override
    public ProfileBadgeRowItemViewModel onBind(
            OnModelBoundListener<ProfileBadgeRowItemViewModel, ProfileBadgeRowItemView> listener) {
        onMutation();
        this.onBindListener2 = listener;

        return this;
    }

    /**
     * Compares the base model's state, then whether each listener is set, then the two flags, then
     * the badge list, using the same null-aware rule as the diff bind.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof ProfileBadgeRowItemViewModel))
            return false;

        if (!super.equals(o))
            return false;

        ProfileBadgeRowItemViewModel that = (ProfileBadgeRowItemViewModel) o;

        // Listeners are compared only by whether they are set.
        if ((onBindListener2 == null) != (that.onBindListener2 == null)) {
            return false;
        }

        if ((onUnbindListener3 == null) != (that.onUnbindListener3 == null)) {
            return false;
        }

        if ((onVisibilityStateChangedListener4 == null) !=
                (that.onVisibilityStateChangedListener4 == null)) {
            return false;
        }

        if ((onVisibilityChangedListener5 == null) != (that.onVisibilityChangedListener5 == null)) {
            return false;
        }

        if (self_Boolean != that.self_Boolean) {
            return false;
        }

        if (showTitle_Boolean != that.showTitle_Boolean) {
            return false;
        }

        if (obtainedBadges_List != null ? !obtainedBadges_List.equals(that.obtainedBadges_List)
                : that.obtainedBadges_List != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 or 0, matching equals. With only the bound listener set and every
        // other value at its default, the result is h·31^7 + 31^6, where h is super.hashCode() and
        // int arithmetic wraps on overflow.
        result = 31 * result + (onBindListener2 != null ? 1 : 0);
        result = 31 * result + (onUnbindListener3 != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener4 != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener5 != null ? 1 : 0);
        result = 31 * result + (self_Boolean ? 1 : 0);
        result = 31 * result + (showTitle_Boolean ? 1 : 0);
        result = 31 * result + (obtainedBadges_List != null ? obtainedBadges_List.hashCode() : 0);
        return result;
    }

    @Override
    public ProfileBadgeRowItemViewModel onUnbind(
            OnModelUnboundListener<ProfileBadgeRowItemViewModel, ProfileBadgeRowItemView> listener) {
        onMutation();
        this.onUnbindListener3 = listener;

        return this;
    }

    @Override
    public ProfileBadgeRowItemViewModel onVisibilityChanged(
            OnModelVisibilityChangedListener<ProfileBadgeRowItemViewModel, ProfileBadgeRowItemView> listener) {
        onMutation();
        this.onVisibilityChangedListener5 = listener;

        return this;
    }

    @Override
    public ProfileBadgeRowItemViewModel onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ProfileBadgeRowItemViewModel, ProfileBadgeRowItemView> listener) {
        onMutation();
        this.onVisibilityStateChangedListener4 = listener;

        return this;
    }

    @Override
    public ProfileBadgeRowItemViewModel reset() {
        // Every field returns to its declared default before super.reset, so a reused model starts
        // from the same state as a new one.
        onBindListener2 = null;
        onUnbindListener3 = null;
        onVisibilityStateChangedListener4 = null;
        onVisibilityChangedListener5 = null;
        self_Boolean = false;
        showTitle_Boolean = false;
        obtainedBadges_List = null;

        super.reset();
        return this;
    }

    @Override
    public ProfileBadgeRowItemViewModel self(boolean self) {
        onMutation();
        this.self_Boolean = self;

        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span, for example 3 of 3 in a three-column grid, so the row always fills its
        // whole line.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // Fixed view type. It is overridden because EpoxyModel's default takes the view type from
        // the layout resource, which this class refuses to supply.
        return 0;
    }

    @Override
    public ProfileBadgeRowItemViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ProfileBadgeRowItemViewModel show() {
        super.show();
        return this;
    }

    @Override
    public ProfileBadgeRowItemViewModel spanSizeOverride(
            @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(ProfileBadgeRowItemView view) {
        // The unbound listener runs after the base unbind.
        super.unbind(view);
        OnModelUnboundListener<ProfileBadgeRowItemViewModel, ProfileBadgeRowItemView> listener = onUnbindListener3;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, ProfileBadgeRowItemView view) {
        // The listener runs before the base visibility handling. onVisibilityStateChanged below
        // keeps the same order.
        OnModelVisibilityChangedListener<ProfileBadgeRowItemViewModel, ProfileBadgeRowItemView> listener = onVisibilityChangedListener5;
        if (listener != null) {
            listener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int newState, ProfileBadgeRowItemView view) {
        OnModelVisibilityStateChangedListener<ProfileBadgeRowItemViewModel, ProfileBadgeRowItemView> listener = onVisibilityStateChangedListener4;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, newState);
        }

        super.onVisibilityStateChanged(newState, view);
    }

    public boolean isSelf() {
        return self_Boolean;
    }

    @Override
    public ProfileBadgeRowItemViewModel showTitle(boolean showTitle) {
        onMutation();
        this.showTitle_Boolean = showTitle;

        return this;
    }

    public boolean isShowTitle() {
        return showTitle_Boolean;
    }

    @Override
    public String toString() {
        // Lists only the three display values and leaves the listeners out.
        return "ProfileBadgeRowItemViewModel_{" +
                "self_Boolean=" + self_Boolean +
                ", showTitle_Boolean=" + showTitle_Boolean +
                ", obtainedBadges_List=" + obtainedBadges_List +
                "}" + super.toString();
    }
}
