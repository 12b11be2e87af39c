/*
 * Runs a full-screen camera screen: on creation it checks that external storage is usable and that
 * the Pictures/Basic_Camera folder exists, then puts a CameraSurface into the preview frame and
 * wires the on-screen controls to it. Setting buttons and the exposure bar hand their work
 * straight to that surface. A shutter press or screen tap goes through TakePicture, which briefly
 * listens to device orientation to set the JPEG rotation before asking the surface to capture. The
 * surface reports back through the CameraCallback methods, where onJpegPictureTaken writes the
 * bytes to a time-stamped file and restarts the preview, and the gallery button scans the
 * surface's current file with a MediaScannerConnection and opens the result in a viewer.
 */
package com.basic.camera.froyo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Acts as the CameraCallback for its own CameraSurface, so capture results come back into this
 * activity.
 */
public class BasicCameraFroyoActivity extends Activity implements CameraCallback
{
	//.............Camera Object		
	
	private FrameLayout cameraholder = null;
	/**
	 * Created in setupPictureMode during onCreate; the listeners below dereference it, so none of
	 * them may fire before that has run.
	 */
	private CameraSurface camerasurface = null;
	SeekBar EVseekBar;	
	ImageButton ImageViewButton;	
	Animation ButtonAnimation;
	Button ExitButton;
	int CameraHolderFrameSizeHeight=0,CameraHolderFrameSizeWidth=0;
	/**
	 * Shown when the gallery button is pressed, and dismissed either in OpenImageInGallery when
	 * there is no saved picture or in onScanCompleted.
	 */
	ProgressDialog GalleryShowProgressdialog;
	/**
	 * Holds a scanner connection only while a gallery scan is running; onScanCompleted disconnects
	 * it and sets this back to null.
	 */
	MediaScannerConnection _MediaScannerConnection;	
	/**
	 * Created in onCreate but left disabled; TakePicture switches it on for about 100 ms around
	 * each capture.
	 */
	OrientationEventListener _OrientationEventListener;	
	 
	
	
