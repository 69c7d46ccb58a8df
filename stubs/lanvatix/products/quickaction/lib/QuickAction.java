// Stand-in for the QuickAction popup library: a PopupWindow shown at an anchor view with one row
// (icon and title) per ActionItem. Written for this project from its callers, not the library
// itself. The animation and layout styles are only stored.
package lanvatix.products.quickaction.lib;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class QuickAction {
	public static final int ANIM_AUTO = 5;
	public static final int LAYOUT_TEXT_ONLY = 1;

	private final View anchor;
	private final List<ActionItem> items = new ArrayList<ActionItem>();
	private PopupWindow window;
	private int animStyle = ANIM_AUTO;
	private int layoutStyle;

	public QuickAction(View anchor) {
		this.anchor = anchor;
	}

	public void addActionItem(ActionItem item) {
		items.add(item);
	}

	public void setAnimStyle(int animStyle) {
		this.animStyle = animStyle;
	}

	public void setLayoutStyle(int layoutStyle) {
		this.layoutStyle = layoutStyle;
	}

	/**
	 * Opens the popup below the anchor. A tap on a row calls that item's listener with the row,
	 * whose title TextView has the id R.id.title.
	 */
	public void show() {
		dismiss();
		Context context = anchor.getContext();
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);

		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		for (ActionItem item : items) {
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(pad, pad, pad, pad);

			ImageView icon = new ImageView(context);
			icon.setImageDrawable(item.getIcon());
			row.addView(icon, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			TextView title = new TextView(context);
			title.setId(R.id.title);
			title.setText(item.getTitle());
			title.setTextColor(Color.WHITE);
			title.setPadding(pad, 0, 0, 0);
			row.addView(title, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			row.setClickable(true);
			row.setOnClickListener(item.getOnClickListener());
			list.addView(row, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.setBackgroundDrawable(new ColorDrawable(0xEE333333));
		window.setOutsideTouchable(true);
		window.showAsDropDown(anchor);
	}

	public void dismiss() {
		if (window != null && window.isShowing()) {
			window.dismiss();
		}
	}
}
