/*
 * Robolectric tests that drive the camera screen's adjustment controls through the CameraScreen
 * helpers and read the results back from the camera parameters. Each test first prepares the
 * device with CameraScreen.device() and may change its values. It then builds a fresh screen, so
 * the screen starts from those values. After that it clicks buttons, moves bars or picks list
 * rows. Because dialog() and pick() act on the most recently shown dialog, every pick must come
 * right after the click that opens its list.
 */
package com.basic.camera.froyo;

import static com.basic.camera.froyo.CameraScreen.dialog;
import static com.basic.camera.froyo.CameraScreen.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.hardware.Camera;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdjustmentTest
{
	/**
	 * The six list-dialog buttons, in the same order as the key, value and name arrays the tests
	 * pair with them by index.
	 */
	static final int[] LIST_BUTTONS = { R.id.IsoValueButton, R.id.FocusModeButton,
			R.id.WhiteBalanceButton, R.id.FlashModeButton, R.id.ColorEffectButton,
			R.id.SceneModeButton };

	@Test
	public void exposureBarAppliesStepListOrEveryIntegerWithAdvanceEV()
	{
		CameraScreen.device();
		CameraScreen screen = new CameraScreen();
		SeekBar bar = (SeekBar) screen.activity.findViewById(R.id.ExposureVarienceSeek);

		// device() sets a step of 0.5 over -4..4, and the screen turns that into these seven
		// values.
		assertEquals(Arrays.asList(-4, -2, -1, 0, 1, 2, 4), screen.surface.ExposureValueList);
		// Progress is an index into ExposureValueList: index 5 is the sixth entry, 2, which
		// becomes the camera's compensation.
		bar.setProgress(5);
		assertEquals(2, screen.camera().getExposureCompensation());

		screen.click(R.id.SettingButton);
		// Advance EV resets compensation to 0 and gives the bar 8 steps. Progress 1 then gives -3,
		// so the value is progress minus 4 and covers every integer from -4 to 4.
		dialog().findViewById(R.id.SD_AdvanceEV).performClick();
		assertEquals(0, screen.camera().getExposureCompensation());
		assertEquals(8, bar.getMax());
		bar.setProgress(1);
		assertEquals(-3, screen.camera().getExposureCompensation());
	}

	@Test
	public void cameraWithoutExposureCompensationStaysAtZero()
	{
		Camera.Parameters device = CameraScreen.device();
		// With a zero step and a zero range the list collapses to a single 0. Toggling Advance EV
		// on and off again still leaves the compensation at 0.
		device.set("exposure-compensation-step", "0");
		device.set("min-exposure-compensation", "0");
		device.set("max-exposure-compensation", "0");
		CameraScreen screen = new CameraScreen();

		assertEquals(Arrays.asList(0), screen.surface.ExposureValueList);
		screen.click(R.id.SettingButton);
		dialog().findViewById(R.id.SD_AdvanceEV).performClick();
		dialog().findViewById(R.id.SD_AdvanceEV).performClick();
		assertEquals(0, screen.camera().getExposureCompensation());
	}

	@Test
	public void listDialogsSendTheChoiceToTheCamera()
	{
		CameraScreen.device();
		CameraScreen screen = new CameraScreen();
		String[] keys = { "iso", "focus-mode", "whitebalance", "flash-mode", "effect", "scene-mode" };
		// The third entry, index 2, of each list that device() supplies, matched to keys by index;
		// for focus, setSupportedFocusModes("auto", "infinity", "macro") yields macro.
		String[] third = { "200", "macro", "daylight", "on", "sepia", "portrait" };

		assertEquals(Arrays.asList("auto", "100", "200", "400"), screen.surface.ISOValuesList);
		for (int i = 0; i < LIST_BUTTONS.length; i++)
		{
			screen.click(LIST_BUTTONS[i]);
			// pick(2) chooses the third row, and choosing a row must also close the list dialog.
			pick(2);
			assertEquals(third[i], screen.camera().get(keys[i]));
			assertFalse(dialog().isShowing());
		}
	}

	@Test
	public void unsupportedFeaturesToastOrHideTheirRows()
	{
		Camera.Parameters device = CameraScreen.device();
		// Removing the value lists and the contrast-style keys makes the screen treat each of
		// these features as absent.
		for (String key : new String[] { "iso-values", "focus-mode-values", "whitebalance-values",
				"flash-mode-values", "effect-values", "scene-mode-values", "antibanding-values",
				"picture-size-values", "contrast", "brightness", "saturation", "sharpness", "low-light" })
			device.remove(key);
		CameraScreen screen = new CameraScreen();
		String[] names = { "ISO", "Focus", "White Balance", "Flash", "Color", "Scene" };

		for (int i = 0; i < LIST_BUTTONS.length; i++)
		{
			screen.click(LIST_BUTTONS[i]);
			// The toast text is compared verbatim, spelling included, so any change to the message
			// breaks this check.
			assertEquals("No " + names[i] + " Feature Avlaible", ShadowToast.getTextOfLatestToast());
		}
		screen.click(R.id.SettingButton);
		// In the settings dialog the rows of absent features are hidden with GONE rather than
		// disabled.
		for (int row : new int[] { R.id.SD_LayoutContrast, R.id.SD_LayoutBrightness,
				R.id.SD_LayoutSaturation, R.id.SD_LayoutSharpness, R.id.SD_LayoutLowLight,
				R.id.SD_LayoutCameraPicSize, R.id.SD_LayoutAntiBinding })
			assertEquals(View.GONE, dialog().findViewById(row).getVisibility());
	}

	@Test
	public void settingsDialogTogglesBarsAndPickers()
	{
		CameraScreen.device();
		CameraScreen screen = new CameraScreen();
		screen.click(R.id.SettingButton);
		Dialog settings = dialog();

		// Each toggle flips its flag once. After one click touch-to-shoot is on and the other two
		// are off, which shows that save-adjustment and shutter sound start on.
		settings.findViewById(R.id.SD_ScreenTouchClickToggle).performClick();
		settings.findViewById(R.id.SD_SaveCurrentAdjustmentToggle).performClick();
		settings.findViewById(R.id.SD_ShutterSoundToggle).performClick();
		assertTrue(screen.surface.ScreenTouchClick);
		assertFalse(screen.surface.SaveCameraAdjustment || screen.surface.ShutterSound);

		// contrast runs from its "-def" value 5 to its max 10
		SeekBar contrast = (SeekBar) settings.findViewById(R.id.SD_ContrastSeekBar);
		// The label shows max minus def, 10 - 5 = 5, and progress 2 gives def + 2 = 7. Saturation
		// has no def in device(), so progress 40 is sent unchanged.
		assertEquals("5", ((TextView) settings.findViewById(R.id.SD_LayoutContrastMaxValue)).getText());
		contrast.setProgress(2);
		assertEquals("7", screen.camera().get("contrast"));
		((SeekBar) settings.findViewById(R.id.SD_SaturationSeekBar)).setProgress(40);
		assertEquals("40", screen.camera().get("saturation"));

		Button size = (Button) settings.findViewById(R.id.SD_CameraPicSizeListViewButton);
		// Both labels agree with the pixel count divided by 1,048,576: 2592x1944 gives 4.8, and
		// 2048x1536 gives exactly 3.
		assertEquals("4.8 MP", size.getText());
		size.performClick();
		pick(1);
		assertEquals("2048x1536", screen.camera().get("picture-size"));
		assertEquals("3 MP", size.getText());

		Button banding = (Button) settings.findViewById(R.id.SD_AntiBindingListViewButton);
		banding.performClick();
		pick(2);
		// Unlike the size button, the antibanding button shows the raw chosen value.
		assertEquals("60hz", screen.camera().get("antibanding"));
		assertEquals("60hz", banding.getText());

		settings.findViewById(R.id.SD_OkyButton).performClick();
		assertFalse(settings.isShowing());
	}

	@Test
	public void restoreSetsDefaultsAndZeroExposure()
	{
		Camera.Parameters device = CameraScreen.device();
		// A step of 1 over -2..2 gives five integer values, and the bar starts at index 2, the 0
		// entry.
		device.set("exposure-compensation-step", "1");
		device.set("min-exposure-compensation", "-2");
		device.set("max-exposure-compensation", "2");
		CameraScreen screen = new CameraScreen();
		SeekBar bar = (SeekBar) screen.activity.findViewById(R.id.ExposureVarienceSeek);
		assertEquals(Arrays.asList(-2, -1, 0, 1, 2), screen.surface.ExposureValueList);
		assertEquals(2, bar.getProgress());
		screen.click(R.id.FlashModeButton);
		pick(2);
		screen.click(R.id.SettingButton);
		dialog().findViewById(R.id.SD_ScreenTouchClickToggle).performClick();
		((SeekBar) dialog().findViewById(R.id.SD_ContrastSeekBar)).setProgress(4);

		// Restore puts flash back to off and contrast to "0", not to its def of 5. It also sets
		// exposure to 0 with the bar back at index 2, turns touch-to-shoot off and closes the
		// dialog.
		dialog().findViewById(R.id.SD_RestoreButton).performClick();

		assertEquals("off", screen.camera().get("flash-mode"));
		assertEquals("0", screen.camera().get("contrast"));
		assertEquals(0, screen.camera().getExposureCompensation());
		assertEquals(2, bar.getProgress());
		assertFalse(screen.surface.ScreenTouchClick);
		assertFalse(dialog().isShowing());
	}

	@Test
	public void pictureSizesListedOnceAfterTheSurfaceReturns()
	{
		CameraScreen.device();
		CameraScreen screen = new CameraScreen();
		// Destroying and recreating the surface runs the holder callbacks a second time. The size
		// list must still hold each of the three sizes once, not six rows.
		screen.destroySurface();
		screen.createSurface();

		screen.click(R.id.SettingButton);
		dialog().findViewById(R.id.SD_CameraPicSizeListViewButton).performClick();

		assertEquals(3, ((ListView) dialog().findViewById(R.id.DialoglistItemView)).getCount());
		pick(2);
		// Row 2 is the third picture size in device()'s list.
		assertEquals("1600x1200", screen.camera().get("picture-size"));
	}
}
