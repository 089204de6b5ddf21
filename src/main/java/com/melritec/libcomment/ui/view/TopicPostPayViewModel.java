/*
 * Holds the values for one TopicPostPayView row in an Epoxy list: an owner flag, a payment, and
 * two callbacks that each take an Integer. Setters record them after onMutation(); equals and
 * hashCode compare the flag and payment by value, but the two callbacks and the four listeners
 * only by whether they are set. Binding over a previous model of this class pushes only what
 * differs. handlePostBind notifies the bound listener and then calls the view's afterPropsSet, and
 * unbind clears both callbacks on the view.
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
import com.melritec.android.mdcomment.export.entity.TopicPayment;
import com.melritec.libcomment.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

/**
 * Model for a TopicPostPayView with an owner flag, a payment and two Integer callbacks. bind(view) sets
 * every property on the view; bind(view, previousModel) sets only the ones that differ from the previous model.
 */
public class TopicPostPayViewModel extends EpoxyModel<TopicPostPayView> implements GeneratedModel<TopicPostPayView>, TopicPostPayViewModelBuilder {

    /**
     * Listeners for bind, unbind and visibility events; equals and hashCode look only at whether
     * each one is set.
     */
    private OnModelBoundListener<TopicPostPayViewModel, TopicPostPayView> onBindListener_epoxyGeneratedModel;
    private OnModelUnboundListener<TopicPostPayViewModel, TopicPostPayView> onUnbindListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<TopicPostPayViewModel, TopicPostPayView> onVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<TopicPostPayViewModel, TopicPostPayView> onVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * These defaults are the same values reset() restores: false and nulls.
     */
    private boolean owner_Boolean = false;
    private TopicPayment payment_TopicPayment = null;
    /**
     * Function1<? super Integer, Unit> is the Kotlin one-argument callback type returning nothing;
     * the wildcard also admits a callback typed on a supertype of Integer.
     */
    private Function1<? super Integer, Unit> moreUserListener_Function = null;
    private Function1<? super Integer, Unit> articlePayListener_Function = null;

    /**
     * onMutation() runs before the write so Epoxy can catch a change made to a model that has
     * already been added to a controller.
     */
    @Override
    public TopicPostPayViewModel setArticlePayListener(@Nullable Function1<? super Integer, Unit> articlePayListener) {
        onMutation();
        this.articlePayListener_Function = articlePayListener;
        return this;
    }

    public Function1<? super Integer, Unit> getArticlePayListener() {
        return articlePayListener_Function;
    }

    /**
     * Full bind: the base step runs, then all four values, callbacks included, are set on the view
     * regardless of its current state; this serves a first bind and a previous model of another
     * class.
     */
    @Override
    public void bind(TopicPostPayView object) {
        super.bind(object);
        object.setMoreUserListener(moreUserListener_Function);
        object.setOwner(owner_Boolean);
        object.setPayment(payment_TopicPayment);
        object.setArticlePayListener(articlePayListener_Function);
    }

    @Override
    public void bind(TopicPostPayView object, EpoxyModel previousModel) {
        // Without a previous model of this class there is nothing to compare, so the full bind is
        // used.
        if (!(previousModel instanceof TopicPostPayViewModel)) {
            bind(object);
            return;
        }
        TopicPostPayViewModel that = (TopicPostPayViewModel) previousModel;
        // Calls super.bind(view) rather than bind(view), so the base step still runs without re-setting every
        // property.
        super.bind(object);
        // A callback counts as changed only when one side is null and the other is not, so a
        // replaced non-null callback is not pushed to the view here.
        if ((moreUserListener_Function == null) != (that.moreUserListener_Function == null)) {
            object.setMoreUserListener(moreUserListener_Function);
        }
        if (owner_Boolean != that.owner_Boolean) {
            object.setOwner(owner_Boolean);
        }
        // Payment is compared null-aware through TopicPayment.equals; for example, null before and
        // a payment now triggers setPayment, while null both times does not.
        if (payment_TopicPayment != null ? !payment_TopicPayment.equals(that.payment_TopicPayment) : that.payment_TopicPayment != null) {
            object.setPayment(payment_TopicPayment);
        }
        if ((articlePayListener_Function == null) != (that.articlePayListener_Function == null)) {
            object.setArticlePayListener(articlePayListener_Function);
        }
    }

    /**
     * Epoxy calls this after bind; the bound listener runs first and afterPropsSet is called last,
     * so the view gets it only once every value from this bind is in place.
     */
    @Override
    public void handlePostBind(TopicPostPayView object, int position) {
        OnModelBoundListener<TopicPostPayViewModel, TopicPostPayView> listener = onBindListener_epoxyGeneratedModel;
        if (listener != null)
            listener.onModelBound(this, object, position);
        object.afterPropsSet();
    }

