package com.calnonix.android.almishbah;

import android.app.Application;

import com.calnonix.android.almishbah.data.adapter.HadithDbAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens one shared HadithDbAdapter for the whole process; every activity reads the static mDb
 * directly, and Application.onCreate runs before any activity is created.
 */
public class AlMishbahApplication extends Application{
	final public static String TAG = "AlMishbahApplication";
	
	private String DATABASE_NAME = "almishbah.db";
	
	private String DB_PATH = "/sdcard/almishbah/";
	
	public static HadithDbAdapter mDb;

	@Override
	public void onCreate() {
		super.onCreate();
		//setup database
		
		mDb = new HadithDbAdapter(getApplicationContext());
		
    	mDb.open();	
	}

	@Override
	public void onTerminate() {
		
		mDb.close();
		
		super.onTerminate();
	}
    
    
	/**
	 * Copies the bundled asset data/almishbah.db to DB_PATH. createNewFile returns true only when
	 * it created the file, so an existing copy is never overwritten.
	 */
	private void copyDataBase() throws IOException{
	
	   	//Open your local db as the input stream
    	InputStream myInput = getApplicationContext().getAssets().open("data/"+DATABASE_NAME);

    	// Path to the just created empty db
    	String outFileName = DB_PATH + DATABASE_NAME;

    	//Open the empty db as the output stream
    	File destdir = new File(DB_PATH);    	
    	destdir.mkdirs();
    	File destfile = new File(DB_PATH, DATABASE_NAME);
    	boolean isExist = destfile.createNewFile();
    	if (isExist){
    		
	    	FileOutputStream myOutput = new FileOutputStream(destfile);
	    	
	
	    	//transfer bytes from the inputfile to the outputfile
	    	byte[] buffer = new byte[16384];
	    	int numread;
	    	// read returns -1 at end of stream, which ends the loop.
	    	while ((numread = myInput.read(buffer)) > 0)
	    	{
	    		myOutput.write(buffer, 0, numread);
	    	}
	
	    	//Close the streams
	    	myInput.close();
	    	myOutput.close();
    	}
	}
}
