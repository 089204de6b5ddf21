/*
 * Describes one row of an Epoxy list that shows a CommonTitleDrawableTextView: a title with an
 * optional right-hand drawable, paddings, background, text styling and a click listener. Chained
 * setters store values in fields, and the adapter later copies them to a view made in buildView,
 * either all at once in bind(object) or only the changed ones in bind(object, previousModel),
 * which compares against the model the view showed before. handlePostBind then runs the bound
 * listener and afterPropsSet, and unbind detaches the click listener. equals and hashCode cover
 * every field so the list can tell whether a row changed, with listeners counted only by whether
 * they are set.
 */
package com.melritec.common.uiLib.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import org.jetbrains.annotations.Nullable;

/**
 * Serves both as the model the adapter binds and as the builder its callers chain on; every
 * setter, id method, show and hide hands back this same object.
 */
public class CommonTitleDrawableTextViewModel
        extends EpoxyModel<CommonTitleDrawableTextView>
        implements GeneratedModel<CommonTitleDrawableTextView>, CommonTitleDrawableTextViewModelBuilder {

    /**
     * Called from handlePostBind once the view holds its values; equals and hashCode look only at
     * whether it is set, so two different non-null listeners count as the same.
     */
    private OnModelBoundListener<CommonTitleDrawableTextViewModel, CommonTitleDrawableTextView> boundListener;

    /**
     * Called from unbind after the base unbind and before the view's click listener is set to
     * null, so it still sees the view as bound.
     */
    private OnModelUnboundListener<CommonTitleDrawableTextViewModel, CommonTitleDrawableTextView> unboundListener;

    /**
     * Told the visibility state code from onVisibilityStateChanged before the base class handles
     * the same call.
     */
    private OnModelVisibilityStateChangedListener<CommonTitleDrawableTextViewModel, CommonTitleDrawableTextView> visibilityStateChangedListener;

    /**
     * Receives the four visibility values from onVisibilityChanged, in the same order they arrive,
     * before the base class gets them.
     */
    private OnModelVisibilityChangedListener<CommonTitleDrawableTextViewModel, CommonTitleDrawableTextView>
            visibilityChangedListener;

    /**
     * Written by setRightDrawableId. Null means unset and reaches the view as null.
     */
    @Nullable
    private Integer rightDrawableId = null;

    /**
     * Written by setDrawableSize.
     */
    @Nullable
    private Integer drawableSize = null;

    /**
     * Written by setTintColorRes.
     */
    @Nullable
    private Integer tintColorRes = null;

    /**
     * Written by setBgColor and read by getBgColor; it goes to the view's setBgColor in both bind
     * paths, and 0 is its value after construction and after reset.
     */
    private int bgColor = 0;

    /**
     * Written by setBgResId. 0 is passed to the view like any other id.
     */
    private int bgResId = 0;

    /**
     * The four paddings are written by setContentPaddingLeft (left), setContentPaddingTop (top),
     * setContentPaddingRight (right) and setContentPaddingBottom (bottom).
     */
    private int contentPaddingLeft = 0;

    private int contentPaddingTop = 0;

    private int contentPaddingRight = 0;

    private int contentPaddingBottom = 0;

    /**
     * Written by setTextSize. It is compared with Float.compare, so 0.0f and -0.0f
     * count as different values and NaN counts as equal to NaN.
     */
    private float textSize = 0;

    /**
     * Written by setTextColor.
     */
    private int textColor = 0;

    /**
     * Written by setTitle.
     */
    @Nullable
    private String text = null;

    /**
     * Written by setMedium.
     */
    private boolean medium = false;

    /**
     * Written by setGravityCenterHorizontal.
     */
    private boolean gravityCenterHorizontal = false;

    /**
     * Written by both setOnClickListener and setOnModelClickListener, so whichever of the two runs
     * last decides the value. equals, hashCode and the partial bind look only at whether it is
     * null, not at which listener it holds.
     */
    @Nullable
    private View.OnClickListener itemClickListener = null;


    @Override
    public void onVisibilityChanged(float previouslyVisibleFeaturedLastWithRoom, float previouslyHiddenFeaturedFirstWithRoom, int previouslyVisiblePartiallyInFirst, int previouslyHiddenPartiallyInLast, CommonTitleDrawableTextView view) {
        // The listener, when present, sees the values first; the base class call below runs
        // afterwards whether a listener is set or not.
        if (visibilityChangedListener != null) {
            visibilityChangedListener
                    .onVisibilityChanged(
                            this,
                            view,
                            previouslyVisibleFeaturedLastWithRoom,
                            previouslyHiddenFeaturedFirstWithRoom,
                            previouslyVisiblePartiallyInFirst,
                            previouslyHiddenPartiallyInLast);
        }
        super.onVisibilityChanged(previouslyVisibleFeaturedLastWithRoom, previouslyHiddenFeaturedFirstWithRoom, previouslyVisiblePartiallyInFirst, previouslyHiddenPartiallyInLast, view);
    }

    @Override
    public CommonTitleDrawableTextViewModel setVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<CommonTitleDrawableTextViewModel, CommonTitleDrawableTextView> listener) {
        // Every setter calls onMutation() before it writes a field. A new setter should keep that order.
        onMutation();
        this.visibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CommonTitleDrawableTextView view) {
        // Same pattern as onVisibilityChanged: listener first with this model, the view and the
        // state, then the base class.
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public CommonTitleDrawableTextViewModel reset() {
        // Returns every field, the four lifecycle listeners and the click listener included, to
        // its construction default before the base class resets its own state, so a reused model
        // binds as if newly built.
        boundListener = null;
        unboundListener = null;
        visibilityStateChangedListener = null;
        visibilityChangedListener = null;
        rightDrawableId = null;
        drawableSize = null;
        tintColorRes = null;
        bgColor = 0;
        bgResId = 0;
        contentPaddingLeft = 0;
        contentPaddingTop = 0;
        contentPaddingRight = 0;
        contentPaddingBottom = 0;
        textSize = 0;
        textColor = 0;
        text = null;
        medium = false;
        gravityCenterHorizontal = false;
        itemClickListener = null;
        super.reset();
        return this;
    }

    @Override
    public CommonTitleDrawableTextViewModel setRightDrawableId(@Nullable Integer value) {
        onMutation();
        rightDrawableId = value;
        return this;
    }

    @Nullable
    public Integer getRightDrawableId() {
        return this.rightDrawableId;
    }

    /**
     * show, hide and spanSizeOverride only forward to the base class and return this under the
     * model type, so a chain can go on to this model's own setters.
     */
    @Override
    public CommonTitleDrawableTextViewModel show() {
        super.show();
        return this;
    }

    @Override
    public CommonTitleDrawableTextViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public CommonTitleDrawableTextViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * The title lands in the field named text, is read back by getText and reaches the view
     * through its setText in both bind paths.
     */
    @Override
    public CommonTitleDrawableTextViewModel setTitle(@Nullable String title) {
        onMutation();
        text = title;
        return this;
    }

    @Nullable
    public String getText() {
        return text;
    }

    public int getTextColor(){
        return this.textColor;
    }

    @Override
    public CommonTitleDrawableTextViewModel setTextColor(int textColor){
        onMutation();
        this.textColor = textColor;
        return this;
    }

    public float getTextSize(){
        return this.textSize;
    }

    @Override
    public CommonTitleDrawableTextViewModel setTextSize(float textSize){
        onMutation();
        this.textSize = textSize;
        return this;
    }


    public int getBgColor() {
        return bgColor;
    }


    @Override
    public CommonTitleDrawableTextViewModel setTintColorRes(@Nullable Integer tintColorRes) {
        onMutation();
        this.tintColorRes = tintColorRes;
        return this;
    }

    @Override
    public CommonTitleDrawableTextViewModel setBgColor(int bgColor) {
        onMutation();
        this.bgColor = bgColor;
        return this;
    }

    @Nullable
    public Integer getTintColorRes() {
        return tintColorRes;
    }

    public int getBgResId() {
        return bgResId;
    }

    @Override
    public void unbind(CommonTitleDrawableTextView object) {
        // Order matters here: the base unbind first, then the unbound listener with the
        // still-populated view, and only after that the view's click listener is set to null so
        // the view is not left holding this row's listener.
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
        object.setItemClickListener(null);
    }

    @Override
    public CommonTitleDrawableTextViewModel setBgResId(int bgResId) {
        onMutation();
        this.bgResId = bgResId;
        return this;
    }

    @Override
    public void bind(CommonTitleDrawableTextView object) {
        // Pushes every stored value, nulls included, so the view reflects this model no matter
        // what it showed before; afterPropsSet is not called here but later in handlePostBind,
        // once all values are in.
        super.bind(object);
        object.setGravityCenterHorizontal(gravityCenterHorizontal);
        object.setContentPaddingTop(contentPaddingTop);
        object.setContentPaddingRight(contentPaddingRight);
        object.setBgResId(bgResId);
        object.setTextColor(textColor);
        object.setRightDrawableId(rightDrawableId);
        object.setTintColorRes(tintColorRes);
        object.setContentPaddingLeft(contentPaddingLeft);
        object.setTextSize(textSize);
        object.setDrawableSize(drawableSize);
        object.setBgColor(bgColor);
        object.setItemClickListener(itemClickListener);
        object.setContentPaddingBottom(contentPaddingBottom);
        object.setMedium(medium);
        object.setText(text);
    }

    /**
     * Partial bind. If the previous model is another class, this falls back to a full bind.
     * Otherwise only fields that differ are pushed, and the view keeps whatever it already shows
     * for the rest. super.bind(object) is called here, not super.bind(object, previousModel).
     */
    @Override
    public void bind(CommonTitleDrawableTextView object, EpoxyModel previousModel) {
        // A null previous model also fails the instanceof test and takes the full bind.
        if (!(previousModel instanceof CommonTitleDrawableTextViewModel)) {
            bind(object);
            return;
        }
        CommonTitleDrawableTextViewModel that = (CommonTitleDrawableTextViewModel) previousModel;
        // The single-argument base bind runs before any property is pushed, the same first step as
        // the full bind.
        super.bind(object);
        // Each field below is compared the same way equals compares it, and only a changed field
        // reaches the view. Example: previous textSize 14.0f and new 16.0f give a non-zero
        // Float.compare, so setTextSize(16.0f) is called, while an unchanged text is not sent
        // again.
        if (gravityCenterHorizontal != that.gravityCenterHorizontal) {
            object.setGravityCenterHorizontal(gravityCenterHorizontal);
        }
        if (contentPaddingTop != that.contentPaddingTop) {
            object.setContentPaddingTop(contentPaddingTop);
        }
        if (contentPaddingRight != that.contentPaddingRight) {
            object.setContentPaddingRight(contentPaddingRight);
        }
        if (bgResId != that.bgResId) {
            object.setBgResId(bgResId);
        }
        if (textColor != that.textColor) {
            object.setTextColor(textColor);
        }
        // Null-aware comparison: null against null counts as unchanged, while null against 5 or 5
        // against null counts as changed and the view receives the new value, which may be null.
        if (rightDrawableId != null ? !rightDrawableId.equals(that.rightDrawableId) : that.rightDrawableId != null) {
            object.setRightDrawableId(rightDrawableId);
        }
        if (tintColorRes != null ? !tintColorRes.equals(that.tintColorRes) : that.tintColorRes != null) {
            object.setTintColorRes(tintColorRes);
        }
        if (contentPaddingLeft != that.contentPaddingLeft) {
            object.setContentPaddingLeft(contentPaddingLeft);
        }
        if (Float.compare(that.textSize, textSize) != 0) {
            object.setTextSize(textSize);
        }
        if (drawableSize != null ? !drawableSize.equals(that.drawableSize) : that.drawableSize != null) {
            object.setDrawableSize(drawableSize);
        }
        if (bgColor != that.bgColor) {
            object.setBgColor(bgColor);
        }
        // Only a switch between having a click listener and having none reaches the view here;
        // when both models hold a listener, this call is skipped.
        if ((itemClickListener == null) != (that.itemClickListener == null)) {
            object.setItemClickListener(itemClickListener);
        }
        if (contentPaddingBottom != that.contentPaddingBottom) {
            object.setContentPaddingBottom(contentPaddingBottom);
        }
        if (medium != that.medium) {
            object.setMedium(medium);
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            object.setText(text);
        }
    }

    @Override
    public CommonTitleDrawableTextView buildView(ViewGroup parent) {
        // The view is created in code from the parent's context and given margin-capable layout
        // params that fill the parent's width and wrap the content's height.
        CommonTitleDrawableTextView view = new CommonTitleDrawableTextView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public int getContentPaddingBottom() {
        return contentPaddingBottom;
    }

    @Override
    public CommonTitleDrawableTextViewModel setContentPaddingBottom(int contentPaddingBottom) {
        onMutation();
        this.contentPaddingBottom = contentPaddingBottom;
        return this;
    }


    public int getContentPaddingLeft() {
        return this.contentPaddingLeft;
    }

    @Override
    public CommonTitleDrawableTextViewModel setContentPaddingLeft(int contentPaddingLeft) {
        onMutation();
        this.contentPaddingLeft = contentPaddingLeft;
        return this;
    }


    public int getContentPaddingRight() {
        return this.contentPaddingRight;
    }

    @Override
    public CommonTitleDrawableTextViewModel setContentPaddingRight(int contentPaddingRight) {
        onMutation();
        this.contentPaddingRight= contentPaddingRight;
        return this;
    }


    public int getContentPaddingTop() {
        return this.contentPaddingTop;
    }

    @Override
    public CommonTitleDrawableTextViewModel setContentPaddingTop(int contentPaddingTop) {
        onMutation();
        this.contentPaddingTop = contentPaddingTop;
        return this;
    }


    @Override
    public CommonTitleDrawableTextViewModel setDrawableSize(@Nullable Integer value) {
        onMutation();
        drawableSize = value;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Identity check first, then the type check, then the base class's own equality, and
        // finally each field here; the first difference returns false.
        if (this == o) {
            return true;
        }
        if (!(o instanceof CommonTitleDrawableTextViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        CommonTitleDrawableTextViewModel that = (CommonTitleDrawableTextViewModel) o;

        // Listeners are compared only by whether they are set, the same rule hashCode follows with
        // its 1 or 0 terms, which keeps equal models hashing to equal values.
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
        if (rightDrawableId != null ? !rightDrawableId.equals(that.rightDrawableId) : that.rightDrawableId != null) {
            return false;
        }
        if (drawableSize != null ? !drawableSize.equals(that.drawableSize) : that.drawableSize != null) {
            return false;
        }
        if (tintColorRes != null ? !tintColorRes.equals(that.tintColorRes) : that.tintColorRes != null) {
            return false;
        }
        if (bgColor != that.bgColor) {
            return false;
        }
        if (bgResId != that.bgResId) {
            return false;
        }
        if (contentPaddingLeft != that.contentPaddingLeft) {
            return false;
        }
        if (contentPaddingTop != that.contentPaddingTop) {
            return false;
        }
        if (contentPaddingRight != that.contentPaddingRight) {
            return false;
        }
        if (contentPaddingBottom != that.contentPaddingBottom) {
            return false;
        }
        if (Float.compare(that.textSize, textSize) != 0) {
            return false;
        }
        if (textColor != that.textColor) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
        if (medium != that.medium) {
            return false;
        }
        if (gravityCenterHorizontal != that.gravityCenterHorizontal) {
            return false;
        }
        if ((itemClickListener == null) != (that.itemClickListener == null)) {
            return false;
        }

        return true;
    }

    @Nullable
    public Integer getDrawableSize() {
        return drawableSize;
    }

    @Override
    public CommonTitleDrawableTextViewModel setGravityCenterHorizontal(boolean checked) {
        onMutation();
        gravityCenterHorizontal = checked;
        return this;
    }

    @Override
    public int hashCode() {
        // Starts from the base hash and folds in each field as 31 * result + term, over the same
        // fields equals checks; int overflow simply wraps.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (rightDrawableId != null ? rightDrawableId.hashCode() : 0);
        result = 31 * result + (drawableSize != null ? drawableSize.hashCode() : 0);
        result = 31 * result + (tintColorRes != null ? tintColorRes.hashCode() : 0);
        result = 31 * result + bgColor;
        result = 31 * result + bgResId;
        result = 31 * result + contentPaddingLeft;
        result = 31 * result + contentPaddingTop;
        result = 31 * result + contentPaddingRight;
        result = 31 * result + contentPaddingBottom;
        // +0.0f and -0.0f both compare equal to +0.0f in this test, so both add 0; any other size
        // adds its bit pattern, for example 14.0f adds 1096810496. equals still tells the two
        // zeros apart, which is allowed because unequal objects may share a hash.
        result = 31 * result + (textSize != +0.0f ? Float.floatToIntBits(textSize) : 0);
        result = 31 * result + textColor;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (medium ? 1 : 0);
        result = 31 * result + (gravityCenterHorizontal ? 1 : 0);
        result = 31 * result + (itemClickListener != null ? 1 : 0);
        return result;
    }

    public boolean isGravityCenterHorizontal() {
        return gravityCenterHorizontal;
    }

    @Override
    public int getSpanSize(int width, int height, int spanCount) {
        // Returns the first argument unchanged and ignores the other two; a call with (4, 2, 8)
        // returns 4.
        return width;
    }

    /**
     * The bound listener receives the adapter position and runs before object.afterPropsSet().
     */
    @Override
    public void handlePostBind(CommonTitleDrawableTextView object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }

        // Runs after the listener, so anything the listener changes on the view is in place before
        // afterPropsSet.
        object.afterPropsSet();
    }

    /**
     * Intentionally empty: nothing is done per position before binding.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, CommonTitleDrawableTextView object, int position) {
    }

    /**
     * No layout resource exists for this model because its view is built in code. Asking for one always
     * throws.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views" +
                " created programmatically.");
    }

    /**
     * Same as spanSizeOverride, returned under the builder type.
     */
    @Override
    public CommonTitleDrawableTextViewModelBuilder setSpanSizeCallback(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        return spanSizeOverride(callback);
    }

    @Override
    public CommonTitleDrawableTextViewModel hide() {
        super.hide();
        return this;
    }

    /**
     * The setId family calls the super versions of the id overloads directly. The id overrides
     * below call back into these setters, so calling the non-super method here would
     * recurse without end.
     */
    @Override
    public CommonTitleDrawableTextViewModel setId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CommonTitleDrawableTextViewModel setIdRange(long firstId, long secondId) {
        super.id(firstId, secondId);
        return this;
    }

    @Override
    public CommonTitleDrawableTextViewModel setIdString(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CommonTitleDrawableTextViewModel setIdStringLong(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public CommonTitleDrawableTextViewModel setIdStrings(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public CommonTitleDrawableTextViewModel setIdNumbers(@androidx.annotation.Nullable Number... numbers) {
        super.id(numbers);
        return this;
    }

    /**
     * Each id overload only forwards to its matching set method, so an id given through either
     * family ends up in the base class the same way.
     */
    @Override
    public CommonTitleDrawableTextViewModel id(long id) {
        return setId(id);
    }

    @Override
    public CommonTitleDrawableTextViewModel id(long firstId, long secondId) {
        return setIdRange(firstId, secondId);
    }

    @Override
    public CommonTitleDrawableTextViewModel id(@androidx.annotation.Nullable CharSequence key) {
        return setIdString(key);
    }

    @Override
    public CommonTitleDrawableTextViewModel id(@androidx.annotation.Nullable CharSequence key, long id) {
        return setIdStringLong(key, id);
    }

    @Override
    public CommonTitleDrawableTextViewModel id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence[] otherKeys) {
        return setIdStrings(key, otherKeys);
    }

    @Override
    public CommonTitleDrawableTextViewModel id(@androidx.annotation.Nullable Number[] numbers) {
        return setIdNumbers(numbers);
    }

    /**
     * Setting a layout is always rejected, for the same reason getDefaultLayout throws.
     */
    @Override
    public CommonTitleDrawableTextViewModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with " +
                "programmatic views.");
    }

    @Override
    protected int getViewType() {
        // The same fixed 0 is returned for every instance; it is not taken from a layout resource,
        // since this model has none.
        return 0;
    }

    @Nullable
    public View.OnClickListener getItemClickListener() {
        return itemClickListener;
    }

    @Override
    public CommonTitleDrawableTextViewModel setOnClickListener(@Nullable View.OnClickListener clickListener) {
        // Stores the plain listener as given; a later setOnModelClickListener call overwrites it,
        // and the reverse holds too.
        onMutation();
        itemClickListener = clickListener;
        return this;
    }

    /**
     * Null clears the click listener. Otherwise the model listener is wrapped in an WrappedEpoxyModelClickListener and
     * stored as a plain View.OnClickListener, so the getter returns the wrapper rather than the
     * listener that was passed in.
     */
    @Override
    public CommonTitleDrawableTextViewModel setOnModelClickListener(@Nullable OnModelClickListener<CommonTitleDrawableTextViewModel, CommonTitleDrawableTextView> clickListener) {
        onMutation();
        if (clickListener == null) {
            itemClickListener = null;
        } else {
            itemClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    @Override
    public String toString() {
        // Lists the view properties and the click listener but none of the four lifecycle
        // listeners, then appends the base class's own text. With defaults it starts
        // "CommonTitleDrawableTextViewModel_{rightDrawableId_Integer=null,
        // drawableSize_Integer=null".
        return "CommonTitleDrawableTextViewModel_{" +
                "rightDrawableId_Integer=" + rightDrawableId +
                ", drawableSize_Integer=" + drawableSize +
                ", tintColorRes_Integer=" + tintColorRes +
                ", bgColor_Int=" + bgColor +
                ", bgResId_Int=" + bgResId +
                ", contentPaddingLeft_Int=" + contentPaddingLeft +
                ", contentPaddingTop_Int=" + contentPaddingTop +
                ", contentPaddingRight_Int=" + contentPaddingRight +
                ", contentPaddingBottom_Int=" + contentPaddingBottom +
                ", textSize_Float=" + textSize +
                ", textColor_Int=" + textColor +
                ", text_String=" + text +
                ", medium_Boolean=" + medium +
                ", gravityCenterHorizontal_Boolean=" + gravityCenterHorizontal +
                ", itemClickListener_OnClickListener=" + itemClickListener +
                "}" + super.toString();
    }

    public boolean isMedium() {
        return medium;
    }

    @Override
    public CommonTitleDrawableTextViewModel setMedium(boolean medium) {
        // Goes to the view's setMedium in both bind paths; false is the value after construction
        // and reset.
        onMutation();
        this.medium= medium;
        return this;
    }

    @Override
    public CommonTitleDrawableTextViewModel setModelBoundListener(OnModelBoundListener<CommonTitleDrawableTextViewModel, CommonTitleDrawableTextView> listener) {
        // Null is accepted and simply stops handlePostBind from calling a bound listener.
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public CommonTitleDrawableTextViewModel setModelUnboundListener(OnModelUnboundListener<CommonTitleDrawableTextViewModel, CommonTitleDrawableTextView> listener) {
        // Null is accepted and stops unbind from calling an unbound listener.
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public CommonTitleDrawableTextViewModel setVisibilityChangedListener(OnModelVisibilityChangedListener<CommonTitleDrawableTextViewModel, CommonTitleDrawableTextView> listener) {
        // Read by onVisibilityChanged; passing null turns that callback off while the base class
        // call still runs.
        onMutation();
        this.visibilityChangedListener = listener;
        return this;
    }
}
