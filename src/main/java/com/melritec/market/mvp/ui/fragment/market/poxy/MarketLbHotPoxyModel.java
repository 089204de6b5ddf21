/*
 * Holds the data for one block (a list of tag strings, a description, a refresh time, a selected
 * index and a tag listener) and moves it onto a MarketLbHotPoxy view for Epoxy. Each setter calls
 * onMutation() before storing its value and returns this, so calls chain. bind(view) pushes every
 * value, while bind(view, previousModel) pushes only what differs from the model the view last
 * showed. Once binding is done, handlePostBind notifies the bound listener and then calls
 * render(), so the view draws with all values in place. unbind clears the view's listener, and
 * reset() returns the model to its constructor defaults.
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

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model for the MarketLbHotPoxy view; getDefaultLayout() returns R.layout.market_lb_hot. It carries five
 * values to the view: hotTab, hotDesc, refreshTime, currentIndex and mChildListener. equals and
 * hashCode cover these plus the four optional Epoxy listeners.
 */
public class MarketLbHotPoxyModel extends EpoxyModel<MarketLbHotPoxy>
        implements GeneratedModel<MarketLbHotPoxy>, MarketLbHotPoxyModelBuilder {
    /**
     * The four Epoxy listeners are optional and stay null until onBind, onUnbind,
     * onVisibilityStateChanged or onVisibilityChanged sets them. equals and hashCode look only at
     * whether each one is set, never at which object it is.
     */
    private OnModelBoundListener<MarketLbHotPoxyModel, MarketLbHotPoxy> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<MarketLbHotPoxyModel, MarketLbHotPoxy> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<MarketLbHotPoxyModel, MarketLbHotPoxy> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<MarketLbHotPoxyModel, MarketLbHotPoxy> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * hotTab, hotDesc and refreshTime may each be null. Both binds pass null straight to the view,
     * and the partial bind treats null and non-null as different values.
     */
    private List<String> hotTab;
    private String hotDesc;
    private String refreshTime;
    /**
     * Compared by value in equals and in the partial bind. A model that differs only in its index
     * therefore leads to a single setCurrentIndex call on rebind.
     */
    private int currentIndex;
    /**
     * Only its presence counts in equals, hashCode and the partial bind. unbind() sets the view's
     * copy back to null after each use.
     */
    private MarketLbHotPoxy.HotChildTagListener mChildListener;

    /**
     * These defaults match the ones reset() restores: no tags, no text, index 0 and no listener.
     */
    public MarketLbHotPoxyModel() {
        this.hotTab = null;
        this.hotDesc = null;
        this.refreshTime = null;
        this.currentIndex = 0;
        this.mChildListener = null;
    }

    /**
     * Full bind. After the superclass bind, every value is pushed to the view in this order.
     * Null values are passed through unchanged.
     */
    public void bind(MarketLbHotPoxy view) {
        super.bind(view);
        // None of these setters draws anything. render() runs later in handlePostBind, so the view
        // can use all five values together.
        view.setCurrentIndex(this.currentIndex);
        view.setMChildListener(this.mChildListener);
        view.setHotTab(this.hotTab);
        view.setRefreshTime(this.refreshTime);
        view.setHotDesc(this.hotDesc);
    }

    /**
     * Partial rebind against the model last bound to this view. A previous model of any other
     * type gets the full bind. Otherwise only values that differ are pushed, so unchanged tabs or
     * text are not set again.
     */
    public void bind(MarketLbHotPoxy view, EpoxyModel previousModel) {
        if (!(previousModel instanceof MarketLbHotPoxyModel)) {
            this.bind(view);
        } else {
            // The instanceof check above guarantees this cast succeeds. that holds the values the
            // view currently shows.
            MarketLbHotPoxyModel that = (MarketLbHotPoxyModel) previousModel;
            super.bind(view);
            if (this.currentIndex != that.currentIndex) {
                view.setCurrentIndex(this.currentIndex);
            }
            // The listener is pushed again only when it appears or disappears. Replacing one
            // non-null listener with another leaves the view's current listener in place.
            if ((this.mChildListener == null) != (that.mChildListener == null)) {
                view.setMChildListener(this.mChildListener);
            }
            // Null-aware comparison: a non-null value is compared with equals, and null is pushed
            // only when the previous value was non-null. Example: previous tabs ["A","B"] and a
            // new list ["A","B"] give no call. New tabs of null after ["A"] call setHotTab(null).
            // The refresh time and description below follow the same rule.
            if (this.hotTab != null) {
                if (!this.hotTab.equals(that.hotTab)) {
                    view.setHotTab(this.hotTab);
                }
            } else if (that.hotTab != null) {
                view.setHotTab(this.hotTab);
            }
            if (this.refreshTime != null) {
                if (!this.refreshTime.equals(that.refreshTime)) {
                    view.setRefreshTime(this.refreshTime);
                }
            } else if (that.refreshTime != null) {
                view.setRefreshTime(this.refreshTime);
            }
            if (this.hotDesc != null) {
                if (!this.hotDesc.equals(that.hotDesc)) {
                    view.setHotDesc(this.hotDesc);
                }
            } else if (that.hotDesc != null) {
                view.setHotDesc(this.hotDesc);
            }
        }
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    /**
     * Stores the value as currentIndex, which reaches the view through setCurrentIndex.
     */
    public MarketLbHotPoxyModel setCurrentIndex(int currentIndex) {
        // onMutation() runs before the field changes, giving Epoxy the chance to reject changes to
        // a model it has already taken in. Every setter in this class follows the same order.
        this.onMutation();
        this.currentIndex = currentIndex;
        return this;
    }

    /**
     * Runs after each bind. The bound listener, if any, is told first, and then the view's render()
     * is called.
     */
    public void handlePostBind(MarketLbHotPoxy view, int position) {
        // The bound listener gets the view before render() runs, so anything it sets on the view
        // is included in the draw.
        if (this.onModelBoundListener_epoxyGeneratedModel != null) {
            this.onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
        }

        view.render();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketLbHotPoxy object, int position) {

    }

    /**
     * hide, show and show(boolean) delegate to the superclass and return this so they chain with
     * the setters.
     */
    public MarketLbHotPoxyModel hide() {
        super.hide();
        return this;
    }

    public MarketLbHotPoxyModel setHotDesc(@Nullable String hotDesc) {
        this.onMutation();
        this.hotDesc = hotDesc;
        return this;
    }

    @Nullable
    public String getHotDesc() {
        return this.hotDesc;
    }

    /**
     * Named setTags but stores hotTab, which both binds hand to view.setHotTab.
     */
    public MarketLbHotPoxyModel setTags(@Nullable List<String> hotTab) {
        this.onMutation();
        this.hotTab = hotTab;
        return this;
    }

    @Nullable
    public List<String> getHotTab() {
        return this.hotTab;
    }

    /**
     * Each id variant passes its arguments to the matching superclass id method and returns this.
     * The id(...) overloads further down forward to these idFrom... methods.
     */
    public MarketLbHotPoxyModel id(long id) {
        super.id(id);
        return this;
    }

    public MarketLbHotPoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    public MarketLbHotPoxyModel idFromSequence(@androidx.annotation.Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    public MarketLbHotPoxyModel idFromSequenceAndLong(@androidx.annotation.Nullable CharSequence id, long id2) {
        super.id(id, id2);
        return this;
    }

    public MarketLbHotPoxyModel idFromSequences(@androidx.annotation.Nullable CharSequence id1, @androidx.annotation.Nullable CharSequence... charSequences) {
        super.id(id1, charSequences);
        return this;
    }

    /**
     * Identity returns true at once, and any other class is unequal. Data fields are then compared
     * by value, with null equal only to null. Listeners count only by whether they are set, so two
     * models holding different non-null listeners of the same kind compare equal.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof MarketLbHotPoxyModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        }

        MarketLbHotPoxyModel that = (MarketLbHotPoxyModel) o;
        if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        } else if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        } else if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        } else if ((this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }

        if (this.hotTab != null) {
            if (!this.hotTab.equals(that.hotTab)) {
                return false;
            }
        } else if (that.hotTab != null) {
            return false;
        }

        if (this.hotDesc != null) {
            if (!this.hotDesc.equals(that.hotDesc)) {
                return false;
            }
        } else if (that.hotDesc != null) {
            return false;
        }

        if (this.refreshTime != null) {
            if (!this.refreshTime.equals(that.refreshTime)) {
                return false;
            }
        } else if (that.refreshTime != null) {
            return false;
        }

        if (this.currentIndex != that.currentIndex) {
            return false;
        }

        // The child listener is also compared by presence only. Swapping one listener for another
        // does not make two models unequal, which matches the partial bind, where a swap alone is
        // not pushed.
        return (this.mChildListener == null) == (that.mChildListener == null);
    }

    public MarketLbHotPoxyModel idFromNumbers(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    public MarketLbHotPoxyModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Mirrors equals field for field: each listener adds 1 or 0, and each nullable field adds 0
     * when null, so models that equals accepts get the same hash. Example: with listeners unset
     * and all fields at defaults, every step multiplies by 31 and adds 0.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.hotTab != null ? this.hotTab.hashCode() : 0);
        result = 31 * result + (this.hotDesc != null ? this.hotDesc.hashCode() : 0);
        result = 31 * result + (this.refreshTime != null ? this.refreshTime.hashCode() : 0);
        result = 31 * result + this.currentIndex;
        result = 31 * result + (this.mChildListener == null ? 0 : 1);
        return result;
    }

    @Nullable
    public MarketLbHotPoxy.HotChildTagListener getMChildListener() {
        return this.mChildListener;
    }

    /**
     * Stores the child listener. unbind() later clears it on the view, not on this model.
     */
    public MarketLbHotPoxyModel setListener(@Nullable MarketLbHotPoxy.HotChildTagListener mChildListener) {
        this.onMutation();
        this.mChildListener = mChildListener;
        return this;
    }

    /**
     * The layout Epoxy inflates for this model unless layout(int) has set another.
     */
    protected int getDefaultLayout() {
        return R.layout.market_lb_hot;
    }

    public MarketLbHotPoxyModel onBind(OnModelBoundListener<MarketLbHotPoxyModel, MarketLbHotPoxy> listener) {
        this.onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    public MarketLbHotPoxyModel onUnbind(OnModelUnboundListener<MarketLbHotPoxyModel, MarketLbHotPoxy> listener) {
        this.onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    public MarketLbHotPoxyModel onVisibilityChanged(OnModelVisibilityChangedListener<MarketLbHotPoxyModel, MarketLbHotPoxy> listener) {
        this.onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Returns the first argument unchanged. Epoxy passes the total span count there, so the item
     * fills a whole grid row.
     */
    public int getSpanSize(int width, int heightSpec, int position) {
        return width;
    }

    /**
     * The listener, if set, receives the four visibility values in the same order before the
     * superclass handling runs.
     */
    public void onVisibilityChanged(float v, float v1, int i, int i1, MarketLbHotPoxy marketLbHotPoxy) {
        if (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            this.onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, marketLbHotPoxy, v, v1, i, i1);
        }

        super.onVisibilityChanged(v, v1, i, i1, marketLbHotPoxy);
    }

    public MarketLbHotPoxyModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketLbHotPoxyModel, MarketLbHotPoxy> listener) {
        this.onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Same order for visibility state: listener first, then the superclass.
     */
    public void onVisibilityStateChanged(int visibilityState, MarketLbHotPoxy marketLbHotPoxy) {
        if (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            this.onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, marketLbHotPoxy, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, marketLbHotPoxy);
    }

    public MarketLbHotPoxyModel setRefreshTime(@Nullable String refreshTime) {
        this.onMutation();
        this.refreshTime = refreshTime;
        return this;
    }

    @Nullable
    public String getRefreshTime() {
        return this.refreshTime;
    }

    /**
     * Clears all four listeners and restores the constructor defaults before calling the
     * superclass reset, so the model's own fields match a freshly built one.
     */
    public MarketLbHotPoxyModel reset() {
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.hotTab = null;
        this.hotDesc = null;
        this.refreshTime = null;
        this.currentIndex = 0;
        this.mChildListener = null;
        super.reset();
        return this;
    }

    public MarketLbHotPoxyModel show() {
        super.show();
        return this;
    }

    public MarketLbHotPoxyModel id(@androidx.annotation.Nullable CharSequence id) {
        return this.idFromSequence(id);
    }

    public MarketLbHotPoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    public String toString() {
        return "MarketLbHotPoxyModel_{hotTab_List=" + this.hotTab + ", hotDesc_String=" + this.hotDesc + ", refreshTime_String=" + this.refreshTime + ", currentIndex_Int=" + this.currentIndex + ", mChildListener_HotChildTagListener=" + this.mChildListener + "}" + super.toString();
    }

    public MarketLbHotPoxyModel id(@androidx.annotation.Nullable CharSequence id, long id2) {
        return this.idFromSequenceAndLong(id, id2);
    }

    public MarketLbHotPoxyModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    public MarketLbHotPoxyModel id(@androidx.annotation.Nullable CharSequence id1, @androidx.annotation.Nullable CharSequence[] charSequences) {
        return this.idFromSequences(id1, charSequences);
    }

    /**
     * After the unbound listener runs, the view's child listener is set to null. The view then
     * no longer refers to this model's listener.
     */
    public void unbind(MarketLbHotPoxy view) {
        super.unbind(view);
        if (this.onModelUnboundListener_epoxyGeneratedModel != null) {
            this.onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
        }
        view.setMChildListener(null);

    }

    public MarketLbHotPoxyModel id(@androidx.annotation.Nullable Number[] ids) {
        return this.idFromNumbers(ids);
    }

}
