/*
 * Describes the header row of a featured-topic list: a title, a "show more" flag and a URL for the
 * header's arrow, bound into a TopicFeaturedHeaderView inflated from view_topic_featured_header.
 * Chained setters record these values and four lifecycle listeners, each after calling
 * onMutation(). The title is kept in a StringAttributeData, so it can be plain text, a string
 * resource, a format resource with arguments or a plural resource. It is turned into text with the
 * view's Context only at bind time. Binding pushes all three values, or only the changed ones when
 * the previous model is of the same type, and the listeners are invoked from the matching
 * post-bind, visibility and unbind hooks.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.melritec.libcomment.R;

import org.jetbrains.annotations.Nullable;

/**
 * 话题精选头部的Model
 */
public class TopicFeaturedHeaderViewModel extends EpoxyModel<TopicFeaturedHeaderView> implements GeneratedModel<TopicFeaturedHeaderView>, TopicFeaturedHeaderViewModelBuilder {
    /**
     * Only whether each listener is null counts in equals and hashCode.
     */
    private OnModelBoundListener<TopicFeaturedHeaderViewModel, TopicFeaturedHeaderView> onBindListener;
    private OnModelUnboundListener<TopicFeaturedHeaderViewModel, TopicFeaturedHeaderView> onDetachedListener;
    private OnModelVisibilityStateChangedListener<TopicFeaturedHeaderViewModel, TopicFeaturedHeaderView> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<TopicFeaturedHeaderViewModel, TopicFeaturedHeaderView> onVisibilityChangedListener;
    /**
     * These defaults must match the values reset() restores. showMore starts true, and the URL and
     * title start empty.
     */
    private boolean showMore_Boolean = true;
    @Nullable
    private String arrowRouterUrl_String = null;
    /**
     * Every assignment gives this field a new non-null object, so the null checks on it in
     * hashCode and equals always take the non-null branch.
     */
    private StringAttributeData headerTitle_StringAttributeData = new StringAttributeData((CharSequence) null);

