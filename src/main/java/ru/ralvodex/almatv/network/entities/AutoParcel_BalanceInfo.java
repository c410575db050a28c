/*
 * Immutable BalanceInfo implementation that holds an int ndoc, a nested AbonentInfo, a list of
 * strings named usluga and fourteen further strings. It gives them value-based equals and hashCode
 * and carries them through an Android Parcel. Every reference field is required, and the
 * constructor throws NullPointerException for the first null it meets. writeToParcel and the
 * private Parcel constructor share one fixed layout that follows the field declaration order.
 * Restoring a parcel always goes through the checking constructor, so a parcel holding a null
 * fails the same way as a direct call.
 */
package ru.ralvodex.almatv.network.entities;

import android.os.Parcel;

import java.util.List;

final class AutoParcel_BalanceInfo extends BalanceInfo {

    public static final Creator<AutoParcel_BalanceInfo> CREATOR =
            new Creator<AutoParcel_BalanceInfo>() {
                @Override
                public AutoParcel_BalanceInfo createFromParcel(
                        Parcel in) {
                    return new AutoParcel_BalanceInfo(in);
                }

                @Override
                public AutoParcel_BalanceInfo[] newArray(int size) {
                    return new AutoParcel_BalanceInfo[size];
                }
            };

    /**
     * Lets readValue find the AbonentInfo implementation, which is written as a nested Parcelable
     * by class name.
     */
    private static final ClassLoader CL = AutoParcel_BalanceInfo.class.getClassLoader();
    /**
     * The only primitive field. writeValue boxes it to Integer, and the Parcel constructor unboxes
     * it again when reading.
     */
    private final int ndoc;
    private final AbonentInfo abonent;
    private final String tcosns;
    private final String stat;
    private final List<String> usluga;
    private final String tposns;
    private final String osnk;
    private final String dtpay;
    private final String dolg;
    private final String dtfk;
    private final String summfk;
    private final String doc;
    private final String tpdops;
    private final String date;
    private final String tp;
    private final String balans;
    private final String tarif;

    /**
     * Takes seventeen values in the same order as the fields and the parcel layout. Every
     * reference argument must be non-null, and only the int ndoc has no check.
     */
    AutoParcel_BalanceInfo(int ndoc,
                                AbonentInfo abonent,
                                String tcosns,
                                String stat,
                                List<String> usluga,
                                String tposns,
                                String osnk,
                                String dtpay,
                                String dolg,
                                String dtfk,
                                String summfk,
                                String doc,
                                String tpdops,
                                String date,
                                String tp,
                                String balans,
                                String tarif) {
        this.ndoc = ndoc;
        // The checks run in parameter order, so the exception names the first null argument and no
        // later check runs.
        if (abonent == null) {
            throw new NullPointerException("Null abonent");
        }
        this.abonent = abonent;
        if (tcosns == null) {
            throw new NullPointerException("Null tcosns");
        }
        this.tcosns = tcosns;
        if (stat == null) {
            throw new NullPointerException("Null stat");
        }
        this.stat = stat;
        // Only null is rejected; an empty list is accepted. The list reference is stored as given,
        // so later changes the caller makes to it show through usluga().
        if (usluga == null) {
            throw new NullPointerException("Null usluga");
        }
        this.usluga = usluga;
        if (tposns == null) {
            throw new NullPointerException("Null tposns");
        }
        this.tposns = tposns;
        if (osnk == null) {
            throw new NullPointerException("Null osnk");
        }
        this.osnk = osnk;
        if (dtpay == null) {
            throw new NullPointerException("Null dtpay");
        }
        this.dtpay = dtpay;
        if (dolg == null) {
            throw new NullPointerException("Null dolg");
        }
        this.dolg = dolg;
        if (dtfk == null) {
            throw new NullPointerException("Null dtfk");
        }
        this.dtfk = dtfk;
        if (summfk == null) {
            throw new NullPointerException("Null summfk");
        }
        this.summfk = summfk;
        if (doc == null) {
            throw new NullPointerException("Null doc");
        }
        this.doc = doc;
        if (tpdops == null) {
            throw new NullPointerException("Null tpdops");
        }
        this.tpdops = tpdops;
        if (date == null) {
            throw new NullPointerException("Null date");
        }
        this.date = date;
        if (tp == null) {
            throw new NullPointerException("Null tp");
        }
        this.tp = tp;
        if (balans == null) {
            throw new NullPointerException("Null balans");
        }
        this.balans = balans;
        if (tarif == null) {
            throw new NullPointerException("Null tarif");
        }
        this.tarif = tarif;
    }

    @Override
    public int ndoc() {
        return ndoc;
    }

    @Override
    public AbonentInfo abonent() {
        return abonent;
    }

    @Override
    public String tcosns() {
        return tcosns;
    }

