/*
 * Epoxy makes the view through buildView, pushes the container during bind, and then
 * handlePostBind renders it through afterPropsSet after any bound listener. A rebind against a
 * model of the same class sends the container only when it changed, but rendering still runs after
 * every bind. Layout resources are refused on both the read and the write path.
 */
package com.melritec.libcomment.ui.view;

import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.Container;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link PostFeatureHotThemeView}, built in code (not inflated), written for its builder
 * {@link PostFeatureHotThemeViewModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class PostFeatureHotThemeViewModel extends EpoxyModel<PostFeatureHotThemeView> implements GeneratedModel<PostFeatureHotThemeView>, PostFeatureHotThemeViewModelBuilder {
    /**
     * Each listener slot is optional. Null means no callback, and only null versus set counts in
     * equals and hashCode.
     */
    private OnModelBoundListener<PostFeatureHotThemeViewModel, PostFeatureHotThemeView> boundListener;
    private OnModelUnboundListener<PostFeatureHotThemeViewModel, PostFeatureHotThemeView> unboundListener;
    private OnModelVisibilityStateChangedListener<PostFeatureHotThemeViewModel, PostFeatureHotThemeView> visibilityStateListener;
    private OnModelVisibilityChangedListener<PostFeatureHotThemeViewModel, PostFeatureHotThemeView> visibilityListener;
    /**
     * Starts null, which the view renders as blank title and count text.
     */
    private Container withContainer = null;

    @Override
    public void bind(PostFeatureHotThemeView view) {
        super.bind(view);
        view.setContainer(withContainer);
    }

    @Override
    public void bind(PostFeatureHotThemeView view, EpoxyModel<?> previousModel) {
        // A previous model of another class gives no useful diff, so a full bind runs.
        if (!(previousModel instanceof PostFeatureHotThemeViewModel)) {
            bind(view);
            return;
        }
        PostFeatureHotThemeViewModel that = (PostFeatureHotThemeViewModel) previousModel;
        super.bind(view);
        // Null-safe change test: two nulls skip the call, and one null side counts as a change.
        if ((withContainer != null ? !withContainer.equals(that.withContainer) : that.withContainer != null)) {
            view.setContainer(withContainer);
        }
    }

    /**
     * The view is created in code with full parent width and content height, and the
     * margin-capable params let a parent apply margins.
     */
    @Override
    public PostFeatureHotThemeView buildView(ViewGroup parent) {
        PostFeatureHotThemeView view = new PostFeatureHotThemeView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // Any code path that asks for a default layout fails here, because the view never comes
        // from a resource.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Returns the fixed view type 0 instead of one derived from a layout, since
        // getDefaultLayout throws.
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, PostFeatureHotThemeView view, int position) {
    }

    @Override
    public void handlePostBind(PostFeatureHotThemeView view, int position) {
        // The bound listener runs before afterPropsSet, so it sees the text from the previous
        // render even though the new container is already set.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        // Rendering happens here rather than in bind, so the partial-bind path, which may skip
        // setContainer, still refreshes the text.
        view.afterPropsSet();
    }

    @Override
    public void unbind(PostFeatureHotThemeView view) {
        // The unbound listener is told only after the base unbind has finished.
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, PostFeatureHotThemeView view) {
        // The custom callback fires before the base class handles the same state change. The same
        // order holds for the percentage callback below.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PostFeatureHotThemeView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public PostFeatureHotThemeViewModel withContainer(@Nullable Container container) {
        // onMutation runs before the store, so Epoxy can reject changes to a model that has
        // already been added.
        onMutation();
        this.withContainer = container;
        return this;
    }

    public Container getWithContainer() {
        return withContainer;
    }

    /**
     * The id-style setters below only forward to the matching EpoxyModel.id overload and return
     * this for chaining.
     */
    @Override
    public PostFeatureHotThemeViewModel withIds(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public PostFeatureHotThemeViewModel onBind(OnModelBoundListener<PostFeatureHotThemeViewModel, PostFeatureHotThemeView> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public PostFeatureHotThemeViewModel withKey(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PostFeatureHotThemeViewModel withKeyAndSuffixes(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... suffixes) {
        super.id(key, suffixes);
        return this;
    }

    @Override
    public PostFeatureHotThemeViewModel withKeyAndIndex(@androidx.annotation.Nullable CharSequence key, long index) {
        // The index is passed as the long second argument of id(CharSequence, long).
        super.id(key, index);
        return this;
    }

    @Override
    public PostFeatureHotThemeViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PostFeatureHotThemeViewModel, PostFeatureHotThemeView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public PostFeatureHotThemeViewModel onVisibilityChanged(OnModelVisibilityChangedListener<PostFeatureHotThemeViewModel, PostFeatureHotThemeView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public PostFeatureHotThemeViewModel onUnbind(OnModelUnboundListener<PostFeatureHotThemeViewModel, PostFeatureHotThemeView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public PostFeatureHotThemeViewModel withId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PostFeatureHotThemeViewModel withIdRange(long idLeft, long idRight) {
        super.id(idLeft, idRight);
        return this;
    }

    @Override
    public PostFeatureHotThemeViewModel withSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public PostFeatureHotThemeViewModel withLayout(@LayoutRes int layoutRes) {
        // Always throws, unlike every other setter, which keeps the programmatic view from being
        // paired with a layout.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public PostFeatureHotThemeViewModel reset() {
        // All listeners and the container are cleared before the base reset, leaving the model as
        // if newly created.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        withContainer = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always returns the total span count, so in a grid this theme fills a whole row.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PostFeatureHotThemeViewModel) || !super.equals(o)) {
            return false;
        }
        PostFeatureHotThemeViewModel that = (PostFeatureHotThemeViewModel) o;
        // Two models that hold different but non-null listeners can still compare equal.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        // Containers are compared with their own equals, and two nulls count as equal.
        if ((withContainer != null ? !withContainer.equals(that.withContainer) : that.withContainer != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With a super hash of 0, only the bound listener set and no container, the steps give 1,
        // 31, 961, 29791 and finally 923521.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (withContainer != null ? withContainer.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only the container is listed, followed by the base model's own text.
        return "PostFeatureHotThemeViewModel{" + "withContainer=" + withContainer + "}" + super.toString();
    }
}
