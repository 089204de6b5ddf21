/*
 * Keeps the data for one post row and copies it onto a DolphinPostItemView when Epoxy binds: an
 * Article, two flags, a position, a slug and two view listeners. Every setter calls onMutation()
 * first, then stores the value and returns this for chaining. The two-argument bind() compares
 * against the previous model and calls only the view setters whose values changed. equals() and
 * hashCode() feed Epoxy's diffing over the same fields. Listener fields count only by being null
 * or not, so swapping one non-null listener for another leaves two models equal. handlePostBind()
 * runs the bound listener and then the view's afterBind().
 */
package com.melritec.libcomment.ui.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.android.mdcomment.export.inter.VisibilityListener;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model for DolphinPostItemView, which buildView() builds in code rather than from a layout. For
 * this reason getDefaultLayout() and layout() throw. showImage and updateReadStatus default to true, and the other
 * properties default to null.
 */
public class DolphinPostItemViewModel extends EpoxyModel<DolphinPostItemView> implements GeneratedModel<DolphinPostItemView>, DolphinPostItemViewModelBuilder {

    /**
     * The four Epoxy listener fields are set only through onBind(), onUnbind(),
     * onVisibilityStateChanged() and onVisibilityChanged(), and reset() clears them. They are
     * called with the view but never set on it.
     */
    private OnModelBoundListener<DolphinPostItemViewModel, DolphinPostItemView> boundListener;
    private OnModelUnboundListener<DolphinPostItemViewModel, DolphinPostItemView> detachedListener;
    private OnModelVisibilityStateChangedListener<DolphinPostItemViewModel, DolphinPostItemView> visibilityStateListener;
    private OnModelVisibilityChangedListener<DolphinPostItemViewModel, DolphinPostItemView> visibilityListener;
    @Nullable
    private Article article = null;
    private boolean showImage = true;
    private boolean updateReadStatus = true;
    @Nullable
    private Integer position = null;
    @Nullable
    private String slug = null;
    @Nullable
    private VisibilityListener visibleListener = null;
    /**
     * Written both by setItemClickListener() and, as a wrapper, by setItemClickCallback(), so
     * whichever of the two runs last decides the value.
     */
    @Nullable
    private View.OnClickListener itemClickListener = null;


    @Nullable
    public VisibilityListener getVisibleListener() {
        return this.visibleListener;
    }

    @Override
    public DolphinPostItemViewModel setVisibleListener(@Nullable VisibilityListener visibleListener) {
        // onMutation() runs before the write so Epoxy can detect a change made after the model was
        // added to a controller.
        this.onMutation();
        this.visibleListener = visibleListener;
        return this;
    }

    @Nullable
    public Article getArticle() {
        return this.article;
    }

    @Override
    public DolphinPostItemViewModel setArticle(@Nullable Article article) {
        this.onMutation();
        this.article = article;
        return this;
    }

    @Override
    public void bind(DolphinPostItemView object) {
        // super.bind() runs first, then the view setters run in a fixed order from article to
        // visible listener. Every value is passed through as it is, null included.
        super.bind(object);
        object.setArticle(this.article);
        object.setItemClickListener(this.itemClickListener);
        object.setShowImage(this.showImage);
        object.setUpdateReadStatus(this.updateReadStatus);
        object.setSlug(this.slug);
        object.setPosition(this.position);
        object.setVisibleListener(this.visibleListener);

    }

    @Override
    public void bind(DolphinPostItemView object, EpoxyModel previousModel) {
        // Any other kind of previous model, including null, since instanceof is false for null,
        // falls back to a full bind().
        if (!(previousModel instanceof DolphinPostItemViewModel)) {
            this.bind(object);
        } else {
            DolphinPostItemViewModel that = (DolphinPostItemViewModel) previousModel;
            super.bind(object);
            // Null-safe change check: a non-null article is compared with equals(), and a null
            // article is pushed only if the previous one was non-null. Example: old null and new
            // null makes no call; old A and new null calls setArticle(null).
            if (this.article != null) {
                if (!this.article.equals(that.article)) {
                    object.setArticle(this.article);
                }
            } else if (that.article != null) {
                object.setArticle(this.article);
            }

            // Only a change between null and non-null reaches the view. Two different non-null
            // listeners count as the same, which matches equals().
            if (this.itemClickListener == null != (that.itemClickListener == null)) {
                object.setItemClickListener(this.itemClickListener);
            }

            if (this.showImage != that.showImage) {
                object.setShowImage(this.showImage);
            }

            if (this.updateReadStatus != that.updateReadStatus) {
                object.setUpdateReadStatus(this.updateReadStatus);
            }

            if (this.slug != null) {
                if (!this.slug.equals(that.slug)) {
                    object.setSlug(this.slug);
                }
            } else if (that.slug != null) {
                object.setSlug(this.slug);
            }

            // Integer.equals compares values, so an old 128 and a new 128 boxed separately count
            // as unchanged and setPosition() is skipped.
            if (this.position != null) {
                if (!this.position.equals(that.position)) {
                    object.setPosition(this.position);
                }
            } else if (that.position != null) {
                object.setPosition(this.position);
            }

            if (this.visibleListener == null != (that.visibleListener == null)) {
                object.setVisibleListener(this.visibleListener);
            }

        }
    }

