/*
 * Data binding for an overlay on a video item: author avatar and nickname, an expandable
 * description, an address or ad row, and like, favourite, comment and share controls with their
 * counts and two tags. The constructor finds each of the sixteen views once. The binding hooks are
 * empty because the layout has no variables, so controller code writes to these fields directly.
 * Both inflate overloads converge on bind, which builds a fresh instance with the default
 * component.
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
import com.airbnb.lottie.LottieAnimationView;
import com.hhyu.neuron.R;
import com.zensarix.business.ui.videoplayer.views.MoreTextView;

/** Binding of layout/view_video_controller: the views its screen reads. */
public class VideoControllerViewBinding extends ViewDataBinding {
  @NonNull public final ImageView ivHead;
  @NonNull public final TextView tvNickname;
  @NonNull public final MoreTextView tvDescription;
  @NonNull public final LinearLayout addressContainer;
  @NonNull public final ImageView ivAdIcon;
  @NonNull public final TextView tvAdTitle;
  /**
   * The like, collect, comment and share controls are typed as TextView, so code must drive them
   * through TextView methods such as setText or compound drawables.
   */
  @NonNull public final TextView ivLike;
  @NonNull public final LottieAnimationView animLike;
  @NonNull public final TextView tvLikeCount;
  @NonNull public final TextView ivCollect;
  @NonNull public final TextView tvFavoriteCount;
  @NonNull public final TextView ivComment;
  @NonNull public final TextView tvCommentCount;
  @NonNull public final TextView ivShare;
  @NonNull public final TextView tag1;
  @NonNull public final TextView tag2;

  public VideoControllerViewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.ivHead = root.findViewById(R.id.iv_head);
    this.tvNickname = root.findViewById(R.id.tv_nickname);
    this.tvDescription = root.findViewById(R.id.tv_description);
    this.addressContainer = root.findViewById(R.id.address_container);
    this.ivAdIcon = root.findViewById(R.id.iv_ad_icon);
    this.tvAdTitle = root.findViewById(R.id.tv_ad_title);
    this.ivLike = root.findViewById(R.id.iv_like);
    this.animLike = root.findViewById(R.id.anim_like);
    this.tvLikeCount = root.findViewById(R.id.tv_like_count);
    this.ivCollect = root.findViewById(R.id.iv_collect);
    this.tvFavoriteCount = root.findViewById(R.id.tv_favorite_count);
    this.ivComment = root.findViewById(R.id.iv_comment);
    this.tvCommentCount = root.findViewById(R.id.tv_comment_count);
    this.ivShare = root.findViewById(R.id.iv_share);
    this.tag1 = root.findViewById(R.id.tag1);
    this.tag2 = root.findViewById(R.id.tag2);
    setRootTag(root);
  }

  @NonNull
  public static VideoControllerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoControllerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only contributes layout params; the explicit
    // addView below does the attaching and requires a non-null parent.
    View view = inflater.inflate(R.layout.view_video_controller, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static VideoControllerViewBinding bind(@NonNull View view) {
    // Calling bind twice on the same view yields two separate bindings, and the root tag then
    // points at the second.
    return new VideoControllerViewBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  /**
   * Empty because there are no expressions to evaluate.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
