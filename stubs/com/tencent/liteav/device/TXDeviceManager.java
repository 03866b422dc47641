// Stand-in for Tencent LiteAV device manager (part of the TRTC SDK, whose camera engine can't run
// here): remembers which camera is in use.
package com.tencent.liteav.device;

public class TXDeviceManager {

    private boolean frontCamera = true;

    public int switchCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
        return 0;
    }
}
