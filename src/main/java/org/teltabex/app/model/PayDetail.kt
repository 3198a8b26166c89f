/*
 * Parcelable record of a payment's business type, id and count, where each nullable number crosses
 * the parcel as either a 0 flag for null or a 1 flag followed by the value.
 */
package org.teltabex.app.model

import android.os.Parcel
import android.os.Parcelable

data class PayDetail(
        var businessType: String?,
        var businessId: Int?,
        var count: Int?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(businessType)
        // A businessId of 7 writes 1,7 and null writes only 0, so a reader takes one or two ints
        // per field.
        businessId?.apply {
            writeInt(1)
            writeInt(this)
        } ?: writeInt(0)
        count?.apply {
            writeInt(1)
            writeInt(this)
        } ?: writeInt(0)
    }

    class Creator : Parcelable.Creator<PayDetail> {
        /**
         * Each flag check reads before its value and in writeToParcel's field order, so the fields
         * stay aligned.
         */
        override fun createFromParcel(source: Parcel): PayDetail = PayDetail(
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt()
        )

        override fun newArray(size: Int): Array<PayDetail?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayDetail> = Creator()
    }
}
