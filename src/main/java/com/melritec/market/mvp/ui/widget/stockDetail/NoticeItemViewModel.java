/*
 * Holds the row's nullable display values, a click listener, a NewsNotice and four lifecycle
 * listeners. bind(view) hands every value, nulls included, to the view's setters, which only store
 * them. bind(view, previousModel) hands over just those that differ from the previous model.
 * handlePostBind then calls the bound listener and afterPropsSet(), where the view works out the
 * title, subtitle, icon and background from everything it holds. The click listener is the one
 * value that acts at once, since it goes straight onto the view.
 */
package com.melritec.market.mvp.ui.widget.stockDetail;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.melritec.android.mdnews.export.entity.NewsNotice;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link NoticeItemView}, built in code (not inflated), written for its builder
 * {@link NoticeItemViewModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class NoticeItemViewModel extends EpoxyModel<NoticeItemView> implements GeneratedModel<NoticeItemView>, NoticeItemViewModelBuilder {
    /**
     * These listeners never reach the view. They are only called from handlePostBind, unbind and
     * the two visibility callbacks.
     */
    private OnModelBoundListener<NoticeItemViewModel, NoticeItemView> boundListener;
    private OnModelUnboundListener<NoticeItemViewModel, NoticeItemView> unboundListener;
    private OnModelVisibilityStateChangedListener<NoticeItemViewModel, NoticeItemView> visibilityStateListener;
    private OnModelVisibilityChangedListener<NoticeItemViewModel, NoticeItemView> visibilityListener;
    /**
     * Resource ids are nullable Integers that start as null. The view treats null and 0 alike as
     * unset.
     */
    private Integer iconRes = null;
    private String title = null;
    private Integer titleRes = null;
    private Integer subtitleRes = null;
    private Integer backgroundColorRes = null;
    /**
     * Filled by both setOnClickListener and onModelBound, so whichever of them is called last
     * wins.
     */
    private View.OnClickListener onClickListener = null;
    private NewsNotice notice = null;

    @Override
    public void bind(NoticeItemView view) {
        // Full bind: nulls are passed as well, so a recycled view's earlier values are
        // overwritten.
        super.bind(view);
        view.setIconRes(iconRes);
        view.setTitle(title);
        view.setTitleRes(titleRes);
        view.setSubtitleRes(subtitleRes);
        view.setBackgroundColorRes(backgroundColorRes);
        // Set on the view at once, unlike the other values, which wait for afterPropsSet().
        view.setOnClickListener(onClickListener);
        view.setNotice(notice);
    }

    @Override
    public void bind(NoticeItemView view, EpoxyModel<?> previousModel) {
        // A previous model of another class cannot be compared, so the full bind runs.
        if (!(previousModel instanceof NoticeItemViewModel)) {
            bind(view);
            return;
        }
        NoticeItemViewModel that = (NoticeItemViewModel) previousModel;
        super.bind(view);
        // Integers are compared by value and null-safe. Null and 0 therefore count as different
        // and cause a write, even though the view treats both as unset.
        if ((iconRes != null ? !iconRes.equals(that.iconRes) : that.iconRes != null)) {
            view.setIconRes(iconRes);
        }
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            view.setTitle(title);
        }
        if ((titleRes != null ? !titleRes.equals(that.titleRes) : that.titleRes != null)) {
            view.setTitleRes(titleRes);
        }
        if ((subtitleRes != null ? !subtitleRes.equals(that.subtitleRes) : that.subtitleRes != null)) {
            view.setSubtitleRes(subtitleRes);
        }
        if ((backgroundColorRes != null ? !backgroundColorRes.equals(that.backgroundColorRes) : that.backgroundColorRes != null)) {
            view.setBackgroundColorRes(backgroundColorRes);
        }
        // Compared only by whether a listener is set. A swap between two non-null listeners writes
        // nothing.
        if ((onClickListener == null) != (that.onClickListener == null)) {
            view.setOnClickListener(onClickListener);
        }
        // Compared with NewsNotice.equals. Values left unwritten stay on the view, and
        // afterPropsSet() recomputes the display from all of them.
        if ((notice != null ? !notice.equals(that.notice) : that.notice != null)) {
            view.setNotice(notice);
        }
    }

    @Override
    public NoticeItemView buildView(ViewGroup parent) {
        // The view is built in code, at full width and wrapped height.
        NoticeItemView view = new NoticeItemView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // This row has no layout resource.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Returns 0 because there is no layout id to return.
        return 0;
    }

    /**
     * Nothing needs preparing before bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, NoticeItemView view, int position) {
    }

    @Override
    public void handlePostBind(NoticeItemView view, int position) {
        // The bound listener runs before afterPropsSet(), so it sees the stored values but not yet
        // this bind's resolved texts, icon or background.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    /**
     * The view keeps its values and its click listener. Only the unbound listener is told.
     */
    @Override
    public void unbind(NoticeItemView view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    /**
     * The listener is told before the superclass. onVisibilityChanged keeps the same order.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, NoticeItemView view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, NoticeItemView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * Each property setter calls onMutation() before storing the value and returns this for
     * chaining.
     */
    @Override
    public NoticeItemViewModel setIconRes(@Nullable Integer iconRes) {
        onMutation();
        this.iconRes = iconRes;
        return this;
    }

    public Integer getIconRes() {
        return iconRes;
    }

    @Override
    public NoticeItemViewModel setTitle(@NotNull String title) {
        // Null is rejected here, even though the field starts as null and reset() returns it to
        // null. An empty string is accepted, and the view then falls back to titleRes or the
        // notice's title.
        if (title == null) {
            throw new IllegalArgumentException("title cannot be null");
        }
        onMutation();
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Used only when the title is null or empty.
     */
    @Override
    public NoticeItemViewModel setTitleRes(@Nullable Integer titleRes) {
        onMutation();
        this.titleRes = titleRes;
        return this;
    }

    public Integer getTitleRes() {
        return titleRes;
    }

    /**
     * Takes priority over the notice's publish date in the subtitle.
     */
    @Override
    public NoticeItemViewModel setSubtitleRes(@Nullable Integer subtitleRes) {
        onMutation();
        this.subtitleRes = subtitleRes;
        return this;
    }

    public Integer getSubtitleRes() {
        return subtitleRes;
    }

    /**
     * Each id overload delegates to the superclass and only narrows the return type.
     */
    @Override
    public NoticeItemViewModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public NoticeItemViewModel onBind(OnModelBoundListener<NoticeItemViewModel, NoticeItemView> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public NoticeItemViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public NoticeItemViewModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public NoticeItemViewModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public NoticeItemViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<NoticeItemViewModel, NoticeItemView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public NoticeItemViewModel onVisibilityChanged(OnModelVisibilityChangedListener<NoticeItemViewModel, NoticeItemView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public NoticeItemViewModel onUnbind(OnModelUnboundListener<NoticeItemViewModel, NoticeItemView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public NoticeItemViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public NoticeItemViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public NoticeItemViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public NoticeItemViewModel setLayoutRes(@LayoutRes int layoutRes) {
        // Layout resources do not apply to a view built in code, so this always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Null or 0 makes afterPropsSet() remove the row's background.
     */
    @Override
    public NoticeItemViewModel setBackgroundColorRes(@Nullable Integer colorRes) {
        onMutation();
        this.backgroundColorRes = colorRes;
        return this;
    }

    public Integer getBackgroundColorRes() {
        return backgroundColorRes;
    }

    /**
     * Replaces any wrapper stored by onModelBound.
     */
    @Override
    public NoticeItemViewModel setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        onMutation();
        this.onClickListener = onClickListener;
        return this;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * Wraps the model click listener in a WrappedEpoxyModelClickListener, which is stored as the
     * row's View.OnClickListener. A null listener clears it. Either way, any listener from
     * setOnClickListener is replaced.
     */
    @Override
    public NoticeItemViewModel onModelBound(@Nullable OnModelClickListener<NoticeItemViewModel, NoticeItemView> listener) {
        onMutation();
        this.onClickListener = listener == null ? null : new WrappedEpoxyModelClickListener<>(listener);
        return this;
    }

    @Override
    public NoticeItemViewModel setNotice(@NotNull NewsNotice newsNotice) {
        // Null is rejected here, even though the field starts as null and reset() returns it to
        // null.
        if (newsNotice == null) {
            throw new IllegalArgumentException("notice cannot be null");
        }
        onMutation();
        this.notice = newsNotice;
        return this;
    }

    public NewsNotice getNotice() {
        return notice;
    }

    @Override
    public NoticeItemViewModel reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        iconRes = null;
        title = null;
        titleRes = null;
        subtitleRes = null;
        backgroundColorRes = null;
        onClickListener = null;
        notice = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Beyond the class check, super.equals must also hold before this model's own fields are
        // compared.
        if (!(o instanceof NoticeItemViewModel) || !super.equals(o)) {
            return false;
        }
        NoticeItemViewModel that = (NoticeItemViewModel) o;
        // Listeners are compared only by whether they are set, in line with their 1/0 terms in
        // hashCode.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((iconRes != null ? !iconRes.equals(that.iconRes) : that.iconRes != null)) {
            return false;
        }
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            return false;
        }
        if ((titleRes != null ? !titleRes.equals(that.titleRes) : that.titleRes != null)) {
            return false;
        }
        if ((subtitleRes != null ? !subtitleRes.equals(that.subtitleRes) : that.subtitleRes != null)) {
            return false;
        }
        if ((backgroundColorRes != null ? !backgroundColorRes.equals(that.backgroundColorRes) : that.backgroundColorRes != null)) {
            return false;
        }
        if ((onClickListener == null) != (that.onClickListener == null)) {
            return false;
        }
        // Equality of the notice rests on NewsNotice.equals.
        if ((notice != null ? !notice.equals(that.notice) : that.notice != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (iconRes != null ? iconRes.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (titleRes != null ? titleRes.hashCode() : 0);
        result = 31 * result + (subtitleRes != null ? subtitleRes.hashCode() : 0);
        result = 31 * result + (backgroundColorRes != null ? backgroundColorRes.hashCode() : 0);
        result = 31 * result + (onClickListener != null ? 1 : 0);
        result = 31 * result + (notice != null ? notice.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NoticeItemViewModel{" + "iconRes=" + iconRes + ", " + "title=" + title + ", " + "titleRes=" + titleRes + ", " + "subtitleRes=" + subtitleRes + ", " + "backgroundColorRes=" + backgroundColorRes + ", " + "onClickListener=" + onClickListener + ", " + "notice=" + notice + "}" + super.toString();
    }
}
