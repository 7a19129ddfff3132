/*
 * Gives typed access to four views of the layout_neuron_textarea layout: a TextView, an EditText
 * and two more TextViews, each found once by id under the root. Instances come only from the
 * static inflate and bind methods, which hand the work to the data binding library. The library
 * picks the concrete subclass for the layout, and that subclass's constructor runs this one to
 * fill the fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding for layout/layout_neuron_textarea.xml: the views its screen reads (implemented by LayoutNeuronTextareaBinding). */
public abstract class NeuronTextareaBinding extends ViewDataBinding {
  @NonNull public final TextView hint;
  @NonNull public final EditText comment;
  @NonNull public final TextView counter;
  @NonNull public final TextView error;

  protected NeuronTextareaBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Zero is the count of observable local fields, so this binding tracks no observable.
    super(component, root, 0);
    this.hint = root.findViewById(R.id.hint);
    this.comment = root.findViewById(R.id.comment);
    this.counter = root.findViewById(R.id.counter);
    this.error = root.findViewById(R.id.error);
  }

  @NonNull
  public static NeuronTextareaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeuronTextareaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Goes through the library's inflation with the default component, so attaching to root is
    // done by the library when attachToRoot is true.
    return ViewDataBinding.<NeuronTextareaBinding>inflateInternal(inflater, R.layout.layout_neuron_textarea, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NeuronTextareaBinding bind(View view) {
    // The cast throws ClassCastException if the library returns a binding of another class for
    // this layout id.
    return (NeuronTextareaBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_neuron_textarea);
  }
}
