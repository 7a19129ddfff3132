/*
 * View binding for a ButtonDefaultLayout; the constructor stores the root layout, and getRoot
 * returns it to callers that need the inflated view.
 */
package io.primer.android.internal;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import io.primer.android.ui.components.ButtonDefaultLayout;

public final class ButtonDefaultLayoutBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return root;
    }

    public ButtonDefaultLayoutBinding(TextView name, ButtonDefaultLayout root, ButtonDefaultLayout parent) {
        this.root = root;
    }

    public final ButtonDefaultLayout root;
}
