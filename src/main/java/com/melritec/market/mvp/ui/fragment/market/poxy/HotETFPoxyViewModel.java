/*
 * Describes one full-width row of hot ETF data for an Epoxy RecyclerView, and builds its
 * HotETFPoxyView in code instead of inflating a layout. The model holds a nullable list of
 * GlobalHotETFData, an int passed to the view's setViewVisible, and four optional lifecycle
 * listeners. Callers chain setters and id calls before the model is handed to Epoxy. On bind, the
 * diffing bind pushes only changed properties, then handlePostBind runs the bind listener and then
 * afterPropsSet. equals and hashCode look at the listeners only as present or absent, so swapping
 * one listener instance for another does not count as a change.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvvm.entity.GlobalHotETFData;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model for a {@link HotETFPoxyView} that is built in code rather than inflated from a layout.
 */
public class HotETFPoxyViewModel extends EpoxyModel<HotETFPoxyView>
        implements GeneratedModel<HotETFPoxyView>, HotETFPoxyViewModelBuilder {
    /**
     * All four listener fields enter equals and hashCode only as null or non-null, and reset
     * clears every one of them.
     */
    private OnModelBoundListener<HotETFPoxyViewModel, HotETFPoxyView> bindListener;
    private OnModelUnboundListener<HotETFPoxyViewModel, HotETFPoxyView> unbindListener;
    private OnModelVisibilityStateChangedListener<HotETFPoxyViewModel, HotETFPoxyView> visibilityStateListener;
    private OnModelVisibilityChangedListener<HotETFPoxyViewModel, HotETFPoxyView> visibilityListener;
    /**
     * Null is a valid value and is handed to the view as is; the diffing bind treats two nulls as
     * equal and makes no call.
     */
    @Nullable
    private List<? extends GlobalHotETFData> globalHotDataList = null;
    /**
     * Passed straight to setViewVisible. 0 is both the initial value and the value reset restores.
     */
    private int viewVisible = 0;

    /**
     * Pushes every property to the view unconditionally. The diffing bind falls back to this when it has no
     * same-class model to diff against.
     */
    @Override
    public void bind(HotETFPoxyView view) {
        // In both bind paths super.bind runs first, before any property reaches the view.
        super.bind(view);
        view.setViewVisible(viewVisible);
        view.setGlobalHotDataList(globalHotDataList);
    }

    // Pushes only the properties that differ from the previously bound model.
    @Override
    public void bind(HotETFPoxyView view, EpoxyModel previousModel) {
        // Any previous model that is not a HotETFPoxyViewModel, null included, falls back to the
        // full bind, because its fields cannot be compared with this one's.
        if (!(previousModel instanceof HotETFPoxyViewModel)) {
            bind(view);
            return;
        }
        HotETFPoxyViewModel that = (HotETFPoxyViewModel) previousModel;
        super.bind(view);
        int viewVisible = this.viewVisible;
        // Example: previous 0 and this 1 calls setViewVisible(1); if both are 0 the view is left
        // untouched.
        if (viewVisible != that.viewVisible) {
            view.setViewVisible(viewVisible);
        }
        List<? extends GlobalHotETFData> globalHotDataList = this.globalHotDataList;
        List previousList = that.globalHotDataList;
        // Null-safe inequality. A non-null list is pushed unless List.equals finds it equal,
        // element by element, to the previous one. A null list is pushed only when the previous
        // list was non-null. Both null makes no call; a new empty list against a previous null is
        // pushed.
        if (globalHotDataList != null ? !globalHotDataList.equals(previousList) : previousList != null) {
            view.setGlobalHotDataList(this.globalHotDataList);
        }
    }

    @Override
    public HotETFPoxyView buildView(ViewGroup group) {
        // The view takes the parent's context and no layout resource is involved, which is why
        // layout and getDefaultLayout throw.
        HotETFPoxyView view = new HotETFPoxyView(group.getContext());
        // -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT, so the row fills the parent's
        // width and its height follows its content; MarginLayoutParams lets the parent apply
        // margins.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /**
     * Every setter calls onMutation() before writing its field; keep that order in any new setter.
     */
    @Override
    public HotETFPoxyViewModel setGlobalHotDataList(@Nullable List<? extends GlobalHotETFData> globalHotDataList) {
        onMutation();
        this.globalHotDataList = globalHotDataList;
        return this;
    }

    @Nullable
    public List<? extends GlobalHotETFData> getGlobalHotDataList() {
        return globalHotDataList;
    }

    @Override
    public void handlePostBind(HotETFPoxyView view, int i) {
        // The field is read into a local once, so the null check and the call use the same
        // reference; the listener runs after bind has pushed the properties and before
        // afterPropsSet.
        OnModelBoundListener<HotETFPoxyViewModel, HotETFPoxyView> bindListener = this.bindListener;
        if (bindListener != null) {
            bindListener.onModelBound(this, view, i);
        }
        view.afterPropsSet();
    }

    /**
     * Nothing has to happen before binding, so the pre-bind hook is left empty.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, HotETFPoxyView view, int i) {}

    @Override
    public HotETFPoxyViewModel hide() {
        // This and the id, show and spanSizeOverride overrides below delegate to EpoxyModel and
        // return this, typed as the model, so they chain with the property setters.
        super.hide();
        return this;
    }

    @Override
    public HotETFPoxyViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public HotETFPoxyViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public HotETFPoxyViewModel id(@androidx.annotation.Nullable CharSequence sequence) {
        super.id(sequence);
        return this;
    }

    @Override
    public HotETFPoxyViewModel id(@androidx.annotation.Nullable CharSequence sequence, long id) {
        super.id(sequence, id);
        return this;
    }

    @Override
    public HotETFPoxyViewModel id(@androidx.annotation.Nullable CharSequence sequence,
            @androidx.annotation.Nullable CharSequence... sequences) {
        super.id(sequence, sequences);
        return this;
    }

    @Override
    public HotETFPoxyViewModel id(@androidx.annotation.Nullable Number... numbers) {
        super.id(numbers);
        return this;
    }

    /**
     * Always throws. This model has no layout resource because buildView constructs the view directly. getDefaultLayout
     * below throws for the same reason.
     */
    @Override
    public HotETFPoxyViewModel layout(@LayoutRes int i) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public HotETFPoxyViewModel onBind(OnModelBoundListener<HotETFPoxyViewModel, HotETFPoxyView> bindListener) {
        // Listener setters also call onMutation first, because listeners count in equals and
        // hashCode.
        onMutation();
        this.bindListener = bindListener;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof rejects null and other model classes before the cast below.
        if (!(o instanceof HotETFPoxyViewModel)) {
            return false;
        }
        // Base EpoxyModel state must match before this class's own fields are compared.
        if (!super.equals(o)) {
            return false;
        }
        HotETFPoxyViewModel that = (HotETFPoxyViewModel) o;
        // A bind listener counts only as present or absent, so two models holding different
        // non-null bind listeners still pass this check.
        if ((bindListener == null ? 1 : 0) != (that.bindListener == null ? 1 : 0)) {
            return false;
        }
        if ((unbindListener == null ? 1 : 0) != (that.unbindListener == null ? 1 : 0)) {
            return false;
        }
        if ((visibilityStateListener == null ? 1 : 0) != (that.visibilityStateListener == null ? 1 : 0)) {
            return false;
        }
        if ((visibilityListener == null ? 1 : 0) != (that.visibilityListener == null ? 1 : 0)) {
            return false;
        }
        List<? extends GlobalHotETFData> globalHotDataList = this.globalHotDataList;
        // Same null-safe rule as the diffing bind: two nulls are equal, and a null list never
        // equals a non-null one.
        if (globalHotDataList != null ? !globalHotDataList.equals(that.globalHotDataList) : that.globalHotDataList != null) {
            return false;
        }
        return viewVisible == that.viewVisible;
    }

    @Override
    public HotETFPoxyViewModel onUnbind(OnModelUnboundListener<HotETFPoxyViewModel, HotETFPoxyView> unbindListener) {
        onMutation();
        this.unbindListener = unbindListener;
        return this;
    }

    @Override
    public HotETFPoxyViewModel onVisibilityChanged(
            OnModelVisibilityChangedListener<HotETFPoxyViewModel, HotETFPoxyView> visibilityListener) {
        onMutation();
        this.visibilityListener = visibilityListener;
        return this;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: the base hash, then a 0/1 flag for each listener, then the list hash and
        // viewVisible, with each step multiplied by 31. Example: with no listeners, a null list
        // and viewVisible 0 the result is super.hashCode() * 31^6 with int overflow wrapping;
        // viewVisible 1 instead adds 1.
        int result = ((((super.hashCode() * 31 + (bindListener != null ? 1 : 0)) * 31 + (unbindListener != null ? 1 : 0)) * 31
                + (visibilityStateListener != null ? 1 : 0)) * 31 + (visibilityListener == null ? 0 : 1)) * 31;
        List<? extends GlobalHotETFData> globalHotDataList = this.globalHotDataList;
        return (result + (globalHotDataList != null ? globalHotDataList.hashCode() : 0)) * 31 + viewVisible;
    }

    /**
     * The listener is called before super.onVisibilityChanged. onVisibilityStateChanged below uses the same order.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
            HotETFPoxyView view) {
        OnModelVisibilityChangedListener<HotETFPoxyViewModel, HotETFPoxyView> visibilityListener = this.visibilityListener;
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        // super runs even when no listener is set, so the base visibility handling never depends
        // on a listener being registered.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public HotETFPoxyViewModel onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<HotETFPoxyViewModel, HotETFPoxyView> visibilityStateListener) {
        onMutation();
        this.visibilityStateListener = visibilityStateListener;
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void onVisibilityStateChanged(int i, HotETFPoxyView view) {
        OnModelVisibilityStateChangedListener<HotETFPoxyViewModel, HotETFPoxyView> visibilityStateListener =
                this.visibilityStateListener;
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, i);
        }
        super.onVisibilityStateChanged(i, view);
    }

    /**
     * Returns every property to its field initializer value (nulls and 0) before super.reset runs.
     */
    @Override
    public HotETFPoxyViewModel reset() {
        bindListener = null;
        unbindListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        globalHotDataList = null;
        viewVisible = 0;
        // The base EpoxyModel state is reset only after this class's fields are cleared.
        super.reset();
        return this;
    }

    @Override
    public HotETFPoxyViewModel show() {
        super.show();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row spans every grid column: with totalSpanCount 4 this returns 4 for any position
        // or itemCount.
        return totalSpanCount;
    }

    @Override
    public HotETFPoxyViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    protected int getViewType() {
        // A fixed view type of 0 replaces the default, which Epoxy derives from the layout;
        // deriving it here would reach getDefaultLayout, which throws.
        return 0;
    }

    @Override
    public HotETFPoxyViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * Here super.unbind runs before the listener, the reverse of onVisibilityChanged and onVisibilityStateChanged.
     */
    @Override
    public void unbind(HotETFPoxyView view) {
        super.unbind(view);
        OnModelUnboundListener<HotETFPoxyViewModel, HotETFPoxyView> unbindListener = this.unbindListener;
        if (unbindListener != null) {
            unbindListener.onModelUnbound(this, view);
        }
    }

    public int getViewVisible() {
        return viewVisible;
    }

    @Override
    public HotETFPoxyViewModel setViewVisible(int viewVisible) {
        onMutation();
        this.viewVisible = viewVisible;
        return this;
    }

    @Override
    public String toString() {
        // The list's own toString is embedded, so a long list gives a long string.
        return "HotETFPoxyViewModel_{globalHotDataList_List=" + globalHotDataList + ", viewVisible_Int=" + viewVisible
                + "}" + super.toString();
    }

}
