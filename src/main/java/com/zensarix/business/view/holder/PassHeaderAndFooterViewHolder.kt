/*
 * Header and footer rows keep the empty inherited populate, so binding changes nothing.
 */
package com.zensarix.business.view.holder

import android.view.View

class PassHeaderAndFooterViewHolder(itemView: View) : BasePassCellViewHolder(itemView)
