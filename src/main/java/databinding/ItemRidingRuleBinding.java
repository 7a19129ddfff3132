/*
 * Gives a riding rule row direct access to two text views, one for the rule's number and one for
 * its text. inflate and bind pass the layout id to the data binding library, which creates the
 * tree when needed and chooses the binding class to construct. The constructor then finds both
 * views by id. No variables are kept, so the binding hooks stay empty.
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

/** Binding for layout/item_riding_rule.xml: the views its screen reads. */
public class ItemRidingRuleBinding extends ViewDataBinding {
  @NonNull public final TextView ruleNumber;
  @NonNull public final TextView ruleText;

  public ItemRidingRuleBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.ruleNumber = root.findViewById(R.id.rule_number);
    this.ruleText = root.findViewById(R.id.rule_text);
  }

  @NonNull
  public static ItemRidingRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a tree with no parent and does not attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRidingRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemRidingRuleBinding>inflateInternal(inflater, R.layout.item_riding_rule, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRidingRuleBinding bind(View view) {
    // The cast relies on layout item_riding_rule being mapped to this class or a subclass;
    // otherwise it throws ClassCastException.
    return (ItemRidingRuleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_riding_rule);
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
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Every variable id is refused because none are stored.
    return false;
  }
}
