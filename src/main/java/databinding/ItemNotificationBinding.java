/*
 * Declares the four views of a notification row and its factories; inflate and bind go through the
 * data binding library's layout-id lookup instead of a constructor, so the object returned is
 * whichever subclass the library maps item_notification to.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding for layout/item_notification.xml: one notification row (implemented by ItemNotificationBindingImpl). */
public abstract class ItemNotificationBinding extends ViewDataBinding {
  @NonNull public final ImageView ivUnread;
  @NonNull public final TextView notificationTitle;
  @NonNull public final TextView notificationContent;
  @NonNull public final TextView notificationTime;

  protected ItemNotificationBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    // Each view is looked up under root by id; an id missing from the layout leaves its field
    // null.
    this.ivUnread = root.findViewById(R.id.iv_unread);
    this.notificationTitle = root.findViewById(R.id.notification_title);
    this.notificationContent = root.findViewById(R.id.notification_content);
    this.notificationTime = root.findViewById(R.id.notification_time);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params from the XML are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates and binds in one step and adds the view to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemNotificationBinding>inflateInternal(inflater, R.layout.item_notification, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNotificationBinding bind(View view) {
    // The cast assumes the library resolves this layout id to a subclass of this type.
    return (ItemNotificationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_notification);
  }
}
