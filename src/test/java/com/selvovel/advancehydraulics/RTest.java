/*
 * Robolectric tests that check the generated R constants against the resources the app actually
 * ships: manifest identity, colour values, the splash theme, dev server settings, and that every
 * image and raw entry loads. All tests read one Resources object from the Robolectric application,
 * so they need no call order. Reflection over the nested R classes lets new resources be covered
 * without editing the tests.
 */
package com.selvovel.advancehydraulics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources res = context.getResources();

  @Test
  public void appIdentity() {
    ApplicationInfo info = context.getApplicationInfo();
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.mipmap.ic_launcher_round, info.roundIconRes);
    assertEquals(R.style.AppTheme, info.theme);
    assertEquals("Advance Hydraulics", info.loadLabel(context.getPackageManager()).toString());
  }

  @Test
  public void colours() {
    for (int id : new int[] {R.color.colorPrimary, R.color.iconBackground, R.color.splashscreen_background}) {
      TypedValue value = new TypedValue();
      // Passing true follows references, so the type checked is that of the final value and must
      // fall in the colour-int range.
      res.getValue(id, value, true);
      assertTrue(value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT);
    }
  }

  @Test
  public void splashScreen() {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    TypedValue value = new TypedValue();
    // With resolveRefs false the reference is kept, so data holds a resource id rather than a
    // colour, which is why it is compared with R.color ids.
    theme.resolveAttribute(android.R.attr.windowBackground, value, false);
    assertEquals(R.color.splashscreen_background, value.data);
    theme.resolveAttribute(android.R.attr.colorPrimary, value, false);
    assertEquals(R.color.colorPrimary, value.data);
    assertNotNull(res.getDrawable(R.drawable.splashscreen_logo, null));
  }

  @Test
  public void devServerLocation() {
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void bundledImages() throws Exception {
    for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
      for (Field field : type.getFields()) {
        // The field name is the failure message, so a broken image is named in the report.
        assertNotNull(field.getName(), res.getDrawable(field.getInt(null), null));
      }
    }
  }

  @Test
  public void iconFonts() throws Exception {
    for (Field field : R.raw.class.getFields()) {
      // Opening a missing id throws, so opening and closing each one proves it exists.
      res.openRawResource(field.getInt(null)).close();
    }
  }

  @Test
  public void everyFieldNamesItsResource() throws Exception {
    // Each public nested class is one resource type, such as string or style.
    for (Class<?> type : R.class.getClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        assertEquals(context.getPackageName(), res.getResourcePackageName(id));
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Dots in entry names become underscores in R fields, e.g. Theme.App.SplashScreen maps to
        // Theme_App_SplashScreen.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
      }
    }
  }
}
