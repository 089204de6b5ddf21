/*
 * Shows one LiveEntity and two listeners on a LiveIndexItemView that Epoxy builds in code, and
 * passes Epoxy's bind, unbind and visibility callbacks to optional per-model hooks. Setters fill
 * the fields. On first display, bind(view) copies all of them to the view, while bind(view,
 * previousModel) copies only those that differ from the model the view last showed. equals and
 * hashCode follow the same rule as that diff: the entity is compared by value and each listener
 * only by whether it is set. After binding, handlePostBind runs the bound hook and then
 * afterPropsSet on the view, and unbind takes the listeners off the view again.
 */
package com.melritec.libnews.uiLib;

import listener.CommonVisibleListener;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.android.mdnews.export.entity.LiveEntity;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model for a LiveIndexItemView that is built in code rather than inflated from a layout. It
 * holds one LiveEntity, a click listener and a visible listener. Every setter runs onMutation() before
 * writing and returns this, so calls can be chained.
 */
public class LiveIndexItemModel extends EpoxyModel<LiveIndexItemView>
        implements com.airbnb.epoxy.GeneratedModel<LiveIndexItemView>, LiveIndexModelBuilder {
    /**
     * Optional Epoxy hooks, set through onBind, onUnbind, onVisibilityStateChanged and
     * onVisibilityChanged. They are never handed to the view, only called from the matching
     * callbacks below.
     */
    private OnModelBoundListener<LiveIndexItemModel, LiveIndexItemView> boundListener;
    private OnModelUnboundListener<LiveIndexItemModel, LiveIndexItemView> unboundListener;
    private OnModelVisibilityStateChangedListener<LiveIndexItemModel, LiveIndexItemView> visibilityStateChangedListener;
    private OnModelVisibilityChangedListener<LiveIndexItemModel, LiveIndexItemView> visibilityChangedListener;
    /**
     * The props the view receives. All of them start null, and reset() puts them back to null.
     */
    @Nullable
    private LiveEntity liveEntity_LiveEntity = null;
    @Nullable
    private View.OnClickListener itemClickListener_OnClickListener = null;
    @Nullable
    private CommonVisibleListener<LiveEntity> visibleListener_ICommonVisibleListener = null;

    /**
     * Full bind. After super.bind(view), all three props are pushed onto the view unconditionally.
     */
    @Override
    public void bind(LiveIndexItemView viewToBind) {
        super.bind(viewToBind);
        viewToBind.setLiveEntity(liveEntity_LiveEntity);
        viewToBind.setItemClickListener(itemClickListener_OnClickListener);
        viewToBind.setVisibleListener(visibleListener_ICommonVisibleListener);
    }

    /**
     * Partial bind, used when a view that showed previousModel is bound again. A previous model of
     * any other class falls back to the full bind, so a view that last showed another model type
     * gets every prop.
     */
    @Override
    public void bind(LiveIndexItemView viewToBind, EpoxyModel previousModel) {
        if (!(previousModel instanceof LiveIndexItemModel)) {
            bind(viewToBind);
            return;
        }
        LiveIndexItemModel that = (LiveIndexItemModel) previousModel;
        // super.bind runs here and not before the type check, because the fallback bind(view)
        // already calls it, so it runs once on either path.
        super.bind(viewToBind);
        // The entity is compared null-safe with equals. If the previous model held entity A and
        // this one holds an entity equal to A, setLiveEntity is skipped, and null against null is
        // skipped too. Null against A pushes null.
        if (liveEntity_LiveEntity != null ? !liveEntity_LiveEntity.equals(that.liveEntity_LiveEntity) : that.liveEntity_LiveEntity !=
                null) {
            viewToBind.setLiveEntity(liveEntity_LiveEntity);
        }
        // Listeners are compared only by whether they are set, so swapping one non-null listener
        // for another does not reach the view here; equals treats that difference the same way.
        if ((itemClickListener_OnClickListener == null) != (that.itemClickListener_OnClickListener == null)) {
            viewToBind.setItemClickListener(itemClickListener_OnClickListener);
        }
        if ((visibleListener_ICommonVisibleListener == null) != (that.visibleListener_ICommonVisibleListener == null)) {
            viewToBind.setVisibleListener(visibleListener_ICommonVisibleListener);
        }
    }

    @Override
    public LiveIndexItemView buildView(ViewGroup parent) {
        LiveIndexItemView view = new LiveIndexItemView(parent.getContext());
        // The view fills the parent's width and takes the height its content needs.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Epoxy calls this after bind, so the props are already on the view. The bound hook runs first
     * and sees the view before afterPropsSet has run.
     */
    @Override
    public void handlePostBind(LiveIndexItemView object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        object.afterPropsSet();
    }

    /**
     * Does nothing, because no step is needed before the props are bound.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder,
                   LiveIndexItemView object, int position) {

    }

    /**
     * hide, show and spanSizeOverride only call super and return this typed as this model, so a
     * chain of builder calls keeps its concrete type.
     */
    @Override
    public LiveIndexItemModel hide() {
        super.hide();
        return this;
    }

    /**
     * The id overloads call the super versions of id(...). An unqualified id(...) here would call
     * these same overrides and recurse without end.
     */
    @Override
    public LiveIndexItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LiveIndexItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public LiveIndexItemModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public LiveIndexItemModel id(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public LiveIndexItemModel id(@androidx.annotation.Nullable CharSequence key1,
                                 @androidx.annotation.Nullable CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public LiveIndexItemModel id(@androidx.annotation.Nullable Number... id) {
        super.id(id);
        return this;
    }

    @Nullable
    public View.OnClickListener getItemClickListener() {
        return itemClickListener_OnClickListener;
    }

    @Override
    public LiveIndexItemModel setItemClickListener(@Nullable View.OnClickListener itemClickListener_OnClickListener) {
        // onMutation comes before the write so that Epoxy can object to a change made after the
        // model was added to a controller.
        onMutation();
        this.itemClickListener_OnClickListener = itemClickListener_OnClickListener;
        return this;
    }

    /**
     * The Epoxy-style click listener is wrapped so it fits the same View.OnClickListener field as
     * the other overload. Whichever overload is called last wins, and null clears the field.
     */
    @Override
    public LiveIndexItemModel setItemClickListener(@Nullable com.airbnb.epoxy.OnModelClickListener<LiveIndexItemModel, LiveIndexItemView> itemClickListener) {
        onMutation();
        if (itemClickListener == null) {
            this.itemClickListener_OnClickListener = null;
        } else {
            this.itemClickListener_OnClickListener = new com.airbnb.epoxy.WrappedEpoxyModelClickListener<>(itemClickListener);
        }
        return this;
    }

    /**
     * Layout resources cannot be set because this view is always built in code. Both layout(int) and getDefaultLayout()
     * throw UnsupportedOperationException.
     */
    @Override
    public LiveIndexItemModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LiveIndexItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LiveIndexItemModel that = (LiveIndexItemModel) o;
        // Each listener counts only as set or unset, matching the partial bind, so two models that
        // differ only in which listener instance they hold are equal.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        if (liveEntity_LiveEntity != null ? !liveEntity_LiveEntity.equals(that.liveEntity_LiveEntity) :
                that.liveEntity_LiveEntity != null) {
            return false;
        }
        if ((itemClickListener_OnClickListener == null) != (that.itemClickListener_OnClickListener == null)) {
            return false;
        }
        if ((visibleListener_ICommonVisibleListener == null) != (that.visibleListener_ICommonVisibleListener == null)) {
            return false;
        }
        return true;
    }

    @Nullable
    public LiveEntity getLiveEntity() {
        return liveEntity_LiveEntity;
    }

    @Override
    public LiveIndexItemModel setLiveEntity(@Nullable LiveEntity liveEntity) {
        onMutation();
        this.liveEntity_LiveEntity = liveEntity;
        return this;
    }

    /**
     * The hash follows equals: a listener adds 1 when set and 0 when not, and the entity adds its
     * own hash. For example, with super hash h, only the bound listener set and all else null, the
     * result is (31 * h + 1) * 31^6 in int arithmetic.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (liveEntity_LiveEntity != null ? liveEntity_LiveEntity.hashCode() : 0);
        result = 31 * result + (itemClickListener_OnClickListener != null ? 1 : 0);
        result = 31 * result + (visibleListener_ICommonVisibleListener != null ? 1 : 0);
        return result;
    }

    /**
     * onBind, onUnbind and the two visibility setters store a hook for the callbacks below, and
     * passing null removes it.
     */
    @Override
    public LiveIndexItemModel onBind(OnModelBoundListener<LiveIndexItemModel, LiveIndexItemView> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public LiveIndexItemModel onUnbind(OnModelUnboundListener<LiveIndexItemModel, LiveIndexItemView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public LiveIndexItemModel onVisibilityChanged(OnModelVisibilityChangedListener<LiveIndexItemModel, LiveIndexItemView> listener) {
        onMutation();
        this.visibilityChangedListener = listener;
        return this;
    }

    /**
     * The user listener runs before super.onVisibilityChanged.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, LiveIndexItemView object) {
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public LiveIndexItemModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<LiveIndexItemModel, LiveIndexItemView> listener) {
        onMutation();
        this.visibilityStateChangedListener = listener;
        return this;
    }

    /**
     * The order is the user listener, then the view's own onVisibilityStateChanged, then super.onVisibilityStateChanged.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, LiveIndexItemView object) {
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        object.onVisibilityStateChanged(visibilityState);
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Returns its first argument unchanged. Epoxy passes the total span count there, so the item
     * spans a whole row, for example 3 in a 3-span grid.
     */
    @Override
    public int getSpanSize(int width, int height, int position) {
        return width;
    }


    /**
     * A fixed view type, so the type never has to come from a layout resource, which this model
     * cannot supply.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Resets every field to null before super.reset(), so a reused model carries over no entity or
     * listener.
     */
    @Override
    public LiveIndexItemModel reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateChangedListener = null;
        visibilityChangedListener = null;
        liveEntity_LiveEntity = null;
        itemClickListener_OnClickListener = null;
        visibleListener_ICommonVisibleListener = null;
        super.reset();
        return this;
    }

    @Override
    public LiveIndexItemModel show() {
        super.show();
        return this;
    }

    /**
     * show(false) hides the item, the same as hide().
     */
    @Override
    public LiveIndexItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * EpoxyModel keeps this callback and uses it in place of getSpanSize when one is set.
     */
    @Override
    public LiveIndexItemModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callbacks) {
        super.spanSizeOverride(callbacks);
        return this;
    }

    /**
     * After super.unbind(view) and the unbound listener have run, both listeners are cleared from the view.
     * The entity stays set on it.
     */
    @Override
    public void unbind(LiveIndexItemView object) {
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
        // Clearing the listeners means a view that is reused for another item holds no listener
        // from this model until its next bind.
        object.setItemClickListener(null);
        object.setVisibleListener(null);
    }

    @Nullable
    public CommonVisibleListener<LiveEntity> getVisibleListener() {
        return visibleListener_ICommonVisibleListener;
    }

    @Override
    public LiveIndexItemModel setVisibleListener(@Nullable CommonVisibleListener<LiveEntity> visibleListener) {
        onMutation();
        this.visibleListener_ICommonVisibleListener = visibleListener;
        return this;
    }

    /**
     * Lists only the three view props, leaving out the four Epoxy hooks, and appends the base
     * model's string.
     */
    @Override
    public String toString() {
        return "LiveIndexItemViewModel_{" +
                "liveEntity_LiveEntity=" + liveEntity_LiveEntity +
                ", itemClickListener_OnClickListener=" + itemClickListener_OnClickListener +
                ", visibleListener_ICommonVisibleListener=" + visibleListener_ICommonVisibleListener +
                "}" + super.toString();
    }

}
