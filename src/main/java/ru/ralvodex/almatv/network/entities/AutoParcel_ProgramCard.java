/*
 * Immutable, Parcelable value holding a program's detail and its list of broadcasts, with
 * value-based equals and hashCode. The parcel constructor reads the fields back in the exact order
 * writeToParcel writes them. Both paths go through the same null-checking constructor.
 */
package ru.ralvodex.almatv.network.entities;

import android.os.Parcel;

import java.util.List;

/**
 * translation is not null-checked: a card may come without broadcasts.
 */
final class AutoParcel_ProgramCard extends ProgramCard {

    public static final Creator<AutoParcel_ProgramCard> CREATOR
            = new Creator<AutoParcel_ProgramCard>() {
        @Override
        public AutoParcel_ProgramCard createFromParcel(Parcel source) {
            return new AutoParcel_ProgramCard(source);
        }

        @Override
        public AutoParcel_ProgramCard[] newArray(int size) {
            return new AutoParcel_ProgramCard[size];
        }
    };
    /**
     * Class loader handed to readValue so that Parcelable values such as ProgramCardDetail can be
     * rebuilt from this package's classes.
     */
    private static final ClassLoader CL = AutoParcel_ProgramCard.class.getClassLoader();
    private final ProgramCardDetail programm;
    private final List<ProgramCardTranslation> translation;

    AutoParcel_ProgramCard(
            ProgramCardDetail programm,
            List<ProgramCardTranslation> translation) {
        // Only programm is required, and this check also rejects a parcel that carried a null
        // programm.
        if (programm == null) {
            throw new NullPointerException("Null programm");
        }
        this.programm = programm;
        this.translation = translation;
    }

    @Override
    public ProgramCardDetail programm() {
        return this.programm;
    }

    @Override
    public List<ProgramCardTranslation> translation() {
        return this.translation;
    }

    @Override
    public String toString() {
        return "ProgramCard{"
                + "programm=" + this.programm + ", "
                + "translation=" + this.translation
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ProgramCard) {
            ProgramCard that = (ProgramCard) o;
            // Reads the other object through its accessors, so any ProgramCard implementation
            // holding equal values counts as equal.
            return (this.programm.equals(that.programm()))
                    && ((this.translation == null) ? (that.translation() == null) : this.translation.equals(that.translation()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in by multiplying by 1000003 and XOR-ing its hash, and int overflow
        // wraps. Example: with programm hash p and a null translation, h = (1000003 ^ p) *
        // 1000003.
        int h = 1;
        h *= 1000003;
        h ^= this.programm.hashCode();
        h *= 1000003;
        h ^= (this.translation == null) ? 0 : this.translation.hashCode();
        return h;
    }

    private AutoParcel_ProgramCard(Parcel in) {
        // The reads must stay in the order of the writes in writeToParcel. Swapping them would
        // cast the list to ProgramCardDetail and throw ClassCastException.
        this(
                (ProgramCardDetail) in.readValue(CL),
                (List<ProgramCardTranslation>) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.programm);
        dest.writeValue(this.translation);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }
}
