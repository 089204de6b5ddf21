package com.melritec.search.ui.result.community.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.a1_2;
import com.airbnb.epoxy.b0_2;
import com.airbnb.epoxy.b1_2;
import com.airbnb.epoxy.m1_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u0_2;
import com.airbnb.epoxy.x0_2;
import com.airbnb.epoxy.z0_2;
import com.melritec.search.R;
import com.melritec.search.ui.adapter.SearchAdapterHolder;

/**
 * Header row with a title, drawn from item_header_search_community. Its click handler is kept in
 * the base class through setClick, separate from clickListener.
 */
@SuppressLint("NonConstantResourceId")
public class HeaderCommunityModel extends CommunityBaseModel implements b0_2<SearchAdapterHolder>, HeaderCommunityModelBuilder {
    private u0_2<HeaderCommunityModel, SearchAdapterHolder> clickListener;
    private z0_2<HeaderCommunityModel, SearchAdapterHolder> boundListener;
    private b1_2<HeaderCommunityModel, SearchAdapterHolder> unboundListener;
    private a1_2<HeaderCommunityModel, SearchAdapterHolder> visibilityStateListener;

    @Override
    public HeaderCommunityModel Ka(boolean show) {
        super.Ka(show);
        return this;
    }

    @Override
    public HeaderCommunityModel Ma(@Nullable s_2.c spanSizeOverride) {
        super.Ma(spanSizeOverride);
        return this;
    }

    @Override
    public HeaderCommunityModel setTitle(String title) {
        Ba();
        this.title = title;
        return this;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public void Na(SearchAdapterHolder dataBinding) {
        super.Na(dataBinding);
        if (this.boundListener != null) {
            this.boundListener.a(this, dataBinding);
        }

    }

    /**
     * Returns the handler set by setOnClick or setOnModelClick, not the clickListener field.
     */
    @org.jetbrains.annotations.Nullable
    public View.OnClickListener getClickListener() {
        return super.getClick();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof HeaderCommunityModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            HeaderCommunityModel that = (HeaderCommunityModel) o;
            // listeners are compared by presence only
            if (this.clickListener == null != (that.clickListener == null)) {
                return false;
            } else if (this.boundListener == null != (that.boundListener == null)) {
                return false;
            } else if (this.unboundListener == null != (that.unboundListener == null)) {
                return false;
            } else if (this.visibilityStateListener == null != (that.visibilityStateListener == null)) {
                return false;
            } else {
                if (this.title != null) {
                    if (!this.title.equals(that.title)) {
                        return false;
                    }
                } else if (that.title != null) {
                    return false;
                }

                // The click handler held by the base is compared with its own equals, unlike the
                // listener fields.
                return this.getClick() == null ? that.getClick() == null : this.getClick().equals(that.getClick());
            }
        }
    }

    @Override
    public HeaderCommunityModel setOnClick(@org.jetbrains.annotations.Nullable View.OnClickListener click) {
        this.Ba();
        // Replaces any handler that setOnModelClick stored earlier.
        super.setClick(click);
        return this;
    }

    @Override
    public HeaderCommunityModel setOnModelClick(@org.jetbrains.annotations.Nullable x0_2<HeaderCommunityModel, SearchAdapterHolder> onClickModelListener) {
        this.Ba();
        // null clears the handler rather than being wrapped.
        if (onClickModelListener == null) {
            super.setClick(null);
        } else {
            super.setClick(new m1_2<>(onClickModelListener));
        }

        return this;
    }

    @Override
    public int hashCode() {
        // Same fields and order as equals. Listeners add 1 or 0, and title and the click handler
        // add their own hash.
        int hashCode = super.hashCode();
        hashCode = 31 * hashCode + (this.clickListener != null ? 1 : 0);
        hashCode = 31 * hashCode + (this.boundListener != null ? 1 : 0);
        hashCode = 31 * hashCode + (this.unboundListener != null ? 1 : 0);
        hashCode = 31 * hashCode + (this.visibilityStateListener != null ? 1 : 0);
        hashCode = 31 * hashCode + (this.title != null ? this.title.hashCode() : 0);
        hashCode = 31 * hashCode + (this.getClick() != null ? this.getClick().hashCode() : 0);
        return hashCode;
    }

    @Override
    protected SearchAdapterHolder Sa(ViewParent parent) {
        return new SearchAdapterHolder();
    }

