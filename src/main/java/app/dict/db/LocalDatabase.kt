/*
 * Keeps the app's word, phrase, acronym and social media favourites and its translation history in
 * one SQLite database, local.db, at schema version 11. The schema objects supply the table SQL:
 * onCreate builds every table for a new file, and onUpgrade adds whatever an older version lacks.
 * Each method opens the readable or writable database from the helper and runs one query, insert,
 * update or delete. History writes partly go through HistoryTable's find, save and update.
 * Favourite inserts swallow their exceptions, so a row rejected by a constraint leaves the table
 * unchanged and no error reaches the caller.
 */
package app.dict.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.model.HistoryModel
import app.model.PhraseModel
import app.model.WordModel
import app.speech.TtsManager

/**
 * The version 11 passed here is the number that onUpgrade's oldVersion checks are compared
 * against, so raising it needs a matching branch there.
 */
class LocalDatabase(context: Context):
    SQLiteOpenHelper(context, "local.db", null, 11)
{
    val favouriteTable = FavouriteSchema()
    val dorbenoTable = DorbenoSchema()
    val acronymTable = AcronymsFavouritesSchema()
    val socialMediaTable = SocialMediaSchema()
    val historyTable = HistoryTable()

    /**
     * SQLiteOpenHelper calls this only when the file does not exist yet, and then onUpgrade does
     * not run, so every table must be created in its newest form here.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(favouriteTable.createStatement)
        db.execSQL(dorbenoTable.createTableSql)
        db.execSQL(acronymTable.createStatement)
        db.execSQL(socialMediaTable.createTableSql)
        db.execSQL(historyTable.createStatement)
    }

    /**
     * Worked example from version 5: the first chain skips < 3 and < 4 and takes < 9, adding only
     * de. Then < 6 creates the acronym and social media tables, and < 11 creates the history
     * table.
     */
    override fun onUpgrade(
        db: SQLiteDatabase,
        oldVersion: Int,
        newVersion: Int
    ) {
        // The branches are exclusive: a database older than version 3 gets the current dorbeno
        // table, so it must not also receive the column additions below.
        if (oldVersion < 3) {
            db.execSQL(dorbenoTable.createTableSql)
        } else if (oldVersion < 4) {
            // A version 3 table has neither column, so both are added.
            db.execSQL(dorbenoTable.addFrColumnSql)
            db.execSQL(dorbenoTable.addDeColumnSql)
        } else if (oldVersion < 9) {
            // Versions 4 to 8 reach this branch with fr already present, so only de is added;
            // adding fr again would make SQLite reject a duplicate column.
            db.execSQL(dorbenoTable.addDeColumnSql)
        }
        // Independent of the dorbeno chain, so a version 2 database gets both the dorbeno
        // table and these tables in one upgrade.
        if (oldVersion < 6) {
            db.execSQL(acronymTable.createStatement)
            db.execSQL(socialMediaTable.createTableSql)
        }
        if (oldVersion < 11) {
            db.execSQL(historyTable.createStatement)
        }
    }

    /**
     * Stores the en, es and es_norm values. insertOrThrow raises on a constraint failure and the
     * empty catch drops it, so a failed insert is invisible to callers.
     */
    fun insertWordFavourite(word: WordModel) {
        val db = this.writableDatabase
        val content = ContentValues()
        content.put("en", word.wordEn)
        content.put("es", word.wordEs)
        content.put("es_norm", word.wordEsNorm)
        try {
            db.insertOrThrow("favourite", null, content)
        } catch (_: Exception) { }
    }

    /**
     * A word counts as saved when any row matches both its English and its Spanish text. The
     * cursor is closed before the result is returned.
     */
    fun isWordFavourite(word: WordModel): Boolean {
        val db = this.readableDatabase
        val c = db.rawQuery("SELECT * FROM favourite WHERE en = ? AND es = ?", arrayOf<String>(word.wordEn, word.wordEs))
        val result: Boolean = c.count > 0
        c.close()
        return result
    }

    /**
     * Stops all six text-to-speech engines before deleting. Each call is null-safe, so an engine
     * that was never created is skipped.
     */
    fun deleteWordFavourite(word: WordModel) {
        val db = this.writableDatabase
        TtsManager.englishTts?.stop()
        TtsManager.spanishTts?.stop()
        TtsManager.japaneseTts?.stop()
        TtsManager.koreanTts?.stop()
        TtsManager.frenchTts?.stop()
        TtsManager.germanTts?.stop()
        // Removes every row with this English and Spanish pair, not just one.
        db.execSQL("DELETE FROM favourite WHERE en = ? AND es = ?", arrayOf<String>(word.wordEn, word.wordEs))
    }

    /**
     * A null where clause makes delete remove all rows of the table.
     */
    fun clearWordFavourites() {
        val db = this.writableDatabase
        db.delete("favourite",null,null)
    }

    /**
     * Matches on English text alone, while deletePhraseFavourite also requires the subcategory. A
     * phrase saved under another subcategory therefore still reports true here.
     */
    fun isPhraseFavourite(phraseEn: String): Boolean {
        val db = this.readableDatabase
        val c = db.rawQuery("SELECT * FROM dorbeno_favourite WHERE en = ?", arrayOf(phraseEn))
        val result: Boolean = c.count > 0
        c.close()
        return result
    }

    /**
     * A repeat of an existing (en, es) pair is rejected by the UNIQUE clause in DorbenoSchema, and
     * the empty catch ignores it, so the first saved subcategory and translations stay.
     */
    fun insertPhraseFavourite(phrase: PhraseModel) {
        val db = this.writableDatabase
        val content = ContentValues()
        content.put("subcategory", phrase.subcategory)
        content.put("en", phrase.phraseEn)
        content.put("es", phrase.phraseEs)
        content.put("ja", phrase.phraseJa)
        content.put("ko", phrase.phraseKo)
        content.put("fr", phrase.phraseFr)
        content.put("de", phrase.phraseDe)
        try {
            db.insertOrThrow("dorbeno_favourite", null, content)
        } catch (_: Exception) { }
    }

    /**
     * Rows with the same English text in other subcategories are left in place.
     */
    fun deletePhraseFavourite(phrase: PhraseModel) {
        val db = this.writableDatabase
        db.execSQL("DELETE FROM dorbeno_favourite WHERE subcategory = ? AND en = ?",
            arrayOf(phrase.subcategory, phrase.phraseEn))
    }

    /**
     * Acronym favourites are keyed on the English word only; the check, insert and delete all use
     * that single column.
     */
    fun isAcronymFavourite(enWord: String): Boolean {
        val db = this.readableDatabase
        val c = db.rawQuery("SELECT * FROM acronyms_favourites WHERE en = ?", arrayOf<String>(enWord))
        val result: Boolean = c.count > 0
        c.close()
        return result
    }

    /**
     * Any insert failure is ignored by the empty catch.
     */
    fun insertAcronymFavourite(enWord: String) {
        val db = this.writableDatabase
        val content = ContentValues()
        content.put("en", enWord)
        try {
            db.insertOrThrow("acronyms_favourites", null, content)
        } catch (_: Exception) { }
    }

    fun deleteAcronymFavourite(enWord: String) {
        val db = this.writableDatabase
        db.execSQL("DELETE FROM acronyms_favourites WHERE en = ?", arrayOf<String>(enWord))
    }

    fun isSocialMediaFavourite(enWord: String): Boolean {
        val db = this.readableDatabase
        val c = db.rawQuery("SELECT * FROM social_media_favourites WHERE en = ?", arrayOf<String>(enWord))
        val result: Boolean = c.count > 0
        c.close()
        return result
    }

    /**
     * social_media_favourites has UNIQUE (en), so saving the same word twice fails inside
     * insertOrThrow and is ignored.
     */
    fun insertSocialMediaFavourite(enWord: String) {
        val db = this.writableDatabase
        val content = ContentValues()
        content.put("en", enWord)
        try {
            db.insertOrThrow("social_media_favourites", null, content)
        } catch (_: Exception) { }
    }

    /**
     * Deleting a word that was never saved changes nothing.
     */
    fun deleteSocialMediaFavourite(enWord: String) {
        val db = this.writableDatabase
        db.execSQL("DELETE FROM social_media_favourites WHERE en = ?", arrayOf<String>(enWord))
    }

    /**
     * Delegates the lookup by source and translated text to HistoryTable.find; the result may be
     * null, as its return type allows.
     */
    fun findHistory(text: String, translatedText: String): HistoryModel? {
        val db = this.readableDatabase
        return historyTable.find(db, text, translatedText)
    }

    fun getHistory(): ArrayList<HistoryModel> {
        val db = this.readableDatabase
        val historyArray = ArrayList<HistoryModel>()
        // Columns are read by position 0 to 8, so this relies on the table's column order being
        // text, translated_text, input_lang, output_lang, time, isFav1, isFav2, isHidden1,
        // isHidden2.
        val c = db.rawQuery("SELECT * FROM history_database3 ORDER BY time DESC", null)
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    val txt = c.getString(0)
                    val ttxt = c.getString(1)
                    val inLang = c.getString(2)
                    val outLang = c.getString(3)
                    val time = c.getLong(4)
                    // Flags are stored as integers, and only exactly 1 reads as true.
                    val isFav1 = c.getInt(5) == 1
                    val isFav2 = c.getInt(6) == 1
                    val isH1 = c.getInt(7) == 1
                    val isH2 = c.getInt(8) == 1
                    // A row is skipped only when both sides are hidden, as the lists drop it then;
                    // every other combination is returned.
                    if (!isH1 || !isH2) {
                        historyArray.add(
                            HistoryModel(txt, ttxt, inLang, outLang, time, isFav1, isFav2, isH1, isH2)
                        )
                    }
                } while (c.moveToNext())
            }
            c.close()
        }
        return historyArray
    }

    /**
     * Uses the same mapping and hidden filter as getHistory, but LIMIT 5 applies before the
     * filter. For example, if two of the five newest rows are hidden on both sides, only three
     * entries come back.
     */
    fun getRecentHistory(): ArrayList<HistoryModel> {
        val db = this.readableDatabase
        val historyArray = ArrayList<HistoryModel>()
        val c = db.rawQuery("SELECT * FROM history_database3 ORDER BY time DESC LIMIT 5", null)
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    val txt = c.getString(0)
                    val ttxt = c.getString(1)
                    val inLang = c.getString(2)
                    val outLang = c.getString(3)
                    val time = c.getLong(4)
                    val isFav1 = c.getInt(5) == 1
                    val isFav2 = c.getInt(6) == 1
                    val isH1 = c.getInt(7) == 1
                    val isH2 = c.getInt(8) == 1
                    if (!isH1 || !isH2) {
                        historyArray.add(
                            HistoryModel(txt, ttxt, inLang, outLang, time, isFav1, isFav2, isH1, isH2)
                        )
                    }
                } while (c.moveToNext())
            }
            c.close()
        }
        return historyArray
    }

    /**
     * Only the text, both languages and the time are passed to HistoryTable.save. The model's
     * favourite and hidden flags are not passed, so their stored values depend on save.
     */
    fun insertHistory(historyModel: HistoryModel) {
        val db = this.writableDatabase
        historyTable.save(
            db,
            historyModel.text,
            historyModel.translated_text,
            historyModel.inputLanguage,
            historyModel.outputLanguage,
            historyModel.time
        )
    }

    /**
     * Rewrites every column of the rows whose text and translated_text match, with booleans stored
     * as 1 or 0. A failure is printed instead of thrown, and when no row matches, nothing changes.
     */
    fun updateHistory(historyModel: HistoryModel) {
        val db = this.writableDatabase
        val content = ContentValues()
        content.put("text", historyModel.text)
        content.put("translated_text", historyModel.translated_text)
        content.put("input_lang", historyModel.inputLanguage)
        content.put("output_lang", historyModel.outputLanguage)
        content.put("time", historyModel.time)
        content.put("isFav1", if (historyModel.isFav1) 1 else 0)
        content.put("isFav2", if (historyModel.isFav2) 1 else 0)
        content.put("isHidden1", if (historyModel.isHidden1) 1 else 0)
        content.put("isHidden2", if (historyModel.isHidden2) 1 else 0)
        try {
            db.update("history_database3",
                content,
                "text = ? AND translated_text = ?",
                arrayOf(historyModel.text, historyModel.translated_text))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The entries starred on either side, hidden or not, newest first. */
    fun getFavoriteHistories(): ArrayList<HistoryModel> {
        val favorites = ArrayList<HistoryModel>()
        val c = readableDatabase.rawQuery(
            "SELECT * FROM history_database3 WHERE isFav1 = 1 OR isFav2 = 1 ORDER BY time DESC", null)
        // A new cursor sits before the first row, so moveToNext reads from the start, and an empty
        // result skips the loop.
        while (c.moveToNext()) {
            favorites.add(HistoryModel(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getLong(4),
                c.getInt(5) == 1, c.getInt(6) == 1, c.getInt(7) == 1, c.getInt(8) == 1))
        }
        c.close()
        return favorites
    }

    /** Saves only the entry's two favourite flags. */
    fun updateFavorite(historyModel: HistoryModel) {
        val content = ContentValues()
        content.put("isFav1", if (historyModel.isFav1) 1 else 0)
        content.put("isFav2", if (historyModel.isFav2) 1 else 0)
        // Rows are matched on text and translated_text, the same key updateHistory uses. Time and
        // the hidden flags keep their stored values.
        writableDatabase.update("history_database3", content, "text = ? AND translated_text = ?",
            arrayOf(historyModel.text, historyModel.translated_text))
    }

    /** Saves only the entry's two hidden flags. */
    fun updateHidden(historyModel: HistoryModel) {
        val content = ContentValues()
        content.put("isHidden1", if (historyModel.isHidden1) 1 else 0)
        content.put("isHidden2", if (historyModel.isHidden2) 1 else 0)
        // Favourite flags and time are left untouched here.
        writableDatabase.update("history_database3", content, "text = ? AND translated_text = ?",
            arrayOf(historyModel.text, historyModel.translated_text))
    }

    /**
     * Passes the current time in milliseconds to HistoryTable.update. Because the history queries
     * sort by time descending, a stored new time puts the entry first.
     */
    fun touchHistory(historyModel: HistoryModel) {
        val db = this.writableDatabase
        historyTable.update(db, historyModel, System.currentTimeMillis())
    }

    /**
     * An entry starred on neither side is deleted outright. A starred one is kept and hidden on
     * each starred side, so getFavoriteHistories still returns it. For example, with isFav1 true
     * and isFav2 false, only isHidden1 is set, and getHistory still lists the entry because
     * isHidden2 stays false.
     */
    fun deleteHistory(historyModel: HistoryModel) {
        val db = this.writableDatabase
        if (!historyModel.isFav1 && !historyModel.isFav2) {
            // Matches on time alone, so every row sharing this timestamp is removed.
            db.execSQL("DELETE FROM history_database3 WHERE time = ?", arrayOf<Long>(historyModel.time))
        } else {
            // The caller's model object is changed too, so it reflects the new hidden flags after
            // the call.
            if (historyModel.isFav1) historyModel.isHidden1 = true
            if (historyModel.isFav2) historyModel.isHidden2 = true
            historyTable.update(db, historyModel, historyModel.time)
        }
    }

    /**
     * Removes starred entries too, unlike deleteHistory, which keeps them.
     */
    fun clearHistory() {
        val db = this.writableDatabase
        db.delete("history_database3",null,null)
    }
}
