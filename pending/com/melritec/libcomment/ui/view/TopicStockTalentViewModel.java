package com.melritec.libcomment.ui.view;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.a1_2;
import com.airbnb.epoxy.b0_2;
import com.airbnb.epoxy.b1_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u0_2;
import com.airbnb.epoxy.z0_2;
import com.melritec.android.mdcomment.export.entity.TopicStockPriceLine;
import com.melritec.android.mdcomment.export.entity.TopicStockSecurity;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model for TopicStockTalentView. The view is built in code by ia, so requests for a layout
 * resource (za, ja) throw UnsupportedOperationException. All five data fields take part in equals
 * and hashCode by value, listeners only by presence.
 */
public class TopicStockTalentViewModel extends s_2<TopicStockTalentView> implements b0_2<TopicStockTalentView>, TopicStockTalentViewModelBuilder {
    private u0_2<TopicStockTalentViewModel, TopicStockTalentView> onBindListener;
    private z0_2<TopicStockTalentViewModel, TopicStockTalentView> onUnbindListener;
    private b1_2<TopicStockTalentViewModel, TopicStockTalentView> onVisibilityChangedListener;
    private a1_2<TopicStockTalentViewModel, TopicStockTalentView> onVisibilityStateChangedListener;
    @Nullable
    private Integer position = null;
    @Nullable
    private TopicStockSecurity item = null;
    @Nullable
    private String targetType = null;
    @Nullable
    private String firstKlineTimestamp = null;
    @Nullable
    private TopicStockPriceLine priceLineData = null;

    @Override
    public void fa(TopicStockTalentView topicStockTalentView) {
        super.fa(topicStockTalentView);
        topicStockTalentView.setPriceLineData(this.priceLineData);
        topicStockTalentView.setFirstKlineTimestamp(this.firstKlineTimestamp);
        topicStockTalentView.setTargetType(this.targetType);
        topicStockTalentView.setPosition(this.position);
        topicStockTalentView.setItem(this.item);
    }

    @Override
    public void ga(TopicStockTalentView topicStockTalentView, s_2 previousModel) {
        // Same model type: each field is pushed only if it differs from the previous model.
        // position is a boxed Integer compared with equals, so 5 and 5 count as unchanged even
        // when they are different Integer objects. Any other previous model gets a full bind.
        if (previousModel instanceof TopicStockTalentViewModel) {
            TopicStockTalentViewModel topicStockTalentViewModel = (TopicStockTalentViewModel) previousModel;
            super.fa(topicStockTalentView);
            TopicStockPriceLine topicStockPriceLine = this.priceLineData;
            if (topicStockPriceLine == null ? topicStockTalentViewModel.priceLineData != null : !topicStockPriceLine.equals(topicStockTalentViewModel.priceLineData)) {
                topicStockTalentView.setPriceLineData(this.priceLineData);
            }
            String str = this.firstKlineTimestamp;
            if (str == null ? topicStockTalentViewModel.firstKlineTimestamp != null : !str.equals(topicStockTalentViewModel.firstKlineTimestamp)) {
                topicStockTalentView.setFirstKlineTimestamp(this.firstKlineTimestamp);
            }
            String str2 = this.targetType;
            if (str2 == null ? topicStockTalentViewModel.targetType != null : !str2.equals(topicStockTalentViewModel.targetType)) {
                topicStockTalentView.setTargetType(this.targetType);
            }
            Integer num = this.position;
            if (num == null ? topicStockTalentViewModel.position != null : !num.equals(topicStockTalentViewModel.position)) {
                topicStockTalentView.setPosition(this.position);
            }
            TopicStockSecurity topicStockSecurity = this.item;
            if (topicStockSecurity == null ? topicStockTalentViewModel.item != null : !topicStockSecurity.equals(topicStockTalentViewModel.item)) {
                topicStockTalentView.setItem(this.item);
            }
            return;
        }
        fa(topicStockTalentView);
    }

    @Override
    public TopicStockTalentView ia(ViewGroup viewGroup) {
        TopicStockTalentView topicStockTalentView = new TopicStockTalentView(viewGroup.getContext());
        topicStockTalentView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return topicStockTalentView;
    }

    @Override
    public TopicStockTalentViewModel setFirstKlineTimestamp(@Nullable String str) {
        Ba();
        this.firstKlineTimestamp = str;
        return this;
    }

    @Nullable
    public String getFirstKlineTimestamp() {
        return this.firstKlineTimestamp;
    }

    @Override
    public void e3(TopicStockTalentView topicStockTalentView, int i) {
        u0_2<TopicStockTalentViewModel, TopicStockTalentView> listener = this.onBindListener;
        if (listener != null) {
            listener.a(this, topicStockTalentView, i);
        }
        topicStockTalentView.afterPropsSet();
    }

