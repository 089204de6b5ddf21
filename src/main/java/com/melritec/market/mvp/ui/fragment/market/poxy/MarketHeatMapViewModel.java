/*
 * Describes one full-width heat-map row for an Epoxy list. It holds a data list, a height, a
 * colour-mode flag, a language and a refresh flag, and pushes them onto a MarketHeatMapView that
 * buildView creates in code. Each fluent setter calls onMutation before storing its value and
 * returns this, so calls can be chained. When a view is rebound, the diffing bind compares field
 * by field and calls only the view setters whose values differ. handlePostBind then tells the bind
 * listener and calls afterPropsSet. equals and hashCode use the same fields, with listeners
 * counted only by whether they are set.
 */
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

public class MarketHeatMapViewModel extends EpoxyModel<MarketHeatMapView> implements GeneratedModel<MarketHeatMapView>, MarketHeatMapViewModelBuilder {
  /**
   * Each of the four listeners stays null until its setter is called, and reset nulls all of them
   * again; while null, the matching callback method skips its notification.
   */
  private OnModelBoundListener<MarketHeatMapViewModel, MarketHeatMapView> onBindListener_epoxyGeneratedModel;

  private OnModelUnboundListener<MarketHeatMapViewModel, MarketHeatMapView> onUnbindListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<MarketHeatMapViewModel, MarketHeatMapView> onVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<MarketHeatMapViewModel, MarketHeatMapView> onVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bit 3 records that language was set and bit 4 that refreshFlagByScreen was set. reset clears
   * both.
   */
  private final BitSet _epoxyGeneratedModel_validator_fields = new BitSet(5);

  /**
   * Null by default and after reset; bind passes a null list to setListGlobal unchanged.
   */
  @Nullable
  private List<? extends GlobalIndustryData> listGlobal_List = null;

  /**
   * Has no initial value, so it is null until refreshFlagByScreen is called; the null-safe
   * comparisons in bind and equals handle that case.
   */
  @NotNull
  private String refreshFlagByScreen_String;

  /**
   * Zero by default and after reset. The diffing bind compares it with !=, so a rebind with the
   * same height skips setUpdateHeight.
   */
  private int updateHeight_Int = 0;

  private boolean greenUpRedDown_Boolean = false;

  @NotNull
  private String language_String;


  /**
   * Pushes every property onto the view with no change check. The diffing bind falls back to this when the
   * previous model is of another type.
   */
  @Override
  public void bind(MarketHeatMapView object) {
    super.bind(object);
    // Every property is set, nulls included, because this path has no earlier model to compare
    // against.
    object.setRefreshFlagByScreen(refreshFlagByScreen_String);
    object.setUpdateHeight(updateHeight_Int);
    object.setListGlobal(listGlobal_List);
    object.setGreenUpRedDown(greenUpRedDown_Boolean);
    object.setLanguage(language_String);
  }

