/*
 * Shows the entries of one book one at a time in a swipeable view fed by a database cursor,
 * picking the book from the launching intent and resuming at the last position read or at a
 * requested number. The Menu key toggles a bar whose buttons open popup action lists; every popup
 * item reports to this activity's onClick, which dispatches on the item's title text. Display
 * preferences (font sizes, day/night colours, orientation, translation visibility) are stored in
 * default shared preferences and applied by updateDisplay on start, after the settings screen
 * returns OK, and on the day/night toggle. A sliding note panel loads the current entry's note
 * when opened and saves it when closed. Sharing uses either the system chooser or Facebook, where
 * a stored token is restored, a login runs if needed, and the message is posted through a dialog
 * or, when long, as a photo upload on a background task.
 */
package com.calnonix.android.almishbah;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.calnonix.android.almishbah.data.adapter.HadithDbAdapter;
import com.calnonix.android.almishbah.view.BounceInterpolator;
import com.calnonix.android.almishbah.view.EasingType;
import com.calnonix.android.almishbah.view.FlingView;
import com.calnonix.android.almishbah.view.Panel;
import com.calnonix.android.almishbah.view.TerjemahHaditsTextView;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import lanvatix.products.quickaction.lib.ActionItem;
import lanvatix.products.quickaction.lib.QuickAction;

public class HadithActivity extends Activity implements View.OnClickListener, Panel.OnPanelListener{

	/**
	 * Permission asked for at Facebook login so that the app can post to the user's wall.
	 */
	private static final String[] PERMISSIONS = new String[] {"publish_stream"};
	
	/**
	 * Application id handed to the Facebook client built in onCreate.
	 */
	public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";

	/**
	 * The next three keys belong to a private preferences file named by KEY, which holds the
	 * Facebook token and its expiry between launches; saveCredentials writes them and
	 * restoreCredentials reads them.
	 */
	private static final String TOKEN = "access_token";
	private static final String EXPIRES = "expires_in";
	private static final String KEY = "facebook-credentials";

	private Facebook facebook;

	/**
	 * Dialog ids shared by showDialog, onCreateDialog and dismissDialog.
	 */
	private static final int BRIGHTNESS_DIALOG = 2;
	private static final int ORIENTATION_DIALOG = 1;
	
	/**
	 * Request code for the settings screen; onActivityResult checks it before reapplying the
	 * display.
	 */
	private static final int REQUEST_CODE_PREFERENCES = 1;
	
	/**
	 * Image that slides in when the book opens and slides out before the activity finishes.
	 */
	private ImageView imageBookmark;

	/**
	 * Popup most recently built by a menu-bar button; onClick dismisses it after handling any
	 * item.
	 */
	QuickAction quickAction;
	
	/**
	 * Book id from the intent; it keys every database read and write here and picks the cover
	 * image.
	 */
	private int idKitab;
	private TextView namaKitab;
	private TextView textHadits;
	private TerjemahHaditsTextView terjemahHadits;
	
	/**
	 * Holds the cursor and the current position as a zero-based index, while the database stores
	 * entry numbers one-based, hence the repeated getCurrentHadits() + 1.
	 */
	private FlingView flingView;
	
	private Button topLeftButton;
	private Button topRightButton;
	
	private View menuBar;
	
	private Panel notePanel;
	private TextView panelHandle;

	/**
	 * Zero-based position slider; its label shows progress + 1.
	 */
	private SeekBar seekHadith;
	private TextView textSeekbar;
	
	private EditText panelNote;

	/**
	 * Owned by this activity and closed in onDestroy.
	 */
	private Cursor cursorDataHadits;
	
	/**
	 * Shown before a photo upload and dismissed in FacebookPostTask.onPostExecute.
	 */
	private ProgressDialog progressUpdate;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
		setContentView(R.layout.activity_hadith);
		
		facebook = new Facebook(APP_ID);
		
		panelHandle = (TextView)findViewById(R.id.panelHandle);
		panelNote = (EditText)findViewById(R.id.panelNote);
		
		textHadits = (TextView)findViewById(R.id.text_hadith);
		terjemahHadits = (TerjemahHaditsTextView)findViewById(R.id.text_translation);
		seekHadith = (SeekBar)findViewById(R.id.seekHadith);
		textSeekbar = (TextView)findViewById(R.id.textSeekbar);
		
		// The label follows every progress change, but the view only jumps when the finger lifts.
		// Example: progress 0 shows "1/50".
		seekHadith.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			public void onStopTrackingTouch(SeekBar seekBar) {
				// flingView is assigned further down in onCreate; this callback only runs after
				// onCreate finishes, so the field is set by then.
				flingView.moveToPosition(seekBar.getProgress());
			}
			
