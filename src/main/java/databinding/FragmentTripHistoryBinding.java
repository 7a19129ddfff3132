/*
 * Exposes the trip history screen's message banner and RecyclerView, looked up by id in the
 * constructor. inflate and bind hand the layout id to the ViewDataBinding and DataBindingUtil
 * static helpers rather than calling the constructor, so the library chooses the binding object
 * for that layout. No variables or observed fields exist, so every data-binding hook does nothing.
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
import com.zensarix.business.view.uikit.MessageBanner;

/** Binding for layout/fragment_trip_history.xml: the views its screen reads. */
public class FragmentTripHistoryBinding extends ViewDataBinding {
  @NonNull public final MessageBanner messageBanner;
  @NonNull public final RecyclerView recyclerView;

  public FragmentTripHistoryBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.messageBanner = root.findViewById(R.id.message_banner);
    this.recyclerView = root.findViewById(R.id.recycler_view);
  }

  @NonNull
  public static FragmentTripHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The view is attached to root only when attachToRoot is true, and inflation uses the default
    // component.
    return ViewDataBinding.<FragmentTripHistoryBinding>inflateInternal(inflater, R.layout.fragment_trip_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTripHistoryBinding bind(View view) {
    // The generic result is cast, which relies on the layout id mapping to this class.
    return (FragmentTripHistoryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_trip_history);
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
    return false;
  }
}
