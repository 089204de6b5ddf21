/*
 * Holds the header's display properties and optional Epoxy callbacks, builds a
 * MentionUserListHeaderView in code, and copies the properties onto it when a row binds. A first
 * bind sends every property. A bind against an earlier model of this class sends only the ones
 * that differ and leaves the rest as the view already holds them. Setters call onMutation() before
 * each change, and reset() returns every field to its default. equals and hashCode use the same
 * fields, so Epoxy's diffing can tell when a row has changed.
 */
package com.melritec.libcomment.ui.view;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link MentionUserListHeaderView}, built in code (not inflated), written for its builder
 * {@link MentionUserListHeaderViewModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class MentionUserListHeaderViewModel extends EpoxyModel<MentionUserListHeaderView> implements GeneratedModel<MentionUserListHeaderView>, MentionUserListHeaderViewModelBuilder {
    /**
     * Optional Epoxy callbacks. They are never handed to the view, and only whether each one is
     * set affects equality.
     */
    private OnModelBoundListener<MentionUserListHeaderViewModel, MentionUserListHeaderView> boundListener;
    private OnModelUnboundListener<MentionUserListHeaderViewModel, MentionUserListHeaderView> unboundListener;
    private OnModelVisibilityStateChangedListener<MentionUserListHeaderViewModel, MentionUserListHeaderView> visibilityStateListener;
    private OnModelVisibilityChangedListener<MentionUserListHeaderViewModel, MentionUserListHeaderView> visibilityListener;
    /**
     * For the resource ids, null or 0 means none: the view then draws no icon or badge, skips the
     * title format, leaves the title empty, or hides the count line. Null count values are shown
     * as 0.
     */
    private Integer iconRes = null;
    private View.OnClickListener clickListener = null;
    private Integer badgeRes = null;
    /**
     * Kept as int with 0 for none. They are boxed when handed to the view's Integer setters, where
     * 0 is treated the same as null.
     */
    private int titleFormat = 0;
    private int countFormat = 0;
    private Integer firstValue = null;
    private Integer secondValue = null;
    private Integer thirdValue = null;
    private int titleRes = 0;
    private CharSequence subtitle = null;

    @Override
    public void bind(MentionUserListHeaderView view) {
        // Base binding runs before the properties are copied. Each view setter only stores its
        // value; nothing is drawn until afterPropsSet().
        super.bind(view);
        view.setIconRes(iconRes);
        view.setClickListener(clickListener);
        view.setBadgeRes(badgeRes);
        view.setTitleFormat(titleFormat);
        view.setCountFormat(countFormat);
        view.setFirstValue(firstValue);
        view.setSecondValue(secondValue);
        view.setThirdValue(thirdValue);
        view.setTitleRes(titleRes);
        view.setSubtitle(subtitle);
    }

    @Override
    public void bind(MentionUserListHeaderView view, EpoxyModel<?> previousModel) {
        // With no earlier model of this class to compare against, a full bind is done so every
        // property reaches the view.
        if (!(previousModel instanceof MentionUserListHeaderViewModel)) {
            bind(view);
            return;
        }
        MentionUserListHeaderViewModel that = (MentionUserListHeaderViewModel) previousModel;
        // From here on, each property is sent only when it differs from the previous model.
        // Unchanged ones stay as the view already holds them, and afterPropsSet() later redraws
        // from that mix.
        super.bind(view);
        // Null-aware comparison: two nulls count as equal, and a null against a value counts as a
        // change.
        if ((iconRes != null ? !iconRes.equals(that.iconRes) : that.iconRes != null)) {
            view.setIconRes(iconRes);
        }
        // Listeners are compared by presence only. Swapping one non-null listener for another
        // leaves the view's listener as it was; the listener is re-set only when it goes from set
        // to unset or back.
        if ((clickListener == null) != (that.clickListener == null)) {
            view.setClickListener(clickListener);
        }
        if ((badgeRes != null ? !badgeRes.equals(that.badgeRes) : that.badgeRes != null)) {
            view.setBadgeRes(badgeRes);
        }
        // Primitive ints compare directly. For example, going from 0 to a resource id sends the
        // format, and the view then applies it to the title.
        if (titleFormat != that.titleFormat) {
            view.setTitleFormat(titleFormat);
        }
        if (countFormat != that.countFormat) {
            view.setCountFormat(countFormat);
        }
        if ((firstValue != null ? !firstValue.equals(that.firstValue) : that.firstValue != null)) {
            view.setFirstValue(firstValue);
        }
        if ((secondValue != null ? !secondValue.equals(that.secondValue) : that.secondValue != null)) {
            view.setSecondValue(secondValue);
        }
        if ((thirdValue != null ? !thirdValue.equals(that.thirdValue) : that.thirdValue != null)) {
            view.setThirdValue(thirdValue);
        }
        if (titleRes != that.titleRes) {
            view.setTitleRes(titleRes);
        }
        // Compared with equals, so the same text held in a different CharSequence type may count
        // as a change and be sent again.
        if ((subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)) {
            view.setSubtitle(subtitle);
        }
    }

    @Override
    public MentionUserListHeaderView buildView(ViewGroup parent) {
        // Created in code from the parent's context, at full parent width, with a height that
        // wraps its text lines.
        MentionUserListHeaderView view = new MentionUserListHeaderView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // Views here are built by buildView, so there is no layout resource to return, and asking
        // for one throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MentionUserListHeaderView view, int position) {
    }

    @Override
    public void handlePostBind(MentionUserListHeaderView view, int position) {
        // The bound callback runs before afterPropsSet(). Anything it sets on the view through the
        // setters is still picked up in this same bind.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void unbind(MentionUserListHeaderView view) {
        // The base unbind runs first, then the optional callback.
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MentionUserListHeaderView view) {
        // The model's own callback runs before the base handling; the same order holds for
        // onVisibilityChanged below.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MentionUserListHeaderView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public MentionUserListHeaderViewModel setIconRes(@Nullable Integer iconRes) {
        // onMutation() comes before the write so that Epoxy can check the model may still be
        // changed.
        onMutation();
        this.iconRes = iconRes;
        return this;
    }

    public Integer getIconRes() {
        return iconRes;
    }

    @Override
    public MentionUserListHeaderViewModel setOnModelClickListener(@Nullable com.airbnb.epoxy.OnModelClickListener<MentionUserListHeaderViewModel, MentionUserListHeaderView> onModelClickListener) {
        onMutation();
        // Wraps the model-aware listener as a plain View.OnClickListener, so it shares the
        // clickListener field with setClickListener. Whichever of the two is called last wins, and
        // null clears the field.
        this.clickListener = onModelClickListener == null ? null : new WrappedEpoxyModelClickListener<>(onModelClickListener);
        return this;
    }

    @Override
    public MentionUserListHeaderViewModel setClickListener(@Nullable View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public MentionUserListHeaderViewModel setBadgeRes(@Nullable Integer badgeRes) {
        onMutation();
        this.badgeRes = badgeRes;
        return this;
    }

    public Integer getBadgeRes() {
        return badgeRes;
    }

    @Override
    public MentionUserListHeaderViewModel setTitleFormat(@StringRes int stringRes, Object... formatArgs) {
        onMutation();
        this.titleFormat = stringRes;
        return this;
    }

    public int getTitleFormat() {
        return titleFormat;
    }

    @Override
    public MentionUserListHeaderViewModel setSubtitle(@androidx.annotation.Nullable java.lang.CharSequence subtitle) {
        onMutation();
        this.subtitle = subtitle;
        return this;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    @Override
    public MentionUserListHeaderViewModel setCountFormat(@PluralsRes int pluralsRes, int quantity, Object... formatArgs) {
        onMutation();
        this.countFormat = pluralsRes;
        return this;
    }

    public int getCountFormat() {
        return countFormat;
    }

    @Override
    public MentionUserListHeaderViewModel setIds(@androidx.annotation.Nullable Number... ids) {
        // The id and key setters forward straight to the base id overloads and return this for
        // chaining.
        super.id(ids);
        return this;
    }

    @Override
    public MentionUserListHeaderViewModel setOnBindListener(com.airbnb.epoxy.OnModelBoundListener<MentionUserListHeaderViewModel, MentionUserListHeaderView> onBind) {
        onMutation();
        this.boundListener = onBind;
        return this;
    }

    @Override
    public MentionUserListHeaderViewModel setKey(@androidx.annotation.Nullable java.lang.CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public MentionUserListHeaderViewModel setKeys(@androidx.annotation.Nullable java.lang.CharSequence key, @androidx.annotation.Nullable java.lang.CharSequence... keys) {
        super.id(key, keys);
        return this;
    }

    @Override
    public MentionUserListHeaderViewModel setKeyWithId(@androidx.annotation.Nullable java.lang.CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public MentionUserListHeaderViewModel setOnVisibilityStateChangedListener(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<MentionUserListHeaderViewModel, MentionUserListHeaderView> onVisibilityStateChanged) {
        onMutation();
        this.visibilityStateListener = onVisibilityStateChanged;
        return this;
    }

    @Override
    public MentionUserListHeaderViewModel setOnVisibilityChangedListener(com.airbnb.epoxy.OnModelVisibilityChangedListener<MentionUserListHeaderViewModel, MentionUserListHeaderView> onVisibilityChanged) {
        onMutation();
        this.visibilityListener = onVisibilityChanged;
        return this;
    }

    @Override
    public MentionUserListHeaderViewModel setOnUnbindListener(com.airbnb.epoxy.OnModelUnboundListener<MentionUserListHeaderViewModel, MentionUserListHeaderView> onUnbind) {
        onMutation();
        this.unboundListener = onUnbind;
        return this;
    }

    @Override
    public MentionUserListHeaderViewModel setIdLong(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MentionUserListHeaderViewModel setIdPair(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public MentionUserListHeaderViewModel setSpanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public MentionUserListHeaderViewModel setLayout(@LayoutRes int layoutRes) {
        // A layout resource cannot be used with a view built in code, so this always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public MentionUserListHeaderViewModel setFirstValue(@Nullable Integer firstValue) {
        onMutation();
        this.firstValue = firstValue;
        return this;
    }

    public Integer getFirstValue() {
        return firstValue;
    }

    @Override
    public MentionUserListHeaderViewModel setSecondValue(@Nullable Integer secondValue) {
        onMutation();
        this.secondValue = secondValue;
        return this;
    }

    public Integer getSecondValue() {
        return secondValue;
    }

    @Override
    public MentionUserListHeaderViewModel setThirdValue(@Nullable Integer thirdValue) {
        onMutation();
        this.thirdValue = thirdValue;
        return this;
    }

    public Integer getThirdValue() {
        return thirdValue;
    }

    @Override
    public MentionUserListHeaderViewModel setTitleRes(@StringRes int titleRes) {
        onMutation();
        this.titleRes = titleRes;
        return this;
    }

    public int getTitleRes() {
        return titleRes;
    }

    @Override
    public MentionUserListHeaderViewModel reset() {
        // Returns every callback and property to the field defaults above, then lets the base
        // reset its own state, leaving the model as if newly created.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        iconRes = null;
        clickListener = null;
        badgeRes = null;
        titleFormat = 0;
        countFormat = 0;
        firstValue = null;
        secondValue = null;
        thirdValue = null;
        titleRes = 0;
        subtitle = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always takes the whole row in a grid; with 3 spans, the header gets all 3.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Base equality must hold as well. An instance of a subclass still passes the instanceof
        // test.
        if (!(o instanceof MentionUserListHeaderViewModel) || !super.equals(o)) {
            return false;
        }
        MentionUserListHeaderViewModel that = (MentionUserListHeaderViewModel) o;
        // Listeners count only as present or absent. For example, two models with different
        // non-null bound listeners still compare equal.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((iconRes != null ? !iconRes.equals(that.iconRes) : that.iconRes != null)) {
            return false;
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        if ((badgeRes != null ? !badgeRes.equals(that.badgeRes) : that.badgeRes != null)) {
            return false;
        }
        if (titleFormat != that.titleFormat) {
            return false;
        }
        if (countFormat != that.countFormat) {
            return false;
        }
        if ((firstValue != null ? !firstValue.equals(that.firstValue) : that.firstValue != null)) {
            return false;
        }
        if ((secondValue != null ? !secondValue.equals(that.secondValue) : that.secondValue != null)) {
            return false;
        }
        if ((thirdValue != null ? !thirdValue.equals(that.thirdValue) : that.thirdValue != null)) {
            return false;
        }
        if (titleRes != that.titleRes) {
            return false;
        }
        if ((subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the base hash and folds in each field with the 31 multiplier, in the same
        // order and with the same presence-only treatment of listeners as equals, so equal models
        // get equal hashes.
        int result = super.hashCode();
        // A set listener adds 1 and an unset one adds 0. For example, with base hash h and only
        // the bound listener set, this step gives 31*h+1.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (iconRes != null ? iconRes.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        result = 31 * result + (badgeRes != null ? badgeRes.hashCode() : 0);
        // Resource ids are added as plain ints, so an unset 0 contributes nothing beyond the
        // multiply.
        result = 31 * result + titleFormat;
        result = 31 * result + countFormat;
        result = 31 * result + (firstValue != null ? firstValue.hashCode() : 0);
        result = 31 * result + (secondValue != null ? secondValue.hashCode() : 0);
        result = 31 * result + (thirdValue != null ? thirdValue.hashCode() : 0);
        result = 31 * result + titleRes;
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the display properties and then appends the base string; the four Epoxy callbacks
        // are left out.
        return "MentionUserListHeaderViewModel{" + "iconRes=" + iconRes + ", " + "clickListener=" + clickListener + ", " + "badgeRes=" + badgeRes + ", " + "titleFormat=" + titleFormat + ", " + "countFormat=" + countFormat + ", " + "firstValue=" + firstValue + ", " + "secondValue=" + secondValue + ", " + "thirdValue=" + thirdValue + ", " + "titleRes=" + titleRes + ", " + "subtitle=" + subtitle + "}" + super.toString();
    }
}
