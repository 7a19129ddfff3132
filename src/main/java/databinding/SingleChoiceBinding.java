/*
 * Concrete binding for fragment_single_choice that caches a RecyclerView of choices and a choose
 * text view, each found once by id. The inflate overloads and bind all produce a new
 * SingleChoiceBinding with the default DataBindingComponent. Its data-binding overrides do nothing
 * because it declares no variables.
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
import androidx.recyclerview.widget.RecyclerView;
import com.hhyu.neuron.R;

/** Binding of layout/fragment_single_choice: the views its code reads. */
public class SingleChoiceBinding extends ViewDataBinding {
  @NonNull public final RecyclerView rvChoices;
  @NonNull public final TextView choose;

  public SingleChoiceBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    // A missing rv_choices or choose id leaves the field null, and nothing here checks for that.
    this.rvChoices = root.findViewById(R.id.rv_choices);
    this.choose = root.findViewById(R.id.choose);
    // Tags the root so that DataBindingUtil.getBinding(root) finds this binding.
    setRootTag(root);
  }

  @NonNull
  public static SingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind receives the layout's own root; parent only provides layout
    // params.
    View view = inflater.inflate(R.layout.fragment_single_choice, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static SingleChoiceBinding bind(@NonNull View view) {
    return new SingleChoiceBinding(DataBindingUtil.getDefaultComponent(), view);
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
