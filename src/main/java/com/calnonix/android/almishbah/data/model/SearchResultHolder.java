package com.calnonix.android.almishbah.data.model;

/**
 * One search hit. For a Qur'an hit (idkitab 1) id is the surah number and nomor the ayah number;
 * for a hadith hit id is the row _id and nomor the hadith number.
 */
public class SearchResultHolder {
	private int idkitab;
	private int id;
	private int nomor;
	private String text; //teks arab
	private String terjemah;

	public SearchResultHolder() {

	}

	public int getIdkitab() {
		return idkitab;
	}

	public void setIdkitab(int idkitab) {
		this.idkitab = idkitab;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getNomor() {
		return nomor;
	}

	public void setNomor(int nomor) {
		this.nomor = nomor;
	}

	/**
	 * Kept with the hit, though the result list shows only the translation.
	 */
	public void setText(String text) {
		this.text = text;
	}

	public String getTerjemah() {
		return terjemah;
	}

	public void setTerjemah(String terjemah) {
		this.terjemah = terjemah;
	}
}
