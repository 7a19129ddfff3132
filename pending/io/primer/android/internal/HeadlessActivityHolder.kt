/*
 * Keeps a HeadlessActivity as a plain Activity reference inside a ComponentBase component.
 */
package io.primer.android.internal

import android.app.Activity
import io.primer.android.components.ui.activity.HeadlessActivity

internal class HeadlessActivityHolder(activity: HeadlessActivity) : ComponentBase() {
    val activity: Activity = activity
}