    /**
     * Does nothing when no click listener is set.
     */
    @Override
    public void e3(SearchAdapterHolder dataBinding, int position) {
        if (this.clickListener != null) {
            this.clickListener.a(this, dataBinding, position);
        }

    }

    @Override
    @LayoutRes
    protected int ja() {
        return R.layout.item_header_search_community;
    }

    @Override
    public void a6(EpoxyViewHolder holder, SearchAdapterHolder dataBinding, int position) {
    }

    @Override
    public HeaderCommunityModelBuilder withSpanSizeOverride(@Nullable s_2.c spanSizeOverride) {
        return this.Ma(spanSizeOverride);
    }

    @Override
    public HeaderCommunityModel pa() {
        super.pa();
        return this;
    }

    @Override
    public HeaderCommunityModel withId(long id) {
        // Goes to super.ra directly. The ra override below calls back into withId, so the call
        // ends there.
        super.ra(id);
        return this;
    }

    @Override
    public HeaderCommunityModel withIds(long id, long join) {
        super.sa(id, join);
        return this;
    }

    @Override
    public HeaderCommunityModel withKey(@Nullable CharSequence key) {
        super.ta(key);
        return this;
    }

    @Override
    public HeaderCommunityModel withKeyAndNumber(@Nullable CharSequence key, long subKey) {
        super.ua(key, subKey);
        return this;
    }

    @Override
    public HeaderCommunityModel withKeys(@Nullable CharSequence key, @Nullable CharSequence... gen) {
        super.va(key, gen);
        return this;
    }

    @Override
    public HeaderCommunityModel withNumbers(@Nullable Number... id) {
        super.wa(id);
        return this;
    }

    @Override
    public s_2 ra(long id) {
        return this.withId(id);
    }

    @Override
    public HeaderCommunityModel withLayout(@LayoutRes int res) {
        super.za(res);
        return this;
    }

    @Override
    public s_2 sa(long id, long join) {
        return this.withIds(id, join);
    }

    @Override
    public HeaderCommunityModel setClickListener(u0_2<HeaderCommunityModel, SearchAdapterHolder> listener) {
        this.Ba();
        this.clickListener = listener;
        return this;
    }

    @Override
    public s_2 ta(@Nullable CharSequence key) {
        return this.withKey(key);
    }

    @Override
    public HeaderCommunityModel setBoundListener(z0_2<HeaderCommunityModel, SearchAdapterHolder> listener) {
        this.Ba();
        this.boundListener = listener;
        return this;
    }

    @Override
    public String toString() {
        // The listener fields are left out.
        return "HeaderCommunityModel_{title=" + this.title + ", click=" + this.getClick() + "}" + super.toString();
    }

    @Override
    public s_2 ua(@Nullable CharSequence key, long subKey) {
        return this.withKeyAndNumber(key, subKey);
    }

    @Override
    public HeaderCommunityModel setVisibilityStateListener(a1_2<HeaderCommunityModel, SearchAdapterHolder> listener) {
        this.Ba();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public s_2 va(@Nullable CharSequence key, @Nullable CharSequence[] gen) {
        return this.withKeys(key, gen);
    }

    @Override
    public void Ea(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight, int totalViewVisibleWidth, SearchAdapterHolder object) {
        // The listener runs before super.Ea, as in the stock model.
        if (this.visibilityStateListener != null) {
            this.visibilityStateListener.a(this, object, percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth);
        }

        super.Ea(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, object);
    }

    @Override
    public s_2 wa(@Nullable Number[] id) {
        return this.withNumbers(id);
    }

    @Override
    public HeaderCommunityModel setUnboundListener(b1_2<HeaderCommunityModel, SearchAdapterHolder> listener) {
        this.Ba();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public void Fa(int position, SearchAdapterHolder dataBinding) {
        // The unbound listener runs before super.Fa.
        if (this.unboundListener != null) {
            this.unboundListener.a(this, dataBinding, position);
        }

        super.Fa(position, dataBinding);
    }

    @Override
    public HeaderCommunityModel Ha() {
        clickListener = null;
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        this.title = null;
        super.setClick(null);
        super.Ha();
        return this;
    }

    @Override
    public s_2 za(@LayoutRes int res) {
        return this.withLayout(res);
    }

    @Override
    public HeaderCommunityModel Ja() {
        super.Ja();
        return this;
    }
}
