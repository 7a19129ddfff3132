/*
 * Abstract holder for the eight views of the photo-choosing layout, among them a list, camera and
 * selection controls, an upload row and a photo preview. inflate builds the tree with
 * LayoutInflater, optionally attaches it, and hands it to bind, which always creates a
 * FragmentChosePhotoBindingImpl. The fields are final and assigned once in the constructor, so
 * pointing at different views needs a new binding.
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
import com.zensarix.business.view.uikit.PhotoPreviewView;

/** Binding of layout/fragment_chose_photo; FragmentChosePhotoBindingImpl is its implementation. */
public abstract class FragmentChosePhotoBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycleview;
    @NonNull
    public final android.widget.TextView tvHint;
    @NonNull
    public final android.widget.ImageView ivCamera;
    @NonNull
    public final android.widget.ImageView ivMultipleChoice;
    @NonNull
    public final android.widget.TextView btnSelect;
    @NonNull
    public final android.widget.LinearLayout llUpload;
    @NonNull
    public final android.widget.Button btnUpload;
    @NonNull
    public final PhotoPreviewView photoPreview;

    protected FragmentChosePhotoBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Zero observed fields, matching the subclass's onFieldChange that always returns false.
        super(component, root, 0);
        // Lookups run against the given root. An id the tree lacks leaves its field null, and a
        // type mismatch throws ClassCastException.
        this.recycleview = root.findViewById(R.id.recycleview);
        this.tvHint = root.findViewById(R.id.tv_hint);
        this.ivCamera = root.findViewById(R.id.iv_camera);
        this.ivMultipleChoice = root.findViewById(R.id.iv_multiple_choice);
        this.btnSelect = root.findViewById(R.id.btn_select);
        this.llUpload = root.findViewById(R.id.ll_upload);
        this.btnUpload = root.findViewById(R.id.btn_upload);
        this.photoPreview = root.findViewById(R.id.photo_preview);
    }

    @NonNull
    public static FragmentChosePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChosePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here and addView is called explicitly, so the parent only supplies
        // layout params until attachToParent asks for the add; a null parent then throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_chose_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChosePhotoBinding bind(@NonNull View view) {
        return new FragmentChosePhotoBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
