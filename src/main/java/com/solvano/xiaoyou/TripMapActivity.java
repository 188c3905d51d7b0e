/*
 * Shows a trip's route on an AMap map. onCreate resolves the trip from the intent and sets up the
 * map. Each resume asks the product store for the trip's products, passing a
 * TripMapListLoadListener built on this activity. drawRoute turns a result map into markers and
 * lines. Every MapView lifecycle call is forwarded from the matching activity callback.
 */
package com.solvano.xiaoyou;

import android.graphics.Color;
import android.os.Bundle;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.solvano.xiaoyou.dta.ProductDataMan;
import com.solvano.xiaoyou.dta.Trip;
import com.solvano.xiaoyou.util.AppLog;

import java.util.List;
import java.util.Map;

public class TripMapActivity extends XiaoYouActivity{
	private MapView mapView;
	private AMap aMap;
	private UiSettings uiSettings;
	private boolean mapReady = true;
	private Trip trip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buyindex_map);
		mapView = (MapView) findViewById(R.id.map);
		// The map view gets its saved state in onCreate before initMap reads the map from it.
		mapView.onCreate(savedInstanceState);
		trip = getTripFromIntent();
		initMap();
	}
	
	public void onResume() {
		super.onResume();
		mapView.onResume();
		// Products are requested again on every resume, so returning to the screen refreshes the
		// route data.
		loadLiveProducts();
	}
	
	public void loadLiveProducts(){
		ProductDataMan.getProductDataMan().listProductByLiveId(
				trip.getLiveId(), new TripMapListLoadListener(this));
	}

	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	/**
	 * The map and its UI settings are fetched only while aMap is null. The zoom to level 3 runs on
	 * every call.
	 */
	private void initMap() {
		if (aMap == null) {
			aMap = mapView.getMap();
			uiSettings = aMap.getUiSettings();
			uiSettings.setAllGesturesEnabled(true);
			uiSettings.setScaleControlsEnabled(true);
			uiSettings.setCompassEnabled(true);
			uiSettings.setZoomGesturesEnabled(true);
			uiSettings.setZoomControlsEnabled(true);
			uiSettings.setLogoPosition(2);
		}
		aMap.moveCamera(CameraUpdateFactory.zoomTo(3.0f));
	}
	
	class MarkerInfo {
		String label;
		float anchorX;
		float anchorY;
	}
	
	/**
	 * Clears the map, then handles each entry of the "cityInfo" list. Each entry gets a marker
	 * centred (anchor 0.5, 0.5) on its start and end points and a grey 4-wide line between them. A
	 * title joins country and city with no space: "A" + "B" gives "AB".
	 */
	public void drawRoute(Map infos) {
		aMap.clear();
		try {
			List cityInfos = (List)infos.get("cityInfo");
			if (cityInfos != null) {
				for (Object o : cityInfos) {
					Map cityInfo = (Map)o;
					String from = (String)cityInfo.get("from");
					String to = (String)cityInfo.get("to");
					String fromCountry = (String)cityInfo.get("fromCountry");
					String toCountry = (String)cityInfo.get("toCountry");
					// Concatenating with "" turns a Number or String value into text before
					// parsing. A missing key becomes "null", which makes parseDouble throw.
					double fromLatitude = Double.parseDouble("" + cityInfo.get("fromLatitude"));
					double fromLongitude = Double.parseDouble("" + cityInfo.get("fromLongtitude"));
					double toLatitude = Double.parseDouble("" + cityInfo.get("toLatitude"));
					double toLongitude = Double.parseDouble("" + cityInfo.get("toLongtitude"));
					LatLng fromPosition = new LatLng(fromLatitude, fromLongitude);
					LatLng toPosition = new LatLng(toLatitude, toLongitude);
					
					aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(
							fromPosition).title(fromCountry+from).draggable(true));
					aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(
							toPosition).title(toCountry+to).draggable(true));
					Polyline polyline = aMap.addPolyline(new PolylineOptions()
							.add(fromPosition, toPosition).color(Color.GRAY));
					polyline.setWidth(4);
				}
			}
		} catch (Exception e) {
			AppLog.warning("drawLine", e);
		}
	}
}
