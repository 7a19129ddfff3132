/*
 * Actions on a selected item: choose it or delete it.
 */
package io.primer.android.internal;

public enum SelectionAction {
    SELECT,
    DELETE,
    ;
}
