/*
 * Opens Settings through the home screen's Menu and Settings taps, using HomeScreenTest's helpers,
 * and checks three list rows. Row 1 holds the notification switch and row 2 the auto-delete
 * switch, each stored as "1" or "0". Row 3 opens a unit picker whose choice is stored and shown.
 * Values are read back from the "transport_shared_pref" file. The Host rule gives a fresh app and
 * the stub server for home.
 */
package com.teltevo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public final TestHost.Host host = new TestHost.Host();
    private ListView list;
    /**
     * The same preferences file that the reminder service reads.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("transport_shared_pref", Context.MODE_PRIVATE);

    @Before
    public void setUp() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeScreenTest.tap(home, "Menu");
        HomeScreenTest.tap(home, "Settings");
        Settings settings = Robolectric.buildActivity(Settings.class, HomeScreenTest.nextStarted()).setup().get();
        assertEquals("App Settings", ((TextView) settings.findViewById(R.id.title_txt)).getText().toString());
        list = settings.findViewById(R.id.lv1);
    }

    private View row(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // Idles first so the list has laid out its rows; getChildAt counts visible children,
        // matching positions only while the list is unscrolled.
        return list.getChildAt(position);
    }

    private boolean switchOn(int position) {
        return ((Switch) row(position).findViewById(R.id.swtch)).isChecked();
    }

    private void tapRow(int position) {
        row(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void notificationAndAutoDeleteSwitchesStoreOneAndZero() {
        assertEquals("Notifications", ((TextView) row(1).findViewById(R.id.txt1)).getText().toString());
        // Notifications start on although nothing is stored yet, while auto-delete starts off.
        assertTrue(switchOn(1));
        // Each tap flips the switch and stores the matching "0" or "1".
        tapRow(1);
        assertEquals("0", prefs.getString("noti_dt", null));
        assertFalse(switchOn(1));
        tapRow(1);
        assertEquals("1", prefs.getString("noti_dt", null));
        assertTrue(switchOn(1));

        assertFalse(switchOn(2));
        tapRow(2);
        assertEquals("1", prefs.getString("del_his_dt", null));
        assertTrue(switchOn(2));
        // Turning on auto-delete must not change the notification value.
        assertEquals("1", prefs.getString("noti_dt", null));
    }

    @Test
    public void distanceUnitPickerStoresAndShowsUnit() {
        TextView unit = row(3).findViewById(R.id.txt2);
        // The unit defaults to Meter.
        assertEquals("Meter", unit.getText().toString());
        for (String choice : new String[] {"Feet", "Meter"}) {
            tapRow(3);
            Dialog picker = ShadowDialog.getLatestDialog();
            assertTrue(picker.isShowing());
            ListView units = picker.findViewById(R.id.lv1);
            // In the picker, Meter sits at position 0 and Feet at 1.
            int position = choice.equals("Feet") ? 1 : 0;
            TextView option = (TextView) units.getChildAt(position);
            assertEquals(choice, option.getText().toString());
            units.performItemClick(option, position, position);
            // A choice closes the picker, then stores and shows the unit; the loop ends back on
            // Meter.
            assertFalse(picker.isShowing());
            assertEquals(choice, prefs.getString("distance", null));
            assertEquals(choice, ((TextView) row(3).findViewById(R.id.txt2)).getText().toString());
        }
    }
}
