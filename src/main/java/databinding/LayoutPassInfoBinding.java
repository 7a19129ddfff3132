/*
 * Holds the description and read-more text views of a pass info layout and two Boolean flags.
 * Callers build it with inflate or bind, and the constructor looks the views up once by id.
 * setShowReadMore writes the read-more visibility at once, while setReadMoreExpand only stores its
 * flag for getReadMoreExpand to return. No deferred binding runs, so each setter's effect is
 * complete when it returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/layout_pass_info: the views its code reads. */
public class LayoutPassInfoBinding extends ViewDataBinding {
  @NonNull public final TextView description;
  @NonNull public final TextView readMore;
  @Nullable protected Boolean mShowReadMore;
  @Nullable protected Boolean mReadMoreExpand;

  public LayoutPassInfoBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Passes zero as the count of observed local fields, so no observable fields are tracked here.
    super(component, root, 0);
    this.description = root.findViewById(R.id.description);
    this.readMore = root.findViewById(R.id.read_more);
    // Tags the root with this binding so DataBindingUtil.getBinding can find it from the view
    // later.
    setRootTag(root);
  }

  @NonNull
  public static LayoutPassInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPassInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens below, and with a null parent the root gets no parent layout params.
    View view = inflater.inflate(R.layout.layout_pass_info, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LayoutPassInfoBinding bind(@NonNull View view) {
    return new LayoutPassInfoBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  public void setShowReadMore(@Nullable Boolean showReadMore) {
    this.mShowReadMore = showReadMore;
    // Only Boolean.TRUE shows the link; null and FALSE both give GONE, so the link also takes no
    // space.
    readMore.setVisibility(Boolean.TRUE.equals(showReadMore) ? View.VISIBLE : View.GONE);
  }

  @Nullable
  public Boolean getShowReadMore() {
    return mShowReadMore;
  }

  public void setReadMoreExpand(@Nullable Boolean readMoreExpand) {
    // Stores the flag only; no view changes here.
    this.mReadMoreExpand = readMoreExpand;
  }

  @Nullable
  public Boolean getReadMoreExpand() {
    return mReadMoreExpand;
  }

  /**
   * Empty because the setters write views directly. hasPendingBindings returning false leaves
   * nothing deferred to run.
   */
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

  /**
   * Accepts no variable id, so setting a variable by id has no effect; use the typed setters
   * instead.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