    /**
     * This model needs no work before binding, so the pre-bind hook is empty.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, TopicPostPayView object, int position) {
    }

    /**
     * hide, show and the id, layout and span overrides call the base method and return this,
     * keeping the chain typed as this model so its own setters stay reachable.
     */
    @Override
    public TopicPostPayViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public TopicPostPayViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TopicPostPayViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public TopicPostPayViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TopicPostPayViewModel id(@androidx.annotation.Nullable CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public TopicPostPayViewModel id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public TopicPostPayViewModel id(@androidx.annotation.Nullable Number... hashes) {
        super.id(hashes);
        return this;
    }

    @Override
    public TopicPostPayViewModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public TopicPostPayViewModel setMoreUserListener(@Nullable Function1<? super Integer, Unit> function) {
        onMutation();
        moreUserListener_Function = function;
        return this;
    }

    public Function1<? super Integer, Unit> getMoreUserListener() {
        return moreUserListener_Function;
    }

    /**
     * Compares base fields, listener presence, owner, payment by equals, and the two callbacks by
     * presence only; models that differ only in which non-null callback they hold are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TopicPostPayViewModel)) return false;
        if (!super.equals(o)) return false;
        TopicPostPayViewModel that = (TopicPostPayViewModel) o;
        if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null))
            return false;
        if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null))
            return false;
        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        if (owner_Boolean != that.owner_Boolean) return false;
        if (payment_TopicPayment != null ? !payment_TopicPayment.equals(that.payment_TopicPayment) : that.payment_TopicPayment != null)
            return false;
        if ((moreUserListener_Function == null) != (that.moreUserListener_Function == null))
            return false;
        if ((articlePayListener_Function == null) != (that.articlePayListener_Function == null))
            return false;
        return true;
    }

    /**
     * Because listener presence is part of equals, adding or removing one makes Epoxy treat the
     * row as changed.
     */
    @Override
    public TopicPostPayViewModel onBind(OnModelBoundListener<TopicPostPayViewModel, TopicPostPayView> listener) {
        onMutation();
        this.onBindListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public TopicPostPayViewModel onUnbind(OnModelUnboundListener<TopicPostPayViewModel, TopicPostPayView> listener) {
        onMutation();
        this.onUnbindListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Mirrors equals: each listener and callback adds 1 or 0, owner adds 1 or 0 and payment its
     * hash, each step first multiplying the total by 31. From a base of 0 with no listeners, owner
     * true, no payment and only articlePayListener set: 0 four times, then 31·0+1=1, then
     * 31·1+0=31, then 31·31+0=961, then 31·961+1=29792.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (owner_Boolean ? 1 : 0);
        result = 31 * result + (payment_TopicPayment != null ? payment_TopicPayment.hashCode() : 0);
        result = 31 * result + (moreUserListener_Function != null ? 1 : 0);
        result = 31 * result + (articlePayListener_Function != null ? 1 : 0);
        return result;
    }

    @Override
    public TopicPostPayViewModel onVisibilityChanged(OnModelVisibilityChangedListener<TopicPostPayViewModel, TopicPostPayView> listener) {
        onMutation();
        this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The model's own listener hears the event before the base class handles it.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TopicPostPayView object) {
        OnModelVisibilityChangedListener<TopicPostPayViewModel, TopicPostPayView> listener = onVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null)
            listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * This layout is used when no layout(...) call sets another.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.view_topic_post_pay;
    }

    @Override
    public TopicPostPayViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicPostPayViewModel, TopicPostPayView> listener) {
        onMutation();
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }


    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicPostPayView object) {
        OnModelVisibilityStateChangedListener<TopicPostPayViewModel, TopicPostPayView> listener = onVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null)
            listener.onVisibilityStateChanged(this, object, visibilityState);
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public TopicPostPayViewModel setOwner(boolean owner) {
        onMutation();
        this.owner_Boolean = owner;
        return this;
    }

    /**
     * Returns its first argument, which Epoxy passes as the total span count, so the row fills a
     * whole line in a grid; with 2 spans in, it returns 2.
     */
    @Override
    public int getSpanSize(int width, int widthMeasureSpec, int also) {
        return width;
    }

    public boolean isOwner() {
        return owner_Boolean;
    }

    public TopicPayment getPayment() {
        return payment_TopicPayment;
    }

    @Override
    public TopicPostPayViewModel setPayment(@Nullable TopicPayment payment) {
        onMutation();
        this.payment_TopicPayment = payment;
        return this;
    }

    /**
     * Listeners, callbacks and values go back to their field defaults before the base reset, so a
     * reused model keeps nothing from earlier setup.
     */
    @Override
    public TopicPostPayViewModel reset() {
        this.onBindListener_epoxyGeneratedModel = null;
        this.onUnbindListener_epoxyGeneratedModel = null;
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onVisibilityChangedListener_epoxyGeneratedModel = null;
        owner_Boolean = false;
        payment_TopicPayment = null;
        moreUserListener_Function = null;
        articlePayListener_Function = null;
        super.reset();
        return this;
    }

    @Override
    public TopicPostPayViewModel show() {
        super.show();
        return this;
    }


    @Override
    public TopicPostPayViewModel show(boolean show) {
        super.show(show);
        return this;
    }


    @Override
    public TopicPostPayViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }


    /**
     * After the base unbind and the unbound listener, both callbacks on the view are set to null,
     * so a recycled view does not keep this model's lambdas for its next row.
     */
    @Override
    public void unbind(TopicPostPayView object) {
        super.unbind(object);
        OnModelUnboundListener<TopicPostPayViewModel, TopicPostPayView> listener = onUnbindListener_epoxyGeneratedModel;
        if (listener != null)
            listener.onModelUnbound(this, object);
        object.setMoreUserListener(null);
        object.setArticlePayListener(null);
    }

    /**
     * Shows owner and payment only; the callbacks and listeners are left out.
     */
    @Override
    public String toString() {
        return "TopicPostPayViewModel_{" +
                "owner_Boolean=" + owner_Boolean +
                ", payment_TopicPayment=" + payment_TopicPayment +
                "}" + super.toString();
    }




}
