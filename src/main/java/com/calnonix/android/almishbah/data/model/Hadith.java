/*
 * Parcelable holder for one numbered text and its translation string, so the three values can
 * travel between Android components. writeToParcel and the Parcel constructor keep the same int,
 * string, string order.
 */
package com.calnonix.android.almishbah.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Hadith implements Parcelable {
    private int nomor_hadith;
    private String text;
    private String terjemah;

    /**
     * The public accessors call these values number and translation, while the fields are named
     * nomor_hadith and terjemah. Both pairs of names refer to the same values.
     */
    public Hadith(int number, String text, String translation) {
        this.nomor_hadith = number;
        this.text = text;
        this.terjemah = translation;
    }

    /**
     * Must mirror writeToParcel exactly, with the int first, then text, then terjemah. Reversing
     * the two string reads would swap text and translation without any error.
     */
    public Hadith(Parcel in) {
        this.nomor_hadith = in.readInt();
        this.text = in.readString();
        this.terjemah = in.readString();
    }

    public static final Parcelable.Creator<Hadith> CREATOR = new Parcelable.Creator<Hadith>() {
        @Override
        public Hadith createFromParcel(Parcel source) {
            return new Hadith(source);
        }

        @Override
        public Hadith[] newArray(int size) {
            return new Hadith[size];
        }
    };

    /**
     * Leaves the number at 0 and both strings null.
     */
    public Hadith() {

    }


    public int getNumber() {
        return nomor_hadith;
    }

    public void setNumber(int number) {
        this.nomor_hadith = number;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }


    public void setTranslation(String translation) {
        this.terjemah = translation;
    }

    public String getTranslation() {
        return terjemah;
    }




    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.nomor_hadith);
        dest.writeString(this.text);
        dest.writeString(this.terjemah);
    }
}
