/*
 * Holds the SQL that creates the social media favourites table, one unique English word per row.
 */
package app.dict.db

class SocialMediaSchema {
    val createTableSql = "CREATE TABLE social_media_favourites ( " +
            "en TEXT," +
            "UNIQUE (en))"
}
