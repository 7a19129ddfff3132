/*
 * Declares a memberless singleton implementing ApiError; every use shares one instance.
 */
package com.zensarix.business.model

object UnknownError : ApiError
