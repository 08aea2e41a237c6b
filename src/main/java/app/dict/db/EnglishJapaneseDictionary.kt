/*
 * Runs prefix searches over the dictionary table of dict_en_ja.db, which DatabaseHelper opens at
 * version 1; its columns are named Column1 and Column2. searchEnglish matches on Column1 and
 * searchJapanese on Column2. Each orders by that column without regard to case and stops at ten
 * rows. Rows become WordModel objects with id 0 and columns read by position, and errors are
 * printed rather than thrown.
 */
package app.dict.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.model.WordModel
import app.zip.DatabaseHelper

class EnglishJapaneseDictionary(context: Context) :
    DatabaseHelper(context, "dict_en_ja.db", null, 1) {

    @JvmField val table = "dictionary"

    /**
     * The word goes in as a bound argument with % appended, so "ko" selects rows whose Column1
     * starts with ko; an empty word matches every non-null value and yields the first ten.
     */
    fun searchEnglish(word: String): ArrayList<WordModel> {
        val db = readableDatabase
        val resList = ArrayList<WordModel>()
        try {
            // prefix search, at most 10 rows
            val cursor =
                db.rawQuery(
                    "SELECT * FROM " + table + " WHERE Column1 LIKE ? ORDER BY Column1 COLLATE NOCASE ASC LIMIT 10",
                    arrayOf(word + "%")
                )
            if (cursor != null) {

                if (cursor.moveToFirst()) {
                    do {

                        // Positions 0 and 1 fill the second through fourth arguments, with
                        // position 1 used twice.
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
     * Prefix search on Column2 with the same row mapping; errors printed.
     */
    fun searchJapanese(word: String): ArrayList<WordModel> {
        val db = readableDatabase
        val resList = ArrayList<WordModel>()
        try {
            // prefix search, at most 10 rows
            val cursor =
                db.rawQuery(
                    "SELECT * FROM " + table + " WHERE Column2 LIKE ? ORDER BY Column2 COLLATE NOCASE ASC LIMIT 10",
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
     * Left empty; no migration happens between versions.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }
}
