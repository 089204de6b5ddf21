/*
 * Carries a TopicPayment, an owner flag and three callbacks for one TopicPostRewardView row,
 * inflated from view_topic_post_reward, and copies them onto the view when Epoxy binds it. Setters
 * call onMutation() before writing and return this for chaining, and the OnModelClickListener
 * overload of laSettingListener wraps its argument so the view always receives a
 * View.OnClickListener. On a rebind, bind(view, previousModel) pushes only values that differ from
 * the previous model, using the same comparisons as equals and hashCode: owner and payment by
 * value, callbacks by whether they are set. handlePostBind then calls the bound listener and
 * afterPropsSet(), and unbind clears the three callbacks on the view.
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
import com.melritec.android.mdcomment.export.entity.TopicPayment;
import com.melritec.libcomment.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

/**
 * TopicPostRewardView 对应的 Epoxy 模型
 */
public class TopicPostRewardViewModel extends EpoxyModel<TopicPostRewardView>
        implements GeneratedModel<TopicPostRewardView>, TopicPostRewardViewModelBuilder {
    /**
     * Optional lifecycle and visibility listeners, called from handlePostBind, unbind and the two
     * visibility handlers; equals and hashCode count only whether each one is set.
     */
    private OnModelBoundListener<TopicPostRewardViewModel, TopicPostRewardView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<TopicPostRewardViewModel, TopicPostRewardView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<TopicPostRewardViewModel, TopicPostRewardView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<TopicPostRewardViewModel, TopicPostRewardView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Default for owner; reset() puts it back to false.
     */
    private boolean owner_Boolean = false;
    @Nullable
    private TopicPayment payment_TopicPayment = null;
    /**
     * Passed to the view unchanged on bind; its argument is an Integer by type, and unbind sets
     * the view's copy back to null.
     */
    @Nullable
    private Function1<? super Integer, Unit> moreUserListener_Function1 = null;
    /**
     * Holds either a listener given directly or a wrapper built from an OnModelClickListener; both
     * overloads write this one field, so the later call wins.
     */
    @Nullable
    private View.OnClickListener laSettingListener_OnClickListener = null;
    @Nullable
    private Function0<Unit> articleRewardListener_Function0 = null;

    @Override
    public TopicPostRewardViewModel payment(@Nullable TopicPayment payment) {
        // onMutation() runs before the write so EpoxyModel can reject changes to a model already
        // added to a controller; every setter here keeps this order.
        onMutation();
        this.payment_TopicPayment = payment;
        return this;
    }

    @Nullable
    public TopicPayment getPayment() {
        return payment_TopicPayment;
    }

    @Override
    public TopicPostRewardViewModel moreUserListener(@Nullable Function1<? super Integer, Unit> moreUserListener) {
        onMutation();
        this.moreUserListener_Function1 = moreUserListener;
        return this;
    }

    @Nullable
    public Function1<? super Integer, Unit> getMoreUserListener() {
        return moreUserListener_Function1;
    }

    @Override
    public TopicPostRewardViewModel laSettingListener(@Nullable View.OnClickListener laSettingListener) {
        onMutation();
        this.laSettingListener_OnClickListener = laSettingListener;
        return this;
    }

    @Override
    public TopicPostRewardViewModel laSettingListener(@Nullable OnModelClickListener<TopicPostRewardViewModel, TopicPostRewardView> laSettingListener) {
        onMutation();
        // A null model-click listener clears the field instead of wrapping null.
        if (laSettingListener == null) {
            this.laSettingListener_OnClickListener = null;
            return this;
        }
        // WrappedEpoxyModelClickListener adapts the model-aware listener so it can be stored as a
        // View.OnClickListener; each call builds a new wrapper.
        this.laSettingListener_OnClickListener = new WrappedEpoxyModelClickListener<>(laSettingListener);
        return this;
    }

    @Nullable
    public View.OnClickListener getLaSettingListener() {
        return laSettingListener_OnClickListener;
    }

    @Override
    public TopicPostRewardViewModel articleRewardListener(@Nullable Function0<Unit> articleRewardListener) {
        onMutation();
        this.articleRewardListener_Function0 = articleRewardListener;
        return this;
    }

    @Nullable
    public Function0<Unit> getArticleRewardListener() {
        return articleRewardListener_Function0;
    }

    public boolean isOwner() {
        return owner_Boolean;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Used when layout(int) has not set another resource; getViewType() is not overridden
        // here, so EpoxyModel derives the view type from this layout.
        return R.layout.view_topic_post_reward;
    }

    @Override
    public TopicPostRewardViewModel owner(boolean owner) {
        onMutation();
        this.owner_Boolean = owner;
        return this;
    }

    @Override
    public void handlePostBind(TopicPostRewardView topicPostRewardView, int position) {
        // Runs after the bind methods, so the bound listener sees the view with owner, payment and
        // callbacks applied; afterPropsSet() is called last.
        OnModelBoundListener<TopicPostRewardViewModel, TopicPostRewardView> listener = this.onModelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, topicPostRewardView, position);
        }
        topicPostRewardView.afterPropsSet();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the full span count, so in a grid with 4 spans per row this row takes all 4 and
        // stands alone.
        return totalSpanCount;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, TopicPostRewardView topicPostRewardView, int position) {
    }

    @Override
    public TopicPostRewardViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public TopicPostRewardViewModel onBind(OnModelBoundListener<TopicPostRewardViewModel, TopicPostRewardView> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public TopicPostRewardViewModel onUnbind(OnModelUnboundListener<TopicPostRewardViewModel, TopicPostRewardView> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }


    @Override
    public TopicPostRewardViewModel reset() {
        // Every field goes back to its initializer value before EpoxyModel's reset clears the base
        // state.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.owner_Boolean = false;
        this.payment_TopicPayment = null;
        this.moreUserListener_Function1 = null;
        this.laSettingListener_OnClickListener = null;
        this.articleRewardListener_Function0 = null;
        super.reset();
        return this;
    }

    @Override
    public TopicPostRewardViewModel onVisibilityChanged(OnModelVisibilityChangedListener<TopicPostRewardViewModel, TopicPostRewardView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public TopicPostRewardViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicPostRewardViewModel, TopicPostRewardView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public TopicPostRewardViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        // Delegates to EpoxyModel and returns this; getSpanSize answers when no override callback
        // applies.
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void unbind(TopicPostRewardView topicPostRewardView) {
        // The base unbind and the unbind listener run first, while the view still holds this
        // model's callbacks.
        super.unbind(topicPostRewardView);
        OnModelUnboundListener<TopicPostRewardViewModel, TopicPostRewardView> listener = this.onModelUnboundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, topicPostRewardView);
        }
        // The three callbacks are cleared on the view so a recycled view keeps none of them; owner
        // and payment stay until the next bind overwrites them.
        topicPostRewardView.setMoreUserListener(null);
        topicPostRewardView.setLaSettingListener(null);
        topicPostRewardView.setArticleRewardListener(null);
    }

    /**
     * Pushes every property to the view unconditionally. bind(view, previousModel) falls back to this whenever the
     * previous model is not a TopicPostRewardViewModel.
     */
    @Override
    public void bind(TopicPostRewardView topicPostRewardView) {
        super.bind(topicPostRewardView);
        // Every setter runs regardless of value, so null callbacks, a null payment and a false
        // owner all reach the view.
        topicPostRewardView.setLaSettingListener(this.laSettingListener_OnClickListener);
        topicPostRewardView.setMoreUserListener(this.moreUserListener_Function1);
        topicPostRewardView.setOwner(this.owner_Boolean);
        topicPostRewardView.setPayment(this.payment_TopicPayment);
        topicPostRewardView.setArticleRewardListener(this.articleRewardListener_Function0);
    }

    @Override
    public void bind(TopicPostRewardView topicPostRewardView, EpoxyModel previousModel) {
        if (!(previousModel instanceof TopicPostRewardViewModel)) {
            bind(topicPostRewardView);
            return;
        }
        TopicPostRewardViewModel topicPostRewardViewModel = (TopicPostRewardViewModel) previousModel;
        // EpoxyModel's base bind runs on the diff path as well, matching the full bind.
        super.bind(topicPostRewardView);
        // A listener is re-pushed only when one model has it and the other does not; a second
        // non-null click listener, including a fresh wrapper from the OnModelClickListener
        // overload, is not pushed over a non-null one.
        if ((this.laSettingListener_OnClickListener == null) != (topicPostRewardViewModel.laSettingListener_OnClickListener == null)) {
            topicPostRewardView.setLaSettingListener(this.laSettingListener_OnClickListener);
        }
        if ((this.moreUserListener_Function1 == null) != (topicPostRewardViewModel.moreUserListener_Function1 == null)) {
            topicPostRewardView.setMoreUserListener(this.moreUserListener_Function1);
        }
        // owner is a primitive, so plain != decides: true before and true now skips setOwner,
        // while true before and false now calls setOwner(false).
        boolean z = this.owner_Boolean;
        if (z != topicPostRewardViewModel.owner_Boolean) {
            topicPostRewardView.setOwner(z);
        }
        // Null-aware check: previous payment P and this P skips the call, this Q calls
        // setPayment(Q), and this null with previous P calls setPayment(null) to clear the view.
        TopicPayment topicPayment = this.payment_TopicPayment;
        if (topicPayment != null) {
            if (!topicPayment.equals(topicPostRewardViewModel.payment_TopicPayment)) {
                topicPostRewardView.setPayment(this.payment_TopicPayment);
            }
        } else if (topicPostRewardViewModel.payment_TopicPayment != null) {
            topicPostRewardView.setPayment(this.payment_TopicPayment);
        }
        // Same nullness rule as the other callbacks: only a change between set and unset reaches
        // the view.
        if ((this.articleRewardListener_Function0 == null) != (topicPostRewardViewModel.articleRewardListener_Function0 == null)) {
            topicPostRewardView.setArticleRewardListener(this.articleRewardListener_Function0);
        }
    }






    @Override
    public TopicPostRewardViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TopicPostRewardViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public TopicPostRewardViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TopicPostRewardViewModel id(@androidx.annotation.Nullable CharSequence key, long value) {
        super.id(key, value);
        return this;
    }

    @Override
    public TopicPostRewardViewModel id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... value) {
        super.id(key, value);
        return this;
    }

    @Override
    public TopicPostRewardViewModel id(@androidx.annotation.Nullable Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public TopicPostRewardViewModel layout(@LayoutRes int layoutRes) {
        // Unlike the programmatic CommentFoldItemViewModel, a layout resource is accepted here and
        // is used in place of view_topic_post_reward.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public TopicPostRewardViewModel show(boolean show) {
        // Delegates to EpoxyModel's visibility flag; show() and hide() are the fixed forms of the
        // same call.
        super.show(show);
        return this;
    }

    @Override
    public TopicPostRewardViewModel show() {
        super.show();
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TopicPostRewardView topicPostRewardView) {
        // The model's own listener hears the change before EpoxyModel's handler runs.
        OnModelVisibilityChangedListener<TopicPostRewardViewModel, TopicPostRewardView> listener = this.onModelVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityChanged(this, topicPostRewardView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, topicPostRewardView);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicPostRewardView topicPostRewardView) {
        // Same order as onVisibilityChanged: the listener first, then EpoxyModel's handler.
        OnModelVisibilityStateChangedListener<TopicPostRewardViewModel, TopicPostRewardView> listener = this.onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, topicPostRewardView, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, topicPostRewardView);
    }

    @Override
    public boolean equals(Object obj) {
        // Identity returns early; then the type and EpoxyModel's base state must match before this
        // model's fields are compared.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TopicPostRewardViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        TopicPostRewardViewModel topicPostRewardViewModel = (TopicPostRewardViewModel) obj;
        if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (topicPostRewardViewModel.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (topicPostRewardViewModel.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (topicPostRewardViewModel.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // This condition also compares owner by value, folded in with the visibility listener's
        // nullness check; either mismatch makes the models unequal.
        if ((this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (topicPostRewardViewModel.onModelVisibilityChangedListener_epoxyGeneratedModel == null) || this.owner_Boolean != topicPostRewardViewModel.owner_Boolean) {
            return false;
        }
        TopicPayment topicPayment = this.payment_TopicPayment;
        // payment uses null-aware equals: null matches only null, and a non-null payment must be
        // equal by its own equals.
        if (topicPayment == null ? topicPostRewardViewModel.payment_TopicPayment != null : !topicPayment.equals(topicPostRewardViewModel.payment_TopicPayment)) {
            return false;
        }
        // The three callbacks count only by whether they are set, so two models with different
        // non-null callbacks are equal when the rest matches, just as bind(view, previousModel)
        // skips such a change.
        if ((this.moreUserListener_Function1 == null) != (topicPostRewardViewModel.moreUserListener_Function1 == null)) {
            return false;
        }
        if ((this.laSettingListener_OnClickListener == null) != (topicPostRewardViewModel.laSettingListener_OnClickListener == null)) {
            return false;
        }
        return (this.articleRewardListener_Function0 == null) == (topicPostRewardViewModel.articleRewardListener_Function0 == null);
    }

    @Override
    public int hashCode() {
        // Folds fields in the same order as equals with the pattern running * 31 + term; owner
        // adds 1 when true, and each listener adds 1 when set. With base hash h and no listeners
        // set, a true owner makes this ((h*31)*31*31*31*31 + 1) * 31. The int arithmetic wraps on
        // overflow.
        int hashCode = ((((((((((super.hashCode() * 31) + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.owner_Boolean ? 1 : 0)) * 31;
        TopicPayment topicPayment = this.payment_TopicPayment;
        return ((((((hashCode + (topicPayment != null ? topicPayment.hashCode() : 0)) * 31) + (this.moreUserListener_Function1 != null ? 1 : 0)) * 31) + (this.laSettingListener_OnClickListener != null ? 1 : 0)) * 31) + (this.articleRewardListener_Function0 == null ? 0 : 1);
    }

    @Override
    public String toString() {
        // Prints owner, payment and the click listener object itself, then EpoxyModel's string;
        // the moreUser and articleReward callbacks are not printed.
        return "TopicPostRewardViewModel_{owner_Boolean=" + this.owner_Boolean + ", payment_TopicPayment=" + this.payment_TopicPayment + ", laSettingListener_OnClickListener=" + this.laSettingListener_OnClickListener + "}" + super.toString();
    }


}
