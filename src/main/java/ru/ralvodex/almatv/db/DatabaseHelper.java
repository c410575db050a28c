/*
 * Creates the local SQLite file that caches reference lists: on first open it builds three tables,
 * cities, sections and sounds, each with an integer id column that the update and delete queries
 * match on. The column names written here must stay identical to the keys used in
 * DatabaseMappingHelper, because the cursor readers look columns up by name.
 */
package ru.ralvodex.almatv.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "references.db";

    /**
     * SQLiteOpenHelper compares this number with the version stored in the file; raising it makes
     * onUpgrade run on existing installs instead of onCreate.
     */
    private static final int DATABASE_VERSION = 1;

    static final String TABLE_CITY = "cities";
    static final String TABLE_SECTION = "sections";
    static final String TABLE_SOUND = "sounds";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        StringBuilder buffer = new StringBuilder();
        // For cities the builder yields CREATE TABLE cities(id INTEGER KEY, name TEXT, latitude
        // DOUBLE, longitude DOUBLE); the two statements below follow the same pattern.
        buffer.append("CREATE TABLE ")
                .append(TABLE_CITY)
                .append("(")
                .append("id").append(" INTEGER KEY, ")
                .append("name").append(" TEXT, ")
                .append("latitude").append(" DOUBLE, ")
                .append("longitude").append(" DOUBLE")
                .append(")");
        sqLiteDatabase.execSQL(buffer.toString());

        buffer = new StringBuilder();
        buffer.append("CREATE TABLE ")
                .append(TABLE_SECTION)
                .append("(")
                .append("id").append(" INTEGER KEY, ")
                .append("name").append(" TEXT, ")
                .append("picture_svg").append(" TEXT")
                .append(")");
        sqLiteDatabase.execSQL(buffer.toString());

        buffer = new StringBuilder();
        buffer.append("CREATE TABLE ")
                .append(TABLE_SOUND)
                .append("(")
                .append("id").append(" INTEGER KEY, ")
                .append("name").append(" TEXT, ")
                .append("previewPicture").append(" TEXT, ")
                .append("detailPicture").append(" TEXT")
                .append(")");
        sqLiteDatabase.execSQL(buffer.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // do nothing in current db version
    }
}
