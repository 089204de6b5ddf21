/*
 * Holds the title bar's display values and four Epoxy lifecycle listeners, and moves the values
 * into a CommonStockTitleBarViewEpoxy in one of two ways: bind(view) pushes every property, while
 * bind(view, previousModel) pushes only those that differ from the model the view showed before.
 * Either way, handlePostBind then calls afterPropsSet(), so the background, shadow, padding and
 * alpha, which the view only stores during bind, take effect once per bind. Setters record a value
 * and return this for chaining, and reset() puts every field back to its default. equals and
 * hashCode cover the same properties, so a change to any of them makes two models unequal.
 */
package com.melritec.market.mvp.ui.widget.stockDetail;

import android.view.ViewGroup;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link CommonStockTitleBarViewEpoxy}, built in code (not inflated), written for its builder
 * {@link CommonStockTitleBarViewModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class CommonStockTitleBarViewModel extends EpoxyModel<CommonStockTitleBarViewEpoxy> implements GeneratedModel<CommonStockTitleBarViewEpoxy>, CommonStockTitleBarViewModelBuilder {
    /**
     * The four lifecycle listeners never reach the view: the bound one is called from
     * handlePostBind, the unbound one from unbind, and the other two from the visibility
     * callbacks.
     */
    private OnModelBoundListener<CommonStockTitleBarViewModel, CommonStockTitleBarViewEpoxy> boundListener;
    private OnModelUnboundListener<CommonStockTitleBarViewModel, CommonStockTitleBarViewEpoxy> unboundListener;
    private OnModelVisibilityStateChangedListener<CommonStockTitleBarViewModel, CommonStockTitleBarViewEpoxy> visibilityStateListener;
    private OnModelVisibilityChangedListener<CommonStockTitleBarViewModel, CommonStockTitleBarViewEpoxy> visibilityListener;
    /**
     * Defaults stand for "not set": a resource id of 0 hides its icon or leaves the text to the
     * plain string, and the flags are false.
     */
    private int rightIconRes = 0;
    private boolean showDivider = false;
    private CommonStockTitleBarView.CommonStockTitleBarViewListener onBackClickListener = null;
    private int titleRes = 0;
    private String subtitle = null;
    private boolean showShadow = false;
    private int backgroundColorRes = 0;
    private int paddingDp = 0;
    /**
     * Defaults to false, so a model that never calls setEnabled(true) binds a disabled view, which
     * afterPropsSet() draws at alpha 0.5.
     */
    private boolean enabled = false;
    private String title = null;
    private int iconRes = 0;

    /**
     * Full bind: every property is written. This overwrites whatever a recycled view still shows
     * from an earlier row.
     */
    @Override
    public void bind(CommonStockTitleBarViewEpoxy view) {
        super.bind(view);
        view.setRightIconRes(rightIconRes);
        view.setShowDivider(showDivider);
        // The view wraps the listener around the leading icon; null leaves the icon unclickable.
        view.setOnBackClickListener(onBackClickListener);
        view.setTitleRes(titleRes);
        view.setSubtitle(subtitle);
        view.setShowShadow(showShadow);
        view.setBackgroundColorRes(backgroundColorRes);
        view.setPaddingDp(paddingDp);
        // This only changes the enabled state. The matching alpha comes later, from
        // afterPropsSet() in handlePostBind.
        view.setEnabled(enabled);
        // This decides the title text. With title "Quotes" and a nonzero titleRes, the resource
        // text is written first and then replaced, so "Quotes" shows. With title null and a
        // nonzero titleRes, this call is skipped and the resource text stays. With both unset,
        // setTitle(null) writes "" and clears the old text.
        if (title != null || titleRes == 0) {
            view.setTitle(title);
        }
        // Set last. A value of 0 hides the leading icon, and with it the only place the back
        // listener can be tapped.
        view.setIconRes(iconRes);
    }

    /**
     * Partial bind, used when the view last showed another model. Properties equal in both models
     * are not written again, so the view keeps the values it already holds for them.
     */
    @Override
    public void bind(CommonStockTitleBarViewEpoxy view, EpoxyModel<?> previousModel) {
        // A previous model of another class has no fields to compare, so the full bind runs
        // instead.
        if (!(previousModel instanceof CommonStockTitleBarViewModel)) {
            bind(view);
            return;
        }
        CommonStockTitleBarViewModel that = (CommonStockTitleBarViewModel) previousModel;
        super.bind(view);
        if (rightIconRes != that.rightIconRes) {
            view.setRightIconRes(rightIconRes);
        }
        if (showDivider != that.showDivider) {
            view.setShowDivider(showDivider);
        }
        // Listeners are compared only by whether they are set. Replacing one non-null listener
        // with another does not call setOnBackClickListener, so the view keeps the wrapper it
        // already has.
        if ((onBackClickListener == null) != (that.onBackClickListener == null)) {
            view.setOnBackClickListener(onBackClickListener);
        }
        // A change to 0 writes nothing here, because the view's setTitleRes ignores 0.
        if (titleRes != that.titleRes) {
            view.setTitleRes(titleRes);
        }
        // A null-safe comparison: two nulls count as equal, but null and "" differ, and either
        // change hides the subtitle.
        if ((subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)) {
            view.setSubtitle(subtitle);
        }
        if (showShadow != that.showShadow) {
            view.setShowShadow(showShadow);
        }
        if (backgroundColorRes != that.backgroundColorRes) {
            view.setBackgroundColorRes(backgroundColorRes);
        }
        if (paddingDp != that.paddingDp) {
            view.setPaddingDp(paddingDp);
        }
        if (enabled != that.enabled) {
            view.setEnabled(enabled);
        }
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            view.setTitle(title);
        }
        if (iconRes != that.iconRes) {
            view.setIconRes(iconRes);
        }
    }

    /**
     * The view is built in code with the parent's context. It fills the parent's width and wraps
     * its height, which is the bar's 44dp row plus its divider.
     */
    @Override
    public CommonStockTitleBarViewEpoxy buildView(ViewGroup parent) {
        CommonStockTitleBarViewEpoxy view = new CommonStockTitleBarViewEpoxy(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // This row has no layout resource, so any attempt to get one fails at once.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returns 0 rather than a layout id, because getDefaultLayout() throws.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Nothing needs preparing before bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, CommonStockTitleBarViewEpoxy view, int position) {
    }

    /**
     * Runs after the bind. The bound listener is called first, so it sees the view with its values
     * stored but with this bind's background, elevation, padding and alpha not yet applied.
     * afterPropsSet() then applies them.
     */
    @Override
    public void handlePostBind(CommonStockTitleBarViewEpoxy view, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    /**
     * Leaves the view's values in place. Only the unbound listener, if any, is told.
     */
    @Override
    public void unbind(CommonStockTitleBarViewEpoxy view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    /**
     * The listener is told before the superclass handles the change. The same order holds in
     * onVisibilityChanged.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, CommonStockTitleBarViewEpoxy view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CommonStockTitleBarViewEpoxy view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * Like every property setter below, this calls onMutation() before storing the value and
     * returns this, so builder calls can chain.
     */
    @Override
    public CommonStockTitleBarViewModel setRightIconRes(int iconRes) {
        onMutation();
        this.rightIconRes = iconRes;
        return this;
    }

    public int getRightIconRes() {
        return rightIconRes;
    }

    @Override
    public CommonStockTitleBarViewModel setShowDivider(boolean showDivider) {
        onMutation();
        this.showDivider = showDivider;
        return this;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    /**
     * Null is allowed. A bind then leaves the leading icon unclickable.
     */
    @Override
    public CommonStockTitleBarViewModel setOnBackClickListener(@Nullable CommonStockTitleBarView.CommonStockTitleBarViewListener listener) {
        onMutation();
        this.onBackClickListener = listener;
        return this;
    }

    public CommonStockTitleBarView.CommonStockTitleBarViewListener getOnBackClickListener() {
        return onBackClickListener;
    }

    /**
     * When a non-null title is also set, the title wins, because bind writes it after this
     * resource.
     */
    @Override
    public CommonStockTitleBarViewModel setTitleRes(int titleRes) {
        onMutation();
        this.titleRes = titleRes;
        return this;
    }

    public int getTitleRes() {
        return titleRes;
    }

    @Override
    public CommonStockTitleBarViewModel setSubtitle(@Nullable String subtitle) {
        onMutation();
        this.subtitle = subtitle;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public CommonStockTitleBarViewModel setShowShadow(boolean showShadow) {
        onMutation();
        this.showShadow = showShadow;
        return this;
    }

    public boolean isShowShadow() {
        return showShadow;
    }

    @Override
    public CommonStockTitleBarViewModel setBackgroundColorRes(int colorRes) {
        onMutation();
        this.backgroundColorRes = colorRes;
        return this;
    }

    public int getBackgroundColorRes() {
        return backgroundColorRes;
    }

    /**
     * Each id overload delegates to the superclass and only narrows the return type for chaining.
     */
    @Override
    public CommonStockTitleBarViewModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Only whether a bound listener is set counts in equals and hashCode, not which one.
     */
    @Override
    public CommonStockTitleBarViewModel onBind(OnModelBoundListener<CommonStockTitleBarViewModel, CommonStockTitleBarViewEpoxy> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public CommonStockTitleBarViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CommonStockTitleBarViewModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public CommonStockTitleBarViewModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public CommonStockTitleBarViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CommonStockTitleBarViewModel, CommonStockTitleBarViewEpoxy> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public CommonStockTitleBarViewModel onVisibilityChanged(OnModelVisibilityChangedListener<CommonStockTitleBarViewModel, CommonStockTitleBarViewEpoxy> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public CommonStockTitleBarViewModel onUnbind(OnModelUnboundListener<CommonStockTitleBarViewModel, CommonStockTitleBarViewEpoxy> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public CommonStockTitleBarViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CommonStockTitleBarViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    /**
     * Stored by the superclass. getSpanSize below is overridden here and always returns the full
     * count.
     */
    @Override
    public CommonStockTitleBarViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * Given in dp and turned into pixels in afterPropsSet(). For example, 16 at density 2.0 gives
     * 32px on the left and right, while the top and bottom padding stay as they were.
     */
    @Override
    public CommonStockTitleBarViewModel setPaddingDp(int paddingDp) {
        onMutation();
        this.paddingDp = paddingDp;
        return this;
    }

    public int getPaddingDp() {
        return paddingDp;
    }

    /**
     * Needed for the view to be drawn opaque. Without it, the false default gives alpha 0.5.
     */
    @Override
    public CommonStockTitleBarViewModel setEnabled(boolean enabled) {
        onMutation();
        this.enabled = enabled;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Null is allowed. With titleRes also 0, a bind clears the title text.
     */
    @Override
    public CommonStockTitleBarViewModel setTitle(@Nullable String title) {
        onMutation();
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A value of 0 hides the leading icon.
     */
    @Override
    public CommonStockTitleBarViewModel setIconRes(int iconRes) {
        onMutation();
        this.iconRes = iconRes;
        return this;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * Clears the listeners and returns each property to its field default, then lets the
     * superclass reset its own state.
     */
    @Override
    public CommonStockTitleBarViewModel reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        rightIconRes = 0;
        showDivider = false;
        onBackClickListener = null;
        titleRes = 0;
        subtitle = null;
        showShadow = false;
        backgroundColorRes = 0;
        paddingDp = 0;
        enabled = false;
        title = null;
        iconRes = 0;
        super.reset();
        return this;
    }

    /**
     * The row always takes the whole row of a grid: with 4 spans it returns 4.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Beyond the class check, super.equals must also hold. Only then are this model's own
        // fields compared.
        if (!(o instanceof CommonStockTitleBarViewModel) || !super.equals(o)) {
            return false;
        }
        CommonStockTitleBarViewModel that = (CommonStockTitleBarViewModel) o;
        // Listeners are compared only by whether they are set, which matches the 1/0 terms they
        // add in hashCode.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (rightIconRes != that.rightIconRes) {
            return false;
        }
        if (showDivider != that.showDivider) {
            return false;
        }
        if ((onBackClickListener == null) != (that.onBackClickListener == null)) {
            return false;
        }
        if (titleRes != that.titleRes) {
            return false;
        }
        if ((subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)) {
            return false;
        }
        if (showShadow != that.showShadow) {
            return false;
        }
        if (backgroundColorRes != that.backgroundColorRes) {
            return false;
        }
        if (paddingDp != that.paddingDp) {
            return false;
        }
        if (enabled != that.enabled) {
            return false;
        }
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            return false;
        }
        if (iconRes != that.iconRes) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each property in with the factor 31. Booleans and listener presence add 1 or 0,
        // and strings add their hash or 0 when null, so models that are equal get the same hash.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + rightIconRes;
        result = 31 * result + (showDivider ? 1 : 0);
        result = 31 * result + (onBackClickListener != null ? 1 : 0);
        result = 31 * result + titleRes;
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (showShadow ? 1 : 0);
        result = 31 * result + backgroundColorRes;
        result = 31 * result + paddingDp;
        result = 31 * result + (enabled ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + iconRes;
        return result;
    }

    @Override
    public String toString() {
        // Lists the eleven properties, the back listener through its own toString, and then the
        // superclass text. The four lifecycle listeners are left out.
        return "CommonStockTitleBarViewModel{" + "rightIconRes=" + rightIconRes + ", " + "showDivider=" + showDivider + ", " + "onBackClickListener=" + onBackClickListener + ", " + "titleRes=" + titleRes + ", " + "subtitle=" + subtitle + ", " + "showShadow=" + showShadow + ", " + "backgroundColorRes=" + backgroundColorRes + ", " + "paddingDp=" + paddingDp + ", " + "enabled=" + enabled + ", " + "title=" + title + ", " + "iconRes=" + iconRes + "}" + super.toString();
    }
}
