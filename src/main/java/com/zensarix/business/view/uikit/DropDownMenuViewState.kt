/*
 * Two states of the dropdown list: folded (hidden) or unfolded (shown).
 */
package com.zensarix.business.view.uikit

enum class DropDownMenuViewState {
    FOLD,
    UNFOLD;
}
