/*
 * Loads province and city data once from the bundled province_city.xml asset and answers name
 * lookups from it. load parses the file with SAX through AreaXmlHandler. readRegions then takes
 * the handler's province list, and indexCities maps each province title to its city list. The
 * list, map and loaded flag are static and shared through the single instance, so lookups return
 * data only after load has run.
 */
package com.android.mmj.util;

import android.content.Context;

import com.android.mmj.views.Province;
import com.android.mmj.views.City;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class RegionManager {
	
	private String TAG = "DataManager";
	
	private static List<Province> regions = new ArrayList<Province>();
	
	private static Map<String, ArrayList<City>> citiesByProvince = new HashMap<String, ArrayList<City>>();
	
	AreaXmlHandler handler;
	
	static boolean loaded = false;
	
	private RegionManager(){
	}
	
	private static RegionManager instance = new RegionManager();
	
	public static RegionManager getInstance(){
		return instance;
	}
	public void load(Context context){

		// loaded is set after the first call whatever the parse outcome, so later calls do
		// nothing.
		if (!loaded) {
			// 加载省份城市的数据
			try {
				// Any parse exception is only printed, and the reading and indexing steps after
				// the try still run.
				InputStream is = context.getAssets().open("province_city.xml");
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser parser = factory.newSAXParser();
				handler = new AreaXmlHandler();
				parser.parse(is, handler);
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			}

			// read and index
			readRegions();
			indexCities();

			loaded = true;
		}
	}
	
	private void readRegions(){
		// Replaces the static list with the handler's list, so province order follows the
		// handler's order.
		regions = handler.getProvinces();
	}
	
	private void indexCities(){
		for(int i=0; i<regions.size(); i++){
			Province item = regions.get(i);
			ArrayList<City> cities = item.getCities();
			// A repeated title overwrites the earlier entry, so the last province with that title
			// wins.
			citiesByProvince.put(item.getTitle(),cities);
		}
	}
	
	public List<String> getProvinceNames(){
		List<String> names = new ArrayList<String>();
		// Before load this loop has nothing to read and returns an empty list.
		for(Province item:regions){
			names.add(item.getTitle());
		}
		return names;
	}
	
	/**
	 * The province's cities, or null for a name that is not a loaded province.
	 */
	public List<City> getCities(String province){
		return citiesByProvince.get(province);
	}

	public List<String> getCityNames(String provinceName){
		List<String> names = new ArrayList<String>();
		// provinceName must be a loaded province title; for any other name get returns null and
		// the loop throws.
		List<City> cities = citiesByProvince.get(provinceName);
		for(City item:cities){
			names.add(item.getName());
		}
		return names;
	}

}
