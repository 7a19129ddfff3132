/*
 * Abstract binding for layout_survey_question that caches a title text, a LinearLayout for
 * options, and a comment EditText. Its inflate overloads inflate the layout detached, optionally
 * attach it, and pass the root to bind, which always constructs a LayoutSurveyQuestionBinding with
 * the default DataBindingComponent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/layout_survey_question: the views its screen reads (implemented by LayoutSurveyQuestionBinding). */
public abstract class SurveyQuestionBinding extends ViewDataBinding {
  @NonNull public final TextView title;
  @NonNull public final LinearLayout optionContainer;
  @NonNull public final EditText commentInput;

  protected SurveyQuestionBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // 0 observable local fields are tracked.
    super(component, root, 0);
    this.title = root.findViewById(R.id.title);
    this.optionContainer = root.findViewById(R.id.option_container);
    // comment_input is read here as a plain EditText; a layout view of another type throws
    // ClassCastException on assignment.
    this.commentInput = root.findViewById(R.id.comment_input);
  }

  @NonNull
  public static SurveyQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the layout root and parent only supplies layout
    // params.
    View view = inflater.inflate(R.layout.layout_survey_question, parent, false);
    if (attachToParent) {
      // A null parent here, with attachToParent true, throws NullPointerException.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static SurveyQuestionBinding bind(@NonNull View view) {
    // Always hands back a LayoutSurveyQuestionBinding under the abstract type.
    return new LayoutSurveyQuestionBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
