/*
 * Carries a match detail filter choice (type, season, team, season name, round) in a form that can
 * travel inside an Android Parcel. writeToParcel and CREATOR.createFromParcel are a matched pair:
 * one flattens the fields, the other rebuilds the object from them.
 */
package com.yb.ballworld.score.data

import android.os.Parcel
import android.os.Parcelable

data class MatchDetailFilterRxEvent(
    val type: Int,
    var seasonId: Int,
    var teamId: Int,
    var seasonName: String?,
    var round: String?
) : Parcelable {

    /**
     * The write order here must match the read order in createFromParcel, because a Parcel keeps
     * no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(seasonId)
        parcel.writeInt(teamId)
        parcel.writeString(seasonName)
        parcel.writeString(round)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MatchDetailFilterRxEvent> {
            override fun createFromParcel(parcel: Parcel): MatchDetailFilterRxEvent {
                // Values fill the constructor by position. Reordering either side would silently
                // swap same-typed fields, such as seasonId and teamId.
                return MatchDetailFilterRxEvent(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<MatchDetailFilterRxEvent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
