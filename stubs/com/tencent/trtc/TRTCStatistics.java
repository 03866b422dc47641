// Stand-in for Tencent TRTC SDK (com.tencent.liteav:LiteAVSDK_TRTC, native media engine and cloud
// rooms that can't run or be reached here): call statistics.
package com.tencent.trtc;

import java.util.ArrayList;

public class TRTCStatistics {

    public int appCpu;
    public int systemCpu;
    public int upLoss;
    public int downLoss;
    public int rtt;
    public ArrayList<TRTCLocalStatistics> localArray = new ArrayList<>();

    public static class TRTCLocalStatistics {
        public int width;
        public int height;
        public int frameRate;
        public int videoBitrate;
        public int audioSampleRate;
        public int audioBitrate;
        public int streamType;
        public int audioCaptureState;
    }
}
