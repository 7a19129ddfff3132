/*
 * Lists the two force-end modes; the enum holds no data or behavior.
 */
package com.zensarix.business.view.fragment

enum class ForceEndTripMode {
    FORCE_END_AUTO,
    FORCE_END_MIX
}
