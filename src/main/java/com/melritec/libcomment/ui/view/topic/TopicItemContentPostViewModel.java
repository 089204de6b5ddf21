/*
 * Describes one full-width content-post row for an Epoxy list and pushes its props into a
 * TopicItemContentPostView. Those props are an in-feeds flag and an optional Article, plus the
 * base model's skin background, paddings and click listener. Callers configure it through chained
 * setters, and each setter calls onMutation before it changes state. When Epoxy rebinds, the
 * previous model for the same position is compared so that only changed props reach the view.
 * Epoxy's diffing relies on equals and hashCode, which compare values by value but listeners only
 * by presence. reset returns every field to its default so one instance can be configured afresh.
 */
package com.melritec.libcomment.ui.view.topic;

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
import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.common.uiLib.epoxy.base.BaseEpoxyModel;
import com.melritec.libcomment.R;

import org.jetbrains.annotations.Nullable;

/**
 * Implements the builder with covariant returns, so a chain started from any setter keeps the
 * concrete type and can reach getters such as isInFeeds.
 */
public class TopicItemContentPostViewModel extends BaseEpoxyModel<TopicItemContentPostView> implements GeneratedModel<TopicItemContentPostView>, TopicItemContentPostModelBuilder {
    /**
     * This default matches what reset restores.
     */
    private boolean inFeeds = false;
    /**
     * Null is a valid value: bind hands it to the view, and equals, hashCode and the diffing bind
     * all treat two nulls as equal.
     */
    @Nullable
    private Article data = null;
    /**
     * The four lifecycle and visibility listeners are cleared by reset and count in equals and
     * hashCode only as set or unset.
     */
    private OnModelBoundListener<TopicItemContentPostViewModel, TopicItemContentPostView> onModelBoundListener;
    private OnModelUnboundListener<TopicItemContentPostViewModel, TopicItemContentPostView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<TopicItemContentPostViewModel, TopicItemContentPostView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<TopicItemContentPostViewModel, TopicItemContentPostView> onModelVisibilityChangedListener;

    @Override
    public TopicItemContentPostViewModel setIdLong(long id) {
        // Calls super.id rather than this.id because id(long) below is overridden to call this
        // method, so this.id here would recurse without end. The same pairing holds for every id
        // and layout overload.
        super.id(id);
        return this;
    }

    @Override
    public TopicItemContentPostViewModel setLayout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Sends Epoxy's own method name through setLayout so that both names change the layout the
     * same way. If neither is called, getDefaultLayout supplies the layout.
     */
    @Override
    public EpoxyModel<TopicItemContentPostView> layout(@LayoutRes int layoutRes) {
        return setLayout(layoutRes);
    }

