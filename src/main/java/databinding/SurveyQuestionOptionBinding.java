/*
 * Concrete binding for layout_survey_question_option that holds a CheckBox and a NeuronTextarea,
 * each found once by id. inflate and bind both end in this class's public constructor with the
 * default DataBindingComponent. With no variables, the overrides below do nothing and report
 * nothing pending.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.NeuronTextarea;

/** Binding of layout/layout_survey_question_option: the views its code reads. */
public class SurveyQuestionOptionBinding extends ViewDataBinding {
  @NonNull public final CheckBox option;
  @NonNull public final NeuronTextarea commentInput;

  public SurveyQuestionOptionBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // localFieldCount 0, so no fields are observed.
    super(component, root, 0);
    this.option = root.findViewById(R.id.option);
    // Here comment_input is typed as a NeuronTextarea, unlike the EditText under the same id in
    // SurveyQuestionBinding; the assignment throws ClassCastException if the layout's view has
    // another type.
    this.commentInput = root.findViewById(R.id.comment_input);
    // Tags root so that DataBindingUtil.getBinding(root) returns this binding.
    setRootTag(root);
  }

  @NonNull
  public static SurveyQuestionOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyQuestionOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.layout_survey_question_option, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static SurveyQuestionOptionBinding bind(@NonNull View view) {
    return new SurveyQuestionOptionBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, because executeBindings has nothing to apply.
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
