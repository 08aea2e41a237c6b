/*
 * Searches the dict_en_es table of dict_en_es.db, which DatabaseHelper opens at version 1, for
 * English or Spanish entries that start with a given prefix. Both methods bind word plus % to a
 * LIKE on their column, sort on it without regard to case and keep at most ten rows. Columns 0, 1
 * and 2 map in turn to a WordModel with id 0. Errors are printed and the rows gathered so far are
 * returned.
 */
package app.dict.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.model.WordModel
import app.zip.DatabaseHelper

class EnglishSpanishDictionary(context: Context) :
    DatabaseHelper(context, "dict_en_es.db", null, 1) {

    @JvmField val table = "dict_en_es"

    /**
     * With word "ca", rows whose en starts with ca, Ca or CA match, and the first ten in
     * case-insensitive order come back.
     */
    fun searchEnglish(word: String): ArrayList<WordModel> {
        val db = readableDatabase
        val resList = ArrayList<WordModel>()
        try {
            // prefix search, at most 10 rows
            val cursor =
                db.rawQuery(
                    "SELECT * FROM " + table + " WHERE en LIKE ? ORDER BY en COLLATE NOCASE ASC LIMIT 10",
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
                                cursor.getString(2)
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
     * Same as searchEnglish but filtered and ordered on es; an empty word returns the first ten
     * rows by es.
     */
    fun searchSpanish(word: String): ArrayList<WordModel> {
        val db = readableDatabase
        val resList = ArrayList<WordModel>()
        try {
            // prefix search, at most 10 rows
            val cursor =
                db.rawQuery(
                    "SELECT * FROM " + table + " WHERE es LIKE ? ORDER BY es COLLATE NOCASE ASC LIMIT 10",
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
                                cursor.getString(2)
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
     * Empty: version changes leave the table untouched.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }
}