			public void onStartTrackingTouch(SeekBar seekBar) {}
			
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				textSeekbar.setText((progress+1) + "/50");
			} 
		});
		
		
		flingView = (FlingView)findViewById(R.id.flingview);
		namaKitab = (TextView) findViewById(R.id.namakitab);
		
		// The book name and id come from the launching intent's extras; the id decides which rows
		// the cursor below holds.
		String namakitab = getIntent().getExtras().getString("com.calnonix.android.almishbah.namakitab");
		idKitab = getIntent().getExtras().getInt("com.calnonix.android.almishbah.nomorkitab");
		
		flingView.setIdKitab(idKitab);
		
		namaKitab.setText(namakitab);
		
		menuBar = findViewById(R.id.menu_bar);
		
		ScrollView haditsScrollView = (ScrollView)findViewById(R.id.ScrollViewHadits);
		haditsScrollView.setVerticalScrollBarEnabled(false);
		
		topLeftButton = (Button)findViewById(R.id.HadithTopLeftButton);
		topLeftButton.setOnClickListener( new View.OnClickListener(){
			public void onClick(View v) {
				flingView.movePrevious();
			}
		});
		
	    
		topRightButton = (Button)findViewById(R.id.HadithTopRightButton);
		topRightButton.setOnClickListener( new View.OnClickListener(){
			public void onClick(View v) {
				flingView.moveNext();
			}
		});
		
		initMenu();
		
		imageBookmark = (ImageView)findViewById(R.id.imgBookmark);
		
		// The matrix halves the bookmark image; it only takes effect because the scale type is set
		// to MATRIX.
		Matrix matrix = new Matrix();
		matrix.postScale(0.5f, 0.5f);
		imageBookmark.setImageMatrix(matrix);
		imageBookmark.setScaleType(ImageView.ScaleType.MATRIX);
		
		// The cursor is loaded once here and handed to flingView, which reads entries from it.
		cursorDataHadits = getDb().getHadits(idKitab);
		
		if(cursorDataHadits == null){
			System.out.println("Cursor NULLL");
		}
		
		// Zero-based index saved by onDestroy the last time this book was closed.
		int lastopened = getDb().getLastHadits(idKitab);
		
		System.out.println("last open: "+lastopened+" - "+cursorDataHadits.getCount());
		
		flingView.setDataHadits(cursorDataHadits);
		
		// moveto is a one-based entry number; Bundle.getInt gives 0 when the extra is absent,
		// which keeps the last-opened index. Example: moveto 5 becomes index 4.
		int moveto = getIntent().getExtras().getInt("com.calnonix.android.almishbah.moveto");
		
		if(moveto != 0){
			lastopened = moveto - 1;
		}
		
		flingView.setCurrentHadits(lastopened);
		
		// Slide-in animation for the bookmark image, which is hidden once the animation ends.
		Animation outAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_top);
		outAnim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation arg0) { }
			public void onAnimationRepeat(Animation arg0) { }
			public void onAnimationEnd(Animation arg0) {
				imageBookmark.setVisibility(View.GONE);
			}
		});
		
		// A non-null value here means the activity was recreated after a configuration change (see
		// onRetainNonConfigurationInstance), so the intro animation only plays on a fresh open.
		Object orientationChange = getLastNonConfigurationInstance();
		if (orientationChange == null)
			imageBookmark.startAnimation(outAnim);
		else
			imageBookmark.setVisibility(View.GONE);
		
		// This activity receives the panel's open and close events, and the panel moves with
		// bounce easing.
		notePanel = (Panel) findViewById(R.id.notePanel);
		notePanel.setOnPanelListener(this);
		notePanel.setInterpolator(new BounceInterpolator(EasingType.Type.OUT));
		

	}

	/**
	 * Reapplies the stored preferences each time the activity becomes visible, so changes made on
	 * other screens show up on return.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		updateDisplay();
	}
	
	/**
	 * Returns a non-null marker whose only role is the null check in onCreate.
	 */
	@Override
	public Object onRetainNonConfigurationInstance() {
		return 1;
	}
	
	/**
	 * The search key opens SearchActivity instead of the default search UI; returning true
	 * consumes the request.
	 */
	@Override
	public boolean onSearchRequested() {
		Intent i = new Intent(this, SearchActivity.class);
		startActivity(i);
		return true;
	}

	/**
	 * Stores the current index so the next open resumes there; this also runs when a rotation
	 * recreates the activity.
	 */
	@Override
	public void onDestroy() {
		getDb().insertLastHadits(idKitab, flingView.getCurrentHadits());
		cursorDataHadits.close();
		super.onDestroy();
	}
	
	@SuppressWarnings("unused")
	private int getCurrentOrientation() {
	
	    return this.getRequestedOrientation();
	    
	}

	/**
	 * Android calls this only the first time each id is shown and reuses that dialog afterwards,
	 * so the state built here is set once per activity instance.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		
		switch (id) {
		
		case ORIENTATION_DIALOG:
			// These labels are also the stored preference values, so they must match the strings
			// compared in updateDisplay. A stored value that matches none of them selects index 0.
			final CharSequence[] items = { "Automatic", "Portrait","Landscape" };
			
			final SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(this);
			String orientation = setting.getString(getString(R.string.preferences_orientation), "Automatic");
			
			int iOrientation = 0;
			
			if (orientation.equals(items[1].toString()))
				iOrientation = 1;
			else if (orientation.equals(items[2].toString()))
				iOrientation = 2;

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Orientation");
			builder.setSingleChoiceItems(items, iOrientation,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
							// Index 0 maps to USER, 1 to PORTRAIT and 2 to LANDSCAPE, the same
							// mapping updateDisplay uses for the stored label.
							int newOrientation = ActivityInfo.SCREEN_ORIENTATION_USER;
							if (item == 1)
								newOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
							else if (item == 2)
								newOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
							// Applies the choice at once and saves it, so later starts restore the
							// same orientation.
							setRequestedOrientation(newOrientation);
							SharedPreferences.Editor editor = setting.edit();
							editor.putString(getString(R.string.preferences_orientation),items[item].toString());
							editor.commit();
							dismissDialog(ORIENTATION_DIALOG);
						}
					});
			dialog = builder.create();
			break;

		case BRIGHTNESS_DIALOG:
			dialog = new Dialog(HadithActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.brightness_dialog);

			CheckBox cxbBrightness = (CheckBox) dialog.findViewById(R.id.cxbBrightness);
			Button btnBrightnessOK = (Button) dialog.findViewById(R.id.btnBrighnessOK);
			btnBrightnessOK.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dismissDialog(BRIGHTNESS_DIALOG);
				}
			});

			final SeekBar seekBrightness = (SeekBar) dialog.findViewById(R.id.seekBrigtness);
			// The slider starts at 50 every time the dialog is built, not at the window's current
			// brightness.
			seekBrightness.setProgress(50);
			seekBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				public void onStopTrackingTouch(SeekBar seekBar) {
				}

				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				// Brightness only changes above 30, as progress / 100, so 75 gives 0.75. At 30 or
				// below, the attributes are set again unchanged and the last value above 30 stays.
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					WindowManager.LayoutParams layout = getWindow().getAttributes();

					if (progress > 30) {
						layout.screenBrightness = progress / 100f;
					}
					getWindow().setAttributes(layout);
				}
			});
			
			// When checked, brightness -1 hands control back to the system setting and the slider
			// is disabled. Unchecking only re-enables the slider; the override returns once the
			// slider moves.
			cxbBrightness.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if (isChecked) {
						WindowManager.LayoutParams layout = getWindow().getAttributes();
						layout.screenBrightness = -1;
						getWindow().setAttributes(layout);
						seekBrightness.setEnabled(false);
					} else {
						seekBrightness.setEnabled(true);
					}
				}
			});
			break;
		}

		return dialog;
	}
	
	/**
	 * Database adapter held statically by the application class; every database call in this
	 * activity goes through it.
	 */
	private HadithDbAdapter getDb(){
		return AlMishbahApplication.mDb;
	}

	/**
	 * Menu toggles the bar and first syncs the slider to the current index. Back closes an open
	 * bar, and otherwise plays the slide-out animation and finishes when it ends. Other keys
	 * return false and keep their default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if(menuBar.getVisibility() != View.VISIBLE){
				seekHadith.setProgress(flingView.getCurrentHadits());
				menuBar.setVisibility(View.VISIBLE);
			}else{		
				menuBar.setVisibility(View.GONE);
			}
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(menuBar.getVisibility() == View.VISIBLE){
				menuBar.setVisibility(View.GONE);
			}else{
				
				imageBookmark.setVisibility(View.VISIBLE);
				
				Animation outAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_top);
				outAnim.setAnimationListener(new Animation.AnimationListener() {
					public void onAnimationStart(Animation arg0) {  imageBookmark.setVisibility(View.VISIBLE); }
					public void onAnimationRepeat(Animation arg0) { }
					public void onAnimationEnd(Animation arg0) { finish(); }
				});
				imageBookmark.startAnimation(outAnim);
			}
		}else{
			return false;
		}

		return true;
	}


	
	/**
	 * Builds the action items once. The three popup buttons each build a fresh QuickAction with
	 * their own subset of items. Every item reports to onClick, which tells them apart by title,
	 * so the titles must stay distinct.
	 */
	private void initMenu() {
		final ActionItem itemTOC = new ActionItem();        
		itemTOC.setTitle(getString(R.string.action_toc));
		itemTOC.setIcon(getResources().getDrawable(R.drawable.ic_popup_toc));
		itemTOC.setOnClickListener(this);

		final ActionItem itemBookmarks = new ActionItem();        
		itemBookmarks.setTitle(getString(R.string.action_bookmark));
		itemBookmarks.setIcon(getResources().getDrawable(R.drawable.ic_popup_bookmark));
		itemBookmarks.setOnClickListener(this);

		final ActionItem itemNote = new ActionItem();        
		itemNote.setTitle(getString(R.string.action_note));
		itemNote.setIcon(getResources().getDrawable(R.drawable.add_note));
		itemNote.setOnClickListener(this);

		final ActionItem itemAddBookmarks = new ActionItem();        
		itemAddBookmarks.setTitle(getString(R.string.action_add_bookmark));
		itemAddBookmarks.setIcon(getResources().getDrawable(R.drawable.ic_popup_add));
		itemAddBookmarks.setOnClickListener(this);
		
		final ActionItem itemTextSettings = new ActionItem();        
		itemTextSettings.setTitle(getString(R.string.action_text));
		itemTextSettings.setIcon(getResources().getDrawable(R.drawable.ic_popup_text));
		itemTextSettings.setOnClickListener(this);
		
		final ActionItem itemSearch = new ActionItem();        
		itemSearch.setTitle(getString(R.string.search_title));
		itemSearch.setIcon(getResources().getDrawable(R.drawable.ic_action_search));
		itemSearch.setOnClickListener(this);
		
		final ActionItem itemOrientation = new ActionItem();        
		itemOrientation.setTitle(getString(R.string.action_orientation));
		itemOrientation.setIcon(getResources().getDrawable(R.drawable.ic_popup_orientation));
		itemOrientation.setOnClickListener(this);

		final ActionItem itemBrightness = new ActionItem();
		itemBrightness.setTitle(getString(R.string.action_brightness));
		itemBrightness.setIcon(getResources().getDrawable(R.drawable.ic_popup_brightness));
		itemBrightness.setOnClickListener(this);

		final ActionItem itemMore = new ActionItem();        
		itemMore.setTitle(getString(R.string.action_more));
		itemMore.setIcon(getResources().getDrawable(R.drawable.ic_popup_more));
		itemMore.setOnClickListener(this);

		final ActionItem itemMoreShare = new ActionItem();        
		itemMoreShare.setTitle(getString(R.string.action_share));
		itemMoreShare.setIcon(getResources().getDrawable(R.drawable.ic_popup_share));
		itemMoreShare.setOnClickListener(this);
		
		final ActionItem itemFacebook = new ActionItem();        
		itemFacebook.setTitle(getString(R.string.action_facebook));
		itemFacebook.setIcon(getResources().getDrawable(R.drawable.ic_menu_facebook));
		itemFacebook.setOnClickListener(this);

		final ActionItem itemHelp = new ActionItem();        
		itemHelp.setTitle(getString(R.string.action_help));
		itemHelp.setIcon(getResources().getDrawable(R.drawable.ic_popup_help));
		itemHelp.setOnClickListener(this);

		Button btnGoto = (Button)findViewById(R.id.btn_goto);
		btnGoto.setOnClickListener( new View.OnClickListener(){
			public void onClick(View v) {
				quickAction = new QuickAction(v);
				quickAction.addActionItem(itemTOC);
				quickAction.addActionItem(itemBookmarks);
				quickAction.addActionItem(itemAddBookmarks);
				quickAction.addActionItem(itemNote);
				quickAction.setAnimStyle(QuickAction.ANIM_AUTO);
				quickAction.setLayoutStyle(QuickAction.LAYOUT_TEXT_ONLY);
				quickAction.show();
			}
		});
		
		// Flips the stored day/night flag and reapplies the display at once.
		Button btnDayNight = (Button)findViewById(R.id.btn_daynight);
		btnDayNight.setOnClickListener( new View.OnClickListener(){
			public void onClick(View v){
				SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(HadithActivity.this);	        
				boolean daynight = setting.getBoolean(HadithActivity.this.getString(R.string.preferences_daynight), false);
				SharedPreferences.Editor editor = setting.edit();				
				editor.putBoolean(HadithActivity.this.getString(R.string.preferences_daynight), !daynight);				
				editor.commit();
				updateDisplay();
			}
		});
		
		
		Button btnSettings = (Button)findViewById(R.id.btn_settings);
		btnSettings.setOnClickListener( new View.OnClickListener(){
			public void onClick(View v) {
				quickAction = new QuickAction(v);
				quickAction.addActionItem(itemTextSettings);
				quickAction.addActionItem(itemOrientation);
				quickAction.addActionItem(itemBrightness);
				quickAction.setAnimStyle(QuickAction.ANIM_AUTO);
				quickAction.setLayoutStyle(QuickAction.LAYOUT_TEXT_ONLY);
				quickAction.show();
			}
		});
		
		Button btnMore = (Button)findViewById(R.id.btn_more);
		btnMore.setOnClickListener( new View.OnClickListener(){
			public void onClick(View v){
				quickAction = new QuickAction(v);
				quickAction.addActionItem(itemSearch);
				quickAction.addActionItem(itemFacebook);
				quickAction.addActionItem(itemMoreShare);
				quickAction.addActionItem(itemHelp);
				quickAction.setAnimStyle(QuickAction.ANIM_AUTO);
				quickAction.setLayoutStyle(QuickAction.LAYOUT_TEXT_ONLY);
				quickAction.show();
			}
		});
	}

	/**
	 * Joins the Arabic text and the translation with a newline and uses the book name as the
	 * subject, then lets the user pick the target app.
	 */
	public void shareHadits(){
		String shareText = textHadits.getText() + "\n" + terjemahHadits.getText();
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, namaKitab.getText());
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
		startActivity(Intent.createChooser(shareIntent, "Share Hadits"));
	}
	
	/**
	 * Finds the clicked item by the title view inside it. The first if-chain handles the bookmark,
	 * note and brightness items, and the second, independent chain handles the rest. Whatever
	 * matched, the popup is then dismissed and the bar hidden.
	 */
	public void onClick(View view) {
		
		TextView title = (TextView) view.findViewById(R.id.title);
		
		if (title.getText().equals(getString(R.string.action_add_bookmark))) {

			int currentHadits = flingView.getCurrentHadits();
			
			// Bookmarks are stored with the one-based number; a return of -1 counts as failure.
			if (getDb().insertBookmark(idKitab, currentHadits + 1) != -1){
				Toast.makeText(this, "Hadits telah di bookmarks", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(this, "Maaf, Hadits gagal di bookmarks", Toast.LENGTH_SHORT).show();
			}

		} else if (title.getText().equals(getString(R.string.action_bookmark))) {

			Bundle b = new Bundle();
			b.putString("com.calnonix.android.almishbah.bookmark",
					"bookmark");

			// The bookmark and note screens finish this activity, so onDestroy records the
			// position before leaving.
			Intent i = new Intent(this, BookmarksNotesActivity.class);
			i.putExtras(b);
			startActivity(i);
			finish();
			
		} else if(title.getText().equals(getString(R.string.action_note))){
			
			Bundle b = new Bundle();
			b.putString("com.calnonix.android.almishbah.bookmark", "note");
			
			Intent i = new Intent(this, BookmarksNotesActivity.class);
			i.putExtras(b);
			startActivity(i);
			finish();
			
		} else if (title.getText().equals(getString(R.string.action_brightness))){
			showDialog(BRIGHTNESS_DIALOG);
		}
		
		if (title.getText().equals(getString(R.string.action_goto))) { }
		else if (title.getText().equals(getString(R.string.action_help))) {

			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.youtube.com/watch?v=JHVxLMgVYX4"));
			startActivity(intent);
			
		}else if (title.getText().equals(getString(R.string.action_more))) {

		}
		else if (title.getText().equals(getString(R.string.action_orientation))) {
			showDialog(ORIENTATION_DIALOG);
		}
		else if (title.getText().equals(getString(R.string.action_facebook))) {
			// Loads any stored token so that shareToFacebook can tell whether a login is needed.
			restoreCredentials(facebook);
			SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(this);
			// The share preference picks the text to share: "Teks Terjemah" shares the
			// translation, "Teks Arab" the Arabic text, and any other value, including the
			// default, shares both.
			String shareSetting = setting.getString(getString(R.string.preferences_share),"Terjemah");
			String teks = textHadits.getText().toString();
			String terjemah = terjemahHadits.getText().toString().trim();
			String meta = "{" + namaKitab.getText().toString() + "}";
			String messageToShare;
			// The limit of 420 matches postToWall, which sends longer messages as a photo upload.
			// The book-name suffix is dropped only when it would push a message of at most 420
			// over 420. Example: a 400-character translation with a 25-character suffix is 425, so
			// it goes without the suffix through the dialog. With a 20-character suffix it is
			// exactly 420 and keeps it. A 500-character translation keeps the suffix and is
			// uploaded.
			if(shareSetting.equals("Teks Terjemah")){
				System.out.println("terjemah len: " + terjemah.length());
				System.out.println(terjemah);
				if(terjemah.length() <= 420 && terjemah.length() + meta.length() > 420){
					messageToShare = terjemah;
				}else{
					messageToShare = terjemah + meta;
				}
			}else if(shareSetting.equals("Teks Arab")){
				if(teks.length() <= 420 && teks.length() + meta.length() > 420){
					messageToShare = teks;
				}else{
					messageToShare = teks + meta;
				}
			}else{
				// The "\n" adds one character, so the two texts together must stay within 419 for
				// the joined message to stay within the 420 limit.
				if(teks.length() + terjemah.length() <= 419 && teks.length()	+ terjemah.length() + meta.length() > 420){
					messageToShare = teks + "\n" + terjemah;
				}else{
					messageToShare = teks + "\n" + terjemah + meta;
				}
			}
			
			shareToFacebook(messageToShare.trim());
		}	
		else if (title.getText().equals(getString(R.string.action_share))) {
			shareHadits();
		}else if (title.getText().equals(getString(R.string.action_text))) {

			// onActivityResult reapplies the display only when the settings screen returns
			// RESULT_OK.
			Intent intent = new Intent(this, SettingsActivity.class);
			startActivityForResult(intent, REQUEST_CODE_PREFERENCES);
		}else if (title.getText().equals(getString(R.string.action_toc))) {

			// The index screen gets the book id; this activity stays on the back stack.
			Bundle b = new Bundle();
			b.putInt("com.calnonix.android.almishbah.kitab", idKitab);

			Intent i = new Intent(this, HadithKitabIndexActivity.class);
			i.putExtras(b);
			startActivity(i);
			
		} else if (title.getText().equals(getString(R.string.search_title))) {
			Intent i = new Intent(this, SearchActivity.class);
			startActivity(i);
		} 

		quickAction.dismiss();
		menuBar.setVisibility(View.GONE);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == REQUEST_CODE_PREFERENCES) {
			if (resultCode == Activity.RESULT_OK)				
				updateDisplay();
		}

	}
	
	/**
	 * Reads every display preference and applies it to the views and window. It is called from
	 * onStart, from onActivityResult and from the day/night button.
	 */
	private void updateDisplay() {

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(this);
		
		if (setting == null)
			System.out.println("setting null");
		
		String fontSize = setting.getString("arabic_font_size", "Normal");
		
		int size = 16;
		
		// Sizes are matched by suffix, so "Larger" does not match "Large". An unknown value keeps
		// 16 for the Arabic text.
		if (fontSize.endsWith("Small")) size = 12;
		else if (fontSize.endsWith("Normal")) size = 16;
		else if (fontSize.endsWith("Large")) size = 18;
		else if (fontSize.endsWith("Larger")) size = 25;
		
		Resources r = getResources();
		// Converts dp to pixels for this screen and sets the size in pixels. Example: 18 dp at
		// density 1.5 gives 27 px.
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, r.getDisplayMetrics());
		
		textHadits.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
		
		fontSize = setting.getString("translation_font_size", "Normal");
		
		// An unknown value here keeps whatever size the Arabic step left in size.
		if (fontSize.endsWith("Small")) size = 10;
		else if (fontSize.endsWith("Normal")) size = 11;
		else if (fontSize.endsWith("Large")) size = 13;
		else if (fontSize.endsWith("Larger")) size = 15;
		
		px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, r.getDisplayMetrics());
		
		terjemahHadits.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);

		// These strings must match the labels saved by the orientation dialog.
		String orientation = setting.getString(getString(R.string.preferences_orientation), "Automatic");

		if (orientation.equals("Automatic"))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
		else if (orientation.equals("Portrait"))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else if (orientation.equals("Landscape"))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		boolean daynight = setting.getBoolean(getString(R.string.preferences_daynight), false);
		
		// Day mode uses black text on the kitabkuning colour resource; night mode uses green text
		// on black.
		if (daynight == false) 
		{
			terjemahHadits.setTextColor(0xFF000000);
			textHadits.setTextColor(0xFF000000);
			flingView.setBackgroundResource(R.color.kitabkuning);
		}
		else
		{
			terjemahHadits.setTextColor(0xFF00FF00);
			textHadits.setTextColor(0xFF00FF00);
			flingView.setBackgroundColor(0xFF000000);	
		}
		
		boolean displayTranslation = setting.getBoolean(getString(R.string.preferences_display_translation), true);
		
		if(displayTranslation){
			terjemahHadits.setVisibility(View.VISIBLE);
		}else{
			terjemahHadits.setVisibility(View.GONE);
		}
		
	}

	/**
	 * Restores the handle's icon and label. The note is saved under the one-based number only when
	 * it is not blank, so a blank or cleared note does not call insertNote. The keyboard is then
	 * hidden.
	 */
	public void onPanelClosed(Panel panel) {
		
		Drawable expandDrawable = getResources().getDrawable(R.drawable.ic_expand_more);
		panelHandle.setCompoundDrawablesWithIntrinsicBounds(null, expandDrawable, null, null);
		panelHandle.setText("note");
		
		if(!panelNote.getText().toString().trim().equals("")){
			int nomorHadits = flingView.getCurrentHadits() + 1;
			getDb().insertNote(idKitab, nomorHadits, panelNote.getText().toString());
		}
		
		InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(panelNote.getWindowToken(),0);

	}

	/**
	 * Switches the handle to its save state and loads the stored note for the current entry into
	 * the editor.
	 */
	public void onPanelOpened(Panel panel) {
		
		Drawable expandDrawable = getResources().getDrawable(R.drawable.ic_dialog_menu_generic);
		panelHandle.setCompoundDrawablesWithIntrinsicBounds(null, expandDrawable, null, null);
		panelHandle.setText("save");
		
		int nomorHadits = flingView.getCurrentHadits()+1;
		
		panelNote.setText(getDb().getNote(idKitab,nomorHadits));
	}
	
	public void doNotShare(View button) {
		finish();
	}

	
	/**
	 * Logs in first when the restored session is not valid; the login listener then posts the
	 * message.
	 */
	public void shareToFacebook(String messageToShare) {
		if (!facebook.isSessionValid())
			loginAndPostToWall(messageToShare);
		else
			postToWall(messageToShare);
	}

	/**
	 * Forces the dialog-based login; the listener keeps the message so it can post it once login
	 * succeeds.
	 */
	public void loginAndPostToWall(String message) {
		facebook.authorize(this, PERMISSIONS, Facebook.FORCE_DIALOG_AUTH, new LoginDialogListener(message));
	}

	@SuppressWarnings("deprecation")
	public void postToWall(String message) {

		// Messages over 420 characters are uploaded to me/photos with the book cover as a JPEG at
		// quality 100 and the text as its message, on a background task. Shorter ones open the
		// stream.publish dialog. The cast needs every cover drawable to be a BitmapDrawable.
		if (message.length() > 420) {
			Bundle parameters = new Bundle();
			parameters.putString("message", message);
			Drawable d = getDrawableCoverKitab();
			
			Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			byte[] bitmapdata = stream.toByteArray();
			
			parameters.putByteArray("picture", bitmapdata);
			progressUpdate=ProgressDialog.show(this, "Facebook Update", "Mengupdate status facebook...");
			new FacebookPostTask().execute(parameters);
		} else {
			Bundle parameters = new Bundle();
			parameters.putString("message", message);
			System.out.println("message length: "+message.length());
			facebook.dialog(this, "stream.publish", parameters, new WallPostDialogListener());
		}
	}

	private void showToast(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns whether the commit of the token and expiry succeeded.
	 */
	public boolean saveCredentials(Facebook facebook) {
		SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
		editor.putString(TOKEN, facebook.getAccessToken());
		editor.putLong(EXPIRES, facebook.getAccessExpires());
		return editor.commit();
	}

	/**
	 * With nothing stored, the token is null and the expiry 0; the Facebook client's own session
	 * check decides the returned value.
	 */
	public boolean restoreCredentials(Facebook facebook) {
		SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(KEY, Context.MODE_PRIVATE);
		facebook.setAccessToken(sharedPreferences.getString(TOKEN, null));
		facebook.setAccessExpires(sharedPreferences.getLong(EXPIRES, 0));
		return facebook.isSessionValid();
	}
	
	/**
	 * On success it saves the new credentials and then posts the kept message. Failure or cancel
	 * shows a toast and finishes the activity, closing the reader.
	 */
	class LoginDialogListener implements Facebook.DialogListener {
		
		private String messageToShare;
		
		public LoginDialogListener(String message){
			this.messageToShare = message;
		}
		
		public void onComplete(Bundle values) {
			saveCredentials(facebook);
			if (messageToShare != null) {
				postToWall(messageToShare);
			}
		}

		public void onFacebookError(FacebookError error) {
			showToast("Authentication with Facebook failed!");
			finish();
		}

		public void onError(DialogError error) {
			showToast("Authentication with Facebook failed!");
			finish();
		}

		public void onCancel() {
			showToast("Authentication with Facebook cancelled!");
			finish();
		}
	}

	/**
	 * A post_id in the result means the post went through; its absence is reported as a cancel.
	 * Every outcome finishes the activity.
	 */
	@SuppressWarnings("deprecation")
	class WallPostDialogListener implements Facebook.DialogListener {
		public void onComplete(Bundle values) {
			final String postId = values.getString("post_id");
			if (postId != null) {
				showToast("Message posted to your facebook wall!");
			} else {
				showToast("Wall post cancelled!");
			}	
			finish();
		}

		public void onFacebookError(FacebookError e) {
			showToast("Failed to post to wall!");
			e.printStackTrace();
			finish();
		}

		public void onError(DialogError e) {
			showToast("Failed to post to wall!");
			e.printStackTrace();
			finish();
		}

		public void onCancel() {
			showToast("Wall post cancelled!");
			finish();
		}
	}
	
	/**
	 * On completion it logs the response and finishes the activity; its error callbacks take no
	 * action.
	 */
	class UpdateStatusWithImageListener implements  AsyncFacebookRunner.RequestListener {


		public void onMalformedURLException(MalformedURLException e, Object state) {
		
		}

		public void onIOException(IOException e, Object state) {
		
		}

		public void onFileNotFoundException(FileNotFoundException e, Object state) {
	
		}

		public void onFacebookError(FacebookError e, Object state) {
		
		}

		public void onComplete(String response, Object state) {
			System.out.println("response: "+response);
			finish();
		}
	}

	/**
	 * Sends the photo request off the UI thread. Each outcome becomes a message string instead of
	 * an exception, and onPostExecute shows it and dismisses the progress dialog on the UI thread.
	 * Unlike the dialog path, this path does not finish the activity.
	 */
	class FacebookPostTask extends AsyncTask<Bundle, Void, String>{

		@Override
		protected String doInBackground(Bundle... params) {
			String response;
			try {
				facebook.request("me/photos", params[0], "POST");

				response = "Status Telah di Update";
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				response = "Maaf, Update Gagal, File not found";
			} catch (MalformedURLException e) {
				e.printStackTrace();
				response = "Maaf, Update Gagal, Malformed url";
			} catch (IOException e) {
				e.printStackTrace();
				response = "Maaf, Update Gagal, Periksa jaringan internet anda";
			}
			
			return response;
		}
		
		@Override
	    protected void onPostExecute(String result) {
			showToast(result);
			progressUpdate.dismiss();
	    }
		
	}
	
	/**
	 * Maps the book id to its cover drawable; any id not listed gets the same cover as AL_QURAN.
	 */
	private Drawable getDrawableCoverKitab(){
		
		Drawable d;
	
		switch(idKitab){
		case HadithDbAdapter.AL_QURAN:
			d = getResources().getDrawable(R.drawable.al_quran);
			break;
		case HadithDbAdapter.SHAHIH_BUKHARI:
			d = getResources().getDrawable(R.drawable.shahih_bukhari);
			break;
		case HadithDbAdapter.SHAHIH_MUSLIM:
			d = getResources().getDrawable(R.drawable.shahih_muslim);
			break;
		case HadithDbAdapter.AL_MUWATHTHA:
			d = getResources().getDrawable(R.drawable.al_muwatta);
			break;
		case HadithDbAdapter.MUSNAD_AHMAD:
			d = getResources().getDrawable(R.drawable.musnad_ahmad);
			break;
		case HadithDbAdapter.SUNAN_ABI_DAWUD:
			d = getResources().getDrawable(R.drawable.sunan_abi_dawud);
			break;
		case HadithDbAdapter.SUNAN_IBNU_MAJAH:
			d = getResources().getDrawable(R.drawable.sunan_ibnu_majah);
			break;
		case HadithDbAdapter.SUNAN_AN_NASAI:
			d = getResources().getDrawable(R.drawable.sunan_an_nasai);
			break;
		case HadithDbAdapter.SUNAN_AT_TIRMIDZI:
			d = getResources().getDrawable(R.drawable.sunan_tirmidzi);
			break;
		case HadithDbAdapter.SUNAN_AD_DARIMI:
			d = getResources().getDrawable(R.drawable.sunan_ad_darimi);
			break;
		default:
			d = getResources().getDrawable(R.drawable.al_quran);
			break;
		}
		
		return d;
	}
	
}
