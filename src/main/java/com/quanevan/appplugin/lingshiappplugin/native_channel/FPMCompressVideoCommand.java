/*
 * Compresses a local video with the Media3 Transformer and replies with the output path. The
 * request is parsed and an output file is named in the external files folder or a cache fallback.
 * Each frame is scaled to a height picked from the source's shape, and the export starts. A
 * main-looper task polls progress every 300 ms and publishes it as a 0 to 1 fraction. Bad input or
 * a failed export replies with an empty string.
 */
package com.quanevan.appplugin.lingshiappplugin.native_channel;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.media3.common.MediaItem;
import androidx.media3.effect.Presentation;
import androidx.media3.transformer.Composition;
import androidx.media3.transformer.EditedMediaItem;
import androidx.media3.transformer.Effects;
import androidx.media3.transformer.ExportException;
import androidx.media3.transformer.ExportResult;
import androidx.media3.transformer.ProgressHolder;
import androidx.media3.transformer.Transformer;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.common.async_call.IAsyncCallP1Listener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class FPMCompressVideoCommand extends FPMCommandBase {

    static final String kMethodName = "FPMCompressVideo";

    /**
     * Lower bound for the output height, since resolvePresentationHeight never returns less.
     */
    final int MAX_HORIZONTAL_LENGTH = 540;
    /**
     * Lower bound for the output height of portrait sources.
     */
    final int MAX_VERTICAL_LENGTH = 960;
    /**
     * Used with Math.max as a lower bound: a request of 24 gives 30, and a request of 60 gives 60.
     */
    final int MAX_FRAME_RATE = 30;

    private final Context context;
    private final CompressProgressPublisher progressPublisher;

    public FPMCompressVideoCommand(Context context, CompressProgressPublisher progressPublisher) {
        super(kMethodName);
        this.context = context;
        this.progressPublisher = progressPublisher;
    }

    final String FILE_PATH = "video_compress_native";
    /**
     * Shared by every export this instance runs, and each poll writes into it before reading.
     */
    final ProgressHolder progressHolder = new ProgressHolder();

    @Override
    public void doCommand(String jsonStr, IAsyncCallP1Listener<String> resultListener) {
        Gson gson = new Gson();
        FPMCompressVideoCommandModel req = gson.fromJson(jsonStr, FPMCompressVideoCommandModel.class);
        if (null == req || TextUtils.isEmpty(req.inputPath) || context == null) {
            resultListener.onFinish("");
            return;
        }

        String filePath = req.inputPath;

        // getExternalFilesDir returns null when shared storage is unavailable, hence the cache
        // folder.
        File outputDir = context.getExternalFilesDir(FILE_PATH);
        if (outputDir == null) {
            outputDir = new File(context.getCacheDir(), FILE_PATH);
        }
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }

        String timestamp = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date());
        // The name joins a per-second timestamp with the hash of the input path.
        File compressedFile = new File(outputDir, "VID_" + timestamp + "_" + filePath.hashCode() + ".mp4");
        final String destPath = compressedFile.getAbsolutePath();

        MediaItem mediaItem = MediaItem.fromUri(Uri.fromFile(new File(filePath)));
        int presentationHeight = resolvePresentationHeight(filePath, req.maxLongEdge);

        // createForHeight scales each frame to this height and keeps the aspect ratio.
        androidx.media3.common.Effect presentationEffect = Presentation.createForHeight(presentationHeight);
        // No audio processors are used, and the single video effect is the resize.
        Effects effects = new Effects(Collections.emptyList(), Collections.singletonList(presentationEffect));
        EditedMediaItem editedMediaItem = new EditedMediaItem.Builder(mediaItem)
            .setFrameRate(Math.max(FPMCompressVideoCommand.this.MAX_FRAME_RATE, req.frameRate))
            .setEffects(effects)
            .build();

        // Both outcomes publish 1.0 before replying, and a failure replies with an empty string.
        final Transformer transformer = new Transformer.Builder(context)
            .addListener(new Transformer.Listener() {
                @Override
                public void onCompleted(Composition composition, ExportResult exportResult) {
                    publishProgress(1.0);
                    resultListener.onFinish(destPath);
                }

                @Override
                public void onError(Composition composition, ExportResult exportResult, ExportException exportException) {
                    publishProgress(1.0);
                    resultListener.onFinish("");
                }
            })
            .build();

        // 轮询导出进度，直到转换结束
        final Handler handler = new Handler(Looper.getMainLooper());
        // getProgress reports NOT_STARTED when no export is running, so the task stops
        // rescheduling once the export is over. ProgressHolder.progress is a percentage, so 45
        // becomes 0.45.
        handler.post(new Runnable() {
            @Override
            public void run() {
                int progressState = transformer.getProgress(progressHolder);
                if (progressState == Transformer.PROGRESS_STATE_AVAILABLE) {
                    publishProgress(progressHolder.progress / 100.0);
                }
                if (progressState != Transformer.PROGRESS_STATE_NOT_STARTED) {
                    handler.postDelayed(this, 300);
                }
            }
        });

        transformer.start(editedMediaItem, destPath);
    }

    /**
     * The long edge is the larger of 540 and the request, so 0 gives 540 and 720 gives 720. A
     * portrait source, meaning one whose height is above a known width, is raised to at least 960:
     * 1080x1920 with 720 requested gives 960. The result becomes the output height, so a 1920x1080
     * source with 0 requested comes out 540 high.
     */
    private int resolvePresentationHeight(String filePath, int requestedMaxLongEdge) {
        int maxLongEdge = Math.max(MAX_HORIZONTAL_LENGTH, requestedMaxLongEdge);
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(filePath);
            int width = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            // 竖屏视频使用更大的高度
            if (width > 0 && height > width) {
                return Math.max(maxLongEdge, MAX_VERTICAL_LENGTH);
            }
        }
        catch (Exception ignored) {
            // The exception is not rethrown, and any failure to read the file falls back to
            // maxLongEdge.
            ignored.fillInStackTrace();
        }
        return maxLongEdge;
    }

    /**
     * Null, empty or non-numeric metadata becomes 0, which the width check treats as unknown.
     */
    private int parseInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        }
        catch (Exception ignored) {

            return 0;
        }
    }


    private void publishProgress(double progress) {
        // With no publisher, progress is dropped.
        CompressProgressPublisher publisher = progressPublisher;
        if (publisher != null) {
            publisher.publishCompressProgress(progress);
        }
    }

}
