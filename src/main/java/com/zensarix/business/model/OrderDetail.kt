/*
 * Holds the fare breakdown of one order as money amounts, minute counts and flags, derives totals
 * and yes/no checks from those fields, and moves the record across Android Parcels by hand. The
 * derived properties only read constructor fields and are neither stored nor parcelled.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order and types, with an int
 * marker before each nullable object, or every later read shifts. equals and hashCode cover
 * exactly the constructor fields, and doubles are compared in a way that matches their hashes.
 */
package com.zensarix.business.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class OrderDetail(
  val id: Long = 0,
  val convenienceFee: Double = 0.0,
  val vip: Boolean = false,
  val subscription: Subscription? = null,
  val userCoupon: Coupon? = null,
  val tripMinutes: Int = 0,
  // before coupon/pass
  val tripFare: Double = 0.0,
  val passAmount: Double = 0.0,
  val passMinutes: Int = 0,
  val couponAmount: Double = 0.0,
  val adjustOff: Double = 0.0,
  val walletAmount: Double = 0.0,
  val creditAmount: Double = 0.0,
  val scooterDiscount: Double = 0.0,
  /**
   * Whether this order is a short ride
   */
  val shortTrip: Boolean = false,
  val tripCapOff: Double = 0.0,
  /**
   *  engine off fee duration
   */
  val engineOffMinutes: Int = 0,
  val baseFee: Double = 0.0,
  val unitFee: Double = 0.0,
  val helmetReplacementFee: Double = 0.0,
  val depositAmount: Double = 0.0,
  val depositCaptured: Double = 0.0,
  val taxesAmount: Double = 0.0,
) : Parcelable {

  /**
   * Adds engine-off minutes to trip minutes; for example, 12 trip minutes and 3 engine-off minutes
   * give 15.
   */
  val tripTotalMinutes: Int
    get() = tripMinutes + engineOffMinutes

  /**
   * Each double goes through BigDecimal.valueOf, which uses its shortest decimal string, so the
   * subtractions avoid binary rounding drift. For example, a fare of 10.0 minus a coupon of 2.5, a
   * pass of 1.2 and a cap of 0.3 gives exactly 6.0. Nothing clamps the result, so it goes below
   * zero when the discounts exceed the fare. Wallet, credit, adjustOff, taxes and the convenience
   * fee are not part of it.
   */
  val subtotal get() = BigDecimal.valueOf(tripFare)
    .minus(BigDecimal.valueOf(couponAmount))
    .minus(BigDecimal.valueOf(passAmount))
    .minus(BigDecimal.valueOf(tripCapOff))
    .toDouble()

  /**
   * True only for a positive tax amount; zero or a negative amount reads as false.
   */
  val taxesExclusive get() = taxesAmount > 0.0

  val isAdjusted get() = adjustOff > 0.0

  /**
   * Includes convenience fee in the ride prices
   */
  val isConvenienceFeeIncluded get() = convenienceFee > 0.0

  val isOrderUseDeposit get() = depositCaptured > 0.0

  /**
   * When part of the deposit was captured, the refund is the remainder; for example, a 20.0
   * deposit with 5.0 captured gives 15.0. With nothing captured, the whole deposit is refunded.
   * This uses plain double subtraction, not BigDecimal.
   */
  val depositRefundAmount get() = if (isOrderUseDeposit) depositAmount - depositCaptured else depositAmount

  /**
   * A capture equal to the deposit leaves 0.0, so this is false.
   */
  val hasDepositRefund get() = depositRefundAmount > 0.0

  val hasHelmetReplacementFee get() = helmetReplacementFee > 0

  val hasGroupRideDeposit get() = depositAmount > 0

  override fun toString(): String {
    return "OrderDetail(id=$id, convenienceFee=$convenienceFee, vip=$vip, subscription=$subscription, userCoupon=$userCoupon, tripMinutes=$tripMinutes, tripFare=$tripFare, passAmount=$passAmount, passMinutes=$passMinutes, couponAmount=$couponAmount, adjustOff=$adjustOff, walletAmount=$walletAmount, creditAmount=$creditAmount, scooterDiscount=$scooterDiscount, shortTrip=$shortTrip, tripCapOff=$tripCapOff, engineOffMinutes=$engineOffMinutes, baseFee=$baseFee, unitFee=$unitFee, helmetReplacementFee=$helmetReplacementFee, depositAmount=$depositAmount, depositCaptured=$depositCaptured, taxesAmount=$taxesAmount)"
  }

  /**
   * Doubles are compared with compareTo rather than ==, so NaN equals NaN and 0.0 differs from
   * -0.0. This keeps equals consistent with the Double.hashCode values used in hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OrderDetail) return false

    if (id != other.id) return false
    if (convenienceFee.compareTo(other.convenienceFee) != 0) return false
    if (vip != other.vip) return false
    if (subscription != other.subscription) return false
    if (userCoupon != other.userCoupon) return false
    if (tripMinutes != other.tripMinutes) return false
    if (tripFare.compareTo(other.tripFare) != 0) return false
    if (passAmount.compareTo(other.passAmount) != 0) return false
    if (passMinutes != other.passMinutes) return false
    if (couponAmount.compareTo(other.couponAmount) != 0) return false
    if (adjustOff.compareTo(other.adjustOff) != 0) return false
    if (walletAmount.compareTo(other.walletAmount) != 0) return false
    if (creditAmount.compareTo(other.creditAmount) != 0) return false
    if (scooterDiscount.compareTo(other.scooterDiscount) != 0) return false
    if (shortTrip != other.shortTrip) return false
    if (tripCapOff.compareTo(other.tripCapOff) != 0) return false
    if (engineOffMinutes != other.engineOffMinutes) return false
    if (baseFee.compareTo(other.baseFee) != 0) return false
    if (unitFee.compareTo(other.unitFee) != 0) return false
    if (helmetReplacementFee.compareTo(other.helmetReplacementFee) != 0) return false
    if (depositAmount.compareTo(other.depositAmount) != 0) return false
    if (depositCaptured.compareTo(other.depositCaptured) != 0) return false
    if (taxesAmount.compareTo(other.taxesAmount) != 0) return false

    return true
  }

  /**
   * Folds every constructor field in declaration order with the multiplier 31. Booleans count as 1
   * or 0 and null objects count as 0, so equal objects always hash alike.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + convenienceFee.hashCode()
    result = 31 * result + (if (vip) 1 else 0)
    result = 31 * result + (subscription?.hashCode() ?: 0)
    result = 31 * result + (userCoupon?.hashCode() ?: 0)
    result = 31 * result + tripMinutes
    result = 31 * result + tripFare.hashCode()
    result = 31 * result + passAmount.hashCode()
    result = 31 * result + passMinutes.hashCode()
    result = 31 * result + couponAmount.hashCode()
    result = 31 * result + adjustOff.hashCode()
    result = 31 * result + walletAmount.hashCode()
    result = 31 * result + creditAmount.hashCode()
    result = 31 * result + scooterDiscount.hashCode()
    result = 31 * result + (if (shortTrip) 1 else 0)
    result = 31 * result + tripCapOff.hashCode()
    result = 31 * result + engineOffMinutes.hashCode()
    result = 31 * result + baseFee.hashCode()
    result = 31 * result + unitFee.hashCode()
    result = 31 * result + helmetReplacementFee.hashCode()
    result = 31 * result + depositAmount.hashCode()
    result = 31 * result + depositCaptured.hashCode()
    result = 31 * result + taxesAmount.hashCode()
    return result
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Writes the fields in constructor order. Each nullable object is preceded by 1 when present,
   * followed by its own data, or by a lone 0 when null. Any change here must be mirrored in
   * createFromParcel.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(id)
    parcel.writeDouble(convenienceFee)
    parcel.writeInt(if (vip) 1 else 0)
    subscription?.let {
      parcel.writeInt(1)
      it.writeToParcel(parcel, flags)
    } ?: parcel.writeInt(0)
    userCoupon?.let {
      parcel.writeInt(1)
      it.writeToParcel(parcel, flags)
    } ?: parcel.writeInt(0)
    parcel.writeInt(tripMinutes)
    parcel.writeDouble(tripFare)
    parcel.writeDouble(passAmount)
    parcel.writeInt(passMinutes)
    parcel.writeDouble(couponAmount)
    parcel.writeDouble(adjustOff)
    parcel.writeDouble(walletAmount)
    parcel.writeDouble(creditAmount)
    parcel.writeDouble(scooterDiscount)
    parcel.writeInt(if (shortTrip) 1 else 0)
    parcel.writeDouble(tripCapOff)
    parcel.writeInt(engineOffMinutes)
    parcel.writeDouble(baseFee)
    parcel.writeDouble(unitFee)
    parcel.writeDouble(helmetReplacementFee)
    parcel.writeDouble(depositAmount)
    parcel.writeDouble(depositCaptured)
    parcel.writeDouble(taxesAmount)
  }

  companion object CREATOR : Parcelable.Creator<OrderDetail> {
    /**
     * The arguments are passed by position and Kotlin evaluates them left to right, so each read
     * takes the next value written by writeToParcel. Reordering, adding or removing a constructor
     * parameter therefore silently misreads the parcel unless both methods change together.
     * Subscription is rebuilt through Subscription.createFromParcel and Coupon through parcelize's
     * parcelableCreator.
     */
    override fun createFromParcel(parcel: Parcel): OrderDetail {
      return OrderDetail(
        parcel.readLong(),
        parcel.readDouble(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else Subscription.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<Coupon>().createFromParcel(parcel),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt() != 0,
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
      )
    }

    /**
     * Returns an array of the requested size filled with nulls, for the Parcelable framework to
     * populate.
     */
    override fun newArray(size: Int): Array<OrderDetail?> {
      return arrayOfNulls(size)
    }
  }
}
