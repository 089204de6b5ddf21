/*
 * Describes one featured live card for an Epoxy list and copies its values into a
 * TopicFeaturedLiveView, which it creates in code at wrap-content size. Callers fill it through
 * chained setters, several of them aliases that translate their argument, such as an enabled flag
 * into deleted or a numeric id into a string. On bind, a previous model of the same type limits
 * the push to properties that changed, while subtitle is sent in handlePostBind on every bind.
 * equals and hashCode cover every property, listeners only by whether they are set. unbind
 * detaches the view's click and visible listeners.
 */
package com.melritec.libcomment.ui.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import listener.CommonVisibleListener;

/**
 * Epoxy model for a TopicFeaturedLiveView that is built in code rather than inflated, so it has no
 * layout resource. Each property setter calls onMutation() before it changes a field. Builder names differ
 * from field names: setLiveStartTime writes startedAt, setImageUrl writes liveCoverUrl, setTitle
 * writes liveTitle, and setOnClick writes liveClickListener.
 */
public class TopicFeaturedLiveViewModel extends com.airbnb.epoxy.EpoxyModel<TopicFeaturedLiveView> implements com.airbnb.epoxy.GeneratedModel<TopicFeaturedLiveView>, TopicFeaturedLiveViewModelBuilder {

    /**
     * Optional Epoxy callbacks, null until set. The hooks that call them check for null first, and
     * equals counts them only as set or unset.
     */
    private com.airbnb.epoxy.OnModelBoundListener<TopicFeaturedLiveViewModel, TopicFeaturedLiveView> onBindListener;
    private com.airbnb.epoxy.OnModelUnboundListener<TopicFeaturedLiveViewModel, TopicFeaturedLiveView> onUnbindListener;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopicFeaturedLiveViewModel, TopicFeaturedLiveView> onVisibilityStateChangedListener;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<TopicFeaturedLiveViewModel, TopicFeaturedLiveView> onVisibilityChangedListener;
    /**
     * Sized for ten properties, but only bit 5 (setImageUrl) and bit 7 (setTitle) are ever set
     * here. reset() clears all of them.
     */
    private final BitSet changedFlags = new BitSet(10);

