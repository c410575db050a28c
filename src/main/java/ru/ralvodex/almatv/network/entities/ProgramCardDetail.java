/*
 * Gson-built detailed program description with text, year, optional sport and rival fields, and
 * lists of countries and people. It also holds the channel id, rating, and live and premiere
 * values as numbers. Each person entry has a type string. getPersonByType picks out the people
 * whose type equals a given string, and the TYPE constants give the values callers pass to it.
 * Both nested types override toString to return a name, so converting a list of them to text shows
 * the names.
 */
package ru.ralvodex.almatv.network.entities;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.List;

import ru.ralvodex.almatv.network.util.AutoParcelAdapterFactory;
import ru.ralvodex.almatv.util.CollectionUtils;

@JsonAdapter(AutoParcelAdapterFactory.class)
public abstract class ProgramCardDetail extends ProgramIconBase {

    /**
     * These role strings are compared exactly, with case, against Person.type() in
     * getPersonByType.
     */
    public static final String TYPE_ACTOR = "actor";
    public static final String TYPE_COMPOSER = "composer";
    public static final String TYPE_DIRECTOR = "director";
    public static final String TYPE_PRESENTER = "presenter";
    public static final String TYPE_PRODUCER = "producer";

    public abstract List<String> type();

    public abstract String text();

    public abstract String year();

    @Nullable public abstract String sport();
    @Nullable public abstract String championship();

    @Nullable public abstract String rivalIcon_1();
    @Nullable public abstract String rivalIcon_2();
    @Nullable public abstract String rival_1();
    @Nullable public abstract String rival_2();

    @Nullable public abstract List<CountryInfo> country();
    @Nullable public abstract List<Person> person();

    public abstract long channelId();
    public abstract int rating();
    public abstract int live();
    public abstract int premiere();

    /**
     * Always returns a new list, which is empty when person() is null or empty, and skips null
     * entries. The type argument must not be null, because equals is called on it; for example,
     * TYPE_ACTOR returns only the people whose type is "actor", in their original order.
     */
    public List<Person> getPersonByType(String type) {
        List<Person> personList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(person())) {
            for (Person person : person()) {
                if (person != null && type.equals(person.type())) {
                    personList.add(person);
                }
            }
        }
        return personList;
    }

    @JsonAdapter(AutoParcelAdapterFactory.class)
    public static abstract class CountryInfo implements Parcelable {

        public abstract String nameKz();

        public abstract String nameRu();

        public abstract String nameEu();

        public abstract String picture();

        public abstract String id();

        @Override
        public String toString(){
            return nameRu();
        }
    }

    @JsonAdapter(AutoParcelAdapterFactory.class)
    public static abstract class Person implements Parcelable {

        public abstract List<String> arrIcons();

        public abstract String name();

        public abstract String biography();

        public abstract String type();

        @Override
        public String toString(){
            return name();
        }
    }
}
