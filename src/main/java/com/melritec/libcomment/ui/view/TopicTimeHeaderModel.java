/*
 * An Epoxy list model that shows one time header row in a TopicTimeHeaderView and always spans the
 * full row width. Builder-style setters store listeners and the header text. Each setter calls
 * onMutation before writing. Epoxy then calls bind, or the diffing bind that gets the previous
 * model, followed by handlePostBind and later unbind. equals and hashCode use the text but only
 * the presence of each listener. So the diff sees a change when the text changes or when a
 * listener is added or removed. reset returns every field to null before the base state is reset.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.libcomment.R;

import org.jetbrains.annotations.Nullable;

/**
 * 话题时间 Header Model
 */
public class TopicTimeHeaderModel extends EpoxyModel<TopicTimeHeaderView> implements GeneratedModel<TopicTimeHeaderView>, TopicTimeHeaderViewModelBuilder {
    /**
     * The four listener fields stay null until set through onBind, onUnbind, onVisibilityChanged
     * or onVisibilityStateChanged. Each callback below checks for null before calling one.
     */
    private OnModelBoundListener<TopicTimeHeaderModel, TopicTimeHeaderView> boundListener;
    private OnModelUnboundListener<TopicTimeHeaderModel, TopicTimeHeaderView> unboundListener;
    private OnModelVisibilityStateChangedListener<TopicTimeHeaderModel, TopicTimeHeaderView> visibilityStateListener;
    private OnModelVisibilityChangedListener<TopicTimeHeaderModel, TopicTimeHeaderView> visibilityListener;
    /**
     * The header text pushed into the view on bind. Only setHeaderTitle writes it, and it is null
     * by default and after reset.
     */
    @Nullable
    private String timeText = null;

    @Override
    public void bind(TopicTimeHeaderView topicTimeHeaderView) {
        // The base bind runs first, so the text is applied after whatever the base class binds.
        super.bind(topicTimeHeaderView);
        topicTimeHeaderView.setTimeText(timeText);
    }

    /**
     * No work is needed before binding this model, so the pre-bind hook does nothing.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, TopicTimeHeaderView topicTimeHeaderView, int position) {

    }

    @Override
    public void bind(TopicTimeHeaderView topicTimeHeaderView,
                     EpoxyModel previouslyBoundModel) {
        // The fields can only be compared when the previous model is the same type. Otherwise,
        // including a null previous model, for which instanceof is false, a full bind sets every
        // property.
        if (!(previouslyBoundModel instanceof TopicTimeHeaderModel)) {
            bind(topicTimeHeaderView);
            return;
        }
        TopicTimeHeaderModel that = (TopicTimeHeaderModel) previouslyBoundModel;
        super.bind(topicTimeHeaderView);
        // A null-safe inequality test, so the view is touched only when the text really changed.
        // For example, "10:00" then "10:00" makes no call, and null then null makes no call. Null
        // then "10:00", or "10:00" then null, calls setTimeText.
        if ((timeText != null) ? !timeText.equals(that.timeText) : that.timeText != null) {
            topicTimeHeaderView.setTimeText(timeText);
        }
    }

    @Override
    public void handlePostBind(TopicTimeHeaderView topicTimeHeaderView, int position) {
        // The bound listener runs after binding has finished and receives the adapter position
        // Epoxy passed in.
        if (boundListener != null) {
            boundListener.onModelBound(this, topicTimeHeaderView, position);
        }
    }

    /**
     * hide, show and the id and layout variants call the base method and return this, typed as
     * this class, so builder chains keep their type.
     */
    @Override
    public TopicTimeHeaderModel hide() {
        super.hide();
        return this;
    }

    @Override
    public TopicTimeHeaderModel idLong(long id) {
        // This must call super.id and not this.id. id(long) below delegates to idLong, so calling
        // it here would recurse until the stack overflows.
        super.id(id);
        return this;
    }

