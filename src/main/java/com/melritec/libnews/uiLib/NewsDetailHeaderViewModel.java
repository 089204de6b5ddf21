/*
 * Epoxy model that shows a NewsDetailHeaderView built in code rather than from a layout. It
 * carries one title attribute and optional bind, unbind and visibility listeners. Setters call
 * onMutation and then store the value; the title is kept in a StringAttributeData. The id
 * overloads route through withId, so chained calls keep this concrete type. bind pushes the
 * resolved title, and handlePostBind then fires the bind listener. equals and hashCode compare the
 * title but only check whether each listener is set, and this decides when Epoxy's diff rebinds.
 */
package com.melritec.libnews.uiLib;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class NewsDetailHeaderViewModel extends EpoxyModel<NewsDetailHeaderView> implements com.airbnb.epoxy.GeneratedModel<NewsDetailHeaderView>, NewsDetailHeaderModelBuilder {
    private OnModelBoundListener<NewsDetailHeaderViewModel, NewsDetailHeaderView> onBindListener;
    private OnModelUnboundListener<NewsDetailHeaderViewModel, NewsDetailHeaderView> onUnbindListener;
    private OnModelVisibilityStateChangedListener<NewsDetailHeaderViewModel, NewsDetailHeaderView> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<NewsDetailHeaderViewModel, NewsDetailHeaderView> onVisibilityChangedListener;
    /**
     * Holds the title as plain text, a string resource, or a plurals resource with format
     * arguments, and resolves it against a Context only when it is read. It starts empty, and
     * reset replaces it with a new empty instance instead of setting it to null.
     */
    private com.airbnb.epoxy.StringAttributeData title_StringAttributeData = new com.airbnb.epoxy.StringAttributeData((CharSequence)null);

    /**
     * Always throws, because the view comes from buildView and there is no layout resource to
     * report.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Called once binding is done, so the listener sees the view with its title already set; the
     * model, the view and the adapter position are passed on.
     */
    @Override
    public void handlePostBind(NewsDetailHeaderView object, int position) {
        OnModelBoundListener<NewsDetailHeaderViewModel, NewsDetailHeaderView> listener = this.onBindListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }

    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, NewsDetailHeaderView object, int position) {
    }

    @Override
    public void bind(NewsDetailHeaderView object) {
        super.bind(object);
        // Resolves the title with the view's own Context, so string and plurals resources follow
        // that view's configuration.
        object.setTitle(this.title_StringAttributeData.toString(object.getContext()));
    }

    /**
     * Diff bind. A previous model of another type gives no baseline, so everything is bound.
     * Otherwise the title is pushed only when it differs; for example, a model rebuilt with the
     * same text skips setTitle.
     */
    @Override
    public void bind(NewsDetailHeaderView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof NewsDetailHeaderViewModel)) {
            this.bind(object);
        } else {
            NewsDetailHeaderViewModel that = (NewsDetailHeaderViewModel)previousModel;
            super.bind(object);
            if (this.title_StringAttributeData != null) {
                if (!this.title_StringAttributeData.equals(that.title_StringAttributeData)) {
                    object.setTitle(this.title_StringAttributeData.toString(object.getContext()));
                }
            } else if (that.title_StringAttributeData != null) {
                object.setTitle(this.title_StringAttributeData.toString(object.getContext()));
            }

        }
    }

    @Override
    public NewsDetailHeaderView buildView(ViewGroup parent) {
        NewsDetailHeaderView view = new NewsDetailHeaderView(parent.getContext());
        // The view fills the parent's width and wraps its content height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public NewsDetailHeaderViewModel hide() {
        super.hide();
        return this;
    }

    /**
     * Each withId calls the base id method and returns this model's own type, so configuration
     * chains stay typed. The id overloads further down delegate back to these methods.
     */
    @Override
    public NewsDetailHeaderViewModel withId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public NewsDetailHeaderViewModel withId(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public NewsDetailHeaderViewModel withId(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public NewsDetailHeaderViewModel withId(@Nullable CharSequence key, long value) {
        super.id(key, value);
        return this;
    }

    @Override
    public NewsDetailHeaderViewModel withId(@Nullable CharSequence key1, @Nullable CharSequence... keys2) {
        super.id(key1, keys2);
        return this;
    }

    @Override
    public NewsDetailHeaderViewModel withId(@Nullable Number... keys) {
        super.id(keys);
        return this;
    }

    /**
     * Always throws for the same reason as getDefaultLayout: the view is built in code, so a
     * layout id cannot be applied.
     */
    @Override
    public NewsDetailHeaderViewModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public NewsDetailHeaderViewModel setOnBindListener(OnModelBoundListener<NewsDetailHeaderViewModel, NewsDetailHeaderView> listener) {
        // onMutation runs before the field is written, so Epoxy's validation can refuse a change
        // to a model that has already been added to a controller.
        this.onMutation();
        this.onBindListener = listener;
        return this;
    }

    @Override
    public NewsDetailHeaderViewModel setOnUnbindListener(OnModelUnboundListener<NewsDetailHeaderViewModel, NewsDetailHeaderView> listener) {
        this.onMutation();
        this.onUnbindListener = listener;
        return this;
    }

    @Override
    public NewsDetailHeaderViewModel setOnVisibilityChangedListener(OnModelVisibilityChangedListener<NewsDetailHeaderViewModel, NewsDetailHeaderView> listener) {
        this.onMutation();
        this.onVisibilityChangedListener = listener;
        return this;
    }

    /**
     * Passes the visible fraction and pixel size to the listener, if one is set, before the base
     * class handles the event.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, NewsDetailHeaderView view) {
        OnModelVisibilityChangedListener<NewsDetailHeaderViewModel, NewsDetailHeaderView> listener = this.onVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public NewsDetailHeaderViewModel setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<NewsDetailHeaderViewModel, NewsDetailHeaderView> listener) {
        this.onMutation();
        this.onVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int state, NewsDetailHeaderView view) {
        OnModelVisibilityStateChangedListener<NewsDetailHeaderViewModel, NewsDetailHeaderView> listener = this.onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, state);
        }

        // The external listener runs first, then the view's own handler, then the base class; the
        // view gets the state even when no listener is set.
        view.onVisibilityStateChanged(state);
        super.onVisibilityStateChanged(state, view);
    }

    /**
     * Returns the model to its constructed state: listeners cleared, a fresh empty title, then the
     * base fields reset.
     */
    @Override
    public NewsDetailHeaderViewModel reset() {
        this.onBindListener = null;
        this.onUnbindListener = null;
        this.onVisibilityStateChangedListener = null;
        this.onVisibilityChangedListener = null;
        this.title_StringAttributeData = new com.airbnb.epoxy.StringAttributeData((CharSequence)null);
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof NewsDetailHeaderViewModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            NewsDetailHeaderViewModel that = (NewsDetailHeaderViewModel)o;
            // Listeners are compared only by whether they are set. Replacing one listener with
            // another keeps the models equal, so Epoxy's diff does not rebind for that change
            // alone.
            if ((this.onBindListener == null) != (that.onBindListener == null)) {
                return false;
            } else if ((this.onUnbindListener == null) != (that.onUnbindListener == null)) {
                return false;
            } else if ((this.onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
                return false;
            } else if ((this.onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
                return false;
            } else {
                if (this.title_StringAttributeData != null) {
                    if (!this.title_StringAttributeData.equals(that.title_StringAttributeData)) {
                        return false;
                    }
                } else if (that.title_StringAttributeData != null) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Mirrors equals, so each listener adds only 1 or 0. With base hash h, no listeners and
        // title hash t, the result is h*31^5 + t, that is h*28629151 + t, wrapping on int
        // overflow.
        int result = super.hashCode();
        result = 31 * result + (this.onBindListener != null ? 1 : 0);
        result = 31 * result + (this.onUnbindListener != null ? 1 : 0);
        result = 31 * result + (this.onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (this.title_StringAttributeData != null ? this.title_StringAttributeData.hashCode() : 0);
        return result;
    }

    /**
     * There is no layout id, so 0 is returned and Epoxy assigns a view type based on the model
     * class.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Always takes the full grid width; for example, with 3 columns it returns 3.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Resolves the stored title against the given Context and may return null when no title has
     * been set.
     */
    @Nullable
    public CharSequence getTitle(Context context) {
        return this.title_StringAttributeData.toString(context);
    }

    /**
     * Builder entry point that forwards to spanSizeOverride, which stores the callback in the base
     * model and returns this model.
     */
    @Override
    public NewsDetailHeaderModelBuilder withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        return this.spanSizeOverride(callback);
    }

    @Override
    public NewsDetailHeaderViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public NewsDetailHeaderViewModel show() {
        super.show();
        return this;
    }

    @Override
    public NewsDetailHeaderViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * Stores only the resource id; the text is resolved when the view is bound or getTitle is
     * called.
     */
    @Override
    public NewsDetailHeaderViewModel setTitle(@StringRes int stringRes) {
        this.onMutation();
        this.title_StringAttributeData.setValue(stringRes);
        return this;
    }

    @Override
    public NewsDetailHeaderViewModel setTitle(@StringRes int stringRes, @Nullable Object... formatArgs) {
        this.onMutation();
        this.title_StringAttributeData.setValue(stringRes, formatArgs);
        return this;
    }

    @Override
    public NewsDetailHeaderViewModel setTitle(@Nullable CharSequence title) {
        this.onMutation();
        this.title_StringAttributeData.setValue(title);
        return this;
    }

    /**
     * Stores a plurals resource together with its count, so the quantity form is chosen against
     * the Context at resolve time.
     */
    @Override
    public NewsDetailHeaderViewModel setTitleQuantityRes(@PluralsRes int pluralRes, int count, @Nullable Object... formatArgs) {
        this.onMutation();
        this.title_StringAttributeData.setValue(pluralRes, count, formatArgs);
        return this;
    }

    /**
     * The base-class id overloads delegate to withId, so both names run the same code and return
     * this model.
     */
    @Override
    public EpoxyModel id(long id) {
        return this.withId(id);
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        return this.withId(id1, id2);
    }

    @Override
    public EpoxyModel id(@Nullable CharSequence key) {
        return this.withId(key);
    }

    @Override
    public EpoxyModel id(@Nullable CharSequence key, long value) {
        return this.withId(key, value);
    }

    @Override
    public EpoxyModel id(@Nullable CharSequence key1, @Nullable CharSequence[] keys2) {
        return this.withId(key1, keys2);
    }

    @Override
    public EpoxyModel id(@Nullable Number[] keys) {
        return this.withId(keys);
    }

    /**
     * Fields start from their declarations: no listeners and an empty title.
     */
    public NewsDetailHeaderViewModel() {
    }

    @Override
    public String toString() {
        return "NewsDetailHeaderViewModel_{title_StringAttributeData=" + this.title_StringAttributeData + "}" + super.toString();
    }

    /**
     * The base unbind runs first; then the unbind listener, if set, receives the model and the
     * view.
     */
    @Override
    public void unbind(NewsDetailHeaderView object) {
        super.unbind(object);
        OnModelUnboundListener<NewsDetailHeaderViewModel, NewsDetailHeaderView> listener = this.onUnbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }

    }
}
