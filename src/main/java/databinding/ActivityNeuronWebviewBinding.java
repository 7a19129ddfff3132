/*
 * Binding for the web-view screen, holding the back and close icons, the title, the progress bar
 * and the WebView. The constructor finds each view by id and tags the root with this binding.
 * inflate creates the hierarchy and attaches it on request, then calls bind, which wraps the view
 * in a new instance with the default component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/activity_neuron_webview: the views its screen reads. */
public class ActivityNeuronWebviewBinding extends ViewDataBinding {
  @NonNull public final ImageView back;
  @NonNull public final ImageView close;
  @NonNull public final TextView title;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final WebView webView;

  public ActivityNeuronWebviewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The 0 means no observable fields are tracked by the base class.
    super(component, root, 0);
    this.back = root.findViewById(R.id.back);
    this.close = root.findViewById(R.id.close);
    this.title = root.findViewById(R.id.title);
    this.progressBar = root.findViewById(R.id.progress_bar);
    this.webView = root.findViewById(R.id.web_view);
    // Tagging after the lookups lets DataBindingUtil.getBinding return this fully built instance
    // from the root.
    setRootTag(root);
  }

  @NonNull
  public static ActivityNeuronWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNeuronWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment waits for the addView call below, which needs a non-null parent when
    // attachToParent is true.
    View view = inflater.inflate(R.layout.activity_neuron_webview, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityNeuronWebviewBinding bind(@NonNull View view) {
    // Wraps the given view as is, so any id it lacks leaves the matching field null.
    return new ActivityNeuronWebviewBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    // No expressions are bound, so executePendingBindings has nothing to flush.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Refuses every variable id, since this binding has no variables.
    return false;
  }
}
