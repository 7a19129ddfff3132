/*
 * A PhoneNumberLoginPresenter subclass that adds no behaviour of its own.
 */
package com.zensarix.business.presenter

class MergeAccountsTipsPresenter(view: MergeAccountsTipsView) : PhoneNumberLoginPresenter(view)
