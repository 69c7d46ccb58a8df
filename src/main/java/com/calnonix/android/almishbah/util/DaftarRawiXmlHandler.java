/*
 * Reads perawi_daftar records from a SAX event stream into DaftarRawi objects and stores each one
 * through the application-wide HadithDbAdapter as soon as its closing tag arrives. startElement
 * clears the text buffer and, for perawi_daftar, opens a new record. characters appends text, and
 * endElement copies the buffered text into the field matching the element's local name. Numeric
 * fields go through Integer.parseInt, and the rest stay as strings.
 */
package com.calnonix.android.almishbah.util;

import android.util.Log;

import com.calnonix.android.almishbah.AlMishbahApplication;
import com.calnonix.android.almishbah.data.adapter.HadithDbAdapter;
import com.calnonix.android.almishbah.data.model.DaftarRawi;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class DaftarRawiXmlHandler extends DefaultHandler {

	private static final String TAG = "DaftarRawiXmlHandler";
	/**
	 * Gates field assignment: end tags are ignored until the first perawi_daftar start tag, and
	 * after a warning or fatal error until the next one.
	 */
	private boolean bStarted = false;
	private StringBuffer buffer;
	private DaftarRawi daftarRawi;
	private String tagValue;
	
	private HadithDbAdapter mDb;
	
	public DaftarRawiXmlHandler(){
		// The shared adapter is read once here, so AlMishbahApplication.mDb must already be set
		// when the handler is built.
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
		// Reset on every start tag so that a leaf element's value holds only the text since its
		// own start tag; for example, <Nama>Abu</Nama> gives "Abu".
		buffer = new StringBuffer("");

		if (localName.equals("perawi_daftar")) { 
			bStarted = true;
			daftarRawi = new DaftarRawi();
		}
	}
	
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if(bStarted){
      	
			if(localName.equals("perawi_daftar")){
				// The record is inserted as it closes, by which point its child elements have
				// already filled it.
				mDb.insertDaftarRawi(daftarRawi);
			}
      	
			if(localName.equals("Kode_Rawi")){
				// Empty or non-numeric text makes parseInt throw NumberFormatException, which
				// propagates out of endElement to the parser's caller.
				daftarRawi.setKodeRawi(Integer.parseInt(buffer.toString()));
			}
			if(localName.equals("Nama")){
				daftarRawi.setNama(buffer.toString());
			}
			if(localName.equals("q")){
				daftarRawi.setQuality(Integer.parseInt(buffer.toString()));
			}
			if(localName.equals("kal")){
				daftarRawi.setKalangan(buffer.toString());
			}
			if(localName.equals("nas")){
				daftarRawi.setNasab(buffer.toString());
			}
			if(localName.equals("kun")){
				daftarRawi.setKuniyah(buffer.toString());
			}
			if(localName.equals("laq")){
				daftarRawi.setLaqob(buffer.toString());
			}
			if(localName.equals("nh")){
				daftarRawi.setNegeriHidup(buffer.toString());
			}
			if(localName.equals("nw")){
				daftarRawi.setNegeriWafat(buffer.toString());
			}
			if(localName.equals("tw")){
				daftarRawi.setTahunWafat(buffer.toString());
			}
			if(localName.equals("bukhari")){
				daftarRawi.setBukhari(Integer.parseInt(buffer.toString()));
			}
			if(localName.equals("muslim")){
				daftarRawi.setMuslim(Integer.parseInt(buffer.toString()));
			}
			if(localName.equals("abudaud")){
				daftarRawi.setAbudaud(Integer.parseInt(buffer.toString()));
			}
			if(localName.equals("tirmidzi")){
				daftarRawi.setAtTirmidzi(Integer.parseInt(buffer.toString()));
			}
			if(localName.equals("nasai")){
				daftarRawi.setAnNasai(Integer.parseInt(buffer.toString()));
			}
			if(localName.equals("ibnumajah")){
				daftarRawi.setIbnuMajah(Integer.parseInt(buffer.toString()));
			}
			if(localName.equals("ahmad")){
				daftarRawi.setAhmad(Integer.parseInt(buffer.toString()));
			}
			if(localName.equals("malik")){
				daftarRawi.setMalik(Integer.parseInt(buffer.toString()));
			}
			if(localName.equals("darimi")){
				daftarRawi.setAdDarimi(Integer.parseInt(buffer.toString()));
			}
		}
	}
	
	public void characters(char ch[], int start, int length) {
		// The parser may split one text node over several calls, so chunks are appended rather
		// than assigned.
		tagValue = new String(ch, start, length);
		buffer.append(tagValue);
	}
}
