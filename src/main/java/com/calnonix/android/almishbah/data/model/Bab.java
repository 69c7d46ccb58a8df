/*
 * Mutable holder for two int keys and a name string, set either by the three-argument constructor
 * or by setters after the empty one.
 */
package com.calnonix.android.almishbah.data.model;

public class Bab {
  private int idBab;
  private int idKitab; //identitas kitab
  private String namaBab; //nama bab

  public Bab(){}

  /**
   * idkitab comes before idbab here, the reverse of the field declarations, and both are int, so a
   * swap at a call site compiles silently.
   */
  public Bab(int idkitab, int idbab, String nama) {
    this.idKitab = idkitab;
    this.idBab = idbab;
    this.namaBab = nama;
  }

  public int getIdBab() {
    return idBab;
  }

  public void setIdBab(int idBab) {
    this.idBab = idBab;
  }

  public String getNamaBab() {
    return namaBab;
  }

  public void setNamaBab(String namaBab) {
    this.namaBab = namaBab;
  }

  public void setIdKitab(int idKitab){
    this.idKitab =idKitab;
  }

  public int getIdKitab(){ return idKitab;}
}
