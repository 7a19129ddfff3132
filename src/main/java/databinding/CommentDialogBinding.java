/*
 * Gives the video comment dialog typed access to its ten views. These are the comment count, an
 * address row with icon and text, the comment list with its empty and retry views, and the input
 * bar with emoji and send controls. Inflating and binding both end in the constructor, which finds
 * every view once by id. The layout has no binding variables, so the data-binding overrides do
 * nothing and screen code sets all content itself.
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
import androidx.recyclerview.widget.RecyclerView;
import com.hhyu.neuron.R;

/** Binding of layout/dialog_video_comment: the views its screen reads. */
public class CommentDialogBinding extends ViewDataBinding {
  @NonNull public final TextView commentCount;
  @NonNull public final LinearLayout addressContainer;
  @NonNull public final ImageView addressIcon;
  @NonNull public final TextView addressText;
  @NonNull public final RecyclerView commentList;
  @NonNull public final TextView emptyView;
  @NonNull public final TextView retry;
  @NonNull public final TextView commentInput;
  @NonNull public final ImageView emoji;
  @NonNull public final TextView send;

  /**
   * A view absent from root's tree leaves its field null. All lookups happen before setRootTag, so
   * every field is filled by the time root is tagged.
   */
  public CommentDialogBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.commentCount = root.findViewById(R.id.comment_count);
    this.addressContainer = root.findViewById(R.id.address_container);
    this.addressIcon = root.findViewById(R.id.address_icon);
    this.addressText = root.findViewById(R.id.address_text);
    this.commentList = root.findViewById(R.id.comment_list);
    this.emptyView = root.findViewById(R.id.empty_view);
    this.retry = root.findViewById(R.id.retry);
    this.commentInput = root.findViewById(R.id.comment_input);
    this.emoji = root.findViewById(R.id.emoji);
    this.send = root.findViewById(R.id.send);
    setRootTag(root);
  }

  @NonNull
  public static CommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent shape the layout params while inflate
    // still returns the dialog's own root. The manual addView then needs a non-null parent.
    View view = inflater.inflate(R.layout.dialog_video_comment, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static CommentDialogBinding bind(@NonNull View view) {
    return new CommentDialogBinding(DataBindingUtil.getDefaultComponent(), view);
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
