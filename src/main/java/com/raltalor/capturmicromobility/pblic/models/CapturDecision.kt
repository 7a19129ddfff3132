/*
 * Enumerates the decisions the SDK can report, each paired with the string code used for it, and
 * converts a code back into its constant.
 */
package com.raltalor.capturmicromobility.pblic.models

/**
 * Definition of each Captur imagery decision type.
 *
 * @param decision A string representing the decision type.
 * @constructor Creates a new CapturDecision.
 */
enum class CapturDecision(val decision: String) {
    GOOD_PARKING("goodParking"),
    GOOD_DELIVERY("goodDelivery"),
    IMPROVABLE_PARKING("improvableParking"),
    IMPROVABLE_DELIVERY("improvableDelivery"),
    BAD_PARKING("badParking"),
    BAD_DELIVERY("badDelivery"),
    INSUFFICIENT_INFORMATION("insufficientInformation"),
    /**
     * Also serves as the fallback for any string that matches none of the codes above.
     */
    NO_DECISION_MAP_DETECTED("noDecisionMapDetected");

    companion object {

        /**
         * Matching is exact and case-sensitive, so "GoodParking" or "" returns
         * NO_DECISION_MAP_DETECTED. "noDecisionMapDetected" reaches the same constant through the
         * else branch.
         */
        fun getDecisionForDecisionString(decision: String): CapturDecision {
            return when (decision) {
                GOOD_PARKING.decision -> GOOD_PARKING
                GOOD_DELIVERY.decision -> GOOD_DELIVERY
                IMPROVABLE_PARKING.decision -> IMPROVABLE_PARKING
                IMPROVABLE_DELIVERY.decision -> IMPROVABLE_DELIVERY
                BAD_PARKING.decision -> BAD_PARKING
                BAD_DELIVERY.decision -> BAD_DELIVERY
                INSUFFICIENT_INFORMATION.decision -> INSUFFICIENT_INFORMATION
                else -> NO_DECISION_MAP_DETECTED
            }
        }
    }
}
