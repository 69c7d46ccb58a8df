/*
 * Shows an array of strings as list rows, giving the row at selectedIndex an amber background and
 * the rest a pale yellow one. setSelected stores the index and asks the list to redraw.
 */
package com.calnonix.android.almishbah.data.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnonix.android.almishbah.R;

public class ListItemAdapter extends ArrayAdapter<String> {

	private String[] data;
	/**
	 * Starts at 0, so the first row is highlighted until setSelected is called.
	 */
	private int selectedIndex;
	
	private LayoutInflater mInflater;
	private Context ctx;

	public ListItemAdapter(Context context, String[] aData) {
		super(context, R.id.hadith_chapter, aData);
		mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ctx = context;
		this.data = aData;
		
	}

	
	public int getCount() {
		return data.length;
	}

	public String getItem(int position) {
		return data[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.row_layout, null);
			}
			TextView value1 = (TextView)convertView.findViewById(R.id.hadith_chapter);
			if(value1 != null) {
				value1.setText(data[position]);
			}
			// Both branches set a colour because a recycled row may still carry the highlight from
			// the row it showed before.
			if (selectedIndex == position) {
				LinearLayout listItem = (LinearLayout)convertView.findViewById(R.id.chapter_list);
				listItem.setBackgroundColor(Color.rgb(255, 190, 0));
			}
			else {
				LinearLayout listItem = (LinearLayout)convertView.findViewById(R.id.chapter_list);
				listItem.setBackgroundColor(Color.rgb(255, 255, 204));
			}
			return convertView;
		}
		catch(Exception e) {
			Log.d("ADAPTER", "List Adapter Exception ", e);
			return mInflater.inflate(android.R.layout.activity_list_item, null);
		}
	}
	
	public void setSelected(int position) {
		this.selectedIndex = position;
		this.notifyDataSetChanged();
	}
}