    /**
     * Live id as text. The long overload of setLiveId stores its decimal form.
     */
    @Nullable
    private String liveId = null;
    /**
     * Written by setLiveStatus and, through it, by setStyle.
     */
    private int liveStatus = 0;
    private long liveDuration = 0L;
    private boolean showRedEnvelopFlag = false;
    private long startedAt = 0L;
    @NotNull
    private String liveCoverUrl;
    /**
     * Written by setDeleted and inverted by setEnabled, so setEnabled(false) stores true.
     */
    private boolean deleted = false;
    /**
     * Like liveCoverUrl, it is null until setTitle is called.
     */
    @NotNull
    private String liveTitle;
    /**
     * Also written by setTitleSupplier. bind hands it to the view, and unbind sets the view's
     * listener to null.
     */
    @Nullable
    private CommonVisibleListener<String> visibleListener = null;
    /**
     * Holds either the caller's listener or the wrapper built by setOnClickModel, since both
     * setters write this one field.
     */
    @Nullable
    private View.OnClickListener liveClickListener = null;

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // With no layout resource there is nothing to return, so the call fails. getViewType is
        // overridden below so the base class does not need this for the view type.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Returning 0 keeps the base getViewType from resolving the layout, which would end in
        // getDefaultLayout and throw. Epoxy then picks a view type from the model class instead.
        return 0;
    }

    /**
     * When the previous model is of this type, only properties that differ are pushed to the view.
     * Any other previous model gets a full push through bind(view). Listeners are compared only by null
     * versus non-null. Replacing one non-null listener with another non-null one therefore does
     * not reach the view on this path.
     */
    @Override
    public void bind(TopicFeaturedLiveView view, com.airbnb.epoxy.EpoxyModel previousModel) {
        // A null previous model fails instanceof like a model of another type, and both cases push
        // every property through bind(view).
        if (!(previousModel instanceof TopicFeaturedLiveViewModel)) {
            this.bind(view);
        } else {
            TopicFeaturedLiveViewModel that = (TopicFeaturedLiveViewModel)previousModel;
            // Calls the superclass bind(view), not this class's bind(view). This class's bind(view) would push every
            // property and undo the per-field diff below.
            super.bind(view);
            // Each property is compared and pushed on its own, in the same order bind(view) uses.
            // Primitives use !=, so a liveDuration of 60 after 60 sends nothing.
            if (this.liveDuration != that.liveDuration) {
                view.setLiveDuration(this.liveDuration);
            }

            // Strings use a null-aware compare: "x" after "x" sends nothing, "y" after "x" sends
            // "y", and null after "x" sends null.
            if (this.liveCoverUrl != null) {
                if (!this.liveCoverUrl.equals(that.liveCoverUrl)) {
                    view.setLiveCoverUrl(this.liveCoverUrl);
                }
            } else if (that.liveCoverUrl != null) {
                view.setLiveCoverUrl(this.liveCoverUrl);
            }

            if (this.showRedEnvelopFlag != that.showRedEnvelopFlag) {
                view.setShowRedEnvelopFlag(this.showRedEnvelopFlag);
            }

            if ((this.liveClickListener == null) != (that.liveClickListener == null)) {
                view.setLiveClickListener(this.liveClickListener);
            }

            if (this.liveStatus != that.liveStatus) {
                view.setLiveStatus(this.liveStatus);
            }

            if (this.startedAt != that.startedAt) {
                view.setStartedAt(this.startedAt);
            }

            if ((this.visibleListener == null) != (that.visibleListener == null)) {
                view.setVisibleListener(this.visibleListener);
            }

            if (this.liveId != null) {
                if (!this.liveId.equals(that.liveId)) {
                    view.setLiveId(this.liveId);
                }
            } else if (that.liveId != null) {
                view.setLiveId(this.liveId);
            }

            if (this.deleted != that.deleted) {
                view.setDeleted(this.deleted);
            }

            if (this.liveTitle != null) {
                if (!this.liveTitle.equals(that.liveTitle)) {
                    view.setLiveTitle(this.liveTitle);
                }
            } else if (that.liveTitle != null) {
                view.setLiveTitle(this.liveTitle);
            }

        }
    }

    @Override
    public void bind(TopicFeaturedLiveView view) {
        super.bind(view);
        // Pushes all ten bound properties without comparing. subtitle is not among them and
        // reaches the view only in handlePostBind.
        view.setLiveDuration(this.liveDuration);
        view.setLiveCoverUrl(this.liveCoverUrl);
        view.setShowRedEnvelopFlag(this.showRedEnvelopFlag);
        view.setLiveClickListener(this.liveClickListener);
        view.setLiveStatus(this.liveStatus);
        view.setStartedAt(this.startedAt);
        view.setVisibleListener(this.visibleListener);
        view.setLiveId(this.liveId);
        view.setDeleted(this.deleted);
        view.setLiveTitle(this.liveTitle);
    }

    @Override
    public TopicFeaturedLiveView buildView(ViewGroup parent) {
        // Built from the parent's context. -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the view
        // sizes to its content in both directions.
        TopicFeaturedLiveView view = new TopicFeaturedLiveView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    @Override
    public void handlePostBind(TopicFeaturedLiveView view, int position) {
        // The bound listener runs first, then subtitle is set, then afterPropsSet. subtitle is set
        // here on every bind, full or partial, since neither bind overload pushes it.
        OnModelBoundListener<TopicFeaturedLiveViewModel, TopicFeaturedLiveView> listener = this.onBindListener;
        if (listener != null) {
            listener.onModelBound(this, view, position);
        }

        view.setSubtitle(this.subtitle);
        view.afterPropsSet();
    }

    @Override
    public void onVisibilityStateChanged(int currentVisibilityState, TopicFeaturedLiveView view) {
        OnModelVisibilityStateChangedListener<TopicFeaturedLiveViewModel, TopicFeaturedLiveView> listener = this.onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, currentVisibilityState);
        }

        // Unlike onVisibilityChanged, this hook also forwards the state to the view itself, after
        // the listener and before the base class.
        view.onVisibilityStateChanged(currentVisibilityState);
        super.onVisibilityStateChanged(currentVisibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TopicFeaturedLiveView view) {
        OnModelVisibilityChangedListener<TopicFeaturedLiveViewModel, TopicFeaturedLiveView> listener = this.onVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * No work is needed before bind for this model.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, TopicFeaturedLiveView object, int position) {

    }

    @Override
    public void unbind(TopicFeaturedLiveView view) {
        // The base unbind and the unbind listener run before the view's visible and click
        // listeners are set to null, so the listener still sees the view with both attached.
        super.unbind(view);
        OnModelUnboundListener<TopicFeaturedLiveViewModel, TopicFeaturedLiveView> listener = this.onUnbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }

        view.setVisibleListener((CommonVisibleListener)null);
        view.setLiveClickListener((View.OnClickListener)null);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span of a grid: with 4 spans the card fills all 4 at any position.
        return totalSpanCount;
    }

    @Override
    public TopicFeaturedLiveViewModel hide() {
        super.hide();
        return this;
    }

    /**
     * Each id setter forwards to the matching EpoxyModel.id overload and returns this typed model.
     * The id(...) overrides near the end route back to these setters.
     */
    @Override
    public TopicFeaturedLiveViewModel setId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TopicFeaturedLiveViewModel setIdPair(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public TopicFeaturedLiveViewModel setIdString(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public TopicFeaturedLiveViewModel setIdStringAndLong(@Nullable CharSequence id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public TopicFeaturedLiveViewModel setIdStrings(@Nullable CharSequence id1, @Nullable CharSequence... rest) {
        super.id(id1, rest);
        return this;
    }

    @Override
    public TopicFeaturedLiveViewModel setIds(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public TopicFeaturedLiveViewModel layout(@LayoutRes int layoutRes) {
        // Always throws, since the view comes from buildView rather than from a layout resource.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof TopicFeaturedLiveViewModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            TopicFeaturedLiveViewModel that = (TopicFeaturedLiveViewModel)o;
            // The four Epoxy listeners, like visibleListener and liveClickListener below, are
            // compared only as set or unset.
            if ((this.onBindListener == null) != (that.onBindListener == null)) {
                return false;
            } else if ((this.onUnbindListener == null) != (that.onUnbindListener == null)) {
                return false;
            } else if ((this.onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
                return false;
            } else if ((this.onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
                return false;
            } else {
                // Properties follow, with a null-aware compare for Strings and == for primitives.
                // The first mismatch returns false.
                if (this.liveId != null) {
                    if (!this.liveId.equals(that.liveId)) {
                        return false;
                    }
                } else if (that.liveId != null) {
                    return false;
                }

                if (this.liveStatus != that.liveStatus) {
                    return false;
                } else if (this.liveDuration != that.liveDuration) {
                    return false;
                } else if (this.showRedEnvelopFlag != that.showRedEnvelopFlag) {
                    return false;
                } else if (this.startedAt != that.startedAt) {
                    return false;
                } else {
                    if (this.liveCoverUrl != null) {
                        if (!this.liveCoverUrl.equals(that.liveCoverUrl)) {
                            return false;
                        }
                    } else if (that.liveCoverUrl != null) {
                        return false;
                    }

                    if (this.deleted != that.deleted) {
                        return false;
                    } else {
                        if (this.liveTitle != null) {
                            if (!this.liveTitle.equals(that.liveTitle)) {
                                return false;
                            }
                        } else if (that.liveTitle != null) {
                            return false;
                        }

                        if ((this.visibleListener == null) != (that.visibleListener == null)) {
                            return false;
                        } else {
                            // Last checks: liveClickListener by nullness, then subtitle with a
                            // null-aware compare. Two models that differ only in subtitle are
                            // therefore unequal.
                            return (this.liveClickListener == null) == (that.liveClickListener == null) && (this.subtitle != null ? this.subtitle.equals(that.subtitle) : that.subtitle == null);
                        }
                    }
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same fields in the same order as equals checks them, each step being 31 *
        // result plus the field's hash. A listener adds 1 when set and 0 when not.
        int result = super.hashCode();
        result = 31 * result + (this.onBindListener != null ? 1 : 0);
        result = 31 * result + (this.onUnbindListener != null ? 1 : 0);
        result = 31 * result + (this.onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (this.liveId != null ? this.liveId.hashCode() : 0);
        result = 31 * result + this.liveStatus;
        // Long fields fold their high and low words with XOR: a value of 4294967297, that is 2^32
        // + 1, has 1 in both words, so its term is 0.
        result = 31 * result + (int)(this.liveDuration ^ this.liveDuration >>> 32);
        result = 31 * result + (this.showRedEnvelopFlag ? 1 : 0);
        result = 31 * result + (int)(this.startedAt ^ this.startedAt >>> 32);
        result = 31 * result + (this.liveCoverUrl != null ? this.liveCoverUrl.hashCode() : 0);
        result = 31 * result + (this.deleted ? 1 : 0);
        result = 31 * result + (this.liveTitle != null ? this.liveTitle.hashCode() : 0);
        result = 31 * result + (this.visibleListener != null ? 1 : 0);
        result = 31 * result + (this.liveClickListener == null ? 0 : 1);
        result = 31 * result + (this.subtitle != null ? this.subtitle.hashCode() : 0);
        return result;
    }

    /**
     * Resets every field to its declared default and clears changedFlags. It leaves liveCoverUrl
     * and liveTitle null, then calls the superclass reset().
     */
    @Override
    public TopicFeaturedLiveViewModel reset() {
        this.onBindListener = null;
        this.onUnbindListener = null;
        this.onVisibilityStateChangedListener = null;
        this.onVisibilityChangedListener = null;
        // changedFlags is cleared along with the other fields, so bits 5 and 7 read as unset again
        // until setImageUrl or setTitle runs.
        this.changedFlags.clear();
        this.liveId = null;
        this.liveStatus = 0;
        this.liveDuration = 0L;
        this.showRedEnvelopFlag = false;
        this.startedAt = 0L;
        this.liveCoverUrl = null;
        this.deleted = false;
        this.liveTitle = null;
        this.visibleListener = null;
        this.liveClickListener = null;
        this.subtitle = null;
        // super.reset() runs last, after every field of this class is back to its default.
        super.reset();
        return this;
    }

    @Override
    public TopicFeaturedLiveViewModel show() {
        super.show();
        return this;
    }

    @Override
    public TopicFeaturedLiveViewModel show(boolean hide) {
        super.show(hide);
        return this;
    }

    @Override
    public TopicFeaturedLiveViewModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback value) {
        // Builder-typed alias that stores the callback through spanSizeOverride and returns this
        // model as the builder interface.
        return this.spanSizeOverride(value);
    }

    @Override
    public TopicFeaturedLiveViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback value) {
        super.spanSizeOverride(value);
        return this;
    }

    public TopicFeaturedLiveViewModel setLiveStatus(int liveStatus) {
        // setStyle reaches this setter with its style unchanged, so style and liveStatus are one
        // value.
        this.onMutation();
        this.liveStatus = liveStatus;
        return this;
    }

    @Nullable
    public String getLiveId() {
        return liveId;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public long getLiveDuration() {
        return liveDuration;
    }

    public boolean getShowRedEnvelopFlag() {
        return showRedEnvelopFlag;
    }

    public long getStartedAt() {
        return startedAt;
    }

    @NotNull
    public String getLiveCoverUrl() {
        // Returns null until setImageUrl has been called.
        return liveCoverUrl;
    }

    public boolean getDeleted() {
        return deleted;
    }

    @NotNull
    public String getLiveTitle() {
        // Returns null until setTitle has been called.
        return liveTitle;
    }

    @Nullable
    public CommonVisibleListener<String> getVisibleListener() {
        return visibleListener;
    }

    @Nullable
    public View.OnClickListener getLiveClickListener() {
        return liveClickListener;
    }

    public TopicFeaturedLiveViewModel setLiveId(@Nullable String liveId) {
        this.onMutation();
        this.liveId = liveId;
        return this;
    }

    public TopicFeaturedLiveViewModel setLiveDuration(long liveDuration) {
        this.onMutation();
        this.liveDuration = liveDuration;
        return this;
    }

    public TopicFeaturedLiveViewModel setShowRedEnvelopFlag(boolean showRedEnvelopFlag) {
        this.onMutation();
        this.showRedEnvelopFlag = showRedEnvelopFlag;
        return this;
    }

    @Override
    public TopicFeaturedLiveViewModel setLiveStartTime(long startedAt) {
        this.onMutation();
        this.startedAt = startedAt;
        return this;
    }

    @Override
    public TopicFeaturedLiveViewModel setImageUrl(@NotNull String liveCoverUrl) {
        // The flag is set before onMutation(), so bit 5 is recorded even if onMutation() throws
        // and the field keeps its old value.
        this.changedFlags.set(5);
        this.onMutation();
        this.liveCoverUrl = liveCoverUrl;
        return this;
    }

    public TopicFeaturedLiveViewModel setDeleted(boolean deleted) {
        this.onMutation();
        this.deleted = deleted;
        return this;
    }

    public TopicFeaturedLiveViewModel setVisibleListener(@Nullable CommonVisibleListener<String> visibleListener) {
        this.onMutation();
        this.visibleListener = visibleListener;
        return this;
    }

    @Override
    public TopicFeaturedLiveViewModel setTitle(@NotNull String liveTitle) {
        // Same order as setImageUrl, with bit 7.
        this.changedFlags.set(7);
        this.onMutation();
        this.liveTitle = liveTitle;
        return this;
    }

    @Override
    public TopicFeaturedLiveViewModel setOnClick(@Nullable View.OnClickListener liveClickListener) {
        // Stores the listener as given. setOnClickModel writes the same field, so whichever runs
        // last wins.
        this.onMutation();
        this.liveClickListener = liveClickListener;
        return this;
    }

    @Override
    public TopicFeaturedLiveViewModel setOnClickModel(@Nullable OnModelClickListener<TopicFeaturedLiveViewModel, TopicFeaturedLiveView> liveClickListener) {
        this.onMutation();
        // A null model listener clears the field rather than being wrapped. Each non-null call
        // makes a new wrapper, which equals treats like any other non-null listener.
        if (liveClickListener == null) {
            this.liveClickListener = null;
        } else {
            this.liveClickListener = new WrappedEpoxyModelClickListener<>(liveClickListener);
        }

        return this;
    }

    @Override
    public TopicFeaturedLiveViewModel setOnBind(OnModelBoundListener<TopicFeaturedLiveViewModel, TopicFeaturedLiveView> onBindListener) {
        // Setting or clearing a listener changes equals and hashCode, but replacing one non-null
        // listener with another changes neither.
        this.onMutation();
        this.onBindListener = onBindListener;
        return this;
    }

    @Override
    public TopicFeaturedLiveViewModel setOnUnbind(OnModelUnboundListener<TopicFeaturedLiveViewModel, TopicFeaturedLiveView> onUnbindListener) {
        this.onMutation();
        this.onUnbindListener = onUnbindListener;
        return this;
    }

    @Override
    public TopicFeaturedLiveViewModel setOnVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicFeaturedLiveViewModel, TopicFeaturedLiveView> onVisibilityStateChangedListener) {
        this.onMutation();
        this.onVisibilityStateChangedListener = onVisibilityStateChangedListener;
        return this;
    }

    @Override
    public TopicFeaturedLiveViewModel setOnVisibilityChanged(OnModelVisibilityChangedListener<TopicFeaturedLiveViewModel, TopicFeaturedLiveView> onVisibilityChangedListener) {
        this.onMutation();
        this.onVisibilityChangedListener = onVisibilityChangedListener;
        return this;
    }

    @Override
    public String toString() {
        // Lists the ten bound properties, then appends the base model's own string.
        return "TopicFeaturedLiveViewModel_{liveId_String=" + this.liveId + ", liveStatus_Int=" + this.liveStatus + ", liveDuration_Long=" + this.liveDuration + ", showRedEnvelopFlag_Boolean=" + this.showRedEnvelopFlag + ", startedAt_Long=" + this.startedAt + ", liveCoverUrl_String=" + this.liveCoverUrl + ", deleted_Boolean=" + this.deleted + ", liveTitle_String=" + this.liveTitle + ", visibleListener_ICommonVisibleListener=" + this.visibleListener + ", liveClickListener_OnClickListener=" + this.liveClickListener + "}" + super.toString();
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel id(long id) {
        // Each base id(...) overload is routed to its typed setter, so callers of the base API
        // also get this model back.
        return this.setId(id);
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel id(long id, long id2) {
        return this.setIdPair(id, id2);
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel id(@Nullable CharSequence id) {
        return this.setIdString(id);
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel id(@Nullable CharSequence id1, long id2) {
        return this.setIdStringAndLong(id1, id2);
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel id(@Nullable CharSequence id1, @Nullable CharSequence[] rest) {
        return this.setIdStrings(id1, rest);
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel id(@Nullable Number[] ids) {
        return this.setIds(ids);
    }

    // ---- the builder's setters, joined to the model's props (the builder names them its way):
    // enabled = not deleted, the live id as a number, the title supplier = the visible listener,
    // style = the live's status, visible = shown; subtitle is the card's second line ----
    private String subtitle = null;

    @Override
    public TopicFeaturedLiveViewModel setEnabled(boolean enabled) {
        // Inverts the flag: setEnabled(true) stores deleted = false, and setEnabled(false) stores
        // deleted = true.
        return setDeleted(!enabled);
    }

    @Override
    public TopicFeaturedLiveViewModel setLiveId(long liveId) {
        // Converts with String.valueOf, so setLiveId(42L) stores "42" and, in equals, matches a
        // model given the String "42".
        return setLiveId(String.valueOf(liveId));
    }

    @Override
    public TopicFeaturedLiveViewModel setTitleSupplier(@Nullable CommonVisibleListener<String> titleSupplier) {
        // Stores the supplier in visibleListener, the same field setVisibleListener writes, so the
        // view receives it through setVisibleListener.
        return setVisibleListener(titleSupplier);
    }

    @Override
    public TopicFeaturedLiveViewModel setVisible(boolean visible) {
        // Passes the flag to show(boolean), writes no field of this class and returns this model
        // for chaining.
        show(visible);
        return this;
    }

    @Override
    public TopicFeaturedLiveViewModel setStyle(int style) {
        // Same value as setLiveStatus: setStyle(2) leaves liveStatus at 2.
        return setLiveStatus(style);
    }

    @Override
    public TopicFeaturedLiveViewModel setSubtitle(@Nullable String subtitle) {
        // subtitle counts in equals and hashCode, so changing only the subtitle still makes the
        // model unequal to its old copy.
        onMutation();
        this.subtitle = subtitle;
        return this;
    }
}
