/*
 * Abstract view holder for the camera preview layout: the preview image, retake text, upload
 * button and close icon. inflate creates the tree with LayoutInflater and passes it to bind. bind
 * always returns a FragmentCameraPreviewBindingImpl, so the concrete class is fixed here rather
 * than chosen by the library.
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

/** Binding of layout/fragment_camera_preview; FragmentCameraPreviewBindingImpl is its implementation. */
public abstract class FragmentCameraPreviewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivPreview;
    @NonNull
    public final android.widget.TextView reTake;
    @NonNull
    public final android.widget.Button btUpload;
    @NonNull
    public final android.widget.ImageView btClose;

    protected FragmentCameraPreviewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Zero observed fields; the subclass tags the root after these lookups run.
        super(component, root, 0);
        this.ivPreview = root.findViewById(R.id.iv_preview);
        this.reTake = root.findViewById(R.id.re_take);
        this.btUpload = root.findViewById(R.id.bt_upload);
        this.btClose = root.findViewById(R.id.bt_close);
    }

    @NonNull
    public static FragmentCameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCameraPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, and the view is added below when requested. A
        // null parent with attachToParent true throws NullPointerException there.
        View root = inflater.inflate(R.layout.fragment_camera_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCameraPreviewBinding bind(@NonNull View view) {
        return new FragmentCameraPreviewBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
