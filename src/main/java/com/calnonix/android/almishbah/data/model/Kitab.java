/*
 * Mutable pair of an int idKitab and a name string, with an empty constructor for setter-based
 * filling and a two-argument one for direct construction.
 */
package com.calnonix.android.almishbah.data.model;

public class Kitab {
  private int idKitab;
  private String namaKitab;

  public Kitab(){}

  public Kitab(int idKitab, String namaKitab) {
    this.idKitab = idKitab;
    this.namaKitab = namaKitab;
  }

  public void setIdKitab(int idKitab) {
    this.idKitab = idKitab;
  }

  public int getIdKitab() {
    return idKitab;
  }

  public void setNamaKitab(String namaKitab) {
    this.namaKitab = namaKitab;
  }

  public String getNamaKitab() {
    return namaKitab;
  }
}
