/*
 * Lists the saved notes from AlMishbahApplication.mDb.getNote() and places a header row wherever
 * id_kitab changes between adjacent rows. A kitab therefore gets a single header only if its rows
 * are contiguous in the cursor. The adapter reads the column indexes once. getItemViewType and
 * newView run the same neighbour comparison to pick a layout. bindView then fills the row and
 * wires clicks that either open the source text at the note's number or delete the note and swap
 * in a fresh cursor. The adapter's current cursor is closed when the activity is destroyed.
 */
package com.calnonix.android.almishbah;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.calnonix.android.almishbah.data.adapter.HadithDbAdapter;
import com.calnonix.android.almishbah.util.SurahUtils;

public class NoteActivity extends ListActivity {	
	private NotesItemAdapter noteAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The adapter becomes the only owner of this cursor, and every later access goes through
        // getCursor().
        Cursor c = AlMishbahApplication.mDb.getNote();
        noteAdapter = new NotesItemAdapter(this, c);
        setListAdapter(noteAdapter);
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		// After a delete, changeCursor has already replaced the first cursor, so this closes
		// whichever cursor is current at that point.
		noteAdapter.getCursor().close();
	}
	
	private class NotesItemAdapter extends CursorAdapter {
        /**
         * Two row kinds are used, and VIEW_TYPE_COUNT must equal the number of distinct values
         * getItemViewType can return so that ListView recycles each layout only into rows of the
         * same kind.
         */
        private static final int VIEW_TYPE_GROUP_START = 0;
        private static final int VIEW_TYPE_GROUP_CONTENT = 1;
        private static final int VIEW_TYPE_COUNT = 2;

        private Context mContext;
        private LayoutInflater mInflater;
        
    	private int idxIdKitab;
    	private int idxNoHadits;
    	private int idxNote;
        
        public NotesItemAdapter(Context context, Cursor c) {
            super(context, c);
            
            mContext = context;
            mInflater = LayoutInflater.from(context);
            
            // The indexes are looked up once and reused after changeCursor, which works because
            // the replacement cursor comes from the same getNote() query.
            idxIdKitab = c.getColumnIndex("id_kitab");
            idxNoHadits = c.getColumnIndex("no_hadits");
            idxNote = c.getColumnIndex("note");
        }
        
        @Override
        public int getViewTypeCount() {
        	return VIEW_TYPE_COUNT;
        }
        
        @Override
        public int getItemViewType(int position) {
            boolean groupStart;

            // Example: with id_kitab values 1, 1, 2 at positions 0, 1, 2, positions 0 and 2 are
            // group starts and position 1 is content.
            if (position == 0) {
                groupStart = true;
            } else {
                final Cursor c = getCursor();
                // This moves the shared cursor, and the next line moves it back so the current
                // row's kitab is read from the right row.
                c.moveToPosition(position - 1);
                final int prevKitab = c.getInt(idxIdKitab);
                c.moveToPosition(position);
                final int curKitab = c.getInt(idxIdKitab);
                groupStart = prevKitab != curKitab;
            }
            
            return groupStart ? VIEW_TYPE_GROUP_START : VIEW_TYPE_GROUP_CONTENT;
        }
        
        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            TextView textNotes = (TextView) view.findViewById(R.id.note_title);
            final int nomor = cursor.getInt(idxNoHadits);
            // For Al-Qur'an notes, no_hadits holds an encoded surah/ayah pair that SurahUtils
            // splits apart. Every other kitab shows the number as it is.
            if (cursor.getInt(idxIdKitab) == HadithDbAdapter.AL_QURAN) {
                int surat = SurahUtils.parseToNomorSurat(nomor);
                int ayat = SurahUtils.parseToNomorAyat(nomor);
            	textNotes.setText(SurahUtils.getNamaSurat(surat) + " Ayat " + ayat);
            } else {
            	textNotes.setText("Hadits nomor " + nomor);
            }
            
            TextView textQuote = (TextView) view.findViewById(R.id.note_quote);
            textQuote.setText(cursor.getString(idxNote));
            
            // idKitab and nomor are copied into finals now because the listeners run later, after
            // the cursor has moved to other rows.
            final int idKitab = cursor.getInt(idxIdKitab);
            View text = view.findViewById(R.id.note_quote);
            text.setOnClickListener(new View.OnClickListener() {			
    			public void onClick(View v) {
    				// Both branches send the same three extras and differ only in the target
    				// activity, so a note opens at its own number inside its kitab.
    				if (idKitab == HadithDbAdapter.AL_QURAN) {
    					Bundle extra = new Bundle();
                		extra.putString("com.calnonix.android.almishbah.namakitab", getNamaKitab(idKitab));
                		extra.putInt("com.calnonix.android.almishbah.nomorkitab", idKitab);
                		extra.putInt("com.calnonix.android.almishbah.moveto", nomor);
                		Intent intentquran = new Intent(mContext, AlQuranActivity.class);
                		intentquran.putExtras(extra);
                		mContext.startActivity(intentquran);
                		// finish() removes the notes list, so pressing back from the opened text
                		// does not return to it.
                		finish();
    				} else {
    					Bundle extra = new Bundle();
                		extra.putString("com.calnonix.android.almishbah.namakitab", getNamaKitab(idKitab));
                		extra.putInt("com.calnonix.android.almishbah.nomorkitab", idKitab);
                		extra.putInt("com.calnonix.android.almishbah.moveto", nomor);
                		Intent intentHadith = new Intent(mContext, HadithActivity.class);
                		intentHadith.putExtras(extra);
                		mContext.startActivity(intentHadith);
                		finish();
    				}
    			}
    		});
            
            // The title gets a handler identical to the quote's, so tapping either one opens the
            // same place.
            text = view.findViewById(R.id.note_title);
            text.setOnClickListener(new View.OnClickListener() {			
    			public void onClick(View v) {
    				if (idKitab == HadithDbAdapter.AL_QURAN) {
    					Bundle extra = new Bundle();
                		extra.putString("com.calnonix.android.almishbah.namakitab", getNamaKitab(idKitab));
                		extra.putInt("com.calnonix.android.almishbah.nomorkitab", idKitab);
                		extra.putInt("com.calnonix.android.almishbah.moveto", nomor);
                		Intent intentquran = new Intent(mContext, AlQuranActivity.class);
                		intentquran.putExtras(extra);
                		mContext.startActivity(intentquran);
                		finish();
    				} else {
    					Bundle extra = new Bundle();
                		extra.putString("com.calnonix.android.almishbah.namakitab", getNamaKitab(idKitab));
                		extra.putInt("com.calnonix.android.almishbah.nomorkitab", idKitab);
                		extra.putInt("com.calnonix.android.almishbah.moveto", nomor);
                		Intent intentHadith = new Intent(mContext, HadithActivity.class);
                		intentHadith.putExtras(extra);
                		mContext.startActivity(intentHadith);
                		finish();
    				}
    			}
    		});
            
            View delbutton = view.findViewById(R.id.bt_delete);
            delbutton.setOnClickListener(new View.OnClickListener() {			
    			public void onClick(View v) {
    				// Delete the note of this row, not whatever row the shared cursor points at now
    				long deleted = AlMishbahApplication.mDb.deleteNote(idKitab, nomor);
    		        // A zero result is treated as a failure, and in that case the list is left on
    		        // its current cursor.
    		        if (deleted != 0) {
    		        	Cursor newcursor = AlMishbahApplication.mDb.getNote();
    			        // changeCursor closes the old cursor and binds the new one, which brings
    			        // the deleted row's absence into view.
    			        changeCursor(newcursor);
    			        notifyDataSetChanged();
    		        	Toast.makeText(mContext, "Note telah didelet", Toast.LENGTH_SHORT).show();
    		        } else {
    		        	Toast.makeText(mContext, "Note gagal didelet", Toast.LENGTH_SHORT).show();
    		        }
    			}
    		});
            
            // When the inflated row has no separator view, findViewById gives null and the kitab
            // header text is skipped.
            textNotes = (TextView) view.findViewById(R.id.separator);
            if (textNotes != null) {
                textNotes.setText(getNamaKitab(cursor.getInt(idxIdKitab)));
            }
        }
        
        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
        	// The layout choice repeats getItemViewType's test on the cursor passed in. The cursor
        	// ends back at position, which bindView then reads.
        	final int position = cursor.getPosition();
            boolean groupStart;

            if (position == 0) {
                groupStart = true;
            } else {
                cursor.moveToPosition(position - 1);
                final int prevKitab = cursor.getInt(idxIdKitab);
                cursor.moveToPosition(position);
                final int curKitab = cursor.getInt(idxIdKitab);
                groupStart = prevKitab != curKitab;
            }
            
            final int viewType = groupStart ? VIEW_TYPE_GROUP_START : VIEW_TYPE_GROUP_CONTENT;
            View holder;
            if (viewType == VIEW_TYPE_GROUP_START) {
            	holder = mInflater.inflate(R.layout.notesitem_with_header_layout, parent, false);
            } else {
            	holder = mInflater.inflate(R.layout.notesitem_layout, parent, false);
            }
            
            return holder;
        }
        
        /**
         * Maps a kitab id to its display name, and an id outside the listed cases gives an empty
         * name.
         */
        private String getNamaKitab(int id) {
			String namakitab = "";
			switch (id) {
			case HadithDbAdapter.AL_QURAN:
				namakitab = "Al-Qur'an";
				break;
			case HadithDbAdapter.SHAHIH_BUKHARI:
				namakitab = "Shahih Bukhari";
				break;
			case HadithDbAdapter.SHAHIH_MUSLIM:
				namakitab = "Shahih Muslim";
				break;
			case HadithDbAdapter.AL_MUWATHTHA:
				namakitab = "Al Muwaththa'";
				break;
			case HadithDbAdapter.MUSNAD_AHMAD:
				namakitab = "Musnad Ahmad";
				break;
			case HadithDbAdapter.SUNAN_ABI_DAWUD:
				namakitab = "Sunan Abi Dawud";
				break;
			case HadithDbAdapter.SUNAN_IBNU_MAJAH:
				namakitab = "Sunan Ibnu Majah";
				break;
			case HadithDbAdapter.SUNAN_AN_NASAI:
				namakitab = "Sunan An Nasai";
				break;
			case HadithDbAdapter.SUNAN_AT_TIRMIDZI:
				namakitab = "Sunan At Tirmidzi";
				break;
			case HadithDbAdapter.SUNAN_AD_DARIMI:
				namakitab = "Sunan Ad Darimi";
				break;
			}
			return namakitab;
		}
	}
}
