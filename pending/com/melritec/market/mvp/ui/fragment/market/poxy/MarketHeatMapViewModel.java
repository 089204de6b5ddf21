package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvvm.entity.GlobalIndustryData;

import java.util.BitSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The view is built in code rather than inflated, so both layout-resource hooks throw. Whether the
 * view is refreshed follows from equals, which covers every property plus whether each listener is
 * present.
 */
public class MarketHeatMapViewModel extends EpoxyModel<MarketHeatMapView> implements GeneratedModel<MarketHeatMapView>, MarketHeatMapViewModelBuilder {
  private OnModelBoundListener<MarketHeatMapViewModel, MarketHeatMapView> onBindListener_epoxyGeneratedModel;

  private OnModelUnboundListener<MarketHeatMapViewModel, MarketHeatMapView> onUnbindListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<MarketHeatMapViewModel, MarketHeatMapView> onVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<MarketHeatMapViewModel, MarketHeatMapView> onVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bit 3 records that language was set and bit 4 that refreshFlagByScreen was set. Ha clears
   * both.
   */
  private final BitSet _epoxyGeneratedModel_validator_fields = new BitSet(5);

  @Nullable
  private List<? extends GlobalIndustryData> listGlobal_List = null;

  @NotNull
  private String refreshFlagByScreen_String;

  private int updateHeight_Int = 0;

  private boolean greenUpRedDown_Boolean = false;

  @NotNull
  private String language_String;


  /**
   * Pushes every property onto the view with no change check. ga falls back to this when the
   * previous model is of another type.
   */
  @Override
  public void fa(MarketHeatMapView object) {
    super.fa(object);
    object.setRefreshFlagByScreen(refreshFlagByScreen_String);
    object.setUpdateHeight(updateHeight_Int);
    object.setListGlobal(listGlobal_List);
    object.setGreenUpRedDown(greenUpRedDown_Boolean);
    object.setLanguage(language_String);
  }

