/*
 * Binds the title, the close image and the recycler view of the dialog_participating_partners
 * layout, all found by id in the constructor. inflate calls LayoutInflater itself, optionally
 * attaches the result, then hands the root to bind. bind builds this class directly with the
 * default component rather than through the library's mapper.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/dialog_participating_partners: the title, close button and shop list of the participating partners dialog. */
public class DialogParticipatingPartnersBinding extends ViewDataBinding {
  @NonNull public final android.widget.TextView title;
  @NonNull public final android.widget.ImageView close;
  @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public DialogParticipatingPartnersBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.title = root.findViewById(R.id.title);
    this.close = root.findViewById(R.id.close);
    this.recyclerView = root.findViewById(R.id.recycler_view);
    // Stores this binding as the root's tag, so DataBindingUtil.getBinding(root) returns it later.
    setRootTag(root);
  }

  @NonNull
  public static DialogParticipatingPartnersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogParticipatingPartnersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is off here so the return value stays the layout root; a non-null parent still
    // supplies layout parameters.
    View view = inflater.inflate(R.layout.dialog_participating_partners, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DialogParticipatingPartnersBinding bind(@NonNull View view) {
    return new DialogParticipatingPartnersBinding(DataBindingUtil.getDefaultComponent(), view);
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
