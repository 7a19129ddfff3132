/*
 * Abstract binding for the education screen: a toolbar plus a ViewStubProxy around a stub whose
 * content is inflated later. The constructor wraps the stub and registers this binding as its
 * owner. inflate and bind resolve the concrete class through the library's mapper by layout id.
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
import androidx.databinding.ViewStubProxy;
import com.google.android.material.appbar.MaterialToolbar;
import com.hhyu.neuron.R;

/** Binding for layout/activity_education.xml: the views its screen reads (implemented by ActivityEducationBindingImpl). */
public abstract class ActivityEducationBinding extends ViewDataBinding {
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final ViewStubProxy contentStub;

  protected ActivityEducationBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The 0 declares no observable local fields.
    super(component, root, 0);
    this.toolbar = root.findViewById(R.id.toolbar);
    // The proxy wraps the ViewStub found now. After the stub inflates, the proxy holds the
    // inflated view instead of the stub.
    this.contentStub = new ViewStubProxy(root.findViewById(R.id.content_stub));
    // Registering the containing binding lets the proxy bind the inflated content with this
    // binding's component when the stub inflates.
    this.contentStub.setContainingBinding(this);
  }

  @NonNull
  public static ActivityEducationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEducationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal goes through DataBindingUtil, which picks the binding class registered for
    // activity_education.
    return ViewDataBinding.<ActivityEducationBinding>inflateInternal(inflater, R.layout.activity_education, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEducationBinding bind(View view) {
    // The cast holds only if the mapper yields an ActivityEducationBinding for this layout id.
    return (ActivityEducationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_education);
  }
}
