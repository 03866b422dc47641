// Stand-in for Tencent COS Android SDK (an AAR whose client talks to Tencent Cloud; its service
// can't be reached from here).
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {

    void onProgress(long complete, long target);
}
