package com.melritec.market.mvp.ui.widget.stockDetail;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.a1_2;
import com.airbnb.epoxy.b0_2;
import com.airbnb.epoxy.b1_2;
import com.airbnb.epoxy.m1_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u0_2;
import com.airbnb.epoxy.x0_2;
import com.airbnb.epoxy.z0_2;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model for a {@link StockDetailDeepTabTitleView} that is created in code
 * rather than inflated from a layout resource.
 */
public class StockDetailDeepTabTitleViewModel extends s_2<StockDetailDeepTabTitleView>
        implements b0_2<StockDetailDeepTabTitleView>, StockDetailDeepTabTitleModelBuilder {
    /**
     * Listeners, including the more-click listener, count in equals and hashCode only by whether
     * they are set, never by identity.
     */
    private u0_2<StockDetailDeepTabTitleViewModel, StockDetailDeepTabTitleView> bindListener;
    private z0_2<StockDetailDeepTabTitleViewModel, StockDetailDeepTabTitleView> detachListener;
    private b1_2<StockDetailDeepTabTitleViewModel, StockDetailDeepTabTitleView> visibilityStateListener;
    private a1_2<StockDetailDeepTabTitleViewModel, StockDetailDeepTabTitleView> visibilityChangedListener;
    @Nullable
    private String title = null;
    @Nullable
    private Integer valuePaddingTop = null;
    @Nullable
    private Integer valuePaddingBottom = null;
    private boolean showMore = false;
    @Nullable
    private View.OnClickListener moreClickListener = null;

    /**
     * Full push of all five properties onto the view. The partial path below falls back to this
     * whenever it cannot compare.
     */
    @Override
    public void fa(StockDetailDeepTabTitleView view) {
        super.fa(view);
        view.setMoreClickListener(moreClickListener);
        view.setValuePaddingTop(valuePaddingTop);
        view.setTitle(title);
        view.setShowMore(showMore);
        view.setValuePaddingBottom(valuePaddingBottom);
    }

    /**
     * Partial update. When the previous model is of this type, only properties that differ from it
     * are set on the view. Any other previous model gets the full push from fa.
     */
    @Override
    public void ga(StockDetailDeepTabTitleView view, s_2 previousModel) {
        if (!(previousModel instanceof StockDetailDeepTabTitleViewModel)) {
            fa(view);
            return;
        }
        StockDetailDeepTabTitleViewModel that = (StockDetailDeepTabTitleViewModel) previousModel;
        super.fa(view);
        // The click listener is compared only by presence, as in equals. Replacing one set
        // listener with another set listener therefore does not call the view's setter here.
        if ((moreClickListener == null) != (that.moreClickListener == null)) {

            view.setMoreClickListener(moreClickListener);
        }
        // Null-safe comparison. Two nulls count as equal, and a change between null and a value
        // also calls the setter.
        if (valuePaddingTop != null ? !valuePaddingTop.equals(that.valuePaddingTop) : that.valuePaddingTop != null) {

            view.setValuePaddingTop(valuePaddingTop);
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            view.setTitle(title);
        }
        // showMore is a primitive, so a plain comparison is enough.
        if (showMore != that.showMore) {
            view.setShowMore(showMore);
        }
        if (valuePaddingBottom != null ? !valuePaddingBottom.equals(that.valuePaddingBottom) : that.valuePaddingBottom != null) {

            view.setValuePaddingBottom(valuePaddingBottom);
        }
    }

    /**
     * The view is built in code with full width and wrapped height and no layout resource, which
     * is why za and ja throw.
     */
    @Override
    public StockDetailDeepTabTitleView ia(ViewGroup parent) {
        StockDetailDeepTabTitleView view = new StockDetailDeepTabTitleView(parent.getContext());
        view.setLayoutParams(
                new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * The bind listener is optional. view.afterPropsSet() is called after it whether or not a
     * listener is set.
     */
    @Override
    public void e3(StockDetailDeepTabTitleView view, int position) {
        if (bindListener != null) {
            bindListener.a(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void a6(EpoxyViewHolder holder, StockDetailDeepTabTitleView view, int position) {
    }

    @Override
    public StockDetailDeepTabTitleViewModel pa() {
        super.pa();
        return this;
    }

    @Override
    public StockDetailDeepTabTitleViewModel setId(long id) {
        super.ra(id);
        return this;
    }

    @Override
    public StockDetailDeepTabTitleViewModel setIds(long id1, long id2) {
        super.sa(id1, id2);
        return this;
    }

    @Override
    public StockDetailDeepTabTitleViewModel setIdString(@androidx.annotation.Nullable CharSequence id) {
        super.ta(id);
        return this;
    }

    @Override
    public StockDetailDeepTabTitleViewModel setIdStringAndLong(@androidx.annotation.Nullable CharSequence id, long suffix) {
        super.ua(id, suffix);
        return this;
    }

    @Override
    public StockDetailDeepTabTitleViewModel setIdStringsAndSuffix(@androidx.annotation.Nullable CharSequence id, @androidx.annotation.Nullable CharSequence... idSuffixes) {
        super.va(id, idSuffixes);
        return this;
    }

    @Override
    public StockDetailDeepTabTitleViewModel setIdNumbers(@androidx.annotation.Nullable Number... ids) {
        super.wa(ids);
        return this;
    }

    @Override
    public StockDetailDeepTabTitleViewModel za(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Nullable
    public View.OnClickListener getMoreClickListener() {
        return moreClickListener;
    }

    @Override
    public StockDetailDeepTabTitleViewModel setMoreClickListener(@Nullable View.OnClickListener value) {
        Ba();
        this.moreClickListener = value;
        return this;
    }

    /**
     * Null clears the field, including any listener set through setMoreClickListener. Otherwise
     * the field holds a new m1_2 around the listener, so getMoreClickListener returns that object,
     * not the one passed in.
     */
    @Override
    public StockDetailDeepTabTitleViewModel setMoreClickListenerModel(@Nullable x0_2<StockDetailDeepTabTitleViewModel, StockDetailDeepTabTitleView> listener) {
        Ba();
        if (listener == null) {
            this.moreClickListener = null;
        } else {
            this.moreClickListener = new m1_2<>(listener);
        }
        return this;
    }

    /**
     * Data properties use null-safe equality, showMore plain equality, and listeners only
     * presence. hashCode follows the same rules, so equal models hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof StockDetailDeepTabTitleViewModel)) return false;
        if (!super.equals(o)) return false;
        StockDetailDeepTabTitleViewModel that = (StockDetailDeepTabTitleViewModel) o;

        if ((bindListener == null) != (that.bindListener == null)) {
             return false;
        }
        if ((detachListener == null) != (that.detachListener == null)) {
             return false;
        }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
             return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
             return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (valuePaddingTop != null ? !valuePaddingTop.equals(that.valuePaddingTop) : that.valuePaddingTop != null) {
            return false;
        }
        if (valuePaddingBottom != null ? !valuePaddingBottom.equals(that.valuePaddingBottom) : that.valuePaddingBottom != null) {
            return false;
        }
        if (showMore != that.showMore) {
            return false;
        }
        if ((moreClickListener == null) != (that.moreClickListener == null)) {
             return false;
        }

        return true;
    }

    @Override
    public StockDetailDeepTabTitleViewModel setBindListener(u0_2<StockDetailDeepTabTitleViewModel, StockDetailDeepTabTitleView> listener) {
        Ba();
        this.bindListener = listener;
        return this;
    }

    @Override
    public StockDetailDeepTabTitleViewModel setDetachListener(z0_2<StockDetailDeepTabTitleViewModel, StockDetailDeepTabTitleView> listener) {
        Ba();
        this.detachListener = listener;
        return this;
    }

    /**
     * Each field folds in with the multiplier 31. Listeners and showMore add 1 or 0. Example: with
     * super hash h and every field null or false, the result is 31^9 * h, and overflow wraps as
     * int arithmetic.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (detachListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (valuePaddingTop != null ? valuePaddingTop.hashCode() : 0);
        result = 31 * result + (valuePaddingBottom != null ? valuePaddingBottom.hashCode() : 0);
        result = 31 * result + (showMore ? 1 : 0);
        result = 31 * result + (moreClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public StockDetailDeepTabTitleViewModel setVisibilityChangedListener(a1_2<StockDetailDeepTabTitleViewModel, StockDetailDeepTabTitleView> listener) {
        Ba();
        this.visibilityChangedListener = listener;
        return this;
    }

    /**
     * The model's own listener is notified before the superclass handles the change.
     */
    @Override
    public void Ea(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, StockDetailDeepTabTitleView view) {
        if (visibilityChangedListener != null) {
            visibilityChangedListener.a(this, view, percentVisibleHeight, percentVisibleWidth,
                    visibleHeight, visibleWidth);
        }
        super.Ea(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    @LayoutRes
    protected int ja() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public StockDetailDeepTabTitleViewModel setVisibilityStateListener(b1_2<StockDetailDeepTabTitleViewModel, StockDetailDeepTabTitleView> listener) {
        Ba();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public StockDetailDeepTabTitleModelBuilder spanSizeOverride(@androidx.annotation.Nullable s_2.c spanSizeOverride) {
        return Ma(spanSizeOverride);
    }

    /**
     * The visibility state listener runs before the superclass sees the new state.
     */
    @Override
    public void Fa(int visibilityState, StockDetailDeepTabTitleView view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.a(this, view, visibilityState);
        }
        super.Fa(visibilityState, view);
    }

    /**
     * Every field, listeners included, goes back to its default before the superclass reset, so no
     * earlier value is left behind.
     */
    @Override
    public StockDetailDeepTabTitleViewModel Ha() {
        bindListener = null;
        detachListener = null;
        visibilityStateListener = null;
        visibilityChangedListener = null;
        title = null;
        valuePaddingTop = null;
        valuePaddingBottom = null;
        showMore = false;
        moreClickListener = null;
        super.Ha();
        return this;
    }

    /**
     * Returns the full spanCount it is given, whatever the position.
     */
    @Override
    public int ma(int spanCount, int position, int totalSpanCount) {
        return spanCount;
    }

    @Override
    public StockDetailDeepTabTitleViewModel Ja() {
        super.Ja();
        return this;
    }

    @Override
    protected int na() {
        return 0;
    }

    @Override
    public StockDetailDeepTabTitleViewModel Ka(boolean show) {
        super.Ka(show);
        return this;
    }

    @Override
    public StockDetailDeepTabTitleViewModel setShowMore(boolean value) {
        Ba();
        this.showMore = value;
        return this;
    }

    public boolean isShowMore() {
        return showMore;
    }

    @Override
    public StockDetailDeepTabTitleViewModel Ma(@androidx.annotation.Nullable s_2.c spanSizeOverride) {
        super.Ma(spanSizeOverride);
        return this;
    }

    /**
     * These overrides route the superclass id calls to the typed setters so that chains keep this
     * model type. setId itself calls super.ra, not ra, so this does not loop.
     */
    @Override
    public s_2 ra(long id) {
        return setId(id);
    }

    @Override
    public StockDetailDeepTabTitleViewModel setTitle(@Nullable String value) {
        Ba();
        this.title = value;
        return this;
    }

    @Override
    public s_2 sa(long id1, long id2) {
        return setIds(id1, id2);
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Override
    public s_2 ta(@androidx.annotation.Nullable CharSequence id) {
        return setIdString(id);
    }

    /**
     * Superclass handling runs first, then the detach listener. Afterwards the view's click
     * listener is cleared, so a detached view keeps no reference to it.
     */
    @Override
    public void Na(StockDetailDeepTabTitleView view) {
        super.Na(view);
        if (detachListener != null) {
            detachListener.a(this, view);
        }
        view.setMoreClickListener(null);
    }

    /**
     * The more-click listener appears in the text. The other four listeners do not.
     */
    @Override
    public String toString() {
        return "StockDetailDeepTabTitleViewModel_{" +
                "title_String=" + title +
                ", valuePaddingTop_Integer=" + valuePaddingTop +
                ", valuePaddingBottom_Integer=" + valuePaddingBottom +
                ", showMore_Boolean=" + showMore +
                ", moreClickListener_OnClickListener=" + moreClickListener +
                "}" + super.toString();
    }

    @Override
    public s_2 ua(@androidx.annotation.Nullable CharSequence id, long suffix) {
        return setIdStringAndLong(id, suffix);
    }

    @Override
    public StockDetailDeepTabTitleViewModel setValuePaddingBottom(@Nullable Integer value) {
        Ba();
        this.valuePaddingBottom = value;
        return this;
    }

    @Override
    public s_2 va(@androidx.annotation.Nullable CharSequence id, @androidx.annotation.Nullable CharSequence[] idSuffixes) {
        return setIdStringsAndSuffix(id, idSuffixes);
    }

    @Nullable
    public Integer getValuePaddingBottom() {
        return valuePaddingBottom;
    }

    @Override
    public s_2 wa(@androidx.annotation.Nullable Number[] ids) {
        return setIdNumbers(ids);
    }

    @Override
    public StockDetailDeepTabTitleViewModel setValuePaddingTop(@Nullable Integer value) {
        Ba();
        this.valuePaddingTop = value;
        return this;
    }

    @Nullable
    public Integer getValuePaddingTop() {
        return valuePaddingTop;
    }
}
