/*
 * Shows one hadith at a time from a cursor and pages through it with horizontal flings.
 * setDataHadits must run first: it binds the child views, the menu bar and the cursor that every
 * move method then reads. Each move positions the cursor, passes the Arabic text through
 * ArabicLigaturizer for display, and hands the numbered translation to TerjemahHaditsTextView.
 * That view calls back into onTextLinkClick, which opens a quick-action popup whose items start
 * narrator, sanad or kitab-index activities using idKitab and the current position.
 */
package com.calnonix.android.almishbah.view;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calnonix.android.almishbah.AlMishbahApplication;
import com.calnonix.android.almishbah.HadithKitabIndexActivity;
import com.calnonix.android.almishbah.InfoPerawiActivity;
import com.calnonix.android.almishbah.R;
import com.calnonix.android.almishbah.SanadHostActivity;
import com.calnonix.android.almishbah.data.model.DaftarRawi;
import com.calnonix.android.almishbah.text.ArabicLigaturizer;

import lanvatix.products.quickaction.lib.ActionItem;
import lanvatix.products.quickaction.lib.QuickAction;

public class FlingView extends LinearLayout implements TextLinkClickListener
{
    private View menuBar;
    private GestureDetector gestureDetector;
    /**
     * Minimum horizontal distance, in pixels, between the down event and the current event for a
     * fling to count as a page turn.
     */
    private static final int MOVE_THRESHOLD = 60;
    private Context context;
    private TextView textHadits;
    private TerjemahHaditsTextView terjemahHadits;
    /**
     * Rows are read by index: column 1 is the hadith number, column 2 the Arabic text and column 3
     * the translation.
     */
    private Cursor dataHadits; 
    
    /**
     * Zero-based cursor position of the hadith on screen; the popup actions add 1 to it to get the
     * hadith number they send.
     */
    private int currentHadits = 0;
    private ViewSwitchListener listener;
    
    private int idKitab;
    
    private ScrollView scrollView;
    
    /**
     * Kept in a field so the item click handlers, which are created before the popup, can dismiss
     * it; each link click replaces it.
     */
    private QuickAction qa;

