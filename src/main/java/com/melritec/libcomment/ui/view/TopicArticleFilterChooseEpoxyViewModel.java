/*
 * Describes a full-width Epoxy row that shows a TopicArticleFilterChooseEpoxyView, created in
 * code, with a list of PopupListItemBean filters, a default filter position, and two Integer
 * callbacks, one for tabs and one for filters. Setters call onMutation, store the value and return
 * this. bind pushes the position, the list, the filter listener and the tab listener onto the view
 * in that order, and bind with a previous model pushes only those that differ. Lifecycle listeners
 * set through onBind, onUnbind and the two onVisibility setters run from handlePostBind, unbind
 * and the visibility callbacks. equals and hashCode compare the list and position by value, but
 * the listeners and callbacks only by null-ness.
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
import com.melritec.common.global.entity.PopupListItemBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public class TopicArticleFilterChooseEpoxyViewModel extends EpoxyModel<TopicArticleFilterChooseEpoxyView>
        implements GeneratedModel<TopicArticleFilterChooseEpoxyView>, TopicArticleFilterChooseEpoxyViewModelBuilder {
    /**
     * Each of these four listeners is set by its matching setter, run from the matching callback,
     * cleared by reset and compared only by null-ness in equals and hashCode.
     */
    private OnModelBoundListener<TopicArticleFilterChooseEpoxyViewModel, TopicArticleFilterChooseEpoxyView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<TopicArticleFilterChooseEpoxyViewModel, TopicArticleFilterChooseEpoxyView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<TopicArticleFilterChooseEpoxyViewModel, TopicArticleFilterChooseEpoxyView> onVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<TopicArticleFilterChooseEpoxyViewModel, TopicArticleFilterChooseEpoxyView> onVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Compared with List.equals everywhere, so another list with the same items in the same order
     * counts as unchanged, while null and an empty list differ. setFilterList stores the reference
     * it is given.
     */
    @Nullable
    private List<? extends PopupListItemBean> filterList_List = null;
    /**
     * Defaults to 0, so an unset position and an explicit 0 behave the same, in both binding and
     * equality. reset() also resets it to 0.
     */
    private int filterDefaultPosition_Int = 0;
    /**
     * For this callback and the one below, only null or non-null counts in equals, hashCode and
     * bind(view, previousModel). Swapping one non-null callback for another is not treated as a change.
     */
    @Nullable
    private Function1<? super Integer, Unit> tabListener_Function1 = null;
    @Nullable
    private Function1<? super Integer, Unit> filterListener_Function1 = null;

    @Override
    public void bind(TopicArticleFilterChooseEpoxyView object) {
        super.bind(object);
        object.setFilterDefaultPosition(filterDefaultPosition_Int);
        object.setFilterList(filterList_List);
        object.setFilterListener(filterListener_Function1);
        object.setTabListener(tabListener_Function1);
    }

    // Rebinds only the properties that differ from the previously bound model.
    @Override
    public void bind(TopicArticleFilterChooseEpoxyView object, EpoxyModel previousModel) {
        // A previous model of any other type, or null, cannot be compared field by field, so every
        // property is bound.
        if (!(previousModel instanceof TopicArticleFilterChooseEpoxyViewModel)) {
            bind(object);
            return;
        }
        TopicArticleFilterChooseEpoxyViewModel that = (TopicArticleFilterChooseEpoxyViewModel) previousModel;
        // The fallback branch reaches super.bind through bind(object), and this branch calls it
        // directly, so the base bind runs once on either path.
        super.bind(object);
        // Plain int comparison. For example, previous 0 and current 2 set the position again,
        // while 2 and 2 skip it. The position is checked before the list, in the same order as the
        // full bind.
        if (filterDefaultPosition_Int != that.filterDefaultPosition_Int) {
            object.setFilterDefaultPosition(filterDefaultPosition_Int);
        }
        // Null-safe list comparison: if both are null nothing is set, if one is null the list is
        // set, and two non-null lists go through equals.
        if (filterList_List != null ? !filterList_List.equals(that.filterList_List) : that.filterList_List != null) {
            object.setFilterList(filterList_List);
        }
        // The filter listener is checked before the tab listener, as in the full bind.
        if ((filterListener_Function1 == null) != (that.filterListener_Function1 == null)) {
            object.setFilterListener(filterListener_Function1);
        }
        if ((tabListener_Function1 == null) != (that.tabListener_Function1 == null)) {
            object.setTabListener(tabListener_Function1);
        }
    }

    @Override
    public TopicArticleFilterChooseEpoxyView buildView(ViewGroup parent) {
        // The view is made from the parent's Context and gets MATCH_PARENT width and WRAP_CONTENT
        // height, so it spans the parent and grows with its content.
        TopicArticleFilterChooseEpoxyView view = new TopicArticleFilterChooseEpoxyView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public int getFilterDefaultPosition() {
        return filterDefaultPosition_Int;
    }

    @Override
    public TopicArticleFilterChooseEpoxyViewModel setFilterDefaultPosition(int filterDefaultPosition) {
        onMutation();
        this.filterDefaultPosition_Int = filterDefaultPosition;
        return this;
    }

    @Override
    public TopicArticleFilterChooseEpoxyViewModel setFilterList(@Nullable List<? extends PopupListItemBean> filterList) {
        onMutation();
        this.filterList_List = filterList;
        return this;
    }

    @Nullable
    public List<? extends PopupListItemBean> getFilterList() {
        return filterList_List;
    }

    @Override
    public TopicArticleFilterChooseEpoxyViewModel setFilterListener(@Nullable Function1<? super Integer, Unit> filterListener) {
        onMutation();
        this.filterListener_Function1 = filterListener;
        return this;
    }

    @Nullable
    public Function1<? super Integer, Unit> getFilterListener() {
        return filterListener_Function1;
    }

    @Override
    public void handlePostBind(TopicArticleFilterChooseEpoxyView object, int position) {
        OnModelBoundListener<TopicArticleFilterChooseEpoxyViewModel, TopicArticleFilterChooseEpoxyView> listener = onModelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        object.afterPropsSet();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, TopicArticleFilterChooseEpoxyView object, int position) {
    }

    @Override
    public TopicArticleFilterChooseEpoxyViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public TopicArticleFilterChooseEpoxyViewModel id(long id) {
        // These must call the super versions. An unqualified id(...) here would call these same
        // overrides and recurse forever.
        super.id(id);
        return this;
    }

    @Override
    public TopicArticleFilterChooseEpoxyViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public TopicArticleFilterChooseEpoxyViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TopicArticleFilterChooseEpoxyViewModel id(@Nullable CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TopicArticleFilterChooseEpoxyViewModel)) return false;
        if (!super.equals(o)) return false;
        TopicArticleFilterChooseEpoxyViewModel that = (TopicArticleFilterChooseEpoxyViewModel) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
            return false;
        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        if (filterList_List != null ? !filterList_List.equals(that.filterList_List) : that.filterList_List != null)
            return false;
        if (filterDefaultPosition_Int != that.filterDefaultPosition_Int) return false;
        if ((tabListener_Function1 == null) != (that.tabListener_Function1 == null)) return false;
        if ((filterListener_Function1 == null) != (that.filterListener_Function1 == null))
            return false;
        return true;
    }

    @Override
    public TopicArticleFilterChooseEpoxyViewModel id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    @Override
    public TopicArticleFilterChooseEpoxyViewModel id(@Nullable Number... otherIds) {
        super.id(otherIds);
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (filterList_List != null ? filterList_List.hashCode() : 0);
        result = 31 * result + filterDefaultPosition_Int;
        result = 31 * result + (tabListener_Function1 != null ? 1 : 0);
        result = 31 * result + (filterListener_Function1 != null ? 1 : 0);
        return result;
    }

    @Override
    public TopicArticleFilterChooseEpoxyViewModel layout(@LayoutRes int layoutRes) {
        // Always throws, because the view is created in buildView.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public TopicArticleFilterChooseEpoxyViewModel onBind(OnModelBoundListener<TopicArticleFilterChooseEpoxyViewModel, TopicArticleFilterChooseEpoxyView> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public TopicArticleFilterChooseEpoxyViewModel onUnbind(OnModelUnboundListener<TopicArticleFilterChooseEpoxyViewModel, TopicArticleFilterChooseEpoxyView> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public TopicArticleFilterChooseEpoxyViewModel onVisibilityChanged(OnModelVisibilityChangedListener<TopicArticleFilterChooseEpoxyViewModel, TopicArticleFilterChooseEpoxyView> listener) {
        onMutation();
        this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TopicArticleFilterChooseEpoxyView object) {
        OnModelVisibilityChangedListener<TopicArticleFilterChooseEpoxyViewModel, TopicArticleFilterChooseEpoxyView> listener = onVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public int getSpanSize(int width, int height, int position) {
        return width;
    }

    @Override
    public TopicArticleFilterChooseEpoxyViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicArticleFilterChooseEpoxyViewModel, TopicArticleFilterChooseEpoxyView> listener) {
        onMutation();
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicArticleFilterChooseEpoxyView object) {
        OnModelVisibilityStateChangedListener<TopicArticleFilterChooseEpoxyViewModel, TopicArticleFilterChooseEpoxyView> listener = onVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public TopicArticleFilterChooseEpoxyViewModel reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onVisibilityChangedListener_epoxyGeneratedModel = null;
        this.filterList_List = null;
        this.filterDefaultPosition_Int = 0;
        this.tabListener_Function1 = null;
        this.filterListener_Function1 = null;
        super.reset();
        return this;
    }

    @Override
    public TopicArticleFilterChooseEpoxyViewModel show() {
        super.show();
        return this;
    }

    @Override
    public TopicArticleFilterChooseEpoxyViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public TopicArticleFilterChooseEpoxyViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public TopicArticleFilterChooseEpoxyViewModel setTabListener(@Nullable Function1<? super Integer, Unit> tabListener) {
        onMutation();
        this.tabListener_Function1 = tabListener;
        return this;
    }

    @Nullable
    public Function1<? super Integer, Unit> getTabListener() {
        return tabListener_Function1;
    }

    @Override
    public String toString() {
        return "TopicArticleFilterChooseEpoxyViewModel_{" +
                "filterList_List=" + filterList_List +
                ", filterDefaultPosition_Int=" + filterDefaultPosition_Int +
                "}" + super.toString();
    }

    @Override
    public void unbind(TopicArticleFilterChooseEpoxyView object) {
        super.unbind(object);
        OnModelUnboundListener<TopicArticleFilterChooseEpoxyViewModel, TopicArticleFilterChooseEpoxyView> listener = onModelUnboundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        object.setTabListener(null);
        object.setFilterListener(null);
    }

}
