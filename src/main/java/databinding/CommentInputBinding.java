/*
 * Binds the comment-input dialog layout: the text field, emoji toggle, send button, two emoji
 * lists, a frame container and a delete button. Callers get an instance by inflating the layout or
 * by binding a view they already have. Both paths reach the constructor, where each view is looked
 * up once. No variables or expressions exist, so the data-binding callbacks are empty.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.hhyu.neuron.R;

/** Binding of layout/dialog_comment_input: the views its screen reads. */
public class CommentInputBinding extends ViewDataBinding {
  @NonNull public final EditText input;
  @NonNull public final ImageView emojiButton;
  @NonNull public final TextView send;
  @NonNull public final RecyclerView mainEmojiList;
  @NonNull public final FrameLayout emojiContainer;
  @NonNull public final RecyclerView emojiList;
  @NonNull public final ImageView deleteButton;

  /**
   * The two recycler views are kept apart, found by main_emoji_list and emoji_list. Each lookup
   * returns null if its id is missing under root.
   */
  public CommentInputBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.input = root.findViewById(R.id.input);
    this.emojiButton = root.findViewById(R.id.emoji_button);
    this.send = root.findViewById(R.id.send);
    this.mainEmojiList = root.findViewById(R.id.main_emoji_list);
    this.emojiContainer = root.findViewById(R.id.emoji_container);
    this.emojiList = root.findViewById(R.id.emoji_list);
    this.deleteButton = root.findViewById(R.id.delete_button);
    setRootTag(root);
  }

  @NonNull
  public static CommentInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so its own root comes back for bind. Attaching afterwards
    // with addView requires a non-null parent.
    View view = inflater.inflate(R.layout.dialog_comment_input, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static CommentInputBinding bind(@NonNull View view) {
    return new CommentInputBinding(DataBindingUtil.getDefaultComponent(), view);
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

  /**
   * Returns false for every id because the layout defines no variables.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
