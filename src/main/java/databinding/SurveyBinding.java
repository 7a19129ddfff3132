/*
 * Abstract binding for fragment_survey that caches three views: a description text, a container
 * for questions, and a submit button. The inflate overloads inflate the layout detached,
 * optionally attach it, and pass the root to bind, which always returns a new
 * FragmentSurveyBinding using the default DataBindingComponent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/fragment_survey: the views its screen reads (implemented by FragmentSurveyBinding). */
public abstract class SurveyBinding extends ViewDataBinding {
  @NonNull public final TextView description;
  @NonNull public final LinearLayout questionContainer;
  @NonNull public final Button submit;

  protected SurveyBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // A count of 0 means no observable local fields are registered.
    super(component, root, 0);
    this.description = root.findViewById(R.id.description);
    this.questionContainer = root.findViewById(R.id.question_container);
    this.submit = root.findViewById(R.id.submit);
  }

  @NonNull
  public static SurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation, so bind gets the layout root; parent contributes only layout params.
    View view = inflater.inflate(R.layout.fragment_survey, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static SurveyBinding bind(@NonNull View view) {
    // Always hands back a FragmentSurveyBinding under the abstract type.
    return new FragmentSurveyBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
