// Stand-in for Sony's Small App window: it holds the small app's content view and its size
// attributes. Written for this project from its callers; there is no Sony host behind it.
package com.sony.smallapp;

import android.view.ViewGroup;

public class SmallAppWindow {
	public static class Attributes {
		public int width;
		public int height;
		public int minWidth;
		public int minHeight;
		public int flags;
	}

	private final ViewGroup content;
	private Attributes attributes = new Attributes();

	SmallAppWindow(ViewGroup content) {
		this.content = content;
	}

	public ViewGroup getContentView() {
		return content;
	}

	public Attributes getAttributes() {
		return attributes;
	}

	public void setAttributes(Attributes attributes) {
		this.attributes = attributes;
	}
}
