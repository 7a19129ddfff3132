/*
 * Abstract binding for a generic container screen: a toolbar plus a FrameLayout that hosts
 * content. The subclass ActivityContainerBindingImpl supplies the hooks. Unlike the bindings here
 * that construct themselves, inflate and bind go through the data-binding library's lookup by
 * layout id, so the object returned is whatever the registered mapper builds for
 * activity_container.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.hhyu.neuron.R;

/** Binding for layout/activity_container.xml: the views its screen reads (implemented by ActivityContainerBindingImpl). */
public abstract class ActivityContainerBinding extends ViewDataBinding {
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final FrameLayout container;

  protected ActivityContainerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The 0 means no observable local fields. The root is not tagged here; the subclass
    // constructor does that.
    super(component, root, 0);
    this.toolbar = root.findViewById(R.id.toolbar);
    this.container = root.findViewById(R.id.container);
  }

  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates through DataBindingUtil, which chooses the binding class from the
    // layout id, and attaches to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityContainerBinding>inflateInternal(inflater, R.layout.activity_container, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityContainerBinding bind(View view) {
    // The cast holds only if the mapper returns an ActivityContainerBinding for this layout id.
    return (ActivityContainerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_container);
  }
}
