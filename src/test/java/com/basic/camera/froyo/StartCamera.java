/*
 * Prints a text snapshot of the started screen and asserts nothing. The snapshot holds the button
 * labels, the exposure bar's range and position against its value list, and whether the preview
 * runs. It also lists the chosen camera parameters and the latest toast.
 */
package com.basic.camera.froyo;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.widget.Button;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: the camera screen as Android starts it on a phone with a camera, printed.
 * Run with mvn -B test -Dtest=StartCamera.
 */
@RunWith(RobolectricTestRunner.class)
public class StartCamera
{
	@Test
	public void start()
	{
		CameraScreen.device();
		CameraScreen screen = new CameraScreen();
		StringBuilder out = new StringBuilder("Camera screen\n  buttons:");
		for (int id : new int[] { R.id.SettingButton, R.id.FlashModeButton, R.id.FocusModeButton,
				R.id.SceneModeButton, R.id.WhiteBalanceButton, R.id.ColorEffectButton,
				R.id.IsoValueButton, R.id.TakePicture, R.id.CameraExit })
			out.append(" [").append(((Button) screen.activity.findViewById(id)).getText()).append(']');
		SeekBar ev = (SeekBar) screen.activity.findViewById(R.id.ExposureVarienceSeek);
		Camera.Parameters p = screen.camera();
		// The bar runs from 0 to its max, and its progress is an index into the printed value
		// list.
		out.append("\n  exposure bar: 0..").append(ev.getMax()).append(" at ").append(ev.getProgress())
				.append(", values ").append(screen.surface.ExposureValueList)
				.append("\n  preview running: ").append(shadowOf(screen.surface.camera).isPreviewing())
				.append("\n  camera settings:");
		for (String key : new String[] { "preview-size", "picture-size", "iso", "flash-mode",
				"focus-mode", "whitebalance", "effect", "scene-mode", "antibanding",
				"exposure-compensation", "contrast", "brightness", "saturation", "sharpness" })
			out.append(' ').append(key).append('=').append(p.get(key));
		out.append("\n  latest toast: ").append(ShadowToast.getTextOfLatestToast());
		System.out.println(out);
	}
}
