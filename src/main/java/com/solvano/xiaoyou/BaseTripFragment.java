/*
 * Shared helpers for trip fragments: network and login checks, lookup of the live trip named in
 * the host activity's intent, reading of server responses, and showing or hiding a loading overlay
 * from the host activity's layout. Both response checks treat code 200 or a missing code as
 * success. Any other code shows the server's message and returns false, and code 100 also opens
 * the login screen.
 */
package com.solvano.xiaoyou;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.solvano.xiaoyou.dta.Trip;
import com.solvano.xiaoyou.dta.TripDataMan;
import com.solvano.xiaoyou.prefs.LoginUser;
import com.solvano.xiaoyou.util.NetworkUtils;
import com.solvano.xiaoyou.util.ToastUtil;

import java.util.Map;

import org.json.JSONObject;

public class BaseTripFragment extends Fragment {
    public boolean checkNetwork() {
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            ToastUtil.show("网络不给力哦");
            return false;
        }
        return true;
    }


    /**
     * Returns true when the user is not logged in, after opening the login screen. Callers should
     * continue only when it returns false.
     */
    public boolean checkLoginState() {
        if (!LoginUser.isLoggedIn(getActivity())) {
            ActivityNavigator.openLoginFromIndex(getActivity(), false);
            return true;
        }
        return false;
    }

    /**
     * Returns null when the intent's liveId is missing or empty. Otherwise the trip comes from the
     * shared TripDataMan.
     */
    public Trip getLiveTrip() {
		String liveId = getActivity().getIntent().getStringExtra("liveId");
		if(TextUtils.isEmpty(liveId)) {
		    return null;
		}
		else {
		    return TripDataMan.getTripDataMan().getLiveRoom(liveId);
		}
    }

    public boolean isLive(Trip trip) {
        return trip.getStatus()!= null && trip.getStatus().equals(0);
    }

    public boolean isOwnTrip(Trip trip) {
        return LoginUser.getUserId().equals(trip.getUserId());
    }

    public boolean checkResponse(Map result) {
		Object code = result.get("code");
		if(code != null) {
		    // The code may arrive as a number or as a string. Both are parsed from their text, so
		    // 200 and "200" both count as success.
		    int retCode = Integer.parseInt(String.valueOf(code));
		    String msg = (String)result.get("msg");
		    if(retCode != 200) {
		        ToastUtil.show(getActivity(),msg);
                if(retCode == 100){
                    toLogin();
                }
		        return false;
		    }
		    else {
		        return true;
		    }
		}
		else {
		    return true;
		}
    }

	/**
	 * Any exception, such as a missing msg for a failing code, shows the generic error toast and
	 * returns false.
	 */
	public boolean checkResponse(JSONObject result) {
		try{
		if(result.isNull("code") == false) {
		    int retCode = result.getInt("code");
		    if(retCode != 200) {
				String msgString = result.getString("msg");
				ToastUtil.show(getActivity(),msgString);
				if(retCode == 100){
					toLogin();
				}
		        return false;
		    }
		}

		return true;
		}catch(Exception ex) {
		    showError();
		    return false;
		}
	}
	public void showError() {
		ToastUtil.show(getActivity(),"操作失败");
	}

	public void showLoading() {
		View bgDiv = getActivity().findViewById(R.id.bgDiv);
		if(bgDiv != null)
		    bgDiv.setVisibility(View.VISIBLE);
		
		View progressBar = getActivity().findViewById(R.id.bg_progressBar);
		if(progressBar != null)
		    progressBar.setVisibility(View.VISIBLE);
	}
	public void toLogin() {
		ActivityNavigator.openLoginFromIndex(getActivity(), false);
	}
	/**
	 * The background stays visible while the progress bar becomes INVISIBLE, so the bar still
	 * keeps its layout space.
	 */
	public void showBackgroundOnly() {
		View bgDiv = getActivity().findViewById(R.id.bgDiv);
		if(bgDiv != null)
		    bgDiv.setVisibility(View.VISIBLE);
		
		View progressBar = getActivity().findViewById(R.id.bg_progressBar);
		if(progressBar != null)
		    progressBar.setVisibility(View.INVISIBLE);
	}
	/**
	 * Both views are set to GONE. Either one is skipped if the activity's layout does not contain
	 * it.
	 */
	public void hideLoading() {
		View progressBar = getActivity().findViewById(R.id.bg_progressBar);
		if(progressBar != null)
		    progressBar.setVisibility(View.GONE);

		View bgDiv = getActivity().findViewById(R.id.bgDiv);
		if(bgDiv != null)
		    bgDiv.setVisibility(View.GONE);
	}
}
