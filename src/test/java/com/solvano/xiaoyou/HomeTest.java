package com.solvano.xiaoyou;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;

/** J3: the home list shows the trips that the server holds. */
public class HomeTest extends ServerTest {

  @Test
  public void homeListsTrips() throws Exception {
    IndexListActivity home = open(intentFor(IndexListActivity.class));
    ListView list = home.findViewById(R.id.xListView);
    waitFor(() -> list.getAdapter().getCount() > 1);
    assertTrue(texts(list).contains("东京银座药妆代购"));
  }
}
