/*
 * Holds a MarketIndustryItem's seven display values and copies them onto the view at bind time. A
 * full bind writes every value. A bind against an earlier model of this class writes only the
 * values that differ, which is enough because the view still holds the earlier ones. Either way,
 * handlePostBind then calls the bound listener and afterPropsSet, which rebuilds the rows from the
 * view's current values. Every setter calls onMutation first, so Epoxy can reject a change made
 * after the model was added to a controller.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.ViewGroup;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvvm.entity.IndustryChildItem;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link MarketIndustryItem}, built in code (not inflated), written for its builder
 * {@link MarketIndustryItemModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class MarketIndustryItemModel extends EpoxyModel<MarketIndustryItem> implements GeneratedModel<MarketIndustryItem>, MarketIndustryItemModelBuilder {
    private OnModelBoundListener<MarketIndustryItemModel, MarketIndustryItem> boundListener;
    private OnModelUnboundListener<MarketIndustryItemModel, MarketIndustryItem> unboundListener;
    private OnModelVisibilityStateChangedListener<MarketIndustryItemModel, MarketIndustryItem> visibilityStateListener;
    private OnModelVisibilityChangedListener<MarketIndustryItemModel, MarketIndustryItem> visibilityListener;
    /**
     * name and code start as null, though their setters accept only non-null values. equals,
     * hashCode and the partial bind all allow for that null.
     */
    private int titleColor = 0;
    private String name = null;
    private int iconRes = 0;
    private int textSize = 0;
    private IndustryChildItem childItem = null;
    private java.lang.String code = null;
    private boolean expanded = false;

    @Override
    public void bind(MarketIndustryItem view) {
        super.bind(view);
        view.setTitleColor(titleColor);
        view.setName(name);
        view.setIconRes(iconRes);
        view.setTextSize(textSize);
        view.setChildItem(childItem);
        view.setCode(code);
        view.setExpanded(expanded);
    }

    @Override
    public void bind(MarketIndustryItem view, EpoxyModel<?> previousModel) {
        // A previous model of another class has none of these fields to compare, so every value is
        // written.
        if (!(previousModel instanceof MarketIndustryItemModel)) {
            bind(view);
            return;
        }
        MarketIndustryItemModel that = (MarketIndustryItemModel) previousModel;
        // The base bind still runs on this path, as it does in the full bind.
        super.bind(view);
        if (titleColor != that.titleColor) {
            view.setTitleColor(titleColor);
        }
        // This is a null-safe check: null before and "Banks" now differ, so the name is written,
        // while null in both skips the write.
        if ((name != null ? !name.equals(that.name) : that.name != null)) {
            view.setName(name);
        }
        if (iconRes != that.iconRes) {
            view.setIconRes(iconRes);
        }
        if (textSize != that.textSize) {
            view.setTextSize(textSize);
        }
        // IndustryChildItem's equals decides this; when it reports equal, the view keeps the child
        // it already has.
        if ((childItem != null ? !childItem.equals(that.childItem) : that.childItem != null)) {
            view.setChildItem(childItem);
        }
        if ((code != null ? !code.equals(that.code) : that.code != null)) {
            view.setCode(code);
        }
        if (expanded != that.expanded) {
            view.setExpanded(expanded);
        }
    }

    @Override
    public MarketIndustryItem buildView(ViewGroup parent) {
        // The view is built in code, filling the parent's width, with its height wrapping its
        // rows.
        MarketIndustryItem view = new MarketIndustryItem(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // No layout resource can be given, because buildView makes the view.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // A fixed view type is returned, so the type is not taken from a layout.
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketIndustryItem view, int position) {
    }

    @Override
    public void handlePostBind(MarketIndustryItem view, int position) {
        // The listener runs before afterPropsSet, so it sees the new values on the view but the
        // old rows. Any view value it changes is then used by the rebuild.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void unbind(MarketIndustryItem view) {
        // Unlike binding, the base class goes first here and the listener second.
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketIndustryItem view) {
        // The listener hears the new state before the base class handles it.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MarketIndustryItem view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public MarketIndustryItemModel setTitleColor(int titleColor) {
        // onMutation comes before the write, so a rejected change leaves the field untouched.
        onMutation();
        this.titleColor = titleColor;
        return this;
    }

    public int getTitleColor() {
        return titleColor;
    }

    @Override
    public MarketIndustryItemModel setName(@NotNull String name) {
        // The annotation does not stop a Java caller from passing null, so this check throws
        // IllegalArgumentException instead.
        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }
        onMutation();
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    @Override
    public MarketIndustryItemModel setIconRes(int iconRes) {
        onMutation();
        this.iconRes = iconRes;
        return this;
    }

    public int getIconRes() {
        return iconRes;
    }

    @Override
    public MarketIndustryItemModel setTextSize(int textSize) {
        // The view applies only a positive size, in sp; 0 keeps the size its row starts with.
        onMutation();
        this.textSize = textSize;
        return this;
    }

    public int getTextSize() {
        return textSize;
    }

    @Override
    public MarketIndustryItemModel setChildItem(@Nullable IndustryChildItem childItem) {
        // With null, the view shows no sub-industry row even when the item is expanded.
        onMutation();
        this.childItem = childItem;
        return this;
    }

    public IndustryChildItem getChildItem() {
        return childItem;
    }

    @Override
    public MarketIndustryItemModel ids(@androidx.annotation.Nullable java.lang.Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public MarketIndustryItemModel onBind(OnModelBoundListener<MarketIndustryItemModel, MarketIndustryItem> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public MarketIndustryItemModel idString(@androidx.annotation.Nullable java.lang.CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketIndustryItemModel idStrings(@androidx.annotation.Nullable java.lang.CharSequence id, @androidx.annotation.Nullable java.lang.CharSequence... idSuffixes) {
        super.id(id, idSuffixes);
        return this;
    }

    @Override
    public MarketIndustryItemModel idWithSalt(@androidx.annotation.Nullable java.lang.CharSequence id, long salt) {
        super.id(id, salt);
        return this;
    }

    @Override
    public MarketIndustryItemModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketIndustryItemModel, MarketIndustryItem> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public MarketIndustryItemModel onVisibilityChanged(OnModelVisibilityChangedListener<MarketIndustryItemModel, MarketIndustryItem> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public MarketIndustryItemModel onUnbind(OnModelUnboundListener<MarketIndustryItemModel, MarketIndustryItem> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public MarketIndustryItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketIndustryItemModel idPair(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarketIndustryItemModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public MarketIndustryItemModel setCode(@org.jetbrains.annotations.NotNull java.lang.String code) {
        if (code == null) {
            throw new IllegalArgumentException("code cannot be null");
        }
        onMutation();
        this.code = code;
        return this;
    }

    public java.lang.String getCode() {
        return code;
    }

    @Override
    public MarketIndustryItemModel setExpanded(boolean expanded) {
        onMutation();
        this.expanded = expanded;
        return this;
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public MarketIndustryItemModel reset() {
        // Puts every field, listeners included, back to its starting value before the base class
        // resets its own state.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        titleColor = 0;
        name = null;
        iconRes = 0;
        textSize = 0;
        childItem = null;
        code = null;
        expanded = false;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The item always takes the whole row: with 4 spans it takes all 4.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The base class's own fields must match as well.
        if (!(o instanceof MarketIndustryItemModel) || !super.equals(o)) {
            return false;
        }
        MarketIndustryItemModel that = (MarketIndustryItemModel) o;
        // Only presence counts, so swapping one set listener for another leaves the models equal,
        // and a diff alone won't rebind for that change.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (titleColor != that.titleColor) {
            return false;
        }
        if ((name != null ? !name.equals(that.name) : that.name != null)) {
            return false;
        }
        if (iconRes != that.iconRes) {
            return false;
        }
        if (textSize != that.textSize) {
            return false;
        }
        if ((childItem != null ? !childItem.equals(that.childItem) : that.childItem != null)) {
            return false;
        }
        if ((code != null ? !code.equals(that.code) : that.code != null)) {
            return false;
        }
        if (expanded != that.expanded) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: each listener adds 1 when set and 0 when not, so equal models hash
        // alike.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + titleColor;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + iconRes;
        result = 31 * result + textSize;
        result = 31 * result + (childItem != null ? childItem.hashCode() : 0);
        result = 31 * result + (code != null ? code.hashCode() : 0);
        result = 31 * result + (expanded ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Listeners are left out of the text.
        return "MarketIndustryItemModel{" + "titleColor=" + titleColor + ", " + "name=" + name + ", " + "iconRes=" + iconRes + ", " + "textSize=" + textSize + ", " + "childItem=" + childItem + ", " + "code=" + code + ", " + "expanded=" + expanded + "}" + super.toString();
    }
}
