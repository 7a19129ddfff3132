/*
 * Requires qrCode and the callback flag, while mobile may be null.
 */
package com.zensarix.business.model

class MisparkedScooterRequest(val mobile: String?, val needCallBack: Boolean, val qrCode: String)
