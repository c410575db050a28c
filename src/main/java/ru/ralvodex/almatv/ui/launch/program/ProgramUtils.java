/*
 * Static helpers that turn raw program data into UI structures and strings. getProgramsMap splits
 * a flat program list by channel, in channel order, and inserts break entries into gaps.
 * getProgramPassed computes the played fraction from epoch-second bounds. getProgramTime uses that
 * fraction to choose between an elapsed-time phrase and a day or start–end label.
 * groupTranslations buckets sorted broadcast times under their formatted date.
 */
package ru.ralvodex.almatv.ui.launch.program;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.network.entities.ChannelInfo;
import ru.ralvodex.almatv.network.entities.ProgramBase;
import ru.ralvodex.almatv.network.entities.ProgramCardTranslation;
import ru.ralvodex.almatv.network.entities.ProgramShortBase;
import ru.ralvodex.almatv.util.CollectionUtils;
import ru.ralvodex.almatv.util.Utils;

public class ProgramUtils {
    /**
     * allPrograms is modified: each matched program is removed from it, so the list must be
     * mutable, and programs of no given channel are left in it. The gap check compares each
     * program only with the one before it, so a channel's programs are expected in start-time
     * order.
     */
    public static LinkedHashMap<ChannelInfo, List<ProgramBase>> getProgramsMap(List<ChannelInfo> allChannels,
                                                                               List<ProgramBase> allPrograms) {

        // LinkedHashMap keeps the order of allChannels in the result.
        LinkedHashMap<ChannelInfo, List<ProgramBase>> programsMap = new LinkedHashMap<>(allChannels.size());

        for (ChannelInfo channelInfo : allChannels) {
            List<ProgramBase> programs = new ArrayList<>();
            // count always equals programs.size(), so add(count++, …) appends.
            int count = 0;
            for (Iterator<ProgramBase> iterator = allPrograms.listIterator(); iterator.hasNext(); ) {
                ProgramBase program = iterator.next();
                if (program.channelIdInt() == channelInfo.id()) {
                    // то есть, если это не первая программа в списке для этого канала
                    // то перед тем как добавить ее в список,
                    // надо посмотреть, если есть разрыв между ней и предыдущей программой
                    // то добавить перерыв
                    if (count > 0) {
                        ProgramBase prevProg = programs.get(count - 1);
                        // check break
                        if (program.date_from() > prevProg.date_to()) {
                            ProgramBase breakProg = ProgramBase.createBreak(
                                    -program.id(),
                                    program.channelId(),
                                    prevProg.date_to(),
                                    program.date_from()
                            );
                            programs.add(count++, breakProg);
                        }
                    }
                    programs.add(count++, program);
                    iterator.remove();
                }
            }

            // Channels with no programs, including a repeated channel whose programs were already
            // taken, are left out of the map.
            if (programs.size() > 0) {
                programsMap.put(channelInfo, programs);
            }
        }

        return programsMap;
    }

    /**
     * Считает процент, сколько уже отыграла программа
     * @param program программа
     * @return процент, от 0.0 до 1.0
     */
    public static float getProgramPassed(ProgramShortBase program) {
        float passedProgram;
        Calendar calendar = Calendar.getInstance();
        // Seconds since the epoch, the same unit as date_from and date_to.
        long utcSeconds = calendar.getTimeInMillis() / 1000;
        long programDateFrom = program.date_from();
        long programDateTo = program.date_to();

        // At exactly the start the result is 0; at exactly the end the else branch gives 1.0. A
        // zero-length program always falls into one of the first two branches, so total is never
        // zero in the division.
        if (utcSeconds <= programDateFrom) {
            // программа еще не начиналась
            passedProgram = 0f;
        } else if (utcSeconds > programDateTo) {
            // программа уже закончилась
            passedProgram = 1.0f;
        } else {
            // Example: from 1000 to 4600 with now 1900 gives 900 / 3600 = 0.25.
            float total = programDateTo - programDateFrom;
            float passed = utcSeconds - programDateFrom;
            passedProgram = passed / total;
        }

        return passedProgram;
    }

