/*
 * Looks up the feedback screen's scroll container, subject row, widget container, submit button
 * and incident text in the inflated view tree and stores them on the activity. unbind clears those
 * five fields again. The constructor must run against the inflated layout before the activity
 * touches any of these fields, and unbind may run only once after that.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.FeedbackSubmitButton;
import com.zensarix.business.view.uikit.IncidentTextView;

public final class FeedbackActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the activity. It is nulled by unbind, and that null is how a
     * second unbind call is detected and refused.
     */
    private FeedbackActivity target;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.root_scroll_view, "field 'scrollView'", ScrollView.class);
        target.rootSubjectView = Utils.findRequiredViewAsType(source, R.id.root_subject_view, "field 'rootSubjectView'", LinearLayout.class);
        target.widgetContainer = Utils.findRequiredViewAsType(source, R.id.root_widget_container, "field 'widgetContainer'", LinearLayout.class);
        target.submitButton = Utils.findRequiredViewAsType(source, R.id.feedback_btn_submit, "field 'submitButton'", FeedbackSubmitButton.class);
        target.incidentView = Utils.findRequiredViewAsType(source, R.id.incident_view, "field 'incidentView'", IncidentTextView.class);
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.rootSubjectView = null;
        target.widgetContainer = null;
        target.submitButton = null;
        target.incidentView = null;
    }
}
