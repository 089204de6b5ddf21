/*
 * Epoxy model that carries an optional no-argument edit callback to a MarketModuleSettingPoxy
 * view, together with the four standard Epoxy lifecycle listeners. On bind the callback is pushed
 * into the view, and bindEditClick then runs after the bound listener; on unbind the view's
 * callback is set back to null. Equality, hashing and the diffing bind only check whether each
 * callback or listener is set, not which instance it is. All setters and the id, layout and span
 * overloads return this model, and getSpanSize asks for the full span count.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

/**
 * Generated Epoxy model for {@link MarketModuleSettingPoxy}.
 */
public class MarketModuleSettingPoxyModel extends EpoxyModel<MarketModuleSettingPoxy> implements GeneratedModel<MarketModuleSettingPoxy>, MarketModuleSettingPoxyModelBuilder {
    /**
     * Called from handlePostBind with the adapter position; when it is null, nothing is notified.
     */
    private OnModelBoundListener<MarketModuleSettingPoxyModel, MarketModuleSettingPoxy> boundListener;
    private OnModelUnboundListener<MarketModuleSettingPoxyModel, MarketModuleSettingPoxy> unboundListener;
    private OnModelVisibilityStateChangedListener<MarketModuleSettingPoxyModel, MarketModuleSettingPoxy> visibilityStateChangedListener;
    private OnModelVisibilityChangedListener<MarketModuleSettingPoxyModel, MarketModuleSettingPoxy> visibilityChangedListener;
    /**
     * Null by default, meaning no edit action. bind hands it to the view as it is, null included,
     * and unbind replaces it in the view with null.
     */
    @Nullable
    private Function0<Unit> editCall = null;

    /**
     * All fields start null, and the layout comes from getDefaultLayout until layout or
     * setLayoutRes chooses another.
     */
    public MarketModuleSettingPoxyModel() {

    }

    @Override
    public void bind(MarketModuleSettingPoxy object) {
        // The superclass bind runs first, then the callback is copied into the view even when it
        // is null, so any callback left on a reused view is overwritten.
        super.bind(object);
        object.setEditCall(editCall);
    }

    @Override
    public void bind(MarketModuleSettingPoxy object, EpoxyModel previousModel) {
        // A previous model of another type gives nothing to compare against, so the full bind in
        // bind runs instead.
        if (!(previousModel instanceof MarketModuleSettingPoxyModel)) {
            bind(object);
            return;
        }
        MarketModuleSettingPoxyModel that = (MarketModuleSettingPoxyModel) previousModel;
        super.bind(object);
        // Only a change between set and unset reaches the view. If the previous model held
        // callback a and this one holds b, both are non-null and setEditCall is not called. Going
        // from a to null calls setEditCall(null).
        if ((editCall == null) != (that.editCall == null)) {
            object.setEditCall(editCall);
        }
    }

    /**
     * 设置编辑监听
     */
    @Override
    public MarketModuleSettingPoxyModel setEditCall(@Nullable Function0<Unit> editCall) {
        // Every setter calls onMutation() before writing its field; keep that order when adding setters.
        onMutation();
        this.editCall = editCall;
        return this;
    }

    /**
     * 获取编辑监听
     */
    @Nullable
    public Function0<Unit> getEditCall() {
        return editCall;
    }

    @Override
    public void handlePostBind(MarketModuleSettingPoxy object, int position) {
        // The bound listener fires before object.bindEditClick() is called.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        // bindEditClick runs after bind has set the callback for this pass, so it sees the current
        // value, which may be null.
        object.bindEditClick();
    }

