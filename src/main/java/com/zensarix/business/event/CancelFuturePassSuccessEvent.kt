/*
 * Data-free marker class that receivers can tell apart only by type.
 */
package com.zensarix.business.event

class CancelFuturePassSuccessEvent
