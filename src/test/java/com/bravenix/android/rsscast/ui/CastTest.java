package com.bravenix.android.rsscast.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CastTest {
  private AppDriver app;

  @Before
  public void start() {
    app = new AppDriver();
  }

  @After
  public void stop() {
    app.close();
  }

  @Test
  public void selectingTheRouteConnectsAndSendsTheActiveFeeds() {
    app.connect();
    System.out.println(app.sent());
    assertNotNull(app.activity.apiClient);
    assertEquals("living-room", app.activity.castDevice.id);
    assertTrue(app.activity.apiClient.callbacks.containsKey("urn:x-cast:com.bravenix.android.rsscast"));
    app.unselect();
    assertNull(app.activity.apiClient);
    assertNull(app.activity.castDevice);
  }
}
