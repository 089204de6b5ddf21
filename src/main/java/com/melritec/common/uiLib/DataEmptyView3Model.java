/*
 * Describes one full-width "empty data" entry in an Epoxy list: it stores the image, title,
 * content text, link text, link click listener and height, then pushes them onto a
 * programmatically built DataEmptyView3. Title, content and link text can each come from a string
 * resource id or a plain string, and assignedFlags records which one was set last so that binding
 * passes the matching variant to the view. Every setter calls onMutation before storing its value
 * and returns this for chaining. When a previous model of the same class is supplied, bind updates
 * only the props that changed. equals and hashCode cover the same props, with listeners compared
 * only by whether they are present.
 */
package com.melritec.common.uiLib;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DataEmptyView3Model extends EpoxyModel<DataEmptyView3> implements GeneratedModel<DataEmptyView3>, DataEmptyView3ModelBuilder {
    // Records which variant (resource id or string) of each exclusive prop was set last.
    private final BitSet assignedFlags = new BitSet(9);

    @Override
    public DataEmptyView3Model spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeLookup) {
        super.spanSizeOverride(spanSizeLookup);
        return this;
    }

    /**
     * Bits 2 and 3 track the title: this sets bit 2, clears bit 3 and nulls titleString, so only
     * the resource variant remains. For example, setTitle("x") followed by setTitleRes(r) leaves
     * bit 2 set and titleString null, and bind then calls object.setTitle(r).
     */
    @Override
    public DataEmptyView3Model setTitleRes(@StringRes int titleRes) {
        assignedFlags.set(2);
        assignedFlags.clear(3);
        titleString = null;
        onMutation();

        this.titleRes = titleRes;
        return this;
    }

    @StringRes
    public int getTitleRes() {
        return titleRes;
    }

    /**
     * Mirrors setTitleRes with bit 3 and zeroes titleRes. Because equals and hashCode include both
     * title fields, zeroing the unused one keeps two models with the same final title equal.
     */
    @Override
    public DataEmptyView3Model setTitle(@NotNull String titleString) {
        assignedFlags.set(3);
        assignedFlags.clear(2);
        titleRes = 0;
        onMutation();

        this.titleString = titleString;
        return this;
    }

    @NotNull
    public  String getTitle() {
        return titleString;
    }

    /**
     * Applied through object.setHeight on every full bind, and on a diff bind only when it differs
     * from the previous model.
     */
    private int height = 0;
    @DrawableRes
    private int imageRes = 0;
    @StringRes
    private int titleRes = 0;
    /**
     * Starts as null because it has no initializer, and reset sets it back to null.
     */
    @NotNull
    private String titleString;
    @StringRes
    private int contentRes = 0;
    @Nullable
    private String contentString = null;
    @StringRes
    private int linkContentRes = 0;
    @Nullable
    private String linkContentString = null;
    /**
     * Holds either a plain View.OnClickListener from setLinkContentListener or the wrapper built
     * by setLinkContentClickListener; the later call wins.
     */
    @Nullable
    private View.OnClickListener linkContentListener = null;

    /**
     * These callbacks are run by handlePostBind, unbind and the two visibility hooks; equals and
     * hashCode look only at whether each one is null.
     */
    private OnModelBoundListener<DataEmptyView3Model, DataEmptyView3> modelBoundListener;
    private OnModelUnboundListener<DataEmptyView3Model, DataEmptyView3> modelUnboundListener;
    private OnModelVisibilityStateChangedListener<DataEmptyView3Model, DataEmptyView3> visibilityStateChangedListener;
    private OnModelVisibilityChangedListener<DataEmptyView3Model, DataEmptyView3> visibilityChangedListener;

    /**
     * onMutation comes before the assignment so the Epoxy base class can check whether the model
     * may still be changed before any field is altered.
     */
    @Override
    public DataEmptyView3Model setOnModelBoundListener(
            OnModelBoundListener<DataEmptyView3Model, DataEmptyView3> listener) {
        onMutation();
        this.modelBoundListener = listener;
        return this;
    }

    @Override
    public DataEmptyView3Model setOnModelUnboundListener(
            OnModelUnboundListener<DataEmptyView3Model, DataEmptyView3> listener) {
        onMutation();
        this.modelUnboundListener = listener;
        return this;
    }

    @Override
    public DataEmptyView3Model setOnVisibilityStateChangedListener(
            OnModelVisibilityStateChangedListener<DataEmptyView3Model, DataEmptyView3> listener) {
        onMutation();
        this.visibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public DataEmptyView3Model setOnVisibilityChangedListener(
            OnModelVisibilityChangedListener<DataEmptyView3Model, DataEmptyView3> listener) {
        onMutation();
        this.visibilityChangedListener = listener;
        return this;
    }

    /**
     * Clears the view's link listener after the unbound callback, so a recycled view does not keep
     * this model's listener.
     */
    @Override
    public void unbind(DataEmptyView3 object) {
        super.unbind(object);
        if (modelUnboundListener != null) {
            modelUnboundListener.onModelUnbound(this, object);
        }
        object.setLinkContentListener(null);
    }

    @Override
    public void bind(DataEmptyView3 object) {
        super.bind(object);
        // Bit 4 means setContentRes was last, bit 5 means setContent was last; if neither was
        // called, the view still gets contentString, which is its default null.
        if (assignedFlags.get(4)) {
            object.setContent(contentRes);
        } else if (assignedFlags.get(5)) {
            object.setContent(contentString);
        } else {
            object.setContent(contentString);
        }
        object.setImageView(imageRes);
        if (assignedFlags.get(6)) {
            object.setLinkContent(linkContentRes);
        } else if (assignedFlags.get(7)) {
            object.setLinkContent(linkContentString);
        } else {
            object.setLinkContent(linkContentString);
        }
        object.setLinkContentListener(linkContentListener);
        // With no title setter called, the view gets titleRes, which defaults to 0.
        if (assignedFlags.get(2)) {
            object.setTitle(titleRes);
        } else if (assignedFlags.get(3)) {
            object.setTitle(titleString);
        } else {
            object.setTitle(titleRes);
        }
        object.setHeight(height);
    }

    /**
     * Diff bind: each prop is pushed only when it differs from the previous model, so unchanged
     * values do not touch the view.
     */
    @Override
    public void bind(DataEmptyView3 object, EpoxyModel<?> previousModel) {
        // A previous model of another class gives nothing to compare against, so every prop is
        // applied through the full bind.
        if (!(previousModel instanceof DataEmptyView3Model)) {
            bind(object);
            return;
        }
        DataEmptyView3Model that = (DataEmptyView3Model) previousModel;
        super.bind(object);
        // With a resource now, only a changed id is applied. With a string now, it is applied if
        // the previous model used a resource, or if the previous string differs by null-safe
        // equals. For example, previous "a" and now "a" makes no call, while previous contentRes 5
        // and now "a" calls setContent("a").
        if (assignedFlags.get(4)) {
            if (contentRes != that.contentRes) {
                object.setContent(contentRes);
            }
        } else if (assignedFlags.get(5)) {
            if (that.assignedFlags.get(5)) {
                if ((contentString != null) ? !contentString.equals(that.contentString) : that.contentString != null) {
                    object.setContent(contentString);
                }
            } else {
                object.setContent(contentString);
            }
        } else if (that.assignedFlags.get(4) || that.assignedFlags.get(5)) {
            object.setContent(contentString);
        }
        if (imageRes != that.imageRes) {
            object.setImageView(imageRes);
        }
        if (assignedFlags.get(6)) {
            if (linkContentRes != that.linkContentRes) {
                object.setLinkContent(linkContentRes);
            }
        } else if (assignedFlags.get(7)) {
            if (that.assignedFlags.get(7)) {
                if ((linkContentString != null) ? !linkContentString.equals(that.linkContentString) : that.linkContentString != null) {
                    object.setLinkContent(linkContentString);
                }
            } else {
                object.setLinkContent(linkContentString);
            }
        } else if (that.assignedFlags.get(6) || that.assignedFlags.get(7)) {
            object.setLinkContent(linkContentString);
        }
        // Only a change between having and not having a listener re-applies it; two different
        // non-null listeners are treated as equal here.
        if ((linkContentListener == null) != (that.linkContentListener == null)) {
            object.setLinkContentListener(linkContentListener);
        }
        // Same comparison scheme as content, using bits 2 and 3; with no title setter called, the
        // view falls back to titleRes when the previous model had set either variant.
        if (assignedFlags.get(2)) {
            if (titleRes != that.titleRes) {
                object.setTitle(titleRes);
            }
        } else if (assignedFlags.get(3)) {
            if (that.assignedFlags.get(3)) {
                if ((titleString != null) ? !titleString.equals(that.titleString) : that.titleString != null) {
                    object.setTitle(titleString);
                }
            } else {
                object.setTitle(titleString);
            }
        } else if (that.assignedFlags.get(2) || that.assignedFlags.get(3)) {
            object.setTitle(titleRes);
        }
        if (height != that.height) {
            object.setHeight(height);
        }
    }

    /**
     * The view is created in code rather than inflated, and gets margin-capable params that fill
     * the parent's width and wrap its height.
     */
    @Override
    public DataEmptyView3 buildView(ViewGroup parent) {
        DataEmptyView3 dataEmptyView3 = new DataEmptyView3(parent.getContext());
        dataEmptyView3.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return dataEmptyView3;
    }

    /**
     * Bits 4 and 5 track content; this picks the resource variant and nulls contentString.
     */
    @Override
    public DataEmptyView3Model setContentRes(@StringRes int contentRes) {
        assignedFlags.set(4);
        assignedFlags.clear(5);
        contentString = null;
        onMutation();

        this.contentRes = contentRes;
        return this;
    }

    @StringRes
    public int getContentRes() {
        return contentRes;
    }

    /**
     * Picks the string variant and zeroes contentRes; a null string still counts as set because
     * bit 5 is set regardless.
     */
    @Override
    public DataEmptyView3Model setContent(@Nullable String contentString) {
        assignedFlags.set(5);
        assignedFlags.clear(4);
        contentRes = 0;
        onMutation();

        this.contentString = contentString;
        return this;
    }

    @Nullable
    public String getContent() {
        return contentString;
    }

    /**
     * Runs after binding and hands the adapter position to the bound listener, if one is set.
     */
    @Override
    public void handlePostBind(DataEmptyView3 object, int position) {
        OnModelBoundListener<DataEmptyView3Model, DataEmptyView3> listener = modelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
    }

    /**
     * No pre-bind work is needed for this view.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, DataEmptyView3 object, int position) {
    }

    public int getHeight() {
        return height;
    }

    /**
     * No flag is involved: height has a single variant.
     */
    @Override
    public DataEmptyView3Model setHeight(int height) {
        onMutation();

        this.height = height;
        return this;
    }

    @Override
    public DataEmptyView3Model show() {
        super.show();
        return this;
    }

    /**
     * Each id overload only narrows the return type to this model so chained builder calls keep
     * access to its setters.
     */
    @Override
    public DataEmptyView3Model id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DataEmptyView3Model id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public DataEmptyView3Model id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public DataEmptyView3Model id(@androidx.annotation.Nullable CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public DataEmptyView3Model id(@androidx.annotation.Nullable CharSequence key,
                                  @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public DataEmptyView3Model id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Compares the base model state first, then every prop; Epoxy diffing relies on this to decide
     * whether an item needs rebinding.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DataEmptyView3Model)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DataEmptyView3Model that = (DataEmptyView3Model) o;
        // Listeners count as equal whenever both are null or both are non-null, so swapping one
        // lambda for another does not make models unequal.
        if ((modelBoundListener == null) != (that.modelBoundListener == null)) {
            return false;
        }
        if ((modelUnboundListener == null) != (that.modelUnboundListener == null)) {
            return false;
        }
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        if (height != that.height) {
            return false;
        }
        if (imageRes != that.imageRes) {
            return false;
        }
        if (titleRes != that.titleRes) {
            return false;
        }
        if ((titleString != null) ? !titleString.equals(that.titleString) : that.titleString != null) {
            return false;
        }
        if (contentRes != that.contentRes) {
            return false;
        }
        if ((contentString != null) ? !contentString.equals(that.contentString) : that.contentString != null) {
            return false;
        }
        if (linkContentRes != that.linkContentRes) {
            return false;
        }
        if ((linkContentString != null) ? !linkContentString.equals(that.linkContentString) : that.linkContentString != null) {
            return false;
        }
        if ((linkContentListener == null) != (that.linkContentListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * Folds each prop in with the usual multiply-by-31 step, using 1 or 0 for each listener so it
     * agrees with equals. For example, starting from a base hash h with only height 10 set and
     * nothing else, the height step gives 31^5·h + 10, and each later zero step multiplies by 31.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (modelBoundListener != null ? 1 : 0);
        result = 31 * result + (modelUnboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + height;
        result = 31 * result + imageRes;
        result = 31 * result + titleRes;
        result = 31 * result + (titleString != null ? titleString.hashCode() : 0);
        result = 31 * result + contentRes;
        result = 31 * result + (contentString != null ? contentString.hashCode() : 0);
        result = 31 * result + linkContentRes;
        result = 31 * result + (linkContentString != null ? linkContentString.hashCode() : 0);
        result = 31 * result + (linkContentListener != null ? 1 : 0);
        return result;
    }

    @DrawableRes
    public int getImageRes() {
        return imageRes;
    }

    /**
     * Not part of any flag pair; bind always passes it to object.setImageView, and a diff bind
     * does so only when it changed.
     */
    @Override
    public DataEmptyView3Model setImageRes(@DrawableRes int imageRes) {
        onMutation();

        this.imageRes = imageRes;
        return this;
    }

    /**
     * The view is always built in buildView, so there is no layout resource to report.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Rejected for the same reason: a layout id would never be used to create the view.
     */
    @Override
    public DataEmptyView3Model layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Bits 6 and 7 track the link text; this picks the resource variant and nulls
     * linkContentString.
     */
    @Override
    public DataEmptyView3Model setLinkContentRes(@StringRes int linkContentRes) {
        assignedFlags.set(6);
        assignedFlags.clear(7);
        linkContentString = null;
        onMutation();

        this.linkContentRes = linkContentRes;
        return this;
    }

    @StringRes
    public int getLinkContentRes() {
        return linkContentRes;
    }

    /**
     * Picks the string variant for the link text and zeroes linkContentRes.
     */
    @Override
    public DataEmptyView3Model setLinkContent(@Nullable String linkContentString) {
        assignedFlags.set(7);
        assignedFlags.clear(6);
        linkContentRes = 0;
        onMutation();

        this.linkContentString = linkContentString;
        return this;
    }

    @Nullable
    public String getLinkContent() {
        return linkContentString;
    }

    @Override
    public DataEmptyView3Model setLinkContentListener(@Nullable View.OnClickListener linkContentListener) {
        onMutation();

        this.linkContentListener = linkContentListener;
        return this;
    }

    @Nullable
    public View.OnClickListener getLinkContentListener() {
        return linkContentListener;
    }

    /**
     * Adapts a model-aware click listener into a View.OnClickListener by wrapping it, and clears
     * the field when given null; either way it replaces anything set by setLinkContentListener.
     */
    @Override
    public DataEmptyView3Model setLinkContentClickListener(
            @Nullable OnModelClickListener<DataEmptyView3Model, DataEmptyView3> listener) {
        onMutation();
        if (listener == null) {
            linkContentListener = null;
        } else {
            linkContentListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    /**
     * Returns every prop, listener and flag to its field default before resetting the base state,
     * so a reused model carries nothing over.
     */
    @Override
    public DataEmptyView3Model reset() {
        modelBoundListener = null;
        modelUnboundListener = null;
        visibilityStateChangedListener = null;
        visibilityChangedListener = null;
        assignedFlags.clear();
        height = 0;
        imageRes = 0;
        titleRes = 0;
        titleString = null;
        contentRes = 0;
        contentString = null;
        linkContentRes = 0;
        linkContentString = null;
        linkContentListener = null;
        super.reset();
        return this;
    }

    @Override
    public DataEmptyView3Model hide() {
        super.hide();
        return this;
    }

    @Override
    public DataEmptyView3Model show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * Returns a fixed type instead of deriving it from the layout, which getDefaultLayout would
     * refuse with an exception.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Takes every span, so in a grid this item fills its whole row.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Lists the local props first, then appends the base model's own description.
     */
    @Override
    public String toString() {
        return "DataEmptyView3Model_{"
                + "height_Int=" + height
                + ", imageView_Int=" + imageRes
                + ", title_Int=" + titleRes
                + ", title_String=" + titleString
                + ", content_Int=" + contentRes
                + ", content_String=" + contentString
                + ", linkContent_Int=" + linkContentRes
                + ", linkContent_String=" + linkContentString
                + ", linkContentListener_OnClickListener=" + linkContentListener
                + "}"
                + super.toString();
    }

    /**
     * The model's listener is notified before the base class handles the change.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleWidth, int visibleHeight, DataEmptyView3 view) {
        OnModelVisibilityChangedListener<DataEmptyView3Model, DataEmptyView3> listener = visibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleWidth, visibleHeight);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleWidth, visibleHeight, view);
    }

    /**
     * Same order as onVisibilityChanged: the listener runs first with the new state, then the base
     * class.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, DataEmptyView3 view) {
        OnModelVisibilityStateChangedListener<DataEmptyView3Model, DataEmptyView3> listener = visibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }
}