    @Override
    public void a6(EpoxyViewHolder epoxyViewHolder, TopicStockTalentView topicStockTalentView, int i) {
    }

    @Override
    public TopicStockTalentViewModel pa() {
        super.pa();
        return this;
    }

    @Override
    public TopicStockTalentViewModel idLong(long j) {
        super.ra(j);
        return this;
    }

    @Override
    public TopicStockTalentViewModel idLongPair(long j, long j2) {
        super.sa(j, j2);
        return this;
    }

    @Override
    public TopicStockTalentViewModel idCharSequence(@androidx.annotation.Nullable CharSequence charSequence) {
        super.ta(charSequence);
        return this;
    }

    @Override
    public TopicStockTalentViewModel idCharSequenceWithLong(@androidx.annotation.Nullable CharSequence charSequence, long j) {
        super.ua(charSequence, j);
        return this;
    }

    @Override
    public TopicStockTalentViewModel idCharSequenceAndVarargs(@androidx.annotation.Nullable CharSequence charSequence, @androidx.annotation.Nullable CharSequence... charSequenceArr) {
        super.va(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public TopicStockTalentViewModel idNumbers(@androidx.annotation.Nullable Number... numberArr) {
        super.wa(numberArr);
        return this;
    }

    @Nullable
    public TopicStockSecurity getItem() {
        return this.item;
    }

    @Override
    public TopicStockTalentViewModel setItem(@Nullable TopicStockSecurity topicStockSecurity) {
        Ba();
        this.item = topicStockSecurity;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TopicStockTalentViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        TopicStockTalentViewModel topicStockTalentViewModel = (TopicStockTalentViewModel) obj;
        if ((this.onBindListener == null) != (topicStockTalentViewModel.onBindListener == null)) {
            return false;
        }
        if ((this.onUnbindListener == null) != (topicStockTalentViewModel.onUnbindListener == null)) {
            return false;
        }
        if ((this.onVisibilityChangedListener == null) != (topicStockTalentViewModel.onVisibilityChangedListener == null)) {
            return false;
        }
        if ((this.onVisibilityStateChangedListener == null) != (topicStockTalentViewModel.onVisibilityStateChangedListener == null)) {
            return false;
        }
        Integer num = this.position;
        if (num == null ? topicStockTalentViewModel.position != null : !num.equals(topicStockTalentViewModel.position)) {
            return false;
        }
        TopicStockSecurity topicStockSecurity = this.item;
        if (topicStockSecurity == null ? topicStockTalentViewModel.item != null : !topicStockSecurity.equals(topicStockTalentViewModel.item)) {
            return false;
        }
        String str = this.targetType;
        if (str == null ? topicStockTalentViewModel.targetType != null : !str.equals(topicStockTalentViewModel.targetType)) {
            return false;
        }
        String str2 = this.firstKlineTimestamp;
        if (str2 == null ? topicStockTalentViewModel.firstKlineTimestamp != null : !str2.equals(topicStockTalentViewModel.firstKlineTimestamp)) {
            return false;
        }
        TopicStockPriceLine topicStockPriceLine = this.priceLineData;
        if (topicStockPriceLine == null ? topicStockTalentViewModel.priceLineData != null : !topicStockPriceLine.equals(topicStockTalentViewModel.priceLineData)) {
            return false;
        }
        return true;
    }

    @Override
    public TopicStockTalentViewModel za(@LayoutRes int i) {
        // Always throws. This model has no layout resource to set.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public TopicStockTalentViewModel onBind(u0_2<TopicStockTalentViewModel, TopicStockTalentView> listener) {
        Ba();
        this.onBindListener = listener;
        return this;
    }

    @Override
    public int hashCode() {
        int hashCode = ((((((((super.hashCode() * 31) + (this.onBindListener != null ? 1 : 0)) * 31) + (this.onUnbindListener != null ? 1 : 0)) * 31) + (this.onVisibilityChangedListener != null ? 1 : 0)) * 31) + (this.onVisibilityStateChangedListener != null ? 1 : 0)) * 31;
        Integer num = this.position;
        int hashCode2 = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        TopicStockSecurity topicStockSecurity = this.item;
        int hashCode3 = (hashCode2 + (topicStockSecurity != null ? topicStockSecurity.hashCode() : 0)) * 31;
        String str = this.targetType;
        int hashCode4 = (hashCode3 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.firstKlineTimestamp;
        int hashCode5 = (hashCode4 + (str2 != null ? str2.hashCode() : 0)) * 31;
        TopicStockPriceLine topicStockPriceLine = this.priceLineData;
        return hashCode5 + (topicStockPriceLine != null ? topicStockPriceLine.hashCode() : 0);
    }

    @Override
    public TopicStockTalentViewModel onUnbind(z0_2<TopicStockTalentViewModel, TopicStockTalentView> listener) {
        Ba();
        this.onUnbindListener = listener;
        return this;
    }

    @Override
    public TopicStockTalentViewModel onVisibilityStateChanged(a1_2<TopicStockTalentViewModel, TopicStockTalentView> listener) {
        Ba();
        this.onVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    @LayoutRes
    protected int ja() {
        // Always throws, for the same reason as za.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void Ea(float f, float f2, int i, int i2, TopicStockTalentView topicStockTalentView) {
        // The state listener runs before the superclass handling.
        a1_2<TopicStockTalentViewModel, TopicStockTalentView> listener = this.onVisibilityStateChangedListener;
        if (listener != null) {
            listener.a(this, topicStockTalentView, f, f2, i, i2);
        }
        super.Ea(f, f2, i, i2, topicStockTalentView);
    }

    @Override
    public TopicStockTalentViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable s_2.c callback) {
        return Ma(callback);
    }

    @Override
    public TopicStockTalentViewModel onVisibilityChanged(b1_2<TopicStockTalentViewModel, TopicStockTalentView> listener) {
        Ba();
        this.onVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public void Fa(int i, TopicStockTalentView topicStockTalentView) {
        b1_2<TopicStockTalentViewModel, TopicStockTalentView> listener = this.onVisibilityChangedListener;
        if (listener != null) {
            listener.a(this, topicStockTalentView, i);
        }
        super.Fa(i, topicStockTalentView);
    }

    @Override
    public int ma(int i, int i2, int i3) {
        return i;
    }

    @Override
    public TopicStockTalentViewModel setPosition(@Nullable Integer num) {
        Ba();
        this.position = num;
        return this;
    }

    @Override
    protected int na() {
        return 0;
    }

    @Nullable
    public Integer getPosition() {
        return this.position;
    }

    @Nullable
    public TopicStockPriceLine getPriceLineData() {
        return this.priceLineData;
    }

    @Override
    public TopicStockTalentViewModel setPriceLineData(@Nullable TopicStockPriceLine topicStockPriceLine) {
        Ba();
        this.priceLineData = topicStockPriceLine;
        return this;
    }

    @Override
    public TopicStockTalentViewModel Ha() {
        this.onBindListener = null;
        this.onUnbindListener = null;
        this.onVisibilityChangedListener = null;
        this.onVisibilityStateChangedListener = null;
        this.position = null;
        this.item = null;
        this.targetType = null;
        this.firstKlineTimestamp = null;
        this.priceLineData = null;
        super.Ha();
        return this;
    }

    @Override
    public s_2 ra(long j) {
        return idLong(j);
    }

    @Override
    public TopicStockTalentViewModel Ja() {
        super.Ja();
        return this;
    }

    @Override
    public s_2 sa(long j, long j2) {
        return idLongPair(j, j2);
    }

    @Override
    public TopicStockTalentViewModel Ka(boolean z) {
        super.Ka(z);
        return this;
    }

    @Override
    public s_2 ta(@androidx.annotation.Nullable CharSequence charSequence) {
        return idCharSequence(charSequence);
    }

    @Override
    public TopicStockTalentViewModel Ma(@androidx.annotation.Nullable s_2.c callback) {
        super.Ma(callback);
        return this;
    }

    @Override
    public String toString() {
        return "TopicStockTalentViewModel_{position_Integer=" + this.position + ", item_TopicStockSecurity=" + this.item + ", targetType_String=" + this.targetType + ", firstKlineTimestamp_String=" + this.firstKlineTimestamp + ", priceLineData_TopicStockPriceLine=" + this.priceLineData + "}" + super.toString();
    }

    @Override
    public s_2 ua(@androidx.annotation.Nullable CharSequence charSequence, long j) {
        return idCharSequenceWithLong(charSequence, j);
    }

    @Override
    public TopicStockTalentViewModel setTargetType(@Nullable String str) {
        Ba();
        this.targetType = str;
        return this;
    }

    @Override
    public s_2 va(@androidx.annotation.Nullable CharSequence charSequence, @androidx.annotation.Nullable CharSequence[] charSequenceArr) {
        return idCharSequenceAndVarargs(charSequence, charSequenceArr);
    }

    @Nullable
    public String getTargetType() {
        return this.targetType;
    }

    @Override
    public s_2 wa(@androidx.annotation.Nullable Number[] numberArr) {
        return idNumbers(numberArr);
    }

    @Override
    public void Na(TopicStockTalentView topicStockTalentView) {
        super.Na(topicStockTalentView);
        z0_2<TopicStockTalentViewModel, TopicStockTalentView> listener = this.onUnbindListener;
        if (listener != null) {
            listener.a(this, topicStockTalentView);
        }
    }
}
