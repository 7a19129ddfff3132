/*
 * Data binding for a video player fragment: a SmartRefreshLayout for pull gestures and a
 * ViewPager2 for paging. The constructor finds the two references once. The binding hooks are
 * empty because the layout has no variables, so calling code does all setup of these views.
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
import androidx.viewpager2.widget.ViewPager2;
import com.hhyu.neuron.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding of layout/fragment_video_player: the views its screen reads. */
public class VideoPlayerBinding extends ViewDataBinding {
  @NonNull public final SmartRefreshLayout refreshLayout;
  @NonNull public final ViewPager2 viewPager;

  public VideoPlayerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.refreshLayout = root.findViewById(R.id.refresh_layout);
    // Both views must exist in fragment_video_player; a missing id leaves its field null.
    this.viewPager = root.findViewById(R.id.view_pager);
    setRootTag(root);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params; the addView below needs it to be non-null
    // when attachToParent is true.
    View view = inflater.inflate(R.layout.fragment_video_player, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View view) {
    return new VideoPlayerBinding(DataBindingUtil.getDefaultComponent(), view);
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
