package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.libcomment.R;

import java.util.BitSet;

import org.jetbrains.annotations.NotNull;

/**
 * Row model that passes one Article to TopicActivityArticleActionView. target is its only data
 * field. The four listener fields are optional hooks, and the overrides below call them only when
 * they are set.
 */
public class TopicActivityArticleActionViewModel
        extends com.airbnb.epoxy.s_2<TopicActivityArticleActionView>
        implements com.airbnb.epoxy.b0_2<TopicActivityArticleActionView>, TopicActivityArticleActionViewModelBuilder {
    private com.airbnb.epoxy.u0_2<TopicActivityArticleActionViewModel, TopicActivityArticleActionView> clickListener;
    private com.airbnb.epoxy.z0_2<TopicActivityArticleActionViewModel, TopicActivityArticleActionView>
            unboundListener;
    private com.airbnb.epoxy.b1_2<TopicActivityArticleActionViewModel, TopicActivityArticleActionView>
            visibilityStateListener;
    private com.airbnb.epoxy.a1_2<TopicActivityArticleActionViewModel, TopicActivityArticleActionView>
            visibilityListener;
    /**
     * Bit 0 is set by setTarget and cleared by Ha together with the fields.
     */
    private final BitSet assignedAttributes = new BitSet(1);
    @NotNull
    private Article target;

    /**
     * Full bind. Pushes target to the view on every call, after the base class call.
     */
    @Override
    public void fa(TopicActivityArticleActionView view) {
        super.fa(view);
        view.setTarget(target);
    }

    /**
     * Bind against a previous model. If that model is of another type there is nothing to compare,
     * so everything is bound through fa. Otherwise setTarget runs only when target differs by
     * equals, so an identical Article is not pushed again.
     */
    @Override
    public void ga(TopicActivityArticleActionView view, com.airbnb.epoxy.s_2 previousModel) {
        if (!(previousModel instanceof TopicActivityArticleActionViewModel)) {
            fa(view);
            return;
        }
        TopicActivityArticleActionViewModel that = (TopicActivityArticleActionViewModel) previousModel;
        super.fa(view);
        // The comparison is null-safe. Two null targets count as equal and cause no call.
        if ((target != null ? !target.equals(that.target) : that.target != null)) {
            view.setTarget(target);
        }
    }

    /**
     * This method is the only place in this class that invokes clickListener. Nothing here
     * attaches it to the view itself.
     */
    @Override
    public void e3(TopicActivityArticleActionView view, int position) {
        if (clickListener != null) {
            clickListener.a(this, view, position);
        }
    }

    @Override
    public void a6(EpoxyViewHolder holder, TopicActivityArticleActionView view, int position) {
    }

    @Override
    public TopicActivityArticleActionViewModel pa() {
        super.pa();
        return this;
    }

    @Override
    public TopicActivityArticleActionViewModel id(long id) {
        super.ra(id);
        return this;
    }

    @Override
    public TopicActivityArticleActionViewModel id(long id1, long id2) {
        super.sa(id1, id2);
        return this;
    }

    @Override
    public TopicActivityArticleActionViewModel id(@Nullable CharSequence key) {
        super.ta(key);
        return this;
    }

    @Override
    public TopicActivityArticleActionViewModel id(@Nullable CharSequence key, long secondaryKey) {
        super.ua(key, secondaryKey);
        return this;
    }

    @Override
    public TopicActivityArticleActionViewModel id(@Nullable CharSequence key,
                                                  @Nullable CharSequence... otherKeys) {
        super.va(key, otherKeys);
        return this;
    }

    @Override
    public TopicActivityArticleActionViewModel id(@Nullable Number... otherIds) {
        super.wa(otherIds);
        return this;
    }

    @Override
    public TopicActivityArticleActionViewModel layout(@LayoutRes int layoutRes) {
        super.za(layoutRes);
        return this;
    }

    /**
     * Each setter calls Ba() before changing a field. Keep that order when adding setters.
     */
    @Override
    public TopicActivityArticleActionViewModel setClickListener(
            com.airbnb.epoxy.u0_2<TopicActivityArticleActionViewModel, TopicActivityArticleActionView> listener) {
        Ba();
        this.clickListener = listener;
        return this;
    }

    @Override
    public TopicActivityArticleActionViewModel setUnboundListener(
            com.airbnb.epoxy.z0_2<TopicActivityArticleActionViewModel, TopicActivityArticleActionView> listener) {
        Ba();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public TopicActivityArticleActionViewModel setVisibilityStateListener(
            com.airbnb.epoxy.b1_2<TopicActivityArticleActionViewModel, TopicActivityArticleActionView> listener) {
        Ba();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public TopicActivityArticleActionViewModel setVisibilityListener(
            com.airbnb.epoxy.a1_2<TopicActivityArticleActionViewModel, TopicActivityArticleActionView> listener) {
        Ba();
        this.visibilityListener = listener;
        return this;
    }

    /**
     * The listener receives the raw percentages and pixel sizes before the base class call.
     */
    @Override
    public void Ea(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
                   TopicActivityArticleActionView view) {
        if (visibilityListener != null) {
            visibilityListener.a(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.Ea(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void Fa(int visibilityState, TopicActivityArticleActionView view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.a(this, view, visibilityState);
        }
        super.Fa(visibilityState, view);
    }

    /**
     * The order is the reverse of the visibility hooks: the base call runs first, then
     * unboundListener.
     */
    @Override
    public void Na(TopicActivityArticleActionView view) {
        super.Na(view);
        if (unboundListener != null) {
            unboundListener.a(this, view);
        }
    }

    /**
     * Listeners are compared only by whether they are set, not by identity. Two models that hold
     * different lambdas are therefore equal. target is compared with Article.equals, and two nulls
     * are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TopicActivityArticleActionViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        TopicActivityArticleActionViewModel that = (TopicActivityArticleActionViewModel) o;

        if ((clickListener == null) != (that.clickListener == null)) {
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
        return (target != null ? target.equals(that.target) : that.target == null);
    }

    /**
     * Must stay consistent with equals, so each listener adds only 1 or 0. Example: with h =
     * super.hashCode() and every field null, the result is 31^5 × h = 28629151 × h, wrapping on
     * int overflow.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (clickListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (target != null ? target.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TopicActivityArticleActionViewModel_{" +
                "target_Article=" + target +
                "}" + super.toString();
    }

    /**
     * Returns the model to its empty state. It clears all listeners, the bit set and target before
     * the base reset, and returns this so calls can chain.
     */
    @Override
    public TopicActivityArticleActionViewModel Ha() {
        clickListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        assignedAttributes.clear();
        target = null;
        super.Ha();
        return this;
    }

    @Override
    public TopicActivityArticleActionViewModel Ja() {
        super.Ja();
        return this;
    }

    @Override
    public TopicActivityArticleActionViewModel Ka(boolean show) {
        super.Ka(show);
        return this;
    }

    @Override
    @LayoutRes
    protected int ja() {
        return R.layout.view_topic_activity_article_action;
    }

    @Override
    public TopicActivityArticleActionViewModelBuilder withSpanSizeOverride(
            @Nullable com.airbnb.epoxy.s_2.c spanSizeOverride) {
        return Ma(spanSizeOverride);
    }

    @Override
    public TopicActivityArticleActionViewModel Ma(
            @Nullable com.airbnb.epoxy.s_2.c spanSizeOverride) {
        super.Ma(spanSizeOverride);
        return this;
    }

    @NotNull
    public Article getTarget() {
        return target;
    }

    // Always spans the full row.
    @Override
    public int ma(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Sets bit 0 first, then calls Ba(), then stores the reference as given. Later changes to that
     * Article object are seen by equals and hashCode.
     */
    @Override
    public TopicActivityArticleActionViewModel setTarget(@NotNull Article target) {
        this.assignedAttributes.set(0);
        Ba();
        this.target = target;
        return this;
    }

    // The base model's setters delegate to the builder variants above.
    @Override
    public com.airbnb.epoxy.s_2 ra(long id) {
        return id(id);
    }

    @Override
    public com.airbnb.epoxy.s_2 sa(long id1, long id2) {
        return id(id1, id2);
    }

    @Override
    public com.airbnb.epoxy.s_2 ta(@Nullable CharSequence key) {
        return id(key);
    }

    @Override
    public com.airbnb.epoxy.s_2 ua(@Nullable CharSequence key, long secondaryKey) {
        return id(key, secondaryKey);
    }

    @Override
    public com.airbnb.epoxy.s_2 va(@Nullable CharSequence key, @Nullable CharSequence[] otherKeys) {
        return id(key, otherKeys);
    }

    @Override
    public com.airbnb.epoxy.s_2 wa(@Nullable Number[] otherIds) {
        return id(otherIds);
    }

    @Override
    public com.airbnb.epoxy.s_2 za(@LayoutRes int layoutRes) {
        return layout(layoutRes);
    }

}
