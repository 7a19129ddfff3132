/*
 * View binding around a FrameLayout; the constructor keeps the root layout, which getRoot returns
 * to callers.
 */
package io.primer.android.internal;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameLayoutBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return root;
    }

    public FrameLayoutBinding(FrameLayout root, IncludedContentBinding config) {
        this.root = root;
    }

    public final FrameLayout root;
}
