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
 * Lists the bab of one kitab from a getBab cursor, one row_layout row per bab showing its name.
 */
public class BabItemAdapter extends CursorAdapter {

	/**
	 * Looked up once, from the constructor's cursor. Any cursor later passed to changeCursor must
	 * have the same column layout.
	 */
	private int idxNamaBab;

	private LayoutInflater mInflater;

	public BabItemAdapter(Context context, Cursor c) {
		super(context, c);
		mInflater = LayoutInflater.from(context);
		idxNamaBab = c.getColumnIndex("nama_bab");
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return mInflater.inflate(R.layout.row_layout, parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TextView namaBab = (TextView) view.findViewById(R.id.hadith_chapter);
		namaBab.setText(cursor.getString(idxNamaBab));
	}
}
