/*
 * Epoxy model that creates a MarketConceptItem in code and carries its position, concept board,
 * title and subtitle into it. A first bind copies all four values. A rebind over an earlier model
 * of this class copies only the values that differ. handlePostBind then runs the bound listener
 * and the card's afterPropsSet, so the card is rebuilt from all of its current properties. Every
 * setter calls onMutation before writing, and equals and hashCode cover the same fields so Epoxy's
 * diff can tell whether a row must be bound again.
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
import com.melritec.market.mvp.model.entity.ConceptBoard;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link MarketConceptItem}, built in code (not inflated), written for its builder
 * {@link MarketConceptItemModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class MarketConceptItemModel extends EpoxyModel<MarketConceptItem> implements GeneratedModel<MarketConceptItem>, MarketConceptItemModelBuilder {
    private OnModelBoundListener<MarketConceptItemModel, MarketConceptItem> boundListener;
    private OnModelUnboundListener<MarketConceptItemModel, MarketConceptItem> unboundListener;
    private OnModelVisibilityStateChangedListener<MarketConceptItemModel, MarketConceptItem> visibilityStateListener;
    private OnModelVisibilityChangedListener<MarketConceptItemModel, MarketConceptItem> visibilityListener;
    /**
     * These defaults match reset() and the card's own defaults, so an unset property draws the
     * same as on a fresh card.
     */
    private int position = 0;
    private ConceptBoard conceptBoard = null;
    /**
     * The setters reject null for titleName and subtitle, yet bind and equals still test these
     * fields for null before comparing.
     */
    private String titleName = "";
    private String subtitle = "";

    @Override
    public void bind(MarketConceptItem view) {
        super.bind(view);
        view.setPosition(position);
        view.setConceptBoard(conceptBoard);
        view.setTitleName(titleName);
        view.setSubtitle(subtitle);
    }

    @Override
    public void bind(MarketConceptItem view, EpoxyModel<?> previousModel) {
        // A previous model of another type says nothing about what the view already holds, so
        // every property is set.
        if (!(previousModel instanceof MarketConceptItemModel)) {
            bind(view);
            return;
        }
        MarketConceptItemModel that = (MarketConceptItemModel) previousModel;
        // The base bind runs here just as in the full bind, before any property is compared.
        super.bind(view);
        // Example: the same board moving from position 0 to 1 sets only position, and
        // afterPropsSet then leaves out the section title row because it reads position again.
        if (position != that.position) {
            view.setPosition(position);
        }
        // Boards are compared with ConceptBoard.equals. Null on both sides counts as unchanged,
        // and null after a board is set, so the card loses its board rows.
        if ((conceptBoard != null ? !conceptBoard.equals(that.conceptBoard) : that.conceptBoard != null)) {
            view.setConceptBoard(conceptBoard);
        }
        if ((titleName != null ? !titleName.equals(that.titleName) : that.titleName != null)) {
            view.setTitleName(titleName);
        }
        if ((subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)) {
            view.setSubtitle(subtitle);
        }
    }

    @Override
    public MarketConceptItem buildView(ViewGroup parent) {
        MarketConceptItem view = new MarketConceptItem(parent.getContext());
        // The card takes the full width, and its height follows the rows it adds.
        // MarginLayoutParams can carry margins, which plain LayoutParams cannot.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // The card has no layout resource because buildView constructs it, so any request for one
        // fails at once.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketConceptItem view, int position) {
    }

    /**
     * The bound listener sees the view with its new properties set, but before afterPropsSet
     * rebuilds its rows.
     */
    @Override
    public void handlePostBind(MarketConceptItem view, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void unbind(MarketConceptItem view) {
        // The base class unbinds first, and only then is the listener told.
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketConceptItem view) {
        // The caller's listener hears each visibility change before the base class handles it.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MarketConceptItem view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * Every id overload returns this model's type, so a chain can go on to position, conceptBoard
     * and the other setters.
     */
    @Override
    public MarketConceptItemModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public MarketConceptItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketConceptItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarketConceptItemModel id(@androidx.annotation.Nullable CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public MarketConceptItemModel id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... keys2) {
        super.id(key1, keys2);
        return this;
    }

    @Override
    public MarketConceptItemModel id(@androidx.annotation.Nullable Number... keys) {
        super.id(keys);
        return this;
    }

    @Override
    public MarketConceptItemModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public MarketConceptItemModel position(int position) {
        // onMutation comes before the write so that Epoxy can refuse a change to a model already
        // added to a controller.
        onMutation();
        this.position = position;
        return this;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Null is allowed here. afterPropsSet then stops after the optional header, so a card at
     * position 0 shows only the title row and any other card is empty.
     */
    @Override
    public MarketConceptItemModel conceptBoard(@Nullable ConceptBoard conceptBoard) {
        onMutation();
        this.conceptBoard = conceptBoard;
        return this;
    }

    public ConceptBoard getConceptBoard() {
        return conceptBoard;
    }

    @Override
    public MarketConceptItemModel titleName(@NotNull String titleName) {
        // The null check runs before onMutation, so a rejected call leaves the model unmarked and
        // unchanged.
        if (titleName == null) {
            throw new IllegalArgumentException("titleName cannot be null");
        }
        onMutation();
        this.titleName = titleName;
        return this;
    }

    public String getTitleName() {
        return titleName;
    }

    @Override
    public MarketConceptItemModel subtitle(@NotNull String subtitle) {
        if (subtitle == null) {
            throw new IllegalArgumentException("subtitle cannot be null");
        }
        onMutation();
        this.subtitle = subtitle;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public MarketConceptItemModel onBind(OnModelBoundListener<MarketConceptItemModel, MarketConceptItem> listener) {
        // Setting a listener counts as a mutation too, though equals only checks whether a
        // listener is set or unset.
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public MarketConceptItemModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketConceptItemModel, MarketConceptItem> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public MarketConceptItemModel onVisibilityChanged(OnModelVisibilityChangedListener<MarketConceptItemModel, MarketConceptItem> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public MarketConceptItemModel onUnbind(OnModelUnboundListener<MarketConceptItemModel, MarketConceptItem> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public MarketConceptItemModel reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        position = 0;
        conceptBoard = null;
        titleName = "";
        subtitle = "";
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The card always takes the whole row: in a grid of 4 spans it fills all 4.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // super.equals compares the base model's own state before the fields declared here.
        if (!(o instanceof MarketConceptItemModel) || !super.equals(o)) {
            return false;
        }
        MarketConceptItemModel that = (MarketConceptItemModel) o;
        // Example: two models that differ only in which non-null bound listener they hold are
        // equal, so the diff does not rebind for that difference alone.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        // The fields are compared in the same order and the same way as in the partial bind.
        if (position != that.position) {
            return false;
        }
        if ((conceptBoard != null ? !conceptBoard.equals(that.conceptBoard) : that.conceptBoard != null)) {
            return false;
        }
        if ((titleName != null ? !titleName.equals(that.titleName) : that.titleName != null)) {
            return false;
        }
        if ((subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 or 0, matching the presence check in equals, so models that are
        // equal also hash alike.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + position;
        result = 31 * result + (conceptBoard != null ? conceptBoard.hashCode() : 0);
        result = 31 * result + (titleName != null ? titleName.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Listeners are left out of the text, and the base model's text follows the closing brace.
        return "MarketConceptItemModel{" + "position=" + position + ", " + "conceptBoard=" + conceptBoard + ", " + "titleName=" + titleName + ", " + "subtitle=" + subtitle + "}" + super.toString();
    }
}
