/*
 * Binds the trip-rating screen's close image, contact-support text and container frame, found by
 * id in the protected constructor. The inflate overloads and bind go through ViewDataBinding's
 * generic entry points, which choose the concrete class from the layout id rather than
 * constructing one here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding for layout/activity_trip_rating.xml: the views its screen reads (implemented by ActivityTripRatingBindingImpl). */
public abstract class ActivityTripRatingBinding extends ViewDataBinding {
  @NonNull public final ImageView close;
  @NonNull public final TextView contactSupport;
  @NonNull public final FrameLayout container;

  protected ActivityTripRatingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.close = root.findViewById(R.id.close);
    this.contactSupport = root.findViewById(R.id.contact_support);
    this.container = root.findViewById(R.id.container);
  }

  @NonNull
  public static ActivityTripRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil inflates with the given root and attach flag, then its mapper builds the
    // class registered for activity_trip_rating.
    return ViewDataBinding.<ActivityTripRatingBinding>inflateInternal(inflater, R.layout.activity_trip_rating, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTripRatingBinding bind(View view) {
    // The cast relies on that mapper returning a subclass of this type for this layout id.
    return (ActivityTripRatingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_trip_rating);
  }
}
