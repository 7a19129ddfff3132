/*
 * Exposes the twenty-one views the trip summary screen reads: title, message, outstanding amount
 * with a pay button, saved fee, parking, sidewalk riding, rating, feedback, the centre ad, and the
 * receipt and support actions. Every field is resolved once by id in the constructor and nothing
 * else here touches them, so showing or hiding a section is up to the caller. The library creates
 * the binding: inflate calls ViewDataBinding.inflateInternal and bind resolves by layout id, both
 * with the default component, and the result is cast to this abstract type.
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
import com.google.android.material.button.MaterialButton;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.MessageView;
import com.zensarix.business.view.uikit.NeuronRatingBar;
import com.zensarix.business.view.uikit.ad.TripSummaryTopAd;

/** Binding for layout/fragment_trip_summary.xml: the views its screen reads (implemented by FragmentTripSummaryBinding). */
public abstract class TripSummaryBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so the layout may use any view class for this id.
   */
  @NonNull public final View shadow;
  @NonNull public final TextView tripTitle;
  @NonNull public final TextView tripSubtitle;
  @NonNull public final MessageView messageView;
  @NonNull public final LinearLayout outstandingContainer;
  @NonNull public final TextView outstandingAmount;
  @NonNull public final MaterialButton payNow;
  @NonNull public final LinearLayout savedFeeContainer;
  @NonNull public final TextView savedFeeText;
  @NonNull public final ImageView parkingIcon;
  @NonNull public final TextView parkingTitle;
  @NonNull public final TextView parkingDescription;
  @NonNull public final LinearLayout sidewalkRidingContainer;
  @NonNull public final TextView sidewalkRidingTitle;
  @NonNull public final TextView sidewalkRidingMessage;
  @NonNull public final LinearLayout ratingContainer;
  @NonNull public final NeuronRatingBar ratingBar;
  @NonNull public final LinearLayout feedbackContainer;
  /**
   * Holds the TripSummaryTopAd view found by id, not a binding for its layout.
   */
  @NonNull public final TripSummaryTopAd centerAd;
  @NonNull public final MaterialButton viewReceipt;
  @NonNull public final TextView contactSupport;

  protected TripSummaryBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The zero tells the base class to observe no fields. Each id below must be in
    // fragment_trip_summary, or findViewById leaves that field null despite its annotation.
    super(component, root, 0);
    this.shadow = root.findViewById(R.id.shadow);
    this.tripTitle = root.findViewById(R.id.trip_title);
    this.tripSubtitle = root.findViewById(R.id.trip_subtitle);
    this.messageView = root.findViewById(R.id.message_view);
    this.outstandingContainer = root.findViewById(R.id.outstanding_container);
    this.outstandingAmount = root.findViewById(R.id.outstanding_amount);
    this.payNow = root.findViewById(R.id.pay_now);
    this.savedFeeContainer = root.findViewById(R.id.saved_fee_container);
    this.savedFeeText = root.findViewById(R.id.saved_fee_text);
    this.parkingIcon = root.findViewById(R.id.parking_icon);
    this.parkingTitle = root.findViewById(R.id.parking_title);
    this.parkingDescription = root.findViewById(R.id.parking_description);
    this.sidewalkRidingContainer = root.findViewById(R.id.sidewalk_riding_container);
    this.sidewalkRidingTitle = root.findViewById(R.id.sidewalk_riding_title);
    this.sidewalkRidingMessage = root.findViewById(R.id.sidewalk_riding_message);
    this.ratingContainer = root.findViewById(R.id.rating_container);
    this.ratingBar = root.findViewById(R.id.rating_bar);
    this.feedbackContainer = root.findViewById(R.id.feedback_container);
    this.centerAd = root.findViewById(R.id.center_ad);
    this.viewReceipt = root.findViewById(R.id.view_receipt);
    this.contactSupport = root.findViewById(R.id.contact_support);
  }

  @NonNull
  public static TripSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The concrete class is the one the library maps to fragment_trip_summary. With attachToRoot
    // true and a non-null root, the inflated view is added to that root.
    return ViewDataBinding.<TripSummaryBinding>inflateInternal(inflater, R.layout.fragment_trip_summary, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TripSummaryBinding bind(View view) {
    // The view must be a fragment_trip_summary root, because the library looks the binding up by
    // that layout id before the cast to this type.
    return (TripSummaryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_trip_summary);
  }
}
