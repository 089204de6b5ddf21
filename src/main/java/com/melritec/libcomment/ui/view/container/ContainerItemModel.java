/*
 * Describes one container row in an Epoxy list. It holds an action type, group id, keyword,
 * Container data and a click listener, pushes them into a ContainerItemView when bound, and always
 * spans the full grid row. Setters run onMutation and return this for chaining, as
 * ContainerItemModelBuilder declares. After binding, handlePostBind calls the onBind listener and
 * then view.afterPropsSet, so the view receives every property before that call; unbind later
 * clears the view's click listener. equals and hashCode compare the data values but only the
 * presence of each listener, so diffing does not rebind when a listener is merely replaced by
 * another.
 */
package com.melritec.libcomment.ui.view.container;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.melritec.android.mdcomment.export.entity.Container;
import com.melritec.libcomment.R;

import java.util.BitSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 自定义模块项
 */
public class ContainerItemModel extends EpoxyModel<ContainerItemView>
        implements GeneratedModel<ContainerItemView>, ContainerItemModelBuilder {

    private OnModelBoundListener<ContainerItemModel, ContainerItemView> onModelBoundListener;

    private OnModelUnboundListener<ContainerItemModel, ContainerItemView> onModelUnboundListener;

    private OnModelVisibilityStateChangedListener<ContainerItemModel, ContainerItemView> onModelVisibilityStateChangedListener;

    private OnModelVisibilityChangedListener<ContainerItemModel, ContainerItemView> onModelVisibilityChangedListener;

    /**
     * Set through actionType, which also marks bit 0 of assignedAttributes; reset sets both back.
     */
    @NotNull
    private String actionType;

    // Tracks which attributes have been set; bit 0 is actionType
    private final BitSet assignedAttributes = new BitSet(5);

    @Nullable
    private String groupId = null;

    @Nullable
    private String keyword = null;

    /**
     * Compared with Container's own equals, both when diffing and in the partial bind, so that
     * equals decides whether the view gets new data.
     */
    @Nullable
    private Container containerData = null;

    /**
     * Filled either directly by containerClickListener or with a wrapped listener by
     * clickListener; both setters write this one field, so the last call wins.
     */
    @Nullable
    private View.OnClickListener containerClickListener = null;

    /**
     * Marks bit 0 before the mutation check and the store, so the attribute counts as set even
     * when null is passed.
     */
    @Override
    public ContainerItemModel actionType(@NotNull String actionType) {
        assignedAttributes.set(0);
        onMutation();
        this.actionType = actionType;
        return this;
    }

    @NotNull
    public String actionType() {
        return actionType;
    }

    /**
     * Full bind order: data, group id, action type, keyword, then click listener; afterPropsSet is
     * not called here but from handlePostBind.
     */
    @Override
    public void bind(ContainerItemView view) {
        super.bind(view);
        view.setContainerData(containerData);
        view.setGroupId(groupId);
        view.setActionType(actionType);
        view.setKeyword(keyword);
        view.setContainerClickListener(containerClickListener);
    }

    /**
     * Partial bind, used when the view last showed previousModel; any other model type falls back
     * to the full bind above.
     */
    @Override
    public void bind(ContainerItemView view, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof ContainerItemModel)) {
            bind(view);
            return;
        }
        ContainerItemModel that = (ContainerItemModel) previousModel;
        super.bind(view);
        // Each property is compared null-safely and written only when it differs, keeping the same
        // order as the full bind; for example keyword "a" to "a" writes nothing.
        if ((containerData != null ? !containerData.equals(that.containerData) : that.containerData != null)) {
            view.setContainerData(containerData);
        }

        if ((groupId != null ? !groupId.equals(that.groupId) : that.groupId != null)) {
            view.setGroupId(groupId);
        }
        if ((actionType != null ? !actionType.equals(that.actionType) : that.actionType != null)) {
            view.setActionType(actionType);
        }
        if ((keyword != null ? !keyword.equals(that.keyword) : that.keyword != null)) {
            view.setKeyword(keyword);
        }
        // Only a switch between null and non-null reaches the view here; two non-null listeners
        // count as the same.
        if ((containerClickListener == null) != (that.containerClickListener == null)) {
            view.setContainerClickListener(containerClickListener);
        }
    }

    @Nullable
    public View.OnClickListener containerClickListener() {
        return containerClickListener;
    }

    @Override
    public ContainerItemModel containerClickListener(@Nullable View.OnClickListener containerClickListener) {
        onMutation();
        this.containerClickListener = containerClickListener;
        return this;
    }

    /**
     * Adapts an Epoxy model click listener into a View.OnClickListener through
     * WrappedEpoxyModelClickListener; null clears the stored listener instead of wrapping it.
     */
    @Override
    public ContainerItemModel clickListener(@Nullable OnModelClickListener<ContainerItemModel, ContainerItemView> clickListener) {
        onMutation();
        if (clickListener == null) {
            containerClickListener = null;
            return this;
        }
        containerClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        return this;
    }

    @Nullable
    public Container containerData() {
        return containerData;
    }

    /**
     * Stored and later handed to the view as given.
     */
    @Override
    public ContainerItemModel containerData(@Nullable Container containerData) {
        onMutation();
        this.containerData = containerData;
        return this;
    }

    @Override
    public ContainerItemModel groupId(@Nullable String groupId) {
        onMutation();
        this.groupId = groupId;
        return this;
    }

    @Nullable
    public String groupId() {
        return groupId;
    }

    /**
     * The onBind listener gets the position first, and then view.afterPropsSet runs, so the
     * listener's work happens before the view's last step; this runs even when no listener is set.
     */
    @Override
    public void handlePostBind(ContainerItemView view, int position) {
        OnModelBoundListener<ContainerItemModel, ContainerItemView> listener = onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    /**
     * Left empty because this model has no work to do before binding.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ContainerItemView view, int position) {
    }

    @Override
    public ContainerItemModel hide() {
        super.hide();
        return this;
    }

    /**
     * These id, layout, show and spanSizeOverride overrides only narrow the return type so chained
     * calls keep this model's setters.
     */
    @Override
    public ContainerItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ContainerItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    /**
     * Checks identity, type and base state, then listener presence, then the four data values with
     * null-safe equality, and finally click listener presence.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ContainerItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ContainerItemModel that = (ContainerItemModel) o;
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
        if ((actionType != null ? !actionType.equals(that.actionType) : that.actionType != null)) {
            return false;
        }
        if ((groupId != null ? !groupId.equals(that.groupId) : that.groupId != null)) {
            return false;
        }
        if ((keyword != null ? !keyword.equals(that.keyword) : that.keyword != null)) {
            return false;
        }
        if ((containerData != null ? !containerData.equals(that.containerData) : that.containerData != null)) {
            return false;
        }
        // Equal only when both models have a click listener or neither has one.
        return (containerClickListener == null) == (that.containerClickListener == null);
    }

    @Override
    public ContainerItemModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ContainerItemModel id(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    /**
     * Uses the same values and order as equals; since the click listener is the last term, setting
     * only it changes the result by exactly 1.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (actionType != null ? actionType.hashCode() : 0);
        result = 31 * result + (groupId != null ? groupId.hashCode() : 0);
        result = 31 * result + (keyword != null ? keyword.hashCode() : 0);
        result = 31 * result + (containerData != null ? containerData.hashCode() : 0);
        result = 31 * result + (containerClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public ContainerItemModel id(@androidx.annotation.Nullable CharSequence key,
            @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ContainerItemModel id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * The layout inflated when no other one was set through layout.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.view_container_item;
    }

    @Override
    public ContainerItemModel keyword(@Nullable String keyword) {
        onMutation();
        this.keyword = keyword;
        return this;
    }

    @Nullable
    public String keyword() {
        return keyword;
    }

    @Override
    public ContainerItemModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Always takes every span, so in a 2-column grid this returns 2 and the item fills its row
     * alone.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public ContainerItemModel onBind(OnModelBoundListener<ContainerItemModel, ContainerItemView> listener) {
        onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public ContainerItemModel onUnbind(OnModelUnboundListener<ContainerItemModel, ContainerItemView> listener) {
        onMutation();
        this.onModelUnboundListener = listener;
        return this;
    }

    @Override
    public ContainerItemModel onVisibilityChanged(
            OnModelVisibilityChangedListener<ContainerItemModel, ContainerItemView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, ContainerItemView view) {
        OnModelVisibilityChangedListener<ContainerItemModel, ContainerItemView> listener =
                onModelVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight,
                    visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public ContainerItemModel onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ContainerItemModel, ContainerItemView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ContainerItemView view) {
        OnModelVisibilityStateChangedListener<ContainerItemModel, ContainerItemView> listener =
                onModelVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Also clears assignedAttributes, so bit 0 reads as unset until actionType is called again;
     * the base reset runs last.
     */
    @Override
    public ContainerItemModel reset() {
        onModelBoundListener = null;
        onModelUnboundListener = null;
        onModelVisibilityStateChangedListener = null;
        onModelVisibilityChangedListener = null;
        assignedAttributes.clear();
        actionType = null;
        groupId = null;
        keyword = null;
        containerData = null;
        containerClickListener = null;
        super.reset();
        return this;
    }

    @Override
    public ContainerItemModel show() {
        super.show();
        return this;
    }

    /**
     * Lists all five properties in declaration order and then appends the base model's text.
     */
    @Override
    public String toString() {
        return "ContainerItemViewModel_{actionType_String=" + actionType + ", groupId_String=" + groupId
                + ", keyword_String=" + keyword + ", containerData_Container=" + containerData
                + ", containerClickListener_OnClickListener=" + containerClickListener + "}"
                + super.toString();
    }

    @Override
    public ContainerItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ContainerItemModel spanSizeOverride(
            @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * After the base unbind and the unbind listener, the view's click listener is set to null so
     * the view no longer holds it once this model leaves the view.
     */
    @Override
    public void unbind(ContainerItemView view) {
        super.unbind(view);
        OnModelUnboundListener<ContainerItemModel, ContainerItemView> listener = onModelUnboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
        view.setContainerClickListener(null);
    }
}
