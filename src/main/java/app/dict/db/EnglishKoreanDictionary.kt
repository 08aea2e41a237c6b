/*
 * Offers prefix lookups in both directions over an English–Korean word list stored in
 * dict_en_ko.db, which DatabaseHelper opens as version 1. Each search takes the shared table name,
 * binds word followed by % to a LIKE on EN or KO, orders by that column case-insensitively and
 * keeps at most ten rows. Every row becomes a WordModel with id 0 built from columns 0 and 1. An
 * error ends the read and the list is returned as it stands.
 */
package app.dict.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.model.WordModel
import app.zip.DatabaseHelper

class EnglishKoreanDictionary(context: Context) :
    DatabaseHelper(context, "dict_en_ko.db", null, 1) {

    @JvmField val table = "dictionary"

    /**
     * moveToFirst returns false on an empty result, so the do-while body never runs and the empty
     * list is returned; otherwise moveToNext drives the loop until the last row.
     */
    fun searchEnglish(word: String): ArrayList<WordModel> {
        val db = readableDatabase
        val resList = ArrayList<WordModel>()
        try {
            // prefix search, at most 10 rows
            val cursor =
                db.rawQuery(
                    "SELECT * FROM " + table + " WHERE EN LIKE ? ORDER BY EN COLLATE NOCASE ASC LIMIT 10",
                    arrayOf(word + "%")
                )
            if (cursor != null) {

                if (cursor.moveToFirst()) {
                    do {

                        // Column 1 is passed twice, as the third and fourth WordModel values.
                        resList.add(
                            WordModel(
                                0,
                                cursor.getString(0),
                                cursor.getString(1),
                                cursor.getString(1)
                            )
                        )

                    } while (cursor.moveToNext())

                }
                cursor.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return resList
    }

    /**
     * Prefix search on KO with the same row mapping; errors are printed and the partial list is
     * returned.
     */
    fun searchKorean(word: String): ArrayList<WordModel> {
        val db = readableDatabase
        val resList = ArrayList<WordModel>()
        try {
            // prefix search, at most 10 rows
            val cursor =
                db.rawQuery(
                    "SELECT * FROM " + table + " WHERE KO LIKE ? ORDER BY KO COLLATE NOCASE ASC LIMIT 10",
                    arrayOf(word + "%")
                )
            if (cursor != null) {

                if (cursor.moveToFirst()) {
                    do {
                        resList.add(
                            WordModel(
                                0,
                                cursor.getString(0),
                                cursor.getString(1),
                                cursor.getString(1)
                            )
                        )
                    } while (cursor.moveToNext())

                }
                cursor.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return resList
    }

    /**
     * Does nothing on upgrade, so the version-1 file stays as it is.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }
}
