package app.zip

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Opens a database that comes whole, such as a dictionary downloaded into the databases folder;
 * it creates no tables of its own.
 */
abstract class DatabaseHelper(
    context: Context,
    name: String,
    factory: SQLiteDatabase.CursorFactory?,
    version: Int
) : SQLiteOpenHelper(context, name, factory, version) {

    /**
     * Only a database file that does not exist yet comes here, and it stays without tables.
     * Subclasses must still implement onUpgrade.
     */
    override fun onCreate(db: SQLiteDatabase) {}
}