    /**
     * Построить текст для progress item
     * @param context контекст
     * @param programItem итем программы, программе которой нужно построить текст
     * @param showDay показывать ли день показа перед временем
     */
    public static String getProgramTime(Context context, ProgramShortBase programItem, boolean showDay) {

        String time;
        Calendar calendar = Calendar.getInstance();
        long utcSeconds = calendar.getTimeInMillis() / 1000;

        float passedProgram = getProgramPassed(programItem);


        // Only a fraction strictly between 0 and 1 counts as airing, so a program at its exact end
        // gets the time label.
        if (passedProgram > 0f && passedProgram < 1.0f) {
            // программа еще идет, показываем сколько уже прошло
            long secondsPassed = (utcSeconds - programItem.date_from());
            // Example: 5000 seconds passed gives 1 hour and 5000/60 − 60 = 23 minutes.
            int hoursPassed = (int)(secondsPassed / (60 * 60));
            int minutesPassed = (int)(secondsPassed / 60 - hoursPassed * 60);
            String hours = "";
            if (hoursPassed > 0) {
                final Resources resources = context.getResources();
                final int pluralResHour = R.plurals.main_program_passed_hours;
                hours = resources.getQuantityString(pluralResHour, hoursPassed, hoursPassed) + " ";
            }
            // если не прошло ни одного часа, то в любом случае показываем минуты
            // если прошло несколько часов, то показыть минуты тольк ов том случае,
            // если они не 0
            String minutes = (hoursPassed != 0 && minutesPassed <= 0 ? "" :
                    context.getResources().getQuantityString(R.plurals.main_program_passed_minutes,
                            minutesPassed, minutesPassed));

            // The hours part ends with a space; when minutes are dropped, that space stays at the
            // end.
            String whole = hours + minutes;
            final Resources resources = context.getResources();
            final int pluralResPrefix = hoursPassed > 0 ?
                    R.plurals.main_program_passed_prefix_hour :
                    R.plurals.main_program_passed_prefix_minute;
            // qty only selects the plural form of the prefix, while whole is passed in as its
            // format argument.
            int qty = hoursPassed > 0 ? hoursPassed : minutesPassed;

            time = resources.getQuantityString(pluralResPrefix, qty, whole);
        } else {
            if (showDay) {
                // программа сейчас не идет, показываем день и время показа
                Calendar programCalendar = programItem.calendarFrom();
                int currentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
                int programDayOfYear = programCalendar.get(Calendar.DAY_OF_YEAR);
                String day;
                int diffDay = programDayOfYear - currentDayOfYear;
                // Across New Year the day count of the earlier year is added back.
                if (programCalendar.get(Calendar.YEAR) > calendar.get(Calendar.YEAR)) {
                    diffDay += calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
                } else if (programCalendar.get(Calendar.YEAR) < calendar.get(Calendar.YEAR)) {
                    diffDay -= programCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
                }
                // Only yesterday, today and tomorrow get words; other days use the weekday name,
                // indexed from Monday as 0.
                if (diffDay == 0) {
                    day = context.getString(R.string.today);
                } else if (diffDay == 1) {
                    day = context.getString(R.string.tomorrow);
                } else if (diffDay == -1) {
                    day = context.getString(R.string.yesterday);
                } else {
                    int programDay = convertDayOfWeek(programCalendar.get(Calendar.DAY_OF_WEEK));
                    day = context.getResources().getStringArray(R.array.days)[programDay];
                }
                time = context.getString(
                        R.string.main_program_time_date,
                        day,
                        Utils.getTimeText(programItem.minutesFrom()),
                        Utils.getTimeText(programItem.minutesTo())
                );
            } else {
                // только время начала и окончания
                time = context.getString(
                        R.string.main_program_time,
                        Utils.getTimeText(programItem.minutesFrom()),
                        Utils.getTimeText(programItem.minutesTo())
                );
            }
        }

        return time;
    }

    /**
     * В кавендаре день недели начисля в слдущем порядке:
     * sunday monday tuesday wednesday thursday friday saturday
     * 1      2      3       4         5        6      7
     * А нам кужно, что бы было так
     * monday tuesday wednesday thursday friday saturday sunday
     * 0      1       2         3       4       5        6
     */
    public static int convertDayOfWeek(int calendarDayOfWeek) {
        // Sunday (1) gives −1 and maps to 6; Monday (2) gives 0; Saturday (7) gives 5.
        return (calendarDayOfWeek - 2) < 0 ? 6 : (calendarDayOfWeek - 2);
    }


    /**
     * Returns null for a null or empty list; otherwise it sorts the caller's list in place and
     * returns date groups in order.
     */
    @Nullable public static LinkedHashMap<String, List<String>> groupTranslations(Context context, List<ProgramCardTranslation> translations) {
        if (CollectionUtils.isEmptyOrNull(translations)) {
            return null;
        }

        // Sorted by start time in epoch seconds, so all entries of one date sit next to each
        // other.
        Collections.sort(translations, (t1, t2) -> (int) (t1.date_from() - t2.date_from()));

        // Day and month name in the default locale; the year is not part of the key.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM");
        LinkedHashMap<String, List<String>> groups = new LinkedHashMap<>();
        String day = "";
        List<String> timeList = new ArrayList<>();
        for (ProgramCardTranslation translation : translations) {

            String curDay = sdf.format(translation.calendarFrom().getTime());
            // A date that differs from the previous one opens a new group; later entries of the
            // same date go into the current list.
            if (!curDay.equals(day)) {
                day = curDay;
                timeList = new ArrayList<>();
                groups.put(day, timeList);
            }


            String time = context.getString(
                    R.string.main_program_time,
                    Utils.getTimeText(translation.minutesFrom()),
                    Utils.getTimeText(translation.minutesTo())
            );

            timeList.add(time);
        }

        return groups;
    }
}
