package com.calnonix.android.almishbah.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.calnonix.android.almishbah.R;

/**
 * A panel that slides open and closed when its handle is tapped. The handle and content
 * attributes name two children of this layout: the handle stays in view, and the content starts
 * hidden. The content slides in from the side opposite the handle, along the layout's
 * orientation.
 */
public class Panel extends LinearLayout {

	/**
	 * Told after the content has been shown or hidden, while its slide is still running.
	 */
	public interface OnPanelListener {
		void onPanelClosed(Panel panel);
		void onPanelOpened(Panel panel);
	}

	private static final int DEFAULT_DURATION = 750;

	private final int handleId;
	private final int contentId;
	private final int duration;

	private View handle;
	private View content;

	private OnPanelListener panelListener;
	private Interpolator interpolator;

	public Panel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Panel);
		handleId = a.getResourceId(R.styleable.Panel_handle, 0);
		contentId = a.getResourceId(R.styleable.Panel_content, 0);
		duration = a.getInteger(R.styleable.Panel_animationDuration, DEFAULT_DURATION);
		a.recycle();
	}

	/**
	 * The children exist only once inflation is done, so they are looked up here.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		handle = findViewById(handleId);
		content = findViewById(contentId);
		content.setVisibility(GONE);
		handle.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				toggle();
			}
		});
	}

	public void setOnPanelListener(OnPanelListener onPanelListener) {
		panelListener = onPanelListener;
	}

	/**
	 * Used by the slides that start after this call. null keeps the animation's default.
	 */
	public void setInterpolator(Interpolator i) {
		interpolator = i;
	}

	/**
	 * The visibility changes at once and the listener is called at once; only the slide runs on
	 * afterwards. A view parent still draws a GONE child while its animation runs, so closing
	 * slides out too.
	 */
	private void toggle() {
		boolean opening = content.getVisibility() != VISIBLE;
		content.setVisibility(opening ? VISIBLE : GONE);
		content.startAnimation(createSlide(opening));
		if (panelListener != null) {
			if (opening) {
				panelListener.onPanelOpened(this);
			} else {
				panelListener.onPanelClosed(this);
			}
		}
	}

	/**
	 * Moves the content by its own size, away from the handle: content placed before the handle
	 * comes from above (or the left), content placed after it comes from below (or the right).
	 */
	private Animation createSlide(boolean opening) {
		float away = indexOfChild(content) < indexOfChild(handle) ? -1f : 1f;
		float from = opening ? away : 0f;
		float to = opening ? 0f : away;
		Animation slide;
		if (getOrientation() == VERTICAL) {
			slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
		} else {
			slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to,
					Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
		}
		slide.setDuration(duration);
		if (interpolator != null) {
			slide.setInterpolator(interpolator);
		}
		return slide;
	}
}
