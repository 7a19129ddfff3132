/*
 * Declares the views of the reaction test activity layout: toolbar, status title and message, and
 * the start button. inflate and bind do not call a constructor. They go through the library's
 * inflateInternal and layout-id bind, so the concrete object is the binding registered for that
 * layout. That object's construction runs this constructor, which fills the fields by id.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.hhyu.neuron.R;

/** Binding for layout/activity_reaction_test.xml: the views its screen reads (implemented by ActivityReactionTestBinding). */
public abstract class ReactionTestBinding extends ViewDataBinding {
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final TextView statusTitle;
  @NonNull public final TextView statusMessage;
  @NonNull public final MaterialButton startGame;

  protected ReactionTestBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.toolbar = root.findViewById(R.id.toolbar);
    this.statusTitle = root.findViewById(R.id.status_title);
    this.statusMessage = root.findViewById(R.id.status_message);
    this.startGame = root.findViewById(R.id.start_game);
  }

  @NonNull
  public static ReactionTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReactionTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The library call inflates with root as the layout-parameter source, attaches to root only
    // when attachToRoot is true, then binds.
    return ViewDataBinding.<ReactionTestBinding>inflateInternal(inflater, R.layout.activity_reaction_test, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReactionTestBinding bind(View view) {
    // The cast relies on the view having been inflated from activity_reaction_test, so that the
    // layout-id lookup yields this type.
    return (ReactionTestBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_reaction_test);
  }
}
