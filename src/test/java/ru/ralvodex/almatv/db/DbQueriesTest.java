/*
 * Writes city, sound and section rows through the app's StorIO mappings into the database the
 * application has already initialized, then reads them back through the DbQueries observables.
 */
package ru.ralvodex.almatv.db;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import ru.ralvodex.almatv.AlmaApplication;
import ru.ralvodex.almatv.Harness;
import ru.ralvodex.almatv.network.entities.CityInfo;
import ru.ralvodex.almatv.network.entities.SectionInfo;
import ru.ralvodex.almatv.network.entities.SoundInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DbQueriesTest extends Harness {

    /** Reference rows go through the app's StorIO mappings and come back equal; a put by a known id replaces. */
    @Test
    public void referenceTablesPutAndReadBack() {
        // Init has already filled these tables, so the checks below use contains rather than
        // comparing whole lists.
        awaitInit();
        StorIOSQLite db = AlmaApplication.getApplicationComponent(RuntimeEnvironment.getApplication()).storIOSQLite();
        CityInfo city = CityInfo.create(90, "Тараз", 42.9, 71.37);
        SoundInfo sound = SoundInfo.create(90, "Немецкий", "/p.png", "/d.png");
        // The null icon path checks that a null column round-trips to an equal object.
        SectionInfo section = SectionInfo.create(90, "Музыка", null);
        // One put of mixed types: StorIO picks each object's put resolver by its class.
        db.put().objects(Arrays.asList(city, sound, section, SectionInfo.create(91, "Наука", "/s.svg"))).prepare()
                .executeAsBlocking();
        // Id 91 again with a new title; the later query shows which row survived.
        db.put().object(SectionInfo.create(91, "Наука и техника", "/s.svg")).prepare().executeAsBlocking();

        assertTrue(DbQueries.getCityListObservable(db).toBlocking().single().contains(city));
        assertTrue(DbQueries.getSoundListObservable(db).toBlocking().single().contains(sound));
        assertTrue(DbQueries.getSectionListObservable(db).toBlocking().single().contains(section));
        // A list with exactly the new row rules out both the old title and a duplicate row.
        List<SectionInfo> found = DbQueries.getSectionObservable(db, 91).toBlocking().single();
        assertEquals(Arrays.asList(SectionInfo.create(91, "Наука и техника", "/s.svg")), found);
    }
}
