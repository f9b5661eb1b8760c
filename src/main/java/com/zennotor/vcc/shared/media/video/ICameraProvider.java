package com.zennotor.vcc.shared.media.video;


public interface ICameraProvider {
    int getBackOrAnyCameraIndex();

    CameraWrapper getCamera(boolean useFrontCamera);

    int getFrontCameraIndex();

    boolean hasFrontCamera();

    boolean isCameraAvailable();
}
