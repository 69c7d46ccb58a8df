/*
 * Mutable record of an int kodeRawi and two strings, ulama and komentar, created empty and filled
 * only through setters. Until then the int is 0 and both strings are null.
 */
package com.calnonix.android.almishbah.data.model;

public class KomentarImam {

    private int kodeRawi;
    private String ulama;
    private String komentar;

    public KomentarImam() {

    }

    public int getKodeRawi() {
        return kodeRawi;
    }

    public void setKodeRawi(int kodeRawi) {
        this.kodeRawi = kodeRawi;
    }

    public String getUlama() {
        return ulama;
    }

    public void setUlama(String ulama) {
        this.ulama = ulama;
    }

    public String getKomentar() {
        return komentar;
    }

    public void setKomentar(String komentar) {
        this.komentar = komentar;
    }

}
