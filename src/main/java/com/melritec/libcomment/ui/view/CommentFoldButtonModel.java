/*
 * Describes one CommentFoldButton row in an Epoxy list. Callers chain setters such as
 * itemClickListener, onBind or id, each returning this model; Epoxy then calls buildView to create
 * the button in code, bind to push the click listener onto it, handlePostBind to run the bound
 * callback and afterPropsSet, and unbind to detach the listener again. The four lifecycle
 * listeners and the click listener are the model's own state, and equals and hashCode see each of
 * them only as set or unset, which decides when diffing treats two models as the same. reset
 * returns all five to null.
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

import org.jetbrains.annotations.Nullable;

/**
 * Implements CommentFoldButtonModelBuilder, so every builder call returns this concrete type and
 * calls can be chained.
 */
public class CommentFoldButtonModel
  extends EpoxyModel<CommentFoldButton>
  implements GeneratedModel<CommentFoldButton>, CommentFoldButtonModelBuilder
{
  /**
   * Lifecycle callbacks, each null until its setter runs and null again after reset.
   */
  private OnModelBoundListener<CommentFoldButtonModel, CommentFoldButton> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CommentFoldButtonModel, CommentFoldButton> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<CommentFoldButtonModel, CommentFoldButton> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<CommentFoldButtonModel, CommentFoldButton> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Holds either a plain listener or a WrappedEpoxyModelClickListener around a model-aware one;
   * null means the button gets no click handler on bind.
   */
  @Nullable
  private View.OnClickListener itemClickListener_OnClickListener = null;
  
  @Override
  public void bind(CommentFoldButton button)
  {
    // Base state goes first, then the listener is pushed even when null, so a null value also
    // removes any handler the button already has.
    super.bind(button);
    button.setItemClickListener(itemClickListener_OnClickListener);
  }
  
  @Override
  public void bind(CommentFoldButton button, EpoxyModel previouslyBoundModel)
  {
    // A model of another class gives nothing to compare against, so this falls back to the full
    // bind.
    if (!(previouslyBoundModel instanceof CommentFoldButtonModel))
    {
      bind(button);
      return;
    }
    CommentFoldButtonModel that = (CommentFoldButtonModel)previouslyBoundModel;
    super.bind(button);
    // Click listeners are compared by presence only.
    if ((itemClickListener_OnClickListener == null) != (that.itemClickListener_OnClickListener == null)) {
      // Example: a change from a non-null listener to null calls this with null, while a change
      // between two non-null listeners does not call it.
      button.setItemClickListener(itemClickListener_OnClickListener);
    }
  }
  
  @Override
  public CommentFoldButton buildView(ViewGroup parent)
  {
    CommentFoldButton button = new CommentFoldButton(parent.getContext());
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the button fills the list's width and takes
    // its content's height.
    button.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
    return button;
  }
  
  @Override
  public void handlePostBind(CommentFoldButton button, int position)
  {
    // The bound callback runs after bind has set the listener, and afterPropsSet runs after both,
    // so it always comes last in the bind sequence.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, button, position);
    }
    button.afterPropsSet();
  }
  
  @Override
  public void handlePreBind(EpoxyViewHolder holder, CommentFoldButton button, int position) {}
  
  /**
   * hide, show, spanSizeOverride and the id overloads only forward to EpoxyModel and return this,
   * keeping the concrete type for chaining.
   */
  @Override
  public CommentFoldButtonModel hide()
  {
    super.hide();
    return this;
  }
  
  @Override
  public CommentFoldButtonModel id(long id)
  {
    super.id(id);
    return this;
  }
  
  @Override
  public CommentFoldButtonModel id(long id1, long id2)
  {
    super.id(id1, id2);
    return this;
  }
  
  @Override
  public CommentFoldButtonModel id(@androidx.annotation.Nullable CharSequence key)
  {
    super.id(key);
    return this;
  }
  
  @Override
  public CommentFoldButtonModel id(@androidx.annotation.Nullable CharSequence key, long id)
  {
    super.id(key, id);
    return this;
  }
  
  @Override
  public CommentFoldButtonModel id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys)
  {
    super.id(key, otherKeys);
    return this;
  }
  
  @Override
  public CommentFoldButtonModel id(@androidx.annotation.Nullable Number... ids)
  {
    super.id(ids);
    return this;
  }
  
  @Nullable
  public View.OnClickListener getItemClickListener()
  {
    return itemClickListener_OnClickListener;
  }
  
  @Override
  public CommentFoldButtonModel itemClickListener(@Nullable View.OnClickListener listener)
  {
    // onMutation runs before the field changes so EpoxyModel's own mutation check sees the change.
    onMutation();
    itemClickListener_OnClickListener = listener;
    return this;
  }
  
  @Override
  public CommentFoldButtonModel itemClickListener(@Nullable OnModelClickListener<CommentFoldButtonModel, CommentFoldButton> listener)
  {
    onMutation();
    // A null model-aware listener clears the field instead of wrapping null; otherwise the wrapper
    // hands the model and button to the callback on click.
    if (listener == null) {
      itemClickListener_OnClickListener = null;
    } else {
      itemClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }
  
  @Override
  public CommentFoldButtonModel layout(@LayoutRes int layoutRes)
  {
    // Always throws, because buildView creates the button without a layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }
  
  @Override
  public boolean equals(Object o)
  {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CommentFoldButtonModel)) {
      return false;
    }
    // Past EpoxyModel's own comparison, listeners count only by whether each is set, so two models
    // holding different non-null click listeners are equal.
    if (!super.equals(o)) {
      return false;
    }
    CommentFoldButtonModel that = (CommentFoldButtonModel)o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    return (itemClickListener_OnClickListener == null) == (that.itemClickListener_OnClickListener == null);
  }
  
  @Override
  public CommentFoldButtonModel onBind(OnModelBoundListener<CommentFoldButtonModel, CommentFoldButton> listener)
  {
    onMutation();
    onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }
  
  @Override
  public CommentFoldButtonModel onUnbind(OnModelUnboundListener<CommentFoldButtonModel, CommentFoldButton> listener)
  {
    onMutation();
    onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }
  
  @Override
  public int hashCode()
  {
    // Mirrors equals so equal models hash alike: each listener adds 1 when set and 0 when not;
    // with only the click listener set, the last step is 31 * result + 1.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (itemClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }
  
  @Override
  public CommentFoldButtonModel onVisibilityChanged(OnModelVisibilityChangedListener<CommentFoldButtonModel, CommentFoldButton> listener)
  {
    onMutation();
    onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }
  
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CommentFoldButton button)
  {
    // The model's listener runs before EpoxyModel's own handling of the same event.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, button, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, button);
  }
  
  @Override
  @LayoutRes
  protected int getDefaultLayout()
  {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }
  
  @Override
  public CommentFoldButtonModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CommentFoldButtonModel, CommentFoldButton> listener)
  {
    onMutation();
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }
  
  @Override
  public void onVisibilityStateChanged(int visibilityState, CommentFoldButton button)
  {
    // Same order as onVisibilityChanged: the model's listener first, then EpoxyModel.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, button, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, button);
  }
  
  @Override
  public CommentFoldButtonModel reset()
  {
    // This model's fields are cleared before super.reset, leaving the model with no listeners at
    // all.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    itemClickListener_OnClickListener = null;
    super.reset();
    return this;
  }
  
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount)
  {
    // Takes the whole row in a grid: with 3 spans this returns 3.
    return totalSpanCount;
  }
  
  @Override
  public CommentFoldButtonModel show()
  {
    super.show();
    return this;
  }
  
  @Override
  protected int getViewType()
  {
    // Returns 0 rather than a layout id, since this model has no layout resource.
    return 0;
  }
  
  @Override
  public CommentFoldButtonModel show(boolean show)
  {
    super.show(show);
    return this;
  }
  
  @Override
  public CommentFoldButtonModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback)
  {
    super.spanSizeOverride(callback);
    return this;
  }
  
  @Override
  public void unbind(CommentFoldButton button)
  {
    // The unbound callback still sees the button with its click listener attached; the listener is
    // removed afterwards so a recycled button carries no handler from this row.
    super.unbind(button);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, button);
    }
    button.setItemClickListener(null);
  }
  
  @Override
  public String toString()
  {
    // Only the click listener is listed here, followed by EpoxyModel's own description.
    return "CommentFoldButtonModel_{itemClickListener_OnClickListener=" + itemClickListener_OnClickListener + "}" + super.toString();
  }
}
