/*
 * Binds the change-pass-start-date dialog layout, exposing its close button, learn-more link,
 * today and tomorrow options and confirm button. It also holds two nullable Boolean values that
 * the dialog code can store and read back. Both inflate overloads end in bind and then the
 * constructor. The setters only record the values: nothing in executeBindings or invalidation
 * pushes them onto the views, so callers update visibility and selection themselves, and
 * setVariable does not route to these setters.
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

/** Binding of layout/dialog_change_pass_start_date: the views its code reads. */
public class ChangePassStartDateBinding extends ViewDataBinding {
  @NonNull public final ImageView closeButton;
  @NonNull public final TextView learnMore;
  @NonNull public final LinearLayout startTodayOption;
  @NonNull public final LinearLayout startTomorrowOption;
  @NonNull public final TextView confirmButton;
  /**
   * Both stay null until their setters run, so null here means unset, which is distinct from
   * false.
   */
  @Nullable protected Boolean mLearnMoreVisible;
  @Nullable protected Boolean mStartTomorrow;

  public ChangePassStartDateBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.closeButton = root.findViewById(R.id.close_button);
    this.learnMore = root.findViewById(R.id.learn_more);
    this.startTodayOption = root.findViewById(R.id.start_today_option);
    this.startTomorrowOption = root.findViewById(R.id.start_tomorrow_option);
    this.confirmButton = root.findViewById(R.id.confirm_button);
    setRootTag(root);
  }

  @NonNull
  public static ChangePassStartDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePassStartDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the dialog's root view. A true attachToParent with a
    // null parent makes addView throw.
    View view = inflater.inflate(R.layout.dialog_change_pass_start_date, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ChangePassStartDateBinding bind(@NonNull View view) {
    return new ChangePassStartDateBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  /**
   * Stores the value only. No view changes and no rebind is scheduled.
   */
  public void setLearnMoreVisible(@Nullable Boolean learnMoreVisible) {
    this.mLearnMoreVisible = learnMoreVisible;
  }

  @Nullable
  public Boolean getLearnMoreVisible() {
    return mLearnMoreVisible;
  }

  /**
   * Works like the learn-more setter: a plain store, read back by getStartTomorrow.
   */
  public void setStartTomorrow(@Nullable Boolean startTomorrow) {
    this.mStartTomorrow = startTomorrow;
  }

  @Nullable
  public Boolean getStartTomorrow() {
    return mStartTomorrow;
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
