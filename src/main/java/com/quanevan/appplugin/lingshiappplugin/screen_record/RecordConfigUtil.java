/*
 * Picks a screen-recording size and density and returns it with a MediaRecorder already prepared
 * for that size. createMediaRecorder tries three candidates in order: a size scaled toward
 * 1080x1920 (1920x1080 unless the device is a portrait non-tablet) and checked against the
 * device's encoders, then that fixed size, then the raw display size. Each candidate goes through
 * applyRecordConfig, which configures and prepares a recorder and attaches it to the config on
 * success. The codec helpers query MediaCodecList for HEVC encoders when a non-software HEVC
 * encoder exists, and for AVC otherwise.
 */
package com.quanevan.appplugin.lingshiappplugin.screen_record;

import android.app.Activity;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.screen_record.mode.RecordConfig;

/**
 * 描述：录屏配置管理工具类
 */
public class RecordConfigUtil {
    private static final String TAG = "RecordConfigUtil";

    /**
     * 创建支持的录屏实例
     */
    public static RecordConfig createMediaRecorder(Activity activity, String outPutFilePath) {
        //1.目标配置
        RecordConfig config = getTargetConfig(activity);
        // The first candidate whose recorder prepares wins; its RecordConfig carries the prepared
        // recorder, which the caller must start and later release. Null means all three candidates
        // failed, and each failed recorder has already been released.
        if (applyRecordConfig(activity, outPutFilePath, config)) {
            return config;
        }
        //2.1080配置
        config = get1080Config(activity);
        if (applyRecordConfig(activity, outPutFilePath, config)) {
            return config;
        }
        //3.实际尺寸
        config = getOriginalConfig(activity);
        if (applyRecordConfig(activity, outPutFilePath, config)) {
            return config;
        }
        return null;
    }

    /**
     * Scales the display by the larger of the two target ratios, so the result reaches the target
     * in both dimensions, then fits it to the encoder. Example: a 720x1600 portrait phone gives
     * max(1080/720, 1920/1600) = 1.5 and 1080x2400; with an encoder height limit of 1920 the width
     * becomes 1080 / 1.25 = 864, giving 864x1920. Any failed check returns null, and
     * createMediaRecorder moves on to the next candidate.
     */
    private static RecordConfig getTargetConfig(Activity activity) {
        // 获取原始屏幕参数
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        final int originalWidth = displayMetrics.widthPixels;
        final int originalHeight = displayMetrics.heightPixels;
        final int originalDpi = displayMetrics.densityDpi;
        boolean isPortrait = UIUtils.isPortrait(activity);
        boolean isPad = UIUtils.isPad(activity);
        boolean isPhone = isPortrait && !isPad;
        final int DEST_WIDTH, DEST_HEIGHT;
        if (isPhone) {
            DEST_WIDTH = 1080;
            DEST_HEIGHT = 1920;
        } else {
            DEST_WIDTH = 1920;
            DEST_HEIGHT = 1080;
        }
        String mimeType = isHEVCSupported() ? MediaFormat.MIMETYPE_VIDEO_HEVC : MediaFormat.MIMETYPE_VIDEO_AVC;
        float scale = Math.max(DEST_WIDTH / (float) originalWidth, DEST_HEIGHT / (float) originalHeight);
        int newWidth = (int) (originalWidth * scale);
        int newHeight = (int) (originalHeight * scale);
        MediaCodecInfo.VideoCapabilities caps = getVideoCapabilities(mimeType);
        if (caps == null) {
            return null;
        }
        // The width is capped first and the height scaled by the same factor, then the height is
        // capped; each step keeps the aspect ratio.
        int maxWidth = caps.getSupportedWidths().getUpper();
        int minWidth = caps.getSupportedWidths().getLower();
        int maxHeight = caps.getSupportedHeights().getUpper();
        int minHeight = caps.getSupportedHeights().getLower();
        if (newWidth > maxWidth) {
            newHeight = (int) (newHeight / (newWidth / (float) maxWidth));
            Log.d(TAG, "由于宽度调整，宽高调整为：" + maxWidth + " x " + newHeight);
            newWidth = maxWidth;
        }
        if (newHeight > maxHeight) {
            newWidth = (int) (newWidth / (newHeight / (float) maxHeight));
            Log.d(TAG, "由于高度调整，宽高调整为：" + newWidth + " x " + maxHeight);
            newHeight = maxHeight;
        }
        // Aligning rounds down, so the size can fall below the encoder minimum; that is why the
        // range is checked again afterwards.
        newWidth = align(newWidth, caps.getWidthAlignment());
        newHeight = align(newHeight, caps.getHeightAlignment());
        if (newWidth > maxWidth || newWidth < minWidth || newHeight > maxHeight || newHeight < minHeight) {
            return null;
        }
        // The limits above come from the first matching encoder only; this call asks whether any
        // encoder of the type accepts the exact size.
        if (!isSupportSize(mimeType, newWidth, newHeight)) {
            return null;
        }
        // The dpi is derived from the same scale as the size, then clamped according to form
        // factor.
        int newDpi = calculateOptimalDpiForLecture(originalDpi, scale, isPortrait, isPad, DEST_WIDTH, DEST_HEIGHT);
        return new RecordConfig(newWidth, newHeight, newDpi);
    }

