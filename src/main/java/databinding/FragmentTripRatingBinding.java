/*
 * Holds typed references to the nine views of the trip-rating layout, each looked up by id once in
 * the constructor. The class is abstract, so callers never construct it themselves. Both inflate
 * overloads and bind pass the layout id fragment_trip_rating to the data-binding library's mapper
 * with the default component. What comes back is whatever concrete subclass the mapper builds for
 * that id, cast to this type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.NeuronRatingBar;
import com.zensarix.business.view.uikit.NeuronTextarea;

/** Binding for layout/fragment_trip_rating.xml: the views its screen reads (implemented by FragmentTripRatingBindingImpl). */
public abstract class FragmentTripRatingBinding extends ViewDataBinding {
  @NonNull public final NestedScrollView scrollView;
  @NonNull public final ImageView emoji;
  @NonNull public final NeuronRatingBar ratingBar;
  @NonNull public final TextView purposesTitle;
  @NonNull public final ChipGroup purposes;
  @NonNull public final TextView improvementsTitle;
  @NonNull public final ChipGroup improvements;
  @NonNull public final NeuronTextarea comment;
  @NonNull public final MaterialButton submit;

  protected FragmentTripRatingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The 0 is the count of observable fields, so the base class registers no change listeners for
    // this layout.
    super(component, root, 0);
    this.scrollView = root.findViewById(R.id.scroll_view);
    this.emoji = root.findViewById(R.id.emoji);
    this.ratingBar = root.findViewById(R.id.rating_bar);
    this.purposesTitle = root.findViewById(R.id.purposes_title);
    this.purposes = root.findViewById(R.id.purposes);
    this.improvementsTitle = root.findViewById(R.id.improvements_title);
    this.improvements = root.findViewById(R.id.improvements);
    this.comment = root.findViewById(R.id.comment);
    this.submit = root.findViewById(R.id.submit);
  }

  @NonNull
  public static FragmentTripRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates through DataBindingUtil, so root and attachToRoot act as they do in
    // LayoutInflater.inflate before the mapper builds the binding.
    return ViewDataBinding.<FragmentTripRatingBinding>inflateInternal(inflater, R.layout.fragment_trip_rating, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTripRatingBinding bind(View view) {
    // The cast holds only if the mapper returns a subclass of this type for fragment_trip_rating.
    return (FragmentTripRatingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_trip_rating);
  }
}
