/*
 * Binds a rating card made of a time-range text and a rating bar, both found by id when the
 * binding is built. Creation runs inflate, which inflates layout_trip_rating_card and attaches it
 * only on request, then bind, which wraps the root with the default component. The constructor
 * also tags the root with this binding.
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
import com.zensarix.business.view.uikit.NeuronRatingBar;

/** Binding of layout/layout_trip_rating_card: the views its code reads. */
public class TripRatingCardViewBinding extends ViewDataBinding {
  @NonNull public final TextView tripTimeRange;
  @NonNull public final NeuronRatingBar ratingBar;

  public TripRatingCardViewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.tripTimeRange = root.findViewById(R.id.trip_time_range);
    this.ratingBar = root.findViewById(R.id.rating_bar);
    setRootTag(root);
  }

  @NonNull
  public static TripRatingCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripRatingCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while inflating detached still lets the inflater build layout params for
    // that parent. attachToParent true with a null parent fails at addView.
    View view = inflater.inflate(R.layout.layout_trip_rating_card, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static TripRatingCardViewBinding bind(@NonNull View view) {
    return new TripRatingCardViewBinding(DataBindingUtil.getDefaultComponent(), view);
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

  /**
   * The card has no variables, so every id is refused with false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
