/*
 * Robolectric tests of the screen's start and exit. They check the mounted-storage start, which
 * creates the picture folder, chooses preview and picture sizes, starts the preview and loads the
 * newest file as thumbnail. They also check the unmounted start, which toasts and finishes.
 */
package com.basic.camera.froyo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.ImageButton;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	static File folder()
	{
		// The folder where the screen saves pictures; PictureTest also lists it to count saved
		// files.
		return new File(Environment.getExternalStorageDirectory(), "Pictures/Basic_Camera");
	}

	@Test
	public void startWithMountedStorageOpensCameraAndPreviews()
	{
		CameraScreen.device();
		CameraScreen screen = new CameraScreen();

		assertFalse(screen.activity.isFinishing());
		assertTrue(folder().isDirectory());
		assertTrue(screen.surface.DoeshaveISOfeature && screen.surface.DoeshaveContrastfeature);
		// Against the 320x470 frame, 640x480, the last preview entry, is chosen here, and the
		// picture size is the first and largest entry.
		assertEquals("640x480", screen.camera().get("preview-size"));
		assertEquals("2592x1944", screen.camera().get("picture-size"));
		assertTrue(shadowOf(screen.surface.camera).isPreviewing());
		// With an empty folder there is no thumbnail to load, hence this toast.
		assertEquals("No File Found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void removedStorageToastsAndCloses()
	{
		// device() is not called, so storage stays unmounted and the activity toasts and finishes
		// during setup.
		BasicCameraFroyoActivity activity = Robolectric
				.buildActivity(BasicCameraFroyoActivity.class).setup().get();

		assertEquals("Media Removed", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void previewSizeIsTheLastWhenNoneReachesTheFrame()
	{
		CameraScreen.device().set("preview-size-values", "176x144,320x240,352x288");

		assertEquals("352x288", new CameraScreen().camera().get("preview-size"));
	}

	@Test
	public void thumbnailShowsTheNewestPicture() throws Exception
	{
		CameraScreen.device();
		folder().mkdirs();
		File older = new File(folder(), "IMG_20260101_100000.jpg");
		File newer = new File(folder(), "IMG_20260102_100000.jpg");
		older.createNewFile();
		newer.createNewFile();
		// The two files get different modification times, and the one with the later time must
		// become the thumbnail.
		older.setLastModified(1000000000000L);
		newer.setLastModified(1100000000000L);

		CameraScreen screen = new CameraScreen();

		assertEquals(newer.getAbsolutePath(), screen.surface.CurrentFilePath);
		assertNotNull(((ImageButton) screen.activity.findViewById(R.id.PicView)).getDrawable());
	}

	@Test
	public void exitButtonClosesTheScreen()
	{
		CameraScreen.device();
		CameraScreen screen = new CameraScreen();

		// The exit button finishes the activity.
		screen.click(R.id.CameraExit);

		assertTrue(screen.activity.isFinishing());
	}
}
