/*
 * Shows a live camera preview on an Android surface, takes autofocused JPEG pictures and lets the
 * user change camera parameters through list and seek-bar dialogs. When the surface is created it
 * opens the camera, probes each parameter into a list or range plus a Doeshave flag, shows the
 * newest saved JPEG as a thumbnail, applies defaults, overlays stored settings and sizes the
 * preview; when the surface is destroyed it stores the settings and releases the camera. The probe
 * must run before SetDefault and RetrieveCameraSetting, because both index the probed lists by the
 * Selected* positions that the dialogs, listeners and storage all share. Shutter events and JPEG
 * bytes go out through a CameraCallback, and settings are persisted by name through
 * CameraSettingSqlManip.
 */
package com.basic.camera.froyo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.hardware.Camera.Size;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class CameraSurface extends SurfaceView implements
		SurfaceHolder.Callback
{

	// Camera Feature Availability Boolean Value
	boolean DoeshaveISOfeature = false;
	/**
	 * Each Doeshave flag is set by CheckCameraFeature or the Get*Values helper it calls, and is
	 * true only when the camera reported that parameter or list. The Set* entry points, the
	 * settings dialog, SetDefault and RetrieveCameraSetting check a flag before reading the
	 * matching list or range, since an unreported list can be null. This one turns true once an
	 * exposure list has been built and the EV seek bar's maximum set.
	 */
	boolean DoeshaveEVfeature = false;
	boolean DoeshaveFocusfeature = false;
	boolean DoeshaveWhiteBalancefeature = false;
	boolean DoeshaveFlashfeature = false;
	boolean DoeshaveColorEffectfeature = false;
	boolean DoeshaveSceneModefeature = false;
	boolean DoeshaveBrightnessfeature = false;
	boolean DoeshaveContrastfeature = false;
	boolean DoeshaveSaturationfeature = false;
	boolean DoeshaveSharpnessfeature = false;
	boolean DoeshaveLowLightfeature = false;
	/**
	 * True only when getSupportedPictureSizes returned a list; PictureSizeStringList then holds
	 * one label per size at the same position, which lets the picture-size dialog show labels
	 * while applying the Size at the clicked position.
	 */
	boolean DoeshavePictureSizefeature = false;
	boolean DoeshavePreviewSizefeature = false;
	boolean DoeshaveAntiBindingfeature = false;

	/**
	 * Chooses, after autofocus, between takePictureWithSound and takePictureWithOutSound; toggled
	 * in the settings dialog, reset to true by SetDefault and stored with the adjustment group.
	 */
	boolean ShutterSound = true;
	/**
	 * Toggled in the settings dialog, reset to false by SetDefault, and stored and restored with
	 * the adjustment group.
	 */
	boolean ScreenTouchClick = false;
	/**
	 * Gates both halves of persistence: SaveCameraSetting writes the adjustment group only while
	 * this is true, and RetrieveCameraSetting applies stored adjustments only when the stored copy
	 * reads true.
	 */
	boolean SaveCameraAdjustment = true;
	/**
	 * Selects which builder fills ExposureValueList: true uses GetAdvanceExposureValues, one entry
	 * per compensation index, and false uses GetExposureValues.
	 */
	boolean AdvanceExposureValue = false;

	/**
	 * Null until surfaceCreated opens it and again after surfaceDestroyed releases it;
	 * startPreview, the capture methods, the dialogs and the listeners dereference it directly, so
	 * they must only run while the surface exists.
	 */
	Camera camera = null; // Camera Object
	private SurfaceHolder holder = null; // Camera Holder Object
	/**
	 * Optional receiver of shutter and JPEG events; both capture paths test it for null, so a
	 * capture with no callback still runs but its data goes nowhere.
	 */
	private CameraCallback callback = null; // Call Back For Image Capture
	/**
	 * Set true when startTakePicture starts an autofocus; while it is true, further calls only
	 * show a toast.
	 */
	boolean CameraBusy = false; // To Prevent the CallBack when Camera is Busy

	// ****************** listView/button of ColorEffect, Flash Type, Focus
	// Type, White Balance, ISO, Scene Mode ,Picture Size, Anti Binding
	private static final int ColorEffectConstant = 0;
	/**
	 * Option codes that ShowDialogBoxToSetValue and its click handler switch on to pick a list, a
	 * selected position and a parameter setter, so the values must stay distinct. IsoValueConstant
	 * is also the target code for SeprateValuesAndAssignValues.
	 */
	private static final int FlashModeConstant = 1;
	private static final int SetFocusConstant = 2;
	private static final int IsoValueConstant = 3;
	private static final int SceneModeConstant = 4;
	private static final int WhiteBalanceConstant = 5;
	private static final int PicSizeListView = 6;
	private static final int AntiBindingListView = 7;

	int CameraMode = 0; // For Tracking for Current Mode of Camera

	// List of the ISO Values
	List<String> ISOValuesList = new ArrayList<String>();
	/**
	 * A position in ISOValuesList, not an ISO value. Each Selected* int beside a list below works
	 * the same way: it starts at 0, the camera's first reported entry, and is written by the list
	 * dialog, SetDefault and RetrieveCameraSetting.
	 */
	int SelectedIsoValue = 0;

	// List of the Focus Type
	List<String> FocusTypeList = new ArrayList<String>();
	int SelectedFocusTypeValue = 0;

	// List of the While Ballance
	List<String> WhiteBalanceList = new ArrayList<String>();
	int SelectedWhiteBalanceValue = 0;

	// Flash Mode
	List<String> FlashTypeList = new ArrayList<String>();
	int SelectedFlashTypeValue = 0;

	List<String> ColorEffectList = new ArrayList<String>();
	int SelectedColorEffectValue = 0;

	List<String> SceneModeList = new ArrayList<String>();
	int SelectedSceneModeValue = 0;

	/**
	 * Filled from getSupportedPreviewSizes and scanned by setCameraPreviewDimention, which records
	 * its pick in SelectedPreviewSizeValue.
	 */
	List<Size> PreviewSizeList = new ArrayList<Size>();
	int SelectedPreviewSizeValue = 0;

	/**
	 * Megapixel labels built by CheckCameraFeature, parallel to PictureSizeList below: the label
	 * at position p describes the Size at position p.
	 */
	List<String> PictureSizeStringList = new ArrayList<String>();
	List<Size> PictureSizeList = new ArrayList<Size>();
	int SelectedPictureSizeValue = 0;

	List<String> AntiBindingList = new ArrayList<String>();
	int SelectedAntiBindingValue = 0;

	/**
	 * Contrast range read by GetContrastValues. The settings seek bar spans MaxContrast -
	 * MinContrast, and progress p maps back to MinContrast + p. Saturation and sharpness below use
	 * the same scheme.
	 */
	int MaxContrast = 0;
	int MinContrast = 0;
	int SelectedContrastValue = 0;

	int MaxSaturation = 0;
	int MinSaturation = 0;
	int SelectedSaturationValue = 0;

	int MaxSharpness = 0;
	int MinSharpness = 0;
	int SelectedSharpnessValue = 0;

	/**
	 * Brightness and low light get a fixed 0 to 100 range from their Get*Values methods instead of
	 * bounds read from the camera.
	 */
	int MaxBrightness = 0;
	int MinBrightness = 0;
	int SelectedBrightnessValue = 0;

	int MaxLowLight = 0;
	int MinLowLight = 0;
	int SelectedLowLightValue = 0;

	// Exposure Value List
	List<Integer> ExposureValueList = new ArrayList<Integer>();
	/**
	 * A position in ExposureValueList and also the EV seek bar's progress, not a compensation
	 * value: with the list -2, -1, 0, 1, 2, position 2 means 0.
	 */
	int SelectedExposureValue = 0;

	/**
	 * Frame size copied from the activity in the constructor; only the height is read, as the
	 * target of the preview-size search.
	 */
	int CameraHolderFrameSizeHeight = 0;
	int CameraHolderFrameSizeWidth = 0;

	/**
	 * Rating-prompt state: RetrieveCameraSetting counts starts in AppOpenTimes while AppRated is
	 * false, and SaveCameraSetting stores both on every call.
	 */
	int AppOpenTimes = 0;
	boolean AppRated = false;

	/**
	 * Views owned by the activity: ImageViewButton receives the newest picture's thumbnail, and
	 * EVseekBar's progress is a position in ExposureValueList.
	 */
	ImageButton ImageViewButton;
	SeekBar EVseekBar;
	/**
	 * Absolute path of the file whose thumbnail is on ImageViewButton, updated only when a decode
	 * succeeds.
	 */
	String CurrentFilePath;

	// ****************** Button and TextView ****************************//
	private Button PicSizeListShow;
	/**
	 * Buttons inside the settings dialog, assigned each time ShowSettingDialog runs for a
	 * supported feature. The picture-size and anti-banding dialogs write the chosen label back to
	 * them, and those dialogs open only from these buttons, so the fields are set by then.
	 */
	private Button AntiBindingListShow;

	// Constructor of Object
	public CameraSurface(BasicCameraFroyoActivity _BasicCameraFroyoActivity)
	{
		// Reads EVseekBar, ImageViewButton and the frame size straight from the activity's fields,
		// so the activity must set them before constructing this view; the camera itself is opened
		// later, in surfaceCreated.
		super(_BasicCameraFroyoActivity);
		Log.d("In CameraSurface-> CameraSurface()", "In");

		// Getting necessary value from calling Activity
		EVseekBar = _BasicCameraFroyoActivity.EVseekBar;
		ImageViewButton = _BasicCameraFroyoActivity.ImageViewButton;
		CameraHolderFrameSizeHeight = _BasicCameraFroyoActivity.CameraHolderFrameSizeHeight;
		CameraHolderFrameSizeWidth = _BasicCameraFroyoActivity.CameraHolderFrameSizeWidth;

		// Registering this object as the holder's callback is what lets surfaceCreated,
		// surfaceChanged and surfaceDestroyed drive the camera's lifetime.
		holder = getHolder();

		// Call Back Callbacks to this Object
		holder.addCallback(this);
		// The push-buffer type marks the surface as fed by the camera, which older Android
		// releases need before setPreviewDisplay works; newer releases ignore the call and set the
		// type themselves.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		Log.d("In CameraSurface-> CameraSurface()", "out");
	};

	/**
	 * Stores the receiver of shutter and JPEG events; it is read at capture time, so it can be set
	 * or replaced at any point before a picture is taken.
	 */
	public void setCallback(CameraCallback callback)
	{
		this.callback = callback;
	}

	// **************Camera Start PreView****************///
	public void startPreview()
	{
		// Needs an open camera. takePicture stops the preview once the image is taken, so this is
		// the way to resume it after a capture; surfaceChanged also starts it by itself.
		camera.startPreview();
	}

	// **************Take Picture****************///
	// Check to Take Picture With Sound
	public void startTakePicture()
	{
		Log.d("In CameraSurface-> startTakePicture()", "In");
		// Focuses before every shot: the capture starts inside onAutoFocus whatever success
		// reports, so a failed focus still takes the picture.
		if (!CameraBusy)
		{
			// Set before autoFocus, so a second call that arrives while focus or capture is
			// running only shows the toast and does not start another one.
			CameraBusy = true;

			camera.autoFocus(new AutoFocusCallback()
			{
				public void onAutoFocus(boolean success, Camera camera)
				{
					if (ShutterSound)
					{
						takePictureWithSound();
					}
					else
					{
						takePictureWithOutSound();
					}
				}
			});

		}
		else
			Toast.makeText(getContext(), "Be Petient While Clicking",
					Toast.LENGTH_SHORT).show();
		Log.d("In CameraSurface-> startTakePicture()", "Out");
	}

	public void takePictureWithSound()
	{
		// Differs from takePictureWithOutSound only by passing a ShutterCallback; the raw-image
		// callback is null in both, so only the JPEG bytes reach the callback.
		camera.takePicture(new ShutterCallback()
		{

			public void onShutter()
			{
				// chainig method to be executed on shutter sound
				if (callback != null)
					callback.onShutter();

			}
		}, null, new PictureCallback()
		{
			public void onPictureTaken(byte[] data, Camera camera)
			{
				// chainig method to be executed on take picture
				if (callback != null)
					callback.onJpegPictureTaken(data, camera);
			}
		});
	}

	/**
	 * With no shutter callback passed, callback.onShutter is not called on this path.
	 */
	public void takePictureWithOutSound()
	{
		camera.takePicture(null, null, new PictureCallback()
		{
			public void onPictureTaken(byte[] data, Camera camera)
			{
				// chainig method to be executed on take picture
				if (callback != null)
					callback.onJpegPictureTaken(data, camera);
			}
		});
	}

	/**
	 * Starts the preview whenever the surface's format or size changes while a camera is open;
	 * this is also the first preview start after surfaceCreated attaches the display.
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height)
	{
		Log.d("In CameraSurface-> surfaceChanged()", "In");
		if (camera != null)
		{
			camera.startPreview();
		}
		Log.d("In CameraSurface-> surfaceChanged()", "Out");
	}

	public void surfaceCreated(SurfaceHolder holder)
	{
		Log.d("In CameraSurface-> surfaceCreated()", "In");
		// When no camera can be opened, a toast is shown and the process ends through System.exit.
		if (GetCamera(0))
		{
			// Valid Camera has been Found
			try
			{
				// Order matters: CheckCameraFeature fills the lists and flags that SetDefault and
				// RetrieveCameraSetting index, SetDefault's values are then replaced by any stored
				// ones, and the preview size is chosen from PreviewSizeList before the display is
				// attached.
				CheckCameraFeature(); // check Camera Feature
				SetImageOnImageButton(); // Set image on to Image Button
				SetDefault();
				RetrieveCameraSetting();
				
				setCameraPreviewDimention(); // Set View dimension

				// Only an IOException from here is caught; it is printed and the surface is left
				// without a preview display.
				camera.setPreviewDisplay(holder);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			Toast.makeText(getContext(), "Camera Cannot be instantiated",
					Toast.LENGTH_SHORT).show();
			System.exit(0);
		}
		Log.d("In CameraSurface-> surfaceCreated()", "Out");
	}

	/**
	 * Chooses a preview size by height alone, against CameraHolderFrameSizeHeight. i is the first
	 * position from the front whose height reaches the frame height, or the list size if none
	 * does; j is the first such position scanning back from the end, stopping at 0 without testing
	 * it. The entry at i - 1 is used if it lies beyond j, otherwise the entry at j.
	 */
	private void setCameraPreviewDimention()
	{
		// Set Camera Preview Dimension to the Frame Size
		try
		{
			Camera.Parameters CamParams = camera.getParameters();
			// First Search After Bigger Height to Frame Height
			int i;
			for (i = 0; i < PreviewSizeList.size(); i++)
			{
				int height = PreviewSizeList.get(i).height;
				if (height >= CameraHolderFrameSizeHeight)
					break;
			}

			// Then search the same from the end of the list
			int j;
			for (j = PreviewSizeList.size() - 1; j > 0; j--)
			{
				int height = PreviewSizeList.get(j).height;
				if (height >= CameraHolderFrameSizeHeight)
					break;
			}

			// Assigning the Good Value
			Size PreviewDimention;
			// Example with heights 720, 480, 320, 240 in that order and a frame height of 400: i
			// stops at 0 and j stops at 1 (480); -1 is not greater than 1, so 480 is used, the
			// smallest height that still covers the frame.
			if (i - 1 > j)
			{
				PreviewDimention = PreviewSizeList.get(i - 1);
				SelectedPreviewSizeValue = i - 1;
			}
			else
			{
				PreviewDimention = PreviewSizeList.get(j);
				SelectedPreviewSizeValue = j;
			}

			// Set the 2nd Value as Height
			CamParams.setPreviewSize(PreviewDimention.width,
					PreviewDimention.height);
			// Any exception is caught and leaves the camera's current preview size. This includes
			// a null PreviewSizeList from a failed probe and an empty list, where j ends at -1 and
			// get(-1) throws.
			camera.setParameters(CamParams);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Opens the default camera with Camera.open() and rotates its preview display by 90 degrees.
	 * If open returns null, setDisplayOrientation throws, and the catch turns that into a false
	 * result, as it does for any open failure.
	 */
	boolean GetCamera(int CamId)
	{
		Log.d("In CameraSurface-> GetCamera()", "In");
		boolean qOpened = false;

		try
		{
			camera = Camera.open();
			camera.setDisplayOrientation(90);
			if (camera != null)
				qOpened = true;
			else
				qOpened = false;
		}

		catch (Exception e)
		{
			Log.e("", "failed to open Camera");
			e.printStackTrace();
		}
		Log.d("In CameraSurface-> GetCamera()", "Out");
		return qOpened;
	}

	/**
	 * Settings are saved first; then the preview is stopped and the camera released so other apps
	 * can open it. Nulling the field lets surfaceChanged's check see that no camera is open until
	 * the next surfaceCreated.
	 */
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		Log.d("In CameraSurface-> surfaceDestroyed()", "In");
		SaveCameraSetting();
		camera.stopPreview();
		camera.release();
		camera = null;
		Log.d("In CameraSurface-> surfaceDestroyed()", "Out");
	}

	// Method To Redirect to Market Place
	private void OpenToMarket()
	{
		// The market: scheme with this package's name opens the store listing; if no installed app
		// handles it, startActivity throws ActivityNotFoundException and a toast is shown instead.
		Uri uri = Uri.parse("market://details?id="
				+ getContext().getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try
		{
			getContext().startActivity(goToMarket);
		}
		catch (ActivityNotFoundException e)
		{
			Toast.makeText(getContext(), "Couldn't launch the market",
					Toast.LENGTH_SHORT).show();
		}
	}

	// Method to Set The Last Taken Image On Image Button
	public void SetImageOnImageButton()
	{
		// Shows the newest decodable JPEG in Pictures/Basic_Camera on external storage as the
		// button thumbnail. A missing folder, for which listFiles returns null, or an empty one
		// only shows a toast.
		Log.d("In MainActivity-> SetImageOnImageButton", "In");
		// Here we can Filter the File
		File _Folder = new File(Environment.getExternalStorageDirectory()
				+ "/Pictures/Basic_Camera/");

		// SetFileFilter
		File[] _Files = _Folder.listFiles(new FileFilter()
		{
			public boolean accept(File file)
			{
				// Matches names that end in jpg after lower-casing, so a.JPG matches too; the
				// check does not include the dot.
				return (file.isFile() && file.getName().toLowerCase()
						.endsWith("jpg"));
			};
		});

		if (_Files != null)
		{
			if (_Files.length > 0)
			{
				// if there is at least a file then The first condition is
				// satisfied
				// i.e. The Last modified Data Of the List of File is Sorted
				// newest to oldest

				// And try to SetOn the image button
				Arrays.sort(_Files, new Comparator<File>()
				{
					public int compare(File file1, File file2)
					{
						// file2 is compared to file1, the reverse of the natural order, so the
						// newest modification time sorts first.
						return Long.valueOf(file2.lastModified()).compareTo(
								file1.lastModified());
					}
				});

				// Test File List works or not
				Log.d("In MainActivity-> SetImageOnImageButton",
						_Files[0].getAbsolutePath());

				// Tries files from newest to oldest and stops at the first one that decodes, so a
				// corrupt newest file falls back to the next.
				for (int i = 0; i < _Files.length; i++)
				{
					if (GetBitmapForImageButton(_Files[i]))
						break;
				}
			}
			else
				Toast.makeText(getContext(), "No File Found", Toast.LENGTH_SHORT)
						.show();
		}
		else
			Toast.makeText(getContext(), "No File Found", Toast.LENGTH_SHORT)
					.show();
		Log.d("In MainActivity-> SetImageOnImageButton", "Out");
	}

	// Method To Get Bitmap Image For Image Button
	private boolean GetBitmapForImageButton(File _File)
	{
		// Returns true only when decodeFile produced a bitmap. decodeFile returns null for data it
		// cannot decode, and any exception is caught, and both cases give false.
		boolean loaded = false;
		// Save Files Bitmap To Image Button
		try
		{
			Bitmap bitmap = BitmapFactory.decodeFile(_File.getAbsolutePath());
			if (bitmap != null)
			{
				CurrentFilePath = _File.getAbsolutePath();
				// Scaled to a fixed 90 by 90 pixels regardless of aspect ratio; false skips
				// bilinear filtering.
				bitmap = Bitmap.createScaledBitmap(bitmap, 90, 90, false);
				ImageViewButton.setImageBitmap(bitmap);
				loaded = true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return loaded;
	}

	// ****** All the DoeshaveFeature Methods for Corresponding Methods**********
	private void CheckCameraFeature()
	{
		// Each list probe has its own try block, so one failing call leaves the other flags
		// intact; a null list from a getSupported* call means the camera does not offer that
		// parameter. Each probe fetches Parameters afresh.
		Log.d("In CameraSurface-> CheckCameraFeature()", "In");
		// The scalar probes run first; GetExposureValues also sets the EV seek bar's maximum.
		GetIsoValues();
		GetBrightnessValues();
		GetSharpnessValues();
		GetSaturationValues();
		GetContrastValues();
		GetLowLightValues();
		GetExposureValues();

		// Getting all Focus Types
		try
		{
			FocusTypeList = camera.getParameters().getSupportedFocusModes();
			if (FocusTypeList != null)
				DoeshaveFocusfeature = true;
			else
				DoeshaveFocusfeature = false;
		}
		catch (Exception e)
		{
			DoeshaveFocusfeature = false;
			e.printStackTrace();
		}

		// Getting all White_Balance Types
		try
		{
			WhiteBalanceList = camera.getParameters()
					.getSupportedWhiteBalance();
			if (WhiteBalanceList != null)
				DoeshaveWhiteBalancefeature = true;
			else
				DoeshaveWhiteBalancefeature = false;
		}
		catch (Exception e)
		{
			DoeshaveWhiteBalancefeature = false;
			e.printStackTrace();
		}

		// Getting all Flash Types
		try
		{
			FlashTypeList = camera.getParameters().getSupportedFlashModes();
			if (FlashTypeList != null)
				DoeshaveFlashfeature = true;
			else
				DoeshaveFlashfeature = false;
		}
		catch (Exception e)
		{
			DoeshaveFlashfeature = false;
			e.printStackTrace();
		}

		// Getting all Color Effects
		try
		{
			ColorEffectList = camera.getParameters().getSupportedColorEffects();
			if (ColorEffectList != null)
				DoeshaveColorEffectfeature = true;
			else
				DoeshaveColorEffectfeature = false;
		}
		catch (Exception e)
		{
			DoeshaveColorEffectfeature = false;
			e.printStackTrace();
		}

		// Getting all Scene Modes
		try
		{
			SceneModeList = camera.getParameters().getSupportedSceneModes();
			if (SceneModeList != null)
				DoeshaveSceneModefeature = true;
			else
				DoeshaveSceneModefeature = false;
		}
		catch (Exception e)
		{
			DoeshaveSceneModefeature = false;
			e.printStackTrace();
		}

		// ********** Get the PicSize List********//
		try
		{
			PictureSizeList = camera.getParameters().getSupportedPictureSizes();
			if (PictureSizeList != null)
			{
				// *****To Get String List of Size in String for Showing on
				// Dialog and Value of Selection in Integer
				PictureSizeStringList.clear();
				// The label list is cleared above, so a second probe after the surface is
				// recreated does not append a duplicate set and break the position match with
				// PictureSizeList.
				for (int i = 0; i < PictureSizeList.size(); i++)
				{
					float height = PictureSizeList.get(i).height;
					float width = PictureSizeList.get(i).width;
					// Megapixels count 1048576 pixels each and are formatted with at most one
					// decimal: 2592 x 1944 = 5038848 gives 4.805..., shown as 4.8 MP, and 2048 x
					// 1536 gives exactly 3.0, shown as 3 MP.
					float MPValue = (float) (height * width / 1048576.0);
					DecimalFormat Df = new DecimalFormat("##.#");
					PictureSizeStringList.add(Df.format(MPValue) + " MP");
				}
				DoeshavePictureSizefeature = true;
			}
			else
				DoeshavePictureSizefeature = false;
		}
		catch (Exception e)
		{
			DoeshavePictureSizefeature = false;
			e.printStackTrace();
		}

		// ****************End for PiceSize***************///
		// *********Get the PreSize List*************/
		try
		{
			PreviewSizeList = camera.getParameters().getSupportedPreviewSizes();
			if (PreviewSizeList != null)
				DoeshavePreviewSizefeature = true;
			else
				DoeshavePreviewSizefeature = false;
		}
		catch (Exception e)
		{
			DoeshavePreviewSizefeature = false;
			e.printStackTrace();
		}
		// **********End for PreSize
		// *********Get the Anti Banding List**********///
		try
		{
			AntiBindingList = camera.getParameters().getSupportedAntibanding();
			if (AntiBindingList != null)
				DoeshaveAntiBindingfeature = true;
			else
				DoeshaveAntiBindingfeature = false;
		}
		catch (Exception e)
		{
			DoeshaveAntiBindingfeature = false;
			e.printStackTrace();
		}
		Log.d("In CameraSurface-> CheckCameraFeature()", "Out");
	}

	// **************************Getting ISO Values ***************************///
	private void GetIsoValues()
	{
		Log.d("In CameraSurface-> GetIsoValues()", "In");
		try
		{
			// iso-values is read as a raw parameter string, a comma-separated list that
			// SeprateValuesAndAssignValues splits into ISOValuesList; without it, the iso key is
			// set to auto directly on the camera.
			String IsoValues = camera.getParameters().get("iso-values");
			if (IsoValues != null)
			{
				SeprateValuesAndAssignValues(IsoValueConstant, IsoValues);
				DoeshaveISOfeature = true;
			}
			else
			{
				DoeshaveISOfeature = false;
				// And Set Iso value to Auto
				Camera.Parameters CamParam = camera.getParameters();
				CamParam.set("iso", "auto");
				camera.setParameters(CamParam);
			}
		}
		catch (Exception e)
		{
			DoeshaveISOfeature = false;
			e.printStackTrace();
		}
		Log.d("In CameraSurface-> GetIsoValues()", "Out");
	}

	// ****************** Get LowLight and Set up Seekbar Limit
	private void GetLowLightValues()
	{
		Log.d("In CameraSurface-> GetLowLightValues()", "In");
		try
		{
			// A current value that is not an integer makes valueOf throw, and the catch then marks
			// the feature unsupported; the same holds for the other scalar probes below.
			String LowLightValue = camera.getParameters().get("low-light");
			if (LowLightValue != null)
			{
				// Assuming 100 is The Maximum Value
				MaxLowLight = 100;
				// Assuming 0 is The Minimum Value
				MinLowLight = 0;
				SelectedLowLightValue = Integer.valueOf(LowLightValue);

				DoeshaveLowLightfeature = true;
			}
			else
			{
				DoeshaveLowLightfeature = false;
			}
		}
		catch (Exception e)
		{
			DoeshaveLowLightfeature = false;
			e.printStackTrace();
		}
		Log.d("In CameraSurface-> GetLowLightValues()", "Out");
	}

	// ****************** Get Contrast and Set up Seekbar Limit*******///
	private void GetContrastValues()
	{
		Log.d("In CameraSurface-> GetContrastValues()", "In");
		try
		{
			String ContrastValue = camera.getParameters().get("contrast");
			if (ContrastValue != null)
			{
				// Get Max Contrast Value
				String MaxContrastValue = camera.getParameters().get(
						"contrast-max");
				// A missing bound falls back to 100 or 0, and the lower bound is read from the
				// contrast-def key. With a maximum of 10, a lower bound of 0 and a current value
				// of 5, the settings seek bar gets a maximum of 10 and progress 5.
				if (MaxContrastValue != null)
					MaxContrast = Integer.valueOf(MaxContrastValue);
				else
					MaxContrast = 100;

				// Get Min Contrast Value
				String MinContrastValue = camera.getParameters().get(
						"contrast-def");
				if (MinContrastValue != null)
					MinContrast = Integer.valueOf(MinContrastValue);
				else
					MinContrast = 0;

				SelectedContrastValue = Integer.valueOf(ContrastValue);

				DoeshaveContrastfeature = true;
			}
			else
			{
				DoeshaveContrastfeature = false;
			}
		}
		catch (Exception e)
		{
			DoeshaveContrastfeature = false;
			e.printStackTrace();
		}
		Log.d("In CameraSurface-> GetContrastValues()", "Out");
	}

	// ****************** Get Saturation and Set up Seekbar Limit********///
	private void GetSaturationValues()
	{
		Log.d("In CameraSurface-> GetSaturationValues()", "In");
		try
		{
			String SaturationValue = camera.getParameters().get("saturation");
			if (SaturationValue != null)
			{
				// Get Max Saturation Value
				String MaxSaturationValue = camera.getParameters().get(
						"saturation-max");
				// Same bounds rule as contrast, read from the saturation-max and saturation-def
				// keys.
				if (MaxSaturationValue != null)
					MaxSaturation = Integer.valueOf(MaxSaturationValue);
				else
					MaxSaturation = 100;

				// Get Min Saturation Value
				String MinSaturationValue = camera.getParameters().get(
						"saturation-def");
				if (MinSaturationValue != null)
					MinSaturation = Integer.valueOf(MinSaturationValue);
				else
					MinSaturation = 0;

				SelectedSaturationValue = Integer.valueOf(SaturationValue);

				DoeshaveSaturationfeature = true;
			}
			else
			{
				DoeshaveSaturationfeature = false;
			}
		}
		catch (Exception e)
		{
			DoeshaveSaturationfeature = false;
			e.printStackTrace();
		}
		Log.d("In CameraSurface-> GetSaturationValues()", "Out");
	}

	// ****************** Get Sharpness and Set up Seekbar Limit**********///
	private void GetSharpnessValues()
	{
		Log.d("In CameraSurface-> GetSharpnessValues()", "In");
		try
		{
			String SharpnessValue = camera.getParameters().get("sharpness");
			if (SharpnessValue != null)
			{
				// Get Max Sharpness Value
				String MaxSharpnessValue = camera.getParameters().get(
						"sharpness-max");
				// Same bounds rule as contrast, read from the sharpness-max and sharpness-def
				// keys.
				if (MaxSharpnessValue != null)
					MaxSharpness = Integer.valueOf(MaxSharpnessValue);
				else
					MaxSharpness = 100;

				// Get Min Sharpness Value
				String MinSharpnessValue = camera.getParameters().get(
						"sharpness-def");
				if (MinSharpnessValue != null)
					MinSharpness = Integer.valueOf(MinSharpnessValue);
				else
					MinSharpness = 0;

				SelectedSharpnessValue = Integer.valueOf(SharpnessValue);

				DoeshaveSharpnessfeature = true;
			}
			else
			{
				DoeshaveSharpnessfeature = false;
			}
		}
		catch (Exception e)
		{
			DoeshaveSharpnessfeature = false;
			e.printStackTrace();
		}
		Log.d("In CameraSurface-> GetSharpnessValues()", "Out");
	}

	// ****************** Get Brightness and Set up Seekbar Limit**************///
	private void GetBrightnessValues()
	{
		Log.d("In CameraSurface-> GetBrightnessValues()", "In");
		try
		{
			String BrightnessValue = camera.getParameters().get("brightness");
			if (BrightnessValue != null)
			{
				// Assuming 100 is The Maximum Value
				MaxBrightness = 100;
				// Assuming 0 is The Minimum Value
				MinBrightness = 0;
				// Only the current value comes from the camera; it is stored as read, even outside
				// 0 to 100.
				SelectedBrightnessValue = Integer.valueOf(BrightnessValue);

				DoeshaveBrightnessfeature = true;
			}
			else
			{
				DoeshaveBrightnessfeature = false;
			}
		}
		catch (Exception e)
		{
			DoeshaveBrightnessfeature = false;
			e.printStackTrace();
		}
		Log.d("In CameraSurface-> GetBrightnessValues()", "Out");
	}

	// Method to sepreate value and assign to List according to various case
	private void SeprateValuesAndAssignValues(int SwitchOption,
			String StringValue)
	{

		// Splits a comma-separated string into a new list. The appended comma makes the last value
		// end at a comma too: auto,100,200 becomes auto,100,200, and the loop takes auto, 100 and
		// 200 until the string is empty. Text is not trimmed, and an empty input yields one empty
		// entry.
		Log.d("In CameraSurface-> SeprateValuesAndAssignValues()", "In");
		// Adding comma(,) to get last element
		StringValue += ",";

		// ***************Initial and temporary List For Operation**********//
		List<String> TempValues = new ArrayList<String>();

		while (StringValue.length() != 0)
		{

			// Get the first Value
			String value = StringValue.substring(0, StringValue.indexOf(','));

			TempValues.add(value);
			// Remove the 1st value along with Comma from the String
			StringValue = StringValue.substring(StringValue.indexOf(',') + 1,
					StringValue.length());

		}
		// Only IsoValueConstant stores the result, replacing ISOValuesList; any other code builds
		// the list and drops it.
		switch (SwitchOption)
		{

		case IsoValueConstant:
			ISOValuesList = TempValues;
			break;

		}
		Log.d("In CameraSurface-> SeprateValuesAndAssignValues()", "Out");
	}

	// ******************* Get Exposure Values ***********************///
	private void GetExposureValues()
	{
		Log.d("In CameraSurface-> GetExposureValues()", "In");
		try
		{
			// Builds ExposureValueList from the compensation indices that setExposureCompensation
			// takes, ordered from most negative to most positive, and sizes EVseekBar so that each
			// progress step is one list position.
			float ExposureCompensetionStep = camera.getParameters()
					.getExposureCompensationStep();
			int ExposureCompensetionMax = camera.getParameters()
					.getMaxExposureCompensation();
			int ExposureCompensetionMin = camera.getParameters()
					.getMinExposureCompensation();

			// this method Will Get a List From Min to Max of All EV Value
			List<Integer> TempEV = new ArrayList<Integer>();

			// With a step of exactly 1, every integer from min to max is listed once. For example,
			// min -2 and max 2 give -2, -1, 0, 1, 2. A camera without compensation (min = max = 0)
			// lists only 0 here. Any other step gives the sparser list built below.
			if (ExposureCompensetionStep == 1
					|| ExposureCompensetionMin == ExposureCompensetionMax)
			{
				// If Step is 1
				for (int i = ExposureCompensetionMin; i < 0; i++)
					TempEV.add(i);
				for (int i = 0; i <= ExposureCompensetionMax; i++)
					TempEV.add(i);
			}
			else
			{
				// For other steps, each side is built by repeatedly multiplying its bound by the
				// step and truncating. With min -12, max 12 and step 0.5, the negative loop adds
				// -12, -6, -3, -1 and then 0 (from -0.75), and the positive loop fills TempEV2
				// with 12, 6, 3, 1, 0.
				float ExposureStep = ExposureCompensetionMin;

				
				// Operation for below 0 EV Values
				List<Integer> TempEV2 = new ArrayList<Integer>();
				for (int i = ExposureCompensetionMin; i < 0; ExposureStep *= ExposureCompensetionStep)
				{
					i = (int) ExposureStep;
					TempEV.add(i);
				}
				
				// Operation for above 0 EV Values but saved in another temporary list
				ExposureStep = ExposureCompensetionMax;
				// Ignoring 0 by Pushing i=top limit;
				for (int i = ExposureCompensetionMax; i > 0; ExposureStep *= ExposureCompensetionStep)
				{
					i = (int) ExposureStep;
					TempEV2.add(i);
				}
				
				// Adding the Temp2 List Into Temp List in Specific Order from top to 1-> Total--2
				for(int i=TempEV2.size();i>1;i--)
				{
					// The merge walks TempEV2 backwards from its second-to-last entry and skips
					// its trailing 0, so zero appears once: from 12, 6, 3, 1, 0 it appends 1, 3,
					// 6, 12, giving -12, -6, -3, -1, 0, 1, 3, 6, 12.
					TempEV.add(TempEV2.get(i-2));
				}
				
			}

			// Assign Temp to Global Value
			ExposureValueList = TempEV;
			// The maximum is the last position: nine entries give progress 0 to 8, with 0 EV at
			// position 4.
			EVseekBar.setMax(ExposureValueList.size() - 1);
			DoeshaveEVfeature = true;
		}
		catch (Exception e)
		{
			DoeshaveEVfeature = false;
			e.printStackTrace();
		}
		Log.d("In CameraSurface-> GetExposureValues()", "Out");
	}

	/**
	 * Lists every integer compensation index from min to max, whatever the step size, so min -12
	 * and max 12 give 25 entries, a seek bar maximum of 24 and 0 at position 12. A failure clears
	 * DoeshaveEVfeature, as it does in GetExposureValues.
	 */
	private void GetAdvanceExposureValues()
	{
		// ******************* Get Exposure Values ***********************///
		Log.d("In CameraSurface-> GetExposureValues()", "In");
		try
		{
			int ExposureCompensetionMax = camera.getParameters()
					.getMaxExposureCompensation();
			int ExposureCompensetionMin = camera.getParameters()
					.getMinExposureCompensation();

			// this method Will Get a List From Min to Max of All EV Value
			List<Integer> TempEV = new ArrayList<Integer>();
			for (int i = ExposureCompensetionMin; i < 0; i++)
				TempEV.add(i);
			for (int i = 0; i <= ExposureCompensetionMax; i++)
				TempEV.add(i);

			// Assign Temp to Global Value
			ExposureValueList = TempEV;
			EVseekBar.setMax(ExposureValueList.size() - 1);
			DoeshaveEVfeature = true;
		}
		catch (Exception e)
		{
			DoeshaveEVfeature = false;
			e.printStackTrace();
		}
		Log.d("In CameraSurface-> GetExposureValues()", "Out");
	}

	/**
	 * EV_Value is a seek bar position, not an EV: it is looked up in ExposureValueList, so with
	 * the list -2 to 2, position 0 applies -2. A position outside the list throws
	 * IndexOutOfBoundsException before anything changes.
	 */
	public void ChangeExposureValue(int EV_Value)
	{
		Camera.Parameters CamParams = camera.getParameters();
		CamParams.setExposureCompensation(ExposureValueList.get(EV_Value));
		SelectedExposureValue = EV_Value;
		camera.setParameters(CamParams);
	}

	// ****************** Properties and Methods of Color Effect
	// ****************************///
	public void SetColorEffect()
	{
		// Each Set* entry point below opens the shared list dialog only when the probe found that
		// list, and shows a toast otherwise, so ShowDialogBoxToSetValue gets a non-null list.
		if (DoeshaveColorEffectfeature)
		{
			ShowDialogBoxToSetValue(ColorEffectConstant);
		}
		else
			Toast.makeText(getContext(), "No Color Feature Avlaible",
					Toast.LENGTH_SHORT).show();
	}

	// ****************** Properties and Methods of Flash Mode
	// ****************************///
	// Method To Show Dialog Box to Set FLash Mode Value
	protected void SetFlashMode()
	{
		if (DoeshaveFlashfeature)
		{
			ShowDialogBoxToSetValue(FlashModeConstant);
		}
		else
			Toast.makeText(getContext(), "No Flash Feature Avlaible",
					Toast.LENGTH_SHORT).show();
	}

	// ****************** Properties and Methods of Focus Type
	// ****************************///
	// Method To Show Dialog Box to Set Focus Type Value
	protected void SetFocusMode()
	{
		if (DoeshaveFocusfeature)
		{
			ShowDialogBoxToSetValue(SetFocusConstant);
		}
		else
			Toast.makeText(getContext(), "No Focus Feature Avlaible",
					Toast.LENGTH_SHORT).show();
	}

	// ****************** Properties and Methods of Iso Value
	// ****************************///
	protected void SetIsoValue()
	{
		if (DoeshaveISOfeature)
		{
			// ISO is offered only when the iso-values string was present and split into
			// ISOValuesList.
			ShowDialogBoxToSetValue(IsoValueConstant);
		}
		else
			Toast.makeText(getContext(), "No ISO Feature Avlaible",
					Toast.LENGTH_SHORT).show();
	}

	// ****************** Properties and Methods of Scene Mode
	// ****************************///
	protected void SetSceneMode()
	{
		if (DoeshaveSceneModefeature)
		{
			ShowDialogBoxToSetValue(SceneModeConstant);
		}
		else
			Toast.makeText(getContext(), "No Scene Feature Avlaible",
					Toast.LENGTH_SHORT).show();
	}

	// ****************** Properties and Methods of Set White Balance
	// ****************************///
	// Method To Set While Balance
	protected void SetWhiteBalance()
	{
		if (DoeshaveWhiteBalancefeature)
		{
			ShowDialogBoxToSetValue(WhiteBalanceConstant);
		}
		else
			Toast.makeText(getContext(), "No White Balance Feature Avlaible",
					Toast.LENGTH_SHORT).show();
	}

	// ****************** Methods To Show Dialog Box to Set Value of Color
	// Effect, Flash Type, Focus Type, White Balance, ISO
	private void ShowDialogBoxToSetValue(final int SwitchOption)
	{
		Log.d("In CameraSurface-> ShowDialogBoxToSetValue()", "In");
		// Only the eight option constants are handled; any other code leaves the list null, and
		// the size call below then throws. The list opens with its current position checked.
		List<String> ValueListForDialog = null;
		int SelectedValueInDialog = 0;
		String DialogTitle = "";

		switch (SwitchOption)
		{
		case ColorEffectConstant:
			ValueListForDialog = ColorEffectList;
			SelectedValueInDialog = SelectedColorEffectValue;
			DialogTitle = "Color Effect";
			break;
		case FlashModeConstant:
			ValueListForDialog = FlashTypeList;
			SelectedValueInDialog = SelectedFlashTypeValue;
			DialogTitle = "Flash Type";
			break;
		case SetFocusConstant:
			ValueListForDialog = FocusTypeList;
			SelectedValueInDialog = SelectedFocusTypeValue;
			DialogTitle = "Focus Type";
			break;
		case IsoValueConstant:
			ValueListForDialog = ISOValuesList;
			SelectedValueInDialog = SelectedIsoValue;
			DialogTitle = "ISO Values";
			break;
		case SceneModeConstant:
			ValueListForDialog = SceneModeList;
			SelectedValueInDialog = SelectedSceneModeValue;
			DialogTitle = "Scene Mode";
			break;
		case WhiteBalanceConstant:
			ValueListForDialog = WhiteBalanceList;
			SelectedValueInDialog = SelectedWhiteBalanceValue;
			DialogTitle = "White Balance";
			break;
		case PicSizeListView:
			ValueListForDialog = PictureSizeStringList;
			SelectedValueInDialog = SelectedPictureSizeValue;
			DialogTitle = "Picture Size";
			break;
		case AntiBindingListView:
			ValueListForDialog = AntiBindingList;
			SelectedValueInDialog = SelectedAntiBindingValue;
			DialogTitle = "Anti Binding";
			break;
		}
		// Converting List to array
		final String[] ValueArrayForDialog = new String[ValueListForDialog
				.size()];
		// The array copy is final, so the click handler can turn a clicked position back into the
		// value string. For picture size it holds labels, so that case reads PictureSizeList
		// instead.
		ValueListForDialog.toArray(ValueArrayForDialog);

		final Dialog _Dialog = new Dialog(getContext());
		_Dialog.setContentView(R.layout.dialog_box_to_set_value);
		_Dialog.setTitle(DialogTitle);
		ListView _ListView = (ListView) _Dialog
				.findViewById(R.id.DialoglistItemView);
		_ListView.setAdapter(new ArrayAdapter(getContext(),
				android.R.layout.simple_list_item_checked, ValueListForDialog));
		// Single-choice mode must be set before setItemChecked, which does nothing while a
		// ListView has no choice mode.
		_ListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		_ListView.setSelection(SelectedValueInDialog);
		_ListView.setItemChecked(SelectedValueInDialog, true);
		_ListView.setOnItemClickListener(new OnItemClickListener()
		{

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{

				// Fetches the current Parameters and changes one entry. It stores the clicked
				// position in the matching Selected* field, so saving and restoring use the same
				// index, then writes the whole set back.
				Camera.Parameters CamParams = camera.getParameters();
				switch (SwitchOption)
				{
				case ColorEffectConstant:
					CamParams.setColorEffect(ValueArrayForDialog[position]);
					SelectedColorEffectValue = position;
					break;
				case FlashModeConstant:
					CamParams.setFlashMode(ValueArrayForDialog[position]);
					SelectedFlashTypeValue = position;
					break;
				case SetFocusConstant:
					CamParams.setFocusMode(ValueArrayForDialog[position]);
					SelectedFocusTypeValue = position;
					break;
				case IsoValueConstant:
					CamParams.set("iso", ValueArrayForDialog[position]);
					SelectedIsoValue = position;
					break;
				case SceneModeConstant:
					CamParams.setSceneMode(ValueArrayForDialog[position]);
					SelectedSceneModeValue = position;
					break;
				case WhiteBalanceConstant:
					CamParams.setWhiteBalance(ValueArrayForDialog[position]);
					SelectedWhiteBalanceValue = position;
					break;
				case PicSizeListView:
					CamParams.setPictureSize(
							PictureSizeList.get(position).width,
							PictureSizeList.get(position).height);
					SelectedPictureSizeValue = position;
					// PicSizeListShow was assigned by ShowSettingDialog, which wires the only
					// button that opens this case.
					PicSizeListShow.setText(PictureSizeStringList
							.get(SelectedPictureSizeValue));
					break;
				case AntiBindingListView:
					CamParams.setAntibanding(ValueArrayForDialog[position]);
					SelectedAntiBindingValue = position;
					AntiBindingListShow.setText(AntiBindingList
							.get(SelectedAntiBindingValue));
					break;
				}
				camera.setParameters(CamParams);
				_Dialog.dismiss();
			}
		});
		_Dialog.show();
		Log.d("In CameraSurface-> ShowDialogBoxToSetValue()", "Out");
	}

	// **************** ********Setting DiaLog Box******************///
	// Method To Show the Setting Dialog Box
	protected void ShowSettingDialog()
	{
		// Builds the settings dialog anew on each call. Four toggles share SD_onCheckedListener
		// and five seek bars share SD_SeekBarChangeListener, both dispatching on view id; each row
		// whose feature the probe did not find is hidden.
		Log.d("In CameraSurface-> ShowSettingDialog()", "In");
		final Dialog _Dialog = new Dialog(getContext());
		_Dialog.setContentView(R.layout.setting_dialog_box);
		_Dialog.setTitle("Setting");

		// **********************Get Screen Touch Click Toggle**************//
		// ****************************************************************//
		ToggleButton ScreenTouchPicClick = (ToggleButton) _Dialog
				.findViewById(R.id.SD_ScreenTouchClickToggle);
		// Each control gets its state before its listener is attached, so building the dialog does
		// not fire the listener; for AdvanceEV, firing would rebuild the exposure list and reset
		// EV to 0.
		ScreenTouchPicClick.setChecked(ScreenTouchClick);
		ScreenTouchPicClick.setOnCheckedChangeListener(SD_onCheckedListener);

		// ********************Get Save Camera Adjustment Toggle****************************//
		// **********************************************************************************//
		ToggleButton SavePictureAdjustment = (ToggleButton) _Dialog
				.findViewById(R.id.SD_SaveCurrentAdjustmentToggle);
		SavePictureAdjustment.setChecked(SaveCameraAdjustment);
		SavePictureAdjustment.setOnCheckedChangeListener(SD_onCheckedListener);

		// ********************Get Shutter Sound Toggle*******************//
		// **************************************************************//
		ToggleButton ClickShutterSound = (ToggleButton) _Dialog
				.findViewById(R.id.SD_ShutterSoundToggle);
		ClickShutterSound.setChecked(ShutterSound);
		ClickShutterSound.setOnCheckedChangeListener(SD_onCheckedListener);

		// ********************Get Advance Exposure Toggle*******************//
		// *****************************************************************//
		final ToggleButton AdvanceEV = (ToggleButton) _Dialog
				.findViewById(R.id.SD_AdvanceEV);
		AdvanceEV.setChecked(AdvanceExposureValue);
		AdvanceEV.setOnCheckedChangeListener(SD_onCheckedListener);

		// ********************Setup For Contrast*******************//
		if (DoeshaveContrastfeature)
		{
			TextView ContrastMaxSeekBarValue = (TextView) _Dialog
					.findViewById(R.id.SD_LayoutContrastMaxValue);
			// The label shows the span, not the maximum. setMax must come before setProgress,
			// because progress is clamped to the current maximum: min 2, max 10 and value 5 give a
			// bar of 8 with progress 3, which onProgressChanged maps back to 2 + 3 = 5.
			ContrastMaxSeekBarValue.setText(String.valueOf(MaxContrast
					- MinContrast));

			SeekBar ContrastSeekBar = (SeekBar) _Dialog
					.findViewById(R.id.SD_ContrastSeekBar);
			ContrastSeekBar.setMax(MaxContrast - MinContrast);
			ContrastSeekBar.setProgress(SelectedContrastValue - MinContrast);
			ContrastSeekBar.setOnSeekBarChangeListener(SD_SeekBarChangeListener);
		}
		else
		{
			LinearLayout ContrastLayout = (LinearLayout) _Dialog
					.findViewById(R.id.SD_LayoutContrast);
			// Rows for unsupported features are removed from the layout with GONE rather than
			// disabled.
			ContrastLayout.setVisibility(View.GONE);
		}

		// ********************Setup For Brightness*******************//
		if (DoeshaveBrightnessfeature)
		{
			TextView BrightMaxSeekBarValue = (TextView) _Dialog
					.findViewById(R.id.SD_LayoutBrightnessMaxValue);
			// Brightness here spans 100 with a lower bound of 0, so progress equals the stored
			// value; low light below works the same way.
			BrightMaxSeekBarValue.setText(String.valueOf(MaxBrightness
					- MinBrightness));
			SeekBar BrightSeekBar = (SeekBar) _Dialog
					.findViewById(R.id.SD_BrightnessSeekBar);
			BrightSeekBar.setMax(MaxBrightness - MinBrightness);
			BrightSeekBar.setProgress(SelectedBrightnessValue - MinBrightness);
			BrightSeekBar
					.setOnSeekBarChangeListener(SD_SeekBarChangeListener);
		}
		else
		{
			LinearLayout BrightLayout = (LinearLayout) _Dialog
					.findViewById(R.id.SD_LayoutBrightness);
			BrightLayout.setVisibility(View.GONE);
		}

		// ********************Setup For Saturation*******************//
		if (DoeshaveSaturationfeature)
		{
			TextView SaturationMaxSeekBarValue = (TextView) _Dialog
					.findViewById(R.id.SD_LayoutSaturationMaxValue);
			SaturationMaxSeekBarValue.setText(String.valueOf(MaxSaturation
					- MinSaturation));
			SeekBar SaturationSeekBar = (SeekBar) _Dialog
					.findViewById(R.id.SD_SaturationSeekBar);
			SaturationSeekBar.setMax(MaxSaturation - MinSaturation);
			SaturationSeekBar.setProgress(SelectedSaturationValue
					- MinSaturation);
			SaturationSeekBar
					.setOnSeekBarChangeListener(SD_SeekBarChangeListener);
		}
		else
		{
			LinearLayout SaturationLayout = (LinearLayout) _Dialog
					.findViewById(R.id.SD_LayoutSaturation);
			SaturationLayout.setVisibility(View.GONE);
		}

		// ********************Setup For Sharpness*******************//
		if (DoeshaveSharpnessfeature)
		{
			TextView SharpnessMaxSeekBarValue = (TextView) _Dialog
					.findViewById(R.id.SD_LayoutSharpnessMaxValue);
			SharpnessMaxSeekBarValue.setText(String.valueOf(MaxSharpness
					- MinSharpness));
			SeekBar SharpnessSeekBar = (SeekBar) _Dialog
					.findViewById(R.id.SD_SharpnessSeekBar);
			SharpnessSeekBar.setMax(MaxSharpness - MinSharpness);
			SharpnessSeekBar
					.setProgress(SelectedSharpnessValue - MinSharpness);
			SharpnessSeekBar
					.setOnSeekBarChangeListener(SD_SeekBarChangeListener);
		}
		else
		{
			LinearLayout SharpnessLayout = (LinearLayout) _Dialog
					.findViewById(R.id.SD_LayoutSharpness);
			SharpnessLayout.setVisibility(View.GONE);
		}

		// ********************Setup For LowLight*******************//
		if (DoeshaveLowLightfeature)
		{
			TextView LowLightMaxSeekBarValue = (TextView) _Dialog
					.findViewById(R.id.SD_LayoutLowLightMaxValue);
			LowLightMaxSeekBarValue.setText(String.valueOf(MaxLowLight
					- MinLowLight));
			SeekBar LowLightSeekBar = (SeekBar) _Dialog
					.findViewById(R.id.SD_LowLightSeekBar);
			LowLightSeekBar.setMax(MaxLowLight - MinLowLight);
			LowLightSeekBar.setProgress(SelectedLowLightValue - MinLowLight);
			LowLightSeekBar
					.setOnSeekBarChangeListener(SD_SeekBarChangeListener);
		}
		else
		{
			LinearLayout LowLightLayout = (LinearLayout) _Dialog
					.findViewById(R.id.SD_LayoutLowLight);
			LowLightLayout.setVisibility(View.GONE);
		}

		// ********************Get Picture Size List ************//
		// ****************************************************//
		if (DoeshavePictureSizefeature)
		{

			// The button is kept in a field so the picture-size dialog can replace its label after
			// a choice; its text starts as the label at SelectedPictureSizeValue.
			PicSizeListShow = (Button) _Dialog
					.findViewById(R.id.SD_CameraPicSizeListViewButton);
			PicSizeListShow.setText(PictureSizeStringList
					.get(SelectedPictureSizeValue));
			PicSizeListShow.setOnClickListener(SD_OnItemSelectedListener);
		}
		else
		{
			LinearLayout PicSize = (LinearLayout) _Dialog
					.findViewById(R.id.SD_LayoutCameraPicSize);
			PicSize.setVisibility(View.GONE);
		}
		// &&&&&&&&&&&&&&&&&&&&&&&&& Get PicSize ListView &&&&&&&&&&&&&&&&&&&&&&

		// ****************Get Anti Binding List*****************///
		// *********************************************************///
		if (DoeshaveAntiBindingfeature)
		{
			// Shows the current anti-banding mode string; the listener shared with the
			// picture-size button opens the matching list dialog.
			AntiBindingListShow = (Button) _Dialog
					.findViewById(R.id.SD_AntiBindingListViewButton);
			AntiBindingListShow.setText(AntiBindingList
					.get(SelectedAntiBindingValue));
			AntiBindingListShow.setOnClickListener(SD_OnItemSelectedListener);
		}
		else
		{
			LinearLayout AntiB = (LinearLayout) _Dialog
					.findViewById(R.id.SD_LayoutAntiBinding);
			AntiB.setVisibility(View.GONE);
		}
		// &&&&&&&&&&&&&&&&&&&&&&&&&& Get Anti Binding List&&&&&&&&&&&&&&&&&&&

		// ***************************Get Ok Button************************//
		// ****************************************************************//
		Button OkButton = (Button) _Dialog.findViewById(R.id.SD_OkyButton);
		OkButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				_Dialog.dismiss();
			}
		});

		// ******************** Restore To Default***********************//
		// ****************************************************************//
		Button SetDefaultSetting = (Button) _Dialog
				.findViewById(R.id.SD_RestoreButton);
		// SetDefault writes the defaults to the fields and the camera. The dialog is then
		// dismissed rather than refreshed, so the next ShowSettingDialog call shows the reset
		// values.
		SetDefaultSetting.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				SetDefault();
				_Dialog.dismiss();
			}
		});

		// *********************Open in Market Button*******************//
		// ****************************************************************//
		Button RateAndComment = (Button) _Dialog.findViewById(R.id.SD_OpenMarket);
		// Closes the settings dialog and opens the store listing; unlike the rating prompt, this
		// path does not set AppRated.
		RateAndComment.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				OpenToMarket();
				_Dialog.dismiss();
			}
		});
		_Dialog.show();
		Log.d("In CameraSurface-> ShowSettingDialog()", "Out");
	}

	/**
	 * Shared by the five seek bars. It runs on every progress change, including each step of a
	 * drag, and writes the parameter to the camera each time. Progress becomes a camera value by
	 * adding the range's lower bound: contrast with MinContrast 2 and progress 3 writes 5.
	 */
	SeekBar.OnSeekBarChangeListener SD_SeekBarChangeListener = new SeekBar.OnSeekBarChangeListener()
	{
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser)
		{
			Camera.Parameters CamParam = camera.getParameters();

			// An id not listed here leaves the fetched Parameters unchanged, and they are written
			// back as they were.
			switch (seekBar.getId())
			{
			case R.id.SD_ContrastSeekBar:
				CamParam.set("contrast", String.valueOf(MinContrast + progress));
				SelectedContrastValue = MinContrast + progress;
				break;

			case R.id.SD_BrightnessSeekBar:
				CamParam.set("brightness",
						String.valueOf(MinBrightness + progress));
				SelectedBrightnessValue = MinBrightness + progress;
				break;

			case R.id.SD_SaturationSeekBar:
				CamParam.set("saturation",
						String.valueOf(MinSaturation + progress));
				SelectedSaturationValue = MinSaturation + progress;
				break;

			case R.id.SD_SharpnessSeekBar:
				CamParam.set("sharpness",
						String.valueOf(MinSharpness + progress));
				SelectedSharpnessValue = MinSharpness + progress;
				break;

			case R.id.SD_LowLightSeekBar:
				CamParam.set("low-light",
						String.valueOf(MinLowLight + progress));
				SelectedLowLightValue = MinLowLight + progress;
				break;
			}

			camera.setParameters(CamParam);
		}

		public void onStartTrackingTouch(SeekBar seekBar)
		{
		}

		public void onStopTrackingTouch(SeekBar seekBar)
		{
		}
	};

	// Picture size / anti banding button click listener
	OnClickListener SD_OnItemSelectedListener = new OnClickListener()
	{
		// Opens the list dialog on top of the settings dialog; a choice updates the camera and
		// this button's label while the settings dialog stays open.
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.SD_CameraPicSizeListViewButton:
				ShowDialogBoxToSetValue(PicSizeListView);
				break;
			case R.id.SD_AntiBindingListViewButton:
				ShowDialogBoxToSetValue(AntiBindingListView);
				break;
			}
		}
	};

	// Toggle CheckListener
	OnCheckedChangeListener SD_onCheckedListener = new OnCheckedChangeListener()
	{
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked)
		{
			// The first three toggles copy isChecked into their flags, which reach storage at the
			// next SaveCameraSetting.
			switch (buttonView.getId())
			{
			case R.id.SD_ScreenTouchClickToggle:
				if (isChecked)
					ScreenTouchClick = true;
				else
					ScreenTouchClick = false;
				break;

			case R.id.SD_SaveCurrentAdjustmentToggle:
				if (isChecked)
					SaveCameraAdjustment = true;
				else
					SaveCameraAdjustment = false;
				break;
			case R.id.SD_ShutterSoundToggle:
				if (isChecked)
					ShutterSound = true;
				else
					ShutterSound = false;
				break;
			case R.id.SD_AdvanceEV:
				if (isChecked)
				{
					AdvanceExposureValue = true;
					GetAdvanceExposureValues();

				}
				else
				{
					AdvanceExposureValue = false;
					GetExposureValues();
				}
				// indexOf(0) finds the single 0, so 0 EV is applied and the bar moves to it. This
				// needs the camera's min to be at most 0 and its max at least 0.
				SelectedExposureValue = ExposureValueList.indexOf(0);
				Camera.Parameters CamParam = camera.getParameters();
				CamParam.setExposureCompensation(ExposureValueList
						.get(SelectedExposureValue));
				camera.setParameters(CamParam);
				EVseekBar.setProgress(SelectedExposureValue);
				break;
			}
		}
	};

	private void SetDefault()
	{
		// Resets the four toggles and every Selected* position to 0, then writes the first entry
		// of each supported list and the value 0 for each supported scalar key. It runs in
		// surfaceCreated before RetrieveCameraSetting, whose stored values then replace these, and
		// from the settings dialog's restore button.
		ShutterSound = true;
		ScreenTouchClick = false;
		SaveCameraAdjustment = true;
		AdvanceExposureValue = false;
		SelectedIsoValue = 0;
		SelectedFocusTypeValue = 0;
		SelectedWhiteBalanceValue = 0;
		SelectedFlashTypeValue = 0;
		SelectedColorEffectValue = 0;
		SelectedSceneModeValue = 0;
		SelectedPreviewSizeValue = 0;
		SelectedPictureSizeValue = 0;
		SelectedAntiBindingValue = 0;
		SelectedContrastValue = 0;
		SelectedSaturationValue = 0;
		SelectedSharpnessValue = 0;
		SelectedBrightnessValue = 0;
		SelectedLowLightValue = 0;
		SelectedExposureValue = 0;

		// All changes go into one Parameters object, applied by a single setParameters call at the
		// end.
		Camera.Parameters CamParam = camera.getParameters();

		// The scalar keys receive the literal 0 held in the Selected* fields set above.
		if (DoeshaveContrastfeature)
			CamParam.set("contrast", String.valueOf(SelectedContrastValue));
		if (DoeshaveBrightnessfeature)
			CamParam.set("brightness",
					String.valueOf(SelectedBrightnessValue));
		if (DoeshaveSaturationfeature)
			CamParam.set("saturation",
					String.valueOf(SelectedSaturationValue));
		if (DoeshaveSharpnessfeature)
			CamParam.set("sharpness", String.valueOf(SelectedSharpnessValue));
		if (DoeshaveLowLightfeature)
			CamParam.set("low-light", String.valueOf(SelectedLowLightValue));
		if (DoeshavePictureSizefeature)
			CamParam.setPictureSize(
					PictureSizeList.get(SelectedPictureSizeValue).width,
					PictureSizeList.get(SelectedPictureSizeValue).height);
		if (DoeshaveAntiBindingfeature)
			CamParam.setAntibanding(AntiBindingList
					.get(SelectedAntiBindingValue));
		if (DoeshaveSceneModefeature)
			CamParam.setSceneMode(SceneModeList.get(SelectedSceneModeValue));
		if (DoeshaveFlashfeature)
			CamParam.setFlashMode(FlashTypeList.get(SelectedFlashTypeValue));
		if (DoeshaveFocusfeature)
			CamParam.setFocusMode(FocusTypeList.get(SelectedFocusTypeValue));
		if (DoeshaveColorEffectfeature)
			CamParam.setColorEffect(ColorEffectList
					.get(SelectedColorEffectValue));
		if (DoeshaveWhiteBalancefeature)
			CamParam.setWhiteBalance(WhiteBalanceList
					.get(SelectedWhiteBalanceValue));
		if (DoeshaveISOfeature)
			CamParam.set("iso", ISOValuesList.get(SelectedIsoValue));
		if (DoeshaveEVfeature)
		{
			// The list is rebuilt because AdvanceExposureValue was just set false and the current
			// list may be the advanced one.
			GetExposureValues();
			// SelectedExposureValue becomes the position of 0 EV, and 0 EV is applied. For -2 to 2
			// in steps of 1, that is 2.
			SelectedExposureValue = ExposureValueList.indexOf(0);
			CamParam.setExposureCompensation(ExposureValueList
					.get(SelectedExposureValue));
			EVseekBar.setProgress(SelectedExposureValue);
		}
		camera.setParameters(CamParam);
	}

	// Save Camera Setting
	void SaveCameraSetting()
	{
		// Rating state and the open count are written on every call. The adjustment group is
		// written only while SaveCameraAdjustment is true; otherwise a stored SaveCameraAdjustment
		// row turns false, so the next start keeps the defaults. List-backed settings are stored as
		// positions, not mode names, so they restore to the same choice only while the camera
		// reports its lists in the same order.
		CameraSettingSqlManip _CameraSettingSqlManip = new CameraSettingSqlManip(
				getContext());

		// Save App Rating
		try
		{
			// Each stored setting is upserted by name: ifValueExists chooses update or add. Rating
			// state and open count each sit in their own try block.
			if (_CameraSettingSqlManip.ifValueExists("AppRated"))
				_CameraSettingSqlManip.updateCameraSetting("AppRated",
						String.valueOf(AppRated));
			else
				_CameraSettingSqlManip.addCameraSetting("AppRated",
						String.valueOf(AppRated));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Save The App Open Times
		try
		{
			if (_CameraSettingSqlManip.ifValueExists("AppOpenTimes"))
				_CameraSettingSqlManip.updateCameraSetting("AppOpenTimes",
						String.valueOf(AppOpenTimes));
			else
				_CameraSettingSqlManip.addCameraSetting("AppOpenTimes",
						String.valueOf(AppOpenTimes));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Save General Setting
		if (SaveCameraAdjustment)
		{
			// The SaveCameraAdjustment row stands for the whole group: when it exists every row is
			// updated, otherwise every row is added, so the first save writes the group as a unit.
			if (_CameraSettingSqlManip.ifValueExists("SaveCameraAdjustment"))
			{
				_CameraSettingSqlManip.updateCameraSetting(
						"SaveCameraAdjustment",
						String.valueOf(SaveCameraAdjustment));
				_CameraSettingSqlManip.updateCameraSetting("ShutterSound",
						String.valueOf(ShutterSound));
				_CameraSettingSqlManip.updateCameraSetting(
						"AdvanceExposureValue",
						String.valueOf(AdvanceExposureValue));
				_CameraSettingSqlManip.updateCameraSetting("ScreenTouchClick",
						String.valueOf(ScreenTouchClick));
				_CameraSettingSqlManip.updateCameraSetting("SelectedIsoValue",
						String.valueOf(SelectedIsoValue));
				_CameraSettingSqlManip.updateCameraSetting(
						"SelectedFocusTypeValue",
						String.valueOf(SelectedFocusTypeValue));
				_CameraSettingSqlManip.updateCameraSetting(
						"SelectedWhiteBalanceValue",
						String.valueOf(SelectedWhiteBalanceValue));
				_CameraSettingSqlManip.updateCameraSetting(
						"SelectedFlashTypeValue",
						String.valueOf(SelectedFlashTypeValue));
				_CameraSettingSqlManip.updateCameraSetting(
						"SelectedColorEffectValue",
						String.valueOf(SelectedColorEffectValue));
				_CameraSettingSqlManip.updateCameraSetting(
						"SelectedSceneModeValue",
						String.valueOf(SelectedSceneModeValue));
				_CameraSettingSqlManip.updateCameraSetting(
						"SelectedPictureSizeValue",
						String.valueOf(SelectedPictureSizeValue));
				_CameraSettingSqlManip.updateCameraSetting(
						"SelectedAntiBindingValue",
						String.valueOf(SelectedAntiBindingValue));
				_CameraSettingSqlManip.updateCameraSetting(
						"SelectedExposureValue",
						String.valueOf(SelectedExposureValue));
				_CameraSettingSqlManip.updateCameraSetting(
						"SelectedContrastValue",
						String.valueOf(SelectedContrastValue));
				_CameraSettingSqlManip.updateCameraSetting(
						"SelectedSaturationValue",
						String.valueOf(SelectedSaturationValue));
				_CameraSettingSqlManip.updateCameraSetting(
						"SelectedSharpnessValue",
						String.valueOf(SelectedSharpnessValue));
				_CameraSettingSqlManip.updateCameraSetting(
						"SelectedBrightnessValue",
						String.valueOf(SelectedBrightnessValue));
				_CameraSettingSqlManip.updateCameraSetting(
						"SelectedLowLightValue",
						String.valueOf(SelectedLowLightValue));
			}
			else
			{
				_CameraSettingSqlManip.addCameraSetting(
						"SaveCameraAdjustment",
						String.valueOf(SaveCameraAdjustment));
				_CameraSettingSqlManip.addCameraSetting("ShutterSound",
						String.valueOf(ShutterSound));
				_CameraSettingSqlManip.addCameraSetting(
						"AdvanceExposureValue",
						String.valueOf(AdvanceExposureValue));
				_CameraSettingSqlManip.addCameraSetting("ScreenTouchClick",
						String.valueOf(ScreenTouchClick));
				_CameraSettingSqlManip.addCameraSetting("SelectedIsoValue",
						String.valueOf(SelectedIsoValue));
				_CameraSettingSqlManip.addCameraSetting(
						"SelectedFocusTypeValue",
						String.valueOf(SelectedFocusTypeValue));
				_CameraSettingSqlManip.addCameraSetting(
						"SelectedWhiteBalanceValue",
						String.valueOf(SelectedWhiteBalanceValue));
				_CameraSettingSqlManip.addCameraSetting(
						"SelectedFlashTypeValue",
						String.valueOf(SelectedFlashTypeValue));
				_CameraSettingSqlManip.addCameraSetting(
						"SelectedColorEffectValue",
						String.valueOf(SelectedColorEffectValue));
				_CameraSettingSqlManip.addCameraSetting(
						"SelectedSceneModeValue",
						String.valueOf(SelectedSceneModeValue));
				_CameraSettingSqlManip.addCameraSetting(
						"SelectedPictureSizeValue",
						String.valueOf(SelectedPictureSizeValue));
				_CameraSettingSqlManip.addCameraSetting(
						"SelectedAntiBindingValue",
						String.valueOf(SelectedAntiBindingValue));
				_CameraSettingSqlManip.addCameraSetting(
						"SelectedExposureValue", String.valueOf(SelectedExposureValue));
				_CameraSettingSqlManip.addCameraSetting(
						"SelectedContrastValue", String.valueOf(SelectedContrastValue));
				_CameraSettingSqlManip.addCameraSetting(
						"SelectedSaturationValue",
						String.valueOf(SelectedSaturationValue));
				_CameraSettingSqlManip.addCameraSetting(
						"SelectedSharpnessValue",
						String.valueOf(SelectedSharpnessValue));
				_CameraSettingSqlManip.addCameraSetting(
						"SelectedBrightnessValue",
						String.valueOf(SelectedBrightnessValue));
				_CameraSettingSqlManip.addCameraSetting(
						"SelectedLowLightValue", String.valueOf(SelectedLowLightValue));
			}
		}
		else if (_CameraSettingSqlManip.ifValueExists("SaveCameraAdjustment"))
			_CameraSettingSqlManip.updateCameraSetting("SaveCameraAdjustment",
					String.valueOf(SaveCameraAdjustment));

	}

	// Get Camera Setting
	void RetrieveCameraSetting()
	{
		// Runs only when the settings database exists, so on a first start the SetDefault values
		// stand. Each read sits in its own try block, so a row that cannot be read or parsed
		// leaves the value already in the field. Boolean.parseBoolean gives false for any text
		// other than true, ignoring case.
		CameraSettingSqlManip _CameraSettingSqlManip = new CameraSettingSqlManip(
				getContext());
		if (_CameraSettingSqlManip.ifDatabaseExists())
		{
			// Get General Setting
			try
			{
				SaveCameraAdjustment = Boolean
						.parseBoolean(_CameraSettingSqlManip
								.getValueByName("SaveCameraAdjustment"));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			// Set Application Rating
			try
			{
				AppRated = Boolean.parseBoolean(_CameraSettingSqlManip
						.getValueByName("AppRated"));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			// Set Open App Times
			try
			{
				// Counts starts until the user rates: a stored 9 becomes 10, while a stored 10 or
				// more is set to 11 and the rating prompt is shown, on every start until AppRated
				// turns true. Once rated, counting stops and AppOpenTimes stays 0 for the next
				// save.
				if (!AppRated)
				{
					AppOpenTimes = Integer.parseInt(_CameraSettingSqlManip
							.getValueByName("AppOpenTimes"));
					if (10 > AppOpenTimes)
					{
						AppOpenTimes++;
					}
					else
					{
						AppOpenTimes = 11;
						ShowAppRatingDialog();
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			if (SaveCameraAdjustment)
			{

				// Everything below goes into this one Parameters object, applied at the end. Each
				// set call sits outside its try, so a failed read still writes the value left by
				// SetDefault.
				Camera.Parameters CamParam = camera.getParameters();

				// Get General Setting
				try
				{
					ShutterSound = Boolean
							.parseBoolean(_CameraSettingSqlManip
									.getValueByName("ShutterSound"));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				try
				{
					ScreenTouchClick = Boolean
							.parseBoolean(_CameraSettingSqlManip
									.getValueByName("ScreenTouchClick"));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				try
				{
					AdvanceExposureValue = Boolean
							.parseBoolean(_CameraSettingSqlManip
									.getValueByName("AdvanceExposureValue"));
					// The advanced list is rebuilt here, before SelectedExposureValue is used as a
					// position further down, because the stored position came from that kind of
					// list.
					if (AdvanceExposureValue)
						GetAdvanceExposureValues();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				// Get General Setting

				if (DoeshaveContrastfeature)
				{
					try
					{
						SelectedContrastValue = Integer
								.parseInt(_CameraSettingSqlManip
										.getValueByName("SelectedContrastValue"));
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					CamParam.set("contrast",
							String.valueOf(SelectedContrastValue));
				}

				if (DoeshaveBrightnessfeature)
				{
					try
					{
						// The split key literals join at compile time into the same names that
						// SaveCameraSetting writes, here SelectedBrightnessValue.
						SelectedBrightnessValue = Integer
								.parseInt(_CameraSettingSqlManip
										.getValueByName("SelectedBrightnessValu"
												+ "e"));
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					CamParam.set("brightness",
							String.valueOf(SelectedBrightnessValue));
				}
				if (DoeshaveSaturationfeature)
				{
					try
					{
						SelectedSaturationValue = Integer
								.parseInt(_CameraSettingSqlManip
										.getValueByName("SelectedSaturationValu"
												+ "e"));
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					CamParam.set("saturation",
							String.valueOf(SelectedSaturationValue));
				}
				if (DoeshaveSharpnessfeature)
				{
					try
					{
						SelectedSharpnessValue = Integer
								.parseInt(_CameraSettingSqlManip
										.getValueByName("SelectedSharpnessValu"
												+ "e"));
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					CamParam.set("sharpness",
							String.valueOf(SelectedSharpnessValue));
				}
				if (DoeshaveLowLightfeature)
				{
					try
					{
						SelectedLowLightValue = Integer
								.parseInt(_CameraSettingSqlManip
										.getValueByName("SelectedLowLightValu"
												+ "e"));
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					CamParam.set("low-light",
							String.valueOf(SelectedLowLightValue));
				}

				if (DoeshavePictureSizefeature)
				{
					try
					{
						SelectedPictureSizeValue = Integer
								.parseInt(_CameraSettingSqlManip
										.getValueByName("SelectedPictureSizeV"
												+ "alue"));
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					// Requires the stored position to be below PictureSizeList's size; the same
					// holds for the list lookups that follow.
					CamParam.setPictureSize(
							PictureSizeList.get(SelectedPictureSizeValue).width,
							PictureSizeList.get(SelectedPictureSizeValue).height);
				}
				
				if (DoeshaveAntiBindingfeature)
				{
					try
					{
						SelectedAntiBindingValue = Integer
								.parseInt(_CameraSettingSqlManip
										.getValueByName("SelectedAntiBindingVal"
												+ "ue"));
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					CamParam.setAntibanding(AntiBindingList
							.get(SelectedAntiBindingValue));
				}
				
				if (DoeshaveSceneModefeature)
				{
					try
					{
						SelectedSceneModeValue = Integer
								.parseInt(_CameraSettingSqlManip
										.getValueByName("SelectedSceneMode"
												+ "Value"));
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					CamParam.setSceneMode(SceneModeList
							.get(SelectedSceneModeValue));
				}
				if (DoeshaveFlashfeature)
				{
					try
					{
						SelectedFlashTypeValue = Integer
								.parseInt(_CameraSettingSqlManip
										.getValueByName("SelectedFlashTypeValu"
												+ "e"));
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					CamParam.setFlashMode(FlashTypeList
							.get(SelectedFlashTypeValue));
				}
				
				if (DoeshaveFocusfeature)
				{
					try
					{
						SelectedFocusTypeValue = Integer
								.parseInt(_CameraSettingSqlManip
										.getValueByName("SelectedFocusType"
												+ "Value"));
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					CamParam.setFocusMode(FocusTypeList
							.get(SelectedFocusTypeValue));
				}
				
				if (DoeshaveColorEffectfeature)
				{
					try
					{
						SelectedColorEffectValue = Integer
								.parseInt(_CameraSettingSqlManip
										.getValueByName("SelectedColorEffectV"
												+ "alue"));
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					CamParam.setColorEffect(ColorEffectList
							.get(SelectedColorEffectValue));
				}

				if (DoeshaveWhiteBalancefeature)
				{
					try
					{
						SelectedWhiteBalanceValue = Integer
								.parseInt(_CameraSettingSqlManip
										.getValueByName("SelectedWhiteBalanceV"
												+ "alue"));
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					CamParam.setWhiteBalance(WhiteBalanceList
							.get(SelectedWhiteBalanceValue));
				}

				if (DoeshaveISOfeature)
				{
					try
					{
						SelectedIsoValue = Integer
								.parseInt(_CameraSettingSqlManip
										.getValueByName("SelectedIsoValue"));
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					// ISO goes through the raw iso key, as in the dialog, because
					// Camera.Parameters has no typed ISO setter.
					CamParam.set("iso", ISOValuesList.get(SelectedIsoValue));
				}

				if (DoeshaveEVfeature)
				{
					try
					{
						SelectedExposureValue = Integer
								.parseInt(_CameraSettingSqlManip
										.getValueByName("SelectedExposureValue"));
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					// The EV lookup has its own try, so a stored position outside
					// ExposureValueList leaves exposure and the seek bar unchanged while the other
					// parameters are still applied.
					try
					{
						CamParam.setExposureCompensation(ExposureValueList
								.get(SelectedExposureValue));
						EVseekBar.setProgress(SelectedExposureValue);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				// One call applies every restored parameter; the EV seek bar was moved above, but
				// the exposure reaches the camera only here.
				camera.setParameters(CamParam);
			}
		}
	}

	private void ShowAppRatingDialog()
	{
		// OK sets AppRated, which SaveCameraSetting stores when the surface is next destroyed so
		// later starts skip the prompt, then opens the store listing. Later only dismisses the
		// dialog, and since the count stays at 11 the prompt returns on the next start.
		AlertDialog.Builder ADB = new AlertDialog.Builder(getContext());
		ADB.setTitle("Open App in Market");
		ADB.setMessage("Would you like to rate the app");
		ADB.setPositiveButton("OK", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				AppRated = true;
				OpenToMarket();
				dialog.dismiss();
			}
		});
		ADB.setNegativeButton("Later !!", new DialogInterface.OnClickListener()
		{

			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});
		ADB.create().show();

	}
}
