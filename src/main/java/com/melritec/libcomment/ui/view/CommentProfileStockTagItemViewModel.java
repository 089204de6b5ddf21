/*
 * Describes one stock tag chip, a CommentProfileStockTagItemView built in code at wrap-content
 * size yet spanning a whole grid row. The model holds six view attributes: a selected flag,
 * market, name and count strings, a background factory that maps the selected flag to a Drawable,
 * and a click listener. It also holds four lifecycle listeners, and every setter records the
 * change with onMutation before storing the value. The full bind pushes all six attributes. When
 * the previous model is of the same type, the diffing bind pushes only those that differ.
 * handlePostBind then calls the bound listener and the view's afterPropsSet, and unbind removes
 * both callbacks from the view.
 */
package com.melritec.libcomment.ui.view;

import android.graphics.drawable.Drawable;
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

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public class CommentProfileStockTagItemViewModel extends EpoxyModel<CommentProfileStockTagItemView> implements GeneratedModel<CommentProfileStockTagItemView>, CommentProfileStockTagItemViewModelBuilder {

    /**
     * Defaults are false and null. reset restores exactly these values, and bind passes them to
     * the view unchanged, nulls included.
     */
    private boolean curSelected = false;
    @Nullable
    private String market = null;
    @Nullable
    private String name = null;
    @Nullable
    private String count = null;
    /**
     * A function from the selected flag to a background drawable. The model only stores it and
     * hands it to the view; it never calls it itself.
     */
    @Nullable
    private Function1<? super Boolean, ? extends Drawable> bgCreate = null;
    @Nullable
    private View.OnClickListener clickListener = null;

    /**
     * Lifecycle listeners. Each is null until its builder method sets it, and equals and hashCode
     * look only at whether each is set.
     */
    private OnModelBoundListener<CommentProfileStockTagItemViewModel, CommentProfileStockTagItemView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<CommentProfileStockTagItemViewModel, CommentProfileStockTagItemView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<CommentProfileStockTagItemViewModel, CommentProfileStockTagItemView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<CommentProfileStockTagItemViewModel, CommentProfileStockTagItemView> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * The id overloads forward to the base class and return this for chaining. Epoxy uses the id
     * to match this chip across list updates.
     */
    @Override
    public CommentProfileStockTagItemViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CommentProfileStockTagItemViewModel id(long id, long id1) {
        super.id(id, id1);
        return this;
    }

    @Override
    public CommentProfileStockTagItemViewModel id(@androidx.annotation.Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public CommentProfileStockTagItemViewModel id(@androidx.annotation.Nullable CharSequence id, long id1) {
        super.id(id, id1);
        return this;
    }

    @Override
    public CommentProfileStockTagItemViewModel id(@androidx.annotation.Nullable CharSequence id, @androidx.annotation.Nullable CharSequence... otherIds) {
        super.id(id, otherIds);
        return this;
    }

    @Override
    public CommentProfileStockTagItemViewModel id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public CommentProfileStockTagItemViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public CommentProfileStockTagItemViewModel show() {
        super.show();
        return this;
    }

    @Override
    public CommentProfileStockTagItemViewModel hide() {
        super.hide();
        return this;
    }

    /**
     * The view comes only from buildView, so a layout resource is refused with
     * UnsupportedOperationException.
     */
    @Override
    public CommentProfileStockTagItemViewModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Every attribute setter follows the same order: onMutation first, then the store, then return
     * this.
     */
    @Override
    public CommentProfileStockTagItemViewModel curSelected(boolean curSelected) {
        onMutation();
        this.curSelected = curSelected;
        return this;
    }

    /**
     * The getters read back stored values; none of them touches the view.
     */
    public boolean isCurSelected() {
        return curSelected;
    }

    @Override
    public CommentProfileStockTagItemViewModel market(@Nullable String market) {
        onMutation();
        this.market = market;
        return this;
    }

    @Nullable
    public String getMarket() {
        return this.market;
    }

    @Override
    public CommentProfileStockTagItemViewModel name(@Nullable String name) {
        onMutation();
        this.name = name;
        return this;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Override
    public CommentProfileStockTagItemViewModel count(@Nullable String count) {
        onMutation();
        this.count = count;
        return this;
    }

    @Nullable
    public String getCount() {
        return this.count;
    }


    /**
     * Only the reference is kept. Diffing and equality compare it by presence, not identity.
     */
    @Override
    public CommentProfileStockTagItemViewModel bgCreate(@Nullable Function1<? super Boolean, ? extends Drawable> bgCreate) {
        onMutation();
        this.bgCreate = bgCreate;
        return this;
    }

    @Override
    public CommentProfileStockTagItemViewModel clickListener(@Nullable View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }


    /**
     * A null argument clears the listener. Any other argument is wrapped in a
     * WrappedEpoxyModelClickListener, which adapts the model-aware callback into a plain
     * View.OnClickListener. Each call therefore stores a new wrapper object, which is one reason
     * comparisons check only whether a listener is set.
     */
    @Override
    public CommentProfileStockTagItemViewModel clickListener(@Nullable OnModelClickListener<CommentProfileStockTagItemViewModel, CommentProfileStockTagItemView> clickListener) {
        onMutation();
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Nullable
    public Function1<? super Boolean, ? extends Drawable> getBgCreate() {
        return bgCreate;
    }

    /**
     * For the same reason as layout, the base class's default layout lookup throws.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public CommentProfileStockTagItemViewModel onBind(OnModelBoundListener<CommentProfileStockTagItemViewModel, CommentProfileStockTagItemView> listener) {
        // As with the attribute setters, onMutation is called before the listener is stored.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public CommentProfileStockTagItemViewModel onUnbind(OnModelUnboundListener<CommentProfileStockTagItemViewModel, CommentProfileStockTagItemView> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public CommentProfileStockTagItemViewModel onVisibilityChanged(OnModelVisibilityChangedListener<CommentProfileStockTagItemViewModel, CommentProfileStockTagItemView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public CommentProfileStockTagItemViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CommentProfileStockTagItemViewModel, CommentProfileStockTagItemView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Every listener and attribute goes back to its declared default before the base reset, so a
     * reused builder carries nothing over.
     */
    @Override
    public CommentProfileStockTagItemViewModel reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        curSelected = false;
        this.market = null;
        this.name = null;
        this.count = null;
        this.bgCreate = null;
        this.clickListener = null;
        super.reset();
        return this;
    }

    /**
     * Every value is pushed, nulls included. A recycled view that last showed another chip
     * therefore has all six of its fields overwritten.
     */
    @Override
    public void bind(CommentProfileStockTagItemView object) {
        super.bind(object);
        object.setName(name);
        object.setBgCreate(bgCreate);
        object.setClickListener(clickListener);
        object.setMarket(this.market);
        object.setCurSelected(this.curSelected);
        object.setCount(this.count);
    }


    // Only pushes the attributes that differ from the previously bound model.
    @Override
    public void bind(CommentProfileStockTagItemView object, EpoxyModel previousModel) {
        // A previous model of another type gives no fields to compare, so everything is pushed
        // through the full bind.
        if (!(previousModel instanceof CommentProfileStockTagItemViewModel)) {
            bind(object);
            return;
        }
        // The cast cannot fail here because the instanceof check above has already passed.
        CommentProfileStockTagItemViewModel that = (CommentProfileStockTagItemViewModel) previousModel;
        super.bind(object);
        // The strings are compared null-safely. A name of "A" on both models skips the setter,
        // while a name of null after "A" pushes null to the view.
        if ((name != null) ? !name.equals(that.name) : that.name != null) {
            object.setName(name);
        }
        // Callbacks are compared only by whether they are set. When both models have one, the view
        // keeps the callback it already has; it is pushed only when one side is null and the other
        // is not.
        if ((bgCreate == null) != (that.bgCreate == null)) {
            object.setBgCreate(bgCreate);
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            object.setClickListener(clickListener);
        }
        if (!(this.market != null ? this.market.equals(that.market) : that.market == null)) {
            object.setMarket(this.market);
        }
        // A flip of the selected flag, for example false to true, calls setCurSelected. An
        // unchanged flag leaves the view alone.
        if (this.curSelected != that.curSelected) {
            object.setCurSelected(this.curSelected);
        }
        if (!(this.count != null ? this.count.equals(that.count) : that.count == null)) {
            object.setCount(this.count);
        }
    }

    /**
     * The base unbind runs, then the unbound listener sees the view while its callbacks are still
     * attached.
     */
    @Override
    public void unbind(CommentProfileStockTagItemView object) {
        super.unbind(object);
        OnModelUnboundListener<CommentProfileStockTagItemViewModel, CommentProfileStockTagItemView> listener = onModelUnboundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        // Only the two callbacks are removed, so the detached view holds no reference to this
        // model's lambdas. The text values stay until the next bind overwrites them.
        object.setBgCreate(null);
        object.setClickListener(null);
    }

    @Override
    public CommentProfileStockTagItemViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Even though buildView gives the chip wrap-content width, it claims the whole span count, for
     * example all 3 columns of a 3-column grid.
     */
    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        return spanCount;
    }

    /**
     * Strings and the selected flag are compared by value. Listeners and the two callbacks are
     * compared by presence, matching how the diffing bind decides what to push.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CommentProfileStockTagItemViewModel)) return false;
        if (!super.equals(o)) return false;
        CommentProfileStockTagItemViewModel that = (CommentProfileStockTagItemViewModel) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (curSelected != that.curSelected) return false;
        if ((market != null ? !market.equals(that.market) : that.market != null))
            return false;
        if ((name != null ? !name.equals(that.name) : that.name != null))
            return false;
        if ((count != null ? !count.equals(that.count) : that.count != null))
            return false;
        if ((bgCreate == null) != (that.bgCreate == null)) {
            return false;
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * Consistent with equals: each string adds its own hash, or 0 when null, and each callback or
     * listener adds 1 when set. For example, two models that differ only in which click listener
     * object they hold produce the same hash.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (curSelected ? 1 : 0);
        result = 31 * result + (market != null ? market.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (bgCreate != null ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    /**
     * The background factory and the lifecycle listeners are left out, so two models can print the
     * same text while equals still tells them apart.
     */
    @Override
    public String toString() {
        return "CommentProfileStockTagItemViewModel_{" +
                "curSelected_Boolean=" + curSelected +
                ", market_String=" + market +
                ", name_String=" + name +
                ", count_String=" + count +
                ", clickListener_OnClickListener=" + clickListener +
                "}" + super.toString();
    }

    /**
     * No work is needed before bind, so this hook is left empty.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, CommentProfileStockTagItemView object, int position) {

    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public CommentProfileStockTagItemView buildView(ViewGroup parent) {
        // The view is built from the parent's Context, so it uses the parent's theme and
        // resources.
        CommentProfileStockTagItemView v = new CommentProfileStockTagItemView(parent.getContext());
        // The values -2 and -2 are the ViewGroup WRAP_CONTENT constant in both directions, so the
        // chip sizes itself to its content.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return v;
    }

    /**
     * The visibility listener is called first, then the base class.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible, int totalWidthVisible, CommentProfileStockTagItemView object) {
        OnModelVisibilityChangedListener<CommentProfileStockTagItemViewModel, CommentProfileStockTagItemView> listener = onModelVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, object);
    }

    /**
     * After bind, the bound listener runs first and then the view's afterPropsSet, so the view
     * finishes applying its properties last.
     */
    @Override
    public void handlePostBind(CommentProfileStockTagItemView object, int position) {
        OnModelBoundListener<CommentProfileStockTagItemViewModel, CommentProfileStockTagItemView> listener = onModelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        object.afterPropsSet();
    }

    /**
     * The state listener is called before the base-class handling, as in onVisibilityChanged.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, CommentProfileStockTagItemView object) {
        OnModelVisibilityStateChangedListener<CommentProfileStockTagItemViewModel, CommentProfileStockTagItemView> listener = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }
}
