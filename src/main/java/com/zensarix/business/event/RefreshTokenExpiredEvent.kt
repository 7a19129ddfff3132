/*
 * Declares no fields or behavior, so only the class type carries meaning.
 */
package com.zensarix.business.event

class RefreshTokenExpiredEvent
