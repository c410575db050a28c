package ru.ralvodex.almatv.db;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.queries.Query;

import java.util.List;

import ru.ralvodex.almatv.network.entities.CityInfo;
import ru.ralvodex.almatv.network.entities.SectionInfo;
import ru.ralvodex.almatv.network.entities.SoundInfo;

import rx.Observable;

/**
 * Utility class for easy access to SQLite DB via StorIOSQLite and RX observables.
 */
public class DbQueries {


  /**
   * Create observable that gains access to SQLite DB via StorIOSQLite
   * and returns all cities information from DB
   * @param database StorIOSQLite
   * @return observable with result
   */
  public static Observable<List<CityInfo>> getCityListObservable(StorIOSQLite database) {
    // take(1) completes the stream after the first list is emitted. Later notifications about
    // changes to the table are not delivered to subscribers.
    return database
        .get()
        .listOfObjects(CityInfo.class)
        .withQuery(Query.builder().table("cities").build())
        .prepare()
        .createObservable()
        .take(1);
  }

  /**
   * Create observable that gains access to SQLite DB via StorIOSQLite
   * and returns all sections information from DB
   * @param database StorIOSQLite
   * @return observable with result
   */
  public static Observable<List<SectionInfo>> getSectionListObservable(StorIOSQLite database) {
    return database
        .get()
        .listOfObjects(SectionInfo.class)
        .withQuery(Query.builder().table("sections").build())
        .prepare()
        .createObservable()
        .take(1);
  }

  /**
   * Creates observable that gains access to SQLite DB via StorIOSQLite
   * and return information about one section from DB
   * @param database StorIOSQLite
   * @param id id of section
   * @return observable with result
   */
  public static Observable<List<SectionInfo>> getSectionObservable(StorIOSQLite database, int id) {
    // The id is bound through whereArgs rather than written into the SQL. The result stays a list:
    // it is empty when no section matches and holds every row that does.
    return database
        .get()
        .listOfObjects(SectionInfo.class)
        .withQuery(Query.builder().table("sections").where("id = ?").whereArgs(id).build())
        .prepare()
        .createObservable()
        .take(1);
  }

  /**
   * Create observable that gains access to SQLite DB via StorIOSQLite
   * and returns all sounds information from DB
   * @param database StorIOSQLite
   * @return observable with result
   */
  public static Observable<List<SoundInfo>> getSoundListObservable(StorIOSQLite database) {
    return database
        .get()
        .listOfObjects(SoundInfo.class)
        .withQuery(Query.builder().table("sounds").build())
        .prepare()
        .createObservable()
        .take(1);
  }
}
