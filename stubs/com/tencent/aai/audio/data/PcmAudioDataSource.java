// Stand-in for Tencent Cloud ASR SDK (com.tencent.aai; its recognition runs in Tencent Cloud, which
// can't be reached from here): where the recognizer reads 16-bit samples from.
package com.tencent.aai.audio.data;

public interface PcmAudioDataSource {

    void start();

    void stop();

    boolean isSetSaveAudioRecordFiles();

    // Fills up to length samples; -1 ends the audio.
    int read(short[] audioPcmData, int length);
}
