/*
 * Test helper for the quick-action popups: it takes the popup window the application shadow saw
 * last and treats its content view as a list of rows. Each row holds a `title` view, so tests can
 * read the titles in order or tap a row by its title. Calls always act on whichever popup was
 * shown most recently, so a test must open the popup before reading or tapping it.
 */
package com.calnonix.android.almishbah;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** Reads and taps the rows of the quick-action popup shown last. */
final class Popups {
	/**
	 * Only static helpers; no instances.
	 */
	private Popups() {}

	static PopupWindow latest() {
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/**
	 * Takes the direct children of the content view in order; this needs the content to be a
	 * `ViewGroup` whose children are the rows.
	 */
	private static List<View> rows() {
		ViewGroup list = (ViewGroup) latest().getContentView();
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(list.getChildAt(i));
		}
		return rows;
	}

	static List<String> titles() {
		List<String> titles = new ArrayList<String>();
		for (View row : rows()) {
			titles.add(((TextView) row.findViewById(R.id.title)).getText().toString());
		}
		return titles;
	}

	/**
	 * Taps the first row whose title equals `title` exactly and stops there.
	 */
	static void click(String title) {
		for (View row : rows()) {
			if (((TextView) row.findViewById(R.id.title)).getText().toString().equals(title)) {
				row.performClick();
				return;
			}
		}
		// When no row matches, the error lists the titles that were shown, to make a failing test
		// easier to read.
		throw new AssertionError("no popup row " + title + " in " + titles());
	}
}
