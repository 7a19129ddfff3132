/*
 * Declares typed references to the label, input container, text input, icon and error text of the
 * edit text view layout, while the concrete subclass supplies the binding hooks. inflate and bind
 * give the layout id to the data-binding library, which creates the matching concrete binding, and
 * the result is cast to this type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding for layout/view_neuron_edit_text.xml: the views its screen reads (implemented by ViewNeuronEditTextBinding). */
public abstract class NeuronEditTextBinding extends ViewDataBinding {
  @NonNull public final TextView label;
  @NonNull public final LinearLayout editTextContainer;
  @NonNull public final EditText input;
  @NonNull public final ImageView icon;
  @NonNull public final TextView error;

  protected NeuronEditTextBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The 0 means the base class tracks no observed local fields.
    super(component, root, 0);
    this.label = root.findViewById(R.id.label);
    this.editTextContainer = root.findViewById(R.id.edit_text_container);
    this.input = root.findViewById(R.id.input);
    this.icon = root.findViewById(R.id.icon);
    this.error = root.findViewById(R.id.error);
  }

  @NonNull
  public static NeuronEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeuronEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<NeuronEditTextBinding>inflateInternal(inflater, R.layout.view_neuron_edit_text, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NeuronEditTextBinding bind(View view) {
    // view should come from view_neuron_edit_text, since that layout id selects the binding class
    // the cast expects.
    return (NeuronEditTextBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_neuron_edit_text);
  }
}
