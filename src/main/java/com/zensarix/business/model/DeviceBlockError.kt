/*
 * Field-less ApiError singleton, so every reference is the same instance.
 */
package com.zensarix.business.model

object DeviceBlockError : ApiError
