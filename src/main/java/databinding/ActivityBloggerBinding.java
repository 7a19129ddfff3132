/*
 * Binding for the blogger profile screen. It holds the header, toolbar, avatar, nickname and
 * social id labels, an introduction view, follower and post counts with their labels, a follow
 * text view and a socials row. The constructor fetches each view by id once and tags the root with
 * itself, and inflate and bind both end by constructing this class with the default component. The
 * layout defines no variables and every binding hook is empty or returns false, so screen code
 * fills these views directly.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.hhyu.neuron.R;
import com.zensarix.business.ui.videoplayer.views.MoreTextView;

/** Binding of layout/activity_blogger: the views its screen reads. */
public class ActivityBloggerBinding extends ViewDataBinding {
  @NonNull public final LinearLayout header;
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final ImageView avatar;
  @NonNull public final TextView nickname;
  @NonNull public final TextView socialId;
  /**
   * Typed as the project's MoreTextView, so callers get that class's methods without casting.
   */
  @NonNull public final MoreTextView introduction;
  @NonNull public final TextView followerCount;
  @NonNull public final TextView followerLabel;
  @NonNull public final TextView postCount;
  @NonNull public final TextView postLabel;
  @NonNull public final TextView follow;
  @NonNull public final LinearLayout socials;

  public ActivityBloggerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The 0 declares no observable local fields, so nothing here is watched for changes.
    super(component, root, 0);
    this.header = root.findViewById(R.id.header);
    this.toolbar = root.findViewById(R.id.toolbar);
    this.avatar = root.findViewById(R.id.avatar);
    this.nickname = root.findViewById(R.id.nickname);
    this.socialId = root.findViewById(R.id.social_id);
    this.introduction = root.findViewById(R.id.introduction);
    this.followerCount = root.findViewById(R.id.follower_count);
    this.followerLabel = root.findViewById(R.id.follower_label);
    this.postCount = root.findViewById(R.id.post_count);
    this.postLabel = root.findViewById(R.id.post_label);
    this.follow = root.findViewById(R.id.follow);
    this.socials = root.findViewById(R.id.socials);
    // Tagging the root last lets DataBindingUtil.getBinding map the view back to this binding once
    // all fields are filled.
    setRootTag(root);
  }

  @NonNull
  public static ActivityBloggerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloggerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. The view joins the parent through the addView
    // below, and only when attachToParent is true.
    View view = inflater.inflate(R.layout.activity_blogger, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityBloggerBinding bind(@NonNull View view) {
    // Builds a fresh binding on each call. Its constructor's setRootTag then replaces any earlier
    // binding on the view's tag.
    return new ActivityBloggerBinding(DataBindingUtil.getDefaultComponent(), view);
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
    // No variable id is accepted, so any state must be pushed into the public view fields by hand.
    return false;
  }
}
