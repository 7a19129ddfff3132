/*
 * View binding for the pay button layout, holding its ConstraintLayout root, MaterialButton and
 * CircularProgressIndicator. The static inflate method builds the view, attaches it to the parent,
 * and looks up both children by ID. If a child is missing, it fails with the resource name of the
 * first missing one.
 */
package io.primer.android.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import io.primer.android.R;

public final class PayButtonBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return root;
    }

    public PayButtonBinding(
            ConstraintLayout root,
            MaterialButton button,
            CircularProgressIndicator progressIndicator) {
        this.root = root;
        this.button = button;
        this.progressIndicator = progressIndicator;
    }

    public static PayButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflating with attachToRoot set to false returns the layout itself rather than the
        // parent, so the next line attaches it explicitly; viewGroup must therefore be non-null.
        View view = layoutInflater.inflate(R.layout.pay_button, viewGroup, false);
        viewGroup.addView(view);
        // viewId is updated before each lookup so that the exception names whichever ID was not
        // found.
        int viewId = R.id.button;
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, viewId);
        if (button != null) {
            viewId = R.id.progressIndicator;
            CircularProgressIndicator progressIndicator =
                    (CircularProgressIndicator) ViewBindings.findChildViewById(view, viewId);
            if (progressIndicator != null) {
                return new PayButtonBinding((ConstraintLayout) view, button, progressIndicator);
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public final ConstraintLayout root;
    public final MaterialButton button;
    public final CircularProgressIndicator progressIndicator;
}
