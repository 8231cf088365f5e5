/*
 * Wraps an activity result code and an optional Intent so they can travel through a Parcel.
 * writeToParcel and CREATOR.createFromParcel must use the same order: the code, then a presence
 * flag, then the Intent only when the flag is 1.
 */
package activityresult

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

class ActivityResult(
    val data: Intent?,
    val resultCode: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ActivityResult{" +
                "resultCode=" + when (resultCode) {
            // Known codes print by name, and any other code, such as 5, prints as its number.
            RESULT_OK -> "RESULT_OK"
            RESULT_CANCELED -> "RESULT_CANCELED"
            else -> resultCode.toString()
        } +
                ", data=" + data +
                '}'
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // With a flag of 0 no Intent bytes follow, so the reader must skip the Intent read.
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityResult> = object : Parcelable.Creator<ActivityResult> {
            override fun createFromParcel(parcel: Parcel): ActivityResult {
                val resultCode = parcel.readInt()
                val hasContent = parcel.readInt()
                // Any nonzero flag is read as meaning an Intent is present.
                val data = if (hasContent == 0) null else Intent.CREATOR.createFromParcel(parcel)
                return ActivityResult(data, resultCode)
            }

            override fun newArray(size: Int): Array<ActivityResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
