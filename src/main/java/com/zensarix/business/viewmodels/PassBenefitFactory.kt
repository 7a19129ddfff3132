/*
 * Builds a PassBenefit from image resource, title and description when called as a function.
 */
package com.zensarix.business.viewmodels

import com.zensarix.business.model.PassBenefit

private object PassBenefitFactory : (Int, String, String) -> PassBenefit {
    override fun invoke(imageRes: Int, title: String, description: String): PassBenefit {
        return PassBenefit(imageRes, title, description)
    }
}
