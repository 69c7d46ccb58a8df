/*
 * Mutable holder of three ints, set either through the three-argument constructor or through
 * setters.
 */
package com.calnonix.android.almishbah.data.model;

public class Juz {

  private int nomorJuz;
  private int nomorAyat;
  private int nomorSurat;

  public Juz() { }

  /**
   * Parameter order is nomorJuz, nomorAyat, nomorSurat, while the accessors list surat before
   * ayat. All are int, so a positional swap compiles silently.
   */
  public Juz(int nomorJuz, int nomorAyat, int nomorSurat) {
    this.nomorJuz = nomorJuz;
    this.nomorAyat = nomorAyat;
    this.nomorSurat = nomorSurat;
  }

  public int getNomorJuz() {
    return nomorJuz;
  }

  public void setNomorJuz(int nomorJuz) {
    this.nomorJuz = nomorJuz;
  }

  public int getNomorSurat() {
    return nomorSurat;
  }

  public void setNomorSurat(int nomorSurat) {
    this.nomorSurat = nomorSurat;
  }

  public int getNomorAyat() {
    return nomorAyat;
  }

  public void setNomorAyat(int nomorAyat) {
    this.nomorAyat = nomorAyat;
  }
}
