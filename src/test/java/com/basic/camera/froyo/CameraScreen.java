/*
 * Shared fixture for the tests. device() mounts storage, adds an accelerometer and writes the
 * phone's camera parameters. The constructor runs the activity through setup and fires the preview
 * surface callbacks. The remaining helpers click views, find the latest dialog and pick list rows.
 * Tests call device() before the constructor, because the screen opens the camera and finds
 * whatever parameters were set by then.
 */
package com.basic.camera.froyo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Android's part for the tests: mounted storage, a camera device as a phone reports it, the
 * camera screen started as Android starts it, and its preview surface's holder callbacks.
 */
class CameraScreen
{
	final ActivityController<BasicCameraFroyoActivity> controller;
	final BasicCameraFroyoActivity activity;
	final CameraSurface surface;

	/** Mounts storage and returns the device's parameters, which a test may still change. */
	static Camera.Parameters device()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		// Registers an accelerometer; PictureTest feeds it events to set the picture rotation.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		Camera camera = Camera.open();
		Camera.Parameters p = camera.getParameters();
		p.set("exposure-compensation-step", "0.5");
		p.set("min-exposure-compensation", "-4");
		p.set("max-exposure-compensation", "4");
		p.set("iso-values", "auto,100,200,400");
		// Flash and focus modes use the shadow's setters, while the other lists are set as raw
		// "-values" strings.
		shadowOf(p).setSupportedFlashModes("off", "auto", "on", "torch");
		shadowOf(p).setSupportedFocusModes("auto", "infinity", "macro");
		p.set("whitebalance-values", "auto,incandescent,daylight");
		p.set("effect-values", "none,mono,sepia");
		p.set("scene-mode-values", "auto,night,portrait");
		p.set("antibanding-values", "auto,50hz,60hz");
		p.set("picture-size-values", "2592x1944,2048x1536,1600x1200");
		p.set("preview-size-values", "1280x720,800x480,640x480");
		p.set("contrast", "7");
		p.set("contrast-max", "10");
		p.set("contrast-def", "5");
		p.set("brightness", "3");
		p.set("saturation", "5");
		p.set("sharpness", "10");
		p.set("low-light", "0");
		// Releasing the camera leaves it free for the screen to open itself.
		camera.release();
		return p;
	}

	/** Starts the screen and creates its preview surface. */
	CameraScreen()
	{
		controller = Robolectric.buildActivity(BasicCameraFroyoActivity.class).setup();
		activity = controller.get();
		// The preview is taken as the first child of the frame layout and cast to CameraSurface.
		surface = (CameraSurface) ((FrameLayout) activity
				.findViewById(R.id.FLayoutToHoldCameraPreview)).getChildAt(0);
		// setup() alone does not fire the holder callbacks, so they are fired here to start the
		// camera and its preview.
		createSurface();
	}

	ShadowSurfaceView.FakeSurfaceHolder holder()
	{
		return shadowOf(surface).getFakeSurfaceHolder();
	}

	void createSurface()
	{
		for (SurfaceHolder.Callback c : holder().getCallbacks())
			c.surfaceCreated(holder());
		// A 320x470 frame; the preview size the screen chooses, checked in StartTest, is measured
		// against it.
		holder().emitSurfaceChanged(PixelFormat.RGBA_8888, 320, 470);
	}

	void destroySurface()
	{
		for (SurfaceHolder.Callback c : holder().getCallbacks())
			c.surfaceDestroyed(holder());
	}

	/** Leaves the screen as Android does: the surface goes, then the activity. */
	void close()
	{
		// The surface goes before pause, stop and destroy. SettingStoreTest relies on the settings
		// being saved when the surface is destroyed.
		destroySurface();
		controller.pause().stop().destroy();
	}

	Camera.Parameters camera()
	{
		return surface.camera.getParameters();
	}

	void click(int id)
	{
		activity.findViewById(id).performClick();
		// Idling the main looper lets posted work, such as dialogs and toasts, run before the test
		// checks.
		ShadowLooper.idleMainLooper();
	}

	static Dialog dialog()
	{
		// Returns whichever dialog was shown last, not only the settings dialog.
		return ShadowDialog.getLatestDialog();
	}

	/** Picks a row of the open list dialog. */
	static void pick(int position)
	{
		ListView list = (ListView) dialog().findViewById(R.id.DialoglistItemView);
		// The position is passed both as the row position and as its id.
		list.performItemClick(list, position, position);
	}
}
