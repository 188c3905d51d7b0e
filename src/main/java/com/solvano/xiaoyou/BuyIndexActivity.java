/*
 * Home screen of a shopping agent's trip, built from a Trip in the launching intent. It shows a
 * header with avatar, name, live time range, place and description, a locked map of the route, and
 * a ViewPager holding a product fragment and a comment fragment. The activity forwards its
 * onCreate, onResume, onPause, onSaveInstanceState and onDestroy calls to the MapView. Products
 * are reloaded by the trip's live id on every resume, and drawRoute replaces the map contents with
 * city markers and lines. hidePanels and showPanels toggle the header, and Back restores hidden
 * panels before leaving.
 */
package com.solvano.xiaoyou;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.solvano.xiaoyou.dta.ProductDataMan;
import com.solvano.xiaoyou.dta.Trip;
import com.solvano.xiaoyou.util.AppLog;
import com.solvano.xiaoyou.util.ImageUtils;
import com.solvano.xiaoyou.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 代购人首页
 *
 */
public class BuyIndexActivity extends XiaoYouFragmentActivity  {

    
    private View descPanel ;
	private View userInfoPanel;
	private View titleView;
	
	
	private BuyIndexProductFragment productFragment;
	BuyIndexCommentFragment liveFragment;
	private ImageView userIcon;// 头像
    
    
   
    private View leftTab;
    private View rightTab;
    View stateLine,stateLine2;
    
    
    private TextView userName;
    
    
    
     
    private TextView timeText, liveTimeText, liveAddrText, liveTitleText;
    
	Trip trip;
    
	private View productListBtn ; // 全部产品
	ImageView timelineBtn , liveRoomBtn ;
    
    TextView timelineText, liveRoomText;
	private InputMethodManager inputMethodManager;
    
    
    //以下为地图相关资源
    private MapView mapView;
    private AMap aMap;
    
    private UiSettings uiSettings;
    
    private View toMapBtn;
    
    
    ViewPager tabPager ;
    
    
    private MainPagerAdapter pagerAdapter ; // 滑动页面
    
    private List fragments = new ArrayList<>();
    
    @Override
    protected void onCreate(Bundle arg0 ) {
    	super.onCreate(arg0);
    	
        // 设置页面
	    setContentView(R.layout.buyindex);

	    mapView = (MapView) findViewById(R.id.map);
	    // The MapView must get onCreate with the saved state before initMap calls getMap.
	    mapView.onCreate(arg0);
	    
	     
	    
	    
	    trip = this.getTripFromIntent();
    	
	    userIcon = (ImageView) findViewById(R.id.user_icon);// 头像
	    userName = (TextView) findViewById(R.id.userName); // 用户名
	   
	    timeText = (TextView) findViewById(R.id.time_text);
	    liveTimeText = (TextView) findViewById(R.id.liveTimeText);
	    liveAddrText = (TextView) findViewById(R.id.liveAddrText);
	    
	    liveTitleText  = (TextView) findViewById(R.id.liveTitleText);
	    
	    productListBtn = this.findViewById(R.id.productListBtn);
	    stateLine = findViewById(R.id.state_line);
	    stateLine2 = findViewById(R.id.state_line2);
	    
	    descPanel= findViewById(R.id.descPanel);
	    userInfoPanel=findViewById(R.id.userInfoPanel);
	    titleView=findViewById(R.id.title);
	    
	    leftTab = findViewById(R.id.tableft);
	    leftTab.setOnClickListener(new LiveTabClickListener(this));
	    
	    rightTab = findViewById(R.id.tabRight);
	    rightTab.setOnClickListener(new RemarkTabClickListener(this));
	    
	    userName.setText( trip.getNickName());
	    // Status text is built from the trip's start time, end time and return address. When it is
	    // empty, timeText keeps whatever it already held.
	    String timeString = TimeUtil.liveStatusText(trip.getLiveStartTime(), trip.getLiveEndTime(), trip.getRetAddr());
	    
	    if ( ! TextUtils.isEmpty(timeString)) {
	    	timeText.setText(timeString);
	    }
	    
	    liveTimeText.setText(TimeUtil.liveTimeRange(trip.getLiveStartTime(), trip.getLiveEndTime()));
	    liveAddrText.setText(trip.getLiveAddr());
	    
	    liveTitleText.setText(trip.getLiveDesc());
	    
	    
	    ImageUtils.displayRounded(userIcon, trip.getPhotoUrl(), 100);
	    
	    
	  
	    
	    productListBtn.setOnClickListener(new SellerIndexClickListener(this));
	    
	    toMapBtn = this.findViewById(R.id.toMapBtn);
	    toMapBtn.setOnClickListener(new TripMapClickListener(this));
	    
	    
	    timelineBtn = (ImageView)findViewById(R.id.timelineBtn);
	    liveRoomBtn = (ImageView)findViewById(R.id.liveRoomBtn);
	    timelineText = (TextView)findViewById(R.id.timelineText);
	    liveRoomText = (TextView)findViewById(R.id.liveRoomText);
	    
	    inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE) ;
		 
		
	    this.initMap();
        