    @Override
    public int hashCode() {
        // Listeners add 1 or 0, showMore adds 1 when true, and the URL and title add their own
        // hash codes; each step multiplies the result so far by 31.
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onDetachedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (showMore_Boolean ? 1 : 0);
        result = 31 * result + (arrowRouterUrl_String != null ? arrowRouterUrl_String.hashCode() : 0);
        result = 31 * result + (headerTitle_StringAttributeData != null ? headerTitle_StringAttributeData.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TopicFeaturedHeaderViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TopicFeaturedHeaderViewModel that = (TopicFeaturedHeaderViewModel) o;
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onDetachedListener == null) != (that.onDetachedListener == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        // Unlike the listeners, showMore, the URL and the title are compared by value, so a
        // changed title text makes the models unequal.
        if (showMore_Boolean != that.showMore_Boolean) {
            return false;
        }
        if (arrowRouterUrl_String != null ? !arrowRouterUrl_String.equals(that.arrowRouterUrl_String) : that.arrowRouterUrl_String != null) {
            return false;
        }
        if (headerTitle_StringAttributeData != null ? !headerTitle_StringAttributeData.equals(that.headerTitle_StringAttributeData) : that.headerTitle_StringAttributeData != null) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the three display values and leaves out the listeners.
        return "TopicFeaturedHeaderViewModel_{showMore_Boolean=" + showMore_Boolean + ", arrowRouterUrl_String=" + arrowRouterUrl_String
                + ", headerTitle_StringAttributeData=" + headerTitle_StringAttributeData + "}" + super.toString();
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The header is inflated from this layout unless layout(int) sets another one.
        return R.layout.view_topic_featured_header;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always spans the full row, for example 4 of 4 spans in a 4-column grid.
        return totalSpanCount;
    }

    @Override
    public void bind(TopicFeaturedHeaderView object) {
        super.bind(object);
        object.setShowMore(showMore_Boolean);
        object.setArrowRouterUrl(arrowRouterUrl_String);
        // A title given as a resource id is turned into text here, with the bound view's Context,
        // each time a full bind runs.
        object.setHeaderTitle(headerTitle_StringAttributeData.toString(object.getContext()));
    }

    @Override
    public void bind(TopicFeaturedHeaderView object, EpoxyModel previousModel) {
        // A previous model of another type, or null, falls back to a full bind.
        if (!(previousModel instanceof TopicFeaturedHeaderViewModel)) {
            bind(object);
            return;
        }
        TopicFeaturedHeaderViewModel that = (TopicFeaturedHeaderViewModel) previousModel;
        super.bind(object);
        // Each value is pushed only when it differs from the previous model. Example: showMore
        // true before and false now calls setShowMore(false), while an unchanged URL is skipped.
        if (showMore_Boolean != that.showMore_Boolean) {
            object.setShowMore(showMore_Boolean);
        }
        if (arrowRouterUrl_String != null ? !arrowRouterUrl_String.equals(that.arrowRouterUrl_String) : that.arrowRouterUrl_String != null) {
            object.setArrowRouterUrl(arrowRouterUrl_String);
        }
        if (headerTitle_StringAttributeData != null ? !headerTitle_StringAttributeData.equals(that.headerTitle_StringAttributeData) : that.headerTitle_StringAttributeData != null) {
            // Titles are compared as stored data, so the same text held as a resource id and as a
            // literal string still count as different and are re-sent.
            object.setHeaderTitle(headerTitle_StringAttributeData.toString(object.getContext()));
        }
    }

    @Override
    public TopicFeaturedHeaderViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TopicFeaturedHeaderViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public TopicFeaturedHeaderViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TopicFeaturedHeaderViewModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public TopicFeaturedHeaderViewModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public TopicFeaturedHeaderViewModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public TopicFeaturedHeaderViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public TopicFeaturedHeaderViewModel layout(@LayoutRes int layoutRes) {
        // Unlike the programmatic-view models, this one accepts a different layout resource.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public TopicFeaturedHeaderViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public TopicFeaturedHeaderViewModel show() {
        super.show();
        return this;
    }

    @Override
    public TopicFeaturedHeaderViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public TopicFeaturedHeaderViewModel onBind(OnModelBoundListener<TopicFeaturedHeaderViewModel, TopicFeaturedHeaderView> listener) {
        // Every setter calls onMutation() before writing the new value.
        onMutation();
        this.onBindListener = listener;
        return this;
    }

    @Override
    public TopicFeaturedHeaderViewModel onUnbind(OnModelUnboundListener<TopicFeaturedHeaderViewModel, TopicFeaturedHeaderView> listener) {
        onMutation();
        this.onDetachedListener = listener;
        return this;
    }

    @Override
    public TopicFeaturedHeaderViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicFeaturedHeaderViewModel, TopicFeaturedHeaderView> listener) {
        onMutation();
        this.onVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public TopicFeaturedHeaderViewModel onVisibilityChanged(OnModelVisibilityChangedListener<TopicFeaturedHeaderViewModel, TopicFeaturedHeaderView> listener) {
        onMutation();
        this.onVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public TopicFeaturedHeaderViewModel reset() {
        // Restores the same defaults as the field initialisers, including a new empty
        // StringAttributeData, so a reset model shares no title object with its earlier state.
        this.onBindListener = null;
        this.onDetachedListener = null;
        this.onVisibilityStateChangedListener = null;
        this.onVisibilityChangedListener = null;
        showMore_Boolean = true;
        arrowRouterUrl_String = null;
        headerTitle_StringAttributeData = new StringAttributeData((CharSequence) null);
        super.reset();
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TopicFeaturedHeaderView view) {
        // The listener is copied to a local, called if set, and then the base class handles the
        // event.
        OnModelVisibilityChangedListener<TopicFeaturedHeaderViewModel, TopicFeaturedHeaderView> listener = this.onVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicFeaturedHeaderView view) {
        OnModelVisibilityStateChangedListener<TopicFeaturedHeaderViewModel, TopicFeaturedHeaderView> listener = this.onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void unbind(TopicFeaturedHeaderView view) {
        super.unbind(view);
        // Nothing is cleared on the view here; only the detach listener is notified.
        OnModelUnboundListener<TopicFeaturedHeaderViewModel, TopicFeaturedHeaderView> listener = this.onDetachedListener;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, TopicFeaturedHeaderView object, int position) {

    }

    @Override
    public void handlePostBind(TopicFeaturedHeaderView object, int position) {
        // Only the bound listener runs after binding; this view has no afterPropsSet step.
        OnModelBoundListener<TopicFeaturedHeaderViewModel, TopicFeaturedHeaderView> listener = this.onBindListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
    }

    /**
     * 标题
     *
     * @param headerTitleRes
     */
    @Override
    public TopicFeaturedHeaderViewModel headerTitleRes(@StringRes int headerTitleRes) {
        // The four title setters write into the same StringAttributeData object through setValue
        // instead of replacing the field.
        onMutation();
        this.headerTitle_StringAttributeData.setValue(headerTitleRes);
        return this;
    }

    @Override
    public TopicFeaturedHeaderViewModel headerTitleFormat(@StringRes int headerTitleFormatRes, Object... formatArgs) {
        onMutation();
        // The format arguments are stored with the resource id and applied only when the title is
        // resolved with a Context.
        this.headerTitle_StringAttributeData.setValue(headerTitleFormatRes, formatArgs);
        return this;
    }

    @Override
    public TopicFeaturedHeaderViewModel headerTitle(@Nullable CharSequence headerTitle) {
        onMutation();
        this.headerTitle_StringAttributeData.setValue(headerTitle);
        return this;
    }

    @Override
    public TopicFeaturedHeaderViewModel headerTitlePlural(@PluralsRes int headerTitlePluralRes, int count, Object... formatArgs) {
        onMutation();
        // count picks the plural form, and formatArgs fill in the chosen string when it is
        // resolved.
        this.headerTitle_StringAttributeData.setValue(headerTitlePluralRes, count, formatArgs);
        return this;
    }

    public boolean getShowMore() {
        return showMore_Boolean;
    }

    /**
     * 显示更多
     *
     * @param showMore true 显示更多
     * @return
     */
    @Override
    public TopicFeaturedHeaderViewModel setShowMore(boolean showMore) {
        onMutation();
        // Reaches the view on the next bind; reset puts it back to true.
        this.showMore_Boolean = showMore;
        return this;
    }

    @Nullable
    public String getArrowRouterUrl() {
        return arrowRouterUrl_String;
    }

    /**
     * 箭头的跳转地址
     *
     * @param arrowRouterUrl 跳转地址
     * @return
     */
    @Override
    public TopicFeaturedHeaderViewModel arrowRouterUrl(@Nullable String arrowRouterUrl) {
        onMutation();
        // null is allowed here and is passed on to setArrowRouterUrl unchanged.
        this.arrowRouterUrl_String = arrowRouterUrl;
        return this;
    }

    @Nullable
    public CharSequence getHeaderTitle(Context context) {
        // Resolves the stored title with the given Context, so resource-based titles need a
        // Context even when read outside binding.
        return headerTitle_StringAttributeData.toString(context);
    }

}
