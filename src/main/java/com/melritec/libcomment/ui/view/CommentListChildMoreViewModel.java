/*
 * Holds the state for one CommentListChildMoreView row in an Epoxy list and applies it to the
 * view: a text, three optional paddings and an optional click listener. Setters call onMutation(),
 * store the value and return this, so calls chain through the CommentListChildMoreViewModelBuilder
 * interface. bind(view) writes every attribute. bind(view, previousModel) writes only those that
 * differ from the model the view showed before, using the same comparisons as equals and hashCode.
 * The four lifecycle listeners are kept here and called from handlePostBind, unbind and the two
 * visibility callbacks, and reset() clears all of it.
 */
package com.melritec.libcomment.ui.view;

import android.view.View;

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
import com.melritec.libcomment.R;

import java.util.BitSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CommentListChildMoreViewModel extends EpoxyModel<CommentListChildMoreView>
        implements GeneratedModel<CommentListChildMoreView>, CommentListChildMoreViewModelBuilder {

    // Records which attributes have been assigned.
    private final BitSet changedFlags = new BitSet(5);
    /**
     * Called from handlePostBind after each bind with this model, the view and the adapter
     * position; null means no callback.
     */
    private OnModelBoundListener<CommentListChildMoreViewModel, CommentListChildMoreView> bindListener;
    /**
     * Called from unbind after the base-class unbind and before the view's click listener is
     * removed.
     */
    private OnModelUnboundListener<CommentListChildMoreViewModel, CommentListChildMoreView> unbindListener;
    /**
     * Called from onVisibilityStateChanged before the base class handles the event; null means no
     * callback.
     */
    private OnModelVisibilityStateChangedListener<CommentListChildMoreViewModel, CommentListChildMoreView> visibilityStateListener;
    /**
     * Called from onVisibilityChanged with both percentages and both pixel sizes, before the base
     * class handles the event.
     */
    private OnModelVisibilityChangedListener<CommentListChildMoreViewModel, CommentListChildMoreView> visibilityListener;
    /**
     * Set only through setText; it is null until then and again after reset, so equals, hashCode
     * and both bind methods null-check it.
     */
    @NotNull
    private String moreText;
    /**
     * Null is a distinct value here. A change between null and a number counts as a difference in
     * bind(view, previousModel), equals and hashCode.
     */
    @Nullable
    private Integer paddingStart = null;
    /**
     * Same null rules as paddingStart; bind passes it on as it is, so a null value also reaches
     * setPaddingTop.
     */
    @Nullable
    private Integer paddingTop = null;
    @Nullable
    private Integer paddingBottom = null;
    /**
     * Holds either a plain View.OnClickListener or the wrapper built by setOnModelClickListener;
     * unbind clears it from the view.
     */
    @Nullable
    private View.OnClickListener clickListener = null;

    @Override
    public void bind(CommentListChildMoreView view) {
        // Every attribute is written without comparison, nulls included, so a recycled view keeps
        // nothing from the model it showed before.
        super.bind(view);
        view.setMoreText(moreText);
        view.setPaddingTop(paddingTop);
        view.setClickListener(clickListener);
        view.setPaddingStart(paddingStart);
        view.setPaddingBottom(paddingBottom);
    }

    @Override
    public void bind(CommentListChildMoreView view, EpoxyModel previousModel) {
        // Another model type, or none, gives nothing to compare against, so this falls back to a
        // full bind.
        if (!(previousModel instanceof CommentListChildMoreViewModel)) {
            bind(view);
            return;
        }

        CommentListChildMoreViewModel that = (CommentListChildMoreViewModel) previousModel;
        // The base bind is called directly; calling bind(view) here would set every attribute and
        // make the comparisons below pointless.
        super.bind(view);
        // Each block null-checks and then compares with equals. For example, a previous text of "2
        // more" and a new "3 more" calls setMoreText, while two equal strings skip it.
        if (moreText != null ? !moreText.equals(that.moreText) : that.moreText != null) {
            view.setMoreText(moreText);
        }

        if (paddingTop != null ? !paddingTop.equals(that.paddingTop) : that.paddingTop != null) {
            view.setPaddingTop(paddingTop);
        }

        // Only whether each side has a listener is compared, as in equals, so this call runs when
        // a listener is added or removed.
        if ((this.clickListener == null) != (that.clickListener == null)) {
            view.setClickListener(clickListener);
        }

        if (paddingStart != null ? !paddingStart.equals(that.paddingStart) : that.paddingStart != null) {
            view.setPaddingStart(paddingStart);
        }

        if (paddingBottom != null ? !paddingBottom.equals(that.paddingBottom) : that.paddingBottom != null) {
            view.setPaddingBottom(paddingBottom);
        }

    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public CommentListChildMoreViewModel setOnClickListener(@Nullable View.OnClickListener clickListener) {
        // Unlike setText, this setter leaves changedFlags alone.
        onMutation();
        this.clickListener = clickListener;
        return this;
    }


    @Override
    public CommentListChildMoreViewModel setOnModelClickListener(
            @Nullable OnModelClickListener<CommentListChildMoreViewModel, CommentListChildMoreView> clickListener) {
        onMutation();
        // A null argument clears the field instead of being wrapped.
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            // The wrapper turns the model-aware listener into a View.OnClickListener, so it fits
            // the same field and is compared by null-ness like any other.
            this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    @Override
    public void handlePostBind(CommentListChildMoreView object, int position) {
        // Read into a local so the null check and the call use the same reference.
        OnModelBoundListener<CommentListChildMoreViewModel, CommentListChildMoreView> listener = this.bindListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
    }

    /**
     * Nothing needs to happen before binding for this model.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, CommentListChildMoreView object, int position) {

    }

    @Override
    public CommentListChildMoreViewModel hide() {
        super.hide();
        return this;
    }

    /**
     * The with* and set* id methods call the base id(...) directly and return this typed model;
     * the id(...) overrides further down call into them, so these must not call this.id(...).
     */
    @Override
    public CommentListChildMoreViewModel withId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CommentListChildMoreViewModel withIdRange(long idLeft, long idRight) {
        super.id(idLeft, idRight);
        return this;
    }

    @Override
    public CommentListChildMoreViewModel setKey(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CommentListChildMoreViewModel setKeyWithId(@androidx.annotation.Nullable CharSequence key, long index) {
        super.id(key, index);
        return this;
    }

    @Override
    public CommentListChildMoreViewModel withKeyAndSuffixes(@androidx.annotation.Nullable CharSequence key,
            @androidx.annotation.Nullable CharSequence... suffixes) {
        super.id(key, suffixes);
        return this;
    }

    @Override
    public CommentListChildMoreViewModel withIds(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Replaces the resource from getDefaultLayout for this model.
     */
    @Override
    public CommentListChildMoreViewModel setLayout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public CommentListChildMoreViewModel setText(@NotNull String text) {
        // Bit 0 records that the text has been assigned.
        this.changedFlags.set(0);
        onMutation();
        this.moreText = text;
        return this;
    }

    /**
     * Value attributes compare with equals, while listeners compare only by null-ness. Keep this
     * in step with hashCode and bind(view, previousModel).
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CommentListChildMoreViewModel)) {
            return false;
        }
        // The base class compares its own state first, so a difference there makes the models
        // unequal whatever their attributes.
        if (!super.equals(o)) {
            return false;
        }
        CommentListChildMoreViewModel that = (CommentListChildMoreViewModel) o;
        if ((this.bindListener == null) != (that.bindListener == null)) {
            return false;
        }
        if ((this.unbindListener == null) != (that.unbindListener == null)) {
            return false;
        }
        if ((this.visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if ((this.visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (moreText != null ? !moreText.equals(that.moreText) : that.moreText != null) {
            return false;
        }
        if (paddingStart != null ? !paddingStart.equals(that.paddingStart) : that.paddingStart != null) {
            return false;
        }
        if (paddingTop != null ? !paddingTop.equals(that.paddingTop) : that.paddingTop != null) {
            return false;
        }
        if (paddingBottom != null ? !paddingBottom.equals(that.paddingBottom) : that.paddingBottom != null) {
            return false;
        }
        if ((this.clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    @NotNull
    public String getMoreText() {
        return moreText;
    }

    @Override
    public CommentListChildMoreViewModel onBind(OnModelBoundListener<CommentListChildMoreViewModel,
            CommentListChildMoreView> listener) {
        onMutation();
        this.bindListener = listener;
        return this;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next term; a listener adds 1 if set and 0 if
        // not. With a base hash of 7 and only bindListener set, the first step gives 31 * 7 + 1 =
        // 218.
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        // String.hashCode gives equal texts equal terms, as equals requires.
        result = 31 * result + (moreText != null ? moreText.hashCode() : 0);
        result = 31 * result + (paddingStart != null ? paddingStart.hashCode() : 0);
        result = 31 * result + (paddingTop != null ? paddingTop.hashCode() : 0);
        result = 31 * result + (paddingBottom != null ? paddingBottom.hashCode() : 0);

        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public CommentListChildMoreViewModel onUnbind(OnModelUnboundListener<CommentListChildMoreViewModel,
            CommentListChildMoreView> listener) {
        onMutation();
        this.unbindListener = listener;
        return this;
    }

    @Override
    public CommentListChildMoreViewModel onVisibilityChanged(OnModelVisibilityChangedListener<CommentListChildMoreViewModel,
            CommentListChildMoreView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }


    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Used whenever setLayout has not chosen another resource.
        return R.layout.item_comment_list_child_more_view;
    }


    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
            CommentListChildMoreView view) {
        // Read into a local so the null check and the call use the same reference.
        OnModelVisibilityChangedListener<CommentListChildMoreViewModel, CommentListChildMoreView> listener =
                this.visibilityListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        // The model's own listener runs before the base-class handling.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public CommentListChildMoreViewModelBuilder withSpanSizeOverride(
            @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Delegates so both entry points share one implementation; the result is this model typed
        // as the builder.
        return spanSizeOverride(spanSizeOverride);
    }

    @Override
    public CommentListChildMoreViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CommentListChildMoreViewModel,
            CommentListChildMoreView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }


    @Override
    public void onVisibilityStateChanged(int visibilityState, CommentListChildMoreView view) {
        OnModelVisibilityStateChangedListener<CommentListChildMoreViewModel, CommentListChildMoreView> listener =
                this.visibilityStateListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }


    // Always takes the full span count.
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // In a grid of 4 spans this returns 4, so the row takes a whole line at any position and
        // item count.
        return totalSpanCount;
    }

    @Override
    public CommentListChildMoreViewModel setPaddingBottom(@Nullable Integer paddingBottom) {
        // Null is kept as its own value; bind then passes it to the view.
        onMutation();
        this.paddingBottom = paddingBottom;
        return this;
    }

    @Nullable
    public Integer getPaddingBottom() {
        return paddingBottom;
    }


    @Override
    public CommentListChildMoreViewModel setPaddingStart(@Nullable Integer paddingStart) {
        onMutation();
        this.paddingStart = paddingStart;
        return this;
    }

    @Nullable
    public Integer getPaddingStart() {
        return paddingStart;
    }

    @Override
    public CommentListChildMoreViewModel setPaddingTop(@Nullable Integer paddingTop) {
        onMutation();
        this.paddingTop = paddingTop;
        return this;
    }

    /**
     * Each id(...) overload delegates to its builder method, which calls the base id and returns
     * this.
     */
    @Override
    public EpoxyModel id(long id) {
        return withId(id);
    }

    @Nullable
    public Integer getPaddingTop() {
        return paddingTop;
    }


    @Override
    public EpoxyModel id(long idLeft, long idRight) {
        return withIdRange(idLeft, idRight);
    }

    @Override
    public CommentListChildMoreViewModel reset() {
        // Listeners, flags and attributes are cleared before super.reset(). Afterwards getMoreText
        // returns null until setText runs again.
        this.bindListener = null;
        this.unbindListener = null;
        this.visibilityStateListener = null;
        this.visibilityListener = null;
        this.changedFlags.clear();
        this.moreText = null;
        paddingStart = null;
        paddingTop = null;
        paddingBottom = null;

        clickListener = null;
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable CharSequence key) {
        return setKey(key);
    }

    @Override
    public CommentListChildMoreViewModel show() {
        super.show();
        return this;
    }

    @Override
    public String toString() {
        // Lists the attributes but not the four lifecycle listeners, then appends the base-class
        // string.
        return "CommentListChildMoreViewModel_{" +
                "moreText_String=" + moreText +
                ", paddingStart_Integer=" + paddingStart +
                ", paddingTop_Integer=" + paddingTop +
                ", paddingBottom_Integer=" + paddingBottom +
                ", clickListener_OnClickListener=" + clickListener +
                "}"
                + super.toString();
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable CharSequence key, long index) {
        return setKeyWithId(key, index);
    }

    @Override
    public CommentListChildMoreViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable CharSequence key,
            @androidx.annotation.Nullable CharSequence[] suffixes) {
        return withKeyAndSuffixes(key, suffixes);
    }

    @Override
    public CommentListChildMoreViewModel spanSizeOverride(
            @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable Number[] ids) {
        return withIds(ids);
    }

    @Override
    public void unbind(CommentListChildMoreView view) {
        // The base unbind runs first and the unbind listener next; only then is the click listener
        // removed, so the listener still sees the view as it was bound.
        super.unbind(view);
        OnModelUnboundListener<CommentListChildMoreViewModel, CommentListChildMoreView> listener =
                this.unbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
        view.setClickListener(null);
    }

    @Override
    public EpoxyModel layout(@LayoutRes int layoutRes) {
        // Routes through setLayout, which calls the base layout and returns this.
        return setLayout(layoutRes);
    }
}
