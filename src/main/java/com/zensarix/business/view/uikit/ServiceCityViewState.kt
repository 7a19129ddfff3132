/*
 * Whether the city picker's dropdown list is collapsed or expanded.
 */
package com.zensarix.business.view.uikit

enum class ServiceCityViewState {
    FOLD,
    UNFOLD
}