  /**
   * Pushes only the changed properties. Example: the previous model had updateHeight 300 and this
   * one has 300 with a different list, so only setListGlobal runs.
   */
  @Override
  public void bind(MarketHeatMapView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof MarketHeatMapViewModel)) {
      bind(object);
      return;
    }
    MarketHeatMapViewModel that = (MarketHeatMapViewModel) previousModel;
    // super.bind still runs on the partial path, so the base-class step is never skipped when the
    // previous model matches.
    super.bind(object);
    // Null-safe inequality: if this value is null, it differs only when the old one is non-null;
    // otherwise String.equals decides.
    if ((refreshFlagByScreen_String != null)
        ? !refreshFlagByScreen_String.equals(that.refreshFlagByScreen_String)
        : that.refreshFlagByScreen_String != null) {
      object.setRefreshFlagByScreen(refreshFlagByScreen_String);
    }
    if (updateHeight_Int != that.updateHeight_Int) {
      object.setUpdateHeight(updateHeight_Int);
    }
    // List.equals compares elements in order, so a new list instance with equal elements does not
    // trigger setListGlobal.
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
  public MarketHeatMapView buildView(ViewGroup parent) {
    // The view is built from the parent's context; -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so
    // the row fills the width and takes its content's height.
    MarketHeatMapView view = new MarketHeatMapView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
    return view;
  }

  @Override
  public MarketHeatMapViewModel greenUpRedDown(boolean greenUpRedDown) {
    // Every setter calls onMutation before writing its field, so the base model sees each change
    // before the value is replaced.
    onMutation();
    this.greenUpRedDown_Boolean = greenUpRedDown;
    return this;
  }

  public boolean greenUpRedDown() {
    return this.greenUpRedDown_Boolean;
  }

  @Override
  public void handlePostBind(MarketHeatMapView object, int position) {
    // Read into a local so the null check and the call use the same reference.
    OnModelBoundListener<MarketHeatMapViewModel, MarketHeatMapView> listener = onBindListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onModelBound(this, object, position);
    }
    object.afterPropsSet();
  }


  @Override
  public void handlePreBind(EpoxyViewHolder holder, MarketHeatMapView object, int position) {

  }

  @Override
  public MarketHeatMapViewModel hide() {
    super.hide();
    return this;
  }

  /**
   * This calls super.id rather than this.id, which would recurse without end. The same holds for
   * every id overload.
   */
  @Override
  public MarketHeatMapViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MarketHeatMapViewModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MarketHeatMapViewModel id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MarketHeatMapViewModel id(@androidx.annotation.Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MarketHeatMapViewModel id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public MarketHeatMapViewModel id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Also sets validator bit 3. A null argument is stored as it is.
   */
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
   * Equal when the base equality holds and every property matches. Listeners compare only by
   * presence, so replacing one non-null listener with another does not make two models differ.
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
   * Always throws, because the view comes from buildView and there is no layout resource to set.
   */
  @Override
  public MarketHeatMapViewModel layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public MarketHeatMapViewModel listGlobal(@Nullable List<? extends GlobalIndustryData> listGlobal) {
    onMutation();
    this.listGlobal_List = listGlobal;
    return this;
  }

  /**
   * Mixes the same fields as equals with a factor of 31, so equal models get equal hashes.
   * Example: two models that differ only in greenUpRedDown end up 961 apart (1, then multiplied by
   * 31 twice), with int overflow wrapping.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (listGlobal_List != null ? listGlobal_List.hashCode() : 0);
    // The int is added directly; overflow only wraps the hash value.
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
   * Always throws, for the same reason as layout.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public MarketHeatMapViewModel onUnbind(OnModelUnboundListener<MarketHeatMapViewModel, MarketHeatMapView> value) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = value;
    return this;
  }

  @Override
  public MarketHeatMapViewModel onVisibilityChanged(OnModelVisibilityChangedListener<MarketHeatMapViewModel, MarketHeatMapView> value
      ) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = value;
    return this;
  }

  /**
   * The model's listener is notified before super.onVisibilityChanged.
   */
  @Override
  public void onVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth, final int heightVisible, final int widthVisible,
      MarketHeatMapView object) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null)  {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, heightVisible, widthVisible);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, heightVisible, widthVisible, object);
  }

  /**
   * Returns the full span count, so in a grid this row spans the whole width at any position.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }
  @Override
  public MarketHeatMapViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketHeatMapViewModel, MarketHeatMapView> value) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = value;
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * The model's listener is notified before super.onVisibilityStateChanged.
   */
  @Override
  public void onVisibilityStateChanged(final int visibilityState, MarketHeatMapView object) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null)  {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }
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

  @Override
  public MarketHeatMapViewModel reset() {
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
    super.reset();
    return this;
  }

  // The base model's id setters forward to the builder overloads above.
  @Override
  public MarketHeatMapViewModel show() {
    super.show();
    return this;
  }
  @Override
  public MarketHeatMapViewModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MarketHeatMapViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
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

  /**
   * super.unbind runs before the unbind listener is told.
   */
  @Override
  public void unbind(MarketHeatMapView object) {
    super.unbind(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }
  /**
   * Plain getter; it returns 0 after reset.
   */
  public int updateHeight() {
    return this.updateHeight_Int;
  }

  @Override
  public MarketHeatMapViewModel updateHeight(int updateHeight) {
    onMutation();
    this.updateHeight_Int = updateHeight;
    return this;
  }
}
