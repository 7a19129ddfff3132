/*
 * Gives typed access to the title, required-mark and date-time text views of an inflated
 * date-and-time picker row. Both inflate methods inflate the layout and pass the view to bind,
 * which runs the constructor. bind can also wrap a view inflated elsewhere. The constructor looks
 * each view up by id once and tags the root with this binding. The layout has no variables, so the
 * data-binding overrides do no work.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/layout_widget_date_time_pick: the views its code reads. */
public class WidgetDateTimePickBinding extends ViewDataBinding {
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvRequired;
  @NonNull public final TextView dateTimeText;

  public WidgetDateTimePickBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.tvTitle = root.findViewById(R.id.tv_title);
    this.tvRequired = root.findViewById(R.id.tv_required);
    this.dateTimeText = root.findViewById(R.id.date_time_text);
    setRootTag(root);
  }

  @NonNull
  public static WidgetDateTimePickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDateTimePickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added here only when asked, so attachToParent set to true
    // needs a non-null parent. The returned binding wraps the inflated row either way.
    View view = inflater.inflate(R.layout.layout_widget_date_time_pick, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static WidgetDateTimePickBinding bind(@NonNull View view) {
    return new WidgetDateTimePickBinding(DataBindingUtil.getDefaultComponent(), view);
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
