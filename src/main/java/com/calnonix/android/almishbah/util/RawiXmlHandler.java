/*
 * Turns perawi elements from a SAX event stream into Rawi objects holding a hadith number, an
 * order number and a narrator code. When each closing tag arrives, the object is inserted into the
 * shared HadithDbAdapter under the kitab id given at construction. All three fields are parsed
 * with Integer.parseInt, so blank or non-numeric text throws NumberFormatException out of
 * endElement.
 */
package com.calnonix.android.almishbah.util;

import android.util.Log;

import com.calnonix.android.almishbah.AlMishbahApplication;
import com.calnonix.android.almishbah.data.adapter.HadithDbAdapter;
import com.calnonix.android.almishbah.data.model.Rawi;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class RawiXmlHandler extends DefaultHandler {

	private static final String TAG = "RawiXmlHandler";
	private boolean bStarted = false;
	private StringBuffer buffer;
	private Rawi rawi;
	private String tagValue;
	
	private HadithDbAdapter mDb;
	/**
	 * Passed unchanged with every insert, so one handler instance serves a single kitab.
	 */
	private int idKitab;
	
	public RawiXmlHandler(int idkitab){
		idKitab = idkitab;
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
		// Cleared at every start tag so that each field sees only its own element's text.
		buffer = new StringBuffer("");

		if (localName.equals("perawi")) { 
			bStarted = true;
			rawi = new Rawi();
		}
	}
	
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if(bStarted){
      	
			if(localName.equals("perawi")){
				// The child elements have set the fields by now; any field whose element is absent
				// keeps whatever Rawi's constructor gave it.
				mDb.insertPerawi(idKitab, rawi);
			}
      	
			if(localName.equals("NoHdt")){
				rawi.setNomorHadits(Integer.parseInt(buffer.toString()));
			}
			if(localName.equals("NoUrut")){
				rawi.setNomorUrut(Integer.parseInt(buffer.toString()));
			}
			if(localName.equals("Kode_Rawi")){
				rawi.setKodeRawi(Integer.parseInt(buffer.toString()));
			}
		}
	}
	
	public void characters(char ch[], int start, int length) {
		tagValue = new String(ch, start, length);
		buffer.append(tagValue);
	}
}
