/*
 * Describes one full-row shortcut-tool cell for an Epoxy list: it holds a shortcut item, a
 * language type, a night-mode flag and a click listener, and copies them onto a
 * MarketToolsItemView built in code. Every setter calls onMutation() before changing state, and
 * equals() and hashCode() cover the same fields so diffing can tell whether the cell changed. On a
 * rebind of a recycled view, only the properties that differ from the previously bound model are
 * pushed. After each bind, handlePostBind calls afterPropsSet() on the view once its properties
 * are in place, and unbind removes the click listener from the view.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.View;
import android.view.ViewGroup;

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
import com.melritec.android.mdmarket.export.entity.MarketShortCutItem;

import java.util.BitSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MarketToolsItemViewModel extends EpoxyModel<MarketToolsItemView> implements GeneratedModel<MarketToolsItemView>, MarketToolsItemViewModelBuilder {
    /**
     * Holds one bit per required property. Only setLanguageType marks a bit here (bit 1), and
     * reset() clears them all.
     */
    private final BitSet assignedFields = new BitSet(4);
    /**
     * equals() and hashCode() compare the four lifecycle listeners only by whether each is set,
     * never by identity.
     */
    private OnModelBoundListener<MarketToolsItemViewModel, MarketToolsItemView> modelBoundListener;
    private OnModelUnboundListener<MarketToolsItemViewModel, MarketToolsItemView> modelUnboundListener;
    private OnModelVisibilityStateChangedListener<MarketToolsItemViewModel, MarketToolsItemView> visibilityStateChangedListener;
    private OnModelVisibilityChangedListener<MarketToolsItemViewModel, MarketToolsItemView> visibilityChangedListener;
    @Nullable
    private MarketShortCutItem marketShortCutItem = null;
    @NotNull
    private String languageType;
    private boolean nightMode = false;
    @Nullable
    private View.OnClickListener toolsClickListener = null;

    @Override
    public MarketToolsItemViewModel setLanguageType(@NotNull String languageType) {
        // Bit 1 records that the required language type has been supplied.
        this.assignedFields.set(1);
        onMutation();
        this.languageType = languageType;
        return this;
    }

    @NotNull
    public String getLanguageType() {
        return this.languageType;
    }

    @Override
    public void bind(MarketToolsItemView view) {
        // Full bind, used for a first bind or when the previous model was of another type. All
        // four properties are set without comparing.
        super.bind(view);
        view.setMarketShortCutItem(this.marketShortCutItem);
        view.setLanguageType(this.languageType);
        view.setNightMode(this.nightMode);
        view.setToolsClickListener(this.toolsClickListener);
    }

    @Override
    public void bind(MarketToolsItemView view, EpoxyModel boundModel) {
        // A previous model of another class gives nothing to compare against, so this falls back
        // to the full bind.
        if (!(boundModel instanceof MarketToolsItemViewModel)) {
            bind(view);
        } else {
            MarketToolsItemViewModel that = (MarketToolsItemViewModel) boundModel;
            super.bind(view);
            // Compares items by content. An equal but distinct item object is not pushed again,
            // while a change to or from null is.
            if (this.marketShortCutItem != null) {
                if (!this.marketShortCutItem.equals(that.marketShortCutItem)) {
                    view.setMarketShortCutItem(this.marketShortCutItem);
                }
            } else if (that.marketShortCutItem != null) {
                view.setMarketShortCutItem(this.marketShortCutItem);
            }

            // Runs the same null-aware content check on the language. Two equal strings skip the
            // setter.
            if (this.languageType != null) {
                if (!this.languageType.equals(that.languageType)) {
                    view.setLanguageType(this.languageType);
                }
            } else if (that.languageType != null) {
                view.setLanguageType(this.languageType);
            }


            if (this.nightMode != that.nightMode) {
                view.setNightMode(this.nightMode);
            }

            // Checks only whether a listener is set, as equals() does. Replacing one non-null
            // listener with another is therefore not pushed to the view here.
            if ((this.toolsClickListener == null) != (that.toolsClickListener == null)) {
                view.setToolsClickListener(this.toolsClickListener);
            }

        }
    }

    @Override
    public MarketToolsItemView buildView(ViewGroup parent) {
        MarketToolsItemView view = new MarketToolsItemView(parent.getContext());
        // -2 and -2 are WRAP_CONTENT for width and height. The view sizes itself to its content,
        // even though getSpanSize() gives it a full row.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    @Override
    public void handlePostBind(MarketToolsItemView object, int position) {
        if (this.modelBoundListener != null) {
            this.modelBoundListener.onModelBound(this, object, position);
        }

        // afterPropsSet() runs last, after the bound listener, so the view already has every
        // property set.
        object.afterPropsSet();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketToolsItemView object, int position) {
    }

    @Override
    public MarketToolsItemViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public MarketToolsItemViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketToolsItemViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarketToolsItemViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public MarketToolsItemViewModel id(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public MarketToolsItemViewModel id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public MarketToolsItemViewModel id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public MarketToolsItemViewModel layout(@LayoutRes int layoutRes) {
        // Rejects any layout id, since the view is created in buildView().
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Nullable
    public MarketShortCutItem getMarketShortCutItem() {
        return this.marketShortCutItem;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof MarketToolsItemViewModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            MarketToolsItemViewModel that = (MarketToolsItemViewModel) o;
            if ((this.modelBoundListener == null) != (that.modelBoundListener == null)) {
                return false;
            } else if ((this.modelUnboundListener == null) != (that.modelUnboundListener == null)) {
                return false;
            } else if ((this.visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
                return false;
            } else if ((this.visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
                return false;
            } else {
                if (this.marketShortCutItem != null) {
                    if (!this.marketShortCutItem.equals(that.marketShortCutItem)) {
                        return false;
                    }
                } else if (that.marketShortCutItem != null) {
                    return false;
                }

                if (this.languageType != null) {
                    if (!this.languageType.equals(that.languageType)) {
                        return false;
                    }
                } else if (that.languageType != null) {
                    return false;
                }

                if (this.nightMode != that.nightMode) {
                    return false;
                } else {
                    return (this.toolsClickListener == null) == (that.toolsClickListener == null);
                }
            }
        }
    }

    @Override
    public MarketToolsItemViewModel setMarketShortCutItem(@Nullable MarketShortCutItem marketShortCutItem) {
        // onMutation() runs before the assignment, so a model that may no longer change is
        // rejected before its state is touched.
        onMutation();
        this.marketShortCutItem = marketShortCutItem;
        return this;
    }

    @Override
    public MarketToolsItemViewModel setNightMode(boolean nightMode) {
        onMutation();
        this.nightMode = nightMode;
        return this;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds one field, in the same order that equals() checks
        // them. A set listener adds 1 and an unset one adds 0, and nightMode true adds 1 at its
        // step, so models that are equal under equals() also hash equally.
        int result = super.hashCode();
        result = 31 * result + (this.modelBoundListener != null ? 1 : 0);
        result = 31 * result + (this.modelUnboundListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (this.marketShortCutItem != null ? this.marketShortCutItem.hashCode() : 0);
        result = 31 * result + (this.languageType != null ? this.languageType.hashCode() : 0);
        result = 31 * result + (this.nightMode ? 1 : 0);
        result = 31 * result + (this.toolsClickListener == null ? 0 : 1);
        return result;
    }

    public boolean isNightMode() {
        return this.nightMode;
    }

    @Override
    public MarketToolsItemViewModel onBind(OnModelBoundListener<MarketToolsItemViewModel, MarketToolsItemView> listener) {
        this.onMutation();
        this.modelBoundListener = listener;
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // This model has no layout resource because buildView() creates the view, so asking for a
        // layout fails at once.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public MarketToolsItemViewModel onUnbind(OnModelUnboundListener<MarketToolsItemViewModel, MarketToolsItemView> listener) {
        this.onMutation();
        this.modelUnboundListener = listener;
        return this;
    }

    @Override
    public MarketToolsItemViewModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Delegates to spanSizeOverride(), so both method names store the callback the same way.
        return spanSizeOverride(spanSizeOverride);
    }

    @Override
    public MarketToolsItemViewModel onVisibilityChanged(OnModelVisibilityChangedListener<MarketToolsItemViewModel, MarketToolsItemView> listener) {
        this.onMutation();
        this.visibilityChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int extraRenderState, int right, MarketToolsItemView _object) {
        // The model's own listener is called before the base class handles the change.
        if (this.visibilityChangedListener != null) {
            this.visibilityChangedListener.onVisibilityChanged(this, _object, percentVisibleHeight, percentVisibleWidth, extraRenderState, right);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, extraRenderState, right, _object);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always returns the full span count. In a grid of 4 spans this cell takes all 4 and sits
        // alone on its row.
        return totalSpanCount;
    }

    @Override
    public MarketToolsItemViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketToolsItemViewModel, MarketToolsItemView> listener) {
        this.onMutation();
        this.visibilityStateChangedListener = listener;
        return this;
    }

    @Override
    protected int getViewType() {
        // Returns 0 instead of a layout id, since this model has no layout resource.
        return 0;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketToolsItemView _object) {
        if (this.visibilityStateChangedListener != null) {
            this.visibilityStateChangedListener.onVisibilityStateChanged(this, _object, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, _object);
    }

    @Override
    public MarketToolsItemViewModel reset() {
        this.modelBoundListener = null;
        this.modelUnboundListener = null;
        this.visibilityStateChangedListener = null;
        this.visibilityChangedListener = null;
        this.assignedFields.clear();
        this.marketShortCutItem = null;
        this.languageType = null;
        this.nightMode = false;
        this.toolsClickListener = null;
        super.reset();
        return this;
    }

    @Override
    public MarketToolsItemViewModel show() {
        super.show();
        return this;
    }

    @Override
    public MarketToolsItemViewModel show(boolean hidden) {
        super.show(hidden);
        return this;
    }

    @Override
    public MarketToolsItemViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Nullable
    public View.OnClickListener getToolsClickListener() {
        return this.toolsClickListener;
    }

    @Override
    public MarketToolsItemViewModel setToolsClickListener(@Nullable View.OnClickListener toolsClickListener) {
        // A plain view listener is stored as it is and passed to the view unchanged on bind.
        onMutation();
        this.toolsClickListener = toolsClickListener;
        return this;
    }

    @Override
    public String toString() {
        // Lists the four view properties, then appends the base class's description.
        return "MarketToolsItemViewModel_{marketShortCutItem_MarketShortCutItem=" + this.marketShortCutItem + ", languageType_String=" + this.languageType + ", nightMode_Boolean=" + this.nightMode + ", toolsClickListener_OnClickListener=" + this.toolsClickListener + "}" + super.toString();
    }

    @Override
    public MarketToolsItemViewModel setToolsClickListener(@Nullable OnModelClickListener<MarketToolsItemViewModel, MarketToolsItemView> toolsClickListener) {
        onMutation();
        if (toolsClickListener == null) {
            this.toolsClickListener = null;
        } else {
            // Wrapped so the click is reported with this model and its view.
            this.toolsClickListener = new WrappedEpoxyModelClickListener<>(toolsClickListener);
        }

        return this;
    }

    @Override
    public void unbind(MarketToolsItemView object) {
        // The base unbind and the unbound listener run first. Then the click listener is removed,
        // so a recycled view keeps no reference to this model's listener.
        super.unbind(object);
        if (this.modelUnboundListener != null) {
            this.modelUnboundListener.onModelUnbound(this, object);
        }

        object.setToolsClickListener(null);
    }
}
