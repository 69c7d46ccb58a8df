/*
 * Turns horizontal flings into page-change callbacks for a host that owns the content. A rightward
 * fling calls movingLeft and a leftward one calls movingRight on the registered listener. It keeps
 * no position of its own, and any touch hides the menu bar given through setMenuBar.
 */
package com.calnonix.android.almishbah.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class FlingViewQuran extends LinearLayout
{
    private View menuBar;
    private GestureDetector gestureDetector;
    private static final int MOVE_THRESHOLD = 60;
    private Context context;
    
    /**
     * Optional; without it, flings are still consumed but nothing changes on screen.
     */
    private ViewSwitchListener listener;

    // Needed for inflation from xml
    public FlingViewQuran(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        gestureDetector = createGestureDetector();
    }
    
    /**
     * Until this is called, menuBar stays null and touches leave the bar alone.
     */
    public void setMenuBar(View menubar)
    {
    	this.menuBar = menubar;
    }

    public void movePrevious()
    {
    	if(listener != null)
    		listener.movingLeft();   
    }

    public void moveNext()
    {
    	if(listener != null)
    		listener.movingRight();       
    }
  
    public FlingViewQuran(Context context)
    {
        super(context);
        this.context = context;
        gestureDetector = createGestureDetector();
    }

    private GestureDetector createGestureDetector()
    {
        return new GestureDetector(new GestureDetector.SimpleOnGestureListener()
        {
            // Calculate the extent and direction of fling.
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
            {
                int extentX = (int) (e2.getX() - e1.getX());
                // Needs more than 60 pixels of horizontal travel and more horizontal than vertical
                // speed. For example, travel of +80 with velocityX 900 and velocityY 100 goes to
                // movePrevious.
                if (Math.abs(extentX) > MOVE_THRESHOLD && Math.abs(velocityX) > Math.abs(velocityY))
                {
                    if (velocityX > 0)
                    {
                        movePrevious();
                    } else
                    {
                        moveNext();
                    }
                    return true;
                } else
                {
                    return false;
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if(menuBar != null)
            menuBar.setVisibility(View.GONE);
        
        gestureDetector.onTouchEvent(ev);
        // Always true so the detector sees the whole gesture.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        if(menuBar != null)
            menuBar.setVisibility(View.GONE);
        
        // Claims the gesture from children only once the detector reports an event handled.
        return gestureDetector.onTouchEvent(ev);
    }

    public interface ViewSwitchListener
    {
        public void movingLeft();

        public void movingRight();
    }

    public void setViewSwitchListener(ViewSwitchListener listener)
    {
        this.listener = listener;
    }
}
