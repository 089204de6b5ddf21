/*
 * Describes one header row in an Epoxy list. It holds a nullable group id and title, pushes them
 * into a ContainerHeaderItemView when bound, and always fills the full row width of a grid. Each
 * setter runs onMutation and returns this so calls chain, and the builder-named methods at the end
 * forward to those setters or to the base id, layout and span overloads. When rebinding against an
 * older model of the same class, only the strings that changed are written to the view. equals and
 * hashCode cover both strings but only whether each lifecycle listener is set, so diffing sees a
 * change when a listener is added or removed, not when it is replaced.
 */
package com.melritec.libcomment.ui.view.container;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.libcomment.R;

import org.jetbrains.annotations.Nullable;

/**
 * Container header model
 */
public class ContainerHeaderItemModel extends EpoxyModel<ContainerHeaderItemView>
        implements GeneratedModel<ContainerHeaderItemView>, ContainerHeaderItemModelBuilder {

    /**
     * Invoked from handlePostBind with the adapter position; equals and hashCode only look at
     * whether it is set, never at which instance it is.
     */
    private OnModelBoundListener<ContainerHeaderItemModel, ContainerHeaderItemView> onModelBoundListener;

    private OnModelUnboundListener<ContainerHeaderItemModel, ContainerHeaderItemView> onModelUnboundListener;

    private OnModelVisibilityStateChangedListener<ContainerHeaderItemModel, ContainerHeaderItemView> onModelVisibilityStateChangedListener;

    private OnModelVisibilityChangedListener<ContainerHeaderItemModel, ContainerHeaderItemView> onModelVisibilityChangedListener;

    /**
     * Passed to the view exactly as held, null included, since bind applies no default.
     */
    @Nullable
    private String groupId = null;

    @Nullable
    private String headerTitle = null;

    /**
     * Full bind: writes both properties no matter what the view showed before, group id first and
     * then the title.
     */
    @Override
    public void bind(ContainerHeaderItemView view) {
        super.bind(view);
        view.setGroupId(groupId);
        view.setHeaderTitle(headerTitle);
    }

    /**
     * Partial bind, used when the view last showed previousModel; any other model type, or a null
     * previous model since instanceof fails on null, falls back to the full bind above.
     */
    @Override
    public void bind(ContainerHeaderItemView view, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof ContainerHeaderItemModel)) {
            bind(view);
            return;
        }
        ContainerHeaderItemModel that = (ContainerHeaderItemModel) previousModel;
        // The base bind still runs exactly once here, as in the full path, before the
        // field-by-field comparison.
        super.bind(view);

        // Null-safe inequality where two nulls count as equal; for example null to "a" writes "a"
        // to the view, while "a" to "a" or null to null writes nothing.
        if ((groupId != null ? !groupId.equals(that.groupId) : that.groupId != null)) {
            view.setGroupId(groupId);
        }
        if ((headerTitle != null ? !headerTitle.equals(that.headerTitle) : that.headerTitle != null)) {
            view.setHeaderTitle(headerTitle);
        }
    }

    /**
     * onMutation runs before the field changes so the base class is told of every change; null is
     * accepted and clears the value.
     */
    @Override
    public ContainerHeaderItemModel groupId(@Nullable String groupId) {
        onMutation();
        this.groupId = groupId;
        return this;
    }

    @Nullable
    public String groupId() {
        return groupId;
    }

    /**
     * Runs after the view has been bound and hands this model, the view and the adapter position
     * to the onBind listener if one is set; nothing else happens here.
     */
    @Override
    public void handlePostBind(ContainerHeaderItemView view, int position) {
        OnModelBoundListener<ContainerHeaderItemModel, ContainerHeaderItemView> listener = onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, view, position);
        }
    }

    /**
     * Left empty because this model has no work to do before binding.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ContainerHeaderItemView view, int position) {
    }

    @Override
    public ContainerHeaderItemModel headerTitle(@Nullable String headerTitle) {
        onMutation();
        this.headerTitle = headerTitle;
        return this;
    }

    @Nullable
    public String headerTitle() {
        return headerTitle;
    }

    /**
     * This and the id, layout, show and spanSizeOverride overrides below only narrow the return
     * type to this class, so chained calls keep the header model's own setters.
     */
    @Override
    public ContainerHeaderItemModel hide() {
        super.hide();
        return this;
    }

    @Override
    public ContainerHeaderItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ContainerHeaderItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ContainerHeaderItemModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ContainerHeaderItemModel id(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ContainerHeaderItemModel id(@androidx.annotation.Nullable CharSequence key,
            @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ContainerHeaderItemModel id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ContainerHeaderItemModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Checks identity, type and base state first, then listener presence, then both strings with
     * null-safe equality; replacing one non-null listener with another therefore leaves two models
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ContainerHeaderItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ContainerHeaderItemModel that = (ContainerHeaderItemModel) o;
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
        if ((groupId != null ? !groupId.equals(that.groupId) : that.groupId != null)) {
            return false;
        }
        if ((headerTitle != null ? !headerTitle.equals(that.headerTitle) : that.headerTitle != null)) {
            return false;
        }
        return true;
    }

    /**
     * Stores the listener that handlePostBind calls; passing null removes it.
     */
    @Override
    public ContainerHeaderItemModel onBind(
            OnModelBoundListener<ContainerHeaderItemModel, ContainerHeaderItemView> listener) {
        onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public ContainerHeaderItemModel onUnbind(
            OnModelUnboundListener<ContainerHeaderItemModel, ContainerHeaderItemView> listener) {
        onMutation();
        this.onModelUnboundListener = listener;
        return this;
    }

    /**
     * Mixes the same values as equals in the same order with the multiply-by-31 step, counting
     * each listener as 1 or 0; with only onModelBoundListener set, that 1 is multiplied five more
     * times and adds 31^5 = 28629151, with int arithmetic wrapping on overflow.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (groupId != null ? groupId.hashCode() : 0);
        result = 31 * result + (headerTitle != null ? headerTitle.hashCode() : 0);
        return result;
    }

    @Override
    public ContainerHeaderItemModel onVisibilityChanged(
            OnModelVisibilityChangedListener<ContainerHeaderItemModel, ContainerHeaderItemView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener = listener;
        return this;
    }

    /**
     * Calls this model's own listener first, with the model and view put before the four
     * measurements, and then lets the base class handle the same event.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, ContainerHeaderItemView view) {
        OnModelVisibilityChangedListener<ContainerHeaderItemModel, ContainerHeaderItemView> listener =
                onModelVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight,
                    visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * The layout inflated when no other one was set through layout or layoutRes.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.view_container_header_item;
    }

    @Override
    public ContainerHeaderItemModel onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ContainerHeaderItemModel, ContainerHeaderItemView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ContainerHeaderItemView view) {
        OnModelVisibilityStateChangedListener<ContainerHeaderItemModel, ContainerHeaderItemView> listener =
                onModelVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Returns the model to its starting state: every listener and both strings go back to null
     * before the base class resets its own state.
     */
    @Override
    public ContainerHeaderItemModel reset() {
        onModelBoundListener = null;
        onModelUnboundListener = null;
        onModelVisibilityStateChangedListener = null;
        onModelVisibilityChangedListener = null;
        groupId = null;
        headerTitle = null;
        super.reset();
        return this;
    }

    /**
     * Always takes every span, so in a 3-column grid this returns 3 and the header sits alone on
     * its row, whatever its position or the item count.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public ContainerHeaderItemModel show() {
        super.show();
        return this;
    }

    @Override
    public ContainerHeaderItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ContainerHeaderItemModel spanSizeOverride(
            @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * The base unbind runs before the unbind listener, so the listener is told only after the base
     * class has finished with the view.
     */
    @Override
    public void unbind(ContainerHeaderItemView view) {
        super.unbind(view);
        OnModelUnboundListener<ContainerHeaderItemModel, ContainerHeaderItemView> listener = onModelUnboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
    }

    /**
     * Lists both strings and then appends the base model's own text.
     */
    @Override
    public String toString() {
        return "ContainerHeaderItemViewModel_{groupId_String=" + groupId + ", headerTitle_String=" + headerTitle + "}"
                + super.toString();
    }

    // ---- the builder's names for the same properties (ContainerHeaderItemModelBuilder) ----

    @Override
    public ContainerHeaderItemModel idNumbers(@androidx.annotation.Nullable Number... numbers) {
        // None of these builder-interface names adds behaviour: each returns the matching overload
        // above, so mutation checks and chaining are unchanged.
        return id(numbers);
    }

    @Override
    public ContainerHeaderItemModel idCharSequence(@androidx.annotation.Nullable CharSequence charSequence) {
        return id(charSequence);
    }

    @Override
    public ContainerHeaderItemModel idCharSequences(@androidx.annotation.Nullable CharSequence charSequence,
                                                    @androidx.annotation.Nullable CharSequence... charSequences) {
        return id(charSequence, charSequences);
    }

    @Override
    public ContainerHeaderItemModel idCharSequenceLong(@androidx.annotation.Nullable CharSequence charSequence, long id) {
        return id(charSequence, id);
    }

    @Override
    public ContainerHeaderItemModel idLong(long id) {
        return id(id);
    }

    @Override
    public ContainerHeaderItemModel idLongs(long id1, long id2) {
        return id(id1, id2);
    }

    @Override
    public ContainerHeaderItemModel spanSizeOverrideModel(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        return spanSizeOverride(callback);
    }

    @Override
    public ContainerHeaderItemModel setHeaderTitle(@Nullable String headerTitle) {
        // Goes through headerTitle so that onMutation still runs; it changes only the model, and
        // the view sees the new title at the next bind.
        return headerTitle(headerTitle);
    }

    @Override
    public ContainerHeaderItemModel layoutRes(@LayoutRes int layoutRes) {
        return layout(layoutRes);
    }

    @Override
    public ContainerHeaderItemModel setGroupId(@Nullable String groupId) {
        return groupId(groupId);
    }
}
