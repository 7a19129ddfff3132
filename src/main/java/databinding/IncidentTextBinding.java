/*
 * Gives the incident text screen typed handles on its title, arrow, text box and two text lines,
 * each found once when the binding is built. Every entry point ends in bind, which wraps an
 * already inflated view in a LayoutIncidentTextViewBinding; inflate only creates that view first
 * and, when asked, attaches it to a parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/layout_incident_text_view: the views its screen reads (implemented by LayoutIncidentTextViewBinding). */
public abstract class IncidentTextBinding extends ViewDataBinding {
  @NonNull public final TextView title;
  @NonNull public final ImageView arrow;
  @NonNull public final LinearLayout textBox;
  @NonNull public final TextView line1;
  @NonNull public final TextView line2;

  protected IncidentTextBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The 0 tells the base class there are no observable fields to track.
    super(component, root, 0);
    this.title = root.findViewById(R.id.title);
    this.arrow = root.findViewById(R.id.arrow);
    this.textBox = root.findViewById(R.id.text_box);
    this.line1 = root.findViewById(R.id.line1);
    this.line2 = root.findViewById(R.id.line2);
  }

  @NonNull
  public static IncidentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncidentTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout params; a
    // true attachToParent with a null parent throws a NullPointerException at addView.
    View view = inflater.inflate(R.layout.layout_incident_text_view, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static IncidentTextBinding bind(@NonNull View view) {
    return new LayoutIncidentTextViewBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
