/*
 * Carries an id and name that Gson fills from JSON keys and that can travel between Android
 * components as a Parcelable. The parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Unity (
        @SerializedName("id")
        val id: Long?,

        @SerializedName("name")
        val name: String?
) : Parcelable {
        /**
         * Reads the presence flag first, so a flag of 0 gives a null id and no long is consumed.
         */
        constructor(parcel: Parcel) : this(
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString()
        )

        override fun writeToParcel(
                parcel: Parcel,
                flags: Int
        ) {
                // A flag precedes the nullable id: id 7 writes 1 then 7, while a null id writes
                // only 0.
                id?.let {
                        parcel.writeInt(1)
                        parcel.writeLong(it)
                } ?: parcel.writeInt(0)
                parcel.writeString(name)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object {

                @JvmField
                val CREATOR = object : Parcelable.Creator<Unity> {
                        override fun createFromParcel(
                                parcel: Parcel
                        ) = Unity(parcel)

                        override fun newArray(size: Int): Array<Unity?> = arrayOfNulls(size)
                }
        }
}
