/*
 * Parcels a payment order response whose id may be null and whose detail is a string map.
 * writeToParcel and the nested Creator share one layout, and it is read back in the order it was
 * written.
 */
package org.teltabex.app.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentOrderResponse(
    var id: Long?,
    var description: String?,
    var detail: Map<String, String>
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // An int flag of 0 or 1 comes before the id so the reader knows whether a long follows. A
        // null id writes only the 0.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id!!)
        }
        dest.writeString(description)
        // The entry count goes first so the reader's repeat loop knows how many key/value string
        // pairs to consume.
        dest.writeInt(detail.size)
        detail.forEach { (k, v) ->
            dest.writeString(k)
            dest.writeString(v)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<PaymentOrderResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = PaymentOrderResponse(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            mutableMapOf<String?, String?>().apply {
                repeat(parcel.readInt()) {
                    this[parcel.readString()] = parcel.readString()
                }
            } as Map<String, String>
        )

        override fun newArray(size: Int): Array<PaymentOrderResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentOrderResponse> = Creator()
    }
}
