/*
 * Mutable record of one rawi entry that Android can pass between components inside a Parcel: an
 * int kodeRawi, an int quality, eight strings and nine further int fields. writeToParcel writes
 * every field in a fixed sequence, and the Parcel constructor reads them back in exactly that
 * sequence. CREATOR is what the platform calls to rebuild single instances and arrays. The getters
 * and setters are plain field access with no validation.
 */
package com.calnonix.android.almishbah.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DaftarRawi implements Parcelable {

    private int kodeRawi;
    private String nama;
    /**
     * quality is a plain int with no range check, either in setQuality or when read from a Parcel.
     */
    private int quality;
    private String kalangan;
    private String nasab;
    private String kuniyah;
    private String laqob;
    private String negeriHidup;
    private String negeriWafat;
    /**
     * tahunWafat is kept as a String, so any text is carried through unchanged, including null,
     * which Parcel.writeString and readString round-trip.
     */
    private String tahunWafat;

    /**
     * These nine ints are written after all the strings, in this declaration order. A field added
     * here needs matching writeInt and readInt calls at the same position in both parcel methods.
     */
    private int bukhari;
    private int muslim;
    private int abudaud;
    private int atTirmidzi;
    private int anNasai;
    private int ibnuMajah;
    private int ahmad;
    private int malik;
    private int adDarimi;

    /**
     * Leaves every int at 0 and every string null until setters fill them.
     */
    public DaftarRawi() {

    }

    /**
     * Reads in the exact order writeToParcel writes: an int, a string, an int, seven strings, then
     * nine ints. Parcel values carry no names, so swapping two reads, or reading an int where a
     * string was written, silently misassigns that field and shifts every later one.
     */
    public DaftarRawi(Parcel in) {
        this.kodeRawi = in.readInt();
        this.nama = in.readString();
        this.quality = in.readInt();
        this.kalangan = in.readString();
        this.nasab = in.readString();
        this.kuniyah = in.readString();
        this.laqob = in.readString();
        this.negeriHidup = in.readString();
        this.negeriWafat = in.readString();
        this.tahunWafat = in.readString();

        this.bukhari = in.readInt();
        this.muslim = in.readInt();
        this.abudaud = in.readInt();
        this.atTirmidzi = in.readInt();
        this.anNasai = in.readInt();
        this.ibnuMajah = in.readInt();
        this.ahmad = in.readInt();
        this.malik = in.readInt();
        this.adDarimi = in.readInt();
    }

    public int getKodeRawi() {
        return kodeRawi;
    }

    public void setKodeRawi(int kodeRawi) {
        this.kodeRawi = kodeRawi;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public String getKalangan() {
        return kalangan;
    }

    public void setKalangan(String kalangan) {
        this.kalangan = kalangan;
    }

    public String getNasab() {
        return nasab;
    }

    public void setNasab(String nasab) {
        this.nasab = nasab;
    }

    public String getKuniyah() {
        return kuniyah;
    }

    public void setKuniyah(String kuniyah) {
        this.kuniyah = kuniyah;
    }

    public String getLaqob() {
        return laqob;
    }

    public void setLaqob(String laqob) {
        this.laqob = laqob;
    }

    public String getNegeriHidup() {
        return negeriHidup;
    }

    public void setNegeriHidup(String negeriHidup) {
        this.negeriHidup = negeriHidup;
    }

    public String getNegeriWafat() {
        return negeriWafat;
    }

    public void setNegeriWafat(String negeriWafat) {
        this.negeriWafat = negeriWafat;
    }

    public String getTahunWafat() {
        return tahunWafat;
    }

    public void setTahunWafat(String tahunWafat) {
        this.tahunWafat = tahunWafat;
    }

    public int getBukhari() {
        return bukhari;
    }

    public void setBukhari(int bukhari) {
        this.bukhari = bukhari;
    }

    public int getMuslim() {
        return muslim;
    }

    public void setMuslim(int muslim) {
        this.muslim = muslim;
    }

    public int getAbudaud() {
        return abudaud;
    }

    public void setAbudaud(int abudaud) {
        this.abudaud = abudaud;
    }

    public int getAtTirmidzi() {
        return atTirmidzi;
    }

    public void setAtTirmidzi(int atTirmidzi) {
        this.atTirmidzi = atTirmidzi;
    }

    public int getAnNasai() {
        return anNasai;
    }

    public void setAnNasai(int anNasai) {
        this.anNasai = anNasai;
    }

    public int getIbnuMajah() {
        return ibnuMajah;
    }

    public void setIbnuMajah(int ibnuMajah) {
        this.ibnuMajah = ibnuMajah;
    }

    public int getAhmad() {
        return ahmad;
    }

    public void setAhmad(int ahmad) {
        this.ahmad = ahmad;
    }

    public int getMalik() {
        return malik;
    }

    public void setMalik(int malik) {
        this.malik = malik;
    }

    public int getAdDarimi() {
        return adDarimi;
    }

    public void setAdDarimi(int adDarimi) {
        this.adDarimi = adDarimi;
    }

    /**
     * Returns 0 because no field is a file descriptor or other special object that needs flagging.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.kodeRawi);
        dest.writeString(this.nama);
        dest.writeInt(this.quality);
        dest.writeString(this.kalangan);
        dest.writeString(this.nasab);
        dest.writeString(this.kuniyah);
        dest.writeString(this.laqob);
        dest.writeString(this.negeriHidup);
        dest.writeString(this.negeriWafat);
        dest.writeString(this.tahunWafat);

        dest.writeInt(this.bukhari);
        dest.writeInt(this.muslim);
        dest.writeInt(this.abudaud);
        dest.writeInt(this.atTirmidzi);
        dest.writeInt(this.anNasai);
        dest.writeInt(this.ibnuMajah);
        dest.writeInt(this.ahmad);
        dest.writeInt(this.malik);
        dest.writeInt(this.adDarimi);
    }

    /**
     * The Android framework looks up this field by name to rebuild DaftarRawi objects, so it must
     * stay public static final and be called CREATOR. createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<DaftarRawi> CREATOR = new Parcelable.Creator<DaftarRawi>() {
        @Override
        public DaftarRawi createFromParcel(Parcel source) {
            return new DaftarRawi(source);
        }

        @Override
        public DaftarRawi[] newArray(int size) {
            return new DaftarRawi[size];
        }
    };
}
