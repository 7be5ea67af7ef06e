/*
 * Mutable live stream record with push, play and image addresses that can be sent through a
 * Parcel; writeToParcel and createFromParcel must agree on one field order.
 */
package com.dalretro.txlive

import android.os.Parcel
import android.os.Parcelable

data class LiveStart(
	var groupId: String,
	val liveId: Int,
	val rtmpUrl: String,
	var playUrl: String?,
	var liveTitle: String,
	var liveImg: String?,
	var accountId: Int,
	var nickname: String,
	var avatar: String
) : Parcelable {
	companion object {
		/**
		 * JvmField exposes CREATOR as a static field, which the Android Parcelable machinery looks
		 * up by name.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<LiveStart> = Creator()
	}

	class Creator : Parcelable.Creator<LiveStart> {
		override fun createFromParcel(parcel: Parcel): LiveStart {
			// Fields are read in the order writeToParcel writes them
			return LiveStart(
				parcel.readString()!!,
				parcel.readInt(),
				parcel.readString()!!,
				parcel.readString(),
				parcel.readString()!!,
				parcel.readString(),
				parcel.readInt(),
				parcel.readString()!!,
				parcel.readString()!!
			)
		}

		override fun newArray(size: Int): Array<LiveStart?> {
			return arrayOfNulls(size)
		}
	}

	/**
	 * Reordering or adding a field here needs the same change in createFromParcel, or later reads
	 * shift.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(groupId)
		parcel.writeInt(liveId)
		parcel.writeString(rtmpUrl)
		parcel.writeString(playUrl)
		parcel.writeString(liveTitle)
		parcel.writeString(liveImg)
		parcel.writeInt(accountId)
		parcel.writeString(nickname)
		parcel.writeString(avatar)
	}

	override fun describeContents(): Int {
		return 0
	}
}
