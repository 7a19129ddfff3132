/*
 * Abstract holder for the geospatial screen's views: an OpenGL surface, a graphic overlay, a pose
 * text, and prompt widgets including a Lottie animation. inflate builds the tree with
 * LayoutInflater, attaches it on request, and hands it to bind, which always creates a
 * FragmentGeospatialBindingImpl. This constructor looks each view up once and does not tag the
 * root itself.
 */
package databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.chip.Chip;
import com.hhyu.neuron.R;
import com.zensarix.business.mlkit.camera.GraphicOverlay;

/** Binding of layout/fragment_geospatial: the views its screen reads (implemented by FragmentGeospatialBindingImpl). */
public abstract class FragmentGeospatialBinding extends ViewDataBinding {
  @NonNull public final GLSurfaceView surfaceView;
  @NonNull public final GraphicOverlay graphicOverlay;
  @NonNull public final TextView geospatialPoseView;
  @NonNull public final Chip promptChip;
  @NonNull public final FrameLayout promptAnimationContainer;
  @NonNull public final LottieAnimationView promptAnimation;

  protected FragmentGeospatialBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Zero observed fields, so nothing is tracked for changes.
    super(component, root, 0);
    // Any of these ids missing from the tree leaves its field null; a view of another class throws
    // ClassCastException on assignment.
    this.surfaceView = root.findViewById(R.id.surface_view);
    this.graphicOverlay = root.findViewById(R.id.graphic_overlay);
    this.geospatialPoseView = root.findViewById(R.id.geospatial_pose_view);
    this.promptChip = root.findViewById(R.id.prompt_chip);
    this.promptAnimationContainer = root.findViewById(R.id.prompt_animation_container);
    this.promptAnimation = root.findViewById(R.id.prompt_animation);
  }

  @NonNull
  public static FragmentGeospatialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeospatialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params only. The explicit addView below attaches it
    // and requires a non-null parent.
    View view = inflater.inflate(R.layout.fragment_geospatial, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentGeospatialBinding bind(@NonNull View view) {
    return new FragmentGeospatialBindingImpl(DataBindingUtil.getDefaultComponent(), view);
  }
}
