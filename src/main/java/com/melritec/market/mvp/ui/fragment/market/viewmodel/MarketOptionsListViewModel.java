/*
 * Holds the state for one full-width row that shows a MarketOptionsListView: a list of tab items,
 * a nullable checked flag, a market string and a Boolean callback, plus optional bind, unbind and
 * visibility listeners. Callers fill it through the chainable setters, which pass through the base
 * class's mutation check. The list framework then creates the view in code with buildView, pushes
 * state through one of the two bind methods, runs handlePostBind so the view can react once every
 * property is set, and calls unbind on recycling. equals and hashCode compare data by value but
 * listeners only by presence, and that decides whether a changed row is rebound.
 */
package com.melritec.market.mvp.ui.fragment.market.viewmodel;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvp.ui.fragment.market.entity.MarketOptionsListIndexItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public class MarketOptionsListViewModel extends EpoxyModel<MarketOptionsListView>
        implements GeneratedModel<MarketOptionsListView>, MarketOptionsListViewModelBuilder {
    /**
     * The four listener fields are optional hooks; reset clears them, and equals and hashCode only
     * note whether each one is set.
     */
    private OnModelBoundListener<MarketOptionsListViewModel, MarketOptionsListView> onBindListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<MarketOptionsListViewModel, MarketOptionsListView> onVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelUnboundListener<MarketOptionsListViewModel, MarketOptionsListView> onUnbindListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<MarketOptionsListViewModel, MarketOptionsListView> onVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Stored by reference; the partial bind compares it with List.equals, so element equality
     * decides whether the view is refreshed.
     */
    @Nullable
    private List<MarketOptionsListIndexItem> tabs_List = null;
    /**
     * A boxed Boolean, so null is a third state beside true and false, and it is passed to the
     * view as is.
     */
    @Nullable
    private Boolean checkedBeforeStatus_Boolean = null;
    @Nullable
    private String market_String = null;
    /**
     * Kotlin callback taking a Boolean; it is handed to the view on bind and taken away from the
     * view in unbind.
     */
    @Nullable
    private Function1<? super Boolean, Unit> listenerSwitchEnabledBeforeStatus_Function1 = null;


    /**
     * Full bind: every property is pushed, nulls included, so a recycled view keeps no value from
     * the row it showed before.
     */
    @Override
    public void bind(MarketOptionsListView marketOptionsListView) {
        super.bind(marketOptionsListView);
        marketOptionsListView.setTabs(tabs_List);
        marketOptionsListView.setListenerSwitchEnabledBeforeStatus(listenerSwitchEnabledBeforeStatus_Function1);
        marketOptionsListView.setCheckedBeforeStatus(checkedBeforeStatus_Boolean);
        marketOptionsListView.setMarket(market_String);
    }

    /**
     * Runs after the properties are on the view: the bind listener gets the adapter position
     * first, then afterPropsSet lets the view act on all four values together instead of after
     * each setter.
     */
    @Override
    public void handlePostBind(MarketOptionsListView marketOptionsListView, int position) {
        OnModelBoundListener<MarketOptionsListViewModel, MarketOptionsListView> onBindListener_epoxyGeneratedModel =
                this.onBindListener_epoxyGeneratedModel;
        if (onBindListener_epoxyGeneratedModel != null) {
            onBindListener_epoxyGeneratedModel.onModelBound(this, marketOptionsListView, position);
        }
        marketOptionsListView.afterPropsSet();
    }

    /**
     * Nothing needs to happen before binding, so this hook is left empty.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, MarketOptionsListView object, int position) {

    }

    /**
     * show and hide return this so a visibility change can sit in the same call chain as the
     * setters.
     */
    @Override
    public MarketOptionsListViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public MarketOptionsListViewModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Both longs are folded by the base class into the single id the model carries.
     */
    @Override
    public MarketOptionsListViewModel idLongLong(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarketOptionsListViewModel idText(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public MarketOptionsListViewModel idTextLong(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    /**
     * The first key and any further keys are combined into one id; otherKeys may be empty.
     */
    @Override
    public MarketOptionsListViewModel idTexts(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    @Override
    public MarketOptionsListViewModel idNumbers(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Always throws, because buildView creates the view in code and there is no layout to inflate.
     */
    @Override
    public MarketOptionsListViewModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Each setter calls onMutation() before storing and returns this so calls chain. The list is stored by
     * reference and is not copied here.
     */
    @Override
    public MarketOptionsListViewModel setTabs(@Nullable List<MarketOptionsListIndexItem> tabs) {
        onMutation();
        this.tabs_List = tabs;
        return this;
    }

    /**
     * Partial bind, used when the previous model for this view is known; if that model is of
     * another type nothing can be compared, so the full bind pushes every property.
     */
    @Override
    public void bind(final MarketOptionsListView marketOptionsListView, EpoxyModel previousModel) {
        if (!(previousModel instanceof MarketOptionsListViewModel)) {
            bind(marketOptionsListView);
            return;
        }
        MarketOptionsListViewModel that = (MarketOptionsListViewModel) previousModel;
        // From here each property is pushed only when it differs from the previous model. For
        // example, with tabs [A, B] before and an equal [A, B] now, setTabs is skipped, while
        // market going from null to a string calls setMarket.
        super.bind(marketOptionsListView);
        if ((tabs_List != null ? !tabs_List.equals(that.tabs_List) : that.tabs_List != null)) {
            marketOptionsListView.setTabs(tabs_List);
        }
        // The callback is compared only by whether it is null, so replacing one non-null callback
        // with another does not reach the view through this path.
        if (((listenerSwitchEnabledBeforeStatus_Function1 == null) != (that.listenerSwitchEnabledBeforeStatus_Function1 == null))) {
            marketOptionsListView.setListenerSwitchEnabledBeforeStatus(listenerSwitchEnabledBeforeStatus_Function1);
        }
        if ((checkedBeforeStatus_Boolean != null ? !checkedBeforeStatus_Boolean.equals(that.checkedBeforeStatus_Boolean) : that.checkedBeforeStatus_Boolean != null)) {
            marketOptionsListView.setCheckedBeforeStatus(checkedBeforeStatus_Boolean);
        }
        if ((market_String != null ? !market_String.equals(that.market_String) : that.market_String != null)) {
            marketOptionsListView.setMarket(market_String);
        }
    }

    @Override
    public MarketOptionsListView buildView(ViewGroup parent) {
        // The view is created from the parent's context and given full width with a height that
        // wraps its content, so the row stretches across the list.
        MarketOptionsListView view = new MarketOptionsListView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Null is allowed and is what the view receives on the next full bind.
     */
    @Override
    public MarketOptionsListViewModel setListenerSwitchEnabledBeforeStatus(@Nullable Function1<? super Boolean, Unit> listener) {
        onMutation();
        this.listenerSwitchEnabledBeforeStatus_Function1 = listener;
        return this;
    }

    /**
     * Getters return the stored references directly; the list is not copied.
     */
    @Nullable
    public List<MarketOptionsListIndexItem> getTabs() {
        return this.tabs_List;
    }

    /**
     * Returning the total span count makes the row fill a whole line in a grid: with a width of 4
     * spans it returns 4.
     */
    @Override
    public int getSpanSize(int width, int height, int position) {
        return width;
    }

    @Override
    public MarketOptionsListViewModel setCheckedBeforeStatus(@Nullable Boolean checkedBeforeStatus) {
        onMutation();
        this.checkedBeforeStatus_Boolean = checkedBeforeStatus;
        return this;
    }

    @Nullable
    public Boolean getCheckedBeforeStatus() {
        return this.checkedBeforeStatus_Boolean;
    }

    @Override
    public MarketOptionsListViewModel setMarket(@Nullable String market) {
        onMutation();
        this.market_String = market;
        return this;
    }

    @Nullable
    public Function1<? super Boolean, Unit> getListenerSwitchEnabledBeforeStatus() {
        return this.listenerSwitchEnabledBeforeStatus_Function1;
    }

    @Nullable
    public String getMarket() {
        return this.market_String;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public MarketOptionsListViewModel show(boolean hasStableIds) {
        super.show(hasStableIds);
        return this;
    }

    @Override
    public MarketOptionsListViewModel setOnBindListener(OnModelBoundListener<MarketOptionsListViewModel, MarketOptionsListView> onBindListener) {
        onMutation();
        this.onBindListener_epoxyGeneratedModel = onBindListener;
        return this;
    }

    /**
     * Throws for the same reason as layout: no layout resource backs this view.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public MarketOptionsListViewModel setOnUnbindListener(
            OnModelUnboundListener<MarketOptionsListViewModel, MarketOptionsListView> onUnbindListener) {
        onMutation();
        this.onUnbindListener_epoxyGeneratedModel = onUnbindListener;
        return this;
    }

    @Override
    public MarketOptionsListViewModel setOnVisibilityChangedListener(OnModelVisibilityChangedListener<MarketOptionsListViewModel, MarketOptionsListView> onVisibilityChanged) {
        onMutation();
        this.onVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChanged;
        return this;
    }


    /**
     * Forwards the visible percentages and pixel sizes to the listener, if one is set, before
     * handing them to the base class.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MarketOptionsListView view) {
        OnModelVisibilityChangedListener<MarketOptionsListViewModel, MarketOptionsListView> onVisibilityChangedListener_epoxyGeneratedModel =
                this.onVisibilityChangedListener_epoxyGeneratedModel;
        if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
            onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public MarketOptionsListViewModel setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<MarketOptionsListViewModel, MarketOptionsListView> onVisibilityStateChanged) {
        onMutation();
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChanged;
        return this;
    }

    /**
     * Same order for visibility states: the listener runs first, then the base class.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketOptionsListView view) {
        OnModelVisibilityStateChangedListener<MarketOptionsListViewModel, MarketOptionsListView> onVisibilityStateChangedListener_epoxyGeneratedModel =
                this.onVisibilityStateChangedListener_epoxyGeneratedModel;
        if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Returns the model to its initial state: all listeners and all four properties go back to
     * null before the base class resets its own fields.
     */
    @Override
    public MarketOptionsListViewModel reset() {
        onBindListener_epoxyGeneratedModel = null;
        onUnbindListener_epoxyGeneratedModel = null;
        onVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onVisibilityChangedListener_epoxyGeneratedModel = null;
        this.tabs_List = null;
        this.checkedBeforeStatus_Boolean = null;
        this.market_String = null;
        this.listenerSwitchEnabledBeforeStatus_Function1 = null;
        super.reset();
        return this;
    }

    @Override
    public MarketOptionsListViewModel show() {
        super.show();
        return this;
    }

    @Override
    public MarketOptionsListViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * The base class is unbound first, then the unbind listener runs, and last the view's callback
     * is cleared so a recycled view stops calling into this model's callback.
     */
    @Override
    public void unbind(MarketOptionsListView view) {
        super.unbind(view);
        OnModelUnboundListener<MarketOptionsListViewModel, MarketOptionsListView> onUnbindListener_epoxyGeneratedModel =
                this.onUnbindListener_epoxyGeneratedModel;
        if (onUnbindListener_epoxyGeneratedModel != null) {
            onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, view);
        }
        view.setListenerSwitchEnabledBeforeStatus(null);
    }

    /**
     * Lists the three data fields and appends the base class's text; the callback and the
     * listeners are left out.
     */
    @Override
    public String toString() {
        return "MarketOptionsListViewModel_{" +
                "tabs_List=" + tabs_List +
                ", checkedBeforeStatus_Boolean=" + checkedBeforeStatus_Boolean +
                ", market_String=" + market_String +
                "}" + super.toString();
    }

    /**
     * Listeners and the callback add only 1 or 0 for present or absent, so two models that differ
     * only in which non-null callback they hold hash alike; the data fields use their own
     * hashCode.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (tabs_List != null ? tabs_List.hashCode() : 0);
        result = 31 * result + (checkedBeforeStatus_Boolean != null ? checkedBeforeStatus_Boolean.hashCode() : 0);
        result = 31 * result + (market_String != null ? market_String.hashCode() : 0);
        result = 31 * result + (listenerSwitchEnabledBeforeStatus_Function1 != null ? 1 : 0);
        return result;
    }

    /**
     * Agrees with hashCode: after the base class checks its own fields, listeners and the callback
     * match on presence only, and the list, the flag and the market match by equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MarketOptionsListViewModel)) return false;
        if (!super.equals(o)) return false;

        MarketOptionsListViewModel that = (MarketOptionsListViewModel) o;
        if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null))
            return false;
        if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null))
            return false;
        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((tabs_List != null ? !tabs_List.equals(that.tabs_List) : that.tabs_List != null)) return false;
        if ((checkedBeforeStatus_Boolean != null ? !checkedBeforeStatus_Boolean.equals(that.checkedBeforeStatus_Boolean) : that.checkedBeforeStatus_Boolean != null))
            return false;
        if ((market_String != null ? !market_String.equals(that.market_String) : that.market_String != null))
            return false;
        return (listenerSwitchEnabledBeforeStatus_Function1 == null) == (that.listenerSwitchEnabledBeforeStatus_Function1 == null);
    }

    /**
     * These id overloads only route to the named variants, so both spellings set the id in the
     * same way.
     */
    @Override
    public MarketOptionsListViewModel id(long id1, long id2) {
        return idLongLong(id1, id2);
    }

    @Override
    public MarketOptionsListViewModel id(@androidx.annotation.Nullable
                          CharSequence key) {
        return idText(key);
    }

    @Override
    public MarketOptionsListViewModel id(@androidx.annotation.Nullable
                          CharSequence key, long id) {
        return idTextLong(key, id);
    }

    @Override
    public MarketOptionsListViewModel id(@androidx.annotation.Nullable
                          CharSequence key1, @androidx.annotation.Nullable
                          CharSequence[] otherKeys) {
        return idTexts(key1, otherKeys);
    }

    @Override
    public MarketOptionsListViewModel id(@androidx.annotation.Nullable
                          Number[] ids) {
        return idNumbers(ids);
    }
}
