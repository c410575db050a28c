/*
 * Builds the RxJava Observables for the program, office, news and claim services taken from the
 * application component, and fills in shared arguments first. These arguments are the section id
 * from Preferences, the current city, filter ids from the shared filter, and day boundaries built
 * with Calendar and passed through Utils.getTimezoneTime. Each method only creates and returns the
 * request Observable, and the caller decides when to subscribe and on which threads. Every call
 * reads Preferences and the filter again, so changes made to them are reflected in the next
 * Observable that is built.
 */
package ru.ralvodex.almatv.util;

import android.content.Context;

import java.util.Calendar;
import java.util.List;

import ru.ralvodex.almatv.AlmaApplication;
import ru.ralvodex.almatv.Filter;
import ru.ralvodex.almatv.network.entities.ChannelCard;
import ru.ralvodex.almatv.network.entities.ChannelInfo;
import ru.ralvodex.almatv.network.entities.ClaimResponse;
import ru.ralvodex.almatv.network.entities.GanreInfo;
import ru.ralvodex.almatv.network.entities.NewsInfo;
import ru.ralvodex.almatv.network.entities.Office;
import ru.ralvodex.almatv.network.entities.ProgramBase;
import ru.ralvodex.almatv.network.entities.ProgramCard;
import ru.ralvodex.almatv.preference.Preferences;

import rx.Observable;

public class ObservableHelper {

    public static Observable<List<ChannelInfo>> getChannelObservable(Context context) {
        int section = Preferences.getSectionId(context);
        return AlmaApplication.getApplicationComponent(context).programService()
                .getChannelsList(section,
                        AlmaApplication.getApplicationComponent(context).filter().filterIds(Filter.TYPE_SOUND));
    }

    public static Observable<List<GanreInfo>> getGanreObservable(Context context) {
        int section = Preferences.getSectionId(context);
        return AlmaApplication.getApplicationComponent(context).programService().getGanreList(section);
    }

    /**
     * position is a day offset from today: 0 is today, 1 is tomorrow, and negative values go back.
     * The window runs from 00:00:00.000 to 23:59:59.000 of that single day.
     */
    public static Observable<List<ProgramBase>> getProgramObservable(Context context, int position) {
        int section = Preferences.getSectionId(context);

        Calendar timeFrom = Calendar.getInstance();
        timeFrom.set(Calendar.MINUTE, 0);
        timeFrom.set(Calendar.SECOND, 0);
        timeFrom.set(Calendar.MILLISECOND, 0);

        timeFrom.set(Calendar.HOUR_OF_DAY, 0);
        // Calendar.add rolls over month and year ends, so position 1 on 31 January moves both
        // bounds to 1 February.
        timeFrom.add(Calendar.DAY_OF_MONTH, position);

        long timeDate = Utils.getTimezoneTime(timeFrom);

        Calendar timeTo = Calendar.getInstance();
        timeTo.set(Calendar.MINUTE, 59);
        timeTo.set(Calendar.SECOND, 59);
        // Milliseconds are zeroed here as well, so the upper bound is exactly one second before
        // the next midnight.
        timeTo.set(Calendar.MILLISECOND, 0);

        timeTo.set(Calendar.HOUR_OF_DAY, 23);
        timeTo.add(Calendar.DAY_OF_MONTH, position);

        long timeDateTo = Utils.getTimezoneTime(timeTo);

        // TYPE_SOUND is sent as sound and TYPE_GANRE as ganre, whereas getChannelObservable sends
        // only TYPE_SOUND.
        String sound = AlmaApplication.getApplicationComponent(context).filter().filterIds(Filter.TYPE_SOUND);
        String ganre = AlmaApplication.getApplicationComponent(context).filter().filterIds(Filter.TYPE_GANRE);

        return AlmaApplication.getApplicationComponent(context).programService()
                .getProgramChannel(section, timeDate, timeDateTo, sound, ganre);
    }

    /**
     * Unlike getProgramObservable, the window covers three days, from yesterday 00:00:00 to
     * tomorrow 23:59:59, and it ignores the section and filters.
     */
    public static Observable<ChannelCard> getChannelCardObservable(Context context, int id) {
        Calendar timeFrom = Calendar.getInstance();
        timeFrom.set(Calendar.MINUTE, 0);
        timeFrom.set(Calendar.SECOND, 0);
        timeFrom.set(Calendar.MILLISECOND, 0);

        timeFrom.set(Calendar.HOUR_OF_DAY, 0);
        timeFrom.add(Calendar.DAY_OF_MONTH, -1);

        long timeDate = Utils.getTimezoneTime(timeFrom);

        Calendar timeTo = Calendar.getInstance();
        timeTo.set(Calendar.MINUTE, 59);
        timeTo.set(Calendar.SECOND, 59);
        timeTo.set(Calendar.MILLISECOND, 0);

        timeTo.set(Calendar.HOUR_OF_DAY, 23);
        timeTo.add(Calendar.DAY_OF_MONTH, 1);

        long timeDateTo = Utils.getTimezoneTime(timeTo);

        int cityId = Preferences.getCurrentCityId(context);
        // A stored city id of -1 becomes null, so no city is passed to getChannelCard instead of
        // the value -1.
        Integer idCity = cityId == -1 ? null : cityId;
        return AlmaApplication.getApplicationComponent(context).programService()
                .getChannelCard(id, timeDate, timeDateTo, idCity);
    }

    public static Observable<ProgramCard> getProgramCardObservable(Context context, long id) {
        return AlmaApplication.getApplicationComponent(context).programService().getProgramCard(id);
    }

    public static Observable<List<Office>> getOfficesObservable(Context context, int cityid) {
        return AlmaApplication.getApplicationComponent(context).officeService().getOffices(cityid);
    }

    public static Observable<List<NewsInfo>> getNewsObservable(Context context, int idCity, String section) {
        return AlmaApplication.getApplicationComponent(context).newsService().getNews(idCity, section);
    }

    public static Observable<ClaimResponse> getClaimObservable(Context context, String type, String key, String name, String email, String city, String address, String description, String phone) {
        return AlmaApplication.getApplicationComponent(context).claimService().postClaim(type, key,name,email,city,address,description,phone);
    }
}
