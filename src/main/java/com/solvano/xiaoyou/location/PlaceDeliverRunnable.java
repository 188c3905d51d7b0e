/*
 * Runs on the main thread and passes the four place parts, with nulls as empty strings, to the
 * listener current at run time.
 */
package com.solvano.xiaoyou.location;

class PlaceDeliverRunnable implements Runnable {
    final LocationHelper helper;
    private final String[] place;

    PlaceDeliverRunnable(LocationHelper helper, String[] place) {
        this.helper = helper;
        this.place = place;
    }

    @Override
    public void run() {
        // A stop between post and run leaves listener null, and the answer is dropped.
        if (helper.listener != null) {
            helper.listener.onLocation(LocationHelper.text(place[0]), LocationHelper.text(place[1]),
                    LocationHelper.text(place[2]), LocationHelper.text(place[3]));
        }
    }
}
