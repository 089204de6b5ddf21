/*
 * An Epoxy list model for one group row shown in a ContainerGroupItemView, spanning the full row
 * width. It carries the group's id and title, the selected group id and a click callback that
 * takes a String. A full bind pushes all four into the view, while the diffing bind pushes only
 * those that changed. handlePostBind then runs the bound listener and afterPropsSet, so the view
 * gets its finishing call after its properties are set on either path. unbind clears the view's
 * click callback. equals and hashCode use the three strings plus the presence of the callback and
 * of the four lifecycle listeners.
 */
package com.melritec.libcomment.ui.view.container;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.libcomment.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

/**
 * 分组 item
 */
public class ContainerGroupItemModel extends EpoxyModel<ContainerGroupItemView> implements GeneratedModel<ContainerGroupItemView>, ContainerGroupItemModelBuilder {
    /**
     * The lifecycle listeners are null until set through onBind, onUnbind, onVisibilityChanged or
     * onVisibilityStateChanged. Each is checked for null before use.
     */
    private OnModelBoundListener<ContainerGroupItemModel, ContainerGroupItemView> boundListener;
    private OnModelUnboundListener<ContainerGroupItemModel, ContainerGroupItemView> unboundListener;
    private OnModelVisibilityStateChangedListener<ContainerGroupItemModel, ContainerGroupItemView> visibilityStateListener;
    private OnModelVisibilityChangedListener<ContainerGroupItemModel, ContainerGroupItemView> visibilityListener;
    /**
     * Each item carries the selected id itself. A change of selection therefore changes equals for
     * every item whose stored value changes, and the diff rebinds exactly those items.
     */
    @Nullable
    private String selectedGroupId = null;
    @Nullable
    private String groupId = null;
    @Nullable
    private String groupTitle = null;
    /**
     * A Kotlin lambda taking a String and returning Unit. Null means no callback, and unbind
     * pushes null into the view.
     */
    @Nullable
    private Function1<? super String, Unit> titleClickListener = null;

    @Override
    public void bind(ContainerGroupItemView containerGroupItemView) {
        // The full bind sets every property on the view, in the order group id, selected id, click
        // callback, then title.
        super.bind(containerGroupItemView);
        containerGroupItemView.setGroupId(groupId);
        containerGroupItemView.setSelectedGroupId(selectedGroupId);
        containerGroupItemView.setTitleClickListener(titleClickListener);
        containerGroupItemView.setGroupTitle(groupTitle);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, ContainerGroupItemView containerGroupItemView, int position) {

    }

    @Override
    public void bind(ContainerGroupItemView containerGroupItemView, EpoxyModel previouslyBoundModel) {
        // A previous model of another type, or null, cannot be compared field by field, so a full
        // bind runs instead.
        if (!(previouslyBoundModel instanceof ContainerGroupItemModel)) {
            bind(containerGroupItemView);
            return;
        }
        ContainerGroupItemModel that = (ContainerGroupItemModel) previouslyBoundModel;
        super.bind(containerGroupItemView);
        // Each property is pushed only if it differs from the previous model. For example, if only
        // the selection moves from "a" to "b", setSelectedGroupId is the only setter called.
        if ((groupId != null) ? !groupId.equals(that.groupId) : that.groupId != null) {
            containerGroupItemView.setGroupId(groupId);
        }
        if ((selectedGroupId != null) ? !selectedGroupId.equals(that.selectedGroupId) :
                that.selectedGroupId != null) {
            containerGroupItemView.setSelectedGroupId(selectedGroupId);
        }
        // The callback is compared by presence only. Replacing one non-null lambda with another
        // does not call setTitleClickListener here.
        if ((titleClickListener == null) != (that.titleClickListener == null)) {
            containerGroupItemView.setTitleClickListener(titleClickListener);
        }
        if ((groupTitle != null) ? !groupTitle.equals(that.groupTitle) : that.groupTitle != null) {
            containerGroupItemView.setGroupTitle(groupTitle);
        }
    }

