/*
 * Holds integer codes and fixed map points as AMap 2D LatLng values.
 */
package com.solvano.xiaoyou;

import com.amap.api.maps2d.model.LatLng;

public class MapConstants {
	/**
	 * The codes are grouped by thousands but are not named or explained here, so check each one's
	 * users before changing it.
	 */
	public final static int CODE_1001 = 1001;
	public final static int CODE_2000 = 2000;
	public final static int CODE_2001 = 2001;
	public final static int CODE_2002 = 2002;
	public final static int CODE_2003 = 2003;
	public final static int CODE_2004 = 2004;
	public final static int CODE_2005 = 2005;

	public final static int CODE_3000 = 3000;
	public final static int CODE_3001 = 3001;

	public final static int CODE_4000 = 4000;
	public final static int CODE_4001 = 4001;

	public final static int CODE_5000 = 5000;

	public final static int CODE_6001 = 6001;
	public final static int CODE_6002 = 6002;
	public final static int CODE_6003 = 6003;

	/**
	 * LatLng takes latitude first and then longitude. For example, 39.90403 north and 116.407525
	 * east places this point in central Beijing. Swapping the two arguments would move the point.
	 */
	public static final LatLng BEIJING_CENTER = new LatLng(39.90403,116.407525);
	public static final LatLng BEIJING_HAIDIAN = new LatLng(39.983456,116.315495);
	public static final LatLng SHANGHAI_CENTER= new LatLng(31.238068, 121.501654);
	/**
	 * Chaoyang lies east of Haidian here: its longitude is 116.481763 against 116.315495, while
	 * their latitudes differ by only about 0.006 degrees.
	 */
	public static final LatLng BEIJING_CHAOYANG = new LatLng(39.989614, 116.481763);
	public static final LatLng CHENGDU_CENTER = new LatLng(30.679879, 104.064855);
	public static final LatLng XIAN_CENTER = new LatLng(34.341568, 108.940174);
	public static final LatLng ZHENGZHOU_CENTER = new LatLng(34.7466, 113.625367);
}