	View.OnClickListener _setOnScreenTap=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// A screen tap takes a picture only while the surface's ScreenTouchClick flag is set;
			// otherwise the tap does nothing.
			if(camerasurface.ScreenTouchClick){
			TakePicture();
			}
		}
	};
	
	
	private SeekBar.OnSeekBarChangeListener OnSeekBarChange = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean arg2) {
			// The raw bar position is passed through unchanged, so any mapping to an exposure step
			// is left to CameraSurface.
			camerasurface.ChangeExposureValue(progress);
		}

		@Override
		public void onStartTrackingTouch(SeekBar arg0) {
						
		}

		@Override
		public void onStopTrackingTouch(SeekBar arg0) {
					
		}
		
		
		
	};
	
	
	
	private View.OnClickListener onButtonClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v ) {
			
			if(BuildConfig.DEBUG){
			Log.d ("In MainActivity-> onButtonClick","In");
			}
			
			switch (v.getId()) {
			
			// Each settings button plays the shared click animation and then leaves the actual
			// change to the surface.
			case R.id.IsoValueButton:
				{
				v.startAnimation(ButtonAnimation);
				camerasurface.SetIsoValue();				
				}
				break;
			
			case R.id.SettingButton:
			{
				v.startAnimation(ButtonAnimation);
				camerasurface.ShowSettingDialog();				
			}
			break;
			case R.id.FocusModeButton:
			{
				v.startAnimation(ButtonAnimation);
				camerasurface.SetFocusMode();
			}
			break;
			case R.id.WhiteBalanceButton:
			{
				v.startAnimation(ButtonAnimation);
				camerasurface.SetWhiteBalance();
			}
			break;
			case R.id.FlashModeButton:
			{
				v.startAnimation(ButtonAnimation);
				camerasurface.SetFlashMode();
			}
			break;
			case R.id.ColorEffectButton:
			{
				v.startAnimation(ButtonAnimation);
				camerasurface.SetColorEffect();
			}
			break;
			case R.id.SceneModeButton:
			{
				v.startAnimation(ButtonAnimation);
				camerasurface.SetSceneMode();				
			}
			break;
			case R.id.PicView:
			{
				
				// The dialog opens before the scan starts because the scan finishes
				// asynchronously; OpenImageInGallery or onScanCompleted has to dismiss it.
				GalleryShowProgressdialog = ProgressDialog.show(BasicCameraFroyoActivity.this, "Basic Camera", "Loading Gallery... please wait");				
				OpenImageInGallery();
			}
			break;

			case R.id.TakePicture:
			{		
				TakePicture();
			}
			break;
			case R.id.CameraExit:
			{
				finish();
			}
			default:
				break;
			
			}
			
			if(BuildConfig.DEBUG){
			Log.d ("In MainActivity-> onButtonClick","Out");
			}
		}
	};	
	
	
	 MediaScannerConnection.MediaScannerConnectionClient _MediaScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {
	        
	        @Override
	    	public void onMediaScannerConnected() {
	        	
	        	if(BuildConfig.DEBUG){
	    		Log.d ("In MainActivity-> onMediaScannerConnected","In");
	    		}
	    		// Scanning the last saved file makes the media store index it, and its content URI
	    		// arrives in onScanCompleted.
	    		_MediaScannerConnection.scanFile(camerasurface.CurrentFilePath,"image/*");
	    				
	    		if(BuildConfig.DEBUG){
	    		Log.d ("In MainActivity-> onMediaScannerConnected","Out");
	    		}
				
			}
			
			@Override
			public void onScanCompleted(String path, Uri uri) {
				
				if(BuildConfig.DEBUG){
		    		Log.d ("In MainActivity-> onScanCompleted","In");
		    		}
				GalleryShowProgressdialog.dismiss();
		    		try
		    		{  
		    			
		    			
		    		  Log.d("onScanCompleted", uri + "success" + _MediaScannerConnection);
		    		  // A non-null URI means the file was indexed, so a generic view intent lets
		    		  // an installed viewer show it.
		    		  if(uri!=null)
		    		  {
		    			  GalleryShowProgressdialog.dismiss();
		    			  Intent intent = new Intent(Intent.ACTION_VIEW);
		    		      intent.setData(uri);
		    		      startActivity(intent);	
		    		      
		    		  }
		    		  else
		    		  {
		    			  GalleryShowProgressdialog.dismiss();
		    			  // The scanner calls back on its own thread, so the toast is made on the UI thread.
		    			  runOnUiThread(new Runnable() {
		    				  public void run() {
		    					  Toast.makeText(getApplicationContext(), "Could not open gallery... please try again later", Toast.LENGTH_SHORT).show();
		    				  }
		    			  });
		    		  }
		    		      		   		     
		    		}
		    		finally
		    		{		    			
		    			// Disconnecting and nulling the field in every outcome makes the next
		    			// gallery press build a fresh connection instead of reusing a finished
		    			// one.
		    			GalleryShowProgressdialog.dismiss();
		    		   _MediaScannerConnection.disconnect();		    		 
		    		   _MediaScannerConnection = null;
				    		  
		    		}
		    		
		    		if(BuildConfig.DEBUG){
		    		Log.d ("In MainActivity-> onScanCompleted","Out");
		    		}
			}
				
		};	
		
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    
	    
	    
	    // The no-title and full-screen window features are requested before setContentView, since
	    // requestWindowFeature must be called before content is set.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    
	    setContentView(R.layout.main);
	    
	    if(BuildConfig.DEBUG){
	    Log.d("In MainActivity-> OnCreat","In");
	    }
	    
	    // Both checks may call finish(), but that does not return from onCreate, so the setup
	    // below still runs and the activity closes afterwards.
	    checkMemoryCardStatus();
	    checkFolderStatus();
	    
	    
	    cameraholder = (FrameLayout) findViewById(R.id.FLayoutToHoldCameraPreview);
	    EVseekBar = (SeekBar)findViewById(R.id.ExposureVarienceSeek);
	    EVseekBar.setOnSeekBarChangeListener(OnSeekBarChange);
	    
	    ImageViewButton = (ImageButton)findViewById(R.id.PicView);
	    ImageViewButton.setOnClickListener(onButtonClick);
	    
	    ButtonAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_animation);
	    findViewById(R.id.TakePicture).setOnClickListener(onButtonClick);
	    ExitButton = (Button)findViewById(R.id.CameraExit);
	    ExitButton.setOnClickListener(onButtonClick);	
	    
	    findViewById(R.id.SettingButton).setOnClickListener(onButtonClick);
	    findViewById(R.id.FlashModeButton).setOnClickListener(onButtonClick);
	    findViewById(R.id.FocusModeButton).setOnClickListener(onButtonClick);
	    findViewById(R.id.SceneModeButton).setOnClickListener(onButtonClick);
	    findViewById(R.id.WhiteBalanceButton).setOnClickListener(onButtonClick);
	    findViewById(R.id.ColorEffectButton).setOnClickListener(onButtonClick);
	    findViewById(R.id.IsoValueButton).setOnClickListener(onButtonClick);
	   
	    Display display = getWindowManager().getDefaultDisplay(); 
	    CameraHolderFrameSizeHeight = display.getHeight();
	    CameraHolderFrameSizeWidth = display.getWidth();
	    
	    
	    // Needs cameraholder, found above, because the new surface is added into that frame.
	    setupPictureMode();
	    
	    // Not enabled here; it only delivers readings while TakePicture has it switched on.
	    _OrientationEventListener = new OrientationEventListener(this,SensorManager.SENSOR_DELAY_UI)
	    {
			@Override
			public void onOrientationChanged(int orientation) {
				
				SetPicOrientation(orientation);
			}
	    	
	    };
	    
	    if(BuildConfig.DEBUG){
	    Log.d("In MainActivity-> OnCreat","Out");
	    }
	}
	
	private void checkFolderStatus() {
		
		try
		{		
		String PicFolderPath = Environment.getExternalStorageDirectory() + "/Pictures/";
		String BasicFolderPath = Environment.getExternalStorageDirectory() + "/Pictures/Basic_Camera/";
		
		File PictureDirectory = new File(PicFolderPath);
		File BasicDirectory = new File(BasicFolderPath);
		
		// Pictures is created first when absent, because mkdir makes only one level and
		// Basic_Camera sits inside it; any failed mkdir or exception shows a message and finishes.
		if(!BasicDirectory.exists())
		{
			if(PictureDirectory.exists())
			{
				boolean basic = BasicDirectory.mkdir();
				if(!basic)
				{
				Toast.makeText(getApplicationContext(),"Could not resolve folder issue -> could not create directory", Toast.LENGTH_LONG).show();
				finish();
				}
			}
			else
			{
				boolean pic = PictureDirectory.mkdir();
				if(pic)
				{
				boolean basic = BasicDirectory.mkdir();	
				if(!basic)
				{
					Toast.makeText(getApplicationContext(),"Could not resolve folder issue -> could not create directory", Toast.LENGTH_LONG).show();
					finish();
				}
				}
				else
				{
					Toast.makeText(getApplicationContext(),"Could not resolve folder issue -> could not create directory", Toast.LENGTH_LONG).show();
					finish();
				}
			}
		}
		
		}
		catch (Exception e) {
			Toast.makeText(getApplicationContext(),"Could not resolve folder issue", Toast.LENGTH_LONG).show();
			finish();
			e.printStackTrace();
		}
		
		
	}

	/**
	 * Turns the sensor's degrees into the rotation stored in the camera parameters for the next
	 * JPEG: 90 falls in the 46 to 135 band and gives 180, 180 gives 270, 270 gives 0, and 10 or
	 * 330, outside 45 to 316, gives 90. The parameters are read, changed and written back whole,
	 * so the camera's other settings are kept.
	 */
	private void SetPicOrientation(int orientation) 
	{
		
		Camera.Parameters _CamParams = camerasurface.camera.getParameters();

		if (45 <= orientation && orientation <= 316) 
		{
			if (46 < orientation && orientation <135)
			{
				_CamParams.setRotation(180);
			}
			else if (136 <orientation && orientation < 225)
			{
				_CamParams.setRotation(270);
			}
			else if (225 < orientation && orientation < 315)
			{
				_CamParams.setRotation(0);
			}
			else if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN)
			{
				_CamParams.setRotation(0);
			}
		} 
		else
		{
			_CamParams.setRotation(90);
		}
		
		camerasurface.camera.setParameters(_CamParams);
 
	}

	/**
	 * Ends the activity with a message when storage is shared over USB, read-only, without a
	 * supported file system, removed or unmounted; every other state lets setup continue.
	 */
	private void checkMemoryCardStatus() 
	{
		if(BuildConfig.DEBUG){
		Log.d("In MainActivity-> checkMemoryCardStatus","in");
		}
		
		String StorageState = Environment.getExternalStorageState();
		if(StorageState.contentEquals(Environment.MEDIA_SHARED))
		{
			Toast.makeText(getApplicationContext(), "Please get phone out of USB mode and then start application", Toast.LENGTH_LONG).show();
			finish();
		}
		else if(StorageState.contentEquals(Environment.MEDIA_MOUNTED_READ_ONLY))
		{
			Toast.makeText(getApplicationContext(), "Media Read Only", Toast.LENGTH_LONG).show();
			finish();
		}
		else if(StorageState.contentEquals(Environment.MEDIA_NOFS))
		{
			Toast.makeText(getApplicationContext(), "Media Unsupported File System", Toast.LENGTH_LONG).show();
			finish();
		}
		else if(StorageState.contentEquals(Environment.MEDIA_REMOVED))
		{
			Toast.makeText(getApplicationContext(), "Media Removed", Toast.LENGTH_LONG).show();
			finish();
		}
		else if(StorageState.contentEquals(Environment.MEDIA_UNMOUNTED))
		{
			Toast.makeText(getApplicationContext(), "Media Unmounted", Toast.LENGTH_LONG).show();
			finish();
		}
		
		if(BuildConfig.DEBUG){
		Log.d("In MainActivity-> checkMemoryCardStatus","Out");
		}
	}

	/**
	 * Builds the CameraSurface, fills the preview frame with it and registers this activity as its
	 * callback, so capture results arrive in onJpegPictureTaken.
	 */
	private void setupPictureMode() 
	{	
		if(BuildConfig.DEBUG){
		Log.d("In MainActivity-> setupPictureMode","in");
		}
		
		camerasurface = new CameraSurface(this);
		cameraholder.addView(camerasurface,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));		
		camerasurface.setCallback(this);		
		camerasurface.setOnClickListener(_setOnScreenTap);
		
		if(BuildConfig.DEBUG){
		Log.d("In MainActivity-> setupPictureMode","Out");
		}

	}

	/**
	 * Raw data and shutter events are received but not used; only the JPEG callback saves
	 * anything.
	 */
	public void onRawPictureTaken(byte[] data, Camera camera) 
	{	
		
	}

	public void onShutter() 
	{
		
	}

	/**
	 * Saves the captured JPEG, refreshes the picture folder and the thumbnail button, then resumes
	 * the preview.
	 */
	public void onJpegPictureTaken(byte[] data, Camera camera) 
	{
		
		if(BuildConfig.DEBUG){
		Log.d("In MainActivity-> onJpegPictureTaken","in");
		}
			
		try
		{
		// Names the file IMG_ followed by a year-month-day and hour-minute-second stamp, so names
		// sort by capture time to the second.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		
		String FileNameWithPath = String.format(Environment.getExternalStorageDirectory() + "/Pictures/Basic_Camera/IMG_"	 + timeStamp + ".jpg");
		FileOutputStream outStream = new FileOutputStream(FileNameWithPath);
		try
		{
		outStream.write(data);
		}
		finally
		{
		// Closing in finally releases the file even when write fails; the exception still reaches
		// the outer catch and its message.
		outStream.close();	
		}
		
		// Broadcasts a media-mounted event for the picture folder so the system rescans it and the
		// new file can appear in galleries.
		sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/Pictures/Basic_Camera/")));
		camerasurface.SetImageOnImageButton();
		}
		catch (Exception e) 
		{
			Toast.makeText(getApplicationContext(), "Trouble in saving picture", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}		
		
		// Android stops the preview after a capture, so it is restarted here whether or not the
		// save worked, and the surface's CameraBusy flag is cleared the same way.
		camerasurface.startPreview();		
		camerasurface.CameraBusy =false;
		
		if(BuildConfig.DEBUG){
		Log.d("In MainActivity-> onJpegPictureTaken","Out");
		}
		
	}	
	
	
	/**
	 * Turns on the orientation listener so a reading can update the rotation, then starts the
	 * capture at once, while a background thread switches the listener off again after 100 ms.
	 */
	private void TakePicture()
	{
		_OrientationEventListener.enable();
	    
	    // Listen for orientation only briefly while the picture is taken
	    Thread t = new Thread() {
	    	  public void run() {
	    	    try {		    	  
	    	      sleep(100); 
	    	    _OrientationEventListener.disable();
	    	      }catch (InterruptedException e) 
	    	      {
	    	    	e.printStackTrace();
	    	      }
	    	    }
	    	  };
	    	  
	    	  t.start();			    		    
	    	
	    camerasurface.startTakePicture();
	}
	
	
	/**
	 * Starts a media scan of the surface's last saved file when its path ends in jpg; with no
	 * saved file it closes the waiting dialog and says there is nothing to show.
	 */
	private void OpenImageInGallery()
	{			
		if(BuildConfig.DEBUG){
		Log.d ("In MainActivity-> OpenImageInGallery","In");
		}
		
		if(camerasurface.CurrentFilePath!=null)
		{
		if (camerasurface.CurrentFilePath.toLowerCase().endsWith("jpg"))
        {
			// A connection left from an earlier press is closed before a new one replaces it.
			if (_MediaScannerConnection != null) 
			{
				_MediaScannerConnection.disconnect();
            }
			_MediaScannerConnection = new MediaScannerConnection(getApplicationContext(),_MediaScannerConnectionClient);
			_MediaScannerConnection.connect();
          }
		}
		else
		{
			GalleryShowProgressdialog.dismiss();
			Toast.makeText(getApplicationContext(), "No Pics To Show", Toast.LENGTH_SHORT).show();
		}
	
		if(BuildConfig.DEBUG){
		Log.d ("In MainActivity-> OpenImageInGallery","Out");
		}
	}
	 
	
	public void finish() {
		
		super.finish();
	}	
	
	
	
	
}
