/*
 * Describes one full-width row of a RecyclerView built with Epoxy that shows a list of
 * ContainerEvent items in a ContainerEventView created in code. Setters call onMutation, store the
 * value and return this, so calls chain. bind copies the click callback and the events onto the
 * view, and bind with a previous model copies only what changed. Listeners set through onBind,
 * onUnbind and the two onVisibility setters run from handlePostBind, unbind and the visibility
 * callbacks, and reset clears them along with both properties. equals and hashCode compare the
 * events list by value, but the listeners and the callback only by whether they are null.
 */
package com.melritec.libcomment.ui.view;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.ContainerEvent;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public class ContainerEventViewModel extends EpoxyModel<ContainerEventView>
        implements GeneratedModel<ContainerEventView>, ContainerEventViewModelBuilder {
    /**
     * Each of these four listeners is set by its matching setter, run from the matching callback,
     * cleared by reset and compared only by null-ness in equals and hashCode.
     */
    private OnModelBoundListener<ContainerEventViewModel, ContainerEventView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<ContainerEventViewModel, ContainerEventView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<ContainerEventViewModel, ContainerEventView> onVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<ContainerEventViewModel, ContainerEventView> onVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Compared with List.equals in equals, hashCode and bind(view, previousModel), so another list
     * object with the same elements in the same order counts as unchanged, while null and an empty
     * list count as different. setEvents stores the reference it is given.
     */
    @Nullable
    private List<ContainerEvent> events_List = null;
    /**
     * Only whether this is null matters to equals, hashCode and the diff in bind(view, previousModel). Replacing one
     * non-null callback with another is not seen as a change.
     */
    @Nullable
    private Function1<? super ContainerEvent, Unit> itemClickCallback_Function1 = null;

    @Override
    public void bind(ContainerEventView object) {
        super.bind(object);
        object.setItemClickCallbakc(itemClickCallback_Function1);
        object.setEvents(events_List);
    }

    // Rebinds only the properties that differ from the previously bound model.
    @Override
    public void bind(ContainerEventView object, EpoxyModel previousModel) {
        // A previous model of any other type, or null, cannot be compared field by field, so every
        // property is bound.
        if (!(previousModel instanceof ContainerEventViewModel)) {
            bind(object);
            return;
        }
        ContainerEventViewModel that = (ContainerEventViewModel) previousModel;
        // The fallback branch reaches super.bind through bind(object), and this branch calls it
        // directly, so the base bind runs exactly once on either path.
        super.bind(object);
        if ((itemClickCallback_Function1 == null) != (that.itemClickCallback_Function1 == null)) {
            object.setItemClickCallbakc(itemClickCallback_Function1);
        }
        // Null-safe comparison: if both are null the call is skipped, if exactly one is null the
        // view is set, and two non-null lists go through equals. For example, previous [a, b] and
        // current [a, b] skip setEvents, while previous [a, b] and current [a] call it.
        if (events_List != null ? !events_List.equals(that.events_List) : that.events_List != null) {
            object.setEvents(events_List);
        }
    }

    @Override
    public ContainerEventView buildView(ViewGroup parent) {
        // The view is made from the parent's Context and gets MarginLayoutParams with MATCH_PARENT
        // width and WRAP_CONTENT height, so it spans the parent and grows with its content.
        ContainerEventView view = new ContainerEventView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public ContainerEventViewModel setEvents(@Nullable List<ContainerEvent> events) {
        // onMutation runs before the write, which lets the Epoxy base class reject changes to a
        // model already added to a controller; every setter below follows the same pattern.
        onMutation();
        this.events_List = events;
        return this;
    }

    @Nullable
    public List<ContainerEvent> getEvents() {
        return events_List;
    }

    @Override
    public void handlePostBind(ContainerEventView object, int position) {
        OnModelBoundListener<ContainerEventViewModel, ContainerEventView> listener = onModelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        object.afterPropsSet();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ContainerEventView object, int position) {
    }

    @Override
    public ContainerEventViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public ContainerEventViewModel id(long id) {
        // These call the super versions on purpose. An unqualified id(...) here would call these
        // same overrides and recurse without end.
        super.id(id);
        return this;
    }

    @Override
    public ContainerEventViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ContainerEventViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ContainerEventViewModel id(@Nullable CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public ContainerEventViewModel id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    @Override
    public ContainerEventViewModel id(@Nullable Number... otherIds) {
        super.id(otherIds);
        return this;
    }

    @Override
    public ContainerEventViewModel setItemClickCallback(@Nullable Function1<? super ContainerEvent, Unit> itemClickCallback) {
        onMutation();
        this.itemClickCallback_Function1 = itemClickCallback;
        return this;
    }

    @Nullable
    public Function1<? super ContainerEvent, Unit> getItemClickCallback() {
        return itemClickCallback_Function1;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ContainerEventViewModel)) return false;
        if (!super.equals(o)) return false;
        ContainerEventViewModel that = (ContainerEventViewModel) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
            return false;
        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        if (events_List != null ? !events_List.equals(that.events_List) : that.events_List != null)
            return false;
        if ((itemClickCallback_Function1 == null) != (that.itemClickCallback_Function1 == null))
            return false;
        return true;
    }

    @Override
    public ContainerEventViewModel layout(@LayoutRes int layoutRes) {
        // Always throws, because the view comes from buildView rather than a layout resource.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public ContainerEventViewModel onBind(OnModelBoundListener<ContainerEventViewModel, ContainerEventView> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (events_List != null ? events_List.hashCode() : 0);
        result = 31 * result + (itemClickCallback_Function1 != null ? 1 : 0);
        return result;
    }

    @Override
    public ContainerEventViewModel onUnbind(OnModelUnboundListener<ContainerEventViewModel, ContainerEventView> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public ContainerEventViewModel onVisibilityChanged(OnModelVisibilityChangedListener<ContainerEventViewModel, ContainerEventView> listener) {
        onMutation();
        this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ContainerEventView object) {
        OnModelVisibilityChangedListener<ContainerEventViewModel, ContainerEventView> listener = onVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }


    @Override
    public ContainerEventViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ContainerEventViewModel, ContainerEventView> listener) {
        onMutation();
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ContainerEventView object) {
        OnModelVisibilityStateChangedListener<ContainerEventViewModel, ContainerEventView> listener = onVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public int getSpanSize(int width, int height, int position) {
        return width;
    }

    @Override
    public ContainerEventViewModel reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onVisibilityChangedListener_epoxyGeneratedModel = null;
        this.events_List = null;
        this.itemClickCallback_Function1 = null;
        super.reset();
        return this;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public ContainerEventViewModel show() {
        super.show();
        return this;
    }

    @Override
    public ContainerEventViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ContainerEventViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(ContainerEventView object) {
        super.unbind(object);
        OnModelUnboundListener<ContainerEventViewModel, ContainerEventView> listener = onModelUnboundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        object.setItemClickCallbakc(null);
    }




    @Override
    public String toString() {
        return "ContainerEventViewModel_{" +
                "events_List=" + events_List +
                "}" + super.toString();
    }



}
