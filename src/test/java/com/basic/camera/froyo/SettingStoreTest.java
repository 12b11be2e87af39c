/*
 * Robolectric tests for the settings database and the behaviour built on it. Closing a screen
 * destroys its surface, which saves the adjustments, and the next screen restores them when it
 * starts. A stored open count drives the rating prompt, with AppRated ending it. The last test
 * calls CameraSettingSqlManip directly to check add, read, update, list and delete.
 */
package com.basic.camera.froyo;

import static com.basic.camera.froyo.CameraScreen.dialog;
import static com.basic.camera.froyo.CameraScreen.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteDatabase;
import android.widget.SeekBar;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingStoreTest
{
	/**
	 * Each call builds a new helper on the application context, and every helper reads and writes
	 * the same database.
	 */
	static CameraSettingSqlManip store()
	{
		return new CameraSettingSqlManip(RuntimeEnvironment.getApplication());
	}

	static void press(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		// Idling runs the work posted by the dialog button's listener before the test checks.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void settingsSavedWhenSurfaceGoesAndRestoredOnNextStart()
	{
		CameraScreen.device();
		CameraScreen screen = new CameraScreen();
		screen.click(R.id.FlashModeButton);
		pick(2);
		screen.click(R.id.IsoValueButton);
		// Row 3 of the ISO list is "400".
		pick(3);
		((SeekBar) screen.activity.findViewById(R.id.ExposureVarienceSeek)).setProgress(5);
		screen.click(R.id.SettingButton);
		dialog().findViewById(R.id.SD_ScreenTouchClickToggle).performClick();
		// Closing destroys the surface, which saves the choices that the next screen reads back.
		screen.close();

		CameraScreen again = new CameraScreen();

		assertEquals("on", again.camera().get("flash-mode"));
		assertEquals("400", again.camera().get("iso"));
		assertEquals(2, again.camera().getExposureCompensation());
		// The saved compensation of 2 is restored as the same index, 5.
		assertEquals(5, ((SeekBar) again.activity.findViewById(R.id.ExposureVarienceSeek)).getProgress());
		assertTrue(again.surface.ScreenTouchClick);

		// with Save Adjustment turned off, the next start keeps the defaults
		again.click(R.id.SettingButton);
		dialog().findViewById(R.id.SD_SaveCurrentAdjustmentToggle).performClick();
		again.close();
		CameraScreen third = new CameraScreen();
		assertEquals("off", third.camera().get("flash-mode"));
		assertFalse(third.surface.SaveCameraAdjustment);
	}

	@Test
	public void ratingAskedOnceTheCountReachesTenUntilRated()
	{
		CameraScreen.device();
		// The count is seeded at 9. The first start raises it to 10 without a prompt, and the
		// prompt then appears on each later start. "Later" does not stop it, so the third start
		// shows a new dialog.
		store().addCameraSetting("AppOpenTimes", "9");
		new CameraScreen().close();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("10", store().getValueByName("AppOpenTimes"));

		new CameraScreen().close();
		AlertDialog later = ShadowAlertDialog.getLatestAlertDialog();
		press(later, DialogInterface.BUTTON_NEGATIVE);

		CameraScreen screen = new CameraScreen();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(later, rate);
		press(rate, DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.basic.camera.froyo",
				shadowOf(screen.activity).getNextStartedActivity().getDataString());
		screen.close();
		assertEquals("true", store().getValueByName("AppRated"));

		new CameraScreen();
		// Once AppRated is "true", the fourth start shows no new prompt, so the latest dialog is
		// still the one rated.
		assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void rateButtonWithoutMarketAppToasts()
	{
		// With activity checking on, starting an intent that nothing resolves throws, which makes
		// the screen show its market toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		CameraScreen.device();
		CameraScreen screen = new CameraScreen();
		screen.click(R.id.SettingButton);

		dialog().findViewById(R.id.SD_OpenMarket).performClick();

		assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog().isShowing());
	}

	@Test
	public void storeAddsReadsUpdatesListsAndDeletes()
	{
		CameraSettingSqlManip store = store();
		// The database exists only after the first setting is added.
		assertFalse(store.ifDatabaseExists());

		store.addCameraSetting("ShutterSound", "true");
		store.addCameraSetting("SelectedIsoValue", "2");
		assertTrue(store.ifDatabaseExists());
		assertTrue(store.ifValueExists("SelectedIsoValue"));
		// The update returns the number of rows changed, here 1.
		assertEquals(1, store.updateCameraSetting("SelectedIsoValue", "3"));
		assertEquals("3", store.getValueByName("SelectedIsoValue"));
		// Values come back in the order the rows were added.
		assertEquals(Arrays.asList("true", "3"), store.getAllValues());

		store.deleteCameraSetting("ShutterSound");
		assertFalse(store.ifValueExists("ShutterSound"));
		assertEquals(Arrays.asList("3"), store.getAllValues());

		// a name with no row throws, and the database is closed all the same
		SQLiteDatabase db = store.getReadableDatabase();
		try
		{
			store.getValueByName("ShutterSound");
			fail();
		}
		catch (CursorIndexOutOfBoundsException expected)
		{
		}
		assertFalse(db.isOpen());
	}
}
