/*
 * Carries a word id, its English and Spanish strings, and wordEsNorm across Android Parcel
 * boundaries.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class WordModel(
    val id: Long,
    val wordEn: String,
    val wordEs: String,
    val wordEsNorm: String) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them; a null string read throws.
     */
    constructor(parcel: Parcel) : this(parcel.readLong(),parcel.readString()!!,parcel.readString()!!,parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(this.id)
        parcel.writeString(this.wordEn)
        parcel.writeString(this.wordEs)
        parcel.writeString(this.wordEsNorm)
    }

    override fun describeContents(): Int {
        return 0;
    }
    /**
     * Android finds the Parcelable factory by the CREATOR name, so renaming it breaks unparceling.
     */
    companion object CREATOR : Parcelable.Creator<WordModel> {
        override fun createFromParcel(source: Parcel): WordModel {
            return WordModel(source)
        }

        override fun newArray(size: Int): Array<WordModel?> {
            return arrayOfNulls(size)
        }
    }
}
