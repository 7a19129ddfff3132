/*
 * Carries the name of one task whose award is requested.
 */
package com.zensarix.business.model

class TaskAwardRequest(val taskName: String)
