package com.zensarix.business.view.fragment

/**
 * A callback with no arguments; the dialogs call it as listener().
 */
typealias Callback<T> = () -> T

/**
 * The result of a callback that returns nothing.
 */
typealias VoidResult = Unit