    @Override
    public ContainerGroupItemModel setGroupId(@Nullable String groupId) {
        // Every setter calls onMutation before writing, so the base class can guard against edits
        // to a model already given to a controller. Each setter returns this for chaining.
        onMutation();
        this.groupId = groupId;
        return this;
    }

    @Override
    public ContainerGroupItemModel setGroupTitle(@Nullable String groupTitle) {
        onMutation();
        this.groupTitle = groupTitle;
        return this;
    }

    @Override
    public void handlePostBind(ContainerGroupItemView containerGroupItemView, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, containerGroupItemView, position);
        }
        // This runs after the bound listener, on both the full and the diffing bind path.
        containerGroupItemView.afterPropsSet();
    }

    @Override
    public ContainerGroupItemModel hide() {
        super.hide();
        return this;
    }

    /**
     * This calls super.id directly. id(long) below forwards to idLong, so using this.id here would
     * recurse without end.
     */
    @Override
    public ContainerGroupItemModel idLong(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ContainerGroupItemModel idLongs(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ContainerGroupItemModel idCharSequence(@androidx.annotation.Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public ContainerGroupItemModel idCharSequenceLong(@androidx.annotation.Nullable CharSequence charSequence, long id) {
        super.id(charSequence, id);
        return this;
    }

    @Override
    public ContainerGroupItemModel idCharSequences(@androidx.annotation.Nullable CharSequence charSequence,
                                                   @androidx.annotation.Nullable CharSequence... charSequences) {
        super.id(charSequence, charSequences);
        return this;
    }

    @Override
    public ContainerGroupItemModel idNumbers(@androidx.annotation.Nullable Number... numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public ContainerGroupItemModel layoutRes(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Listeners and the click callback are compared only by whether they are null. Strings are
     * compared by value, with null equal only to null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ContainerGroupItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ContainerGroupItemModel that = (ContainerGroupItemModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((selectedGroupId != null) ? !selectedGroupId.equals(that.selectedGroupId) :
                that.selectedGroupId != null) {
            return false;
        }
        if ((groupId != null) ? !groupId.equals(that.groupId) : that.groupId != null) {
            return false;
        }
        if ((groupTitle != null) ? !groupTitle.equals(that.groupTitle) : that.groupTitle != null) {
            return false;
        }
        // The last check compares the click callback by presence only, so two different non-null
        // callbacks still count as equal.
        return (titleClickListener == null) == (that.titleClickListener == null);
    }

    @Override
    public ContainerGroupItemModel onBind(OnModelBoundListener<ContainerGroupItemModel,
            ContainerGroupItemView> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public ContainerGroupItemModel onUnbind(OnModelUnboundListener<ContainerGroupItemModel,
            ContainerGroupItemView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public int hashCode() {
        // The hash starts from the base hash and folds in eight parts, each with 31 * result +
        // part. Listeners and the callback contribute 0 or 1, and strings contribute their hash or
        // 0. With every field null the result is the base hash times 31 to the eighth power.
        int result = super.hashCode();
        result = 31 * result + ((boundListener == null) ? 0 : 1);
        result = 31 * result + ((unboundListener == null) ? 0 : 1);
        result = 31 * result + ((visibilityStateListener == null) ? 0 : 1);
        result = 31 * result + ((visibilityListener == null) ? 0 : 1);
        result = 31 * result + ((selectedGroupId != null) ? selectedGroupId.hashCode() : 0);
        result = 31 * result + ((groupId != null) ? groupId.hashCode() : 0);
        result = 31 * result + ((groupTitle != null) ? groupTitle.hashCode() : 0);
        result = 31 * result + ((titleClickListener == null) ? 0 : 1);
        return result;
    }

    @Override
    public ContainerGroupItemModel onVisibilityChanged(OnModelVisibilityChangedListener<ContainerGroupItemModel,
            ContainerGroupItemView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int totalVisibleHeight, int totalVisibleWidth,
                                    ContainerGroupItemView containerGroupItemView) {
        if (this.visibilityListener != null) {
            // The registered listener receives the visibility numbers before the base class
            // handles the event.
            this.visibilityListener.onVisibilityChanged(this, containerGroupItemView, percentVisibleHeight,
                    percentVisibleWidth, totalVisibleHeight, totalVisibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight,
                percentVisibleWidth,
                totalVisibleHeight,
                totalVisibleWidth,
                containerGroupItemView);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The layout inflated for this model unless layoutRes or layout chooses another.
        return R.layout.view_container_group_item;
    }

    @Override
    public ContainerGroupItemModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ContainerGroupItemModel,
            ContainerGroupItemView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public ContainerGroupItemModelBuilder spanSizeOverrideModel(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        // This returns the builder interface type and forwards to spanSizeOverride.
        return spanSizeOverride(callback);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ContainerGroupItemView containerGroupItemView) {
        // The listener is called first, then the base class gets the same state change.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, containerGroupItemView, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, containerGroupItemView);
    }

    @Override
    public ContainerGroupItemModel reset() {
        // All eight fields are cleared before the base reset, which matches the values of a newly
        // created model.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        selectedGroupId = null;
        groupId = null;
        groupTitle = null;
        titleClickListener = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the whole span count gives the group row a full line. With 3 spans it always
        // gets 3.
        return totalSpanCount;
    }

    @Override
    public ContainerGroupItemModel setSelectedGroupId(@Nullable String selectedGroupId) {
        onMutation();
        // Changing the selected id changes equals and hashCode, which is how a selection change
        // reaches an already listed item.
        this.selectedGroupId = selectedGroupId;
        return this;
    }

    @Nullable
    public String getSelectedGroupId() {
        return selectedGroupId;
    }

    @Override
    public ContainerGroupItemModel show() {
        super.show();
        return this;
    }

    @Override
    public ContainerGroupItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ContainerGroupItemModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public EpoxyModel id(long id) {
        // The base id overloads forward to the typed id variants, which call super.id, so the two
        // paths cannot loop.
        return idLong(id);
    }

    @Override
    public ContainerGroupItemModel setTitleClickListener(@Nullable Function1<? super String, Unit> titleClickListener) {
        onMutation();
        this.titleClickListener = titleClickListener;
        return this;
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        return idLongs(id1, id2);
    }

    @Nullable
    public Function1<? super String, Unit> getTitleClickListener() {
        return titleClickListener;
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable CharSequence charSequence) {
        return idCharSequence(charSequence);
    }

    @Nullable
    public String getGroupId() {
        return groupId;
    }

    @Nullable
    public String getGroupTitle() {
        return groupTitle;
    }

    @Override
    public void unbind(ContainerGroupItemView containerGroupItemView) {
        // The base unbind and the unbound listener run first. Then the view's callback is set to
        // null, so a released view holds no reference to this model's lambda.
        super.unbind(containerGroupItemView);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, containerGroupItemView);
        }
        containerGroupItemView.setTitleClickListener(null);
    }

    @Override
    public String toString() {
        // The click callback and listeners are not printed. Only the three strings appear,
        // followed by the base description.
        return "ContainerGroupItemViewModel_{" +
                "selectedGroupId_String=" + selectedGroupId +
                ", groupId_String=" + groupId +
                ", groupTitle_String=" + groupTitle +
                "}" + super.toString();
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable CharSequence charSequence, long id) {
        return idCharSequenceLong(charSequence, id);
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable CharSequence charSequence, @androidx.annotation.Nullable CharSequence[] charSequences) {
        return idCharSequences(charSequence, charSequences);
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable Number[] numbers) {
        return idNumbers(numbers);
    }

    @Override
    public EpoxyModel layout(@LayoutRes int layoutRes) {
        // Forwards to layoutRes, which calls super.layout and returns this model.
        return layoutRes(layoutRes);
    }
}
