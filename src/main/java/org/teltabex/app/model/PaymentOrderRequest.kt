/*
 * Carries the five fields of a payment order request through an Android Parcel. writeToParcel
 * writes them in constructor order, and the nested Creator, exposed as CREATOR, reads them back in
 * that same order.
 */
package org.teltabex.app.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentOrderRequest(
    var amount: Long,
    var businessId: Long,
    var businessType: String,
    var payType: String,
    var tradeType: String
) : Parcelable {
    /**
     * The write order must match createFromParcel exactly, because a Parcel stores values by
     * position and not by name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(amount)
        dest.writeLong(businessId)
        dest.writeString(businessType)
        dest.writeString(payType)
        dest.writeString(tradeType)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<PaymentOrderRequest> {
        override fun createFromParcel(parcel: Parcel) = PaymentOrderRequest(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<PaymentOrderRequest?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentOrderRequest> = Creator()
    }
}