  /**
   * Only properties that differ from previousModel are pushed to the view. Lists are compared with
   * equals. Mutating the same list instance in place and passing it again therefore looks
   * unchanged and skips setListGlobal.
   */
  @Override
  public void ga(MarketHeatMapView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof MarketHeatMapViewModel)) {
      fa(object);
      return;
    }
    MarketHeatMapViewModel that = (MarketHeatMapViewModel) previousModel;
    // super.fa still runs on the partial path, so the base-class step is never skipped when the
    // previous model matches.
    super.fa(object);
    if ((refreshFlagByScreen_String != null)
        ? !refreshFlagByScreen_String.equals(that.refreshFlagByScreen_String)
        : that.refreshFlagByScreen_String != null) {
      object.setRefreshFlagByScreen(refreshFlagByScreen_String);
    }
    if (updateHeight_Int != that.updateHeight_Int) {
      object.setUpdateHeight(updateHeight_Int);
    }
    // Null-safe comparison: null against null counts as unchanged, and null against an empty list
    // counts as changed.
    if ((listGlobal_List != null) ? !listGlobal_List.equals(that.listGlobal_List) : that.listGlobal_List != null) {
      object.setListGlobal(listGlobal_List);
    }
    if (greenUpRedDown_Boolean != that.greenUpRedDown_Boolean) {
      object.setGreenUpRedDown(greenUpRedDown_Boolean);
    }
    if ((language_String != null) ? !language_String.equals(that.language_String) : that.language_String != null) {
      object.setLanguage(language_String);
    }
  }


  @Override
  public MarketHeatMapView ia(ViewGroup parent) {
    // -1 and -2 give the view MATCH_PARENT width and WRAP_CONTENT height.
    MarketHeatMapView view = new MarketHeatMapView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
    return view;
  }

  @Override
  public MarketHeatMapViewModel greenUpRedDown(boolean greenUpRedDown) {
    // As in every setter here, onMutation runs before the field is written.
    onMutation();
    this.greenUpRedDown_Boolean = greenUpRedDown;
    return this;
  }

  public boolean greenUpRedDown() {
    return this.greenUpRedDown_Boolean;
  }

  /**
   * The bound listener runs first and afterPropsSet runs last, once properties are already on the
   * view.
   */
  @Override
  public void e3(MarketHeatMapView object, int position) {
    OnModelBoundListener<MarketHeatMapViewModel, MarketHeatMapView> listener = onBindListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onModelBound(this, object, position);
    }
    object.afterPropsSet();
  }


  @Override
  public void a6(EpoxyViewHolder holder, MarketHeatMapView object, int position) {

  }

  @Override
  public MarketHeatMapViewModel pa() {
    super.pa();
    return this;
  }

  /**
   * This calls super.ra rather than ra. The ra override below calls id(long), so going through it
   * would recurse without end. The same holds for every id overload.
   */
  @Override
  public MarketHeatMapViewModel id(long id) {
    super.ra(id);
    return this;
  }

  @Override
  public MarketHeatMapViewModel id(long id1, long id2) {
    super.sa(id1, id2);
    return this;
  }

  @Override
  public MarketHeatMapViewModel id(@androidx.annotation.Nullable CharSequence key) {
    super.ta(key);
    return this;
  }

  @Override
  public MarketHeatMapViewModel id(@androidx.annotation.Nullable CharSequence key, long id) {
    super.ua(key, id);
    return this;
  }

  @Override
  public MarketHeatMapViewModel id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.va(key, otherKeys);
    return this;
  }

  @Override
  public MarketHeatMapViewModel id(@androidx.annotation.Nullable Number... ids) {
    super.wa(ids);
    return this;
  }

  @Override
  public MarketHeatMapViewModel language(@NotNull String language) {
    _epoxyGeneratedModel_validator_fields.set(3);
    onMutation();
    this.language_String = language;
    return this;
  }

  @NotNull
  public String language() {
    return this.language_String;
  }

  /**
   * Listeners count only by presence, so replacing one non-null listener with another leaves two
   * models equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MarketHeatMapViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MarketHeatMapViewModel that = (MarketHeatMapViewModel) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((listGlobal_List != null) ? !listGlobal_List.equals(that.listGlobal_List) : that.listGlobal_List != null) {
      return false;
    }
    if (updateHeight_Int != that.updateHeight_Int) {
      return false;
    }
    if (greenUpRedDown_Boolean != that.greenUpRedDown_Boolean) {
      return false;
    }
    if ((language_String != null) ? !language_String.equals(that.language_String) : that.language_String != null) {
      return false;
    }
    if ((refreshFlagByScreen_String != null) ? !refreshFlagByScreen_String.equals(that.refreshFlagByScreen_String) : that.refreshFlagByScreen_String != null) {
      return false;
    }
    return true;
  }

  /**
   * Always throws, because this view has no layout resource.
   */
  @Override
  public MarketHeatMapViewModel za(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public MarketHeatMapViewModel listGlobal(@Nullable List<? extends GlobalIndustryData> listGlobal) {
    onMutation();
    this.listGlobal_List = listGlobal;
    return this;
  }

  /**
   * Mirrors equals field by field, so equal models hash equally. Listeners and the boolean fold in
   * as 1 or 0.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (listGlobal_List != null ? listGlobal_List.hashCode() : 0);
    result = 31 * result + updateHeight_Int;
    result = 31 * result + (greenUpRedDown_Boolean ? 1 : 0);
    result = 31 * result + (language_String != null ? language_String.hashCode() : 0);
    result = 31 * result + (refreshFlagByScreen_String != null ? refreshFlagByScreen_String.hashCode() : 0);
    return result;
  }

  @Nullable
  public List<? extends GlobalIndustryData> listGlobal() {
    return this.listGlobal_List;
  }

  @Override
  public MarketHeatMapViewModel onBind(OnModelBoundListener<MarketHeatMapViewModel, MarketHeatMapView> value) {
    onMutation();
    this.onBindListener_epoxyGeneratedModel = value;
    return this;
  }

  /**
   * Always throws, for the same reason as za.
   */
  @Override
  @LayoutRes
  protected int ja() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public MarketHeatMapViewModel onUnbind(OnModelUnboundListener<MarketHeatMapViewModel, MarketHeatMapView> value) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = value;
    return this;
  }

  /**
   * Forwards to Ma so the call still chains on the builder type.
   */
  @Override
  public MarketHeatMapViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    return Ma(callback);
  }

  @Override
  public MarketHeatMapViewModel onVisibilityChanged(OnModelVisibilityChangedListener<MarketHeatMapViewModel, MarketHeatMapView> value
      ) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = value;
    return this;
  }

  /**
   * The model's listener is notified before super.Ea.
   */
  @Override
  public void Ea(final float percentVisibleHeight, final float percentVisibleWidth, final int heightVisible, final int widthVisible,
      MarketHeatMapView object) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null)  {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, heightVisible, widthVisible);
    }
    super.Ea(percentVisibleHeight, percentVisibleWidth, heightVisible, widthVisible, object);
  }

  /**
   * Always returns the full span count, so in a four-column grid the item takes 4 of 4 columns.
   */
  @Override
  public int ma(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }
  @Override
  public MarketHeatMapViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketHeatMapViewModel, MarketHeatMapView> value) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = value;
    return this;
  }

  @Override
  protected int na() {
    return 0;
  }

  /**
   * The model's listener is notified before super.Fa.
   */
  @Override
  public void Fa(final int visibilityState, MarketHeatMapView object) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null)  {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.Fa(visibilityState, object);
  }
  /**
   * Sets validator bit 4 before onMutation and the write.
   */
  @Override
  public MarketHeatMapViewModel refreshFlagByScreen(@NotNull String refreshFlagByScreen) {
    _epoxyGeneratedModel_validator_fields.set(4);
    onMutation();
    this.refreshFlagByScreen_String = refreshFlagByScreen;
    return this;
  }

  @NotNull
  public String refreshFlagByScreen() {
    return this.refreshFlagByScreen_String;
  }

  /**
   * Resets every property, listener and validator bit to its initial value. language and
   * refreshFlagByScreen go back to null, not to any string.
   */
  @Override
  public MarketHeatMapViewModel Ha() {
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    _epoxyGeneratedModel_validator_fields.clear();
    this.listGlobal_List = null;
    this.updateHeight_Int = 0;
    this.greenUpRedDown_Boolean = false;
    this.language_String = null;
    this.refreshFlagByScreen_String = null;
    super.Ha();
    return this;
  }

  // The base model's id setters forward to the builder overloads above.
  @Override
  public EpoxyModel ra(long id) {
    return id(id);
  }


  @Override
  public MarketHeatMapViewModel Ja() {
    super.Ja();
    return this;
  }
  @Override
  public EpoxyModel sa(long id1, long id2) {
    return id(id1, id2);
  }

  @Override
  public MarketHeatMapViewModel Ka(boolean show) {
    super.Ka(show);
    return this;
  }

  @Override
  public EpoxyModel ta(@androidx.annotation.Nullable CharSequence key) {
    return id(key);
  }

  @Override
  public MarketHeatMapViewModel Ma(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.Ma(callback);
    return this;
  }

  @Override
  public String toString() {
    return "MarketHeatMapViewModel_{listGlobal_List=" + listGlobal_List
        + ", updateHeight_Int=" + updateHeight_Int
        + ", greenUpRedDown_Boolean=" + greenUpRedDown_Boolean
        + ", language_String=" + language_String
        + ", refreshFlagByScreen_String=" + refreshFlagByScreen_String
        + "}"
        + super.toString();
  }

  @Override
  public EpoxyModel ua(@androidx.annotation.Nullable CharSequence key, long id) {
    return id(key, id);
  }

  /**
   * super.Na runs before the unbind listener is told.
   */
  @Override
  public void Na(MarketHeatMapView object) {
    super.Na(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }
  @Override
  public EpoxyModel va(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence[] otherKeys) {
    return id(key, otherKeys);
  }

  public int updateHeight() {
    return this.updateHeight_Int;
  }

  @Override
  public EpoxyModel wa(@androidx.annotation.Nullable Number[] ids) {
    return id(ids);
  }

  @Override
  public MarketHeatMapViewModel updateHeight(int updateHeight) {
    onMutation();
    this.updateHeight_Int = updateHeight;
    return this;
  }
}
