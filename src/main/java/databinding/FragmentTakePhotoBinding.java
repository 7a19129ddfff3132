/*
 * Declares the photo-capture screen's views: the camera preview and access view, the back, torch,
 * gallery and capture controls, the instructions text, and a pager with its bottom tab layout. Its
 * factories all end in bind, which always builds FragmentTakePhotoBindingImpl. That subclass runs
 * these lookups through super and then tags the root. Hooks for variables and field changes live
 * in the subclass.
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
import com.zensarix.business.view.uikit.CameraAccessView;
import com.zensarix.business.view.uikit.TakePhotoBottomTabLayout;

/** Binding of layout/fragment_take_photo; FragmentTakePhotoBindingImpl is its implementation. */
public abstract class FragmentTakePhotoBinding extends ViewDataBinding {
    @NonNull
    public final androidx.camera.view.PreviewView cameraPreview;
    @NonNull
    public final CameraAccessView cameraAccess;
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final android.widget.TextView instructions;
    @NonNull
    public final android.widget.ImageView torch;
    @NonNull
    public final android.widget.ImageView gallery;
    @NonNull
    public final android.widget.ImageView capture;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    @NonNull
    public final TakePhotoBottomTabLayout tabLayout;

    /**
     * Only subclasses call this. It resolves the nine views by id but leaves the root tag to the
     * subclass.
     */
    protected FragmentTakePhotoBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.cameraPreview = root.findViewById(R.id.camera_preview);
        this.cameraAccess = root.findViewById(R.id.camera_access);
        this.back = root.findViewById(R.id.back);
        this.instructions = root.findViewById(R.id.instructions);
        this.torch = root.findViewById(R.id.torch);
        this.gallery = root.findViewById(R.id.gallery);
        this.capture = root.findViewById(R.id.capture);
        this.viewPager = root.findViewById(R.id.view_pager);
        this.tabLayout = root.findViewById(R.id.tab_layout);
    }

    @NonNull
    public static FragmentTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTakePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind receives the layout's root. With attachToParent true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_take_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTakePhotoBinding bind(@NonNull View view) {
        // Callers see the abstract type, but the instance is always the Impl.
        return new FragmentTakePhotoBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
