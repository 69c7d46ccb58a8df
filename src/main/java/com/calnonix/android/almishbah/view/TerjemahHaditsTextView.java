/*
 * Shows hadith translation text in which each square-bracketed narrator name becomes a blue,
 * non-underlined clickable span. gatherNamaRowi collects the bracketed ranges, swaps the brackets
 * for spaces and re-attaches spans at the same offsets. A click hands the name and its 1-based
 * order to the listener registered through setOnTextLinkClickListener.
 */
package com.calnonix.android.almishbah.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TerjemahHaditsTextView extends TextView {

	/**
	 * Non-greedy, so "[A] and [B]" gives two matches rather than one running from the first
	 * bracket to the last.
	 */
	Pattern rowiPattern = Pattern.compile("\\[.+?\\]");
	TextLinkClickListener mListener;

	SpannableString linkableText;
	private ArrayList<RowiHadits> listOfRowi = new ArrayList<RowiHadits>();

	public TerjemahHaditsTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void gatherNamaRowi(String text) {
		linkableText = new SpannableString(text);
		// Cleared so spans from text given in an earlier call are not carried over.
		listOfRowi.clear();

		gatherLinks(listOfRowi, linkableText, rowiPattern);

		// Each bracket becomes exactly one space, so length and offsets stay the same: in "[Abu]
		// said" the span 0..5 now covers " Abu ".
		String s = text.replaceAll("[\\[\\]]", " ");
		linkableText = new SpannableString(s);
		for (int i = 0; i < listOfRowi.size(); i++) {
			RowiHadits linkSpec = listOfRowi.get(i);
			linkableText.setSpan(linkSpec.span, linkSpec.start, linkSpec.end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		setText(linkableText);

	}

	class RowiHadits {
		int start;
		int end;
		CharSequence namaRowi;
		InternalRowiSpan span;
	}

	public void setOnTextLinkClickListener(TextLinkClickListener newListener) {
		mListener = newListener;
	}

	/**
	 * Collects every bracketed narrator name in the text as a clickable span,
	 * numbered from 1 in order of appearance.
	 */
	private final void gatherLinks(ArrayList<RowiHadits> links, Spannable s,
			Pattern pattern) {
		int nomer = 1;
		// Matches text enclosed in square brackets
		Matcher m = pattern.matcher(s);
		while (m.find()) {
			int start = m.start();
			int end = m.end();

			RowiHadits spec = new RowiHadits();

			spec.namaRowi = s.subSequence(start, end);
			// The stored name keeps its brackets because it is cut from the original text, before
			// they are replaced.
			spec.span = new InternalRowiSpan(spec.namaRowi.toString(), nomer++);
			spec.start = start;
			spec.end = end;

			links.add(spec);
		}// end of while
	}

	public class InternalRowiSpan extends ClickableSpan {

		private String clickedSpan;
		private int nomer = 0;

		public InternalRowiSpan(String clickedString, int no) {
			clickedSpan = clickedString;
			nomer = no;
		}

		@Override
		public void onClick(View widget) {
			// Reports the bracketed name and its position number to the registered listener.
			mListener.onTextLinkClick(widget, clickedSpan, nomer);
		}

		@Override
		public void updateDrawState(TextPaint ds) {// override updateDrawState
			ds.setColor(Color.BLUE);
			ds.setUnderlineText(false); // set to false to remove underline
		}
	}
}
