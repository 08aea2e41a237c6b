/*
 * Refills the fragment's shared words list with up to four random rows from one dictionary table,
 * chosen by the fragment's wordLang code. It clears the list, runs SELECT * ... ORDER BY RANDOM()
 * LIMIT 4 on the matching helper's readable database, builds a WordModel per row into a local list
 * and appends that list with one addAll. The codes JA, KO, FR and DE each select their own helper;
 * any other value, null included, falls through to the dbHelper branch. A reader of words, such as
 * PublishWordsTask, which polls until the list is non-empty, sees it empty between the clear and
 * the addAll.
 */
package app.ui.dayword;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.dict.db.EnglishFrenchDictionary;
import app.dict.db.EnglishGermanDictionary;
import app.dict.db.EnglishJapaneseDictionary;
import app.dict.db.EnglishKoreanDictionary;
import app.dict.db.EnglishSpanishDictionary;
import app.model.WordModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Replaces the fragment's word list with four random entries from the dictionary of the current word language.
 */
public final class LoadRandomWordsTask implements Runnable {
    /**
     * Supplies wordLang, the dictionary helpers and the words list that this task rewrites in
     * place.
     */
    private final DayWordFragment fragment;

    public LoadRandomWordsTask(DayWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        DayWordFragment f = fragment;

        // Clearing before the query means an empty table, or an exception during the read, leaves
        // the list empty rather than holding the previous words.
        f.words.clear();
        if (Intrinsics.areEqual(f.wordLang, "JA")) {
            ArrayList<WordModel> arrayList = f.words;
            EnglishJapaneseDictionary jaDb = f.dbHelperJa;
            if (jaDb == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dbHelperJa");
                throw null;
            }

            // Rows are gathered in a local list first, so the shared list changes only once, after
            // the cursor has been read.
            ArrayList<WordModel> results = new ArrayList<>();
            SQLiteDatabase database = jaDb.getReadableDatabase();

            StringBuilder query = new StringBuilder();
            query.append("SELECT * FROM ");
            query.append(jaDb.table);
            // The table name comes from the helper and is placed in the SQL text, so no bind
            // arguments are passed; LIMIT 4 caps the result, and a table with fewer than four rows
            // yields fewer words.
            query.append(" ORDER BY RANDOM() LIMIT 4");
            Cursor cursor = database.rawQuery(query.toString(), (String[])null);

            // moveToFirst returns false on an empty result, so the do-while body, which reads a
            // row before advancing, runs only when at least one row exists.
            if (cursor.moveToFirst()) {
                do {
                    String word = cursor.getString(0);
                    String meaning = cursor.getString(1);

                    // Only the first two columns are read here, so the meaning string fills both
                    // the third and fourth WordModel arguments, and the id is always 0.
                    results.add(new WordModel(0L, word, meaning, meaning));
                } while(cursor.moveToNext());
            }

            cursor.close();
            arrayList.addAll(results);
        } else if (Intrinsics.areEqual(f.wordLang, "KO")) {
            ArrayList<WordModel> arrayList2 = f.words;
            EnglishKoreanDictionary koDb = f.dbHelperKo;
            if (koDb == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dbHelperKo");
                throw null;
            }

            ArrayList<WordModel> results = new ArrayList<>();
            SQLiteDatabase database = koDb.getReadableDatabase();

            StringBuilder query = new StringBuilder();
            query.append("SELECT * FROM ");
            query.append(koDb.table);
            query.append(" ORDER BY RANDOM() LIMIT 4");
            Cursor cursor = database.rawQuery(query.toString(), (String[])null);

            if (cursor.moveToFirst()) {
                do {
                    String word = cursor.getString(0);
                    String meaning = cursor.getString(1);

                    results.add(new WordModel(0L, word, meaning, meaning));
                } while(cursor.moveToNext());
            }

            cursor.close();
            arrayList2.addAll(results);
        } else if (Intrinsics.areEqual(f.wordLang, "FR")) {
            ArrayList<WordModel> arrayList3 = f.words;
            EnglishFrenchDictionary frDb = f.dbHelperFr;
            if (frDb == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dbHelperFr");
                throw null;
            }

            ArrayList<WordModel> results = new ArrayList<>();
            SQLiteDatabase database = frDb.getReadableDatabase();

            StringBuilder query = new StringBuilder();
            query.append("SELECT * FROM ");
            query.append(frDb.table);
            query.append(" ORDER BY RANDOM() LIMIT 4");
            Cursor cursor = database.rawQuery(query.toString(), (String[])null);

            if (cursor.moveToFirst()) {
                do {
                    String word = cursor.getString(0);
                    String meaning = cursor.getString(1);

                    results.add(new WordModel(0L, word, meaning, meaning));
                } while(cursor.moveToNext());
            }

            cursor.close();
            arrayList3.addAll(results);
        } else if (Intrinsics.areEqual(f.wordLang, "DE")) {
            ArrayList<WordModel> arrayList4 = f.words;
            EnglishGermanDictionary deDb = f.dbHelperDe;
            if (deDb == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dbHelperDe");
                throw null;
            }

            ArrayList<WordModel> results = new ArrayList<>();
            SQLiteDatabase database = deDb.getReadableDatabase();

            StringBuilder query = new StringBuilder();
            query.append("SELECT * FROM ");
            query.append(deDb.table);
            query.append(" ORDER BY RANDOM() LIMIT 4");
            Cursor cursor = database.rawQuery(query.toString(), (String[])null);

            if (cursor.moveToFirst()) {
                do {
                    String word = cursor.getString(0);
                    String meaning = cursor.getString(1);

                    results.add(new WordModel(0L, word, meaning, meaning));
                } while(cursor.moveToNext());
            }

            cursor.close();
            arrayList4.addAll(results);
        } else {
            ArrayList<WordModel> arrayList5 = f.words;
            EnglishSpanishDictionary esDb = f.dbHelper;
            if (esDb == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dbHelper");
                throw null;
            }

            ArrayList<WordModel> results = new ArrayList<>();
            SQLiteDatabase database = esDb.getReadableDatabase();

            StringBuilder query = new StringBuilder();
            query.append("SELECT * FROM ");
            query.append(esDb.table);
            query.append(" ORDER BY RANDOM() LIMIT 4");
            Cursor cursor = database.rawQuery(query.toString(), (String[])null);

            if (cursor.moveToFirst()) {
                do {
                    String word = cursor.getString(0);
                    String meaning = cursor.getString(1);
                    String normalizedMeaning = cursor.getString(2);

                    results.add(new WordModel(0L, word, meaning, normalizedMeaning));
                } while(cursor.moveToNext());
            }

            cursor.close();
            arrayList5.addAll(results);
        }
    }
}
