// Stand-in for Tencent LiteAV device manager (part of the TRTC SDK, whose camera engine can't run
// here): there is no camera to switch, so switchCamera answers success (0).
package com.tencent.liteav.device;

public class TXDeviceManager {

    public int switchCamera(boolean frontCamera) {
        return 0;
    }
}
