/*
 * An Epoxy model that creates ShareListListItemViewNew views in code and binds one nullable
 * StockListInfo to them. Each setter calls onMutation first, stores its value and returns the
 * model so calls can be chained. On rebind it compares against the previously bound model and
 * pushes the data only when it changed. equals and hashCode use the data plus only whether each
 * listener is set, which drives Epoxy's diffing.
 */
package com.melritec.android.mdcomment.export.uilib.widget;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.global.entity.StockListInfo;

import org.jetbrains.annotations.Nullable;

/**
 * Model class for a ShareListListItemViewNew.
 */

public class ShareListListItemViewNewModel extends EpoxyModel<ShareListListItemViewNew>
        implements GeneratedModel<ShareListListItemViewNew>, ShareListListItemViewNewModelBuilder {
    /**
     * These four listeners take part in equals and hashCode only as present or absent, never by
     * identity.
     */
    private OnModelBoundListener<ShareListListItemViewNewModel, ShareListListItemViewNew> boundListener;
    private OnModelUnboundListener<ShareListListItemViewNewModel, ShareListListItemViewNew> unboundListener;
    private OnModelVisibilityStateChangedListener<ShareListListItemViewNewModel, ShareListListItemViewNew> visibilityStateListener;
    private OnModelVisibilityChangedListener<ShareListListItemViewNewModel, ShareListListItemViewNew> visibilityListener;
    /**
     * Null means no share list. Binding a null still reaches the view whenever the previous model
     * held data, so stale data is cleared.
     */
    @Nullable
    private StockListInfo sharelistData = null;

    @Override
    public void bind(ShareListListItemViewNew view) {
        // A full bind always pushes the data, even when it is null.
        super.bind(view);
        view.setSharelistData(this.sharelistData);
    }

    // Only re-applies the data when it differs from the previously bound model.
    @Override
    public void bind(ShareListListItemViewNew view, EpoxyModel<?> previouslyBoundModel) {
        // A previous model of another type gives no basis for comparison, so the full bind runs.
        if (!(previouslyBoundModel instanceof ShareListListItemViewNewModel)) {
            bind(view);
        } else {
            ShareListListItemViewNewModel that = (ShareListListItemViewNewModel)previouslyBoundModel;
            super.bind(view);
            // There are three cases. If both are null, the view is left alone. If this model's
            // data is non-null and not equal to the old data, it is pushed. If this model's data
            // is null and the old data was not, null is pushed to clear the view.
            if (this.sharelistData != null) {
                if (!this.sharelistData.equals(that.sharelistData)) {
                    view.setSharelistData(this.sharelistData);
                }
            } else if (that.sharelistData != null) {
                view.setSharelistData(this.sharelistData);
            }

        }
    }

    @Override
    public ShareListListItemViewNew buildView(ViewGroup parent) {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each item fills the parent's width and
        // sizes its height to its content.
        ShareListListItemViewNew v = new ShareListListItemViewNew(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    @Override
    public void handlePostBind(ShareListListItemViewNew object, int position) {
        // The bound listener runs before afterPropsSet, so it sees the view with the new data set
        // but before the view's after-props step.
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, object, position);
        }

        object.afterPropsSet();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ShareListListItemViewNew object, int position) {
    }

    @Override
    public ShareListListItemViewNewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public ShareListListItemViewNewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ShareListListItemViewNewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ShareListListItemViewNewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ShareListListItemViewNewModel id(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ShareListListItemViewNewModel id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public ShareListListItemViewNewModel ids(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ShareListListItemViewNewModel layout(@LayoutRes int layoutRes) {
        // Views are built in code by buildView, so any layout resource is refused.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public ShareListListItemViewNewModel onBind(OnModelBoundListener<ShareListListItemViewNewModel, ShareListListItemViewNew> listener) {
        // onMutation runs before the field changes, which lets Epoxy reject edits to a model that
        // has already been added to its controller.
        this.onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public ShareListListItemViewNewModel onUnbind(OnModelUnboundListener<ShareListListItemViewNewModel, ShareListListItemViewNew> listener) {
        this.onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public ShareListListItemViewNewModel onVisibilityChanged(OnModelVisibilityChangedListener<ShareListListItemViewNewModel, ShareListListItemViewNew> listener) {
        this.onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ShareListListItemViewNewModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            ShareListListItemViewNewModel that = (ShareListListItemViewNewModel)o;
            // Two models whose listeners are both non-null compare equal even when the listeners
            // differ. Swapping one listener for another therefore does not make the diff rebind
            // the item.
            if ((this.boundListener == null) != (that.boundListener == null)) {
                return false;
            } else if ((this.unboundListener == null) != (that.unboundListener == null)) {
                return false;
            } else if ((this.visibilityStateListener == null) != (that.visibilityStateListener == null)) {
                return false;
            } else if ((this.visibilityListener == null) != (that.visibilityListener == null)) {
                return false;
            } else {
                // This null-safe comparison matches the one in bind, so models that are equal here
                // are exactly the ones bind would skip updating.
                if (this.sharelistData != null) {
                    if (!this.sharelistData.equals(that.sharelistData)) {
                        return false;
                    }
                } else if (that.sharelistData != null) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public void onVisibilityChanged(float totalTranslationY, float viewVisibleSize, int currentBoundsTop, int currentBoundsBottom, ShareListListItemViewNew object) {
        // The model's own listener is told before the base class handles the same visibility
        // change.
        if (this.visibilityListener != null) {
            this.visibilityListener.onVisibilityChanged(this, object, totalTranslationY, viewVisibleSize, currentBoundsTop, currentBoundsBottom);
        }

        super.onVisibilityChanged(totalTranslationY, viewVisibleSize, currentBoundsTop, currentBoundsBottom, object);
    }

    @Override
    public ShareListListItemViewNewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ShareListListItemViewNewModel, ShareListListItemViewNew> listener) {
        this.onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 or 0, matching equals, which looks only at presence. Two equal
        // models therefore always hash the same.
        result = 31 * result + (this.boundListener != null ? 1 : 0);
        result = 31 * result + (this.unboundListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityListener != null ? 1 : 0);
        result = 31 * result + (this.sharelistData != null ? this.sharelistData.hashCode() : 0);
        return result;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ShareListListItemViewNew object) {
        if (this.visibilityStateListener != null) {
            this.visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public ShareListListItemViewNewModel reset() {
        // Every listener and the data go back to null before the base reset, leaving the model as
        // freshly built.
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateListener = null;
        this.visibilityListener = null;
        this.sharelistData = null;
        super.reset();
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // This matches layout(): a programmatic view has no default layout id.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public ShareListListItemViewNewModel sharelistData(@Nullable StockListInfo sharelistData) {
        this.onMutation();
        this.sharelistData = sharelistData;
        return this;
    }

    @Nullable
    public StockListInfo getSharelistData() {
        return this.sharelistData;
    }

    @Override
    public ShareListListItemViewNewModel show() {
        super.show();
        return this;
    }

    @Override
    public int getSpanSize(int widthSpec, int totalSpanSize, int position) {
        return widthSpec;
    }

    @Override
    public ShareListListItemViewNewModel show(boolean hasStableIds) {
        super.show(hasStableIds);
        return this;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public ShareListListItemViewNewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(ShareListListItemViewNew object) {
        super.unbind(object);
        if (this.unboundListener != null) {
            this.unboundListener.onModelUnbound(this, object);
        }

    }

    @Override
    public String toString() {
        return "ShareListListItemViewNewModel_{sharelistData_StockListInfo=" + this.sharelistData + "}" + super.toString();
    }

    @Override
    public EpoxyModel<ShareListListItemViewNew> id(@androidx.annotation.Nullable Number... ids) {
        return this.ids(ids);
    }
}
