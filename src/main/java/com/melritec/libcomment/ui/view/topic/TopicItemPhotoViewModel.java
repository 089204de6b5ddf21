/*
 * Models a full-width Epoxy row showing a topic's photos through view_topic_item_photo. On top of
 * the base model's background, paddings and click listener, it holds an article id, a fixed column
 * count and a list of CommonPhoto images. Setters call onMutation and return this for chaining. A
 * full bind pushes all three own values to TopicItemPhotoView, while a partial bind against a
 * same-type previous model pushes only the values that differ. handlePostBind then fires the bound
 * listener and calls afterPropsSet. equals and hashCode cover the same values, so Epoxy's diffing
 * can tell when the row changed.
 */
package com.melritec.libcomment.ui.view.topic;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.melritec.common.global.entity.CommonPhoto;
import com.melritec.libcomment.R;

import java.util.BitSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TopicItemPhotoViewModel extends com.melritec.common.uiLib.epoxy.base.BaseEpoxyModel<TopicItemPhotoView>
    implements GeneratedModel<TopicItemPhotoView>, TopicItemPhotoViewModelBuilder {

  /**
   * One bit per attribute slot. Only setImages sets a bit here (bit 2), and reset clears them all.
   */
  private final BitSet touchedAttributes = new BitSet(9);
  /**
   * Optional callback that handlePostBind calls before afterPropsSet. Only its presence counts in
   * equals and hashCode.
   */
  private OnModelBoundListener<TopicItemPhotoViewModel, TopicItemPhotoView> onModelBoundListener_epoxyGeneratedModel;
  /**
   * Optional callback that unbind calls once the base unbind has finished.
   */
  private OnModelUnboundListener<TopicItemPhotoViewModel, TopicItemPhotoView> onModelUnboundListener_epoxyGeneratedModel;
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopicItemPhotoViewModel, TopicItemPhotoView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private com.airbnb.epoxy.OnModelVisibilityChangedListener<TopicItemPhotoViewModel, TopicItemPhotoView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Stays null until setArticleId is called. Both bind and equals compare it with null-aware
   * equals, so two nulls match.
   */
  @Nullable
  private String articleId = null;

  /**
   * Starts at 0. The full bind always passes it to the view, and the partial bind passes it only
   * when it differs from the previous model's value.
   */
  private int layoutFixColumn = 0;

  /**
   * Set only by setImages, which keeps the caller's list reference. reset puts it back to null.
   */
  @NotNull
  private List<CommonPhoto> images;

  /**
   * Stores the state-based listener that onVisibilityStateChanged calls. onMutation runs before the write so that Epoxy can reject changes to a model already
   * added to a controller when validation is on.
   */
  @Override
  public TopicItemPhotoViewModel setOnModelVisibilityStateChangedListener(
      com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopicItemPhotoViewModel, TopicItemPhotoView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TopicItemPhotoView view) {
    // The null check keeps the forward optional. The base class is notified in every case, after
    // the listener.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null)  {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public TopicItemPhotoViewModel setPaddingStart(@Nullable Integer paddingStart) {
    // onMutation runs before the base setter, so a rejected change leaves the stored padding as it
    // was.
    onMutation();
    super.setPaddingStart(paddingStart);
    return this;
  }

  @Nullable
  public Integer getPaddingBottom() {
    return super.getPaddingBottom();
  }

  @Override
  public TopicItemPhotoViewModel setPaddingBottom(@Nullable Integer paddingBottom) {
    onMutation();
    super.setPaddingBottom(paddingBottom);
    return this;
  }

  @Nullable
  public Integer getPaddingEnd() {
    return super.getPaddingEnd();
  }

  @Override
  public TopicItemPhotoViewModel setPaddingTop(@Nullable Integer paddingTop) {
    onMutation();
    super.setPaddingTop(paddingTop);
    return this;
  }

  @Nullable
  public Integer getPaddingStart() {
    return super.getPaddingStart();
  }

  @Override
  public TopicItemPhotoViewModel setPaddingEnd(@Nullable Integer paddingEnd) {
    onMutation();
    super.setPaddingEnd(paddingEnd);
    return this;
  }

  @Nullable
  public Integer getPaddingTop() {
    return super.getPaddingTop();
  }

  /**
   * Returns the model to a blank state. Listeners, touched bits and the three own fields are
   * cleared directly, with layoutFixColumn going back to 0. The base values are cleared through
   * super setters, which skip onMutation. The base reset runs last.
   */
  @Override
  public TopicItemPhotoViewModel reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    touchedAttributes.clear();
    articleId = null;

    layoutFixColumn = 0;

    images = null;

    super.setSkinBackground(null);
    super.setPaddingTop(null);
    super.setPaddingEnd(null);
    super.setPaddingBottom(null);
    super.setPaddingStart(null);
    super.setViewClickListener(null);
    super.reset();
    return this;
  }

  @Override
  public TopicItemPhotoViewModel hide() {
    super.hide();
    return this;
  }

  @Override
  public TopicItemPhotoViewModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TopicItemPhotoViewModel setSkinBackground(@Nullable Integer skinBackground) {
    // Like the padding setters, this checks onMutation before the base class stores the value.
    onMutation();
    super.setSkinBackground(skinBackground);
    return this;
  }

  @Nullable
  public Integer getSkinBackground() {
    return super.getSkinBackground();
  }

  /**
   * Always takes every span, whatever the position. A 4-span grid gives this row 4.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public TopicItemPhotoViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * Builder-facing alias that forwards to spanSizeOverride.
   */
  @Override
  public TopicItemPhotoViewModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    return spanSizeOverride(spanSizeCallback);
  }

  @Override
  public void unbind(TopicItemPhotoView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null)  {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Nullable
  public View.OnClickListener getViewClickListener() {
    return super.getViewClickListener();
  }

  @Override
  public TopicItemPhotoViewModel setViewClickListener(
      @Nullable View.OnClickListener viewClickListener) {
    onMutation();
    super.setViewClickListener(viewClickListener);
    return this;
  }

  /**
   * Wraps a model-aware listener in WrappedEpoxyModelClickListener so the base class can store it
   * as a View.OnClickListener. A null clears the listener instead.
   */
  @Override
  public TopicItemPhotoViewModel setOnModelClickListener(
      @Nullable com.airbnb.epoxy.OnModelClickListener<TopicItemPhotoViewModel, TopicItemPhotoView> clickListener) {
    onMutation();
    if (clickListener == null) {
      super.setViewClickListener(null);
    } else {
      super.setViewClickListener(new WrappedEpoxyModelClickListener<>(clickListener));
    }
    return this;
  }

  /**
   * Accepts null. A null id next to a null previous id counts as equal in the partial bind, so
   * nothing is pushed.
   */
  @Override
  public TopicItemPhotoViewModel setArticleId(@Nullable String articleId) {
    onMutation();
    this.articleId = articleId;
    return this;
  }

  @Nullable
  public String getArticleId() {
    return articleId;
  }

  /**
   * Any int is stored as given, because no range is checked here. Zero is also the starting value.
   */
  @Override
  public TopicItemPhotoViewModel setLayoutFixColumn(int layoutFixColumn) {
    onMutation();
    this.layoutFixColumn = layoutFixColumn;
    return this;
  }

  public int getLayoutFixColumn() {
    return layoutFixColumn;
  }

  /**
   * Marks the images slot, bit 2, in touchedAttributes. Comparisons use List.equals, so a new list
   * holding equal photos in the same order does not count as a change.
   */
  @Override
  public TopicItemPhotoViewModel setImages(@NotNull List<CommonPhoto> images) {
    touchedAttributes.set(2);
    onMutation();
    this.images = images;
    return this;
  }

  @NotNull
  public List<CommonPhoto> getImages() {
    return images;
  }

  /**
   * Full bind: the base values go first through super.bind, then all three own values are pushed,
   * whatever the view showed before.
   */
  @Override
  public void bind(TopicItemPhotoView view) {
    super.bind(view);
    view.setArticleId(articleId);
    view.setLayoutFixColumn(layoutFixColumn);
    view.setImages(images);
  }

  /**
   * A previous model of another type cannot be compared field by field, so it falls back to the
   * full bind. Example: with equal ids and images, a previous layoutFixColumn of 2 and a current
   * one of 3 call only setLayoutFixColumn(3).
   */
  @Override
  public void bind(TopicItemPhotoView view, EpoxyModel<?> previouslyBoundModel) {
    if (!(previouslyBoundModel instanceof TopicItemPhotoViewModel)) {
      bind(view);
      return;
    }
    TopicItemPhotoViewModel that = (TopicItemPhotoViewModel) previouslyBoundModel;
    // The base values are always bound in full, even on this partial path.
    super.bind(view);
    // Only push the properties that differ from the previously bound model.
    if (articleId != null ? !articleId.equals(that.articleId) : that.articleId != null) {
      view.setArticleId(articleId);
    }
    if (layoutFixColumn != that.layoutFixColumn) {
      view.setLayoutFixColumn(layoutFixColumn);
    }
    // List.equals compares element by element, so an equal list is not pushed to the view again.
    if (images != null ? !images.equals(that.images) : that.images != null) {
      view.setImages(images);
    }
  }

  /**
   * Nothing needs preparing before binding for this row.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final TopicItemPhotoView object, final int position) {
  }

  /**
   * Reads the listener into a local, so the check and the call use one reference. afterPropsSet
   * runs last, after every setter from whichever bind path ran and after the listener.
   */
  @Override
  public void handlePostBind(final TopicItemPhotoView object, int position) {
    OnModelBoundListener<TopicItemPhotoViewModel, TopicItemPhotoView> listener = onModelBoundListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onModelBound(this, object, position);
    }
    object.afterPropsSet();
  }

  @Override
  public TopicItemPhotoViewModel setOnModelBoundListener(
      OnModelBoundListener<TopicItemPhotoViewModel, TopicItemPhotoView> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TopicItemPhotoViewModel setOnModelUnboundListener(
      OnModelUnboundListener<TopicItemPhotoViewModel, TopicItemPhotoView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TopicItemPhotoViewModel setOnModelVisibilityChangedListener(
      com.airbnb.epoxy.OnModelVisibilityChangedListener<TopicItemPhotoViewModel, TopicItemPhotoView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TopicItemPhotoView view) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  /**
   * The layout inflated when setLayout has not picked another one.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.view_topic_item_photo;
  }

  /**
   * Calls super.layout, because layout forwards here and calling it would recurse without end.
   */
  @Override
  public TopicItemPhotoViewModel setLayout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public EpoxyModel<TopicItemPhotoView> layout(@LayoutRes int layoutRes) {
    return setLayout(layoutRes);
  }

  @Override
  public TopicItemPhotoViewModel show() {
    super.show();
    return this;
  }

  /**
   * Each setIdX calls the matching super.id overload, and each id overload forwards back to
   * setIdX. Using this.id here would loop forever.
   */
  @Override
  public TopicItemPhotoViewModel setIdLong(final long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<TopicItemPhotoView> id(long id) {
    return setIdLong(id);
  }

  @Override
  public TopicItemPhotoViewModel setIdLongs(final long id1, final long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<TopicItemPhotoView> id(long id1, long id2) {
    return setIdLongs(id1, id2);
  }

  @Override
  public TopicItemPhotoViewModel setIdString(@androidx.annotation.Nullable final CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<TopicItemPhotoView> id(@androidx.annotation.Nullable CharSequence id) {
    return setIdString(id);
  }

  @Override
  public TopicItemPhotoViewModel setIdWithSuffix(@androidx.annotation.Nullable final CharSequence id,
      final long suffix) {
    super.id(id, suffix);
    return this;
  }

  @Override
  public EpoxyModel<TopicItemPhotoView> id(@androidx.annotation.Nullable CharSequence id, long suffix) {
    return setIdWithSuffix(id, suffix);
  }

  @Override
  public TopicItemPhotoViewModel setIdStrings(@androidx.annotation.Nullable final CharSequence id,
      @androidx.annotation.Nullable final CharSequence... idStrings) {
    super.id(id, idStrings);
    return this;
  }

  @Override
  public EpoxyModel<TopicItemPhotoView> id(@androidx.annotation.Nullable CharSequence id,
      @androidx.annotation.Nullable CharSequence... idStrings) {
    return setIdStrings(id, idStrings);
  }

  @Override
  public TopicItemPhotoViewModel setIds(@androidx.annotation.Nullable final Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel<TopicItemPhotoView> id(@androidx.annotation.Nullable Number... ids) {
    return setIds(ids);
  }

  @Override
  public String toString() {
    // Prints the own fields with their type suffixes, then the base values, then the base
    // toString.
    return "TopicItemPhotoViewModel_{"
        + "articleId_String=" + articleId
        + ", layoutFixColumn_Int=" + layoutFixColumn
        + ", images_List=" + images
        + ", skinBackground=" + getSkinBackground()
        + ", paddingStart=" + getPaddingStart()
        + ", paddingTop=" + getPaddingTop()
        + ", paddingEnd=" + getPaddingEnd()
        + ", paddingBottom=" + getPaddingBottom()
        + ", viewClickListener=" + getViewClickListener()
        + "}"
        + super.toString();
  }

  /**
   * Own fields use null-aware equals, and layoutFixColumn uses ==. Listeners, including the view
   * click listener, count only as null or set. Two models that differ only in which non-null
   * listener they hold are therefore equal, so diffing sees no change.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TopicItemPhotoViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TopicItemPhotoViewModel that = (TopicItemPhotoViewModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (articleId != null ? !articleId.equals(that.articleId) : that.articleId != null) {
      return false;
    }
    if (layoutFixColumn != that.layoutFixColumn) {
      return false;
    }
    if (images != null ? !images.equals(that.images) : that.images != null) {
      return false;
    }
    if ((getSkinBackground() != null ? !getSkinBackground().equals(that.getSkinBackground()) : that.getSkinBackground() != null)) {
      return false;
    }
    if ((getPaddingStart() != null ? !getPaddingStart().equals(that.getPaddingStart()) : that.getPaddingStart() != null)) {
      return false;
    }
    if ((getPaddingTop() != null ? !getPaddingTop().equals(that.getPaddingTop()) : that.getPaddingTop() != null)) {
      return false;
    }
    if ((getPaddingEnd() != null ? !getPaddingEnd().equals(that.getPaddingEnd()) : that.getPaddingEnd() != null)) {
      return false;
    }
    if ((getPaddingBottom() != null ? !getPaddingBottom().equals(that.getPaddingBottom()) : that.getPaddingBottom() != null)) {
      return false;
    }
    return (getViewClickListener() == null) == (that.getViewClickListener() == null);
  }

  /**
   * Mirrors equals field for field. layoutFixColumn is added as its raw int, so with running value
   * r and layoutFixColumn 3 the step gives 31*r+3. Nullable values add 0 when null, and listeners
   * add 1 or 0.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (articleId != null ? articleId.hashCode() : 0);
    result = 31 * result + layoutFixColumn;
    result = 31 * result + (images != null ? images.hashCode() : 0);
    result = 31 * result + (getSkinBackground() != null ? getSkinBackground().hashCode() : 0);
    result = 31 * result + (getPaddingStart() != null ? getPaddingStart().hashCode() : 0);
    result = 31 * result + (getPaddingTop() != null ? getPaddingTop().hashCode() : 0);
    result = 31 * result + (getPaddingEnd() != null ? getPaddingEnd().hashCode() : 0);
    result = 31 * result + (getPaddingBottom() != null ? getPaddingBottom().hashCode() : 0);
    result = 31 * result + (getViewClickListener() != null ? 1 : 0);
    return result;
  }
}
