/*
 * Calls each network service through `ObservableHelper` or the application component and blocks
 * for one result. The first test covers channels, a sound filter that narrows both channels and
 * programmes, genres, and the channel and programme cards. The second covers search, offices,
 * news, a claim, and a balance lookup for an unknown account, which must fail. `channelIds`
 * reduces channel lists to ids in order for comparison.
 */
package ru.ralvodex.almatv.util;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import ru.ralvodex.almatv.AlmaApplication;
import ru.ralvodex.almatv.ApplicationComponent;
import ru.ralvodex.almatv.Filter;
import ru.ralvodex.almatv.Harness;
import ru.ralvodex.almatv.network.entities.ChannelCard;
import ru.ralvodex.almatv.network.entities.ChannelInfo;
import ru.ralvodex.almatv.network.entities.ClaimResponse;
import ru.ralvodex.almatv.network.entities.NewsInfo;
import ru.ralvodex.almatv.network.entities.Office;
import ru.ralvodex.almatv.network.entities.ProgramBase;
import ru.ralvodex.almatv.network.entities.ProgramCard;
import ru.ralvodex.almatv.network.entities.ProgramCardDetail;
import ru.ralvodex.almatv.network.entities.SearchInfo;
import ru.ralvodex.almatv.network.entities.SearchProgrammBase;
import ru.ralvodex.almatv.network.entities.SoundInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ObservableHelperTest extends Harness {

    @Test
    public void guideServicesParseChannelsProgrammesGenresAndCards() {
        awaitInit();
        Context app = RuntimeEnvironment.getApplication();
        // `toBlocking().single()` throws unless the observable emits exactly one item.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), channelIds(ObservableHelper.getChannelObservable(app).toBlocking().single()));
        // The filter lives in the application component, so every later call in this test sees
        // sound 2 applied.
        AlmaApplication.getApplicationComponent(app).filter()
                .setFilter(Filter.TYPE_SOUND, Arrays.<Filter.FilterItem>asList(SoundInfo.create(2, "Русский")));
        // With sound 2 set, channels 2 and 5 drop out.
        assertEquals(Arrays.asList(1, 3, 4), channelIds(ObservableHelper.getChannelObservable(app).toBlocking().single()));
        Set<Integer> programChannels = new TreeSet<>();
        // A `TreeSet` is compared, so the order and repeats of programmes do not matter, only
        // which channels they belong to.
        for (ProgramBase program : ObservableHelper.getProgramObservable(app, 0).toBlocking().single()) {
            programChannels.add(program.channelIdInt());
        }
        assertEquals(new TreeSet<>(Arrays.asList(1, 3, 4)), programChannels);
        assertTrue(ObservableHelper.getGanreObservable(app).toBlocking().single().size() >= 2);

        ChannelCard channelCard = ObservableHelper.getChannelCardObservable(app, 1).toBlocking().single();
        assertEquals("Дала ТВ", channelCard.channel().name());
        assertEquals(Arrays.asList("Казахский", "Русский"), channelCard.channel().sound());
        // The channel card's first "tv" entry supplies a programme id for the card request below.
        int programId = channelCard.tv().get(0).id();
        ProgramCard programCard = ObservableHelper.getProgramCardObservable(app, programId).toBlocking().single();
        assertEquals(programId, programCard.programm().id());
        assertEquals(1, programCard.programm().channelId());
        assertFalse(programCard.translation().isEmpty());
        ProgramCardDetail.CountryInfo country = programCard.programm().country().get(0);
        // `CountryInfo.toString` must give the Russian name.
        assertEquals(country.nameRu(), country.toString());
    }

    @Test
    public void otherServicesParseSearchOfficesNewsClaimAndRejectUnknownAccount() {
        Context app = RuntimeEnvironment.getApplication();
        ApplicationComponent component = AlmaApplication.getApplicationComponent(app);
        // The two null arguments leave search's other parameters unset.
        SearchInfo found = component.searchService().getSearchResult("кино", null, null).toBlocking().single();
        // Only channel 6 has a name matching the query.
        assertEquals(Arrays.asList(6), channelIds(found.channels()));
        assertFalse(found.programms().isEmpty());
        for (SearchProgrammBase program : found.programms()) {
            // Matching ignores case: every programme name must contain the query once lowercased
            // in the default locale.
            assertTrue(program.name().toLowerCase().contains("кино"));
            assertNotNull(program.channel().name());
        }

        List<Office> offices = ObservableHelper.getOfficesObservable(app, 1).toBlocking().single();
        assertEquals(3, offices.size());
        // The office map centre arrives as a "lat,lng" string and is parsed here.
        LatLng center = Utils.parseLatLngString(offices.get(0).map().center());
        assertEquals(43.2567, center.latitude, 1e-6);
        assertEquals(76.9286, center.longitude, 1e-6);

        List<NewsInfo> news = ObservableHelper.getNewsObservable(app, 1, "news").toBlocking().single();
        assertEquals(3, news.size());
        // The first item is newer than the third, so news comes newest first.
        assertTrue(news.get(0).actionFrom() > news.get(2).actionFrom());

        ClaimResponse claim = ObservableHelper.getClaimObservable(app, "repair", "key", "Иван", "ivan@mail.kz", "1",
                "Абая 1", "Нет сигнала", "+7 701 000 00 00").toBlocking().single();
        // The last recorded claim is the one just sent.
        List<Map<String, String>> claims = api().claims();
        Map<String, String> received = claims.get(claims.size() - 1);
        // The id returned to the app must match the id stored with the received fields.
        assertEquals(String.valueOf(claim.id()), received.get("id"));
        assertEquals("Нет сигнала", received.get("description"));

        // `materialize` turns the error into a notification, so the last notification carries a
        // throwable only if the call failed.
        assertNotNull(component.authService().getBalance(1, 999999, "Иванов")
                .materialize().toBlocking().last().getThrowable());
    }

    /**
     * Keeps the list order, so comparisons are order-sensitive.
     */
    private static List<Integer> channelIds(List<ChannelInfo> channels) {
        List<Integer> ids = new ArrayList<>();
        for (ChannelInfo channel : channels) {
            ids.add(channel.id());
        }
        return ids;
    }
}
