/*
 * Abstract model of an account balance that Gson builds through AutoParcelAdapterFactory and that
 * can be passed as a Parcelable. Most values arrive as raw strings. The concrete helpers combine
 * the subscriber's name parts, rewrite payment dates from day.month.year digits into a form with
 * the month spelled out, and test whether the balance string is a negative whole number.
 */
package ru.ralvodex.almatv.network.entities;

import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import ru.ralvodex.almatv.network.util.AutoParcelAdapterFactory;

@JsonAdapter(AutoParcelAdapterFactory.class)
public abstract class BalanceInfo implements Parcelable {

    /**
     * These formats are shared by every instance, and they use the device's default locale, so the
     * language of the spelled-out month follows that locale.
     */
    private static SimpleDateFormat dateFormatFrom = new SimpleDateFormat("dd.MM.yyyy");
    private static SimpleDateFormat dateFormatTo = new SimpleDateFormat("dd MMMM yyyy");

    public abstract AbonentInfo abonent();
    public abstract String balans();
    public abstract String date();
    public abstract String doc();
    public abstract String dolg();
    public abstract String dtfk();
    public abstract String dtpay();
    public abstract int ndoc();
    public abstract String osnk();
    public abstract String stat();
    public abstract String summfk();
    public abstract String tarif();
    public abstract String tcosns();
    public abstract String tp();
    public abstract String tpdops();
    public abstract String tposns();
    public abstract List<String> usluga();

    /**
     * Gives surname, then name, then patronymic, separated by single spaces.
     */
    public String getName() {
        return getShortName() + " " + abonent().patronymic();
    }

    public String getShortName() {
        return abonent().surname() + " " + abonent().name();
    }

    public String getUpdateDateString() {
        return date();
    }

    /**
     * A value that parses with the day.month.year pattern is reformatted with the month name; if
     * parsing fails, the raw dtfk string is returned unchanged.
     */
    public String getLastPaymentDateString() {
        try {
            Date date = dateFormatFrom.parse(dtfk());
            return dateFormatTo.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return  dtfk();
    }

    public String getTillPaymentDateString() {
        try {
            Date date = dateFormatFrom.parse(dtpay());
            return dateFormatTo.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return  dtpay();
    }

    /**
     * "-150" gives true and "0" gives false; a decimal such as "-1.5" or a null value makes
     * parseInt fail, so the result is false.
     */
    public boolean negativeValue() {
        try {
            return Integer.parseInt(balans()) < 0;
        } catch (NumberFormatException ignored) {
        }
        return false;
    }

}
