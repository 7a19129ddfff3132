/*
 * Empty marker interface that Coupon implements; it declares no members.
 */
package com.zensarix.business.model

interface CouponModel
