/*
 * Abstract binding for the attractions layout that exposes its single recycler view. The concrete
 * class built by bind is ActivityAttractionsBinding, which must implement the data-binding
 * callbacks this class leaves abstract.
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
import androidx.recyclerview.widget.RecyclerView;
import com.hhyu.neuron.R;

/** Binding of layout/activity_attractions: the views its screen reads (implemented by ActivityAttractionsBinding). */
public abstract class ActivityViewBinding extends ViewDataBinding {
  @NonNull public final RecyclerView recyclerView;

  /**
   * Protected, so only subclasses construct it. It looks up recycler_view, which is null if
   * absent, and it makes no setRootTag call itself.
   */
  protected ActivityViewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.recyclerView = root.findViewById(R.id.recycler_view);
  }

  @NonNull
  public static ActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the new layout view comes back, then adds it by hand only when asked.
    // That path needs a non-null parent.
    View view = inflater.inflate(R.layout.activity_attractions, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityViewBinding bind(@NonNull View view) {
    return new ActivityAttractionsBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
