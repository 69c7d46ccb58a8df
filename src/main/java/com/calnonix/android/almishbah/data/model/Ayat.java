/*
 * Mutable holder for one record of three int keys and two strings. It is filled either all at once
 * through the five-argument constructor or field by field through the setters after the empty
 * constructor, which leaves the ints at 0 and the strings null.
 */
package com.calnonix.android.almishbah.data.model;

public class Ayat {

  private int nomorSurah, nomorAyat, id;
  private String text, terjemah;


  public Ayat() { }

  /**
   * Parameters run id, nosurah, noayat, unlike the field declaration order, and all three are int,
   * so a swapped positional argument compiles without warning.
   */
  public Ayat(int id, int nosurah, int noayat, String text, String terjemah) {
    this.id = id;
    this.nomorSurah = nosurah;
    this.nomorAyat = noayat;
    this.text = text;
    this.terjemah = terjemah;

  }

  public int getNomorSurah() {
    return nomorSurah;
  }

  public void setNomorSurah(int nomor) {
    this.nomorSurah = nomor;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }


  public String getTerjemah() {
    return terjemah;
  }

  public void setTerjemah(String terjemah) {
    this.terjemah = terjemah;
  }

  public void setNomorAyat(int nomorAyat) {
    this.nomorAyat = nomorAyat;
  }

  public int getNomorAyat() {
    return nomorAyat;

  }

  public void setId(int id) {
    this.id = id;
  }

  public int getId() {
    return id;

  }

}
