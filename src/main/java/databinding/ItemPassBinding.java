/*
 * Holds the five text views of a pass row; both inflate overloads end in bind, which calls the
 * constructor directly, and the hooks here write nothing to the views and report no pending work.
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

/** Binding of layout/item_pass: the views its code reads. */
public class ItemPassBinding extends ViewDataBinding {
  @NonNull public final TextView title;
  @NonNull public final TextView status;
  @NonNull public final TextView price;
  @NonNull public final TextView originalPrice;
  @NonNull public final TextView description;

  /**
   * Looks up each view under root by id before tagging the root with this binding; a missing id
   * leaves its field null.
   */
  public ItemPassBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.title = root.findViewById(R.id.title);
    this.status = root.findViewById(R.id.status);
    this.price = root.findViewById(R.id.price);
    this.originalPrice = root.findViewById(R.id.original_price);
    this.description = root.findViewById(R.id.description);
    setRootTag(root);
  }

  @NonNull
  public static ItemPassBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root's layout params from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for that parent
    // without adding the view; the view is added below only on request, so parent must be non-null
    // when attachToParent is true.
    View view = inflater.inflate(R.layout.item_pass, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemPassBinding bind(@NonNull View view) {
    return new ItemPassBinding(DataBindingUtil.getDefaultComponent(), view);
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
