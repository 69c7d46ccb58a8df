/*
 * Parses sanad elements from a SAX event stream into Sanad objects and inserts each into the
 * shared HadithDbAdapter, tagged with the kitab id from the constructor, once its closing tag is
 * seen. Text between a start tag and an end tag accumulates in a buffer that every start tag
 * clears, and the end tag picks the setter by local name. NoHdt, NoUrut and J1 to J10 are parsed
 * as ints, while Skema and Kedudukan are stored as raw text.
 */
package com.calnonix.android.almishbah.util;

import android.util.Log;

import com.calnonix.android.almishbah.AlMishbahApplication;
import com.calnonix.android.almishbah.data.adapter.HadithDbAdapter;
import com.calnonix.android.almishbah.data.model.Sanad;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class SanadXmlHandler extends DefaultHandler {

	private static final String TAG = "SanadXmlHandler";
	/**
	 * Set by each sanad start tag and cleared by a warning or fatal error; while it is false, end
	 * tags are ignored.
	 */
	private boolean bStarted = false;
	private StringBuffer buffer;
	private Sanad sanad;
	private String tagValue;
	
	private HadithDbAdapter mDb;
	private int idKitab;
	
	public SanadXmlHandler(int kitab){
		idKitab = kitab;
		mDb = AlMishbahApplication.mDb;
	}
	
	public void warning(SAXParseException e) {
		Log.e(TAG, "warning: " + e.getMessage());
		bStarted = false;
	}
	
	public void error(SAXParseException e) {
		Log.e(TAG, "warning: " + e.getMessage());
	}

	public void fatalError(SAXParseException e) {
		Log.e(TAG, "warning: " + e.getMessage());
		bStarted = false;
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		buffer = new StringBuffer("");

		if (localName.equals("sanad")) { 
			bStarted = true;
			sanad = new Sanad();
		}
	}
	
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if(bStarted){
      	
			if(localName.equals("sanad")){
				// The next sanad start tag replaces this object with a fresh Sanad, so the
				// inserted one is not reused for the next record.
				mDb.insertSanad(idKitab, sanad);
			}
      	
			if(localName.equals("NoHdt")){
				sanad.setNomorHadits(Integer.parseInt(buffer.toString()));
			}
			if(localName.equals("NoUrut")){
				sanad.setNomorUrut(Integer.parseInt(buffer.toString()));
			}
			if(localName.equals("J1")){
				// Each of J1 to J10 needs integer text; blank or non-numeric content throws
				// NumberFormatException out of endElement.
				sanad.setJ1(Integer.parseInt(buffer.toString()));
			}
			if(localName.equals("J2")){
				sanad.setJ2(Integer.parseInt(buffer.toString()));
			}
			if(localName.equals("J3")){
				sanad.setJ3(Integer.parseInt(buffer.toString()));
			}
			if(localName.equals("J4")){
				sanad.setJ4(Integer.parseInt(buffer.toString()));
			}
			if(localName.equals("J5")){
				sanad.setJ5(Integer.parseInt(buffer.toString()));
			}
			if(localName.equals("J6")){
				sanad.setJ6(Integer.parseInt(buffer.toString()));
			}
			if(localName.equals("J7")){
				sanad.setJ7(Integer.parseInt(buffer.toString()));
			}
			if(localName.equals("J8")){
				sanad.setJ8(Integer.parseInt(buffer.toString()));
			}
			if(localName.equals("J9")){
				sanad.setJ9(Integer.parseInt(buffer.toString()));
			}
			if(localName.equals("J10")){
				sanad.setJ10(Integer.parseInt(buffer.toString()));
			}
			if(localName.equals("Skema")){
				// Copied without trimming, so any whitespace inside the element is kept.
				sanad.setSkema(buffer.toString());
			}
			if(localName.equals("Kedudukan")){
				sanad.setKedudukan(buffer.toString());
			}
		}
	}
	
	public void characters(char ch[], int start, int length) {
		tagValue = new String(ch, start, length);
		buffer.append(tagValue);
	}
}
