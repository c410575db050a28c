/*
 * Plain JUnit tests without Robolectric for `Utils`: day-of-week numbering, same-day checks and
 * time formatting, map entry lookup by index, coordinate parsing, and e-mail and phone checks.
 * Each test groups several independent asserts.
 */
package ru.ralvodex.almatv.util;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class UtilsTest {

    @Test
    public void timeAndDayRules() {
        // 1 June 2015 is a Monday and 7 June a Sunday, so `getDayOfWeek` numbers Monday 0 through
        // Sunday 6.
        Calendar monday = new GregorianCalendar(2015, Calendar.JUNE, 1, 9, 5);
        Calendar sunday = new GregorianCalendar(2015, Calendar.JUNE, 7, 23, 59);
        assertEquals(0, Utils.getDayOfWeek(monday));
        assertEquals(6, Utils.getDayOfWeek(sunday));
        // Different hours on one calendar date count as the same day.
        assertTrue(Utils.isSameDay(monday, new GregorianCalendar(2015, Calendar.JUNE, 1, 23, 59)));
        assertFalse(Utils.isSameDay(monday, new GregorianCalendar(2016, Calendar.MAY, 31)));
        assertEquals("09:05", Utils.getTimeText(monday));
        assertEquals("23:59", Utils.getTimeText(sunday));
        // 545 minutes is 9×60+5, which gives "09:05".
        assertEquals("09:05", Utils.getTimeText(545));
        assertEquals("06:00", Utils.getTimeText(6, 0));

        Map<String, Integer> map = new LinkedHashMap<>();
        map.put("b", 1);
        map.put("a", 2);
        // The index follows the `LinkedHashMap` insertion order, so index 1 is "a"; index 2 is
        // past the end and gives null.
        assertEquals("a", Utils.getEntry(map, 1).getKey());
        assertNull(Utils.getEntry(map, 2));
    }

    @Test
    public void textRules() {
        // Parsing accepts a comma with or without a following space.
        assertEquals(43.2567, Utils.parseLatLngString("43.256700, 76.928600").latitude, 1e-9);
        assertEquals(76.9286, Utils.parseLatLngString("43.256700,76.928600").longitude, 1e-9);
        // A single number, non-numeric parts and null all give null rather than throwing.
        assertNull(Utils.parseLatLngString("43.2567"));
        assertNull(Utils.parseLatLngString("north,east"));
        assertNull(Utils.parseLatLngString(null));
        assertTrue(Utils.isValidEmail("ivan@mail.kz"));
        assertFalse(Utils.isValidEmail("ivan@mail"));
        assertTrue(Utils.isValidPhone("+7 701 000 00 00"));
        assertFalse(Utils.isValidPhone("телефон"));
        assertFalse(Utils.isValidPhone(""));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Utils.md5(""));
    }
}
