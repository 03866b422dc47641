package com.quanevan.appplugin.lingshiappplugin.common.utils;

import android.media.AudioFormat;

import com.quanevan.appplugin.lingshiappplugin.common.AudioConstants;
import com.quanevan.appplugin.lingshiappplugin.common.eAudioSampleRate;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 录音参数与WAV文件处理: 录音为16位双声道PCM, 保存和评测用16位单声道WAV
 */
public class WAVUtils {
    public static final eAudioSampleRate kSampleRate = AudioConstants.kEnum_SampleRate;
    public static final int kChannel = AudioFormat.CHANNEL_IN_STEREO;
    public static final int kBitPerSample = AudioFormat.ENCODING_PCM_16BIT;
    // 每次读取100ms的双声道16位数据
    public static final int kBufferSizeInBytes = kSampleRate.getValueHz() / 10 * 2 * 2;

    private static final int kWavHeaderSize = 44;

    /**
     * 双声道16位PCM转为单声道(左右取平均), 返回写入dst的字节数
     */
    public static int stereoToMono(byte[] src, int srcOffset, int srcLen, byte[] dst, int dstOffset) {
        int frames = srcLen / 4;
        for (int i = 0; i < frames; i++) {
            int s = srcOffset + i * 4;
            int left = (short) ((src[s] & 0xff) | (src[s + 1] << 8));
            int right = (short) ((src[s + 2] & 0xff) | (src[s + 3] << 8));
            int mono = (left + right) / 2;
            int d = dstOffset + i * 2;
            dst[d] = (byte) (mono & 0xff);
            dst[d + 1] = (byte) ((mono >> 8) & 0xff);
        }
        return frames * 2;
    }

    /**
     * 把录音的原始双声道PCM文件转为单声道WAV文件outFilename; evaluateFilename不为null时也写一份
     */
    public static void copyWaveFile(String inFilename, String outFilename, String evaluateFilename) {
        File inFile = inFilename == null ? null : new File(inFilename);
        long pcmLen = inFile != null && inFile.exists() ? inFile.length() / 4 * 2 : 0;

        OutputStream out = null;
        OutputStream evaluateOut = null;
        InputStream in = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(outFilename));
            writeWaveFileHeader(out, pcmLen);
            if (evaluateFilename != null) {
                evaluateOut = new BufferedOutputStream(new FileOutputStream(evaluateFilename));
                writeWaveFileHeader(evaluateOut, pcmLen);
            }
            if (pcmLen > 0) {
                in = new BufferedInputStream(new FileInputStream(inFile));
                byte[] data = new byte[kBufferSizeInBytes];
                byte[] mono = new byte[kBufferSizeInBytes / 2];
                int pending = 0;
                int read;
                while ((read = in.read(data, pending, data.length - pending)) > 0) {
                    int len = pending + read;
                    int whole = len / 4 * 4;
                    int monoLen = stereoToMono(data, 0, whole, mono, 0);
                    out.write(mono, 0, monoLen);
                    if (evaluateOut != null) {
                        evaluateOut.write(mono, 0, monoLen);
                    }
                    pending = len - whole;
                    System.arraycopy(data, whole, data, 0, pending);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(in);
            close(out);
            close(evaluateOut);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 单声道16位WAV头
     */
    private static void writeWaveFileHeader(OutputStream out, long pcmLen) throws IOException {
        int channels = 1;
        int bitsPerSample = 16;
        long sampleRate = kSampleRate.getValueHz();
        long byteRate = sampleRate * channels * bitsPerSample / 8;
        long totalDataLen = pcmLen + kWavHeaderSize - 8;
        byte[] header = new byte[kWavHeaderSize];
        header[0] = 'R'; header[1] = 'I'; header[2] = 'F'; header[3] = 'F';
        putInt(header, 4, totalDataLen);
        header[8] = 'W'; header[9] = 'A'; header[10] = 'V'; header[11] = 'E';
        header[12] = 'f'; header[13] = 'm'; header[14] = 't'; header[15] = ' ';
        putInt(header, 16, 16);
        header[20] = 1;     // PCM
        header[21] = 0;
        header[22] = (byte) channels;
        header[23] = 0;
        putInt(header, 24, sampleRate);
        putInt(header, 28, byteRate);
        header[32] = (byte) (channels * bitsPerSample / 8);
        header[33] = 0;
        header[34] = (byte) bitsPerSample;
        header[35] = 0;
        header[36] = 'd'; header[37] = 'a'; header[38] = 't'; header[39] = 'a';
        putInt(header, 40, pcmLen);
        out.write(header, 0, kWavHeaderSize);
    }

    private static void putInt(byte[] b, int pos, long v) {
        b[pos] = (byte) (v & 0xff);
        b[pos + 1] = (byte) ((v >> 8) & 0xff);
        b[pos + 2] = (byte) ((v >> 16) & 0xff);
        b[pos + 3] = (byte) ((v >> 24) & 0xff);
    }
}
