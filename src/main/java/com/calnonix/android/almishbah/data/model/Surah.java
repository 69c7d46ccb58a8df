/*
 * Mutable holder for an int nomorSurah and two name strings, namaSurah and namaSurahLatin, set by
 * constructor or setters.
 */
package com.calnonix.android.almishbah.data.model;

public class Surah {

    private int nomorSurah;
    private String namaSurah;
    private String namaSurahLatin;

    public Surah() { }

    /**
     * The third parameter, namalatin, goes to namaSurahLatin. Both string parameters share a type,
     * so swapping them at a call site compiles and silently exchanges the two names.
     */
    public Surah(int nomorSurah, String namaSurah, String namalatin) {
      this.nomorSurah = nomorSurah;
      this.namaSurah = namaSurah;
      this.namaSurahLatin = namalatin;
    }

    public int getNomorSurah() {
        return nomorSurah;
    }

    public void setNomorSurah(int nomorSurah) {
        this.nomorSurah = nomorSurah;
    }

    public String getNamaSurah() {
        return namaSurah;
    }

    public void setNamaSurah(String namaSurah) {
        this.namaSurah = namaSurah;
    }

    public void setNamaSurahLatin (String namaSurahLatin) {
      this.namaSurahLatin = namaSurahLatin;
    }

    public String getNamaSurahLatin() {
      return namaSurahLatin;
    }

  }
