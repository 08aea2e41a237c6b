/*
 * Holds the SQL that creates a table of unique English acronym favourites.
 */
package app.dict.db

class AcronymsFavouritesSchema {
    val createStatement =
        "CREATE TABLE acronyms_favourites ( en TEXT,UNIQUE (en))"

}
