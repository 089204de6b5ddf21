package com.melritec.common.utils.dca

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * A regular savings (DCA) plan as the create flow describes it to the screens after it: the plan,
 * its stock, amount and cycle texts, the first buy date, the margin-financing choice and the
 * trading time (with its US Eastern form). fromCreate marks a plan opened right after creating it.
 */
class CommonDcaDetail : Parcelable {
    var planId: String? = null
    var counterId: String? = null
    var stockName: String? = null
    var amountText: String? = null
    var cycleText: String? = null
    var firstDate: String? = null
    var firstWeekday: String? = null
    var marginFinancingEnabled: Boolean = false
    var tradeTime: String? = null
    var easternTime: String? = null
    var fromCreate: Boolean = false

    /** Parcelled as its JSON form, so the detail passes through arguments whole. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonDcaDetail> = object : Parcelable.Creator<CommonDcaDetail> {
            override fun createFromParcel(source: Parcel): CommonDcaDetail =
                Gson().fromJson(source.readString(), CommonDcaDetail::class.java) ?: CommonDcaDetail()

            override fun newArray(size: Int): Array<CommonDcaDetail?> = arrayOfNulls(size)
        }
    }
}
