/*
 * Holds the settings for one source-tail row in an Epoxy list and applies a TopicSourceItem to a
 * TopicItemSourceTailView. Chained setters fill in the tail item, paddings, skin background, click
 * handling and four lifecycle listeners, and every property setter calls onMutation() before it
 * stores its value. A full bind always pushes the tail item to the view. A bind against a previous
 * model of this type pushes it only when the two items differ by equals. equals and hashCode
 * compare values by equals and listeners by null-ness, and reset() clears every property back to
 * null.
 */
package com.melritec.libcomment.ui.view.topic;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.common.uiLib.epoxy.base.BaseEpoxyModel;
import com.melritec.libcomment.R;
import com.melritec.libcomment.ui.widget.TopicSourceItem;

import java.util.BitSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model that binds a {@link TopicSourceItem} to a {@link TopicItemSourceTailView}.
 */
public class TopicItemSourceTailViewModel
        extends BaseEpoxyModel<TopicItemSourceTailView>
        implements GeneratedModel<TopicItemSourceTailView>, TopicItemSourceTailViewModelBuilder {
    /**
     * Only bit 0 is used here. setTailModel sets it and reset() clears it. The 7 is just the BitSet's
     * initial size hint.
     */
    private final BitSet setFlags = new BitSet(7);

    /**
     * Called from handlePostBind with the view and the adapter position after each bind. When
     * null, nothing is called.
     */
    private OnModelBoundListener<TopicItemSourceTailViewModel, TopicItemSourceTailView> onModelBoundListener;
    /**
     * Called from unbind once the base unbind is done. reset() clears it.
     */
    private OnModelUnboundListener<TopicItemSourceTailViewModel, TopicItemSourceTailView> onModelUnboundListener;
    /**
     * Called from onVisibilityStateChanged with the new state, before the base handler runs.
     */
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopicItemSourceTailViewModel, TopicItemSourceTailView> onVisibilityStateChangedListener;
    /**
     * Called from onVisibilityChanged with the visible fractions and pixel sizes, before the base
     * handler runs.
     */
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<TopicItemSourceTailViewModel, TopicItemSourceTailView> onVisibilityChangedListener;
    /**
     * This is null until setTailModel runs, and null again after reset(). equals, hashCode, bind(view, previousModel) and
     * toString all accept a null value here.
     */
    @NotNull
    private TopicSourceItem tailModel;

    /**
     * Every property setter in this class calls onMutation() before changing any state. Keep that order in
     * any setter you add.
     */
    @Override
    public TopicItemSourceTailViewModel setPaddingStart(@Nullable Integer paddingStart) {
        onMutation();
        super.setPaddingStart(paddingStart);
        return this;
    }

    /**
     * This getter only returns the value kept in the base model. It is null after reset(), and
     * equals, hashCode and toString all read it through this getter.
     */
    @Nullable
    public Integer getPaddingStart() {
        return super.getPaddingStart();
    }

    @Override
    public TopicItemSourceTailViewModel setPaddingTop(@Nullable Integer paddingTop) {
        onMutation();
        super.setPaddingTop(paddingTop);
        return this;
    }

    @Nullable
    public Integer getPaddingTop() {
        return super.getPaddingTop();
    }

    /**
     * Resets the model to its unset state before super.reset() runs. It clears all four listeners,
     * the flag bits, the tail model, the skin background, the four paddings and the click
     * listener. Any new property must also be cleared here, or it will survive this call.
     */
    @Override
    public TopicItemSourceTailViewModel reset() {
        onModelBoundListener = null;
        onModelUnboundListener = null;
        onVisibilityStateChangedListener = null;
        onVisibilityChangedListener = null;
        setFlags.clear();
        tailModel = null;
        // Each of these resets uses the super setter, so none of them calls onMutation().
        super.setSkinBackground(null);
        super.setPaddingStart(null);
        super.setPaddingTop(null);
        super.setPaddingEnd(null);
        super.setPaddingBottom(null);
        super.setViewClickListener(null);
        // The base reset runs only after this class's own fields are cleared.
        super.reset();
        return this;
    }

    @Override
    public TopicItemSourceTailViewModel show() {
        // show and hide do not call onMutation(). They exist only to return this class for
        // chaining.
        super.show();
        return this;
    }

    @Override
    public TopicItemSourceTailViewModel show(boolean shakable) {
        super.show(shakable);
        return this;
    }

    @Override
    public TopicItemSourceTailViewModel setSkinBackground(@Nullable Integer skinRes) {
        onMutation();
        super.setSkinBackground(skinRes);
        return this;
    }

    @Nullable
    public Integer getSkinBackground() {
        return super.getSkinBackground();
    }

    @Override
    public TopicItemSourceTailViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback styleBuilderCallback) {
        // Stores the span size callback without onMutation(). setStyleBuilder delegates here.
        super.spanSizeOverride(styleBuilderCallback);
        return this;
    }

    /**
     * The flag bit is set before onMutation() and before the assignment. It stays set even when tailModel
     * is null.
     */
    @Override
    public TopicItemSourceTailViewModel setTailModel(@NotNull TopicSourceItem tailModel) {
        setFlags.set(0);
        onMutation();
        this.tailModel = tailModel;
        return this;
    }

    @NotNull
    public TopicSourceItem getTailModel() {
        // Returns the stored reference with no fallback value.
        return tailModel;
    }

    /**
     * The unbind listener runs only after super.unbind(object) has returned.
     */
    @Override
    public void unbind(TopicItemSourceTailView object) {
        super.unbind(object);
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, object);
        }
    }

    @Nullable
    public View.OnClickListener getViewClickListener() {
        return super.getViewClickListener();
    }

    @Override
    public TopicItemSourceTailViewModel setViewClickListener(@Nullable View.OnClickListener viewClickListener) {
        // This setter shares its slot with setOnModelClickListener, so the later of the two calls
        // decides the click handler.
        onMutation();
        super.setViewClickListener(viewClickListener);
        return this;
    }

    @Override
    public TopicItemSourceTailViewModel setOnModelClickListener(
            @Nullable com.airbnb.epoxy.OnModelClickListener<TopicItemSourceTailViewModel, TopicItemSourceTailView> listener) {
        onMutation();
        // A null listener removes the click handler rather than wrapping null.
        if (listener == null) {
            super.setViewClickListener(null);
        } else {
            // The wrapper adapts the model-aware listener to View.OnClickListener.
            // getViewClickListener then returns the wrapper, not the original listener.
            super.setViewClickListener(new WrappedEpoxyModelClickListener<>(listener));
        }
        return this;
    }

    @Override
    public void bind(TopicItemSourceTailView object) {
        // After the base bind, the tail item is pushed to the view unconditionally, null included.
        super.bind(object);
        object.setTailModel(tailModel);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        // Subclasses also pass this test. The base equals check below runs before any field of
        // this class is compared.
        if (!(o instanceof TopicItemSourceTailViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        TopicItemSourceTailViewModel that = (TopicItemSourceTailViewModel) o;

        // Only the presence of each listener counts here. Two models holding different non-null
        // unbound listeners still pass, so replacing a listener does not on its own make the
        // models unequal.
        if ((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((this.onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
            return false;
        }
        if ((this.onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((this.onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        // The tail item is compared with its own equals, and two null items count as equal.
        if (tailModel != null ? !tailModel.equals(that.tailModel) : that.tailModel != null) {
            return false;
        }
        // Boxed Integer fields are compared with equals. Two distinct objects holding 12 match,
        // while 12 and null do not.
        if (getSkinBackground() != null ? !getSkinBackground().equals(that.getSkinBackground()) : that.getSkinBackground() != null) {
            return false;
        }
        if (getPaddingStart() != null ? !getPaddingStart().equals(that.getPaddingStart()) : that.getPaddingStart() != null) {
            return false;
        }
        if (getPaddingTop() != null ? !getPaddingTop().equals(that.getPaddingTop()) : that.getPaddingTop() != null) {
            return false;
        }
        if (getPaddingEnd() != null ? !getPaddingEnd().equals(that.getPaddingEnd()) : that.getPaddingEnd() != null) {
            return false;
        }
        if (getPaddingBottom() != null ? !getPaddingBottom().equals(that.getPaddingBottom()) : that.getPaddingBottom() != null) {
            return false;
        }
        // As with the listeners, only whether a click handler is set matters, so two different
        // handlers are treated as equal.
        return (getViewClickListener() == null) == (that.getViewClickListener() == null);
    }

    /**
     * Partial rebind. If the previous model is of another type, this falls back to a full
     * bind(object). Otherwise base styling is always reapplied. The view's setTailModel runs only
     * when the tail model differs by equals, so an equal but distinct item is not pushed again.
     */
    @Override
    public void bind(TopicItemSourceTailView object, EpoxyModel previouslyBoundModel) {
        if (!(previouslyBoundModel instanceof TopicItemSourceTailViewModel)) {
            bind(object);
            return;
        }

        // Reached only when the previous model passed the instanceof guard, so the cast cannot
        // fail.
        TopicItemSourceTailViewModel that = (TopicItemSourceTailViewModel) previouslyBoundModel;

        super.bind(object);
        // Example: the old item is X and the new item is Y, with X.equals(Y) true. setTailModel is
        // skipped and the view keeps X. If the new item is null and the old one is X, null is
        // pushed to the view. If both are null, nothing happens.
        if (tailModel != null ? !tailModel.equals(that.tailModel) : that.tailModel != null) {
            object.setTailModel(tailModel);
        }
    }

    @Override
    public void handlePostBind(TopicItemSourceTailView object, int position) {
        // This runs after binding and receives the adapter position. With no listener set, nothing
        // happens.
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, object, position);
        }
    }

    @Override
    public int hashCode() {
        // Each step mirrors a check in equals, so equal models hash alike. Listeners and the click
        // handler contribute 1 or 0, and the other fields contribute their hashCode, or 0 when
        // null.
        int result = super.hashCode();
        // Example: with super.hashCode() = 2, only the bound listener set, and then no unbound
        // listener, the steps give 31*2+1 = 63 and then 31*63+0 = 1953. Larger results wrap around
        // in int arithmetic.
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (tailModel != null ? tailModel.hashCode() : 0);
        result = 31 * result + (getSkinBackground() != null ? getSkinBackground().hashCode() : 0);
        result = 31 * result + (getPaddingStart() != null ? getPaddingStart().hashCode() : 0);
        result = 31 * result + (getPaddingTop() != null ? getPaddingTop().hashCode() : 0);
        result = 31 * result + (getPaddingEnd() != null ? getPaddingEnd().hashCode() : 0);
        result = 31 * result + (getPaddingBottom() != null ? getPaddingBottom().hashCode() : 0);
        result = 31 * result + (getViewClickListener() != null ? 1 : 0);
        return result;
    }

    /**
     * This is empty, so no work happens before bind, and the holder and position go unused.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, TopicItemSourceTailView object, int position) {
    }

    @Override
    public TopicItemSourceTailViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // This is the layout used when layout(int) or setLayoutRes has not supplied one.
        return R.layout.view_topic_item_source_tail;
    }

    /**
     * setId calls super.id(long), not id(long). The id(long) override routes back to setId, so calling id(long) here would
     * recurse without end. The same pairing holds for setIdRange/id(long, long), setSequence/id(CharSequence),
     * setSequenceAndId/id(CharSequence, long), setSequences/id(CharSequence, CharSequence...), setIds/id(Number...) and setLayoutRes/layout(int).
     */
    @Override
    public TopicItemSourceTailViewModel setId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TopicItemSourceTailViewModel id(long id) {
        return setId(id);
    }

    @Override
    public TopicItemSourceTailViewModelBuilder setStyleBuilder(
            @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback styleBuilderCallback) {
        // This routes to spanSizeOverride and returns the result typed as the builder interface.
        return spanSizeOverride(styleBuilderCallback);
    }

    @Override
    public TopicItemSourceTailViewModel setIdRange(long startId, long endId) {
        // The start and end values are both given to the base id. None of the id setters calls
        // onMutation().
        super.id(startId, endId);
        return this;
    }

    @Override
    public TopicItemSourceTailViewModel id(long startId, long endId) {
        return setIdRange(startId, endId);
    }

    @Override
    public TopicItemSourceTailViewModel setSequence(@androidx.annotation.Nullable CharSequence sequence) {
        super.id(sequence);
        return this;
    }

    @Override
    public TopicItemSourceTailViewModel id(@androidx.annotation.Nullable CharSequence sequence) {
        return setSequence(sequence);
    }

    @Override
    public int getSpanSize(int count, int position, int totalSpanCount) {
        // Hands back the first argument as it is. Epoxy passes the grid's total span count in that
        // position, so with 3 spans this row takes all 3.
        return count;
    }

    @Override
    public TopicItemSourceTailViewModel setSequenceAndId(@androidx.annotation.Nullable CharSequence sequence, long id) {
        super.id(sequence, id);
        return this;
    }

    @Override
    public TopicItemSourceTailViewModel id(@androidx.annotation.Nullable CharSequence sequence, long id) {
        return setSequenceAndId(sequence, id);
    }

    @Override
    public TopicItemSourceTailViewModel setSequences(@androidx.annotation.Nullable CharSequence firstSequence,
                                                     @androidx.annotation.Nullable CharSequence... otherSequences) {
        super.id(firstSequence, otherSequences);
        return this;
    }

    @Override
    public TopicItemSourceTailViewModel id(@androidx.annotation.Nullable CharSequence firstSequence,
                  @androidx.annotation.Nullable CharSequence[] otherSequences) {
        return setSequences(firstSequence, otherSequences);
    }

    @Override
    public TopicItemSourceTailViewModel setIds(@androidx.annotation.Nullable Number... ids) {
        // The varargs array is passed to the base id as it is.
        super.id(ids);
        return this;
    }

    @Override
    public TopicItemSourceTailViewModel id(@androidx.annotation.Nullable Number[] ids) {
        return setIds(ids);
    }

    @Override
    public TopicItemSourceTailViewModel setLayoutRes(@LayoutRes int layoutRes) {
        // A layout given here overrides the one from getDefaultLayout.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public TopicItemSourceTailViewModel layout(@LayoutRes int layoutRes) {
        return setLayoutRes(layoutRes);
    }

    @Override
    public TopicItemSourceTailViewModel setOnModelBoundListener(
            OnModelBoundListener<TopicItemSourceTailViewModel, TopicItemSourceTailView> listener) {
        onMutation();
        // Because equals and hashCode check only whether this listener is present, swapping one
        // non-null listener for another changes neither result.
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public TopicItemSourceTailViewModel setOnModelUnboundListener(
            OnModelUnboundListener<TopicItemSourceTailViewModel, TopicItemSourceTailView> listener) {
        onMutation();
        this.onModelUnboundListener = listener;
        return this;
    }

    @Override
    public TopicItemSourceTailViewModel setVisibilityChangedListener(
            com.airbnb.epoxy.OnModelVisibilityChangedListener<TopicItemSourceTailViewModel, TopicItemSourceTailView> listener) {
        onMutation();
        // Stored here and read only in onVisibilityChanged.
        this.onVisibilityChangedListener = listener;
        return this;
    }

    /**
     * The model's own listener runs first, then super.onVisibilityChanged gets the same values.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
                   TopicItemSourceTailView view) {
        if (onVisibilityChangedListener != null) {
            // The model and the view come first in the listener's arguments, followed by the four
            // measurements in their incoming order.
            onVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight,
                    percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public TopicItemSourceTailViewModel setVisibilityStateChangedListener(
            com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopicItemSourceTailViewModel, TopicItemSourceTailView> listener) {
        onMutation();
        // Stored here and read only in onVisibilityStateChanged.
        this.onVisibilityStateChangedListener = listener;
        return this;
    }

    /**
     * Same order as onVisibilityChanged: the listener runs before super.onVisibilityStateChanged.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicItemSourceTailView view) {
        if (onVisibilityStateChangedListener != null) {
            onVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public TopicItemSourceTailViewModel setPaddingBottom(@Nullable Integer paddingBottom) {
        onMutation();
        super.setPaddingBottom(paddingBottom);
        return this;
    }

    @Nullable
    public Integer getPaddingBottom() {
        return super.getPaddingBottom();
    }

    @Override
    public TopicItemSourceTailViewModel setPaddingEnd(@Nullable Integer paddingEnd) {
        onMutation();
        super.setPaddingEnd(paddingEnd);
        return this;
    }

    @Nullable
    public Integer getPaddingEnd() {
        return super.getPaddingEnd();
    }

    @Override
    public String toString() {
        // The base model's toString output is appended after the closing brace.
        return "TopicItemSourceTailViewModel_{"
                + "tailModel_TopicSourceTailModel=" + tailModel
                + ", skinBackground=" + getSkinBackground()
                + ", paddingStart=" + getPaddingStart()
                + ", paddingTop=" + getPaddingTop()
                + ", paddingEnd=" + getPaddingEnd()
                + ", paddingBottom=" + getPaddingBottom()
                + ", viewClickListener=" + getViewClickListener()
                + "}"
                + super.toString();
    }
}
