/*
 * Shows a narrator's profile. It takes a DaftarRawi object passed in the launching Intent's extras
 * and fills one TextView per field: name with lineage, origin fields, death year and place, and
 * the hadith count for each of nine collections. All work happens once in onCreate, and the search
 * key opens SearchActivity.
 */
package com.calnonix.android.almishbah;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.calnonix.android.almishbah.data.model.DaftarRawi;

public class InfoPerawiActivity extends Activity {

	
	private TextView namaRawi, kalangan , kuniyah, laqob, tahunWafat,negeriHidup, negeriWafat,bukhari,muslim , abudawud,
		attirmidzi, annasai, ibnumajah, ahmad, malik, darimi;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profilerawi);
		Intent i = getIntent();
		Bundle b = i.getExtras();
		// The launching Intent must carry a parcelable DaftarRawi under this exact key. The extras
		// bundle and the parsed object are both used without a null check.
		DaftarRawi datarawi = b.getParcelable("com.calnonix.android.almishbah.datarawi");
		
		namaRawi = (TextView) findViewById(R.id.namaRawi);
		// Name and nasab are joined with a single space into one line.
		namaRawi.setText(datarawi.getNama()+" " +datarawi.getNasab());
		
		kalangan = (TextView) findViewById(R.id.kalangan);
		kalangan.setText(datarawi.getKalangan());
		
		kuniyah = (TextView) findViewById(R.id.kuniyah);
		kuniyah.setText(datarawi.getKuniyah());
		
		laqob = (TextView) findViewById(R.id.laqob);
		laqob.setText(datarawi.getLaqob());
		
		negeriHidup = (TextView) findViewById(R.id.negerihidup);
		negeriHidup.setText(datarawi.getNegeriHidup());
		
		negeriWafat = (TextView) findViewById(R.id.negeriwafat);
		negeriWafat.setText(datarawi.getNegeriWafat());
		
		tahunWafat = (TextView) findViewById(R.id.tahunwafat);
		tahunWafat.setText(datarawi.getTahunWafat());
		
		bukhari = (TextView) findViewById(R.id.jumlahhaditsBukhari);
		// Each per-collection count gets the suffix " hadits", so a count of 12 shows as "12
		// hadits".
		bukhari.setText(datarawi.getBukhari()+" hadits");
		
		muslim = (TextView) findViewById(R.id.jumlahhaditsMuslim);
		muslim.setText(datarawi.getMuslim()+" hadits");
		
		abudawud = (TextView) findViewById(R.id.jumlahhaditsAbudaud);
		abudawud.setText(datarawi.getAbudaud()+" hadits");
		
		attirmidzi = (TextView) findViewById(R.id.jumlahhaditsTirmidzi);
		attirmidzi.setText(datarawi.getAtTirmidzi()+" hadits");
		
		annasai = (TextView) findViewById(R.id.jumlahhaditsNasai);
		annasai.setText(datarawi.getAnNasai()+" hadits");

		ibnumajah = (TextView) findViewById(R.id.jumlahhaditsIbnuMajah);
		ibnumajah.setText(datarawi.getIbnuMajah()+" hadits");
		
		ahmad = (TextView) findViewById(R.id.jumlahhaditsAhmad);
		ahmad.setText(datarawi.getAhmad()+" hadits");
		
		malik = (TextView) findViewById(R.id.jumlahhaditsMalik);
		malik.setText(datarawi.getMalik()+" hadits");
		
		darimi = (TextView) findViewById(R.id.jumlahhaditsDarimi);
		darimi.setText(datarawi.getAdDarimi()+" hadits");
	}
	
	@Override
	public boolean onSearchRequested() {
		Intent searchIntent = new Intent(this,SearchActivity.class);
        startActivity(searchIntent);
		return true;
	}

}
