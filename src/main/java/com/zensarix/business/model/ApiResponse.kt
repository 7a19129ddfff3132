/*
 * Wraps a response payload of type T under a single data field.
 */
package com.zensarix.business.model

class ApiResponse<T>(val data: T)