    /**
     * Fixed 1080p candidate using the same phone test, with 300 dpi and no encoder checks; prepare
     * in applyRecordConfig is its only test.
     */
    private static RecordConfig get1080Config(Activity activity) {
        boolean isPhone = UIUtils.isPortrait(activity) && !UIUtils.isPad(activity);
        return new RecordConfig(isPhone ? 1080 : 1920, isPhone ? 1920 : 1080, 300);
    }

    /**
     * Last resort: the display's own pixels and density, unscaled.
     */
    private static RecordConfig getOriginalConfig(Activity activity) {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        final int originalWidth = displayMetrics.widthPixels;
        final int originalHeight = displayMetrics.heightPixels;
        final int originalDpi = displayMetrics.densityDpi;
        return new RecordConfig(originalWidth, originalHeight, originalDpi);
    }

    private static boolean applyRecordConfig(Activity activity, String outPutFilePath, RecordConfig config) {
        // A null candidate counts as a failure, so the caller goes on to the next one.
        if (config == null) {
            return false;
        }
        // The Context constructor exists from Android 12 (API S); older versions use the
        // no-argument one.
        MediaRecorder mediaRecorder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new MediaRecorder(activity) : new MediaRecorder();
        try {
            // This sequence of mediaRecorder method calls must be followed:
            //    1. setVideoSource() or setAudioSource()
            //    2. setOutputFormat()
            //    3. setVideoEncoder() or setAudioEncoder()
            //    4. setOutputFile()
            //    5. prepare()
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            // Audio comes from the microphone alongside the surface video source; both sources are
            // set before the output format, as the required order above states.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoSize(config.getWidth(), config.getHeight());
            mediaRecorder.setVideoFrameRate(30);
            // The encoder choice repeats the HEVC check independently of the config, so it matches
            // the mime type that getTargetConfig measured against.
            if (RecordConfigUtil.isHEVCSupported()) {
                mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.HEVC);
            } else {
                mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            }
            // Fixed rates regardless of the chosen size: 1.5 Mbit/s video at 30 fps, and AAC mono
            // audio at 16 kHz and 48 kbit/s.
            mediaRecorder.setVideoEncodingBitRate(1500000);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioSamplingRate(16000);
            mediaRecorder.setAudioEncodingBitRate(48000);
            mediaRecorder.setAudioChannels(1);
            //视频输出路径
            mediaRecorder.setOutputFile(outPutFilePath);
            mediaRecorder.prepare();
            // The recorder is attached to the config only after prepare succeeds.
            config.setMediaRecorder(mediaRecorder);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in setup or prepare resets and releases this recorder and returns false,
            // so it does not keep holding resources.
            mediaRecorder.reset();
            mediaRecorder.release();
            return false;
        }
    }

    /**
     * 计算适配讲课场景的最优DPI值
     *
     * @param originalDpi  原始DPI
     * @param scale        缩放比例
     * @param isPortrait   是否竖屏
     * @param isPad        是否平板
     * @param targetWidth  目标宽度
     * @param targetHeight 目标高度
     * @return 最优DPI值
     */
    private static int calculateOptimalDpiForLecture(int originalDpi, float scale, boolean isPortrait, boolean isPad, int targetWidth, int targetHeight) {
        // scaledDpi follows the size scale, and a clamp per device type then picks the final
        // value. Example: 320 dpi at scale 1.5 gives 480, clamped to 280 for a portrait phone; 160
        // dpi at scale 1.2 gives 192, raised to 240. From getTargetConfig a tablet always has
        // targets of 1920x1080, so the 240–320 branch applies there.
        int scaledDpi = (int) (originalDpi * scale);
        int newDpi;

        // 根据不同形态优化DPI
        if (isPad) {
            if (targetWidth >= 1920 && targetHeight >= 1080) {
                newDpi = Math.max(240, Math.min(scaledDpi, 320)); // 限制在240-320范围
            } else {
                newDpi = Math.max(200, Math.min(scaledDpi, 280)); // 限制在200-280范围
            }
        } else if (isPortrait) {
            // 竖屏手机
            newDpi = Math.max(240, Math.min(scaledDpi, 280));
        } else {
            // 横屏
            newDpi = Math.max(220, Math.min(scaledDpi, 260));
        }

        Log.i(TAG, "计算DPI: 原始" + originalDpi + " → 缩放" + scaledDpi + " → 优化" + newDpi);
        return newDpi;
    }

    /**
     * 是否支持HEVC（排除软件编码器）
     */
    private static boolean isHEVCSupported() {
        MediaCodecList codecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        MediaCodecInfo[] codecInfos = codecList.getCodecInfos();

        // Returns true at the first encoder listing HEVC whose lowercase name contains none of
        // "google", "sw" or "vnd.android.hevc"; a skipped name only moves on to that codec's next
        // type.
        for (MediaCodecInfo codecInfo : codecInfos) {
            if (!codecInfo.isEncoder()) {
                continue;
            }

            String[] supportedTypes = codecInfo.getSupportedTypes();
            for (String type : supportedTypes) {
                if (type.equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_HEVC)) {
                    // 排除软件编码器
                    String codecName = codecInfo.getName().toLowerCase();
                    if (codecName.contains("google") ||
                            codecName.contains("sw") ||
                            codecName.contains("vnd.android.hevc")) {
                        continue;
                    }
                    // 找到硬件或可用的HEVC编码器
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 根据位数并进行位数对齐
     *
     * @param size      原始大小
     * @param alignment 对齐位数
     * @return 对齐后的大小
     */
    public static int align(int size, int alignment) {
        // Rounds down to a multiple of alignment; 1080 with alignment 16 gives 1072. The alignment
        // must be non-zero.
        return (size / alignment) * alignment;
    }

    /**
     * Checks every encoder of the type, logging each check, and returns true as soon as one
     * accepts the exact size.
     */
    private static boolean isSupportSize(String mimeType, int width, int height) {
        MediaCodecList list = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        MediaCodecInfo[] infos = list.getCodecInfos();
        for (MediaCodecInfo codecInfo : infos) {
            if (!codecInfo.isEncoder()) {
                continue;
            }
            for (String type : codecInfo.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mimeType)) {
                    MediaCodecInfo.VideoCapabilities videoCapabilities = codecInfo.getCapabilitiesForType(type).getVideoCapabilities();
                    boolean isSupport = videoCapabilities.isSizeSupported(width, height);
                    Log.d("CodecCaps", "编码器名称: " + codecInfo.getName() + " 是否支持 " + width + "x" + height + ": " + isSupport);
                    if (isSupport) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the capabilities of the first encoder that lists the type, or null when none does,
     * which makes getTargetConfig give up on the scaled size.
     */
    private static MediaCodecInfo.VideoCapabilities getVideoCapabilities(String mimeType) {
        MediaCodecList list = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        MediaCodecInfo[] infos = list.getCodecInfos();
        for (MediaCodecInfo codecInfo : infos) {
            if (!codecInfo.isEncoder()) {
                continue;
            }
            for (String type : codecInfo.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mimeType)) {
                    return codecInfo.getCapabilitiesForType(type).getVideoCapabilities();
                }
            }
        }
        return null;
    }
}
