/*
 * Holds the SQL that creates and extends the dorbeno_favourite phrase table, and reads its rows
 * back as PhraseModel objects. LocalDatabase runs the create string from onCreate and the ALTER
 * strings from onUpgrade.
 */
package app.dict.db

import android.database.sqlite.SQLiteDatabase
import app.model.PhraseModel

class DorbenoSchema {
    /**
     * UNIQUE (en, es) makes a second insert of the same English and Spanish pair fail, and
     * insertPhraseFavourite catches and ignores that failure.
     */
    val createTableSql = "CREATE TABLE dorbeno_favourite ( " +
            "subcategory TEXT," +
            "en TEXT," +
            "es TEXT," +
            "ja TEXT," +
            "ko TEXT," +
            "fr TEXT," +
            "de TEXT," +
            "UNIQUE (en, es))"
    /**
     * Used only in onUpgrade, for tables created before these columns were part of createTableSql.
     */
    val addFrColumnSql = "ALTER TABLE dorbeno_favourite ADD COLUMN fr TEXT"
    val addDeColumnSql = "ALTER TABLE dorbeno_favourite ADD COLUMN de TEXT"

    /**
     * Every favourite phrase; a translation the row lacks (fr and de of rows saved before those
     * columns existed) reads as "".
     */
    fun selectFavourites(db: SQLiteDatabase): ArrayList<PhraseModel> {
        val phrases = ArrayList<PhraseModel>()
        // The SELECT names its columns, so indices 0 to 6 follow this list rather than the table's
        // stored order. use closes the cursor even if reading throws.
        db.rawQuery("SELECT subcategory, en, es, ja, ko, fr, de FROM dorbeno_favourite", null).use { c ->
            while (c.moveToNext()) {
                phrases.add(PhraseModel(c.getString(0) ?: "", c.getString(1) ?: "", c.getString(2) ?: "",
                    c.getString(3) ?: "", c.getString(4) ?: "", c.getString(5) ?: "", c.getString(6) ?: ""))
            }
        }
        return phrases
    }
}
