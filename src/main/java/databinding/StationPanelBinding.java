/*
 * Data-binding class for station_panel that holds seven views found by id, namely images, texts
 * and a preview FrameLayout. inflate creates the tree, optionally attaches it, and calls bind,
 * which builds this class with the default DataBindingComponent. Every data-binding override does
 * nothing or returns false.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hhyu.neuron.R;

/**
 * Binding of layout/station_panel (StationPanelView): the views the panel reaches, looked up by
 * id. It has no variables.
 */
public class StationPanelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView vehicleCapacity;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final ImageView preview;

  public StationPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // localFieldCount is 0, so there are no observable fields, which matches onFieldChange
    // returning false.
    super(bindingComponent, root, 0);
    this.close = root.findViewById(R.id.close);
    this.name = root.findViewById(R.id.name);
    this.type = root.findViewById(R.id.type);
    this.description = root.findViewById(R.id.description);
    this.vehicleCapacity = root.findViewById(R.id.vehicle_capacity);
    this.previewContainer = root.findViewById(R.id.preview_container);
    // No setRootTag call follows, so this constructor leaves no binding tag on root.
    this.preview = root.findViewById(R.id.preview);
  }

  @NonNull
  public static StationPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation, in which parent only lends layout params.
    View root = inflater.inflate(R.layout.station_panel, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null and attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationPanelBinding bind(@NonNull View view) {
    return new StationPanelBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Rejects every variable id by returning false.
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Nothing ever becomes pending, so executePendingBindings finds no work.
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
