package com.calnonix.android.almishbah;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calnonix.android.almishbah.data.adapter.HadithDbAdapter;
import com.calnonix.android.almishbah.text.ArabicLigaturizer;
import com.calnonix.android.almishbah.util.SurahUtils;
import com.calnonix.android.almishbah.view.FlingViewQuran;

import lanvatix.products.quickaction.lib.ActionItem;
import lanvatix.products.quickaction.lib.QuickAction;

/**
 * Shows one surah of the Qur'an, one ayah per row; a fling turns to the surah before or after.
 */
public class AlQuranActivity extends Activity implements FlingViewQuran.ViewSwitchListener {

	private static final int JUMLAH_SURAH = 114;

	// getAyah(surah) columns: nomor_surat, ayat, text, terjemah.
	private static final int COL_AYAT = 1;
	private static final int COL_TEXT = 2;
	private static final int COL_TERJEMAH = 3;

	QuickAction quickAction;

	private FlingViewQuran flingView;
	private ListView listAyat;
	private TextView namaSurahLatin;
	private TextView namaSurahArab;

	private Typeface arabicFont;

	private Cursor cursorAyat;
	private AyatAdapter ayatAdapter;

	private int nomorSurah;

	/** Position in listAyat of the first ayah in view. */
	private int firstVisibleAyat;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_quran);

		arabicFont = Typeface.createFromAsset(getAssets(), "font/arial.ttf");

		namaSurahLatin = (TextView) findViewById(R.id.text_surahlatin);
		namaSurahArab = (TextView) findViewById(R.id.text_suraharab);
		namaSurahArab.setTypeface(arabicFont);

		flingView = (FlingViewQuran) findViewById(R.id.flingview);
		flingView.setViewSwitchListener(this);

		listAyat = (ListView) findViewById(android.R.id.list);
		ayatAdapter = new AyatAdapter(this);
		listAyat.setAdapter(ayatAdapter);

		// Set before any selection: setOnScrollListener reports the current position at once.
		listAyat.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) { }

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// With no row laid out yet the list knows no position, so the selected one is kept.
				if (visibleItemCount > 0)
					firstVisibleAyat = firstVisibleItem;
			}
		});

		listAyat.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				showAyatMenu(view, getIndexAyat(position));
				return true;
			}
		});

		// moveto is the ayah index as SurahUtils counts it (1 to 6236). 0, the default when it is
		// absent, opens the last read ayah, and getLastHadits gives 0 too when none is stored.
		int indexAyat = getIntent().getIntExtra("com.calnonix.android.almishbah.moveto", 0);

		if (indexAyat == 0)
			indexAyat = getDb().getLastHadits(HadithDbAdapter.AL_QURAN);

		if (indexAyat == 0)
			indexAyat = 1;

		showSurah(SurahUtils.parseToNomorSurat(indexAyat), SurahUtils.parseToNomorAyat(indexAyat));
	}

	@Override
	public boolean onSearchRequested() {
		Intent i = new Intent(this, SearchActivity.class);
		startActivity(i);
		return true;
	}

	@Override
	public void onDestroy() {
		// Stored as a SurahUtils index, the same form moveto carries, before the cursor is closed.
		getDb().insertLastHadits(HadithDbAdapter.AL_QURAN, getIndexAyat(firstVisibleAyat));
		cursorAyat.close();
		super.onDestroy();
	}

	/**
	 * A rightward fling: the surah before, none before the first.
	 */
	public void movingLeft() {
		if (nomorSurah > 1)
			showSurah(nomorSurah - 1, 1);
	}

	/**
	 * A leftward fling: the surah after, none after the last.
	 */
	public void movingRight() {
		if (nomorSurah < JUMLAH_SURAH)
			showSurah(nomorSurah + 1, 1);
	}

	private HadithDbAdapter getDb(){
		return AlMishbahApplication.mDb;
	}

	/**
	 * Loads the surah's names and ayat and scrolls to the given ayah, or to the nearest one after
	 * it when the surah holds no row with that number.
	 */
	private void showSurah(int surah, int ayat) {
		nomorSurah = surah;

		namaSurahLatin.setText(getDb().getNamaSurahLatin(surah));

		StringBuffer sb = new StringBuffer();
		ArabicLigaturizer.shape(getDb().getNamaSurahArab(surah).trim().toCharArray(), sb, 0);
		namaSurahArab.setText(sb.toString());

		Cursor oldCursor = cursorAyat;
		cursorAyat = getDb().getAyah(surah);
		ayatAdapter.notifyDataSetChanged();
		if (oldCursor != null)
			oldCursor.close();

		int position = 0;
		// Rows are sorted by ayah number, so the first row at or past the ayah is the target.
		for (int i = 0; i < cursorAyat.getCount(); i++) {
			cursorAyat.moveToPosition(i);
			if (cursorAyat.getInt(COL_AYAT) >= ayat) {
				position = i;
				break;
			}
		}

		firstVisibleAyat = position;
		// Selected once the list is in its window: before that the list may take another touch
		// mode than the window's, and its first layout then drops the selection.
		final int selection = position;
		listAyat.post(new Runnable() {
			public void run() {
				listAyat.setSelection(selection);
			}
		});
	}

	/**
	 * SurahUtils index of the ayah in the given row. An empty surah gives its first ayah.
	 */
	private int getIndexAyat(int position) {
		int ayat = 1;
		if (position >= 0 && position < cursorAyat.getCount()) {
			cursorAyat.moveToPosition(position);
			ayat = cursorAyat.getInt(COL_AYAT);
		}
		return SurahUtils.parseToIndexAyat(nomorSurah, ayat);
	}

	/**
	 * The long-press menu of one ayah. Bookmarks and notes are keyed by its SurahUtils index, the
	 * number BookmarksActivity and NoteActivity split back into surah and ayah.
	 */
	private void showAyatMenu(View anchor, final int indexAyat) {
		final ActionItem itemAddBookmarks = new ActionItem();
		itemAddBookmarks.setTitle(getString(R.string.action_add_bookmark));
		itemAddBookmarks.setIcon(getResources().getDrawable(R.drawable.ic_popup_add));
		itemAddBookmarks.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A return of -1 is treated as failure, as in HadithActivity.
				if (getDb().insertBookmark(HadithDbAdapter.AL_QURAN, indexAyat) != -1){
					Toast.makeText(AlQuranActivity.this, "Hadits telah di bookmarks", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(AlQuranActivity.this, "Maaf, Hadits gagal di bookmarks", Toast.LENGTH_SHORT).show();
				}
				quickAction.dismiss();
			}
		});

		final ActionItem itemNote = new ActionItem();
		itemNote.setTitle(getString(R.string.action_note));
		itemNote.setIcon(getResources().getDrawable(R.drawable.add_note));
		itemNote.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				quickAction.dismiss();
				showNoteDialog(indexAyat);
			}
		});

		quickAction = new QuickAction(anchor);
		quickAction.addActionItem(itemAddBookmarks);
		quickAction.addActionItem(itemNote);
		quickAction.setAnimStyle(QuickAction.ANIM_AUTO);
		quickAction.show();
	}

	private void showNoteDialog(final int indexAyat) {
		final EditText editNote = new EditText(this);
		// getNote gives an empty string when the ayah has no note.
		editNote.setText(getDb().getNote(HadithDbAdapter.AL_QURAN, indexAyat));

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.action_note));
		builder.setView(editNote);
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Blank or whitespace-only notes are not saved.
				String note = editNote.getText().toString();
				if (!note.trim().equals("")) {
					getDb().insertNote(HadithDbAdapter.AL_QURAN, indexAyat, note);
				}
			}
		});
		builder.setNegativeButton(android.R.string.cancel, null);
		builder.create().show();
	}

	/**
	 * Rows over the current surah's cursor. getAyah has no _id column, so a CursorAdapter cannot
	 * hold it; the adapter reads cursorAyat directly, which showSurah swaps.
	 */
	private class AyatAdapter extends BaseAdapter {

		private Context mContext;

		public AyatAdapter(Context context) {
			mContext = context;
		}

		public int getCount() {
			return cursorAyat == null ? 0 : cursorAyat.getCount();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			ViewHolder holder;

			if (row == null) {
				row = LayoutInflater.from(mContext).inflate(R.layout.quran_layout, parent, false);
				holder = new ViewHolder();
				holder.textAyat = (TextView) row.findViewById(R.id.text_ayat);
				holder.textTerjemah = (TextView) row.findViewById(R.id.text_terjemah);
				holder.textAyat.setTypeface(arabicFont);
				row.setTag(holder);
			} else {
				holder = (ViewHolder) row.getTag();
			}

			cursorAyat.moveToPosition(position);

			StringBuffer sb = new StringBuffer();
			ArabicLigaturizer.shape(cursorAyat.getString(COL_TEXT).trim().toCharArray(), sb, 0);
			// The ayah number closes the text, e.g. "... (5)".
			sb.append(" (").append(cursorAyat.getInt(COL_AYAT)).append(")");

			holder.textAyat.setText(sb.toString());
			holder.textTerjemah.setText(cursorAyat.getString(COL_TERJEMAH));

			return row;
		}

		class ViewHolder {
			public TextView textAyat;
			public TextView textTerjemah;
		}
	}
}
