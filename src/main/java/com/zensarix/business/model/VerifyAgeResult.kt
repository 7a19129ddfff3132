/*
 * Lists the possible outcomes of an age check for callers.
 */
package com.zensarix.business.model

enum class VerifyAgeResult { UNDER_AGE, ABOVE_AGE, OCR_FAILED, DECLARED_AGE, INVALID_PHOTO }
