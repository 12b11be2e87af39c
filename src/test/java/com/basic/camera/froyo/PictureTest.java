/*
 * Robolectric tests for taking and viewing pictures. A shutter press or tap only requests
 * autofocus, and focus() completes it, which saves the file and refreshes the thumbnail.
 * Accelerometer events are turned into the rotation parameter. The thumbnail button scans the last
 * file through a content provider called on a background thread and opens the returned uri.
 * MediaProvider is registered under "media" so that scan returns a predictable uri.
 */
package com.basic.camera.froyo;

import static com.basic.camera.froyo.CameraScreen.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageButton;

import com.android.internal.os.BackgroundThread;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PictureTest
{
	/** Stands in for Android's media provider: a scanned file gets a content uri. */
	public static class MediaProvider extends ContentProvider
	{
		/**
		 * call() appends the file name to this base, so a test can rebuild the expected gallery
		 * uri.
		 */
		static final Uri IMAGES = Uri.parse("content://media/external/images/media");

		@Override
		public Bundle call(String method, String path, Bundle extras)
		{
			Bundle result = new Bundle();
			// Only call() does work, returning the uri under EXTRA_STREAM; the other overrides
			// return empty defaults.
			result.putParcelable(Intent.EXTRA_STREAM,
					Uri.withAppendedPath(IMAGES, new File(path).getName()));
			return result;
		}

		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	static void focus(CameraScreen screen)
	{
		Camera camera = screen.surface.camera;
		// A successful autofocus callback is what triggers the capture, so nothing is saved until
		// this runs.
		shadowOf(camera).invokeAutoFocusCallback(true, camera);
	}

	@Test
	public void shutterButtonSavesPictureAndRefreshesThumbnail()
	{
		CameraScreen.device();
		CameraScreen screen = new CameraScreen();
		ImageButton thumbnail = (ImageButton) screen.activity.findViewById(R.id.PicView);
		assertNull(thumbnail.getDrawable());

		screen.click(R.id.TakePicture);
		// The second press comes while the first is still waiting for focus. It is refused with a
		// toast, so only one file is saved.
		screen.click(R.id.TakePicture);
		assertEquals("Be Petient While Clicking", ShadowToast.getTextOfLatestToast());
		focus(screen);

		File[] files = StartTest.folder().listFiles();
		assertEquals(1, files.length);
		// The name carries the capture date and time as eight and six digits.
		assertTrue(files[0].getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
		assertEquals(files[0].getAbsolutePath(), screen.surface.CurrentFilePath);
		assertNotNull(thumbnail.getDrawable());
		assertFalse(screen.surface.CameraBusy);

		// without shutter sound the capture goes on without the shutter callback
		screen.click(R.id.SettingButton);
		dialog().findViewById(R.id.SD_ShutterSoundToggle).performClick();
		// Without shutter sound, CameraBusy is set by the press and cleared as soon as focus
		// completes.
		screen.click(R.id.TakePicture);
		assertTrue(screen.surface.CameraBusy);
		focus(screen);
		assertFalse(screen.surface.CameraBusy);
	}

	@Test
	public void deviceOrientationSetsPictureRotation()
	{
		CameraScreen.device();
		CameraScreen screen = new CameraScreen();
		SensorManager sensors = (SensorManager) screen.activity
				.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Each pair is a device turn in degrees and the rotation value the camera must then hold.
		int[][] orientationAndRotation = { { 180, 270 }, { 10, 90 }, { 90, 180 }, { 270, 0 } };

		screen.click(R.id.TakePicture);
		for (int[] pair : orientationAndRotation)
		{
			// gravity along the screen as the phone is turned by that many degrees
			double angle = Math.toRadians(90 - pair[0]);
			float[] gravity = { (float) (-9.8 * Math.cos(angle)), (float) (9.8 * Math.sin(angle)), 0 };
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(accelerometer).setValues(gravity).setTimestamp(1).build());
			assertEquals(pair[1], screen.camera().getInt("rotation"));
		}
	}

	@Test
	public void tapOnPreviewTakesPictureOnlyWithScreenTouchClick()
	{
		CameraScreen.device();
		CameraScreen screen = new CameraScreen();

		screen.surface.performClick();
		// Without touch-to-shoot, a tap on the preview requests no focus and so takes no picture.
		assertFalse(shadowOf(screen.surface.camera).hasRequestedAutoFocus());

		screen.click(R.id.SettingButton);
		dialog().findViewById(R.id.SD_ScreenTouchClickToggle).performClick();
		screen.surface.performClick();
		assertTrue(shadowOf(screen.surface.camera).hasRequestedAutoFocus());
		focus(screen);
		assertEquals(1, StartTest.folder().listFiles().length);
	}

	@Test
	public void pictureButtonOpensTheLastPictureInTheGallery()
	{
		CameraScreen.device();
		CameraScreen screen = new CameraScreen();

		screen.click(R.id.PicView);
		assertEquals("No Pics To Show", ShadowToast.getTextOfLatestToast());

		// Robolectric's own media provider gives the scan no uri
		screen.click(R.id.TakePicture);
		focus(screen);
		screen.click(R.id.PicView);
		// The scan runs on the background thread and reports back to the main looper, so both must
		// be idled before the toast appears.
		shadowOf(BackgroundThread.get().getLooper()).idle();
		ShadowLooper.idleMainLooper();
		assertEquals("Could not open gallery... please try again later",
				ShadowToast.getTextOfLatestToast());

		// With a provider under the "media" authority, the scan yields a uri, and the screen
		// starts a view intent instead of showing the toast.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		screen.click(R.id.PicView);
		shadowOf(BackgroundThread.get().getLooper()).idle();

		Intent view = shadowOf(screen.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.withAppendedPath(MediaProvider.IMAGES,
				new File(screen.surface.CurrentFilePath).getName()), view.getData());
	}
}
