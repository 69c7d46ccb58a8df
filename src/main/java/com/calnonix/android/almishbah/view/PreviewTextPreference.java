/*
 * Shows a settings preference as a sample line of text inflated from a layout. setArabic must be
 * called before the view is created for the Arabic sample and its asset font to be used.
 * setTextSize then restyles that same preview.
 */
package com.calnonix.android.almishbah.view;

import android.content.Context;
import android.graphics.Typeface;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnonix.android.almishbah.R;
import com.calnonix.android.almishbah.text.ArabicLigaturizer;

public class PreviewTextPreference extends Preference {
	private boolean arabic = false;
	private TextView textView;
	private LayoutInflater mInflater;
	private Context mContext;

	public PreviewTextPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		mInflater = LayoutInflater.from(context);
		mContext = context;
	}

	public void setArabic(boolean isarabic) {
		arabic = isarabic;
	}

	public void setTextSize(int unit, float px) {
		// textView is set only in onCreateView, so sizes passed before the view exists are
		// dropped, not remembered.
		if (null != textView) {
			textView.setTextSize(unit, px);
			textView.getParent().requestLayout();
			textView.setTextSize(unit, px);
		}

	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		View view = mInflater.inflate(R.layout.text_size_preview, null);

		textView = (TextView) view.findViewById(R.id.text_size_preview);
		// The flag is read only here, so a later setArabic call takes effect only when the view is
		// next created.
		if (arabic) {
			StringBuffer sb = new StringBuffer();
			ArabicLigaturizer
					.shape("بِسْمِ اللَّـهِ الرَّحْمَـٰنِ الرَّحِيمِ".toCharArray(),
							sb, 0);
			textView.setTypeface(Typeface.createFromAsset(mContext.getAssets(),
					"font/arial.ttf"));
			// The shaped result that shape wrote into sb, not the literal above, is what gets
			// displayed.
			textView.setText(sb.toString());
		}

		return view;
	}

}
