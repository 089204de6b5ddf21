/*
 * Keeps the values for one MarketQuoteChangePager row in an Epoxy list and pushes them onto that
 * view when it is bound. Callers fill the fields through chained setters, each of which calls
 * onMutation() before storing its value, and emptyText and listData also record themselves in
 * assignedFlags (bits 0 and 2). A full bind sends all five view values in a fixed order that ends
 * with the list, while the bind that receives a previous model sends only the values that differ
 * from it. unbind runs the unbind listener and then detaches the two callbacks from the view, and
 * reset() returns every field and flag to its starting value.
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
import com.melritec.market.mvp.model.entity.QuoteChange;

import java.util.BitSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model that binds a MarketQuoteChangePager. equals, hashCode and the diffing bind
 * compare emptyText, allOff and listData by value, but the listeners and the two callbacks only by
 * whether they are set. Swapping one non-null callback for another therefore does not count as a
 * change.
 */
public class MarketQuoteChangePagerModel_ extends EpoxyModel<MarketQuoteChangePager>
    implements GeneratedModel<MarketQuoteChangePager>,
        MarketQuoteChangePagerModelBuilder {

    // Tracks which required attributes have been assigned.
    private final BitSet assignedFlags = new BitSet(5);
    /**
     * Runs from handlePostBind, after the view's values have been pushed.
     */
    private OnModelBoundListener<MarketQuoteChangePagerModel_, MarketQuoteChangePager> onBindListener_EpoxyGeneratedModel;
    /**
     * Runs from unbind and receives this model together with the view.
     */
    private OnModelUnboundListener<MarketQuoteChangePagerModel_, MarketQuoteChangePager> onUnbindListener_EpoxyGeneratedModel;
    /**
     * Runs from onVisibilityStateChanged with the new state.
     */
    private OnModelVisibilityStateChangedListener<MarketQuoteChangePagerModel_, MarketQuoteChangePager> onVisibilityStateChangedListener_EpoxyGeneratedModel;
    /**
     * Runs from onVisibilityChanged with the visible percentages and sizes.
     */
    private OnModelVisibilityChangedListener<MarketQuoteChangePagerModel_, MarketQuoteChangePager> onVisibilityChangedListener_EpoxyGeneratedModel;
    /**
     * Declared not-null, but it holds null until emptyText() is called and again after reset().
     */
    @NotNull
    private String emptyText;
    /**
     * Starts as false and goes back to false on reset(), and unlike emptyText and listData it sets
     * no bit in assignedFlags.
     */
    private boolean allOff = false;
    /**
     * Same as emptyText: null until listData() is called and again after reset().
     */
    @NotNull
    private List<QuoteChange> listData;
    /**
     * Holds a Kotlin two-argument callback that takes an Integer and a String, and it stays null
     * until clickItemCallback() is called.
     */
    @Nullable
    private Function2<? super Integer, ? super String, Unit> clickItemCallback = null;
    /**
     * Uses the pager's own callback type, which is stored and pushed the same way as
     * clickItemCallback and is also printed by toString.
     */
    @Nullable
    private MarketQuoteChangePager.OnAnimationFinish onAnimationFinish = null;

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // This layout is used unless a call to layout() sets a different one.
        return R.layout.market_quote_change_view;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the row fill every column of a grid, for example all
        // 4 spans when the grid has 4.
        return totalSpanCount;
    }

    @Override
    public void handlePostBind(final MarketQuoteChangePager object, int position) {
        // Only the optional bind listener runs here. The view's fields are pushed in both binds.
        if (onBindListener_EpoxyGeneratedModel != null) {
            // Receives this model, the bound view and the adapter position.
            onBindListener_EpoxyGeneratedModel.onModelBound(this, object, position);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketQuoteChangePager object, int position) {
        // No work is needed before binding.
    }

    @Override
    public MarketQuoteChangePagerModel_ show(boolean show) {
        // Like show(), hide(), layout() and each id form below, this delegates to EpoxyModel and
        // returns this typed as MarketQuoteChangePagerModel_, so a chain keeps this class's
        // setters in reach.
        super.show(show);
        return this;
    }

    @Override
    public MarketQuoteChangePagerModel_ show() {
        super.show();
        return this;
    }

    @Override
    public MarketQuoteChangePagerModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public MarketQuoteChangePagerModel_ listData(@NotNull List<QuoteChange> listData) {
        // Bit 2 is set before onMutation() and before the field is stored, so the flag is on even if the
        // stored list is later reset by reset().
        assignedFlags.set(2);
        // onMutation() runs before the store so that Epoxy can reject a change to a model it has
        // already taken in.
        onMutation();
        this.listData = listData;
        return this;
    }

    @NotNull
    public List<QuoteChange> getListData() {
        // Returns the stored list reference itself, not a copy.
        return this.listData;
    }

    @Override
    public MarketQuoteChangePagerModel_ onBindListener
        (OnModelBoundListener<MarketQuoteChangePagerModel_, MarketQuoteChangePager> listener) {
        // The listener setters call onMutation() but set no bit in assignedFlags.
        onMutation();
        this.onBindListener_EpoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public MarketQuoteChangePagerModel_ onUnbindListener
        (OnModelUnboundListener<MarketQuoteChangePagerModel_, MarketQuoteChangePager> listener) {
        onMutation();
        this.onUnbindListener_EpoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public MarketQuoteChangePagerModel_ onVisibilityStateChangedListener
        (OnModelVisibilityStateChangedListener<MarketQuoteChangePagerModel_, MarketQuoteChangePager> listener) {
        onMutation();
        this.onVisibilityStateChangedListener_EpoxyGeneratedModel = listener;
        return this;
    }

    public boolean getAllOff() {
        return this.allOff;
    }

    @Override
    public MarketQuoteChangePagerModel_ onVisibilityChangedListener
        (OnModelVisibilityChangedListener<MarketQuoteChangePagerModel_, MarketQuoteChangePager> listener) {
        onMutation();
        this.onVisibilityChangedListener_EpoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(MarketQuoteChangePager object) {
        // The unbind listener runs after super.unbind, while the view still holds this model's
        // callbacks. The callbacks are cleared after it, so an unbound view keeps no reference to
        // them.
        super.unbind(object);
        if (onUnbindListener_EpoxyGeneratedModel != null) {
            onUnbindListener_EpoxyGeneratedModel.onModelUnbound(this, object);
        }
        object.setClickItemCallback(null);
        object.setOnAnimationFinish(null);
    }

    @Override
    public MarketQuoteChangePagerModel_ emptyText(@NotNull String emptyText) {
        // Bit 0 marks emptyText as assigned, just as bit 2 marks listData.
        assignedFlags.set(0);
        onMutation();
        this.emptyText = emptyText;
        return this;
    }

    @NotNull
    public String getEmptyText() {
        return this.emptyText;
    }

    @Override
    public MarketQuoteChangePagerModel_ allOff(boolean allOff) {
        // allOff calls onMutation() but records no bit in assignedFlags.
        onMutation();
        this.allOff = allOff;
        return this;
    }

    @Override
    public MarketQuoteChangePagerModel_ clickItemCallback(@Nullable Function2<? super Integer, ? super String, Unit> clickItemCallback) {
        onMutation();
        this.clickItemCallback = clickItemCallback;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof MarketQuoteChangePagerModel_)) {
            return false;
        }
        // The fields held by EpoxyModel are checked before any of this class's own fields.
        if (!super.equals(o)) {
            return false;
        }

        MarketQuoteChangePagerModel_ that = (MarketQuoteChangePagerModel_) o;

        if ((onBindListener_EpoxyGeneratedModel == null)
            != (that.onBindListener_EpoxyGeneratedModel == null)) {
            return false;
        }
        if ((onUnbindListener_EpoxyGeneratedModel == null)
            != (that.onUnbindListener_EpoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener_EpoxyGeneratedModel == null)
            != (that.onVisibilityStateChangedListener_EpoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityChangedListener_EpoxyGeneratedModel == null)
            != (that.onVisibilityChangedListener_EpoxyGeneratedModel == null)) {
            return false;
        }
        // This compare is null-safe, so two models that both lack emptyText count as equal here.
        if (emptyText != null ? !emptyText.equals(that.emptyText) : that.emptyText != null) {
            return false;
        }
        if (allOff != that.allOff) {
            return false;
        }
        // List.equals compares the items pairwise in order, so a new list with the same
        // QuoteChange items in the same order counts as equal, while a reordered list does not.
        if (listData != null ? !listData.equals(that.listData) : that.listData != null) {
            return false;
        }
        if ((clickItemCallback == null) != (that.clickItemCallback == null)) {
            return false;
        }
        // The last check returns its result directly and compares only whether each
        // onAnimationFinish is null.
        return (onAnimationFinish == null) == (that.onAnimationFinish == null);

    }

    @Override
    public int hashCode() {
        // The hash walks the same fields in the same order as equals, so the two stay consistent;
        // for example, starting from a base hash h, a set bind listener makes the first step
        // 31*h+1 and an unset one makes it 31*h.
        int result = super.hashCode();
        result = 31 * result + (onBindListener_EpoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_EpoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (emptyText != null ? emptyText.hashCode() : 0);
        result = 31 * result + (allOff ? 1 : 0);
        result = 31 * result + (listData != null ? listData.hashCode() : 0);
        result = 31 * result + (clickItemCallback != null ? 1 : 0);
        result = 31 * result + (onAnimationFinish != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The text lists emptyText, allOff, listData and onAnimationFinish, followed by the base
        // model's text, and it leaves out the listeners and clickItemCallback.
        return "MarketQuoteChangePagerModel_{"
            + "emptyText_String=" + emptyText
            + ", allOff_Boolean=" + allOff
            + ", listData_List=" + listData
            + ", onAnimationFinish_OnAnimationFinish=" + onAnimationFinish
            + "}"
            + super.toString();
    }

    @Override
    public void bind(MarketQuoteChangePager object) {
        super.bind(object);
        // The list goes last, so setListData runs when the view already holds emptyText, allOff
        // and both callbacks.
        object.setEmptyText(emptyText);
        object.setAllOff(allOff);
        object.setClickItemCallback(clickItemCallback);
        object.setOnAnimationFinish(onAnimationFinish);
        object.setListData(listData);
    }

    @Override
    public void bind(MarketQuoteChangePager object, EpoxyModel previousModel) {
        // A previous model of a different class, or null, gives nothing to compare against, so the
        // full bind runs instead.
        if (!(previousModel instanceof MarketQuoteChangePagerModel_)) {
            bind(object);
            return;
        }
        MarketQuoteChangePagerModel_ that = (MarketQuoteChangePagerModel_) previousModel;
        // This calls super.bind and not bind, so the base binding runs without re-pushing every field.
        // Below, only fields that differ from the previous model reach the view.
        super.bind(object);
        // emptyText is re-sent only when its text differs, using the same null-safe compare as
        // equals.
        if (emptyText != null ? !emptyText.equals(that.emptyText) : that.emptyText != null) {
            object.setEmptyText(emptyText);
        }
        // allOff is re-sent only when its value has flipped.
        if (allOff != that.allOff) {
            object.setAllOff(allOff);
        }
        if ((clickItemCallback == null) != (that.clickItemCallback == null)) {
            object.setClickItemCallback(clickItemCallback);
        }
        if ((onAnimationFinish == null) != (that.onAnimationFinish == null)) {
            object.setOnAnimationFinish(onAnimationFinish);
        }
        // The list is compared last and pushed last, keeping the same order as bind.
        if (listData != null ? !listData.equals(that.listData) : that.listData != null) {
            object.setListData(listData);
        }
    }

    @Override
    public MarketQuoteChangePagerModel_ onAnimationFinish(@Nullable MarketQuoteChangePager.OnAnimationFinish onAnimationFinish) {
        onMutation();
        this.onAnimationFinish = onAnimationFinish;
        return this;
    }

    @Nullable
    public Function2<? super Integer, ? super String, Unit> getClickItemCallback() {
        return this.clickItemCallback;
    }

    @Nullable
    public MarketQuoteChangePager.OnAnimationFinish getOnAnimationFinish() {
        return this.onAnimationFinish;
    }

    @Override
    public void onVisibilityChanged(float percentHeight, float percentWidth, int height, int width,
        MarketQuoteChangePager object) {
        // The listener sees the change before super.onVisibilityChanged runs.
        if (onVisibilityChangedListener_EpoxyGeneratedModel != null) {
            onVisibilityChangedListener_EpoxyGeneratedModel.onVisibilityChanged(this, object, percentHeight, percentWidth, height, width);
        }
        super.onVisibilityChanged(percentHeight, percentWidth, height, width, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketQuoteChangePager object) {
        // The listener sees the new state before super.onVisibilityStateChanged runs.
        if (onVisibilityStateChangedListener_EpoxyGeneratedModel != null) {
            onVisibilityStateChangedListener_EpoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public MarketQuoteChangePagerModel_ reset() {
        // The listeners and flags are cleared first, then every value goes back to its initial
        // state, and super.reset() runs last.
        onBindListener_EpoxyGeneratedModel = null;
        onUnbindListener_EpoxyGeneratedModel = null;
        onVisibilityStateChangedListener_EpoxyGeneratedModel = null;
        onVisibilityChangedListener_EpoxyGeneratedModel = null;
        assignedFlags.clear();
        this.emptyText = null;
        this.allOff = false;
        this.listData = null;
        this.clickItemCallback = null;
        this.onAnimationFinish = null;
        super.reset();
        return this;
    }

    @Override
    public MarketQuoteChangePagerModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketQuoteChangePagerModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarketQuoteChangePagerModel_ id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public MarketQuoteChangePagerModel_ id(@androidx.annotation.Nullable CharSequence key, long other) {
        super.id(key, other);
        return this;
    }

    @Override
    public MarketQuoteChangePagerModel_ id(@androidx.annotation.Nullable CharSequence key,
        @androidx.annotation.Nullable CharSequence... otherKeys) {
        // The varargs keys are passed to EpoxyModel as given.
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public MarketQuoteChangePagerModel_ id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public MarketQuoteChangePagerModel_ layout(@LayoutRes int layoutRes) {
        // A layout set here replaces the one from getDefaultLayout.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public MarketQuoteChangePagerModel_ spanSizeOverride(
        @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Once this is set, the callback is asked for the span size in place of getSpanSize.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

}
