/*
 * Holds direct references to the views of the city service select widget layout, so callers reach
 * them without repeated lookups. A binding comes either from one of the two inflate methods, which
 * both end in bind, or from calling bind on a view already inflated from that layout. All lookups
 * happen once, in the constructor. The layout declares no data-binding variables or observed
 * fields, so the overridden binding hooks do nothing and report nothing to update.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.hhyu.neuron.R;

/** Binding of layout/layout_widget_city_service_select: the views its code reads. */
public class LayoutWidgetCityServiceSelectBinding extends ViewDataBinding {
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvRequiredTitle;
  @NonNull public final LinearLayout containerCityInfo;
  @NonNull public final TextView selectContent;
  @NonNull public final RecyclerView RVCitySelect;

  public LayoutWidgetCityServiceSelectBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The 0 tells the base class that this binding observes no local fields, which matches
    // onFieldChange always returning false.
    super(component, root, 0);
    // Each lookup searches root and its descendants by id, so root must come from this layout for
    // the fields to be filled.
    this.tvTitle = root.findViewById(R.id.tv_title);
    this.tvRequiredTitle = root.findViewById(R.id.tv_required_title);
    this.containerCityInfo = root.findViewById(R.id.container_city_info);
    this.selectContent = root.findViewById(R.id.select_content);
    this.RVCitySelect = root.findViewById(R.id.r_v_city_select);
    setRootTag(root);
  }

  @NonNull
  public static LayoutWidgetCityServiceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetCityServiceSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.layout_widget_city_service_select, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LayoutWidgetCityServiceSelectBinding bind(@NonNull View view) {
    return new LayoutWidgetCityServiceSelectBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
