/*
 * Stores translation history in the history_database3 table and holds the statement that creates
 * it. save looks a pair up with find, then either moves the existing row to a new time through
 * update or inserts a fresh row with all favourite and hidden flags cleared. Lookups match rows on
 * text and translated text, while the table itself allows only one row per time value.
 */
package app.dict.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.model.HistoryModel

class HistoryTable {
    val createStatement =
        "CREATE TABLE history_database3 ( text TEXT,translated_text TEXT,input_lang TEXT,output_lang TEXT,time INTEGER,isFav1 INTEGER,isFav2 INTEGER,isHidden1 INTEGER,isHidden2 INTEGER,UNIQUE (time))"


    /**
     * A time of zero or less stands for now, so save(db, "hi", "hola", "en", "es", 0) stamps
     * System.currentTimeMillis().
     */
    fun save(
        db: SQLiteDatabase,
        text: String,
        translatedText: String,
        inputLang: String,
        outputLang: String,
        time: Long,
    ) {
        // On a match only the time changes; the stored languages and flags are written back as
        // read, and the given inputLang and outputLang are not used.
        val historyModel = find(db, text, translatedText)
        if (historyModel != null) {
            update(
                db, historyModel, when {
                    time > 0 -> time
                    else -> System.currentTimeMillis()
                }
            )
        } else {
            val content = ContentValues()
            content.put("text", text)
            content.put("translated_text", translatedText)
            content.put("input_lang", inputLang)
            content.put("output_lang", outputLang)
            content.put(
                "time", when {
                    time > 0 -> time
                    else -> System.currentTimeMillis()
                }
            )
            content.put("isFav1", 0)
            content.put("isFav2", 0)
            content.put("isHidden1", 0)
            content.put("isHidden2", 0)

            // A failed insert, for example when another row already has this time under UNIQUE
            // (time), is caught and leaves the table as it was.
            try {
                db.insertOrThrow("history_database3", null, content)
            } catch (e: Exception) {

            }
        }

    }

    /**
     * @param text - text in InputLanguage
     * @param translatedText - text in OutputLanguage
     * @return HistoryModel if item exist else null
     */
    fun find(db: SQLiteDatabase, text: String, translatedText: String): HistoryModel? {
        var historyModel: HistoryModel? = null
        val cursor = db.rawQuery(
            "SELECT * FROM history_database3 WHERE text = ? AND translated_text = ?",
            arrayOf(text, translatedText)
        )
        // Columns are read by their position in the create statement, and only the first matching
        // row is used.
        if (cursor != null && cursor.moveToFirst()) {
            val inputLang = cursor.getString(2)
            val outputLang = cursor.getString(3)
            val time = cursor.getLong(4)
            // Any stored value other than 1 reads as false.
            val isFav1 = cursor.getInt(5) == 1
            val isFav2 = cursor.getInt(6) == 1
            val isHidden1 = cursor.getInt(7) == 1
            val isHidden2 = cursor.getInt(8) == 1

            historyModel = HistoryModel(
                text,
                translatedText,
                inputLang,
                outputLang,
                time,
                isFav1,
                isFav2,
                isHidden1,
                isHidden2,
            )

        }
        cursor.close()
        return historyModel
    }

    /**
     * Rewrites every column of the rows matching the model's text pair, storing each flag as 0 or
     * 1 and setting time to the given value.
     */
    fun update(
        db: SQLiteDatabase,
        historyModel: HistoryModel,
        time: Long,
    ) {
        val content = ContentValues()
        content.put("text", historyModel.text)
        content.put("translated_text", historyModel.translated_text)
        content.put("input_lang", historyModel.inputLanguage)
        content.put("output_lang", historyModel.outputLanguage)
        content.put("time", time)
        content.put("isFav1", if (historyModel.isFav1) 1 else 0)
        content.put("isFav2", if (historyModel.isFav2) 1 else 0)
        content.put("isHidden1", if (historyModel.isHidden1) 1 else 0)
        content.put("isHidden2", if (historyModel.isHidden2) 1 else 0)

        // A time already held by another row breaks UNIQUE (time); the exception is printed and
        // the row keeps its old time.
        try {
            db.update(
                "history_database3", content,
                "text = ? AND translated_text = ?",
                arrayOf(historyModel.text, historyModel.translated_text)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
