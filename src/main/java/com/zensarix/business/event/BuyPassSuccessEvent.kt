/*
 * Empty marker class with no fields; only its type identifies it.
 */
package com.zensarix.business.event

class BuyPassSuccessEvent
