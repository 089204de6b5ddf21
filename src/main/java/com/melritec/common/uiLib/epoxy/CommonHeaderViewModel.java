/*
 * Holds a section header's content for an Epoxy list and applies it to a CommonHeaderView that it
 * creates in code. Setters record the title and description as StringAttributeData, the two click
 * listeners, the span sizes and four lifecycle listeners. The text is resolved against a context
 * only when it is bound or read through a getter. Epoxy calls buildView to make the view, then
 * either bind or the two-model bind, which changes only what differs from the model shown before,
 * and calls unbind before the view is reused. equals and hashCode decide which models count as
 * changed: text and spans by value, listeners only by whether they are set.
 */
package com.melritec.common.uiLib.epoxy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model of a CommonHeaderView (a list section's header: title, description, an optional
 * button), in the form of its sibling CommonEmptyViewModel. Every setter returns this model.
 */
public class CommonHeaderViewModel extends EpoxyModel<CommonHeaderView>
        implements GeneratedModel<CommonHeaderView>, CommonHeaderViewModelBuilder {
    /**
     * Lifecycle listeners, each called from its matching hook below. equals and hashCode look only
     * at whether each one is set, not at which object it is.
     */
    private OnModelBoundListener<CommonHeaderViewModel, CommonHeaderView> onBindListener_Mib_EpoxyGeneratedModel;
    private OnModelUnboundListener<CommonHeaderViewModel, CommonHeaderView> onUnbindListener_Mib_EpoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<CommonHeaderViewModel, CommonHeaderView> onVisibilityStateChangedListener_Mib_EpoxyGeneratedModel;
    private OnModelVisibilityChangedListener<CommonHeaderViewModel, CommonHeaderView> onVisibilityChangedListener_Mib_EpoxyGeneratedModel;
    /**
     * Stays empty until set. In that case getSpanSize finds no entry and the header takes the
     * whole row.
     */
    private int[] spanSizes = new int[0];
    /**
     * Title and description each keep either a plain string or a resource id with its format
     * arguments or plural count. The final text is produced only when a context is supplied, in
     * bind or in the getters.
     */
    private StringAttributeData title = new StringAttributeData(null);
    private StringAttributeData desc = new StringAttributeData(null);
    /**
     * bind passes this to the click handler of the whole header view. When it is null, the view
     * also turns clickable off.
     */
    @Nullable
    private View.OnClickListener emptyClick = null;
    /**
     * bind passes this to the header's button. The view hides the button while this is null.
     */
    @Nullable
    private View.OnClickListener showButtonClick = null;





    //region title_StringAttributeData
    @Override
    public CommonHeaderViewModel setTitleRes(@StringRes int stringRes) {
        // Each setter calls onMutation before it changes a field, so the Epoxy base class can
        // check that the model may still be modified.
        onMutation();
        this.title.setValue(stringRes);
        return this;
    }

    /**
     * The format arguments are kept with the resource id. Formatting waits until the title is
     * resolved with a context.
     */
    @Override
    public CommonHeaderViewModel setTitleFormatted(@StringRes int stringRes, Object... formatArgs) {
        onMutation();
        this.title.setValue(stringRes, formatArgs);
        return this;
    }

    @Override
    public CommonHeaderViewModel setTitle(@Nullable CharSequence string) {
        onMutation();
        this.title.setValue(string);
        return this;
    }

    /**
     * Resolves whatever the last title setter stored against the given context, formatting it at
     * this call.
     */
    public @Nullable
    CharSequence getTitle(Context context) {
        return this.title.toString(context);
    }

    /**
     * The count selects the plural form of the resource. It is kept with the format arguments
     * until the title is resolved.
     */
    @Override
    public CommonHeaderViewModel setTitlePlural(@PluralsRes int stringRes, int count, Object... formatArgs) {
        onMutation();
        this.title.setValue(stringRes, count, formatArgs);
        return this;
    }
    //endregion

    //region desc
    @Override
    public CommonHeaderViewModel setDescRes(@StringRes int stringRes) {
        onMutation();
        this.desc.setValue(stringRes);
        return this;
    }

    @Override
    public CommonHeaderViewModel setDescFormatted(@StringRes int stringRes, Object... formatArgs) {
        onMutation();
        this.desc.setValue(stringRes, formatArgs);
        return this;
    }

    @Override
    public CommonHeaderViewModel setDesc(@Nullable CharSequence string) {
        onMutation();
        this.desc.setValue(string);
        return this;
    }

    /**
     * Same as getTitle, for the description.
     */
    public @Nullable
    CharSequence getDesc(Context context) {
        return this.desc.toString(context);
    }

    @Override
    public CommonHeaderViewModel setDescPlural(@PluralsRes int stringRes, int count, Object... formatArgs) {
        onMutation();
        this.desc.setValue(stringRes, count, formatArgs);
        return this;
    }
    //endregion

    @Nullable
    public View.OnClickListener getEmptyClick() {
        return emptyClick;
    }

    @Override
    public CommonHeaderViewModel setEmptyClick(@Nullable View.OnClickListener emptyClick) {
        onMutation();
        this.emptyClick = emptyClick;
        return this;
    }

    /**
     * A null callback clears the listener. Otherwise the callback is wrapped so it can be set on
     * the view as a plain click listener. Each call makes a new wrapper, but equals only checks
     * that a listener is set. Replacing one callback with another therefore leaves this model
     * equal to the previous one.
     */
    @Override
    public CommonHeaderViewModel setEmptyClickCallback(@Nullable OnModelClickListener<CommonHeaderViewModel, CommonHeaderView> callback) {
        onMutation();
        if (callback == null) {
            this.emptyClick = null;
        } else {
            this.emptyClick = new WrappedEpoxyModelClickListener<>(callback);
        }
        return this;
    }

    @Nullable
    public View.OnClickListener getShowButtonClick() {
        return showButtonClick;
    }

    @Override
    public CommonHeaderViewModel setShowButtonClick(@Nullable View.OnClickListener showButtonClick) {
        onMutation();
        this.showButtonClick = showButtonClick;
        return this;
    }

    /**
     * Wraps the callback the same way as setEmptyClickCallback, for the button. A null callback
     * clears the listener, which hides the button on the next bind.
     */
    @Override
    public CommonHeaderViewModel setShowButtonClickCallback(@Nullable OnModelClickListener<CommonHeaderViewModel, CommonHeaderView> callback) {
        onMutation();
        if (callback == null) {
            this.showButtonClick = null;
        } else {
            this.showButtonClick = new WrappedEpoxyModelClickListener<>(callback);
        }
        return this;
    }

    /**
     * Runs after binding, so the bind listener sees the view with this model's values already
     * applied.
     */
    @Override
    public void handlePostBind(final CommonHeaderView view, final int position) {
        if (onBindListener_Mib_EpoxyGeneratedModel != null) {
            onBindListener_Mib_EpoxyGeneratedModel.onModelBound(this, view, position);
        }
    }

    /**
     * This model has nothing to prepare before bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder eph, CommonHeaderView view, int position) {
    }



    /**
     * Overridden only to return this model's type, so chained setters keep working.
     */
    @Override
    public CommonHeaderViewModel hide() {
        super.hide();
        return this;
    }

    /**
     * Calls super.id rather than id, because id(long) below forwards here and a call back to it
     * would recurse without end.
     */
    @Override
    public CommonHeaderViewModel setId(long id) {
        super.id(id);
        return this;
    }

    // EpoxyModel 的 id 重载转发给对应的构建器方法
    @Override
    public EpoxyModel id(long id) {
        return setId(id);
    }

    /**
     * Checks run in this order: identity, type, the base class's own fields, then this model's
     * fields. Listeners compare only by being set or not, spanSizes by content, and title and desc
     * through StringAttributeData.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }if (!(o instanceof CommonHeaderViewModel)) {
            return false;
        }if (!super.equals(o)) {
            return false;
        }
        CommonHeaderViewModel that = (CommonHeaderViewModel) o;

        if ((this.onBindListener_Mib_EpoxyGeneratedModel == null) != (that.onBindListener_Mib_EpoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onUnbindListener_Mib_EpoxyGeneratedModel == null) != (that.onUnbindListener_Mib_EpoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onVisibilityStateChangedListener_Mib_EpoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_Mib_EpoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onVisibilityChangedListener_Mib_EpoxyGeneratedModel == null) != (that.onVisibilityChangedListener_Mib_EpoxyGeneratedModel == null)) {
            return false;
        }
        if (!java.util.Arrays.equals(spanSizes, that.spanSizes)) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (desc != null ? !desc.equals(that.desc) : that.desc != null) {
            return false;
        }
        if ((emptyClick == null) != (that.emptyClick == null)) {
            return false;
        }
        if ((showButtonClick == null) != (that.showButtonClick == null)) {
            return false;
        }
        return true;
    }

    /**
     * Each setId variant calls the matching base id overload directly, and each id overload
     * forwards to its setId variant. Both call styles therefore end in the same base method.
     */
    @Override
    public CommonHeaderViewModel setIdRange(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        return setIdRange(id1, id2);
    }

    @Override
    public CommonHeaderViewModel setIdString(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel id(@Nullable CharSequence key) {
        return setIdString(key);
    }

    /**
     * Mirrors equals: each listener adds 1 when set and 0 when not, and the array is hashed by
     * content, so equal models give equal hashes.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener_Mib_EpoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_Mib_EpoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_Mib_EpoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_Mib_EpoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + java.util.Arrays.hashCode(spanSizes);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (desc != null ? desc.hashCode() : 0);
        result = 31 * result + (emptyClick != null ? 1 : 0);
        result = 31 * result + (showButtonClick != null ? 1 : 0);
        return result;
    }

    @Override
    public CommonHeaderViewModel setIdStringLong(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EpoxyModel id(@Nullable CharSequence key, long id) {
        return setIdStringLong(key, id);
    }

    @Override
    public CommonHeaderViewModel setIdStrings(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        return setIdStrings(key, otherKeys);
    }

    /**
     * buildView creates the view in code, so there is no layout resource to return. Any path that
     * asks for one ends in this exception.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public CommonHeaderViewModel setIdNumbers(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel id(@Nullable Number... ids) {
        return setIdNumbers(ids);
    }

    /**
     * The declared return type is the builder interface, but the object returned is this model, by
     * way of spanSizeOverride.
     */
    @Override
    public CommonHeaderViewModelBuilder setSpanSizeOverrideChained(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        return spanSizeOverride(callback);
    }

    @Override
    public CommonHeaderViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /** The spans the header may take, widest first; it takes the first that fits the grid. */
    @Override
    public CommonHeaderViewModel setSpanSizes(int[] spanSizes) {
        onMutation();
        // The array is copied, so later changes to the caller's array do not change the model.
        // Passing null throws NullPointerException here.
        this.spanSizes = spanSizes.clone();
        return this;
    }

    @Override
    public CommonHeaderViewModel setSpanSize(int spanSize) {
        // Stores the single size as a one-element array, so getSpanSize treats it the same way as
        // a list.
        return setSpanSizes(new int[]{spanSize});
    }

    public int[] getSpanSizes() {
        // Returns a copy, so callers cannot change the stored sizes.
        return spanSizes.clone();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The first of the header's span sizes that fits the grid; with none that fits, the whole
        // row.
        for (int size : spanSizes) {
            // Zero and negative sizes are skipped. Example: sizes {4, 2} in a 3-span grid skip 4,
            // which is wider than 3, and return 2. Sizes {0} or {5} in the same grid return 3.
            if (size > 0 && size <= totalSpanCount) {
                return size;
            }
        }
        return totalSpanCount;
    }

    /**
     * Both layout setters throw, because this model has no layout resource. setLayoutRes only
     * forwards to layout.
     */
    @Override
    public CommonHeaderViewModel setLayoutRes(@LayoutRes int layoutRes) {
        return layout(layoutRes);
    }

    @Override
    public CommonHeaderViewModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public CommonHeaderView buildView(ViewGroup parent) {
        // Makes a new view on each call. The view's constructor clears the button listener, so the
        // button stays hidden until bind.
        CommonHeaderView view = new CommonHeaderView(parent.getContext());
        // Width always fills the parent and height wraps content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Returns a constant view type instead of one taken from a layout resource, which this model
     * does not have.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public CommonHeaderViewModel setOnBindListener(OnModelBoundListener<CommonHeaderViewModel, CommonHeaderView> listener) {
        onMutation();
        this.onBindListener_Mib_EpoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public CommonHeaderViewModel setOnUnbindListener(OnModelUnboundListener<CommonHeaderViewModel, CommonHeaderView> listener) {
        onMutation();
        this.onUnbindListener_Mib_EpoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public CommonHeaderViewModel setOnVisibilityChangedListener(OnModelVisibilityChangedListener<CommonHeaderViewModel, CommonHeaderView> listener) {
        onMutation();
        this.onVisibilityChangedListener_Mib_EpoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The model's own listener runs before the base class handling.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, CommonHeaderView view) {
        if (onVisibilityStateChangedListener_Mib_EpoxyGeneratedModel != null) {
            onVisibilityStateChangedListener_Mib_EpoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public CommonHeaderViewModel setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<CommonHeaderViewModel, CommonHeaderView> listener) {
        onMutation();
        this.onVisibilityStateChangedListener_Mib_EpoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Follows the same order as onVisibilityStateChanged: the listener first, then the base class.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CommonHeaderView view) {
        if (onVisibilityChangedListener_Mib_EpoxyGeneratedModel != null) {
            onVisibilityChangedListener_Mib_EpoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * After the base unbind and the unbind listener, both click listeners are removed from the
     * view, so a reused view keeps no handler from this model. Clearing the button's listener also
     * hides the button. Title and description are left as they are, because every full bind sets
     * them again.
     */
    @Override
    public void unbind(CommonHeaderView view) {
        super.unbind(view);
        if (onUnbindListener_Mib_EpoxyGeneratedModel != null) {
            onUnbindListener_Mib_EpoxyGeneratedModel.onModelUnbound(this, view);
        }
        view.setEmptyClick(null);
        view.setShowButtonClick(null);
    }

    /**
     * Sets all four values on the view. If the title or description text is empty, the view hides
     * that line.
     */
    @Override
    public void bind(CommonHeaderView view) {
        super.bind(view);
        view.setShowButtonClick(showButtonClick);
        view.setEmptyClick(emptyClick);
        view.setTitle(title.toString(view.getContext()));
        view.setDesc(desc.toString(view.getContext()));
    }


    /**
     * Epoxy passes in the model the view last showed, so this bind can touch only what changed. A
     * listener is set again only when one model has it and the other does not; if both have one,
     * the view keeps the listener already set. Title and desc are re-resolved when their stored
     * data differ.
     */
    @Override
    public void bind(CommonHeaderView view, EpoxyModel previousModel) {
        // A previous model of another class gives nothing to compare, so all values are bound.
        if (!(previousModel instanceof CommonHeaderViewModel)) {
            bind(view);
            return;
        }

        CommonHeaderViewModel that = (CommonHeaderViewModel) previousModel;
        // Only the base class bind runs here, not this class's full bind, so unchanged values are
        // not set again.
        super.bind(view);
        if ((this.showButtonClick == null) != (that.showButtonClick == null)) {
            view.setShowButtonClick(this.showButtonClick);
        }
        if ((this.emptyClick == null) != (that.emptyClick == null)) {
            view.setEmptyClick(this.emptyClick);
        }
        if (title != null ? !(this.title.equals(that.title)) : that.title != null) {
            view.setTitle(this.title.toString(view.getContext()));
        }
        if (desc != null ? !(this.desc.equals(that.desc)) : that.desc != null) {
            view.setDesc(this.desc.toString(view.getContext()));
        }
    }

    @Override
    public CommonHeaderViewModel reset() {
        // Every field returns to its declared initial value.
        onBindListener_Mib_EpoxyGeneratedModel = null;
        onUnbindListener_Mib_EpoxyGeneratedModel = null;
        onVisibilityStateChangedListener_Mib_EpoxyGeneratedModel = null;
        onVisibilityChangedListener_Mib_EpoxyGeneratedModel = null;
        spanSizes = new int[0];
        // Creates new StringAttributeData objects, so a reset model shares no text data with
        // anything that still holds the old ones.
        title = new StringAttributeData(null);
        desc = new StringAttributeData(null);
        emptyClick = null;
        showButtonClick = null;
        // The base class fields are reset after this class's own fields.
        super.reset();
        return this;
    }

    /**
     * Both show variants return this model's type so chaining keeps working.
     */
    @Override
    public CommonHeaderViewModel show() {
        super.show();
        return this;
    }

    @Override
    public CommonHeaderViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * Lists this model's values, then appends the base class's toString. Listeners print as their
     * own toString.
     */
    @Override
    public String toString() {
        return "CommonHeaderViewModel_{" +
                "spanSizes_IntArray=" + java.util.Arrays.toString(spanSizes) +
                ", title_StringAttributeData=" + title +
                ", desc_StringAttributeData=" + desc +
                ", emptyClick_OnClickListener=" + emptyClick +
                ", showButtonClick_OnClickListener=" + showButtonClick +
                "}"
                + super.toString();
    }

}
