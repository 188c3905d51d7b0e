/*
 * Checks that home lists the server's trips, and that TripAdapter clears a recycled row's time
 * text for a trip without times.
 */
package com.solvano.xiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solvano.xiaoyou.dta.Trip;
import com.solvano.xiaoyou.dta.TripDataMan;

import java.util.List;

import org.junit.Test;

/** J3: the home list shows the trips that the server holds. */
public class HomeTest extends ServerTest {

  @Test
  public void homeListsTrips() throws Exception {
    IndexListActivity home = open(intentFor(IndexListActivity.class));
    ListView list = home.findViewById(R.id.xListView);
    // The list loads in the background. More than one row means the trips have arrived.
    waitFor(() -> list.getAdapter().getCount() > 1);
    assertTrue(texts(list).contains("东京银座药妆代购"));

    // a row recycled for a trip without times shows no status of the trip before
    TripAdapter trips = new TripAdapter(home, List.of(TripDataMan.getTripDataMan().getLiveRoom("1"), new Trip()));
    // Row 0 is built fresh for trip 1, which has times, so its time text is set.
    View row = trips.getView(0, null, list);
    assertFalse(((TextView) row.findViewById(R.id.time_text)).getText().toString().isEmpty());
    // That row, passed back as convertView for the empty Trip, must come back blank rather than
    // keep trip 1's time text.
    assertEquals("", ((TextView) trips.getView(1, row, list).findViewById(R.id.time_text)).getText().toString());
  }
}
