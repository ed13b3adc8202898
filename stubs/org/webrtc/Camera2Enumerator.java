// Stand-in for WebRTC's org.webrtc.Camera2Enumerator: the WebRTC native library cannot load under Robolectric. Cameras are listed from Android's CameraManager; capturers only record their state.
package org.webrtc;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

/** Lists the device's cameras (Camera2 ids) and makes capturers for them. */
public class Camera2Enumerator {
    private final CameraManager cameraManager;

    public Camera2Enumerator(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public String[] getDeviceNames() {
        try {
            return cameraManager == null ? new String[0] : cameraManager.getCameraIdList();
        } catch (Exception e) {
            return new String[0];
        }
    }

    public boolean isFrontFacing(String deviceName) { return facing(deviceName) == CameraCharacteristics.LENS_FACING_FRONT; }

    public boolean isBackFacing(String deviceName) { return facing(deviceName) == CameraCharacteristics.LENS_FACING_BACK; }

    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new StandInCapturer(false);
    }

    private int facing(String deviceName) {
        try {
            Integer f = cameraManager.getCameraCharacteristics(deviceName).get(CameraCharacteristics.LENS_FACING);
            return f == null ? -1 : f;
        } catch (Exception e) {
            return -1;
        }
    }
}
