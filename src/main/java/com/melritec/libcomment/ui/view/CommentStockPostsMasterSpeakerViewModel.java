/*
 * Epoxy model that describes one speaker header item and applies it to a
 * CommentStockPostsMasterSpeakerView. A full bind passes both stored properties to the view's
 * setters. A rebind against an earlier model of the same class sets only the properties that
 * differ. handlePostBind then calls the bound listener and afterPropsSet, so the view redraws once
 * its properties are in place. The with-prefixed property and listener setters call onMutation
 * before changing state and return this for chaining. equals and hashCode cover both properties,
 * so Epoxy's diff can skip items whose data did not change.
 */
package com.melritec.libcomment.ui.view;

import android.view.ViewGroup;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.libcomment.entity.StockKeySpeakerUsersWrapper;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link CommentStockPostsMasterSpeakerView}, built in code (not inflated), written for its builder
 * {@link CommentStockPostsMasterSpeakerViewModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class CommentStockPostsMasterSpeakerViewModel extends EpoxyModel<CommentStockPostsMasterSpeakerView> implements GeneratedModel<CommentStockPostsMasterSpeakerView>, CommentStockPostsMasterSpeakerViewModelBuilder {
    /**
     * Each hook is null until set through its builder method and is cleared again by reset.
     */
    private OnModelBoundListener<CommentStockPostsMasterSpeakerViewModel, CommentStockPostsMasterSpeakerView> boundListener;
    private OnModelUnboundListener<CommentStockPostsMasterSpeakerViewModel, CommentStockPostsMasterSpeakerView> unboundListener;
    private OnModelVisibilityStateChangedListener<CommentStockPostsMasterSpeakerViewModel, CommentStockPostsMasterSpeakerView> visibilityStateListener;
    private OnModelVisibilityChangedListener<CommentStockPostsMasterSpeakerViewModel, CommentStockPostsMasterSpeakerView> visibilityListener;
    /**
     * Both properties default to null; with null users the view hides all three lines.
     */
    private StockKeySpeakerUsersWrapper withSpeakerUsers = null;
    private String withSpeakerKey = null;

    @Override
    public void bind(CommentStockPostsMasterSpeakerView view) {
        // The base bind runs before the properties are pushed, in both bind paths.
        super.bind(view);
        view.setSpeakerUsers(withSpeakerUsers);
        view.setSpeakerKey(withSpeakerKey);
    }

    @Override
    public void bind(CommentStockPostsMasterSpeakerView view, EpoxyModel<?> previousModel) {
        // Any other previous model, null included, gets a full bind, since there is nothing to
        // compare field by field.
        if (!(previousModel instanceof CommentStockPostsMasterSpeakerViewModel)) {
            bind(view);
            return;
        }
        CommentStockPostsMasterSpeakerViewModel that = (CommentStockPostsMasterSpeakerViewModel) previousModel;
        super.bind(view);
        // Null-safe difference check: the setter runs if exactly one side is null or equals
        // reports a change, so both null skips it.
        if ((withSpeakerUsers != null ? !withSpeakerUsers.equals(that.withSpeakerUsers) : that.withSpeakerUsers != null)) {
            view.setSpeakerUsers(withSpeakerUsers);
        }
        if ((withSpeakerKey != null ? !withSpeakerKey.equals(that.withSpeakerKey) : that.withSpeakerKey != null)) {
            view.setSpeakerKey(withSpeakerKey);
        }
    }

    @Override
    public CommentStockPostsMasterSpeakerView buildView(ViewGroup parent) {
        // The view is made in code, full width and as tall as its content, instead of being
        // inflated.
        CommentStockPostsMasterSpeakerView view = new CommentStockPostsMasterSpeakerView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // Fails on any call, because the view always comes from buildView and no layout resource
        // backs it.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CommentStockPostsMasterSpeakerView view, int position) {
    }

    @Override
    public void handlePostBind(CommentStockPostsMasterSpeakerView view, int position) {
        // The listener runs after the properties reach the view but before afterPropsSet, so
        // values it sets on the view are drawn too.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        // Runs on every bind, even when the partial bind changed nothing, so the lines are always
        // rebuilt from the view's current fields.
        view.afterPropsSet();
    }

    @Override
    public void unbind(CommentStockPostsMasterSpeakerView view) {
        super.unbind(view);
        // Called after the base unbind, with this model and the view just released.
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CommentStockPostsMasterSpeakerView view) {
        if (visibilityStateListener != null) {
            // The listener sees each state before the base class handles it; onVisibilityChanged
            // below follows the same order.
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CommentStockPostsMasterSpeakerView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public CommentStockPostsMasterSpeakerViewModel withSpeakerUsers(@Nullable StockKeySpeakerUsersWrapper speakerUsers) {
        // Precedes the write so Epoxy can refuse changes to a model that is already in use; every
        // property and listener setter follows this pattern.
        onMutation();
        this.withSpeakerUsers = speakerUsers;
        return this;
    }

    public StockKeySpeakerUsersWrapper getWithSpeakerUsers() {
        return withSpeakerUsers;
    }

    @Override
    public CommentStockPostsMasterSpeakerViewModel withSpeakerKey(@Nullable String speakerKey) {
        onMutation();
        this.withSpeakerKey = speakerKey;
        return this;
    }

    public String getWithSpeakerKey() {
        return withSpeakerKey;
    }

    @Override
    public CommentStockPostsMasterSpeakerViewModel withIds(@androidx.annotation.Nullable Number... ids) {
        // The id setters pass straight to the base id overloads and return this for chaining.
        super.id(ids);
        return this;
    }

    @Override
    public CommentStockPostsMasterSpeakerViewModel onBind(OnModelBoundListener<CommentStockPostsMasterSpeakerViewModel, CommentStockPostsMasterSpeakerView> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public CommentStockPostsMasterSpeakerViewModel withKey(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CommentStockPostsMasterSpeakerViewModel withKeyAndSuffixes(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... suffixes) {
        super.id(key, suffixes);
        return this;
    }

    @Override
    public CommentStockPostsMasterSpeakerViewModel withKeyAndIndex(@androidx.annotation.Nullable CharSequence key, long index) {
        super.id(key, index);
        return this;
    }

    @Override
    public CommentStockPostsMasterSpeakerViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CommentStockPostsMasterSpeakerViewModel, CommentStockPostsMasterSpeakerView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public CommentStockPostsMasterSpeakerViewModel onVisibilityChanged(OnModelVisibilityChangedListener<CommentStockPostsMasterSpeakerViewModel, CommentStockPostsMasterSpeakerView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public CommentStockPostsMasterSpeakerViewModel onUnbind(OnModelUnboundListener<CommentStockPostsMasterSpeakerViewModel, CommentStockPostsMasterSpeakerView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public CommentStockPostsMasterSpeakerViewModel withId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CommentStockPostsMasterSpeakerViewModel withIdRange(long idLeft, long idRight) {
        super.id(idLeft, idRight);
        return this;
    }

    @Override
    public CommentStockPostsMasterSpeakerViewModel withSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public CommentStockPostsMasterSpeakerViewModel reset() {
        // Clears every listener and both properties before the base state, returning the model to
        // its defaults for reuse.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        withSpeakerUsers = null;
        withSpeakerKey = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always fills the whole row of a grid, for example 3 of 3 spans.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CommentStockPostsMasterSpeakerViewModel) || !super.equals(o)) {
            return false;
        }
        CommentStockPostsMasterSpeakerViewModel that = (CommentStockPostsMasterSpeakerViewModel) o;
        // Because only presence is compared, swapping one non-null listener for another leaves the
        // models equal and does not cause a rebind.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        // Same null-safe comparison as the partial bind, so equality and rebinding agree on what
        // counts as changed.
        if ((withSpeakerUsers != null ? !withSpeakerUsers.equals(that.withSpeakerUsers) : that.withSpeakerUsers != null)) {
            return false;
        }
        if ((withSpeakerKey != null ? !withSpeakerKey.equals(that.withSpeakerKey) : that.withSpeakerKey != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Adding 1 or 0 for each listener keeps hashCode consistent with equals comparing presence
        // only; each step multiplies by 31 first.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (withSpeakerUsers != null ? withSpeakerUsers.hashCode() : 0);
        result = 31 * result + (withSpeakerKey != null ? withSpeakerKey.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the two properties, then appends the base model's description.
        return "CommentStockPostsMasterSpeakerViewModel{" + "withSpeakerUsers=" + withSpeakerUsers + ", " + "withSpeakerKey=" + withSpeakerKey + "}" + super.toString();
    }
}
