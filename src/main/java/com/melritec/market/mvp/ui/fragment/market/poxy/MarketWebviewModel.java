/*
 * Describes one full-width row that hosts a MarketWebview built in code, carrying a web URL, an
 * optional lifecycle owner and an optional Boolean callback. Each setter calls onMutation before
 * storing its value and returns this, and the key-based id overloads route through the idFrom
 * methods to the base class. On bind, the callback, owner and URL are pushed to the view; when an
 * earlier model of this type was shown, only the changed ones are pushed. Unbind clears the view's
 * callback, and equals and hashCode compare the owner and URL by value but the callback and
 * listeners only by presence.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model for {@link MarketWebview}.
 */
public class MarketWebviewModel extends EpoxyModel<MarketWebview>
        implements GeneratedModel<MarketWebview>, MarketWebviewModelBuilder {

    /**
     * Records which properties were assigned: setWebUrl sets bit 1, and reset clears all bits.
     */
    private final BitSet assignedProperties = new BitSet(3);

    /**
     * Optional listeners, null until set and cleared again by reset.
     */
    private OnModelBoundListener<MarketWebviewModel, MarketWebview> onModelBoundListener_epoxyGeneratedModel;

    private OnModelUnboundListener<MarketWebviewModel, MarketWebview> onModelUnboundListener_epoxyGeneratedModel;

    private OnModelVisibilityStateChangedListener<MarketWebviewModel, MarketWebview>
            onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    private OnModelVisibilityChangedListener<MarketWebviewModel, MarketWebview>
            onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * Owner passed to the view with setLifecycleOwner; it is null unless set.
     */
    @Nullable
    private LifecycleOwner lifecycleOwner = null;

    @NotNull
    private String webUrl;

    /**
     * Callback taking a Boolean. It is passed to the view through setMCall and removed again on
     * unbind.
     */
    @Nullable
    private Function1<? super Boolean, Unit> callback = null;

    /**
     * Full bind: after the base class binds, the callback, owner and URL are written in that order
     * without any comparison.
     */
    @Override
    public void bind(MarketWebview view) {
        super.bind(view);
        view.setMCall(callback);
        view.setLifecycleOwner(lifecycleOwner);
        view.setWebUrl(webUrl);
    }

    /**
     * Rebind against the model the view showed before. An earlier model of another type gets the
     * full bind instead.
     */
    @Override
    public void bind(MarketWebview view, EpoxyModel previousModel) {
        if (!(previousModel instanceof MarketWebviewModel)) {
            bind(view);
            return;
        }
        MarketWebviewModel that = (MarketWebviewModel) previousModel;

        super.bind(view);
        if ((callback == null) != (that.callback == null)) {
            view.setMCall(callback);
        }
        // The owner is compared with equals, so passing the same owner again skips
        // setLifecycleOwner.
        if ((lifecycleOwner != null ? !lifecycleOwner.equals(that.lifecycleOwner) : that.lifecycleOwner != null)) {
            view.setLifecycleOwner(lifecycleOwner);
        }
        // The URL is written only when it differs. An earlier model with the same string leaves
        // the view's URL untouched, while going from null to a string, or the reverse, calls
        // setWebUrl.
        if ((webUrl != null ? !webUrl.equals(that.webUrl) : that.webUrl != null)) {
            view.setWebUrl(webUrl);
        }
    }

    @Override
    public MarketWebview buildView(ViewGroup parent) {
        // Built from the parent's context at full width and content height, with no layout
        // resource involved, which is why layout and getDefaultLayout throw.
        MarketWebview v = new MarketWebview(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return v;
    }

    /**
     * Only the bound listener runs after bind, and it receives the model, the view and the
     * position.
     */
    @Override
    public void handlePostBind(MarketWebview marketWebview, int i) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, marketWebview, i);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketWebview view, int position) {
    }

    @Override
    public MarketWebviewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public MarketWebviewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketWebviewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    /**
     * The idFrom methods hand the key to the base id method. The id overloads further down call
     * them, so both spellings give the same id.
     */
    @Override
    public MarketWebviewModel idFromSequence(@androidx.annotation.Nullable CharSequence sequence) {
        super.id(sequence);
        return this;
    }

    @Override
    public MarketWebviewModel idFromSequenceAndLong(@androidx.annotation.Nullable CharSequence sequence, long salt) {
        super.id(sequence, salt);
        return this;
    }

    @Override
    public MarketWebviewModel idFromSequences(@androidx.annotation.Nullable CharSequence sequence, @androidx.annotation.Nullable CharSequence... sequences) {
        super.id(sequence, sequences);
        return this;
    }

    @Override
    public MarketWebviewModel idFromNumbers(@androidx.annotation.Nullable Number... numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public MarketWebviewModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported with programmatic views.");
    }

    /**
     * lifecycle
     */
    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * lifecycle
     */
    @Override
    public MarketWebviewModel setLifecycleOwner(@Nullable LifecycleOwner value) {
        onMutation();
        this.lifecycleOwner = value;
        return this;
    }

    /**
     * call
     */
    @Override
    public MarketWebviewModel setCallback(@Nullable Function1<? super Boolean, Unit> value) {
        // Unlike setWebUrl, this setter and setLifecycleOwner leave the assigned-property bits
        // unchanged.
        onMutation();
        this.callback = value;
        return this;
    }

    @NotNull
    public String getWebUrl() {
        return webUrl;
    }

    /**
     * A match needs equal base fields, the same listeners present, equal owners and URLs, and both
     * or neither callbacks. Two models with the same URL but different owners are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MarketWebviewModel)
                || !super.equals(o)) {
            return false;
        }
        MarketWebviewModel that = (MarketWebviewModel) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null)
                != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null)
                != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)
                != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null)
                != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((lifecycleOwner != null ? !lifecycleOwner.equals(that.lifecycleOwner) : that.lifecycleOwner != null)) {
            return false;
        }
        if ((webUrl != null ? !webUrl.equals(that.webUrl) : that.webUrl != null)) {
            return false;
        }
        if ((callback == null) != (that.callback == null)) {
            return false;
        }
        return true;
    }

    @Nullable
    public Function1<? super Boolean, Unit> getCallback() {
        return callback;
    }

    @Override
    public MarketWebviewModel onBind(OnModelBoundListener<MarketWebviewModel, MarketWebview> value) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = value;
        return this;
    }

    @Override
    public int hashCode() {
        // Follows equals: the owner and URL add their own hashes, and each listener and the
        // callback add 1 when set. With base hash s, a URL with hash u and everything else null,
        // the result is (s·31^6 + u)·31, computed in int so it may wrap.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (lifecycleOwner != null ? lifecycleOwner.hashCode() : 0);
        result = 31 * result + (webUrl != null ? webUrl.hashCode() : 0);
        result = 31 * result + (callback == null ? 0 : 1);
        return result;
    }

    @Override
    public MarketWebviewModel onUnbind(OnModelUnboundListener<MarketWebviewModel, MarketWebview> value) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = value;
        return this;
    }

    @Override
    public MarketWebviewModel onVisibilityChanged(OnModelVisibilityChangedListener<MarketWebviewModel, MarketWebview> value) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = value;
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MarketWebview view) {
        // The listener hears of the visibility change before the base class does.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public MarketWebviewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketWebviewModel, MarketWebview> value) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = value;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketWebview view) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Spans the whole grid row: with 3 spans it returns 3.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Clears the listeners, the assigned-property bits, the owner, the URL and the callback, then
     * lets the base class reset its own fields.
     */
    @Override
    public MarketWebviewModel reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.assignedProperties.clear();
        lifecycleOwner = null;
        webUrl = null;
        callback = null;
        super.reset();
        return this;
    }

    /**
     * Returning 0 lets Epoxy derive the view type from the model class.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public MarketWebviewModel show() {
        super.show();
        return this;
    }

    @Override
    public MarketWebviewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public MarketWebviewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * weburl
     */
    @Override
    public MarketWebviewModel setWebUrl(@NotNull String webUrl) {
        // The bit is set before onMutation runs, and then the URL is stored.
        assignedProperties.set(1);
        onMutation();
        this.webUrl = webUrl;
        return this;
    }

    /**
     * After the base unbind and the unbound listener, only the callback is taken off the view; the
     * owner and URL stay on it.
     */
    @Override
    public void unbind(MarketWebview view) {
        super.unbind(view);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
        }
        view.setMCall(null);
    }

    /**
     * These four overloads only delegate to the matching idFrom method.
     */
    @Override
    public MarketWebviewModel id(@androidx.annotation.Nullable CharSequence sequence) {
        return idFromSequence(sequence);
    }

    @Override
    public MarketWebviewModel id(@androidx.annotation.Nullable CharSequence sequence, long salt) {
        return idFromSequenceAndLong(sequence, salt);
    }

    @Override
    public MarketWebviewModel id(@androidx.annotation.Nullable CharSequence sequence, @androidx.annotation.Nullable CharSequence[] sequences) {
        return idFromSequences(sequence, sequences);
    }

    @Override
    public MarketWebviewModel id(@androidx.annotation.Nullable Number[] numbers) {
        return idFromNumbers(numbers);
    }

    /**
     * The callback is left out of the text; the owner and URL come before the base class text.
     */
    @Override
    public String toString() {
        return "MarketWebviewModel_{" +
                "lifecycleOwner_LifecycleOwner=" + lifecycleOwner +
                ", webUrl_String=" + webUrl +
                "}" + super.toString();
    }
}