    @Override
    public TopicTimeHeaderModel idLongs(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public TopicTimeHeaderModel idCharSequence(@androidx.annotation.Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public TopicTimeHeaderModel idCharSequenceLong(@androidx.annotation.Nullable CharSequence charSequence, long id) {
        super.id(charSequence, id);
        return this;
    }

    @Override
    public TopicTimeHeaderModel idCharSequences(@androidx.annotation.Nullable CharSequence charSequence,
                                                @androidx.annotation.Nullable CharSequence... charSequences) {
        super.id(charSequence, charSequences);
        return this;
    }

    @Override
    public TopicTimeHeaderModel idNumbers(@androidx.annotation.Nullable Number... numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public TopicTimeHeaderModel layoutRes(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public TopicTimeHeaderModel onBind(OnModelBoundListener<TopicTimeHeaderModel, TopicTimeHeaderView> listener) {
        // onMutation comes before each write so the Epoxy base class can guard against edits to a
        // model already handed to a controller.
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public TopicTimeHeaderModel onUnbind(OnModelUnboundListener<TopicTimeHeaderModel, TopicTimeHeaderView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public TopicTimeHeaderModel onVisibilityChanged(OnModelVisibilityChangedListener<TopicTimeHeaderModel, TopicTimeHeaderView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalVisibleHeight, int totalVisibleWidth, TopicTimeHeaderView topicTimeHeaderView) {
        if (this.visibilityListener != null) {
            // The registered listener sees the visibility numbers before the base class handles
            // the same event.
            this.visibilityListener.onVisibilityChanged(this,
                    topicTimeHeaderView,
                    percentVisibleHeight,
                    percentVisibleWidth,
                    totalVisibleHeight,
                    totalVisibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight,
                percentVisibleWidth,
                totalVisibleHeight,
                totalVisibleWidth,
                topicTimeHeaderView);
    }

    /**
     * Listeners count only by presence. Two models holding different non-null listeners are equal
     * when their text and base state match, so swapping one listener for another does not by
     * itself trigger a rebind.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TopicTimeHeaderModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TopicTimeHeaderModel that = (TopicTimeHeaderModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        // The text is compared null-safely. Two null texts are equal, and a null text never equals
        // a non-null one.
        return (timeText != null) ? timeText.equals(that.timeText) : that.timeText == null;
    }

    @Override
    public TopicTimeHeaderModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicTimeHeaderModel, TopicTimeHeaderView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicTimeHeaderView topicTimeHeaderView) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, topicTimeHeaderView, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, topicTimeHeaderView);
    }

    @Override
    public int hashCode() {
        // Each field folds in as 31 * result + part, with a listener counted as 1 if present and 0
        // if not. With a base hash of 0, only a bound listener and null text, the steps are 1, 31,
        // 961, 29791 and 923521.
        int result = super.hashCode();
        result = 31 * result + ((boundListener == null) ? 0 : 1);
        result = 31 * result + ((unboundListener == null) ? 0 : 1);
        result = 31 * result + ((visibilityStateListener == null) ? 0 : 1);
        result = 31 * result + ((visibilityListener == null) ? 0 : 1);
        result = 31 * result + ((timeText != null) ? timeText.hashCode() : 0);
        return result;
    }

    @Override
    public TopicTimeHeaderModel reset() {
        // Fields are cleared before the base reset, so the model returns to the same state as a
        // newly created one.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        timeText = null;
        super.reset();
        return this;
    }

    @Override
    public TopicTimeHeaderModel show() {
        super.show();
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Used unless layoutRes or layout sets another resource.
        return R.layout.view_topic_time_header;
    }

    @Override
    public TopicTimeHeaderModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public TopicTimeHeaderViewModelBuilder spanSizeOverrideModel(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        // This returns the builder interface type and simply forwards to spanSizeOverride, which
        // does the work.
        return spanSizeOverride(callback);
    }

    @Override
    public TopicTimeHeaderModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public TopicTimeHeaderModel setHeaderTitle(@Nullable String headerTitle) {
        onMutation();
        // The header title is stored as timeText, which is what bind passes to setTimeText.
        this.timeText = headerTitle;
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full count makes the header take a whole row. In a grid of 4 spans it gets
        // 4 at any position.
        return totalSpanCount;
    }

    @Nullable
    public String getTimeText() {
        return timeText;
    }

    @Override
    public void unbind(TopicTimeHeaderView topicTimeHeaderView) {
        // The base unbind runs first, then the unbound listener is told which view was released.
        super.unbind(topicTimeHeaderView);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, topicTimeHeaderView);
        }
    }

    @Override
    public EpoxyModel id(long id) {
        // The base id overloads route through the typed id variants, which call super.id, so both
        // entry points store the id the same way.
        return idLong(id);
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        return idLongs(id1, id2);
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable CharSequence charSequence) {
        return idCharSequence(charSequence);
    }

    @Override
    public String toString() {
        // Only the text is printed before the base description. Listeners are not printed.
        return "TopicTimeHeaderViewModel_{" +
                "timeText_String=" + timeText +
                "}" + super.toString();
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable CharSequence charSequence, long id) {
        return idCharSequenceLong(charSequence, id);
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable CharSequence charSequence, @androidx.annotation.Nullable CharSequence[] charSequences) {
        return idCharSequences(charSequence, charSequences);
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable Number[] numbers) {
        return idNumbers(numbers);
    }

    @Override
    public EpoxyModel layout(@LayoutRes int layoutRes) {
        return layoutRes(layoutRes);
    }
}