    // Needed for inflation from xml
    public FlingView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        gestureDetector = createGestureDetector();
    }

    public FlingView(Context context)
    {
        super(context);
        this.context = context;
        gestureDetector = createGestureDetector();
    }

    /**
     * Must be called after the layout's children exist and while this view sits inside a parent
     * that itself has a parent, because the menu bar is looked up from the grandparent.
     */
    public void setDataHadits(Cursor data)
    {
        textHadits = (TextView) findViewById(R.id.text_hadith);
        terjemahHadits = (TerjemahHaditsTextView) findViewById(R.id.text_translation);
        terjemahHadits.setOnTextLinkClickListener(this);
        
        
        scrollView = (ScrollView) findViewById(R.id.ScrollViewHadits);
        
        menuBar = ((View) this.getParent().getParent()).findViewById(R.id.menu_bar);
        MovementMethod m = terjemahHadits.getMovementMethod();
        
	    // Installs a link movement method only when links are clickable and no LinkMovementMethod
	    // is set yet, so taps on spans in the translation reach their handlers.
	    if ((m == null || !(m instanceof LinkMovementMethod)) && terjemahHadits.getLinksClickable()) {
	        terjemahHadits.setMovementMethod(LinkMovementMethod.getInstance());
	    } 
        dataHadits = data;
    }
    
    public void setIdKitab(int id)
    {
        idKitab = id;
    }
    
    /**
     * Shows the row at position without a range check, so the caller must pass an index inside the
     * cursor. Unlike the move methods, it keeps the current scroll offset.
     */
    public void setCurrentHadits(int position)
    {
        currentHadits = position;
        dataHadits.moveToPosition(currentHadits);
        int nomerHadits = dataHadits.getInt(1);
        String txtHadits = dataHadits.getString(2);
        String translationHadits = dataHadits.getString(3);
        StringBuffer sb = new StringBuffer();
        // ArabicLigaturizer writes its result into sb, and that result is what gets displayed in
        // the custom font.
        ArabicLigaturizer.shape(txtHadits.trim().toCharArray(), sb, 0);

        textHadits.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/times.ttf")); 
        textHadits.setText(sb.toString());
        // The translation is prefixed with the hadith number, so number 12 gives "(12) ...",
        // before it is handed to gatherNamaRowi.
        terjemahHadits.gatherNamaRowi("(" + nomerHadits + ") " + translationHadits);
    }
    
    public int getCurrentHadits()
    {
        return currentHadits;
    }

    public void movePrevious()
    {
        // Stops at the first row; at position 0 a rightward fling does nothing.
        if(currentHadits > 0)
        {
            dataHadits.moveToPosition(--currentHadits);
            int nomerHadits = dataHadits.getInt(1);
            String txtHadits = dataHadits.getString(2);
            String translationHadits = dataHadits.getString(3);
            StringBuffer sb = new StringBuffer();
            ArabicLigaturizer.shape(txtHadits.trim().toCharArray(), sb, 0);

            textHadits.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/times.ttf")); 
            textHadits.setText(sb.toString());
            terjemahHadits.gatherNamaRowi("(" + nomerHadits + ") " + translationHadits);
            
            // Resets the scroll to the top so the new hadith is read from its beginning.
            scrollView.fullScroll(View.FOCUS_UP);
        }
    }

    public void moveNext()
    {
        // Stops at the last row: with 5 rows, position 4 is the end, and an empty cursor with
        // count 0 never passes this check.
        if(currentHadits < dataHadits.getCount()-1)
        {
            dataHadits.moveToPosition(++currentHadits);
            int nomerHadits = dataHadits.getInt(1);
            String txtHadits = dataHadits.getString(2);
            String translationHadits = dataHadits.getString(3);
            StringBuffer sb = new StringBuffer();
            ArabicLigaturizer.shape(txtHadits.trim().toCharArray(), sb, 0);

            textHadits.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/times.ttf")); 
            textHadits.setText(sb.toString());
            terjemahHadits.gatherNamaRowi("(" + nomerHadits + ") " + translationHadits);
            
            scrollView.fullScroll(View.FOCUS_UP);
        }
        
    }
    
    public void moveToPosition(int newPosition)
    {
        // Out-of-range positions, including negative ones, are ignored and the current hadith
        // stays on screen.
        if(newPosition >= 0 && newPosition < dataHadits.getCount())
        {
            currentHadits = newPosition;
            dataHadits.moveToPosition(newPosition);
            int nomerHadits = dataHadits.getInt(1);
            String txtHadits = dataHadits.getString(2);
            String translationHadits = dataHadits.getString(3);
            StringBuffer sb = new StringBuffer();
            ArabicLigaturizer.shape(txtHadits.trim().toCharArray(), sb, 0);

            textHadits.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/times.ttf")); 
            textHadits.setText(sb.toString());
            terjemahHadits.gatherNamaRowi("(" + nomerHadits + ") " + translationHadits);
            
            scrollView.fullScroll(View.FOCUS_UP);
        }
    }

    private GestureDetector createGestureDetector()
    {
        return new GestureDetector(new GestureDetector.SimpleOnGestureListener()
        {
            // Calculate the extent and direction of fling.
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
            {
                // Signed horizontal travel since touch-down. Down at x 100 and now at x 30 gives
                // -70, which is past the threshold; with velocityX -800 against velocityY 200 the
                // fling is horizontal, and the negative velocity calls moveNext.
                int extentX = (int) (e2.getX() - e1.getX());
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
                    // Short or mostly vertical flings are left unhandled so the scroll view can
                    // take them.
                    return false;
                }
            }
        });
    }

    /**
     * Hides the menu bar on any touch, and always returns true so this view keeps receiving the
     * rest of the gesture for the detector.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if(menuBar != null)
            menuBar.setVisibility(View.GONE);
        
        gestureDetector.onTouchEvent(ev);
        return true;
    }

    /**
     * Children such as the scroll view keep their touches until the detector reports an event
     * handled, such as a qualifying fling; from then on this layout takes the gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        if(menuBar != null)
            menuBar.setVisibility(View.GONE);
        
        return gestureDetector.onTouchEvent(ev);
    }

    public interface ViewSwitchListener
    {
        public boolean movingLeft(View view);

        public boolean movingRight(View view);
    }

    public void setViewSwitchListener(ViewSwitchListener listener)
    {
        this.listener = listener;
    }

	/**
	 * Called by the translation view when a link is tapped. nomer is passed, along with idKitab
	 * and the hadith number currentHadits + 1, to the database lookup for the narrator record.
	 */
	@Override
	public void onTextLinkClick(View textView, String clickedString, int nomer) 
	{
		System.out.println("Perawi clicked: " + clickedString + " nomer: " + nomer);
		
		
		
		ActionItem itemRawi = new ActionItem();
		itemRawi.setTitle(context.getString(R.string.action_rawi));
		itemRawi.setIcon(getResources().getDrawable(R.drawable.ic_popup_toc));
		itemRawi.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				 // Reads currentHadits when the item is tapped, not when the popup was built, so a
				 // page turn in between changes the lookup.
				 DaftarRawi datarawi = AlMishbahApplication.mDb.getPerawiHadits(idKitab, currentHadits+1, nomer);
				 
				 Bundle bundle = new Bundle();
				 bundle.putParcelable("com.calnonix.android.almishbah.datarawi", datarawi);
				 
				 Intent intentProfile = new Intent(context, InfoPerawiActivity.class);
		         intentProfile.putExtras(bundle);
		         context.startActivity(intentProfile);
		         qa.dismiss();
			}
		});
		
		ActionItem itemSanad = new ActionItem();
		itemSanad.setTitle(context.getString(R.string.action_sanad));
		itemSanad.setIcon(getResources().getDrawable(R.drawable.ic_popup_bookmark));
		itemSanad.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{           
			    Intent intent = new Intent(context, SanadHostActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("com.calnonix.android.almishbah.kitab", idKitab);
				// Position 0 is sent as hadith number 1.
				bundle.putInt("com.calnonix.android.almishbah.nohadits", currentHadits+1);
				
				intent.putExtras(bundle);

				context.startActivity(intent);
				qa.dismiss();
			}
		});

		ActionItem itemTOC = new ActionItem();
		itemTOC.setTitle(context.getString(R.string.action_toc));
		itemTOC.setIcon(getResources().getDrawable(R.drawable.ic_popup_toc));
		itemTOC.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				Bundle bundle = new Bundle();
				bundle.putInt("com.calnonix.android.almishbah.kitab", idKitab);
				
				final Intent intentKitab = new Intent(context, HadithKitabIndexActivity.class);
				intentKitab.putExtras(bundle);

				//Launch the kitab index activity
				context.startActivity(intentKitab);
				qa.dismiss();
			}
		});
		
		// The popup is anchored to the text view whose link was tapped.
		qa = new QuickAction(textView);
		qa.addActionItem(itemRawi);
		qa.addActionItem(itemSanad);
		qa.addActionItem(itemTOC);
		qa.show();
	}
}
