/*
 * Supplies StorIO resolvers that convert the three reference entities to and from rows of their
 * tables. DatabaseModule registers one get, put and delete resolver per entity type, after which
 * put, get and delete calls on the database pick them by the object's class. Get resolvers read
 * each column by name from the cursor, put resolvers turn an object into ContentValues plus an
 * update query keyed on id and a plain insert query, and delete resolvers remove the row with the
 * matching id.
 */
package ru.ralvodex.almatv.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.operations.delete.DeleteResolver;
import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;
import com.pushtorefresh.storio.sqlite.operations.get.GetResolver;
import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.operations.put.PutResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

import ru.ralvodex.almatv.network.entities.CityInfo;
import ru.ralvodex.almatv.network.entities.SectionInfo;
import ru.ralvodex.almatv.network.entities.SoundInfo;

public class DatabaseMappingHelper {

    /**
     * Builds a CityInfo from the cursor's current row; getColumnIndex returns -1 for a missing
     * column, so each name here must match a column created in DatabaseHelper or the read fails.
     */
    static GetResolver<CityInfo> cityGetResolver() {
        return new DefaultGetResolver<CityInfo>() {
            @Override
            @NonNull
            public CityInfo mapFromCursor(@NonNull Cursor cursor) {
                return CityInfo.create(cursor.getInt(cursor.getColumnIndex("id")),
                        cursor.getString(cursor.getColumnIndex("name")),
                        cursor.getDouble(cursor.getColumnIndex("latitude")),
                        cursor.getDouble(cursor.getColumnIndex("longitude"))
                );
            }
        };
    }

    static PutResolver<CityInfo> cityPutResolver() {
        // DefaultPutResolver first runs the update query and inserts only when no row was updated,
        // so putting a city whose id is already stored replaces that row instead of adding a
        // second one.
        return new DefaultPutResolver<CityInfo>() {
            @NonNull
            @Override
            public InsertQuery mapToInsertQuery(@NonNull CityInfo object) {
                // The insert needs only the table name; the values it writes come from
                // mapToContentValues.
                return InsertQuery.builder()
                        .table(DatabaseHelper.TABLE_CITY)
                        .build();
            }

            @NonNull
            @Override
            public UpdateQuery mapToUpdateQuery(@NonNull CityInfo object) {
                // The id is a bound argument, so for id 7 the update touches only rows where id =
                // 7.
                return UpdateQuery.builder()
                        .table(DatabaseHelper.TABLE_CITY)
                        .where("id = ?")
                        .whereArgs(object.id())
                        .build();
            }

            @NonNull
            @Override
            public ContentValues mapToContentValues(@NonNull CityInfo object) {
                // Keys are column names; the id is written too, which keeps it available for later
                // updates and deletes by id.
                ContentValues values = new ContentValues();
                values.put("id", object.id());
                values.put("name", object.name());
                values.put("latitude", object.latitude());
                values.put("longitude", object.longitude());
                return values;
            }
        };
    }

    /**
     * Deletes match on id alone, so two objects with the same id remove the same row.
     */
    static DeleteResolver<CityInfo> cityDeleteResolver() {
        return new DefaultDeleteResolver<CityInfo>() {
            @NonNull
            @Override
            public DeleteQuery mapToDeleteQuery(@NonNull CityInfo object) {
                return DeleteQuery.builder()
                        .table(DatabaseHelper.TABLE_CITY)
                        .where("id = ?")
                        .whereArgs(object.id())
                        .build();
            }
        };
    }

    /**
     * Reads id, name and picture_svg in that order as the create arguments; the snake-case column
     * name is the one DatabaseHelper creates.
     */
    static GetResolver<SectionInfo> sectionGetResolver() {
        return new DefaultGetResolver<SectionInfo>() {
            @Override
            @NonNull
            public SectionInfo mapFromCursor(@NonNull Cursor cursor) {
                return SectionInfo.create(cursor.getInt(cursor.getColumnIndex("id")),
                        cursor.getString(cursor.getColumnIndex("name")),
                        cursor.getString(cursor.getColumnIndex("picture_svg"))
                );
            }
        };
    }

