package com.calnonix.android.almishbah.data.model;

/**
 * One chain (jalur) of narration of a hadith. J1 to J10 hold the narrator codes along the chain,
 * with 0 where the chain has no narrator at that place. Built only through setters.
 */
public class Sanad {
	private int nomorHadits; //nomor hadits
	private int nomorUrut; //nomor jalur sanad
	private int j1;
	private int j2;
	private int j3;
	private int j4;
	private int j5;
	private int j6;
	private int j7;
	private int j8;
	private int j9;
	private int j10;
	private String skema;
	private String kedudukan;

	public Sanad() {

	}

	public int getNomorHadits() {
		return nomorHadits;
	}

	public void setNomorHadits(int nomorHadits) {
		this.nomorHadits = nomorHadits;
	}

	public int getNomorUrut() {
		return nomorUrut;
	}

	public void setNomorUrut(int nomorUrut) {
		this.nomorUrut = nomorUrut;
	}

	public int getJ1() {
		return j1;
	}

	public void setJ1(int j1) {
		this.j1 = j1;
	}

	public int getJ2() {
		return j2;
	}

	public void setJ2(int j2) {
		this.j2 = j2;
	}

	public int getJ3() {
		return j3;
	}

	public void setJ3(int j3) {
		this.j3 = j3;
	}

	public int getJ4() {
		return j4;
	}

	public void setJ4(int j4) {
		this.j4 = j4;
	}

	public int getJ5() {
		return j5;
	}

	public void setJ5(int j5) {
		this.j5 = j5;
	}

	public int getJ6() {
		return j6;
	}

	public void setJ6(int j6) {
		this.j6 = j6;
	}

	public int getJ7() {
		return j7;
	}

	public void setJ7(int j7) {
		this.j7 = j7;
	}

	public int getJ8() {
		return j8;
	}

	public void setJ8(int j8) {
		this.j8 = j8;
	}

	public int getJ9() {
		return j9;
	}

	public void setJ9(int j9) {
		this.j9 = j9;
	}

	public int getJ10() {
		return j10;
	}

	public void setJ10(int j10) {
		this.j10 = j10;
	}

	public String getSkema() {
		return skema;
	}

	public void setSkema(String skema) {
		this.skema = skema;
	}

	public String getKedudukan() {
		return kedudukan;
	}

	public void setKedudukan(String kedudukan) {
		this.kedudukan = kedudukan;
	}
}
