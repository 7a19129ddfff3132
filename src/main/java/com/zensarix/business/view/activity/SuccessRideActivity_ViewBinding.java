/*
 * Looks up the ride-summary views in a source view, stores them on the activity's fields, and
 * wires the feedback box, submit, payment-detail, help and close controls to the activity's
 * handlers. Every lookup is required, so a layout lacking any of these ids fails construction with
 * an IllegalStateException naming the field or method. unbind reverses only the listener wiring:
 * it detaches the text watcher and the four click listeners and drops this binding's own
 * references, leaving the activity's view fields as set. It may run once; a second call throws.
 */
package com.zensarix.business.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class SuccessRideActivity_ViewBinding
        implements Unbinder {
    private SuccessRideActivity target;

    /**
     * Views kept only so unbind can clear the listeners set on them.
     */
    private View paymentDetailView;

    private View helpView;

    private View feedbackContentView;

    private View submitView;

    private View closeView;

    /**
     * Held so unbind can remove the exact watcher instance that was added to the feedback box.
     */
    private TextWatcher feedbackContentWatcher;

    /**
     * Must run on the main thread. Each listener captures the constructor's target parameter
     * rather than the field, so clearing the field alone would not stop callbacks; unbind has to
     * detach the listeners too.
     */
    @UiThread
    public SuccessRideActivity_ViewBinding(final SuccessRideActivity target, View source) {
        this.target = target;

        View view;
        target.tvFare = Utils.findRequiredViewAsType(source, R.id.tv_fare, "field 'tvFare'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        // These two fields are bound to ids whose names differ from the field names, so a layout
        // change has to keep these ids, not ones matching the fields.
        target.tvRideStartTime = Utils.findRequiredViewAsType(source, R.id.tv_fare_duration_summary, "field 'tvRideStartTime'", TextView.class);
        target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_fare_duration_tip_left, "field 'tvPaymentType'", TextView.class);
        target.tvPaymentTypeRootView = Utils.findRequiredViewAsType(source, R.id.tv_fare_duration_left_root, "field 'tvPaymentTypeRootView'", LinearLayout.class);
        target.tvPaymentTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_fare_duration_trip_icon, "field 'tvPaymentTypeIcon'", ImageView.class);
        target.rbRateRide = Utils.findRequiredViewAsType(source, R.id.rb_rate_ride, "field 'rbRateRide'", RatingBar.class);
        // One lookup serves both the etFeedContent field and the watcher; castView then checks
        // that the view is an EditText.
        view = Utils.findRequiredView(source, R.id.et_feedback_content, "field 'etFeedContent' and method 'onFeedbackContentChanged'");
        target.etFeedContent = Utils.castView(view, R.id.et_feedback_content, "field 'etFeedContent'", EditText.class);
        this.feedbackContentView = view;
        this.feedbackContentWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including programmatic setText; the cast to CharSequence
                // always passes because Editable implements CharSequence.
                target.onFeedbackContentChanged(Utils.castParam(editable, "afterTextChanged", 0, "onFeedbackContentChanged", 0, CharSequence.class));
            }

            // Left empty because the interface requires it; only the post-edit text is forwarded.
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }
        };
        ((TextView) view).addTextChangedListener(this.feedbackContentWatcher);
        view = Utils.findRequiredView(source, R.id.tv_ride_submit, "field 'tvRideSubmit' and method 'onSubmitClicked'");
        target.tvRideSubmit = Utils.castView(view, R.id.tv_ride_submit, "field 'tvRideSubmit'", TextView.class);
        this.submitView = view;
        // The debouncing listener drops a click that follows another before the main thread
        // re-enables clicks, which keeps a quick double tap from submitting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSubmitClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fare_duration_tip_right, "field 'tvPaymentDetailLink' and method 'onPaymentDetailClicked'");
        target.tvPaymentDetailLink = Utils.castView(view, R.id.tv_fare_duration_tip_right, "field 'tvPaymentDetailLink'", TextView.class);
        this.paymentDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPaymentDetailClicked();
            }
        });
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_success_ride, "field 'rootView'", RelativeLayout.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        // Plain View lookups with no cast, so any view type with these ids is accepted.
        target.contactCustomerSupportView = Utils.findRequiredView(source, R.id.view_contact_customer_support, "field 'contactCustomerSupportView'");
        target.tripPaymentInfoView = Utils.findRequiredView(source, R.id.view_trip_payment_info, "field 'tripPaymentInfoView'");
        target.rideDetailMiddleDivider = Utils.findRequiredView(source, R.id.ride_detail_middle_divider, "field 'rideDetailMiddleDivider'");
        target.txFeedbackContentCount = Utils.findRequiredViewAsType(source, R.id.tv_feedback_content_count, "field 'txFeedbackContentCount'", TextView.class);
        // The help and close controls have no field on the activity; only their click handlers are
        // bound.
        view = Utils.findRequiredView(source, R.id.tv_contact_customer_support, "method 'onHelpClicked'");
        this.helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onHelpClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_success_ride_close, "method 'onCloseClicked'");
        this.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCloseClicked();
            }
        });
    }

    
    public void unbind() {
        // The target doubles as the bound flag: null means unbind already ran.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        ((TextView) this.feedbackContentView).removeTextChangedListener(this.feedbackContentWatcher);
        this.feedbackContentWatcher = null;
        this.feedbackContentView = null;
        this.submitView.setOnClickListener(null);
        this.submitView = null;
        this.paymentDetailView.setOnClickListener(null);
        this.paymentDetailView = null;
        this.helpView.setOnClickListener(null);
        this.helpView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
    }
}
