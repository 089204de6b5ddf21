/*
 * Holds five badge props and four listeners and pushes the props into a ProfileMyBadgesView in a
 * fixed order: bind hands over the props, then handlePostBind calls the bound listener and
 * afterPropsSet, so the view renders only once every prop is in place. A rebind against a previous
 * model of this class sets only the props that differ. Each prop and listener setter calls
 * onMutation before writing, and reset returns every field to its default.
 */
package com.melritec.libcomment.ui.widget;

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
import com.melritec.common.global.entity.BadgeItem;
import java.util.List;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link ProfileMyBadgesView}, built in code (not inflated), written for its builder
 * {@link ProfileMyBadgesViewModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class ProfileMyBadgesViewModel extends EpoxyModel<ProfileMyBadgesView> implements GeneratedModel<ProfileMyBadgesView>, ProfileMyBadgesViewModelBuilder {
    /**
     * Each listener is null until set through its builder method and is cleared again by reset.
     */
    private OnModelBoundListener<ProfileMyBadgesViewModel, ProfileMyBadgesView> boundListener;
    private OnModelUnboundListener<ProfileMyBadgesViewModel, ProfileMyBadgesView> unboundListener;
    private OnModelVisibilityStateChangedListener<ProfileMyBadgesViewModel, ProfileMyBadgesView> visibilityStateListener;
    private OnModelVisibilityChangedListener<ProfileMyBadgesViewModel, ProfileMyBadgesView> visibilityListener;
    /**
     * Primitive here but boxed when passed to the view's Boolean setter, so the view never
     * receives null for it from this model.
     */
    private boolean showAll = false;
    private String title = null;
    private List<BadgeItem> badges = null;
    private Integer position = null;
    private List<BadgeItem> badgeItems = null;

    @Override
    public void bind(ProfileMyBadgesView view) {
        // Base Epoxy binding runs before any prop reaches the view.
        super.bind(view);
        view.setShowAll(showAll);
        view.setTitle(title);
        view.setBadges(badges);
        view.setPosition(position);
        // The view is not rendered here; afterPropsSet runs later in handlePostBind.
        view.setBadgeItems(badgeItems);
    }

    @Override
    public void bind(ProfileMyBadgesView view, EpoxyModel<?> previousModel) {
        // A previous model of any other class gives nothing to compare, so the view gets a full
        // bind.
        if (!(previousModel instanceof ProfileMyBadgesViewModel)) {
            bind(view);
            return;
        }
        ProfileMyBadgesViewModel that = (ProfileMyBadgesViewModel) previousModel;
        super.bind(view);
        // Each prop is set only when it differs from the previous model's; unchanged ones keep the
        // value the view already holds from that model. Comparisons use equals and treat two nulls
        // as equal, so two distinct lists with equal contents count as unchanged.
        if (showAll != that.showAll) {
            view.setShowAll(showAll);
        }
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            view.setTitle(title);
        }
        if ((badges != null ? !badges.equals(that.badges) : that.badges != null)) {
            view.setBadges(badges);
        }
        if ((position != null ? !position.equals(that.position) : that.position != null)) {
            view.setPosition(position);
        }
        if ((badgeItems != null ? !badgeItems.equals(that.badgeItems) : that.badgeItems != null)) {
            view.setBadgeItems(badgeItems);
        }
    }

    @Override
    public ProfileMyBadgesView buildView(ViewGroup parent) {
        // Built with the parent's context and full-width, content-height margin params, so the
        // view fills its row.
        ProfileMyBadgesView view = new ProfileMyBadgesView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // Views always come from buildView, so no layout resource exists and asking for one
        // throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Nothing needs preparing before the props are bound.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ProfileMyBadgesView view, int position) {
    }

    @Override
    public void handlePostBind(ProfileMyBadgesView view, int position) {
        // The listener gets the view before afterPropsSet renders it, so setters it calls on the
        // view still show up in that render.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void unbind(ProfileMyBadgesView view) {
        // Base unbinding runs first, then the unbound listener.
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ProfileMyBadgesView view) {
        // The model's listener sees each event before the base class handles it;
        // onVisibilityChanged below uses the same order.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ProfileMyBadgesView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public ProfileMyBadgesViewModel showAll(boolean showAll) {
        // onMutation is Epoxy's check that a model is not changed after it has been added to a
        // controller; it runs before the field is written.
        onMutation();
        this.showAll = showAll;
        return this;
    }

    public boolean isShowAll() {
        return showAll;
    }

    @Override
    public ProfileMyBadgesViewModel title(@Nullable String title) {
        onMutation();
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public ProfileMyBadgesViewModel badges(@Nullable List<BadgeItem> badges) {
        onMutation();
        this.badges = badges;
        return this;
    }

    public List<BadgeItem> getBadges() {
        return badges;
    }

    @Override
    public ProfileMyBadgesViewModel position(@Nullable Integer position) {
        onMutation();
        this.position = position;
        return this;
    }

    public Integer getPosition() {
        return position;
    }

    @Override
    public ProfileMyBadgesViewModel badgeItems(@Nullable List<BadgeItem> badgeItems) {
        onMutation();
        this.badgeItems = badgeItems;
        return this;
    }

    public List<BadgeItem> getBadgeItems() {
        return badgeItems;
    }

    /**
     * The id methods forward to EpoxyModel's id overloads under distinct names and return this
     * model for chaining.
     */
    @Override
    public ProfileMyBadgesViewModel numberIds(@androidx.annotation.Nullable Number... numberIds) {
        super.id(numberIds);
        return this;
    }

    @Override
    public ProfileMyBadgesViewModel onModelBound(OnModelBoundListener<ProfileMyBadgesViewModel, ProfileMyBadgesView> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public ProfileMyBadgesViewModel charSequenceId(@androidx.annotation.Nullable CharSequence value) {
        super.id(value);
        return this;
    }

    @Override
    public ProfileMyBadgesViewModel charSequenceIds(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... other) {
        super.id(key, other);
        return this;
    }

    @Override
    public ProfileMyBadgesViewModel charSequenceIdWithSalt(@androidx.annotation.Nullable CharSequence key, long salt) {
        super.id(key, salt);
        return this;
    }

    @Override
    public ProfileMyBadgesViewModel onVisibilityChanged(OnModelVisibilityChangedListener<ProfileMyBadgesViewModel, ProfileMyBadgesView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public ProfileMyBadgesViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ProfileMyBadgesViewModel, ProfileMyBadgesView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public ProfileMyBadgesViewModel onUnbind(OnModelUnboundListener<ProfileMyBadgesViewModel, ProfileMyBadgesView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public ProfileMyBadgesViewModel longId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ProfileMyBadgesViewModel longIdPair(long key, long value) {
        super.id(key, value);
        return this;
    }

    @Override
    public ProfileMyBadgesViewModel spanSizeOverride(@androidx.annotation.Nullable SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * Listeners and props return to their field defaults before super.reset, leaving the model as
     * if newly created.
     */
    @Override
    public ProfileMyBadgesViewModel reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        showAll = false;
        title = null;
        badges = null;
        position = null;
        badgeItems = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span, so in a grid the item fills a whole row: with 3 spans it returns 3.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // super.equals compares the base model state first, and only then are the props compared.
        if (!(o instanceof ProfileMyBadgesViewModel) || !super.equals(o)) {
            return false;
        }
        ProfileMyBadgesViewModel that = (ProfileMyBadgesViewModel) o;
        // Listeners are compared only by being set or not, so two models holding different
        // non-null bound listeners are still equal.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (showAll != that.showAll) {
            return false;
        }
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            return false;
        }
        if ((badges != null ? !badges.equals(that.badges) : that.badges != null)) {
            return false;
        }
        if ((position != null ? !position.equals(that.position) : that.position != null)) {
            return false;
        }
        if ((badgeItems != null ? !badgeItems.equals(that.badgeItems) : that.badgeItems != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals: each listener adds 1 or 0 and each prop adds its hash or 0 when null, so
        // equal models get equal hashes.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (showAll ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (badges != null ? badges.hashCode() : 0);
        result = 31 * result + (position != null ? position.hashCode() : 0);
        result = 31 * result + (badgeItems != null ? badgeItems.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Listeners are left out, and the base model's text follows the closing brace.
        return "ProfileMyBadgesViewModel{" + "showAll=" + showAll + ", " + "title=" + title + ", " + "badges=" + badges + ", " + "position=" + position + ", " + "badgeItems=" + badgeItems + "}" + super.toString();
    }
}
