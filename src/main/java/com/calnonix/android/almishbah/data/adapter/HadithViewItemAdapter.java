/*
 * Renders each Hadith as a list row: its Arabic text is shaped by ArabicLigaturizer and drawn in a
 * font loaded from the app assets, and its translation goes into a view whose narrator links can
 * be clicked. getView fills either a freshly inflated hadith_layout or a recycled one and
 * registers the adapter as the link listener. When a link is tapped, onTextLinkClick opens a
 * QuickAction popup on the tapped view.
 */
package com.calnonix.android.almishbah.data.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnonix.android.almishbah.R;
import com.calnonix.android.almishbah.data.model.Hadith;
import com.calnonix.android.almishbah.text.ArabicLigaturizer;
import com.calnonix.android.almishbah.view.TerjemahHaditsTextView;
import com.calnonix.android.almishbah.view.TextLinkClickListener;

import java.util.List;

import lanvatix.products.quickaction.lib.ActionItem;
import lanvatix.products.quickaction.lib.QuickAction;

public class HadithViewItemAdapter extends ArrayAdapter<Hadith> implements TextLinkClickListener {

	/**
	 * getCount, getItem and getView all read this list, the same reference given to the
	 * constructor.
	 */
	private List<Hadith> data;
	private LayoutInflater mInflater;
	private Context ctx;

	public HadithViewItemAdapter(Context context, List<Hadith> aData) {
		super(context, android.R.layout.simple_list_item_1, aData);
		mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ctx = context;
		this.data = aData;
		
	}

	
	public int getCount() {
		return data.size();
	}

	public Hadith getItem(int position) {
		return data.get(position);
	}

	/**
	 * The position doubles as the id, so an id stays tied to a hadith only while the list order is
	 * unchanged.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			Hadith hadith = data.get(position);
			View v = convertView;
			// A recycled view is reused only when it is a LinearLayout; any other view is replaced
			// by a new hadith_layout.
			if (v == null || !(v instanceof LinearLayout)) {
				convertView = mInflater.inflate(R.layout.hadith_layout, parent,false);
				TextView textHadits = (TextView)convertView.findViewById(R.id.text_hadith); 
				TerjemahHaditsTextView terjemahHadits = (TerjemahHaditsTextView)convertView.findViewById(R.id.text_translation); 
				terjemahHadits.setOnTextLinkClickListener(this);
				MovementMethod m = terjemahHadits.getMovementMethod();
		    	// LinkMovementMethod lets taps on link spans in the translation reach the
		    	// listener; it is set only on fresh views, since a recycled view keeps the one set
		    	// here.
		    	if ((m == null || !(m instanceof LinkMovementMethod)) && terjemahHadits.getLinksClickable() ) {
	            	terjemahHadits.setMovementMethod(LinkMovementMethod.getInstance());
	        	}
				
	        	
				StringBuffer lb = new StringBuffer();
				// Shaping writes the joined Arabic glyphs for the trimmed text into lb, which then
				// becomes the row's text.
				ArabicLigaturizer.shape(hadith.getText().trim().toCharArray(), lb, 0);
	        	textHadits.setText(lb.toString());  
	        	textHadits.setTypeface(Typeface.createFromAsset(ctx.getAssets(), "font/times.ttf"));
	        	// The translation is passed to gatherNamaRowi of TerjemahHaditsTextView; clicks on
	        	// its links come back to this adapter through the listener set above.
	        	terjemahHadits.gatherNamaRowi(hadith.getTranslation());
	        	
			}
			else {
				TextView textHadits = (TextView)convertView.findViewById(R.id.text_hadith); 
				TerjemahHaditsTextView terjemahHadits = (TerjemahHaditsTextView)convertView.findViewById(R.id.text_translation); 
				terjemahHadits.setOnTextLinkClickListener(this);
				StringBuffer lb = new StringBuffer();
				ArabicLigaturizer.shape(hadith.getText().trim().toCharArray(), lb, 0);
	        	textHadits.setTypeface(Typeface.createFromAsset(ctx.getAssets(), "font/times.ttf"));
	        	textHadits.setText(lb.toString());  
	        	terjemahHadits.gatherNamaRowi(hadith.getTranslation());
			}
			return convertView;	
		}
		catch(Exception e) {
			Log.d("ADAPTER", "Hadith Adapter Exception ", e);
			return mInflater.inflate(android.R.layout.activity_list_item, null);
		}
	}


	/**
	 * Builds a popup anchored on the tapped text view. Items appear in the order they are added:
	 * itemTOC, itemRawi, then itemSanad.
	 */
	public void onTextLinkClick(View textview, String clickedString, int nomer) {
		System.out.println("Perawi clicked: "+clickedString);
		ActionItem itemRawi = new ActionItem();
		itemRawi.setTitle(ctx.getString(R.string.action_rawi));
		itemRawi.setIcon(ctx.getResources().getDrawable(R.drawable.ic_popup_toc));
		
		ActionItem itemSanad = new ActionItem();
		itemSanad.setTitle(ctx.getString(R.string.action_sanad));
		itemSanad.setIcon(ctx.getResources().getDrawable(R.drawable.ic_popup_bookmark));
		
		ActionItem itemTOC = new ActionItem();
		itemTOC.setTitle(ctx.getString(R.string.action_toc));
		itemTOC.setIcon(ctx.getResources().getDrawable(R.drawable.ic_popup_toc));
		itemTOC.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
			}
		});
			
		// The popup is placed relative to textview, the view that reported the click;
		// clickedString is only printed to the console.
		QuickAction qa = new QuickAction(textview);
		qa.addActionItem(itemTOC);
		qa.addActionItem(itemRawi);
		qa.addActionItem(itemSanad);
		qa.show();
	}
	
	

}
