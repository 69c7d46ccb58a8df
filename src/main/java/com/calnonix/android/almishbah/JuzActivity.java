/*
 * Lists the thirty juz of the Qur'an. Each row shows the surah name and ayah where that juz
 * begins. JuzAdapter parses the start position from a "surah|ayah" string for the row. A tap
 * converts that pair to an index with SurahUtils.parseToIndexAyat, opens AlQuranActivity at that
 * index, and closes this list.
 */
package com.calnonix.android.almishbah;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calnonix.android.almishbah.util.SurahUtils;

public class JuzActivity extends ListActivity {
	
	/**
	 * There are thirty entries, one per juz, in order, so array index + 1 is the juz number. Each
	 * entry is the surah number and starting ayah separated by "|". For example, "2|142" means juz
	 * 2 begins at surah 2, ayah 142.
	 */
	private static final String juz[] = {
		"1|1",
		"2|142",
		"2|253",
		"3|93",
		"4|24",
		"4|148",
		"5|82",
		"6|111",
		"7|88",
		"8|41",
		"9|93",
		"11|6",
		"12|53",
		"15|1",
		"17|1",
		"18|75",
		"21|1",
		"23|1",
		"25|21",
		"27|56",
		"29|46",
		"33|31",
		"36|28",
		"39|32",
		"41|47",
		"46|1",
		"51|31",
		"58|1",
		"67|1",
		"78|1"
	};
	
	
	private JuzAdapter juzAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		juzAdapter = new JuzAdapter(this,juz);
		setListAdapter(juzAdapter);
	}
	
	private class JuzAdapter extends ArrayAdapter<String> {
		
		private Context mContext;
		
		public JuzAdapter(Context context, String[] data) {
			super(context,R.layout.juz_listitem,data);
			mContext = context;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The row reads from the static juz array directly instead of getItem; this works
			// because the adapter was built over that same array.
			String suratayatString = juz[position];
			// The pipe must be escaped because split takes a regular expression, and an unescaped
			// "|" would split between every character.
			String[] suratayat = suratayatString.split("\\|");
			
			final int surat = Integer.parseInt(suratayat[0]);
			final int ayat = Integer.parseInt(suratayat[1]);
			
			View row = convertView;
			
			if (row == null) {
				LayoutInflater inflater = LayoutInflater.from(mContext);
				row = inflater.inflate(R.layout.juz_listitem,parent,false);
			}
			
			TextView textJuz = (TextView) row.findViewById(R.id.text_juz);
			// For example, position 1 gives "Juz 2" and, from "2|142", the name of surah 2
			// followed by " Ayat 142".
			textJuz.setText("Juz "+(position+1));
			TextView textSurah = (TextView) row.findViewById(R.id.text_suratayat);
			textSurah.setText(SurahUtils.getNamaSurat(surat)+" Ayat " + suratayat[1]);
			
			// The listener is set again on every call because rows are recycled. This way a reused
			// row always navigates to its current juz and not the one it showed before.
			row.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Bundle b = new Bundle();
		    		b.putInt("com.calnonix.android.almishbah.moveto",SurahUtils.parseToIndexAyat(surat,ayat));
		    		Intent intentQuran = new Intent(mContext, AlQuranActivity.class);
		    		intentQuran.putExtras(b);
		    		startActivity(intentQuran);
		    		// Closing the list after launching the reader means Back returns to the screen
		    		// that opened the juz list, not to this list.
		    		finish();
					
				}
			});
			
			return row;
			
		}
		
	}
	
	
	

}
