// Stand-in for the Shelves app's ShelvesView: here a plain GridView that can be built from XML
// (id book_shelves). Written for this project from its callers; no shelf drawing.
package org.curiouscreature.android.shelves.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ShelvesView extends GridView {
	public ShelvesView(Context context) {
		super(context);
	}

	public ShelvesView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShelvesView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
