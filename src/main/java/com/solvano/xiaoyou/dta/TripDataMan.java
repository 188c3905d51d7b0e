/*
 * Singleton that issues trip and live-room requests and keeps fetched Trip objects in a static
 * cache keyed by liveId. Most request methods fill a fresh Trip or LiveRoomGroup with the
 * logged-in userId and, where needed, a liveId, then call SuperDataMan.handle with the "live" or
 * "liveGroup" module; the reply is converted against the class of that request object.
 */
package com.solvano.xiaoyou.dta;

import com.solvano.xiaoyou.prefs.LoginUser;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TripDataMan extends SuperDataMan {

    private static TripDataMan tripDataMan;

    /**
     * Shared across callers; a Trip with a null liveId makes put throw NullPointerException, since
     * ConcurrentHashMap rejects null keys.
     */
    private static Map liveRoomMap = new ConcurrentHashMap();


    private TripDataMan() {}

    public static synchronized TripDataMan getTripDataMan() {
        if (tripDataMan == null) {
            tripDataMan = new TripDataMan();
        }

        return tripDataMan;
    }

    /**
     * A null list is ignored; a later trip with the same liveId replaces the cached one.
     */
    public void addLiveRooms(List liveRooms) {
        if (liveRooms == null) {
            return;
        }

        for(Trip trip : ((List<Trip>) liveRooms)) {
            liveRoomMap.put(trip.getLiveId(), trip);
        }

    }

    public Trip getLiveRoom(String liveId) {
        return (Trip) liveRoomMap.get(liveId);
    }

    public void listVisitLiveRoom(HttpModuleHandleListener listener) {
        Trip trip = new Trip();
        trip.setUserId(LoginUser.getUserId());

        handle("live", "live_query_visit", trip, listener);
    }

    /**
     * Goes to the liveGroup module, not live, with the user and the room to remove.
     */
    public void deleteVisitLiveRoom(String liveId, HttpModuleHandleListener listener) {
        Trip trip = new Trip();
        trip.setUserId(LoginUser.getUserId());
        trip.setLiveId(liveId);

        handle("liveGroup", "liveGroup_update_delete", trip, listener);
    }

    public void listMyLiveRoom(HttpModuleHandleListener listener) {
        Trip trip = new Trip();
        trip.setUserId(LoginUser.getUserId());

        handle("live", "live_query_mine", trip, listener);
    }

    public void listLiveRoom(HttpModuleHandleListener listener) {
        Trip trip = new Trip();
        trip.setUserId(LoginUser.getUserId());

        handle("live", "live_query_main", trip, listener);
    }

    public void closeLiveRoom(String liveId, HttpModuleHandleListener listener) {
        Trip trip = new Trip();
        trip.setLiveId(liveId);
        trip.setUserId(LoginUser.getUserId());

        handle("live", "live_update_close", trip, listener);
    }

    public void openLiveRoom(String liveId, HttpModuleHandleListener listener) {
        Trip trip = new Trip();
        trip.setLiveId(liveId);
        trip.setUserId(LoginUser.getUserId());

        handle("live", "live_update_open", trip, listener);
    }

    /**
     * Sets the logged-in userId on the caller's own Trip before posting it.
     */
    public void newLiveRoom(Trip trip, HttpModuleHandleListener listener) {
        trip.setUserId(LoginUser.getUserId());

        handle("live", "live_insert_main", trip, listener);
    }

    /**
     * Posts a LiveRoomGroup, so the listener's result is converted against that class rather than
     * Trip.
     */
    public void checkInLiveRoomGroup(String liveRoomId, HttpModuleHandleListener listener) {
        LiveRoomGroup userVisitLiveRoom = new LiveRoomGroup();
        userVisitLiveRoom.setLiveId(liveRoomId);
        userVisitLiveRoom.setUserId(LoginUser.getUserId());

        handle("liveGroup", "liveGroup_insert_main", userVisitLiveRoom, listener);
    }

    /**
     * Sends an empty LiveRoomGroup, so the form carries only the device and login parameters
     * SuperDataMan appends.
     */
    public void listLiveRoomGroupCount(HttpModuleHandleListener listener) {
        LiveRoomGroup liveRoomGroup = new LiveRoomGroup();

        handle("liveGroup", "liveGroup_query_count", liveRoomGroup, listener);
    }
}
