/*
 * Exposes the feedback screen's views: a category title, a scroll view, two LinearLayout
 * containers, an incident text view and a submit button. Inflating goes through the layout, then
 * bind, then the constructor. The constructor resolves each view by id in declaration order and
 * tags the root with this binding. No variables are declared, so the binding hooks are empty.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.FeedbackSubmitButton;
import com.zensarix.business.view.uikit.IncidentTextView;

/** Binding of layout/activity_feedback: the views its screen reads. */
public class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull public final TextView categoryTitle;
  @NonNull public final ScrollView scrollView;
  @NonNull public final LinearLayout subjectContainer;
  @NonNull public final LinearLayout widgetContainer;
  @NonNull public final IncidentTextView incidentView;
  @NonNull public final FeedbackSubmitButton submit;

  public ActivityFeedbackBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Zero observed fields, in line with onFieldChange reporting no change for any field id.
    super(component, root, 0);
    // Each lookup searches root and its descendants and yields null if the id is absent, so root
    // must come from activity_feedback or a tree holding the same ids.
    this.categoryTitle = root.findViewById(R.id.category_title);
    this.scrollView = root.findViewById(R.id.scroll_view);
    this.subjectContainer = root.findViewById(R.id.subject_container);
    this.widgetContainer = root.findViewById(R.id.widget_container);
    this.incidentView = root.findViewById(R.id.incident_view);
    this.submit = root.findViewById(R.id.submit);
    // Tagging the root lets DataBindingUtil.getBinding on that view return this binding later.
    setRootTag(root);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View view) {
    return new ActivityFeedbackBinding(DataBindingUtil.getDefaultComponent(), view);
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
