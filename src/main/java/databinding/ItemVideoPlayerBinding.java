/*
 * Gives a video item direct access to a frame that holds the video, a cover image and a controller
 * view. inflate creates the tree and attaches it to the parent only on request. bind then builds
 * the binding through the constructor, which finds the three views by id and tags the root. No
 * variables are held, so the binding hooks do nothing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/item_video_player: the views its screen reads. */
public class ItemVideoPlayerBinding extends ViewDataBinding {
  @NonNull public final android.widget.FrameLayout videoContainer;
  @NonNull public final android.widget.ImageView ivCover;
  @NonNull public final com.zensarix.business.ui.videoplayer.VideoControllerView controller;

  public ItemVideoPlayerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Zero observable fields are tracked, matching the always-false onFieldChange.
    super(component, root, 0);
    this.videoContainer = root.findViewById(R.id.video_container);
    this.ivCover = root.findViewById(R.id.iv_cover);
    this.controller = root.findViewById(R.id.controller);
    setRootTag(root);
  }

  @NonNull
  public static ItemVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachToParent with a null parent throws at addView.
    View view = inflater.inflate(R.layout.item_video_player, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemVideoPlayerBinding bind(@NonNull View view) {
    return new ItemVideoPlayerBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false because nothing is bound that could be pending.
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
    // Refuses every variable id because the class stores none.
    return false;
  }
}