    @Override
    public DolphinPostItemView buildView(ViewGroup parent) {
        // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the parent's
        // width and takes the height of its content.
        DolphinPostItemView view = new DolphinPostItemView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /**
     * The bound listener runs before afterBind(), so afterBind() sees the values from bind() and
     * any changes the listener made.
     */
    @Override
    public void handlePostBind(DolphinPostItemView object, int position) {
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, object, position);
        }

        object.afterBind();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DolphinPostItemView v, int position) {
    }

    @Override
    public DolphinPostItemViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public DolphinPostItemViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DolphinPostItemViewModel id(long key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public DolphinPostItemViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public DolphinPostItemViewModel id(@androidx.annotation.Nullable CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public DolphinPostItemViewModel id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence ... otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    @Override
    public DolphinPostItemViewModel id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Nullable
    public View.OnClickListener getItemClickListener() {
        return this.itemClickListener;
    }

    @Override
    public DolphinPostItemViewModel setItemClickListener(@Nullable View.OnClickListener itemClickListener) {
        this.onMutation();
        this.itemClickListener = itemClickListener;
        return this;
    }

    /**
     * Listener fields count only by null-ness, as in bind(). Article, position and slug use
     * null-safe equals(), and the two flags are compared directly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof DolphinPostItemViewModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            DolphinPostItemViewModel that = (DolphinPostItemViewModel) o;
            if (this.boundListener == null != (that.boundListener == null)) {
                return false;
            } else if (this.detachedListener == null != (that.detachedListener == null)) {
                return false;
            } else if (this.visibilityStateListener == null != (that.visibilityStateListener == null)) {
                return false;
            } else if (this.visibilityListener == null != (that.visibilityListener == null)) {
                return false;
            } else {
                // The labeled block breaks out when both articles are null or equal; otherwise it
                // falls through to return false.
                articleEqual:
                {
                    if (this.article != null) {
                        if (this.article.equals(that.article)) {
                            break articleEqual;
                        }
                    } else if (that.article == null) {
                        break articleEqual;
                    }

                    return false;
                }

                if (this.showImage != that.showImage) {
                    return false;
                } else if (this.updateReadStatus != that.updateReadStatus) {
                    return false;
                } else {
                    positionEqual:
                    {
                        if (this.position != null) {
                            if (this.position.equals(that.position)) {
                                break positionEqual;
                            }
                        } else if (that.position == null) {
                            break positionEqual;
                        }

                        return false;
                    }

                    if (this.slug != null) {
                        if (!this.slug.equals(that.slug)) {
                            return false;
                        }
                    } else if (that.slug != null) {
                        return false;
                    }

                    if (this.visibleListener == null != (that.visibleListener == null)) {
                        return false;
                    } else {
                        // True exactly when both click listeners are null or both are non-null.
                        return this.itemClickListener == null == (that.itemClickListener == null);
                    }
                }
            }
        }
    }

    /**
     * The callback is wrapped in Epoxy's WrappedEpoxyModelClickListener so it can be stored as the
     * View.OnClickListener. A null callback clears the field instead.
     */
    @Override
    public DolphinPostItemViewModel setItemClickCallback(@Nullable OnModelClickListener<DolphinPostItemViewModel, DolphinPostItemView> clickCallback) {
        this.onMutation();
        if (clickCallback == null) {
            this.itemClickListener = null;
        } else {
            this.itemClickListener = new WrappedEpoxyModelClickListener<>(clickCallback);
        }

        return this;
    }

    /**
     * Layouts cannot be set, because the view is created in buildView().
     */
    @Override
    public DolphinPostItemViewModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Mirrors equals(): each field is folded into a 31-based running hash, with listeners adding 1
     * or 0. Example: with super.hashCode() = h and only boundListener set, the first step gives
     * 31h + 1, and the int arithmetic may overflow.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.boundListener != null ? 1 : 0);
        result = 31 * result + (this.detachedListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityListener != null ? 1 : 0);
        result = 31 * result + (this.article != null ? this.article.hashCode() : 0);
        result = 31 * result + (this.showImage ? 1 : 0);
        result = 31 * result + (this.updateReadStatus ? 1 : 0);
        result = 31 * result + (this.position != null ? this.position.hashCode() : 0);
        result = 31 * result + (this.slug != null ? this.slug.hashCode() : 0);
        result = 31 * result + (this.visibleListener != null ? 1 : 0);
        result = 31 * result + (this.itemClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public DolphinPostItemViewModel onBind(OnModelBoundListener<DolphinPostItemViewModel, DolphinPostItemView> listener) {
        this.onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public DolphinPostItemViewModel onUnbind(OnModelUnboundListener<DolphinPostItemViewModel, DolphinPostItemView> listener) {
        this.onMutation();
        this.detachedListener = listener;
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public DolphinPostItemViewModel onVisibilityChanged(OnModelVisibilityChangedListener<DolphinPostItemViewModel, DolphinPostItemView> listener) {
        this.onMutation();
        this.visibilityListener = listener;
        return this;
    }

    /**
     * The model's own listener is called before super, and both receive the same numbers.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DolphinPostItemView view) {
        if (this.visibilityListener != null) {
            this.visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public DolphinPostItemViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<DolphinPostItemViewModel, DolphinPostItemView> listener) {
        this.onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    /**
     * Returning spanCount gives the row the whole width of a grid; with spanCount 3 the model
     * takes all 3 spans.
     */
    @Override
    public int getSpanSize(int spanCount, int position, int index) {
        return spanCount;
    }

    /**
     * The order is the registered listener, then the view's updateVisibilityState() with the same
     * state, then super.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, DolphinPostItemView view) {
        if (this.visibilityStateListener != null) {
            this.visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }

        view.updateVisibilityState(visibilityState);
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Returns 0 so that the inherited view type, which reads the layout, is not used;
     * getDefaultLayout() throws here.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public DolphinPostItemViewModel setPosition(@Nullable Integer position) {
        this.onMutation();
        this.position = position;
        return this;
    }

    @Nullable
    public Integer getPosition() {
        return this.position;
    }

    /**
     * Restores each field to its initial value, with the two flags set to true and the rest to
     * null, before super resets its own state.
     */
    @Override
    public DolphinPostItemViewModel reset() {
        this.boundListener = null;
        this.detachedListener = null;
        this.visibilityStateListener = null;
        this.visibilityListener = null;
        this.article = null;
        this.showImage = true;
        this.updateReadStatus = true;
        this.position = null;
        this.slug = null;
        this.visibleListener = null;
        this.itemClickListener = null;
        super.reset();
        return this;
    }

    @Override
    public DolphinPostItemViewModel show() {
        super.show();
        return this;
    }

    @Override
    public DolphinPostItemViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public DolphinPostItemViewModel setShowImage(boolean showImage) {
        this.onMutation();
        this.showImage = showImage;
        return this;
    }

    public boolean isShowImage() {
        return this.showImage;
    }

    @Override
    public String toString() {
        // Prints the data fields under type-tagged keys, then appends super.toString(); the four
        // Epoxy listener fields are left out.
        return "DolphinPostItemViewModel_{article_Article=" + this.article + ", showImage_Boolean=" + this.showImage + ", updateReadStatus_Boolean=" + this.updateReadStatus + ", position_Integer=" + this.position + ", slug_String=" + this.slug + ", visibleListener_IVisibleListener=" + this.visibleListener + ", itemClickListener_OnClickListener=" + this.itemClickListener + "}" + super.toString();
    }

    @Override
    public DolphinPostItemViewModel setSlug(@Nullable String slug) {
        this.onMutation();
        this.slug = slug;
        return this;
    }

    @Nullable
    public String getSlug() {
        return this.slug;
    }

    @Override
    public DolphinPostItemViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * After the unbound listener runs, only the visible and click listeners are cleared on the
     * view. The article, slug, position and flags stay on it until the next bind.
     */
    @Override
    public void unbind(DolphinPostItemView object) {
        super.unbind(object);
        if (this.detachedListener != null) {
            this.detachedListener.onModelUnbound(this, object);
        }

        object.setVisibleListener(null);
        object.setItemClickListener(null);
    }

    @Override
    public DolphinPostItemViewModel setUpdateReadStatus(boolean updateReadStatus) {
        this.onMutation();
        this.updateReadStatus = updateReadStatus;
        return this;
    }

    public boolean isUpdateReadStatus() {
        return this.updateReadStatus;
    }
}