    @Override
    public String stat() {
        return stat;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    @Override
    public List<String> usluga() {
        return usluga;
    }

    @Override
    public String tposns() {
        return tposns;
    }

    @Override
    public String osnk() {
        return osnk;
    }

    @Override
    public String dtpay() {
        return dtpay;
    }

    @Override
    public String dolg() {
        return dolg;
    }

    @Override
    public String dtfk() {
        return dtfk;
    }

    @Override
    public String summfk() {
        return summfk;
    }

    @Override
    public String doc() {
        return doc;
    }

    @Override
    public String tpdops() {
        return tpdops;
    }

    @Override
    public String date() {
        return date;
    }

    @Override
    public String tp() {
        return tp;
    }

    @Override
    public String balans() {
        return balans;
    }

    @Override
    public String tarif() {
        return tarif;
    }

    /**
     * abonent is rendered through its own toString, and usluga through List's toString.
     */
    @Override
    public String toString() {
        return "BalanceInfo{"
                + "ndoc=" + ndoc + ", "
                + "abonent=" + abonent + ", "
                + "tcosns=" + tcosns + ", "
                + "stat=" + stat + ", "
                + "usluga=" + usluga + ", "
                + "tposns=" + tposns + ", "
                + "osnk=" + osnk + ", "
                + "dtpay=" + dtpay + ", "
                + "dolg=" + dolg + ", "
                + "dtfk=" + dtfk + ", "
                + "summfk=" + summfk + ", "
                + "doc=" + doc + ", "
                + "tpdops=" + tpdops + ", "
                + "date=" + date + ", "
                + "tp=" + tp + ", "
                + "balans=" + balans + ", "
                + "tarif=" + tarif
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any BalanceInfo qualifies. ndoc is compared with == and the other sixteen fields with
        // equals, so usluga is compared element by element under the List contract. The && chain
        // stops at the first mismatch.
        if (o instanceof BalanceInfo) {
            BalanceInfo that = (BalanceInfo) o;
            return (this.ndoc == that.ndoc())
                    && (this.abonent.equals(that.abonent()))
                    && (this.tcosns.equals(that.tcosns()))
                    && (this.stat.equals(that.stat()))
                    && (this.usluga.equals(that.usluga()))
                    && (this.tposns.equals(that.tposns()))
                    && (this.osnk.equals(that.osnk()))
                    && (this.dtpay.equals(that.dtpay()))
                    && (this.dolg.equals(that.dolg()))
                    && (this.dtfk.equals(that.dtfk()))
                    && (this.summfk.equals(that.summfk()))
                    && (this.doc.equals(that.doc()))
                    && (this.tpdops.equals(that.tpdops()))
                    && (this.date.equals(that.date()))
                    && (this.tp.equals(that.tp()))
                    && (this.balans.equals(that.balans()))
                    && (this.tarif.equals(that.tarif()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-1000003-then-XOR scheme over all seventeen fields in
        // declaration order, and ndoc is XORed in directly because it is already an int. For ndoc
        // 7, the first two steps give 1000003 ^ 7 = 1000004. Later multiplications overflow and
        // wrap under int arithmetic, which still gives the same result for equal objects.
        int h = 1;
        h *= 1000003;
        h ^= this.ndoc;
        h *= 1000003;
        h ^= this.abonent.hashCode();
        h *= 1000003;
        h ^= this.tcosns.hashCode();
        h *= 1000003;
        h ^= this.stat.hashCode();
        h *= 1000003;
        h ^= this.usluga.hashCode();
        h *= 1000003;
        h ^= this.tposns.hashCode();
        h *= 1000003;
        h ^= this.osnk.hashCode();
        h *= 1000003;
        h ^= this.dtpay.hashCode();
        h *= 1000003;
        h ^= this.dolg.hashCode();
        h *= 1000003;
        h ^= this.dtfk.hashCode();
        h *= 1000003;
        h ^= this.summfk.hashCode();
        h *= 1000003;
        h ^= this.doc.hashCode();
        h *= 1000003;
        h ^= this.tpdops.hashCode();
        h *= 1000003;
        h ^= this.date.hashCode();
        h *= 1000003;
        h ^= this.tp.hashCode();
        h *= 1000003;
        h ^= this.balans.hashCode();
        h *= 1000003;
        h ^= this.tarif.hashCode();
        return h;
    }

    /**
     * Reads values strictly in the order writeToParcel writes them. If the two orders drift apart,
     * a value gets cast to the wrong type and a ClassCastException follows. The first value is
     * cast to Integer and unboxed into the int parameter. The List<String> cast is unchecked, so
     * element types are not checked here.
     */
    private AutoParcel_BalanceInfo(Parcel in) {
        this(
                (Integer) in.readValue(CL),
                (AbonentInfo) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (List<String>) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL)
        );
    }

    /**
     * Each writeValue call tags its value with a type, so the reader can rebuild Integer, String,
     * List and the nested Parcelable abonent. This order defines the parcel layout.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(ndoc);
        dest.writeValue(abonent);
        dest.writeValue(tcosns);
        dest.writeValue(stat);
        dest.writeValue(usluga);
        dest.writeValue(tposns);
        dest.writeValue(osnk);
        dest.writeValue(dtpay);
        dest.writeValue(dolg);
        dest.writeValue(dtfk);
        dest.writeValue(summfk);
        dest.writeValue(doc);
        dest.writeValue(tpdops);
        dest.writeValue(date);
        dest.writeValue(tp);
        dest.writeValue(balans);
        dest.writeValue(tarif);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
