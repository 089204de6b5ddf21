/*
 * Holds the display settings for one title row view and applies them when the row is bound.
 * Callers chain the setters, which call onMutation() and then store values in fields. bind(view)
 * pushes every value to the view. bind(view, previousModel) pushes only the values that differ
 * from the model last bound there. After either bind, handlePostBind runs the bound listener and
 * then view.afterPropsSet(). unbind runs the unbound listener and then detaches the click
 * listener. equals and hashCode compare each plain property by value but compare every listener
 * only by whether it is set, so the diff and equality treat any two set listeners as the same.
 */
package com.melritec.market.mvvm.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;

import org.jetbrains.annotations.Nullable;

/**
 * Model for {@link DeepDataKeyFactorOutlineTitleView}, built through the
 * {@link DeepDataKeyFactorOutlineTitleViewModelBuilder} API.
 */
public class DeepDataKeyFactorOutlineTitleViewModel
    extends EpoxyModel<DeepDataKeyFactorOutlineTitleView>
    implements GeneratedModel<DeepDataKeyFactorOutlineTitleView>,
    DeepDataKeyFactorOutlineTitleViewModelBuilder {

  /**
   * The four library callbacks. Each has its own setter and reset() clears it. equals, hashCode
   * and the diff look only at whether each one is null, never at which object it is.
   */
  private OnModelBoundListener<DeepDataKeyFactorOutlineTitleViewModel, DeepDataKeyFactorOutlineTitleView> boundListener;
  private com.airbnb.epoxy.OnModelUnboundListener<DeepDataKeyFactorOutlineTitleViewModel, DeepDataKeyFactorOutlineTitleView> unboundListener;
  private OnModelVisibilityStateChangedListener<DeepDataKeyFactorOutlineTitleViewModel, DeepDataKeyFactorOutlineTitleView> visibilityStateChangedListener;
  private com.airbnb.epoxy.OnModelVisibilityChangedListener<DeepDataKeyFactorOutlineTitleViewModel, DeepDataKeyFactorOutlineTitleView> visibilityChangedListener;
  /**
   * Every field starts at zero, false or null, and reset() puts each back to exactly that value. Keep
   * both lists in step when adding a property.
   */
  private int rightDrawableId_Int = 0;
  private int drawableSize_Int = 0;
  private int bgColor_Int = 0;
  private int bgResId_Int = 0;
  private int contentPaddingLeft_Int = 0;
  private int contentPaddingTop_Int = 0;
  private int contentPaddingRight_Int = 0;
  private int contentPaddingBottom_Int = 0;
  /**
   * Compared with Float.compare in equals and in the diff, so NaN matches NaN while 0.0f and -0.0f
   * count as different values.
   */
  private float textSize_Float = 0f;
  private int textColor_Int = 0;
  /**
   * A null here means no text. equals and the diff treat two nulls as equal and a null against any
   * string as a change.
   */
  @Nullable
  private String text_String = null;
  private boolean medium_Boolean = false;
  private boolean gravityCenterHorizontal_Boolean = false;
  /**
   * Set either directly by setClickListener or as a wrapper by setOnModelClickListener. Either way
   * it is the only click listener the view receives.
   */
  @Nullable
  private View.OnClickListener itemClickListener_OnClickListener = null;


  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DeepDataKeyFactorOutlineTitleView view) {
    // The user listener runs before the base class handles the event, so it sees the event first.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public DeepDataKeyFactorOutlineTitleViewModel setVisibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<DeepDataKeyFactorOutlineTitleViewModel, DeepDataKeyFactorOutlineTitleView> visibilityStateChangedListener) {
    // Any listener change is a mutation, because equals and hashCode count whether this listener
    // is present.
    onMutation();
    this.visibilityStateChangedListener = visibilityStateChangedListener;
    return this;
  }
  @Override
  public void onVisibilityStateChanged(int visibilityState, DeepDataKeyFactorOutlineTitleView view) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }
  /**
   * Clears the listeners as well as the properties, so a reused model keeps no callbacks. The base
   * reset runs after the fields are cleared.
   */
  @Override
  public DeepDataKeyFactorOutlineTitleViewModel reset() {
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    rightDrawableId_Int = 0;
    drawableSize_Int = 0;
    bgColor_Int = 0;
    bgResId_Int = 0;
    contentPaddingLeft_Int = 0;
    contentPaddingTop_Int = 0;
    contentPaddingRight_Int = 0;
    contentPaddingBottom_Int = 0;
    textSize_Float = 0f;
    textColor_Int = 0;
    text_String = null;
    medium_Boolean = false;
    gravityCenterHorizontal_Boolean = false;
    itemClickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  public int getRightDrawableId() {
    return rightDrawableId_Int;}

  @Override
  public DeepDataKeyFactorOutlineTitleViewModel setRightDrawableId(int rightDrawableId) {
    // Every setter calls onMutation() before writing its field, never after. Keep that order in new
    // setters.
    onMutation();
    this.rightDrawableId_Int = rightDrawableId;
    return this;
  }

  /**
   * show, hide and spanSizeOverride only forward to the base class and return this, so a chain of
   * calls keeps this model type.
   */
  @Override
  public DeepDataKeyFactorOutlineTitleViewModel show() {
    super.show();
    return this;
  }

  @Override
  public DeepDataKeyFactorOutlineTitleViewModel show(boolean shown) {
    super.show(shown);
    return this;
  }

  @Override
  public DeepDataKeyFactorOutlineTitleViewModel spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public DeepDataKeyFactorOutlineTitleViewModel setText(@Nullable String text) {
    onMutation();
    this.text_String = text;
    return this;
  }

  @Nullable
  public String getText() {
    return text_String;}

  public int getTextColor() {
    return textColor_Int;}

  @Override
  public DeepDataKeyFactorOutlineTitleViewModel setTextColor(int textColor) {
    onMutation();
    this.textColor_Int = textColor;
    return this;
  }

  public float getTextSize() {
    return textSize_Float;}

  @Override
  public DeepDataKeyFactorOutlineTitleViewModel setTextSize(float textSize) {
    onMutation();
    this.textSize_Float = textSize;
    return this;
  }

  public int getBgColor() {
    return bgColor_Int;}

  /**
   * The click listener is cleared after the unbound listener runs, so a pooled view never fires a
   * listener from the model it last showed.
   */
  @Override
  public void unbind(DeepDataKeyFactorOutlineTitleView view) {
    // The base unbind runs first, then the user's unbound listener, which still sees the view with
    // its click listener attached.
    super.unbind(view);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, view);
    }
    view.setItemClickListener(null);
  }

  @Override
  public DeepDataKeyFactorOutlineTitleViewModel setBgColor(int bgColor) {
    onMutation();
    this.bgColor_Int = bgColor;
    return this;
  }

  public int getBgResId() {
    return bgResId_Int;}

  @Override
  public DeepDataKeyFactorOutlineTitleViewModel setBgResId(int bgResId) {
    onMutation();
    this.bgResId_Int = bgResId;
    return this;
  }

  @Override
  public void bind(DeepDataKeyFactorOutlineTitleView view) {
    // The base bind runs first, then every property is pushed whether it changed or not. This is
    // the full bind that the diff path falls back to.
    super.bind(view);
    // The doubled semicolons are empty statements and do nothing.
    view.setGravityCenterHorizontal(gravityCenterHorizontal_Boolean);;
    view.setContentPaddingTop(contentPaddingTop_Int);;
    view.setContentPaddingRight(contentPaddingRight_Int);;
    view.setBgResId(bgResId_Int);;
    view.setTextColor(textColor_Int);;
    view.setRightDrawableId(rightDrawableId_Int);;
    view.setContentPaddingLeft(contentPaddingLeft_Int);;
    view.setTextSize(textSize_Float);;
    view.setDrawableSize(drawableSize_Int);;
    view.setBgColor(bgColor_Int);;
    view.setItemClickListener(itemClickListener_OnClickListener);;
    view.setContentPaddingBottom(contentPaddingBottom_Int);;
    view.setMedium(medium_Boolean);;
    view.setText(text_String);;
  }

  // Only pushes the properties that differ from the previously bound model.
  @Override
  @SuppressWarnings({"unchecked", "deprecation"})
  public void bind(DeepDataKeyFactorOutlineTitleView view,
      EpoxyModel previousModel) {
    // A previous model of another class, or a null one, gives no fields to compare against, so
    // every property is pushed instead.
    if (!(previousModel instanceof DeepDataKeyFactorOutlineTitleViewModel)) {
      bind(view);
      return;
    }
    DeepDataKeyFactorOutlineTitleViewModel that = (DeepDataKeyFactorOutlineTitleViewModel) previousModel;

    // Only the base bind runs here. Calling this.bind would push every property and undo the diff.
    super.bind(view);
    if (gravityCenterHorizontal_Boolean != that.gravityCenterHorizontal_Boolean) {
      view.setGravityCenterHorizontal(gravityCenterHorizontal_Boolean);
    }
    if (contentPaddingTop_Int != that.contentPaddingTop_Int) {
      view.setContentPaddingTop(contentPaddingTop_Int);
    }
    if (contentPaddingRight_Int != that.contentPaddingRight_Int) {
      view.setContentPaddingRight(contentPaddingRight_Int);
    }
    if (bgResId_Int != that.bgResId_Int) {
      view.setBgResId(bgResId_Int);
    }
    if (textColor_Int != that.textColor_Int) {
      view.setTextColor(textColor_Int);
    }
    if (rightDrawableId_Int != that.rightDrawableId_Int) {
      view.setRightDrawableId(rightDrawableId_Int);
    }
    if (contentPaddingLeft_Int != that.contentPaddingLeft_Int) {
      view.setContentPaddingLeft(contentPaddingLeft_Int);
    }
    // Float.compare matches equals. For example, 14.0f against 14.0f gives 0 and the setter is
    // skipped, while 0.0f against -0.0f gives a non-zero result and the size is pushed.
    if (Float.compare(that.textSize_Float, textSize_Float) != 0) {
      view.setTextSize(textSize_Float);
    }
    if (drawableSize_Int != that.drawableSize_Int) {
      view.setDrawableSize(drawableSize_Int);
    }
    if (bgColor_Int != that.bgColor_Int) {
      view.setBgColor(bgColor_Int);
    }
    // The listener is pushed only when one model has a listener and the other has none, matching
    // how equals compares it.
    if ((itemClickListener_OnClickListener == null) != (that.itemClickListener_OnClickListener == null)) {
      view.setItemClickListener(itemClickListener_OnClickListener);
    }
    if (contentPaddingBottom_Int != that.contentPaddingBottom_Int) {
      view.setContentPaddingBottom(contentPaddingBottom_Int);
    }
    if (medium_Boolean != that.medium_Boolean) {
      view.setMedium(medium_Boolean);
    }
    // A null-safe string comparison. For example, new null against old "A" takes the right-hand
    // branch, that.text_String != null is true, and setText(null) runs.
    if ((text_String != null) ? !text_String.equals(that.text_String) : that.text_String != null) {
      view.setText(text_String);
    }
  }

  /**
   * The view is built in code by buildView(), so a layout resource can never apply. Both layout hooks
   * throw.
   */
  @Override
  public DeepDataKeyFactorOutlineTitleViewModel layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public DeepDataKeyFactorOutlineTitleView buildView(ViewGroup parent) {
    // The view is created from the parent's context. It gets margin layout params that fill the
    // parent's width and wrap its content's height, so the RecyclerView can lay it out before the
    // model binds.
    DeepDataKeyFactorOutlineTitleView v = new DeepDataKeyFactorOutlineTitleView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public int getContentPaddingBottom() {
    return contentPaddingBottom_Int;}

  @Override
  public DeepDataKeyFactorOutlineTitleViewModel setContentPaddingBottom(
      int contentPaddingBottom) {
    onMutation();
    this.contentPaddingBottom_Int = contentPaddingBottom;
    return this;
  }

  public int getContentPaddingLeft() {
    return contentPaddingLeft_Int;}

  @Override
  public DeepDataKeyFactorOutlineTitleViewModel setContentPaddingLeft(
      int contentPaddingLeft) {
    onMutation();
    this.contentPaddingLeft_Int = contentPaddingLeft;
    return this;
  }

  public int getContentPaddingRight() {
    return contentPaddingRight_Int;}

  @Override
  public DeepDataKeyFactorOutlineTitleViewModel setContentPaddingRight(
      int contentPaddingRight) {
    onMutation();
    this.contentPaddingRight_Int = contentPaddingRight;
    return this;
  }

  public int getContentPaddingTop() {
    return contentPaddingTop_Int;}

  @Override
  public DeepDataKeyFactorOutlineTitleViewModel setContentPaddingTop(int contentPaddingTop) {
    onMutation();
    this.contentPaddingTop_Int = contentPaddingTop;
    return this;
  }

  public int getDrawableSize() {
    return drawableSize_Int;}

  @Override
  public boolean equals(Object o) {
    // equals first defers to the base class, then checks the listeners by presence and the
    // properties by value, in the same way the diff in bind does.
    if (o == this) {
      return true;
    }
    if (!(o instanceof DeepDataKeyFactorOutlineTitleViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DeepDataKeyFactorOutlineTitleViewModel that = (DeepDataKeyFactorOutlineTitleViewModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if (rightDrawableId_Int != that.rightDrawableId_Int) {
      return false;
    }
    if (drawableSize_Int != that.drawableSize_Int) {
      return false;
    }
    if (bgColor_Int != that.bgColor_Int) {
      return false;
    }
    if (bgResId_Int != that.bgResId_Int) {
      return false;
    }
    if (contentPaddingLeft_Int != that.contentPaddingLeft_Int) {
      return false;
    }
    if (contentPaddingTop_Int != that.contentPaddingTop_Int) {
      return false;
    }
    if (contentPaddingRight_Int != that.contentPaddingRight_Int) {
      return false;
    }
    if (contentPaddingBottom_Int != that.contentPaddingBottom_Int) {
      return false;
    }
    if (Float.compare(that.textSize_Float, textSize_Float) != 0) {
      return false;
    }
    if (textColor_Int != that.textColor_Int) {
      return false;
    }
    if ((text_String != null) ? !text_String.equals(that.text_String) : that.text_String != null) {
      return false;
    }
    if (medium_Boolean != that.medium_Boolean) {
      return false;
    }
    if (gravityCenterHorizontal_Boolean != that.gravityCenterHorizontal_Boolean) {
      return false;
    }
    if ((itemClickListener_OnClickListener == null) != (that.itemClickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds each field into the result with the usual multiply-by-31 step. The listeners add 1 or
    // 0 for presence, which keeps the hash consistent with equals.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + rightDrawableId_Int;
    result = 31 * result + drawableSize_Int;
    result = 31 * result + bgColor_Int;
    result = 31 * result + bgResId_Int;
    result = 31 * result + contentPaddingLeft_Int;
    result = 31 * result + contentPaddingTop_Int;
    result = 31 * result + contentPaddingRight_Int;
    result = 31 * result + contentPaddingBottom_Int;
    // -0.0f != +0.0f is false in Java, so both zeros hash to 0. For any other size, the raw float
    // bits are used.
    result = 31 * result + (textSize_Float != +0.0f ? Float.floatToIntBits(textSize_Float) : 0);
    result = 31 * result + textColor_Int;
    result = 31 * result + (text_String != null ? text_String.hashCode() : 0);
    result = 31 * result + (medium_Boolean ? 1 : 0);
    result = 31 * result + (gravityCenterHorizontal_Boolean ? 1 : 0);
    result = 31 * result + (itemClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  public boolean isGravityCenterHorizontal() {
    return gravityCenterHorizontal_Boolean;}

  @Override
  public DeepDataKeyFactorOutlineTitleViewModel setDrawableSize(int drawableSize) {
    onMutation();
    this.drawableSize_Int = drawableSize;
    return this;
  }

  @Override
  public DeepDataKeyFactorOutlineTitleViewModel setGravityCenterHorizontal(
      boolean gravityCenterHorizontal) {
    onMutation();
    this.gravityCenterHorizontal_Boolean = gravityCenterHorizontal;
    return this;
  }

  /**
   * The bound listener receives the position before view.afterPropsSet() runs.
   */
  @Override
  public void handlePostBind(DeepDataKeyFactorOutlineTitleView view, int position) {
    // The bound listener gets the adapter position after every property is already on the view.
    // afterPropsSet() then runs once, whichever bind path was taken.
    if (boundListener != null) {
      boundListener.onModelBound(this, view, position);
    }
    view.afterPropsSet();;
  }

  /**
   * Left empty: nothing is prepared on the holder or view before bind for this model.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, DeepDataKeyFactorOutlineTitleView view,
      int position) {
  }

  /**
   * Builder-typed alias that forwards to spanSizeOverride and returns the same model.
   */
  @Override
  public DeepDataKeyFactorOutlineTitleViewModelBuilder setSpanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    return spanSizeOverride(spanSizeOverride);
  }

  @Override
  public DeepDataKeyFactorOutlineTitleViewModel hide() {
    super.hide();
    return this;
  }

  @Override
  public DeepDataKeyFactorOutlineTitleViewModel setId(long id) {
    // Calls super.id rather than this.id, because this.id(long) forwards to setId and calling it
    // here would recurse without end. The other id setters below follow the same rule.
    super.id(id);
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always takes the full width of a grid. For example, with totalSpanCount 4 it spans
    // all 4 columns, whatever the position or item count.
    return totalSpanCount;
  }

  @Override
  public DeepDataKeyFactorOutlineTitleViewModel setIds(long id, long secondaryId) {
    super.id(id, secondaryId);
    return this;
  }

  @Override
  public DeepDataKeyFactorOutlineTitleViewModel setIdString(
      @androidx.annotation.Nullable CharSequence idString) {
    super.id(idString);
    return this;
  }

  @Override
  public DeepDataKeyFactorOutlineTitleViewModel setIdStringLong(
      @androidx.annotation.Nullable CharSequence idString, long id) {
    super.id(idString, id);
    return this;
  }

  @Override
  public DeepDataKeyFactorOutlineTitleViewModel setIdStrings(
      @androidx.annotation.Nullable CharSequence first,
      @androidx.annotation.Nullable CharSequence... others) {
    super.id(first, others);
    return this;
  }

  @Override
  public DeepDataKeyFactorOutlineTitleViewModel setIdNumbers(
      @androidx.annotation.Nullable Number... numbers) {
    super.id(numbers);
    return this;
  }

  // The base class id setters route to the builder overloads above.
  @Override
  public DeepDataKeyFactorOutlineTitleViewModel id(long id) {
    return setId(id);
  }

  @Nullable
  public View.OnClickListener getItemClickListener() {
    return itemClickListener_OnClickListener;}

  @Override
  public DeepDataKeyFactorOutlineTitleViewModel id(long id, long secondaryId) {
    return setIds(id, secondaryId);
  }

  @Override
  public DeepDataKeyFactorOutlineTitleViewModel setClickListener(
      @Nullable View.OnClickListener itemClickListener) {
    onMutation();
    this.itemClickListener_OnClickListener = itemClickListener;
    return this;
  }

  @Override
  public DeepDataKeyFactorOutlineTitleViewModel id(@androidx.annotation.Nullable CharSequence idString) {
    return setIdString(idString);
  }

  /**
   * A null listener clears the stored one. Otherwise a new WrappedEpoxyModelClickListener wrapper is stored on every call,
   * so equals and the diff only see that one is present.
   */
  @Override
  public DeepDataKeyFactorOutlineTitleViewModel setOnModelClickListener(
      @Nullable com.airbnb.epoxy.OnModelClickListener<DeepDataKeyFactorOutlineTitleViewModel, DeepDataKeyFactorOutlineTitleView> itemClickListener) {
    onMutation();
    if (itemClickListener == null) {
      itemClickListener_OnClickListener = null;
    } else {
      itemClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(itemClickListener);
    }
    return this;
  }

  @Override
  public String toString() {
    // Lists the plain properties but none of the four library listeners, then appends the base
    // class's own string.
    return "DeepDataKeyFactorOutlineTitleViewModel_{" +
        "rightDrawableId_Int=" + rightDrawableId_Int +
        ", drawableSize_Int=" + drawableSize_Int +
        ", bgColor_Int=" + bgColor_Int +
        ", bgResId_Int=" + bgResId_Int +
        ", contentPaddingLeft_Int=" + contentPaddingLeft_Int +
        ", contentPaddingTop_Int=" + contentPaddingTop_Int +
        ", contentPaddingRight_Int=" + contentPaddingRight_Int +
        ", contentPaddingBottom_Int=" + contentPaddingBottom_Int +
        ", textSize_Float=" + textSize_Float +
        ", textColor_Int=" + textColor_Int +
        ", text_String=" + text_String +
        ", medium_Boolean=" + medium_Boolean +
        ", gravityCenterHorizontal_Boolean=" + gravityCenterHorizontal_Boolean +
        ", itemClickListener_OnClickListener=" + itemClickListener_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public DeepDataKeyFactorOutlineTitleViewModel id(
      @androidx.annotation.Nullable CharSequence idString, long id) {
    return setIdStringLong(idString, id);
  }

  /**
   * The array overloads of id hand their arrays on to the varargs setters unchanged.
   */
  @Override
  public DeepDataKeyFactorOutlineTitleViewModel id(
      @androidx.annotation.Nullable CharSequence first,
      @androidx.annotation.Nullable CharSequence[] others) {
    return setIdStrings(first, others);
  }

  @Override
  public DeepDataKeyFactorOutlineTitleViewModel setMedium(boolean medium) {
    onMutation();
    this.medium_Boolean = medium;
    return this;
  }

  @Override
  public DeepDataKeyFactorOutlineTitleViewModel id(@androidx.annotation.Nullable Number[] numbers) {
    return setIdNumbers(numbers);
  }

  public boolean isMedium() {
    return medium_Boolean;}

  @Override
  public DeepDataKeyFactorOutlineTitleViewModel setBoundListener(
      OnModelBoundListener<DeepDataKeyFactorOutlineTitleViewModel, DeepDataKeyFactorOutlineTitleView> boundListener) {
    // Every listener setter marks a mutation first, for the same reason as the property setters:
    // equals and hashCode count whether the listener is present.
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public DeepDataKeyFactorOutlineTitleViewModel setUnboundListener(
      com.airbnb.epoxy.OnModelUnboundListener<DeepDataKeyFactorOutlineTitleViewModel, DeepDataKeyFactorOutlineTitleView> unboundListener) {
    onMutation();
    this.unboundListener = unboundListener;
    return this;
  }

  @Override
  public DeepDataKeyFactorOutlineTitleViewModel setVisibilityChangedListener(
      com.airbnb.epoxy.OnModelVisibilityChangedListener<DeepDataKeyFactorOutlineTitleViewModel, DeepDataKeyFactorOutlineTitleView> visibilityChangedListener) {
    onMutation();
    this.visibilityChangedListener = visibilityChangedListener;
    return this;
  }
}
