/*
 * SAX callbacks turning an area XML into Province objects with their City lists. startElement
 * opens a Province on each province tag and records the current element name; characters turns
 * text read inside an item into a City; endElement attaches that City to the open province on the
 * item's end tag and stores the province on its own end tag. Call getProvinces only after parsing
 * has finished, since the list fills as events arrive.
 */
package com.android.mmj.util;

import android.util.Log;

import com.android.mmj.views.Province;
import com.android.mmj.views.City;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds one Province per <province> element, each holding one City per <item> text.
 */
public class AreaXmlHandler extends DefaultHandler {
    private String TAG = "XMLParseHandler";
    List<Province> provinces = new ArrayList<Province>();
    Province currentProvince = null;
    City currentCity = null;
    String currentElement = null;

    public AreaXmlHandler() {
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        Log.d(TAG, "startDocument");
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
        Log.d(TAG, "endDocument");
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        Log.d(TAG, "startElement");

        if (qName.equals("province")) {
            currentProvince = new Province();
            // The title is the first attribute by position, not by name, so attribute order in the
            // XML decides it.
            currentProvince.setTitle(attributes.getValue(0));
            currentProvince.setCities(new ArrayList<City>());
        }

        // Recorded on every start tag so that characters knows which element the text belongs to.
        currentElement = qName;
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        Log.d(TAG, "endElement");

        if (qName.equals("item")) {
            currentProvince.getCities().add(currentCity);
        } else if (qName.equals("province")) {
            provinces.add(currentProvince);
        }

        // Cleared on every end tag, so whitespace between tags does not create cities.
        currentElement = null;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        Log.d(TAG, "characters");

        if (currentElement != null) {
            String data = new String(ch, start, length);
            if (currentElement.equals("item")) {
                currentCity = new City();
                currentCity.setName(data);
            }
        }
    }

    public List<Province> getProvinces() {
        return provinces;
    }
}
