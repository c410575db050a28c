/*
 * Base shape for a program entry, with an id, an optional name, and start and end times held as
 * Unix seconds. calendarFrom and calendarTo turn these times into Calendar objects in the default
 * time zone. minutesFrom and minutesTo pass those calendars to Utils.getMinutesInDay.
 */
package ru.ralvodex.almatv.network.entities;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.Calendar;

import ru.ralvodex.almatv.util.Utils;

public abstract class ProgramShortBase implements Parcelable {

  public abstract int id();

  @Nullable public abstract String name();

  public abstract long date_from();

  public abstract long date_to();

  public Calendar calendarFrom() {
    Calendar calendar = Calendar.getInstance();
    // The stored value is in seconds and Calendar expects milliseconds, so a value of 1500 becomes
    // 1500000 ms; a fresh Calendar is returned on every call.
    calendar.setTimeInMillis(date_from() * 1000);
    return calendar;
  }

  public int minutesFrom() {
    return Utils.getMinutesInDay(calendarFrom());
  }

  public Calendar calendarTo() {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(date_to() * 1000);
    return calendar;
  }

  public int minutesTo() {
    return Utils.getMinutesInDay(calendarTo());
  }

}
