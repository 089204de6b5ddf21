/*
 * Holds the values for one help search result row (a keyword, a read flag, a SearchHelpResult and
 * a click listener) and hands them to a SearchHelpItemView that buildView() creates in code. The
 * builder setters store values and return this, so calls can be chained. bind() pushes every value
 * into the view, while bind(view, previousModel) pushes only the values that differ from a
 * previous model of the same class. equals() and hashCode() compare the values, but for each
 * listener they check only whether it is set, and the partial bind uses that same test for the
 * click listener.
 */
package com.melritec.search.ui.result.help;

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
import com.melritec.search.entity.SearchHelpResult;

import org.jetbrains.annotations.Nullable;

/**
 * The view is created in code by buildView(), so both layout-resource methods throw. Every property and
 * listener setter calls onMutation() before storing its value.
 */
public class SearchHelpItemModel extends EpoxyModel<SearchHelpItemView> implements GeneratedModel<SearchHelpItemView>, SearchHelpItemModelBuilder {

    /**
     * These initial values must match what reset() writes back, or a model that went through reset()
     * would differ from a new one.
     */
    @Nullable
    private String keyWord = null;
    private boolean readed = false;

    @Nullable
    private SearchHelpResult helpResult = null;

    /**
     * Holds either a plain View.OnClickListener or a wrapped Epoxy model listener; equals(),
     * hashCode() and the partial bind check only whether it is null, not which listener it is.
     */
    @Nullable
    private View.OnClickListener itemClickListener = null;

    /**
     * Optional lifecycle callbacks, each null until its setter runs and null again after reset();
     * equals() and hashCode() count only whether each one is set.
     */
    private OnModelBoundListener<SearchHelpItemModel, SearchHelpItemView> onBindListener;
    private OnModelUnboundListener<SearchHelpItemModel, SearchHelpItemView> onUnbindListener;
    private OnModelVisibilityStateChangedListener<SearchHelpItemModel, SearchHelpItemView> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<SearchHelpItemModel, SearchHelpItemView> onVisibilityChangedListener;

    @Override
    public SearchHelpItemModel keyWord(@Nullable String keyWord) {
        onMutation();
        this.keyWord = keyWord;
        return this;
    }

    @Override
    public SearchHelpItemModel helpResult(@Nullable SearchHelpResult helpResult) {
        onMutation();
        this.helpResult = helpResult;
        return this;
    }

    @Override
    public SearchHelpItemModel readed(boolean readed) {
        onMutation();
        this.readed = readed;
        return this;
    }

    @Override
    public SearchHelpItemModel itemClickListener(@Nullable View.OnClickListener click) {
        onMutation();
        this.itemClickListener = click;
        return this;
    }

    /**
     * Wraps an Epoxy model click listener in WrappedEpoxyModelClickListener so that it fits the
     * single View.OnClickListener field; a null argument clears the field instead of wrapping
     * null.
     */
    @Override
    public SearchHelpItemModel itemClickListener(@Nullable OnModelClickListener<SearchHelpItemModel, SearchHelpItemView> click) {
        onMutation();
        if (click == null) {
            this.itemClickListener = null;
            return this;
        }
        this.itemClickListener = new WrappedEpoxyModelClickListener<>(click);
        return this;
    }