    static PutResolver<SectionInfo> sectionPutResolver() {
        // Same update-then-insert flow as for cities, keyed on the section id.
        return new DefaultPutResolver<SectionInfo>() {
            @NonNull
            @Override
            public InsertQuery mapToInsertQuery(@NonNull SectionInfo object) {
                return InsertQuery.builder()
                        .table(DatabaseHelper.TABLE_SECTION)
                        .build();
            }

            @NonNull
            @Override
            public UpdateQuery mapToUpdateQuery(@NonNull SectionInfo object) {
                return UpdateQuery.builder()
                        .table(DatabaseHelper.TABLE_SECTION)
                        .where("id = ?")
                        .whereArgs(object.id())
                        .build();
            }

            @NonNull
            @Override
            public ContentValues mapToContentValues(@NonNull SectionInfo object) {
                ContentValues values = new ContentValues();
                values.put("id", object.id());
                values.put("name", object.name());
                // Stored under picture_svg, the same key sectionGetResolver reads back.
                values.put("picture_svg", object.pictureSvg());
                return values;
            }
        };
    }

    /**
     * Deletes one section row by id, the same key used by updates.
     */
    static DeleteResolver<SectionInfo> sectionDeleteResolver() {
        return new DefaultDeleteResolver<SectionInfo>() {
            @NonNull
            @Override
            public DeleteQuery mapToDeleteQuery(@NonNull SectionInfo object) {
                return DeleteQuery.builder()
                        .table(DatabaseHelper.TABLE_SECTION)
                        .where("id = ?")
                        .whereArgs(object.id())
                        .build();
            }
        };
    }



    /**
     * Unlike sections, sound columns use the camel-case names previewPicture and detailPicture,
     * matching DatabaseHelper exactly.
     */
    static GetResolver<SoundInfo> soundGetResolver() {
        return new DefaultGetResolver<SoundInfo>() {
            @Override
            @NonNull
            public SoundInfo mapFromCursor(@NonNull Cursor cursor) {
                return SoundInfo.create(cursor.getInt(cursor.getColumnIndex("id")),
                        cursor.getString(cursor.getColumnIndex("name")),
                        cursor.getString(cursor.getColumnIndex("previewPicture")),
                        cursor.getString(cursor.getColumnIndex("detailPicture"))
                );
            }
        };
    }

    static PutResolver<SoundInfo> soundPutResolver() {
        // Same update-then-insert flow keyed on the sound id; the list put in DatabaseInitializer
        // goes through it for each object.
        return new DefaultPutResolver<SoundInfo>() {
            @NonNull
            @Override
            public InsertQuery mapToInsertQuery(@NonNull SoundInfo object) {
                return InsertQuery.builder()
                        .table(DatabaseHelper.TABLE_SOUND)
                        .build();
            }

            @NonNull
            @Override
            public UpdateQuery mapToUpdateQuery(@NonNull SoundInfo object) {
                return UpdateQuery.builder()
                        .table(DatabaseHelper.TABLE_SOUND)
                        .where("id = ?")
                        .whereArgs(object.id())
                        .build();
            }

            @NonNull
            @Override
            public ContentValues mapToContentValues(@NonNull SoundInfo object) {
                // Four keys, one per column of the sounds table; a key with no matching column
                // would make the write fail.
                ContentValues values = new ContentValues();
                values.put("id", object.id());
                values.put("name", object.name());
                values.put("previewPicture", object.previewPicture());
                values.put("detailPicture", object.detailPicture());
                return values;
            }
        };
    }

    /**
     * Deletes one sound row by id.
     */
    static DeleteResolver<SoundInfo> soundDeleteResolver() {
        return new DefaultDeleteResolver<SoundInfo>() {
            @NonNull
            @Override
            public DeleteQuery mapToDeleteQuery(@NonNull SoundInfo object) {
                return DeleteQuery.builder()
                        .table(DatabaseHelper.TABLE_SOUND)
                        .where("id = ?")
                        .whereArgs(object.id())
                        .build();
            }
        };
    }
}
