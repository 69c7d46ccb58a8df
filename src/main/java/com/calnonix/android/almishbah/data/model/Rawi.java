/*
 * Mutable record of three ints, created only through the empty constructor and filled by setters.
 * A field never set stays 0, which cannot be told apart from a real value of 0.
 */
package com.calnonix.android.almishbah.data.model;

public class Rawi {
    private int kodeRawi;
    private int nomorUrut; //nomor sanad
    private int nomorHadits; //nomor hadits

    public Rawi() {

    }

    public int getKodeRawi() {
        return kodeRawi;
    }

    public void setKodeRawi(int kodeRawi) {
        this.kodeRawi = kodeRawi;
    }

    public int getNomorUrut() {
        return nomorUrut;
    }

    public void setNomorUrut(int nomorUrut) {
        this.nomorUrut = nomorUrut;
    }

    public int getNomorHadits() {
        return nomorHadits;
    }

    public void setNomorHadits(int nomorHadits) {
        this.nomorHadits = nomorHadits;
    }
}