    /**
     * The id, show and hide overloads forward to EpoxyModel and return this typed as
     * SearchHelpItemModel, so a chain of builder calls can still reach the setters of this class.
     */
    @Override
    public SearchHelpItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SearchHelpItemModel id(@androidx.annotation.Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public SearchHelpItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public SearchHelpItemModel id(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public SearchHelpItemModel id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public SearchHelpItemModel id(
            @androidx.annotation.Nullable CharSequence key,
            @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public SearchHelpItemModel hide() {
        super.hide();
        return this;
    }

    @Override
    public SearchHelpItemModel show() {
        super.show();
        return this;
    }

    @Override
    public SearchHelpItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * Each listener setter replaces any listener set before it; passing null removes it.
     */
    @Override
    public SearchHelpItemModel onBind(OnModelBoundListener<SearchHelpItemModel, SearchHelpItemView> listener) {
        onMutation();
        this.onBindListener = listener;
        return this;
    }

    @Override
    public SearchHelpItemModel onUnbind(OnModelUnboundListener<SearchHelpItemModel, SearchHelpItemView> listener) {
        onMutation();
        this.onUnbindListener = listener;
        return this;
    }

    @Override
    public SearchHelpItemModel onVisibilityChanged(OnModelVisibilityChangedListener<SearchHelpItemModel, SearchHelpItemView> listener) {
        onMutation();
        this.onVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public SearchHelpItemModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SearchHelpItemModel, SearchHelpItemView> listener) {
        onMutation();
        this.onVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public SearchHelpItemModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public SearchHelpItemModel layout(@LayoutRes int layoutRes) {
        // Layout resources cannot be set here, because the view is always built in buildView().
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Always throws, because the view comes from buildView() and has no layout resource.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Pushes all four values every time, nulls included, so a view recycled from another row does
     * not keep that row's keyword, result or listener.
     */
    @Override
    public void bind(SearchHelpItemView object) {
        super.bind(object);
        object.setKeyWord(keyWord);
        object.setReaded(readed);
        object.setHelpResult(helpResult);
        object.setItemClickListener(itemClickListener);
    }

    /**
     * A previous model of another type gets a full bind() bind. Otherwise only properties that
     * differ from the previous model are pushed.
     */
    @Override
    public void bind(SearchHelpItemView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof SearchHelpItemModel)) {
            bind(object);
            return;
        }

        SearchHelpItemModel that = (SearchHelpItemModel) previousModel;

        // Runs the base step first, as bind() does, before any property setter.
        super.bind(object);
        // Null-safe inequality: with keyWord "a" and a previous keyWord of null, the first branch
        // finds "a" unequal to null and calls setKeyWord("a"); with both null, neither branch
        // fires and the view keeps its value.
        if ((keyWord != null ? !keyWord.equals(that.keyWord) : that.keyWord != null)) {
            object.setKeyWord(keyWord);
        }
        if ((readed != that.readed)) {
            object.setReaded(readed);
        }
        // Relies on SearchHelpResult.equals(), so what counts as a change depends on that class.
        if ((helpResult != null ? !helpResult.equals(that.helpResult) : that.helpResult != null)) {
            object.setHelpResult(helpResult);
        }
        // Only a change between having and not having a listener calls setItemClickListener;
        // replacing one non-null listener with another skips the call here, which matches how
        // equals() compares this field.
        if ((itemClickListener == null) != (that.itemClickListener == null)) {
            object.setItemClickListener(itemClickListener);
        }
    }

    @Override
    public SearchHelpItemView buildView(ViewGroup parent) {
        // The width matches the parent and the height wraps the content; MarginLayoutParams lets
        // the parent apply margins if any are set.
        SearchHelpItemView view = new SearchHelpItemView(parent.getContext());
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return view;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SearchHelpItemView view, int position) {
    }

    /**
     * Runs after bind() has set the properties; the onBind listener is called before
     * afterPropsSet() on the view.
     */
    @Override
    public void handlePostBind(SearchHelpItemView view, int position) {
        if (onBindListener != null) {
            onBindListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    /**
     * The user listener is told of the new state before the base EpoxyModel handling runs.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, SearchHelpItemView view) {
        if (onVisibilityStateChangedListener != null) {
            onVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Clears the view's click listener only after the onUnbind listener has run, so that listener
     * still sees the view as it was bound, and afterwards the view keeps no listener from this
     * model.
     */
    @Override
    public void unbind(SearchHelpItemView object) {
        super.unbind(object);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, object);
        }
        object.setItemClickListener(null);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, SearchHelpItemView view) {
        if (onVisibilityChangedListener != null) {
            onVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth,
                    totalViewHeight, totalViewWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, view);
    }

    /**
     * Clears the four values and all lifecycle listeners before super.reset(), which returns the
     * model to the state a new instance has.
     */
    @Override
    public SearchHelpItemModel reset() {
        keyWord = null;
        readed = false;
        helpResult = null;
        itemClickListener = null;

        onBindListener = null;
        onUnbindListener = null;
        onVisibilityStateChangedListener = null;
        onVisibilityChangedListener = null;
        super.reset();
        return this;
    }

    @Nullable
    public String getKeyWord() {
        return keyWord;
    }

    public boolean isReaded() {
        return readed;
    }

    @Nullable
    public SearchHelpResult getHelpResult() {
        return helpResult;
    }

    @Nullable
    public View.OnClickListener getItemClickListener() {
        return itemClickListener;
    }

    /**
     * super.equals() is checked first, then whether each listener is set, then the values; a
     * field-by-field match is what lets Epoxy treat two models as unchanged.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SearchHelpItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SearchHelpItemModel that = (SearchHelpItemModel) o;
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        if (keyWord != null ? !keyWord.equals(that.keyWord) : that.keyWord != null) {
            return false;
        }
        if (readed != that.readed) {
            return false;
        }
        if (helpResult != null ? !helpResult.equals(that.helpResult) : that.helpResult != null) {
            return false;
        }
        if ((itemClickListener == null) != (that.itemClickListener == null)) {
            return false;
        }

        return true;
    }

    /**
     * Listeners add only 1 or 0, so two models with different non-null listeners hash alike, as
     * equals() requires. For example, with only keyWord set, each listener step multiplies result
     * by 31 and adds 0 before keyWord.hashCode() is added.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (keyWord != null ? keyWord.hashCode() : 0);
        result = 31 * result + (readed ? 1 : 0);
        result = 31 * result + (helpResult != null ? helpResult.hashCode() : 0);
        result = 31 * result + (itemClickListener != null ? 1 : 0);

        return result;
    }

    @Override
    public String toString() {
        return "SearchHelpItemViewModel_{" +
                "keyWord_String=" + keyWord +
                ", readed_Boolean=" + readed +
                ", helpResult_SearchHelpResult=" + helpResult +
                ", itemClickListener_OnClickListener=" + itemClickListener +
                "}" + super.toString();
    }

    /**
     * Always spans the full width: with 3 spans per row, the item takes all 3.
     */
    @Override
    public int getSpanSize(int widthSpanCount, int layoutPosition, int itemCount) {
        return widthSpanCount;
    }

    /**
     * Returns 0 instead of a layout id, since getDefaultLayout() throws.
     */
    @Override
    protected int getViewType() {
        return 0;
    }
}
