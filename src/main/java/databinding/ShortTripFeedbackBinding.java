/*
 * Abstract binding for dialog_short_trip_feedback that exposes its close icon, scroll view, tag
 * chip group, comment textarea and submit button. Unlike the sibling bindings, creation goes
 * through the data-binding library: inflate calls ViewDataBinding.inflateInternal and bind calls
 * the library bind with the layout id, so the library chooses the concrete class for that layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.NeuronTextarea;

/** Binding for layout/dialog_short_trip_feedback.xml: the views its screen reads (implemented by DialogShortTripFeedbackBinding). */
public abstract class ShortTripFeedbackBinding extends ViewDataBinding {
  @NonNull public final ImageView close;
  @NonNull public final NestedScrollView scrollView;
  @NonNull public final ChipGroup tagContainer;
  @NonNull public final NeuronTextarea comment;
  @NonNull public final MaterialButton submit;

  protected ShortTripFeedbackBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The 0 registers no observable local fields for this binding.
    super(component, root, 0);
    this.close = root.findViewById(R.id.close);
    this.scrollView = root.findViewById(R.id.scroll_view);
    this.tagContainer = root.findViewById(R.id.tag_container);
    this.comment = root.findViewById(R.id.comment);
    this.submit = root.findViewById(R.id.submit);
  }

  @NonNull
  public static ShortTripFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortTripFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed straight to the library, which inflates and binds in one call with
    // the default component; the explicit type argument gives the result this class's type.
    return ViewDataBinding.<ShortTripFeedbackBinding>inflateInternal(inflater, R.layout.dialog_short_trip_feedback, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShortTripFeedbackBinding bind(View view) {
    // The library returns a ViewDataBinding that it chooses by layout id, and the cast here
    // narrows it to this type.
    return (ShortTripFeedbackBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_short_trip_feedback);
  }
}
