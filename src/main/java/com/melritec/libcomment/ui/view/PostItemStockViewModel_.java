/*
 * Describes one list row for an Article and applies it to a PostItemStockView that buildView
 * creates in code. Chainable setters record the article, a nullable position, a slug, a click
 * listener and a visibility listener, and onClick can fill the click listener by wrapping a model
 * click listener. bind pushes all props, while the two-argument bind pushes only those that differ
 * from the previously bound model. handlePostBind then finishes with afterPropsSet. Visibility
 * state changes go to the registered model listener and then to the view itself, and unbind
 * detaches both listeners from the view.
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

public class PostItemStockViewModel_ extends EpoxyModel<PostItemStockView>
    implements GeneratedModel<PostItemStockView>, PostItemStockViewModelBuilder {
  /**
   * Called from handlePostBind before afterPropsSet. Only whether it is set counts in equals and
   * hashCode.
   */
  private OnModelBoundListener<PostItemStockViewModel_, PostItemStockView> boundListener;

  /**
   * Invoked in unbind after the base unbind, before the view's listeners are cleared.
   */
  private OnModelUnboundListener<PostItemStockViewModel_, PostItemStockView> unboundListener;

  /**
   * Told about each visibility state change before the view and the base class.
   */
  private OnModelVisibilityStateChangedListener<PostItemStockViewModel_, PostItemStockView> visibilityStateChangedListener;

  /**
   * Receives the model, the view, the visible fractions and the pixel sizes from
   * onVisibilityChanged.
   */
  private OnModelVisibilityChangedListener<PostItemStockViewModel_, PostItemStockView> visibilityChangedListener;

  /**
   * Compared with equals in both bind and equals. Null is passed to setArticle unchanged.
   */
  @Nullable
  private Article article = null;

  /**
   * Unlike a primitive, position may stay null. Null is both the initial value and the value after
   * reset(), and it is compared null-safely.
   */
  @Nullable
  private Integer position = null;

  /**
   * Compared by value with String.equals, so an equal slug from a new model is not sent again.
   */
  @Nullable
  private String slug = null;

  /**
   * Set either directly or through onClick, and each call replaces whatever was stored before.
   * equals and the rebind check look only at whether it is null.
   */
  @Nullable
  private View.OnClickListener itemClickListener = null;

  /**
   * Given to the view in bind and set to null on it in unbind. It counts only by null-ness in
   * equals and hashCode.
   */
  @Nullable
  private VisibilityListener visibleListener = null;

  @Nullable
  public Article getArticle() {
    return article;
  }

  @Override
  public PostItemStockViewModel_ setArticle(@Nullable Article article) {
    onMutation();
    this.article = article;
    return this;
  }

  @Override
  public void bind(PostItemStockView object) {
    // The base bind runs first. The view's afterPropsSet waits until handlePostBind.
    super.bind(object);
    object.setArticle(article);
    object.setItemClickListener(itemClickListener);
    object.setSlug(slug);
    object.setPosition(position);
    object.setVisibleListener(visibleListener);
  }

  // Only pushes the props that differ from the previously bound model.
  @Override
  public void bind(PostItemStockView object, EpoxyModel previousModel) {
    // A null previous model, or one of another class, fails this check and falls back to the full
    // bind.
    if (!(previousModel instanceof PostItemStockViewModel_)) {
      bind(object);
      return;
    }
    PostItemStockViewModel_ that = (PostItemStockViewModel_) previousModel;
    super.bind(object);
    // Null-safe comparison: both null counts as unchanged, and otherwise equals decides.
    if (article != null ? !article.equals(that.article) : that.article != null) {
      object.setArticle(article);
    }
    // Compared by null-ness only, so swapping one non-null click listener for another does not
    // call setItemClickListener here.
    if ((itemClickListener == null) != (that.itemClickListener == null)) {
      object.setItemClickListener(itemClickListener);
    }
    if (slug != null ? !slug.equals(that.slug) : that.slug != null) {
      object.setSlug(slug);
    }
    // position is a boxed Integer, so equals is used rather than ==. For example, two separately
    // boxed values of 1000 count as equal and are not sent again.
    if (position != null ? !position.equals(that.position) : that.position != null) {
      object.setPosition(position);
    }
    // Like the click listener, only a change between set and unset is pushed to the view.
    if ((visibleListener == null) != (that.visibleListener == null)) {
      object.setVisibleListener(visibleListener);
    }
  }

  @Override
  public PostItemStockView buildView(ViewGroup parent) {
    // A new view is made on each call from the parent's context, with full width and content
    // height as margin layout params.
    PostItemStockView v = new PostItemStockView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(final PostItemStockView object, int position) {
    // The bound listener sees the view before afterPropsSet runs on it.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    object.afterPropsSet();
  }

  /**
   * Does nothing before binding.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, PostItemStockView object, int position) {
  }

  @Override
  public PostItemStockViewModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Each id overload delegates to the base id and returns this as the concrete model type, so
   * builder chains keep their type.
   */
  @Override
  public PostItemStockViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PostItemStockViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PostItemStockViewModel_ id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PostItemStockViewModel_ id(@androidx.annotation.Nullable CharSequence key1, long id) {
    super.id(key1, id);
    return this;
  }

  @Override
  public PostItemStockViewModel_ id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PostItemStockViewModel_ id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Nullable
  public View.OnClickListener getItemClickListener() {
    return itemClickListener;
  }

  @Override
  public PostItemStockViewModel_ setItemClickListener(@Nullable View.OnClickListener itemClickListener) {
    // onMutation runs before the field is written, as in every setter of this model, so the base
    // model can check the change first.
    onMutation();
    this.itemClickListener = itemClickListener;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PostItemStockViewModel_)) return false;
    if (!super.equals(o)) return false;
    // Article, position and slug use null-safe equals, and all five listeners count only by
    // null-ness. For example, a model with position null and one with position 0 are not equal.
    PostItemStockViewModel_ that = (PostItemStockViewModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
    if (article != null ? !article.equals(that.article) : that.article != null) return false;
    if (position != null ? !position.equals(that.position) : that.position != null) return false;
    if (slug != null ? !slug.equals(that.slug) : that.slug != null) return false;
    if ((itemClickListener == null) != (that.itemClickListener == null)) return false;
    if ((visibleListener == null) != (that.visibleListener == null)) return false;
    return true;
  }

  @Override
  public PostItemStockViewModel_ onClick(
      @Nullable OnModelClickListener<PostItemStockViewModel_, PostItemStockView> listener) {
    onMutation();
    // Null clears the click listener. Otherwise the listener is wrapped in a
    // WrappedEpoxyModelClickListener, which is stored as the View.OnClickListener and replaces any
    // listener from setItemClickListener.
    if (listener == null) {
      this.itemClickListener = null;
    } else {
      this.itemClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public PostItemStockViewModel_ layout(@LayoutRes int layoutRes) {
    // Throws for every argument, so a builder chain must not call layout on this model.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public int hashCode() {
    // Mirrors equals so that equal models hash alike: listeners add 1 or 0, and nullable props add
    // their hash or 0. For example, position 5 adds 5 at its step, because an Integer hashes to
    // its value.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (article != null ? article.hashCode() : 0);
    result = 31 * result + (position != null ? position.hashCode() : 0);
    result = 31 * result + (slug != null ? slug.hashCode() : 0);
    result = 31 * result + (itemClickListener != null ? 1 : 0);
    result = 31 * result + (visibleListener != null ? 1 : 0);
    return result;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // The view always comes from buildView, so any path that asks for a layout resource throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public PostItemStockViewModel_ onBind(OnModelBoundListener<PostItemStockViewModel_, PostItemStockView> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public PostItemStockViewModel_ onUnbind(OnModelUnboundListener<PostItemStockViewModel_, PostItemStockView> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public PostItemStockViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PostItemStockViewModel_, PostItemStockView> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PostItemStockView view) {
    // The model's own listener is told first, then the base class gets the event.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight,
          percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public PostItemStockViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<PostItemStockViewModel_, PostItemStockView> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PostItemStockView view) {
    // Order is the registered listener, then the view's own onVisibilityStateChanged, then the
    // base class. The view is told even when no listener is registered.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    view.onVisibilityStateChanged(visibilityState);
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public PostItemStockViewModel_ setPosition(@Nullable Integer position) {
    // Null is accepted and later passed to the view's setPosition unchanged.
    onMutation();
    this.position = position;
    return this;
  }

  @Nullable
  public Integer getPosition() {
    return position;
  }

  @Override
  public PostItemStockViewModel_ reset() {
    // Listeners are cleared and every prop returns to null before the base reset runs, which
    // matches the declared initial values.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    article = null;
    position = null;
    slug = null;
    itemClickListener = null;
    visibleListener = null;
    super.reset();
    return this;
  }

  @Override
  public PostItemStockViewModel_ show() {
    super.show();
    return this;
  }

  // Bridges the base model's id setters to the builder variants.
  @Override
  public PostItemStockViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PostItemStockViewModel_ setSlug(@Nullable String slug) {
    onMutation();
    this.slug = slug;
    return this;
  }

  @Nullable
  public String getSlug() {
    return slug;
  }

  @Override
  public String toString() {
    // Prints all five props, including the click and visibility listeners but not the four model
    // listeners, then appends the base string.
    return "PostItemStockViewModel_{" +
        "article_Article=" + article +
        ", position_Integer=" + position +
        ", slug_String=" + slug +
        ", itemClickListener_OnClickListener=" + itemClickListener +
        ", visibleListener_IVisibleListener=" + visibleListener +
        "}" + super.toString();
  }

  @Override
  public PostItemStockViewModel_ spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(PostItemStockView object) {
    // The base unbind runs first, then the unbound listener, then both view listeners are set to
    // null, so a recycled view holds neither until its next bind.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
    object.setItemClickListener(null);
    object.setVisibleListener(null);
  }

  @Nullable
  public VisibilityListener getVisibleListener() {
    return visibleListener;
  }

  @Override
  public PostItemStockViewModel_ setVisibleListener(@Nullable VisibilityListener visibleListener) {
    // Stored as is. bind hands it to the view, and unbind later removes it from the view.
    onMutation();
    this.visibleListener = visibleListener;
    return this;
  }
}
