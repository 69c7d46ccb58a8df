/*
 * Lists every surah from a cursor on the shared database, showing the shaped Arabic name and the
 * number with its Latin name. Tapping an entry jumps into AlQuranActivity at that surah's first
 * verse. The activity owns the cursor and closes it when destroyed.
 */
package com.calnonix.android.almishbah;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.calnonix.android.almishbah.text.ArabicLigaturizer;
import com.calnonix.android.almishbah.util.SurahUtils;

public class SurahActivity extends ListActivity {
	private SurahItemAdapter surahAdapter;
	private Cursor mCursor;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mCursor = AlMishbahApplication.mDb.getSurah();		
		surahAdapter = new SurahItemAdapter(this, mCursor);
		
		// An empty cursor still gets the adapter; the long toast only tells the user that the
		// index is unavailable until the Qur'an has been opened.
		if (mCursor.getCount() == 0) {
			Toast.makeText(this, "Daftar Isi Tidak Tersedia, Pastikan Anda Telah Membuka Al-Qur'an Terlebih dahulu", Toast.LENGTH_LONG).show();
		}		
		setListAdapter(surahAdapter);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closed here because this activity obtained the cursor; the adapter must not touch it
		// afterwards.
		mCursor.close();
	}
	
	private class SurahItemAdapter extends CursorAdapter {
		
		public SurahItemAdapter(Context context, Cursor c) {
			super(context, c);
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			ViewHolder holder = (ViewHolder) view.getTag();
			StringBuffer sb = new StringBuffer();
			// Column 2 holds the Arabic name. It is trimmed and passed through ArabicLigaturizer,
			// which writes the joined letter forms into sb.
			ArabicLigaturizer.shape(cursor.getString(2).trim().toCharArray(), sb, 0);			
			
			// The font asset is loaded again on every bind, once for each row drawn.
			holder.namaArab.setTypeface(Typeface.createFromAsset(getAssets(), "font/arial.ttf"));
			holder.namaArab.setText(sb.toString());
			
			holder.namaLatin.setText(cursor.getInt(1) + ". " + cursor.getString(3));
			// Column 1 is the surah number. The index of the first verse is captured here, so the
			// click listener keeps this row's value after the cursor moves on.
			final int jump = SurahUtils.getIndexFirstAyat(cursor.getInt(1));
			
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();	
					bundle.putInt("com.calnonix.android.almishbah.moveto", jump);
					
					Intent intent = new Intent(SurahActivity.this, AlQuranActivity.class);
					intent.putExtras(bundle);
					
					startActivity(intent);
					// finish() drops this list from the back stack, so Back does not return to it.
					finish();
				}		
			});	
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			// Inflated without a parent. The holder stored in the tag spares bindView from
			// repeated view lookups.
			View view = LayoutInflater.from(context).inflate(R.layout.surah_listitem, null);
			
		    ViewHolder holder = new ViewHolder();
		    
		    holder.namaLatin = (TextView) view.findViewById(R.id.text_surahlatin);
		    holder.namaArab = (TextView) view.findViewById(R.id.text_suraharab);
		    
		    view.setTag(holder);
	
		    return view;
		}
		
		class ViewHolder {
			public TextView namaLatin;
			public TextView namaArab;
		}	
	}	
}
