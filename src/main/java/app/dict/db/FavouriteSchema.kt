/*
 * Holds the SQL creating a favourite table unique on each en and es pair.
 */
package app.dict.db

class FavouriteSchema {
    val createStatement =
        "CREATE TABLE favourite ( id INTEGER PRIMARY KEY,en TEXT,es TEXT,es_norm TEXT,UNIQUE (en, es))"

}
