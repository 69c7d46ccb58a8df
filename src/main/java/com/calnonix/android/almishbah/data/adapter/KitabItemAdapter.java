package com.calnonix.android.almishbah.data.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.calnonix.android.almishbah.R;

/**
 * Lists the kitab of one book from a getKitab cursor, one row_layout row per kitab showing its
 * name.
 */
public class KitabItemAdapter extends CursorAdapter {

	/**
	 * Looked up once, from the constructor's cursor. Any cursor later passed to changeCursor must
	 * have the same column layout.
	 */
	private int idxNamaKitab;

	private LayoutInflater mInflater;

	public KitabItemAdapter(Context context, Cursor c) {
		super(context, c);
		mInflater = LayoutInflater.from(context);
		idxNamaKitab = c.getColumnIndex("nama_kitab");
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return mInflater.inflate(R.layout.row_layout, parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TextView namaKitab = (TextView) view.findViewById(R.id.hadith_chapter);
		namaKitab.setText(cursor.getString(idxNamaKitab));
	}
}