	    this.productFragment = new BuyIndexProductFragment();
	    this.liveFragment = new BuyIndexCommentFragment();
	    //pager滑动
        tabPager = (ViewPager) findViewById(R.id.tabhomepager);
        fragments.add(productFragment);
        fragments.add(liveFragment);
        pagerAdapter = new MainPagerAdapter(
        		this.getSupportFragmentManager(), fragments);
        // A limit of 16 is larger than the two pages, so both fragments stay alive while swiping
        // instead of being rebuilt.
        tabPager.setOffscreenPageLimit(16);
        tabPager.setOnPageChangeListener(new BuyIndexPageChangeListener(this));
        tabPager.setAdapter(pagerAdapter);

        
        
        
    }
    
    public void hidePanels() {
    	descPanel.setVisibility(View.GONE);
    	userInfoPanel.setVisibility(View.GONE);
    	titleView.setVisibility(View.GONE);
    	panelsHidden = true;
    }
    
    public boolean isPanelsHidden() {
    	return panelsHidden;
    }
    
    public void showPanels() {
    	descPanel.setVisibility(View.VISIBLE);
    	userInfoPanel.setVisibility(View.VISIBLE);
    	titleView.setVisibility(View.VISIBLE);
    	panelsHidden = false;
    }
    
    @Override
	public void onResume() {
		super.onResume();mapView.onResume();

		this.loadProducts();
    }
    
    /**
     * Fetches this trip's products by live id. ProductListListener receives the result along with
     * this activity.
     */
    public void loadProducts() {
    	
    	ProductDataMan.getProductDataMan().listProductByLiveId(trip.getLiveId(), new ProductListListener(this));
    }
    
    @Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
	
	
	/**
	 * Set only by hidePanels and showPanels. onKeyDown reads it to decide whether Back restores
	 * the panels or goes on to the default handling.
	 */
	private boolean panelsHidden ;

    @Override
    public  boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With the panels hidden, Back only shows them and returns without calling super, so
			// the activity stays open. A second Back then reaches super.
			if (panelsHidden ) {
				showPanels();
		            return false;
			}
    	} 
    	 return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	mapView.onDestroy();
    }
    


    public Trip getTrip() {
    	return trip;
    }
    
    /**
     * Turns off every gesture and the zoom controls, so the map serves as a still picture. The
     * zoom of 3 is applied on every call, even when aMap already exists.
     */
    private void initMap() {
		if (aMap == null) {
			aMap = mapView.getMap();
			uiSettings = aMap.getUiSettings();
			uiSettings.setAllGesturesEnabled(false);
			uiSettings.setCompassEnabled(false);
			uiSettings.setZoomGesturesEnabled(false);
			
			uiSettings.setZoomControlsEnabled(false);
			uiSettings.setLogoPosition(2);
			
		}
		aMap.moveCamera(CameraUpdateFactory.zoomTo(3));
	}

    /**
     * Expects obj to hold a cityInfo list of maps with from, to, fromCountry and toCountry keys,
     * plus latitude and longtitude keys with from/to prefixes. Coordinates are parsed from value +
     * "", so both 31.2 and "31.2" work. A missing key becomes "null" and throws
     * NumberFormatException. Each leg adds two markers titled country plus city and a gray line of
     * width 4.
     */
    public void drawRoute(Map obj) {
    	// Clearing first makes repeated calls replace the route instead of piling up markers.
    	aMap.clear();
    	try {
    	
    		
    		List l = (List)obj.get("cityInfo");
    		if ( l != null ) {
    			
    			for( Object r : l ) {
    				Map m = (Map)r;
    				
    				String fromCity = (String)m.get("from");
    				String toCity = (String)m.get("to");
    				
    				
    				String fromCountry = (String)m.get("fromCountry");
    				String toCountry = (String)m.get("toCountry");
    				
    				double mylatitude = Double.parseDouble(m.get("fromLatitude") + "");
    				double mylongtitude = Double.parseDouble(m.get("fromLongtitude") + "");
    				
    				
    				
    				double latitude = Double.parseDouble(m.get("toLatitude") + "");
    				double longtitude = Double.parseDouble(m.get("toLongtitude") + "");
    				
    				
    				LatLng first = new LatLng(mylatitude, mylongtitude);
    				LatLng second = new LatLng(latitude, longtitude);
    						
    						
    				aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
    						.position(first)
    						.title(fromCountry + fromCity).draggable(true));
    				aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
    						.position(second)
    						.title(toCountry + toCity).draggable(true));

    				aMap.addPolyline(new PolylineOptions()
					.add(first, second).color(Color.GRAY))
					.setWidth(4);
    				
    			}
                    
    		}
    		
            
    	} catch( NumberFormatException e ) {
    		// A bad coordinate ends the loop at that leg, and the legs already drawn stay on the
    		// map.
    		AppLog.warning("drawLine", e);
    	}
        
    }
    
    
    class CityRoute {
    	String city ;
    	float lat, lng;
    }
	
}
