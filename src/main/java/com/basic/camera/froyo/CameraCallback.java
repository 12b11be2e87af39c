/*
 * Receives capture results: JPEG bytes, raw bytes and the shutter moment.
 */
package com.basic.camera.froyo;

import android.hardware.Camera;

public interface CameraCallback 
{
	public void onJpegPictureTaken(byte[] data, Camera camera);
	public void onRawPictureTaken(byte[] data, Camera camera);
	public void onShutter();

}
