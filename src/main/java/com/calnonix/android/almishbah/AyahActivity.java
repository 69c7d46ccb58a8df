/*
 * An empty list screen that inherits all behaviour from ListActivity.
 */
package com.calnonix.android.almishbah;

import android.app.ListActivity;

public class AyahActivity extends ListActivity {
	
}
