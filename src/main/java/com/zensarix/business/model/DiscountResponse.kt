/*
 * Pairs an organisation discount with a concession discount; either may be null.
 */
package com.zensarix.business.model

data class DiscountResponse (

  val orgDiscount : OrgDiscount?,
  val concession : ConcessionDiscount?

)
