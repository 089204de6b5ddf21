/*
 * Holds a log time string, an operate code and a top-dash flag for one list row, and creates its
 * ShareListDetailLogOperateItemView in code instead of inflating a layout. buildView makes the
 * view. bind then pushes the three values into it, or, given a previous model of this class, only
 * the values that changed, and handlePostBind runs the bound listener and afterPropsSet. Each
 * setter calls onMutation, stores its value and returns this for chaining. With no layout
 * resource, layout and getDefaultLayout throw, and getViewType returns 0 instead of a layout-based
 * type. equals and hashCode cover the three values and whether each listener is set.
 */
package com.melritec.libcomment.ui.widget;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model that binds the log time, the operate type and the top dash visibility to a
 * programmatically created {@link ShareListDetailLogOperateItemView}.
 */
@SuppressWarnings("unchecked")
public class ShareListDetailLogOperateItemViewModel
        extends EpoxyModel<ShareListDetailLogOperateItemView>
        implements GeneratedModel<ShareListDetailLogOperateItemView>, ShareListDetailLogOperateItemViewModelBuilder {

    /**
     * Optional callbacks set by the builder methods and cleared by reset. equals and hashCode look
     * only at whether each one is null.
     */
    private OnModelBoundListener<ShareListDetailLogOperateItemViewModel, ShareListDetailLogOperateItemView> onBindListener_epoxyGeneratedModel;
    private OnModelUnboundListener<ShareListDetailLogOperateItemViewModel, ShareListDetailLogOperateItemView> onUnbindListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<ShareListDetailLogOperateItemViewModel, ShareListDetailLogOperateItemView> onVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<ShareListDetailLogOperateItemViewModel, ShareListDetailLogOperateItemView> onVisibilityChangedListener_epoxyGeneratedModel;
    private java.lang.String logTime;//记录时间
    private java.lang.Integer operate;//操作类型
    /**
     * Primitive, so it starts false and is compared with != in bind and equals. reset puts it back
     * to false.
     */
    private boolean visibleTopDash;//是否需要上面的虚线

    public ShareListDetailLogOperateItemViewModel() {

    }

    @Override
    public void bind(ShareListDetailLogOperateItemView object) {
        super.bind(object);
        // Full bind sets log time, top dash, then operate, every time, null values included.
        object.setLogTime(logTime);
        object.setVisibleTopDash(visibleTopDash);
        object.setOperate(operate);
    }

    @Override
    public void bind(ShareListDetailLogOperateItemView object, EpoxyModel previousModel) {
        // A null previous model, or one of another class, leaves nothing to diff, so everything is
        // set.
        if (!(previousModel instanceof ShareListDetailLogOperateItemViewModel)) {
            bind(object);
            return;
        }
        ShareListDetailLogOperateItemViewModel that = (ShareListDetailLogOperateItemViewModel) previousModel;
        // Calls super.bind(view), not bind(view). The local bind(view) would set every property and defeat the comparisons
        // below.
        super.bind(object);
        // Null-safe compare: the log time is set only when it differs from the previous model's,
        // for example from null to a value or between two unequal strings.
        if ((logTime != null ? !logTime.equals(that.logTime) : that.logTime != null)) {
            object.setLogTime(logTime);
        }
        // For example, false before and true now calls setVisibleTopDash(true), while the same
        // value on both skips it.
        if (visibleTopDash != that.visibleTopDash) {
            object.setVisibleTopDash(visibleTopDash);
        }
        // Compared with equals, not ==, so two separate Integer objects holding 2 count as equal
        // and the setter is skipped. null then 2 calls setOperate(2).
        if ((operate != null ? !operate.equals(that.operate) : that.operate != null)) {
            object.setOperate(operate);
        }
    }

    /**
     * The view is built in code, with full parent width and content height. There is no layout
     * resource, which is why layout(int) and getDefaultLayout() below throw.
     */
    @Override
    public ShareListDetailLogOperateItemView buildView(ViewGroup parent) {
        // A new view on each call, made with the parent's context. Nothing here attaches it to the
        // parent.
        ShareListDetailLogOperateItemView view = new ShareListDetailLogOperateItemView(parent.getContext());
        // MarginLayoutParams rather than plain LayoutParams, so margins can be set on the row
        // later. They start at zero.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePostBind(ShareListDetailLogOperateItemView object, int position) {
        // The bound listener runs after bind's setters and before afterPropsSet, on both full and
        // partial binds.
        OnModelBoundListener<ShareListDetailLogOperateItemViewModel, ShareListDetailLogOperateItemView> _epoxyGeneratedModelListener = onBindListener_epoxyGeneratedModel;
        if (_epoxyGeneratedModelListener != null) {
            _epoxyGeneratedModelListener.onModelBound(this, object, position);
        }
        object.afterPropsSet();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ShareListDetailLogOperateItemView object, int position) {
        // Default implementation empty
    }

    /**
     * hide, show, show(boolean) and spanSizeOverride only delegate and return this, typed as this
     * class, so chains keep their type.
     */
    @Override
    public ShareListDetailLogOperateItemViewModel hide() {
        super.hide();
        return this;
    }

    /**
     * Each id overload calls the super version of id(...) explicitly. Without super the call would
     * land in these same overrides and recurse until the stack overflows.
     */
    @Override
    public ShareListDetailLogOperateItemViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ShareListDetailLogOperateItemViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ShareListDetailLogOperateItemViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ShareListDetailLogOperateItemViewModel id(@androidx.annotation.Nullable CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public ShareListDetailLogOperateItemViewModel id(@androidx.annotation.Nullable CharSequence key1,
            @androidx.annotation.Nullable CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public ShareListDetailLogOperateItemViewModel id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ShareListDetailLogOperateItemViewModel layout(@LayoutRes int layoutRes) {
        // Always throws. The builder interface declares no layout method, so only code holding
        // this class itself can reach it.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    //记录时间
    @Override
    public ShareListDetailLogOperateItemViewModel setLogTime(@Nullable java.lang.String logTime) {
        // onMutation comes before each write so EpoxyModel's usage check runs before the new value
        // is stored. The other setters and listener methods keep this order.
        onMutation();

        this.logTime = logTime;
        return this;
    }

    @Nullable
    public java.lang.String getLogTime() {
        return this.logTime;
    }

    @Override
    public ShareListDetailLogOperateItemViewModel onBind(OnModelBoundListener<ShareListDetailLogOperateItemViewModel, ShareListDetailLogOperateItemView> listener) {
        onMutation();
        // Setting or clearing a listener changes equals and hashCode only when it goes between
        // null and non-null.
        this.onBindListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Identity, class and EpoxyModel's own fields are checked before this class's fields.
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShareListDetailLogOperateItemViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ShareListDetailLogOperateItemViewModel that = (ShareListDetailLogOperateItemViewModel) o;
        // Presence only: two models with different non-null listeners still compare equal, so
        // swapping one listener for another is not seen as a change.
        if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((logTime != null ? !logTime.equals(that.logTime) : that.logTime != null)) {
            return false;
        }
        if ((operate != null ? !operate.equals(that.operate) : that.operate != null)) {
            return false;
        }
        if (visibleTopDash != that.visibleTopDash) {
            return false;
        }
        return true;
    }

    @Override
    public ShareListDetailLogOperateItemViewModel onUnbind(OnModelUnboundListener<ShareListDetailLogOperateItemViewModel, ShareListDetailLogOperateItemView> listener) {
        onMutation();
        this.onUnbindListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public ShareListDetailLogOperateItemViewModel onVisibilityChanged(OnModelVisibilityChangedListener<ShareListDetailLogOperateItemViewModel, ShareListDetailLogOperateItemView> listener) {
        onMutation();
        this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public int hashCode() {
        // Same terms as equals with factor 31 per step: a set listener adds 1, a value its
        // hashCode or 0, and visibleTopDash 1 or 0. With no listeners, null logTime and operate,
        // and visibleTopDash true, the result is super.hashCode() multiplied by 31 seven times,
        // plus 1, wrapping on int overflow.
        int _result = super.hashCode();
        _result = 31 * _result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (logTime != null ? logTime.hashCode() : 0);
        _result = 31 * _result + (operate != null ? operate.hashCode() : 0);
        _result = 31 * _result + (visibleTopDash ? 1 : 0);
        return _result;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ShareListDetailLogOperateItemView object) {
        OnModelVisibilityChangedListener<ShareListDetailLogOperateItemViewModel, ShareListDetailLogOperateItemView> _epoxyGeneratedModelListener = onVisibilityChangedListener_epoxyGeneratedModel;
        if (_epoxyGeneratedModelListener != null) {
            // The listener is told first, then EpoxyModel handles the same event.
            _epoxyGeneratedModelListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public ShareListDetailLogOperateItemViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ShareListDetailLogOperateItemViewModel, ShareListDetailLogOperateItemView> listener) {
        onMutation();
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // buildView and getViewType are overridden so that neither asks for a layout. Anything
        // else that asks for the default layout throws here.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ShareListDetailLogOperateItemView object) {
        OnModelVisibilityStateChangedListener<ShareListDetailLogOperateItemViewModel, ShareListDetailLogOperateItemView> _epoxyGeneratedModelListener = onVisibilityStateChangedListener_epoxyGeneratedModel;
        if (_epoxyGeneratedModelListener != null) {
            // Listener first, then the base class, as in onVisibilityChanged.
            _epoxyGeneratedModelListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }


    //操作类型
    @Override
    public ShareListDetailLogOperateItemViewModel setOperate(@Nullable java.lang.Integer operate) {
        onMutation();

        // Stored as given, null included, and bind passes it to the view's setOperate.
        this.operate = operate;
        return this;
    }

    @Nullable
    public java.lang.Integer getOperate() {
        return this.operate;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always the full row: in a 4-span grid this returns 4 for every position.
        return totalSpanCount;
    }

    @Override
    public ShareListDetailLogOperateItemViewModel reset() {
        // Clears every listener and value so a reused model matches a new one. visibleTopDash
        // returns to false and the rest to null, then EpoxyModel resets its own state.
        onBindListener_epoxyGeneratedModel = null;
        onUnbindListener_epoxyGeneratedModel = null;
        onVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onVisibilityChangedListener_epoxyGeneratedModel = null;
        logTime = null;
        operate = null;
        visibleTopDash = false;
        super.reset();
        return this;
    }

    @Override
    protected int getViewType() {
        // EpoxyModel's default view type comes from getLayout, which would fall through to the
        // throwing getDefaultLayout. Returning 0 keeps that from happening.
        return 0;
    }

    @Override
    public ShareListDetailLogOperateItemViewModel show() {
        super.show();

        return this;
    }

    @Override
    public ShareListDetailLogOperateItemViewModel show(boolean show) {
        super.show(show);

        return this;
    }

    @Override
    public ShareListDetailLogOperateItemViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);

        return this;
    }

    @Override
    public void unbind(ShareListDetailLogOperateItemView object) {
        // Base unbind runs before the unbind listener, the opposite of the visibility callbacks.
        super.unbind(object);
        OnModelUnboundListener<ShareListDetailLogOperateItemViewModel, ShareListDetailLogOperateItemView> listener = onUnbindListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
    }

    //是否需要上面的虚线
    @Override
    public ShareListDetailLogOperateItemViewModel setVisibleTopDash(boolean visibleTopDash) {
        onMutation();

        // The flag reaches the view only on the next bind, since the setter does not touch any
        // view.
        this.visibleTopDash = visibleTopDash;
        return this;
    }


    public boolean isVisibleTopDash() {
        return this.visibleTopDash;
    }


    @Override
    public String toString() {
        // Shows the three values, then EpoxyModel's own string. Listeners are left out.
        return "ShareListDetailLogOperateItemViewModel_{"
                + "logTime_String=" + logTime
                + ", operate_Integer=" + operate
                + ", visibleTopDash_Boolean=" + visibleTopDash
                + "}" + super.toString();
    }



}
