/*
 * Checks the application's first start against the local API server that Harness starts, then
 * reruns its database initializer to show how stored reference data is kept. The first test
 * subscribes to the init event and waits until it has completed on the main thread. It then reads
 * the sections, cities and sounds tables and the section preference. It reruns the initializer
 * twice: once with recent per-table init times, and once with the times cleared and the server
 * stopped. The second test stores sign-in info, runs the balance init on its own and reads the
 * balance back from the component.
 */
package ru.ralvodex.almatv;

import android.os.Looper;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ru.ralvodex.almatv.db.DbQueries;
import ru.ralvodex.almatv.network.entities.AuthInfo;
import ru.ralvodex.almatv.network.entities.BalanceInfo;
import ru.ralvodex.almatv.network.entities.SectionInfo;
import ru.ralvodex.almatv.preference.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AlmaApplicationTest extends Harness {

    @Test
    public void firstStartStoresReferenceDataAndKeepsItOffline() {
        AlmaApplication app = (AlmaApplication) RuntimeEnvironment.getApplication();
        List<Object> events = new ArrayList<>();
        // Values and the error go into the same list, and completion adds whether it ran on the
        // main looper's thread, so a clean run leaves exactly a Long then true, while a failure
        // shows up as a Throwable element.
        app.appInitEvent().subscribe(events::add, events::add, () -> events.add(Looper.getMainLooper().isCurrentThread()));
        // More than one entry means completion or an error has arrived after the first value; the
        // condition pumps the main looper, which delivers completion here.
        waitUntil(() -> events.size() > 1);
        // Lets any late extra emission land, so the size check of 2 also rules out duplicates.
        settle();
        assertEquals(2, events.size());
        assertTrue(events.get(0) instanceof Long);
        assertEquals(true, events.get(1));

        StorIOSQLite db = AlmaApplication.getApplicationComponent(app).storIOSQLite();
        List<SectionInfo> sections = DbQueries.getSectionListObservable(db).toBlocking().single();
        assertEquals(6, sections.size());
        assertEquals(5, Preferences.getSectionId(app));
        assertEquals(5, DbQueries.getCityListObservable(db).toBlocking().single().size());
        assertEquals(3, DbQueries.getSoundListObservable(db).toBlocking().single().size());

        // A start an hour later keeps the tables as they are.
        String[] tables = {"cities", "sections", "sounds"};
        // 3600_000 ms is one hour, so each table looks initialized an hour ago; the assertions
        // below show the initializer leaves such times untouched.
        long hourAgo = System.currentTimeMillis() - 3600_000L;
        for (String table : tables) {
            Preferences.saveTableInit(app, table, hourAgo);
        }
        // lastOrDefault(null) blocks until initialize() finishes even if it emits nothing.
        AlmaApplication.getApplicationComponent(app).databaseInitializer().initialize().toBlocking().lastOrDefault(null);
        for (String table : tables) {
            assertEquals(hourAgo, Preferences.getTableInit(app, table));
        }

        // The next start, a day later, with the server out of reach.
        for (String table : tables) {
            // Time 0 is older than any stored init time could be, so every table is due for a
            // reload.
            Preferences.saveTableInit(app, table, 0);
        }
        // With the server stopped the reload fails; the finally block restarts it so later tests
        // find it up.
        api().stop();
        try {
            // An error from initialize() would be rethrown here and fail the test, so a failed
            // reload must end quietly.
            AlmaApplication.getApplicationComponent(app).databaseInitializer().initialize().toBlocking().lastOrDefault(null);
        } finally {
            api();
        }
        // Equal to the list read before proves the failed reload kept the old rows rather than
        // clearing them.
        assertEquals(sections, DbQueries.getSectionListObservable(db).toBlocking().single());
        assertEquals(5, DbQueries.getCityListObservable(db).toBlocking().single().size());
    }

    @Test
    public void signedInStartFetchesBalance() {
        AlmaApplication app = (AlmaApplication) RuntimeEnvironment.getApplication();
        // Lets start-up init finish first so its own balance load cannot race the one below.
        awaitInit();
        Preferences.saveAuthInfo(app, new AuthInfo(2, 100002, "Петрова"));
        // single() requires balanceInit to emit exactly one item.
        AlmaApplication.getApplicationComponent(app).appInit().balanceInit().toBlocking().single();

        BalanceInfo info = AlmaApplication.getApplicationComponent(app).balance().getInfo();
        assertEquals("-320", info.balans());
        assertEquals("Анна", info.abonent().name());
    }
}
