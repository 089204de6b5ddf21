/*
 * Describes one list item for Epoxy that shows a tip text and a click target on a
 * CommentListEmptyView inflated from view_comment_list_empty. Chainable setters first call
 * onMutation and then store either the tip, as StringAttributeData (plain text, a string resource,
 * a format resource or a plural resource), or a click listener. bind resolves the tip against the
 * view's Context and pushes both values onto the view. On a rebind with a previous model, only
 * values that differ are pushed again, compared the same way as in equals and hashCode, and unbind
 * detaches the click listener from the view.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.melritec.libcomment.R;

import org.jetbrains.annotations.Nullable;

/**
 * 评论空列表默认模型
 */
public class CommentListEmptyViewModel extends com.airbnb.epoxy.EpoxyModel<CommentListEmptyView>
        implements com.airbnb.epoxy.GeneratedModel<CommentListEmptyView>, CommentListEmptyViewModelBuilder {
    /**
     * The four lifecycle and visibility listeners are optional; equals and hashCode check only
     * whether each one is set, never which instance it is.
     */
    private com.airbnb.epoxy.OnModelBoundListener<CommentListEmptyViewModel, CommentListEmptyView> boundListener;
    private com.airbnb.epoxy.OnModelUnboundListener<CommentListEmptyViewModel, CommentListEmptyView> unboundListener;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<CommentListEmptyViewModel, CommentListEmptyView> visibilityStateChangedListener;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<CommentListEmptyViewModel, CommentListEmptyView> visibilityChangedListener;

    /**
     * Holds exactly one form of the tip: raw text, a string resource id, a format resource with
     * arguments, or a plural resource with a quantity. It starts with a null value and is resolved
     * to text only when bound or when resolveEmptyTip is called.
     */
    private com.airbnb.epoxy.StringAttributeData emptyTip = new com.airbnb.epoxy.StringAttributeData(null);

    /**
     * The click listener handed to the view, set directly by setOnClickListener or wrapped from a
     * model callback by setNaviToCommentCallback.
     */
    @Nullable
    private View.OnClickListener naviToCommentListener = null;

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.view_comment_list_empty;
    }

    @Override
    public void bind(CommentListEmptyView view) {
        super.bind(view);
        // Resource-backed tips need a Context to become text, so the view's own Context is used at
        // bind time rather than storing resolved text in the model.
        view.setEmptyTip(emptyTip.toString(view.getContext()));
        view.setNaviToCommentListener(naviToCommentListener);
    }

    @Override
    public void bind(CommentListEmptyView view, com.airbnb.epoxy.EpoxyModel previousModel) {
        // A previous model of another type gives nothing to compare against, so every value is
        // pushed through the full bind.
        if (!(previousModel instanceof CommentListEmptyViewModel)) {
            bind(view);
            return;
        }

        CommentListEmptyViewModel that = (CommentListEmptyViewModel) previousModel;
        super.bind(view);
        // StringAttributeData compares the stored form rather than the resolved text. For example,
        // two models both set with setTitleRes on the same id compare equal, so setEmptyTip is
        // skipped.
        if ((emptyTip != null ? !emptyTip.equals(that.emptyTip) : that.emptyTip != null)) {
            view.setEmptyTip(emptyTip.toString(view.getContext()));
        }
        // Listeners are only compared by presence, so rebind when one appears or disappears
        if ((naviToCommentListener == null) != (that.naviToCommentListener == null)) {
            view.setNaviToCommentListener(naviToCommentListener);
        }
    }

    @Override
    public CommentListEmptyViewModel setOnClickListener(@Nullable View.OnClickListener naviToCommentListener) {
        // onMutation runs before the field changes, so Epoxy can check the model is not altered
        // after it has been handed to a controller.
        onMutation();
        this.naviToCommentListener = naviToCommentListener;
        return this;
    }

    @Override
    public CommentListEmptyViewModel setNaviToCommentCallback(@Nullable com.airbnb.epoxy.OnModelClickListener<CommentListEmptyViewModel, CommentListEmptyView> callback) {
        onMutation();
        // A null callback clears the listener. Otherwise the model-level callback is adapted into
        // a plain View.OnClickListener that the view can hold.
        if (callback == null) {
            this.naviToCommentListener = null;
        } else {
            this.naviToCommentListener = new WrappedEpoxyModelClickListener<>(callback);
        }
        return this;
    }

    @androidx.annotation.Nullable
    public CharSequence resolveEmptyTip(Context context) {
        return emptyTip.toString(context);
    }

    @Override
    public CommentListEmptyViewModel setTitle(@Nullable CharSequence title) {
        onMutation();
        this.emptyTip.setValue(title);
        return this;
    }

    @Override
    public CommentListEmptyViewModel setTitleRes(@StringRes int titleRes) {
        onMutation();
        this.emptyTip.setValue(titleRes);
        return this;
    }

    /**
     * The quantity chooses the plural form and formatArgs fill its placeholders. For example,
     * quantity 3 with argument 3 can select a form such as "3 comments".
     */
    @Override
    public CommentListEmptyViewModel setEmptyTipQuantityRes(@PluralsRes int pluralRes, int quantity,
                                                            Object... formatArgs) {
        onMutation();
        this.emptyTip.setValue(pluralRes, quantity, formatArgs);
        return this;
    }

    @Override
    public CommentListEmptyViewModel setEmptyTipFormatRes(@StringRes int formatRes, Object... formatArgs) {
        onMutation();
        this.emptyTip.setValue(formatRes, formatArgs);
        return this;
    }

    @Nullable
    public View.OnClickListener getNaviToCommentListener() {
        return naviToCommentListener;
    }

    @Override
    public void handlePostBind(CommentListEmptyView object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
    }

    /**
     * Nothing needs to happen before bind for this model.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, CommentListEmptyView object, int position) {

    }

    @Override
    public CommentListEmptyViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public CommentListEmptyViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CommentListEmptyViewModel id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public CommentListEmptyViewModel id(@androidx.annotation.Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public CommentListEmptyViewModel id(@androidx.annotation.Nullable CharSequence sequence, long id) {
        super.id(sequence, id);
        return this;
    }

    @Override
    public CommentListEmptyViewModel id(@androidx.annotation.Nullable CharSequence sequence, @androidx.annotation.Nullable CharSequence... sequences) {
        super.id(sequence, sequences);
        return this;
    }

    @Override
    public CommentListEmptyViewModel id(@androidx.annotation.Nullable Number... numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public CommentListEmptyViewModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public CommentListEmptyViewModel setBoundListener(com.airbnb.epoxy.OnModelBoundListener<CommentListEmptyViewModel, CommentListEmptyView> boundListener) {
        onMutation();
        this.boundListener = boundListener;
        return this;
    }

    @Override
    public CommentListEmptyViewModel setUnboundListener(com.airbnb.epoxy.OnModelUnboundListener<CommentListEmptyViewModel, CommentListEmptyView> unboundListener) {
        onMutation();
        this.unboundListener = unboundListener;
        return this;
    }

    @Override
    public CommentListEmptyViewModel setVisibilityChangedListener(com.airbnb.epoxy.OnModelVisibilityChangedListener<CommentListEmptyViewModel, CommentListEmptyView> visibilityChangedListener) {
        onMutation();
        this.visibilityChangedListener = visibilityChangedListener;
        return this;
    }

    @Override
    public CommentListEmptyViewModel setVisibilityStateChangedListener(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<CommentListEmptyViewModel, CommentListEmptyView> visibilityStateChangedListener) {
        onMutation();
        this.visibilityStateChangedListener = visibilityStateChangedListener;
        return this;
    }

    /**
     * Delegates to spanSizeOverride but returns the builder interface type, so it fits the
     * builder's chain.
     */
    @Override
    public CommentListEmptyViewModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return spanSizeOverride(spanSizeOverride);
    }

    /**
     * Always returns the total span count, so in a grid the item fills a whole row. For example, a
     * total of 4 gives a span of 4.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Diffing uses this comparison to decide whether to rebind. Listeners count only by presence,
     * so two models whose listener instances differ but are both set compare equal and are not
     * rebound on that account.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof CommentListEmptyViewModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            CommentListEmptyViewModel that = (CommentListEmptyViewModel) o;
            if ((this.boundListener == null) != (that.boundListener == null)) {
                return false;
            } else if ((this.unboundListener == null) != (that.unboundListener == null)) {
                return false;
            } else if ((this.visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
                return false;
            } else if ((this.visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
                return false;
            } else {
                if (this.emptyTip != null ? !this.emptyTip.equals(that.emptyTip) : that.emptyTip != null) {
                    return false;
                }
                return (this.naviToCommentListener == null) == (that.naviToCommentListener == null);
            }
        }
    }

    @Override
    public int hashCode() {
        // Mirrors equals: each listener adds 1 when set and 0 when not, so models that are equal
        // always hash alike.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (emptyTip != null ? emptyTip.hashCode() : 0);
        result = 31 * result + (naviToCommentListener != null ? 1 : 0);
        return result;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible,
                                    int totalWidthVisible, CommentListEmptyView view) {
        // The listener sees the visibility figures before the superclass handles them.
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth,
                    totalHeightVisible, totalWidthVisible);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CommentListEmptyView view) {
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public CommentListEmptyViewModel reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateChangedListener = null;
        visibilityChangedListener = null;
        this.emptyTip = new com.airbnb.epoxy.StringAttributeData(null);
        this.naviToCommentListener = null;
        super.reset();
        return this;
    }

    @Override
    public CommentListEmptyViewModel show() {
        super.show();
        return this;
    }

    @Override
    public CommentListEmptyViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public CommentListEmptyViewModel spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(CommentListEmptyView view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
        // The view may be recycled for another item, so it stops holding this model's click
        // listener once it is unbound.
        view.setNaviToCommentListener(null);
    }

    @Override
    public String toString() {
        // Lists only the tip and the click listener, followed by the superclass's own description.
        return "CommentListEmptyViewModel_{" +
                "emptyTip_StringAttributeData=" + emptyTip +
                ", naviToCommentListener_OnClickListener=" + naviToCommentListener +
                "}" + super.toString();
    }
}
