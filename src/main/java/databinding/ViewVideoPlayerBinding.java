/*
 * Holds typed references to a StyledPlayerView, a LikeView, a play icon, a loading bar and a seek
 * bar inside an inflated root view. inflate loads the layout resource, optionally adds it to a
 * parent and calls bind, which constructs the binding with the default component. No variables are
 * declared, so the binding hooks do nothing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.hhyu.neuron.R;
import com.zensarix.business.ui.videoplayer.views.LikeView;

/** Binding of layout/view_video_player: the views the VideoPlayer widget drives. */
public class ViewVideoPlayerBinding extends ViewDataBinding {
  @NonNull public final StyledPlayerView playerView;
  @NonNull public final LikeView likeView;
  @NonNull public final ImageView playIcon;
  /**
   * Typed as a plain View, so only View methods such as visibility changes apply without a cast.
   */
  @NonNull public final View loadingBar;
  @NonNull public final SeekBar seekBar;

  /**
   * Every field is read by id from the root, so each of the five ids must exist in the layout.
   */
  public ViewVideoPlayerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.playerView = root.findViewById(R.id.player_view);
    this.likeView = root.findViewById(R.id.like_view);
    this.playIcon = root.findViewById(R.id.play_icon);
    this.loadingBar = root.findViewById(R.id.loading_bar);
    this.seekBar = root.findViewById(R.id.seek_bar);
  }

  @NonNull
  public static ViewVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached with the parent used for layout params, then adds the view only on request;
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ViewVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.view_video_player, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ViewVideoPlayerBinding bind(@NonNull View view) {
    return new ViewVideoPlayerBinding(DataBindingUtil.getDefaultComponent(), view);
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
