/*
 * Holds the display settings for one order-point row in an Epoxy list and applies them to a
 * TopicItemCustomOrderView. Callers chain setters to fill in the payload, paddings, skin
 * background, click handling and four lifecycle listeners. Every property setter calls
 * onMutation() before it stores its value and returns the model. When Epoxy binds, bind(view)
 * pushes the payload after the base bind, and bind(view, previous) pushes it only when it differs
 * from the previous model's payload. equals and hashCode compare values by equals but compare
 * listeners only by whether they are set, and reset() returns every property to null so the
 * instance can be filled again.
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
import com.melritec.libcomment.entity.OrderPointPayLoad;

import java.util.BitSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model that binds an {@link OrderPointPayLoad} to a {@link TopicItemCustomOrderView}.
 */
public class TopicItemCustomOrderViewModel
        extends BaseEpoxyModel<TopicItemCustomOrderView>
        implements GeneratedModel<TopicItemCustomOrderView>, TopicItemCustomOrderViewModelBuilder {
    /**
     * Only bit 0 is used here. setOrderPointPayLoad sets it and reset() clears it. The 7 is just the
     * BitSet's initial size hint.
     */
    private final BitSet setFlags = new BitSet(7);

    /**
     * Called from handlePostBind with the view and the adapter position after each bind. When it
     * is null, nothing is called.
     */
    private OnModelBoundListener<TopicItemCustomOrderViewModel, TopicItemCustomOrderView> onModelBoundListener;
    /**
     * Called from unbind once the base unbind has finished. reset() sets it back to null.
     */
    private OnModelUnboundListener<TopicItemCustomOrderViewModel, TopicItemCustomOrderView> onModelUnboundListener;
    /**
     * Called from onVisibilityStateChanged with the new state, ahead of the base handler.
     */
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopicItemCustomOrderViewModel, TopicItemCustomOrderView> onVisibilityStateChangedListener;
    /**
     * Called from onVisibilityChanged with the visible percentages and pixel sizes, ahead of the
     * base handler.
     */
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<TopicItemCustomOrderViewModel, TopicItemCustomOrderView> onVisibilityChangedListener;
    /**
     * This is null until setOrderPointPayLoad runs, and null again after reset(). equals, hashCode, bind(view, previousModel)
     * and toString all accept a null value here.
     */
    @NotNull
    private OrderPointPayLoad orderPointPayLoad;

    /**
     * Every property setter in this class calls onMutation() before changing any state. Keep that order in
     * any setter you add.
     */
    @Override
    public TopicItemCustomOrderViewModel setPaddingEnd(@Nullable Integer paddingEnd) {
        onMutation();
        super.setPaddingEnd(paddingEnd);
        return this;
    }

    /**
     * The value lives in the base model, and this getter only returns it. After reset() it is
     * null, and equals, hashCode and toString all read it through this getter.
     */
    @Nullable
    public Integer getPaddingEnd() {
        return super.getPaddingEnd();
    }

    @Override
    public TopicItemCustomOrderViewModel setPaddingStart(@Nullable Integer paddingStart) {
        onMutation();
        super.setPaddingStart(paddingStart);
        return this;
    }

    @Nullable
    public Integer getPaddingStart() {
        return super.getPaddingStart();
    }

    @Override
    public TopicItemCustomOrderViewModel setPaddingTop(@Nullable Integer paddingTop) {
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
     * the flag bits, the payload, the skin background, the four paddings and the click listener.
     * Any new property must also be cleared here, or it will survive this call.
     */
    @Override
    public TopicItemCustomOrderViewModel reset() {
        onModelBoundListener = null;
        onModelUnboundListener = null;
        onVisibilityStateChangedListener = null;
        onVisibilityChangedListener = null;
        setFlags.clear();
        orderPointPayLoad = null;
        // These resets go through the super setters, so none of them passes through onMutation()
        // on the way back to null.
        super.setSkinBackground(null);
        super.setPaddingStart(null);
        super.setPaddingTop(null);
        super.setPaddingEnd(null);
        super.setPaddingBottom(null);
        super.setViewClickListener(null);
        // The base reset runs last, once every field of this class is already cleared.
        super.reset();
        return this;
    }

    @Override
    public TopicItemCustomOrderViewModel show() {
        // show and hide skip onMutation() and only narrow the return type so a chain keeps this
        // class.
        super.show();
        return this;
    }

    @Override
    public TopicItemCustomOrderViewModel show(boolean shakable) {
        super.show(shakable);
        return this;
    }

    @Override
    public TopicItemCustomOrderViewModel setSkinBackground(@Nullable Integer skinRes) {
        onMutation();
        super.setSkinBackground(skinRes);
        return this;
    }

    @Nullable
    public Integer getSkinBackground() {
        return super.getSkinBackground();
    }

    @Override
    public TopicItemCustomOrderViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback styleBuilderCallback) {
        // Stores the span size callback in the base model without calling onMutation().
        // setStyleBuilder also ends up here.
        super.spanSizeOverride(styleBuilderCallback);
        return this;
    }

    /**
     * The unbind listener runs only after super.unbind(object) has returned.
     */
    @Override
    public void unbind(TopicItemCustomOrderView object) {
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
    public TopicItemCustomOrderViewModel setViewClickListener(@Nullable View.OnClickListener viewClickListener) {
        // This setter writes the same slot as setOnModelClickListener, so whichever of the two
        // runs last sets the click handler.
        onMutation();
        super.setViewClickListener(viewClickListener);
        return this;
    }

    @Override
    public TopicItemCustomOrderViewModel setOnModelClickListener(
            @Nullable com.airbnb.epoxy.OnModelClickListener<TopicItemCustomOrderViewModel, TopicItemCustomOrderView> listener) {
        onMutation();
        // A null listener clears the click handler instead of being wrapped.
        if (listener == null) {
            super.setViewClickListener(null);
        } else {
            // The wrapper turns the model-aware listener into a plain View.OnClickListener. From
            // then on, getViewClickListener returns the wrapper rather than the listener that was
            // passed in.
            super.setViewClickListener(new WrappedEpoxyModelClickListener<>(listener));
        }
        return this;
    }

    @Override
    public void bind(TopicItemCustomOrderView object) {
        // The base bind runs first and the payload is pushed after it. On a full bind the view
        // always receives the payload, even when it is null.
        super.bind(object);
        object.setOrderPointPayLoad(orderPointPayLoad);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        // instanceof also accepts subclasses. The base equals check below runs before any field of
        // this class is compared.
        if (!(o instanceof TopicItemCustomOrderViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        TopicItemCustomOrderViewModel that = (TopicItemCustomOrderViewModel) o;

        // Listeners are compared only by null-ness. Two models with different non-null bound
        // listeners pass this check, so replacing one listener with another does not on its own
        // make the models unequal.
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
        // The payload is compared with its own equals, and two null payloads count as equal.
        if (orderPointPayLoad != null ? !orderPointPayLoad.equals(that.orderPointPayLoad) : that.orderPointPayLoad != null) {
            return false;
        }
        // The skin background and the four paddings are boxed Integers compared with equals. Two
        // separate Integer objects holding 8 match, while 8 and null do not.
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
        // Like the listeners, the click handler is compared only by whether one is set, so two
        // different handlers still count as equal.
        return (getViewClickListener() == null) == (that.getViewClickListener() == null);
    }

    /**
     * Partial rebind. If the previous model is of another type, this falls back to a full
     * bind(object). Otherwise base styling is always reapplied. The view's setOrderPointPayLoad runs
     * only when the payload differs by equals, so an equal but distinct payload is not pushed
     * again.
     */
    @Override
    public void bind(TopicItemCustomOrderView object, EpoxyModel previouslyBoundModel) {
        if (!(previouslyBoundModel instanceof TopicItemCustomOrderViewModel)) {
            bind(object);
            return;
        }

        // The instanceof guard above makes this cast safe, and that also holds for subclasses.
        TopicItemCustomOrderViewModel that = (TopicItemCustomOrderViewModel) previouslyBoundModel;

        super.bind(object);
        // Example: the previous payload is A and the new payload is B, with A.equals(B) true. The
        // push is skipped and the view keeps A. If the new payload is null and the previous one is
        // A, null is pushed to the view. If both are null, nothing is pushed.
        if (orderPointPayLoad != null ? !orderPointPayLoad.equals(that.orderPointPayLoad) : that.orderPointPayLoad != null) {
            object.setOrderPointPayLoad(orderPointPayLoad);
        }
    }

    @Override
    public void handlePostBind(TopicItemCustomOrderView object, int position) {
        // This runs after the view has been bound and receives the adapter position. If no
        // listener is set, nothing happens.
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, object, position);
        }
    }

    @Override
    public int hashCode() {
        // This mirrors equals field by field, so equal models get equal hashes. The listeners and
        // the click handler add 1 or 0, and the other fields add their own hashCode, or 0 when
        // null.
        int result = super.hashCode();
        // Example: with super.hashCode() = 5 and only the bound listener set, the first two steps
        // give 31*5+1 = 156 and then 31*156+0 = 4836. int overflow in later steps wraps around
        // without error.
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (orderPointPayLoad != null ? orderPointPayLoad.hashCode() : 0);
        result = 31 * result + (getSkinBackground() != null ? getSkinBackground().hashCode() : 0);
        result = 31 * result + (getPaddingStart() != null ? getPaddingStart().hashCode() : 0);
        result = 31 * result + (getPaddingTop() != null ? getPaddingTop().hashCode() : 0);
        result = 31 * result + (getPaddingEnd() != null ? getPaddingEnd().hashCode() : 0);
        result = 31 * result + (getPaddingBottom() != null ? getPaddingBottom().hashCode() : 0);
        result = 31 * result + (getViewClickListener() != null ? 1 : 0);
        return result;
    }

    /**
     * This is left empty, so nothing runs before bind, and the holder and position are ignored.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, TopicItemCustomOrderView object, int position) {
    }

    @Override
    public TopicItemCustomOrderViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Epoxy uses this layout when no other layout has been given through layout(int) or
        // setLayoutRes.
        return R.layout.view_topic_item_custom_order;
    }

    /**
     * setId calls super.id(long), not id(long). The id(long) override routes back to setId, so calling id(long) here would
     * recurse without end. The same pairing holds for setIdRange/id(long, long), setSequence/id(CharSequence),
     * setSequenceAndId/id(CharSequence, long), setSequences/id(CharSequence, CharSequence...), setIds/id(Number...) and setLayoutRes/layout(int).
     */
    @Override
    public TopicItemCustomOrderViewModel setId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TopicItemCustomOrderViewModel id(long id) {
        return setId(id);
    }

    @Override
    public TopicItemCustomOrderViewModelBuilder setStyleBuilder(
            @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback styleBuilderCallback) {
        // This sets the same span size callback as spanSizeOverride, but the return type is
        // narrowed to the builder interface.
        return spanSizeOverride(styleBuilderCallback);
    }

    @Override
    public TopicItemCustomOrderViewModel setIdRange(long startId, long endId) {
        // Both ends of the range are passed to the base id. Like the other id setters, this one
        // skips onMutation().
        super.id(startId, endId);
        return this;
    }

    @Override
    public TopicItemCustomOrderViewModel id(long startId, long endId) {
        return setIdRange(startId, endId);
    }

    @Override
    public TopicItemCustomOrderViewModel setSequence(@androidx.annotation.Nullable CharSequence sequence) {
        super.id(sequence);
        return this;
    }

    @Override
    public TopicItemCustomOrderViewModel id(@androidx.annotation.Nullable CharSequence sequence) {
        return setSequence(sequence);
    }

    @Override
    public int getSpanSize(int count, int position, int totalSpanCount) {
        // Returns the first argument unchanged. In Epoxy's getSpanSize, that slot carries the
        // grid's total span count, so in a 4-span grid this item takes all 4 spans and fills its
        // row.
        return count;
    }

    @Override
    public TopicItemCustomOrderViewModel setSequenceAndId(@androidx.annotation.Nullable CharSequence sequence, long id) {
        super.id(sequence, id);
        return this;
    }

    @Override
    public TopicItemCustomOrderViewModel id(@androidx.annotation.Nullable CharSequence sequence, long id) {
        return setSequenceAndId(sequence, id);
    }

    @Override
    public TopicItemCustomOrderViewModel setSequences(@androidx.annotation.Nullable CharSequence firstSequence,
                                                      @androidx.annotation.Nullable CharSequence... otherSequences) {
        super.id(firstSequence, otherSequences);
        return this;
    }

    @Override
    public TopicItemCustomOrderViewModel id(@androidx.annotation.Nullable CharSequence firstSequence,
                  @androidx.annotation.Nullable CharSequence[] otherSequences) {
        return setSequences(firstSequence, otherSequences);
    }

    @Override
    public TopicItemCustomOrderViewModel setIds(@androidx.annotation.Nullable Number... ids) {
        // The varargs array goes to the base id unchanged.
        super.id(ids);
        return this;
    }

    @Override
    public TopicItemCustomOrderViewModel id(@androidx.annotation.Nullable Number[] ids) {
        return setIds(ids);
    }

    @Override
    public TopicItemCustomOrderViewModel setLayoutRes(@LayoutRes int layoutRes) {
        // A layout set here takes the place of getDefaultLayout.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public TopicItemCustomOrderViewModel layout(@LayoutRes int layoutRes) {
        return setLayoutRes(layoutRes);
    }

    @Override
    public TopicItemCustomOrderViewModel setOnModelBoundListener(
            OnModelBoundListener<TopicItemCustomOrderViewModel, TopicItemCustomOrderView> listener) {
        onMutation();
        // Only whether this listener is set affects equals and hashCode, so replacing one non-null
        // listener with another leaves both results unchanged.
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public TopicItemCustomOrderViewModel setOnModelUnboundListener(
            OnModelUnboundListener<TopicItemCustomOrderViewModel, TopicItemCustomOrderView> listener) {
        onMutation();
        this.onModelUnboundListener = listener;
        return this;
    }

    @Override
    public TopicItemCustomOrderViewModel setVisibilityChangedListener(
            com.airbnb.epoxy.OnModelVisibilityChangedListener<TopicItemCustomOrderViewModel, TopicItemCustomOrderView> listener) {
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
                   TopicItemCustomOrderView view) {
        if (onVisibilityChangedListener != null) {
            // The listener receives the model and the view first, followed by the four
            // measurements in the order they arrived.
            onVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight,
                    percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public TopicItemCustomOrderViewModel setVisibilityStateChangedListener(
            com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopicItemCustomOrderViewModel, TopicItemCustomOrderView> listener) {
        onMutation();
        // Stored here and read only in onVisibilityStateChanged.
        this.onVisibilityStateChangedListener = listener;
        return this;
    }

    /**
     * Same order as onVisibilityChanged: the listener runs before super.onVisibilityStateChanged.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicItemCustomOrderView view) {
        if (onVisibilityStateChangedListener != null) {
            onVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @NotNull
    public OrderPointPayLoad getOrderPointPayLoad() {
        return orderPointPayLoad;
    }

    /**
     * The flag bit is set before onMutation() and before the assignment. It stays set even when the
     * payload passed in is null.
     */
    @Override
    public TopicItemCustomOrderViewModel setOrderPointPayLoad(@NotNull OrderPointPayLoad orderPointPayLoad) {
        setFlags.set(0);
        onMutation();
        // The payload is stored by reference, and bind later passes that same reference to the
        // view.
        this.orderPointPayLoad = orderPointPayLoad;
        return this;
    }

    @Override
    public TopicItemCustomOrderViewModel setPaddingBottom(@Nullable Integer paddingBottom) {
        onMutation();
        super.setPaddingBottom(paddingBottom);
        return this;
    }

    @Nullable
    public Integer getPaddingBottom() {
        return super.getPaddingBottom();
    }

    @Override
    public String toString() {
        // super.toString() is added after the closing brace, so the base model's own text follows
        // this class's fields.
        return "TopicItemCustomOrderViewModel_{"
                + "orderPointPayLoad_OrderPointPayLoad=" + orderPointPayLoad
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
