package app.dict.db

class DorbenoSchema {
    /**
     * UNIQUE (en, es) makes a second insert of the same pair throw, which the insert helper
     * ignores.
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
    val addFrColumnSql = "ALTER TABLE dorbeno_favourite ADD COLUMN fr TEXT"
    val addDeColumnSql = "ALTER TABLE dorbeno_favourite ADD COLUMN de TEXT"
}
