/*
 * A subtype of PhoneNumberLoginView that declares no members of its own.
 */
package com.zensarix.business.presenter

interface MergeAccountsTipsView:PhoneNumberLoginView {

}