    /**
     * Does nothing before bind runs.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketModuleSettingPoxy view,
                   int position) {
    }

    /**
     * Narrows the return type to this class so chaining after hide keeps this model's own setters;
     * show and show(boolean) below do the same.
     */
    @Override
    public MarketModuleSettingPoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketModuleSettingPoxyModel setLongId(long id) {
        // This calls super.id rather than this.id, because the id(long) override below delegates
        // back to setLongId and would loop forever.
        super.id(id);
        return this;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketModuleSettingPoxyModel setLongIds(long id1, long id2) {
        // The string, string-plus-long, multi-string and Number overloads below follow the same
        // pattern as setLongId and call the superclass id directly.
        super.id(id1, id2);
        return this;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketModuleSettingPoxyModel setStringId(@androidx.annotation.Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketModuleSettingPoxyModel setStringIdAndLong(@androidx.annotation.Nullable CharSequence id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketModuleSettingPoxyModel setStringIds(@androidx.annotation.Nullable CharSequence id1, @androidx.annotation.Nullable CharSequence... ids2) {
        super.id(id1, ids2);
        return this;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketModuleSettingPoxyModel setIds(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketModuleSettingPoxyModel setLayoutRes(@LayoutRes int layoutRes) {
        // Chooses a layout resource that is used for this model instead of getDefaultLayout.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public MarketModuleSettingPoxyModel setOnBoundListener(
            OnModelBoundListener<MarketModuleSettingPoxyModel, MarketModuleSettingPoxy> listener) {
        // Passing null removes the listener, and equals and hashCode then treat this model as
        // different from one that has a bound listener.
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public MarketModuleSettingPoxyModel setOnUnboundListener(OnModelUnboundListener<MarketModuleSettingPoxyModel, MarketModuleSettingPoxy> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MarketModuleSettingPoxyModel)) {
            return false;
        }
        // After the superclass comparison, only the presence of each listener and of editCall is
        // compared, never the instances. Two models holding different non-null edit callbacks are
        // equal, while a model with a callback and one without are not.
        if (!super.equals(o)) {
            return false;
        }
        MarketModuleSettingPoxyModel that = (MarketModuleSettingPoxyModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        if ((editCall == null) != (that.editCall == null)) {
            return false;
        }
        return true;
    }

    @Override
    public MarketModuleSettingPoxyModel setOnVisibilityChangedListener(
            OnModelVisibilityChangedListener<MarketModuleSettingPoxyModel, MarketModuleSettingPoxy> listener) {
        onMutation();
        this.visibilityChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                   int visibleHeight, int visibleWidth,
                   MarketModuleSettingPoxy view) {
        // The listener fires before super.onVisibilityChanged; onVisibilityStateChanged keeps the same order.
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth,
                    visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public int hashCode() {
        // Mirrors equals: each of the five fields adds 1 if set and 0 if null, mixed in with the
        // factor 31. With superclass hash h and only editCall set, the result is h*31^5 + 1,
        // wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (editCall != null ? 1 : 0);
        return result;
    }

    @Override
    public MarketModuleSettingPoxyModel setOnVisibilityStateChangedListener(
            OnModelVisibilityStateChangedListener<MarketModuleSettingPoxyModel, MarketModuleSettingPoxy> listener) {
        onMutation();
        this.visibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketModuleSettingPoxy view) {
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    protected int getDefaultLayout() {
        // Used whenever no layout has been chosen through layout or setLayoutRes.
        return R.layout.market_module_setting_button;
    }

    @Override
    public MarketModuleSettingPoxyModel reset() {
        // Every field this class adds goes back to null before super.reset() runs.
        boundListener = null;
        unboundListener = null;
        visibilityStateChangedListener = null;
        visibilityChangedListener = null;
        editCall = null;
        super.reset();
        return this;
    }

    @Override
    public MarketModuleSettingPoxyModelBuilder setSpanSize(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        // This is routed through spanSizeOverride so the caller gets this model type back.
        return spanSizeOverride(spanSizeCallback);
    }

    @Override
    public MarketModuleSettingPoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public MarketModuleSettingPoxyModel show(boolean shown) {
        super.show(shown);
        return this;
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Returns the whole span count, so with a span count of 4 this item takes all 4 columns of
        // its row.
        return spanCount;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketModuleSettingPoxyModel spanSizeOverride(
            @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void unbind(MarketModuleSettingPoxy object) {
        super.unbind(object);
        // The unbound listener runs after the superclass unbind but before the view's callback is
        // cleared, so it still sees the view holding this model's callback. Clearing it afterwards
        // leaves no edit action on the recycled view.
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
        object.setEditCall(null);
    }

    @Override
    public MarketModuleSettingPoxyModel id(long id) {
        // Each id overload forwards to its matching set-prefixed method, so both naming styles end
        // in the same superclass id call.
        return setLongId(id);
    }

    @Override
    public MarketModuleSettingPoxyModel id(long id1, long id2) {
        return setLongIds(id1, id2);
    }

    @Override
    public MarketModuleSettingPoxyModel id(@androidx.annotation.Nullable CharSequence key) {
        return setStringId(key);
    }

    @Override
    public String toString() {
        // No fields of this class are listed, so the braces stay empty and the superclass text
        // follows them.
        return "MarketModuleSettingPoxyModel_{"
                + "}"
                + super.toString();
    }

    @Override
    public MarketModuleSettingPoxyModel id(@androidx.annotation.Nullable CharSequence key, long id) {
        return setStringIdAndLong(key, id);
    }

    @Override
    public MarketModuleSettingPoxyModel id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence[] otherKeys) {
        // An array parameter still overrides the superclass varargs id, so callers can pass keys
        // as separate arguments or as one array.
        return setStringIds(key, otherKeys);
    }

    @Override
    public MarketModuleSettingPoxyModel id(@androidx.annotation.Nullable Number[] ids) {
        return setIds(ids);
    }

    @Override
    public MarketModuleSettingPoxyModel layout(@LayoutRes int layoutRes) {
        return setLayoutRes(layoutRes);
    }
}
