/*
 * Binding for the concession screen that holds the concession container, the verified label, a
 * BulletView and a row container. The first three are found with findViewById. The row container
 * is taken from the root's direct children instead. inflate and bind both construct this class
 * with the default component, and no data binding runs afterwards.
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
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.BulletView;

/** Binding of layout/activity_concession: the views its code reads. */
public class ActivityConcessionBinding extends ViewDataBinding {
  @NonNull public final LinearLayout concessionContainer;
  @NonNull public final TextView verifiedLabel;
  @NonNull public final BulletView bullets;
  @NonNull public final LinearLayout container;

  public ActivityConcessionBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The 0 means no observable local fields are registered.
    super(component, root, 0);
    this.concessionContainer = root.findViewById(R.id.concession_container);
    this.verifiedLabel = root.findViewById(R.id.verified_label);
    this.bullets = root.findViewById(R.id.bullets);
    // The layout's own row container: findViewById reaches the bullets' list of the same id first.
    LinearLayout rows = null;
    // The cast requires the layout root to be a ViewGroup. Only its first level is scanned, so a
    // container nested deeper is not picked up.
    for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
      // If several direct children carry this id, the last one scanned wins. If none does, rows
      // stays null and so does container. A match is cast to LinearLayout.
      if (((ViewGroup) root).getChildAt(i).getId() == R.id.container) rows = (LinearLayout) ((ViewGroup) root).getChildAt(i);
    }
    this.container = rows;
    setRootTag(root);
  }

  @NonNull
  public static ActivityConcessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConcessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.activity_concession, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityConcessionBinding bind(@NonNull View view) {
    // Constructs this class directly, so the child scan above runs on whatever view is passed in.
    return new ActivityConcessionBinding(DataBindingUtil.getDefaultComponent(), view);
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
