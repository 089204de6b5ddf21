package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.Container;
import com.melritec.android.mdcomment.export.inter.VisibilityListener;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Builder for generating models. Call {@link #id(CharSequence)} with a string to start building a model.
 */
@EpoxyBuildScope
public interface TopicBoxViewModelBuilder {

  /**
   * A Epoxy specific way of setting an id on the model. You should prefer to call {@link
   * #id(Number...)} with a generated id.
   */
  TopicBoxViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

  /**
   * Set an id on the model. In many cases the generated id of a model will give the correct stable
   * id at the cost of some performance. If you find performance issues you can try setting a custom
   * id instead.
   */
  TopicBoxViewModelBuilder id(long id);

  /**
   * Set an id on the model. In many cases the generated id of a model will give the correct stable
   * id at the cost of some performance. If you find performance issues you can try setting a custom
   * id instead.
   */
  TopicBoxViewModelBuilder id(long id1, long id2);

  /**
   * Set an id on the model. In many cases the generated id of a model will give the correct stable
   * id at the cost of some performance. If you find performance issues you can try setting a custom
   * id instead.
   */
  TopicBoxViewModelBuilder id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys);

  /**
   * Set an id on the model. In many cases the generated id of a model will give the correct stable
   * id at the cost of some performance. If you find performance issues you can try setting a custom
   * id instead.
   */
  TopicBoxViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

  /**
   * Set an id on the model. In many cases the generated id of a model will give the correct stable
   * id at the cost of some performance. If you find performance issues you can try setting a custom
   * id instead.
   */
  TopicBoxViewModelBuilder id(
      @androidx.annotation.Nullable Number... ids);

  /**
   * Set the default layout for this model. Overriding the default layout will prevent the
   * auto-generated layout used for subclasses, so don't call this if you want to use generated
   * subclasses.
   */
  TopicBoxViewModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Add a callback to listen for when this model is bound to a view. This will be called every time
   * {@link EpoxyModel#bind(Object)} is called. In your callback you should check state like the
   * data set the model was rebound with to decide if you need to update the view. It's better to
   * call methods on the view directly rather than reapplying all data and triggerring a full view
   * rebind.
   */
  TopicBoxViewModelBuilder onModelBound(
      OnModelBoundListener<TopicBoxViewModel, TopicBoxView> listener
  );

  /**
   * Add a callback to listen for when this model is unbound from a view.
   */
  TopicBoxViewModelBuilder onModelUnbound(
      OnModelUnboundListener<TopicBoxViewModel, TopicBoxView> listener
  );

  /**
   * Add a callback to listen for when a model is attached to a window. This may be for a model in a
   * recycler view, or when a model that was assigned to a view is available.
   */
  TopicBoxViewModelBuilder onModelVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TopicBoxViewModel, TopicBoxView> listener
  );

  /**
   * Add a callback to listen for when a model is scrolled on or off the screen.
   */
  TopicBoxViewModelBuilder onModelVisibilityChanged(
      OnModelVisibilityChangedListener<TopicBoxViewModel, TopicBoxView> listener
  );

  /**
   * Passing null leaves the span size to the model's own getSpanSize. A callback gets the span
   * count, position and item count and returns the span to use.
   */
  TopicBoxViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Nullable list of containers for the box. Like every method here, it returns the builder so
   * that calls can be chained.
   */
  TopicBoxViewModelBuilder setContainers(@Nullable List<Container> containers);

  /**
   * Nullable visibility callback handed to the box. It returns the builder so that calls can be
   * chained.
   */
  TopicBoxViewModelBuilder setVisibleListener(@Nullable VisibilityListener visibleListener);
    TopicBoxViewModelBuilder withSpanSizeOverride( @androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