    @Override
    public TopicItemContentPostModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback c) {
        return spanSizeOverride(c);
    }

    @Override
    public EpoxyModel<TopicItemContentPostView> id(long id) {
        return setIdLong(id);
    }

    @Override
    public TopicItemContentPostViewModel setIdLongs(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel<TopicItemContentPostView> id(long id1, long id2) {
        return setIdLongs(id1, id2);
    }

    @Override
    public TopicItemContentPostViewModel setIdString(@androidx.annotation.Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<TopicItemContentPostView> id(@androidx.annotation.Nullable CharSequence id) {
        return setIdString(id);
    }

    @Override
    public TopicItemContentPostViewModel setIdWithSuffix(@androidx.annotation.Nullable CharSequence idPrefix, long idSuffix) {
        super.id(idPrefix, idSuffix);
        return this;
    }

    @Override
    public EpoxyModel<TopicItemContentPostView> id(@androidx.annotation.Nullable CharSequence idPrefix, long idSuffix) {
        return setIdWithSuffix(idPrefix, idSuffix);
    }

    @Override
    public TopicItemContentPostViewModel setIdStrings(@androidx.annotation.Nullable CharSequence idPrefix, @androidx.annotation.Nullable CharSequence... idSuffixes) {
        super.id(idPrefix, idSuffixes);
        return this;
    }

    @Override
    public EpoxyModel<TopicItemContentPostView> id(@androidx.annotation.Nullable CharSequence idPrefix, @androidx.annotation.Nullable CharSequence... idSuffixes) {
        return setIdStrings(idPrefix, idSuffixes);
    }

    @Override
    public TopicItemContentPostViewModel setIds(@androidx.annotation.Nullable Number... idValues) {
        super.id(idValues);
        return this;
    }

    @Override
    public EpoxyModel<TopicItemContentPostView> id(@androidx.annotation.Nullable Number... idValues) {
        return setIds(idValues);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // This layout is used whenever setLayout has not chosen another one.
        return R.layout.view_topic_item_content_post;
    }

    // Always spans the full row.
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Example: with totalSpanCount 3 this returns 3 for every position and item count.
        return totalSpanCount;
    }

    public boolean isInFeeds() {
        return this.inFeeds;
    }

    @Override
    public TopicItemContentPostViewModel setInFeeds(boolean inFeeds) {
        // onMutation runs before the write, so a change to a model that Epoxy already holds is
        // caught before its state is altered.
        this.onMutation();
        this.inFeeds = inFeeds;
        return this;
    }

    @Nullable
    public Article getData() {
        return this.data;
    }

    @Override
    public TopicItemContentPostViewModel setData(@Nullable Article data) {
        // Null is accepted here and reaches the view through setData on the next bind.
        this.onMutation();
        this.data = data;
        return this;
    }

    @Override
    public TopicItemContentPostViewModel setSkinBackground(@Nullable Integer backgroundColor) {
        this.onMutation();
        // The value is stored by the base model, and equals, hashCode and toString read it back
        // through the getter below.
        super.setSkinBackground(backgroundColor);
        return this;
    }

    @Nullable
    public Integer getSkinBackground() {
        return super.getSkinBackground();
    }

    @Override
    public TopicItemContentPostViewModel setPaddingStart(@Nullable Integer padding) {
        // The four padding setters follow the same pattern: onMutation first, then the base setter
        // stores the nullable value.
        this.onMutation();
        super.setPaddingStart(padding);
        return this;
    }

    @Nullable
    public Integer getPaddingStart() {
        return super.getPaddingStart();
    }

    @Override
    public TopicItemContentPostViewModel setPaddingTop(@Nullable Integer padding) {
        this.onMutation();
        super.setPaddingTop(padding);
        return this;
    }

    @Nullable
    public Integer getPaddingTop() {
        return super.getPaddingTop();
    }

    @Override
    public TopicItemContentPostViewModel setPaddingEnd(@Nullable Integer padding) {
        this.onMutation();
        super.setPaddingEnd(padding);
        return this;
    }

    @Nullable
    public Integer getPaddingEnd() {
        return super.getPaddingEnd();
    }

    @Override
    public TopicItemContentPostViewModel setPaddingBottom(@Nullable Integer padding) {
        this.onMutation();
        super.setPaddingBottom(padding);
        return this;
    }

    @Nullable
    public Integer getPaddingBottom() {
        return super.getPaddingBottom();
    }

    @Override
    public TopicItemContentPostViewModel setViewClickListener(@Nullable View.OnClickListener clickListener) {
        // Replaces whatever setOnModelClickListener stored, because both methods write the same
        // base slot.
        this.onMutation();
        super.setViewClickListener(clickListener);
        return this;
    }

    @Nullable
    public View.OnClickListener getViewClickListener() {
        return super.getViewClickListener();
    }

    @Override
    public TopicItemContentPostViewModel setOnModelClickListener(@Nullable OnModelClickListener<TopicItemContentPostViewModel, TopicItemContentPostView> listener) {
        this.onMutation();
        // A null listener clears the click slot; otherwise the model listener is wrapped into a
        // View.OnClickListener.
        if (listener == null) {
            super.setViewClickListener(null);
        } else {
            super.setViewClickListener(new WrappedEpoxyModelClickListener<>(listener));
        }

        return this;
    }

    @Override
    public TopicItemContentPostViewModel show() {
        // show, hide and show(boolean) are re-declared only so they return this concrete type for
        // chaining.
        super.show();
        return this;
    }

    @Override
    public TopicItemContentPostViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public TopicItemContentPostViewModel show(boolean shown) {
        super.show(shown);
        return this;
    }

    @Override
    public TopicItemContentPostViewModel reset() {
        // Uses the base setters directly, so the onMutation calls in this class's setters are not
        // made while resetting. super.reset runs last, after this class's own state is back to its
        // defaults.
        this.onModelBoundListener = null;
        this.onModelUnboundListener = null;
        this.onModelVisibilityStateChangedListener = null;
        this.onModelVisibilityChangedListener = null;
        this.inFeeds = false;
        this.data = null;
        super.setSkinBackground(null);
        super.setPaddingStart(null);
        super.setPaddingTop(null);
        super.setPaddingEnd(null);
        super.setPaddingBottom(null);
        super.setViewClickListener(null);
        super.reset();
        return this;
    }

    @Override
    public void bind(TopicItemContentPostView v) {
        // The base bind runs first, and then both of this model's props are pushed without any
        // comparison.
        super.bind(v);
        v.setInFeeds(this.inFeeds);
        v.setData(this.data);
    }

    // Only pushes the props to the view that differ from the previously bound model.
    @Override
    public void bind(TopicItemContentPostView v, EpoxyModel<?> previousModel) {
        // A previous model of another type gives nothing to compare against, so everything is
        // bound in full.
        if (!(previousModel instanceof TopicItemContentPostViewModel)) {
            this.bind(v);
        } else {
            TopicItemContentPostViewModel that = (TopicItemContentPostViewModel) previousModel;
            // The base one-argument bind still runs in full; only inFeeds and data are diffed.
            super.bind(v);
            if (this.inFeeds != that.inFeeds) {
                v.setInFeeds(this.inFeeds);
            }

            // This is a null-aware comparison. A new non-null article is sent unless it equals the
            // old one, and a null article is sent only if the old one was non-null. Example: an
            // old article A with a new null calls setData(null), while two nulls send nothing.
            if (this.data != null) {
                if (!this.data.equals(that.data)) {
                    v.setData(this.data);
                }
            } else if (that.data != null) {
                v.setData(this.data);
            }

        }
    }

    @Override
    public void unbind(TopicItemContentPostView v) {
        super.unbind(v);
        // After the base unbind, the unbound listener receives this model and the view.
        if (this.onModelUnboundListener != null) {
            this.onModelUnboundListener.onModelUnbound(this, v);
        }

    }

    // Listeners take part only by presence, not by identity.
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof TopicItemContentPostViewModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            TopicItemContentPostViewModel that = (TopicItemContentPostViewModel) o;
            if ((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) {
                return false;
            } else if ((this.onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
                return false;
            } else if ((this.onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
                return false;
            } else if ((this.onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
                return false;
            } else if (this.inFeeds != that.inFeeds) {
                return false;
            } else {
                // Data, skin background and each padding use the same null-aware check: both null
                // counts as equal, one null does not, and otherwise equals decides.
                if (this.data != null) {
                    if (!this.data.equals(that.data)) {
                        return false;
                    }
                } else if (that.data != null) {
                    return false;
                }

                if (this.getSkinBackground() != null) {
                    if (!this.getSkinBackground().equals(that.getSkinBackground())) {
                        return false;
                    }
                } else if (that.getSkinBackground() != null) {
                    return false;
                }

                if (this.getPaddingStart() != null) {
                    if (!this.getPaddingStart().equals(that.getPaddingStart())) {
                        return false;
                    }
                } else if (that.getPaddingStart() != null) {
                    return false;
                }

                if (this.getPaddingTop() != null) {
                    if (!this.getPaddingTop().equals(that.getPaddingTop())) {
                        return false;
                    }
                } else if (that.getPaddingTop() != null) {
                    return false;
                }

                if (this.getPaddingEnd() != null) {
                    if (!this.getPaddingEnd().equals(that.getPaddingEnd())) {
                        return false;
                    }
                } else if (that.getPaddingEnd() != null) {
                    return false;
                }

                if (this.getPaddingBottom() != null) {
                    if (!this.getPaddingBottom().equals(that.getPaddingBottom())) {
                        return false;
                    }
                } else if (that.getPaddingBottom() != null) {
                    return false;
                }

                // The view click listener also counts only as present or absent, so swapping one
                // non-null listener for another leaves the two models equal.
                return (this.getViewClickListener() == null) == (that.getViewClickListener() == null);
            }
        }
    }

    @Override
    public int hashCode() {
        // Each term mirrors one check in equals, so equal models always hash alike, and any int
        // overflow simply wraps. Listener terms add 1 or 0 by presence, matching how equals treats
        // them.
        int result = super.hashCode();
        result = 31 * result + (this.onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (this.onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (this.inFeeds ? 1 : 0);
        result = 31 * result + (this.data != null ? this.data.hashCode() : 0);
        result = 31 * result + (this.getSkinBackground() != null ? this.getSkinBackground().hashCode() : 0);
        result = 31 * result + (this.getPaddingStart() != null ? this.getPaddingStart().hashCode() : 0);
        result = 31 * result + (this.getPaddingTop() != null ? this.getPaddingTop().hashCode() : 0);
        result = 31 * result + (this.getPaddingEnd() != null ? this.getPaddingEnd().hashCode() : 0);
        result = 31 * result + (this.getPaddingBottom() != null ? this.getPaddingBottom().hashCode() : 0);
        result = 31 * result + (this.getViewClickListener() != null ? 1 : 0);
        return result;
    }

    // Notifies the bound listener, then lets the view react to its newly set props.
    @Override
    public void handlePostBind(TopicItemContentPostView topicItemContentPostView, int position) {
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, topicItemContentPostView, position);
        }

        // Runs on every bind, after all the setters and the bound listener, so the view sees its
        // full set of props at once.
        topicItemContentPostView.afterPropsSet();
    }

    /**
     * Nothing needs to happen before bind for this model.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, TopicItemContentPostView topicItemContentPostView, int position) {
    }

    @Override
    public String toString() {
        // Lists this model's props and then appends the base model's own text.
        return "TopicItemContentPostViewModel_{inFeeds_Boolean=" + this.inFeeds + ", data_Article=" + this.data + ", skinBackground=" + this.getSkinBackground() + ", paddingStart=" + this.getPaddingStart() + ", paddingTop=" + this.getPaddingTop() + ", paddingEnd=" + this.getPaddingEnd() + ", paddingBottom=" + this.getPaddingBottom() + ", viewClickListener=" + this.getViewClickListener() + "}" + super.toString();
    }

    @Override
    public TopicItemContentPostViewModel setOnBoundListener(OnModelBoundListener<TopicItemContentPostViewModel, TopicItemContentPostView> listener) {
        // Listener setters also call onMutation, because the presence of each listener takes part
        // in equals.
        this.onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public TopicItemContentPostViewModel setOnUnboundListener(OnModelUnboundListener<TopicItemContentPostViewModel, TopicItemContentPostView> listener) {
        this.onMutation();
        this.onModelUnboundListener = listener;
        return this;
    }

    @Override
    public TopicItemContentPostViewModel setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<TopicItemContentPostViewModel, TopicItemContentPostView> listener) {
        this.onMutation();
        this.onModelVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public TopicItemContentPostViewModel setOnVisibilityChangedListener(OnModelVisibilityChangedListener<TopicItemContentPostViewModel, TopicItemContentPostView> listener) {
        this.onMutation();
        this.onModelVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TopicItemContentPostView topicItemContentPostView) {
        // The caller's listener sees the change before the base model handles it.
        if (this.onModelVisibilityChangedListener != null) {
            this.onModelVisibilityChangedListener.onVisibilityChanged(this, topicItemContentPostView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, topicItemContentPostView);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicItemContentPostView topicItemContentPostView) {
        if (this.onModelVisibilityStateChangedListener != null) {
            // As above, the stored listener runs first and the base handling follows.
            this.onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, topicItemContentPostView, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, topicItemContentPostView);
    }

    @Override
    public TopicItemContentPostViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Returns this concrete type so the chain can continue; setSpanSizeOverride funnels
        // through here as well.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }
}
