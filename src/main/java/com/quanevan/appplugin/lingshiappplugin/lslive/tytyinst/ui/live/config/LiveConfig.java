package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.config;

import com.tencent.trtc.TRTCCloudDef;

/**
 * Video encoder levels of the live room (1 is the sharpest, 4 the lightest) and the device check
 * for video calls.
 */
public class LiveConfig {
    // width, height, fps, bitrate (kbps), min bitrate (kbps) for levels 1..4
    private static final int[][] LEVELS = {
            {1280, 720, 15, 1200, 600},
            {960, 540, 15, 900, 400},
            {640, 360, 15, 550, 250},
            {320, 180, 15, 250, 100},
    };

    public static TRTCCloudDef.TRTCVideoEncParam getEncParam(int level, boolean canUseVideoCall) {
        int index = Math.max(1, Math.min(LEVELS.length, level)) - 1;
        // In a video call every member sends video, so the sharpest level is not used.
        if (canUseVideoCall && index == 0) {
            index = 1;
        }
        int[] v = LEVELS[index];
        TRTCCloudDef.TRTCVideoEncParam param = new TRTCCloudDef.TRTCVideoEncParam();
        param.videoResolution = index == 0 ? TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1280_720
                : index == 1 ? TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_540
                : index == 2 ? TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_360
                : TRTCCloudDef.TRTC_VIDEO_RESOLUTION_320_180;
        param.videoFps = v[2];
        param.videoBitrate = v[3];
        param.minVideoBitrate = v[4];
        param.enableAdjustRes = true;
        return param;
    }

    /** A video call needs at least four cores. */
    public static boolean deviceCanUseVideoCall() {
        return Runtime.getRuntime().availableProcessors() >= 4;
    }
}
