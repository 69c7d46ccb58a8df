// Stand-in for the QuickAction popup library: one entry of the popup (icon, title, click
// listener). Written for this project from its callers, not the library itself.
package lanvatix.products.quickaction.lib;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ActionItem {
	private String title;
	private Drawable icon;
	private View.OnClickListener listener;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public void setOnClickListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	String getTitle() {
		return title;
	}

	Drawable getIcon() {
		return icon;
	}

	View.OnClickListener getOnClickListener() {
		return listener;
	}
}
