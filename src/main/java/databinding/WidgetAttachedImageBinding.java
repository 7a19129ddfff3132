/*
 * Abstract binding for an inflated root view that exposes the tvTitle and tvRequired text views
 * and an imageContainer LinearLayout. inflate and bind are static factories, but bind returns a
 * LayoutWidgetAttachedImageBinding, so every instance they produce is that subclass.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/layout_widget_attached_image: the views its screen reads (implemented by LayoutWidgetAttachedImageBinding). */
public abstract class WidgetAttachedImageBinding extends ViewDataBinding {
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvRequired;
  @NonNull public final LinearLayout imageContainer;

  /**
   * Protected, so only subclasses construct it; each field comes from findViewById and needs its
   * id in the layout.
   */
  protected WidgetAttachedImageBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.tvTitle = root.findViewById(R.id.tv_title);
    this.tvRequired = root.findViewById(R.id.tv_required);
    this.imageContainer = root.findViewById(R.id.image_container);
  }

  @NonNull
  public static WidgetAttachedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent provides layout params only, as inflation passes false; the view is added by hand
   * when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static WidgetAttachedImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.layout_widget_attached_image, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static WidgetAttachedImageBinding bind(@NonNull View view) {
    return new LayoutWidgetAttachedImageBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
