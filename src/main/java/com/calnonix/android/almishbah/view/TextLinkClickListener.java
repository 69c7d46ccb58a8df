/*
 * Receives a clicked link's text and its sequence number from a text view.
 */
package com.calnonix.android.almishbah.view;

import android.view.View;

public interface TextLinkClickListener {
	public void onTextLinkClick(View textView, String clickedString,
			int noUrut);
}
