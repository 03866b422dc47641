/*
 * Concatenates a list of PCM files, each read after a 44-byte header, into one ADTS AAC file
 * through a single shared encoder. For each input it loops, reading a chunk, feeding it to the
 * encoder until fully consumed, draining encoded frames to the output stream and reporting
 * progress. After all inputs it queues end of stream and drains until the encoder reports
 * finished, then closes the stream and releases the codec. Since the encoder is shared, timestamps
 * and the recorded per-file times accumulate across files.
 */
package com.quanevan.appplugin.lingshiappplugin.faac;

import android.media.AudioRecord;
import android.util.Log;

import com.quanevan.appplugin.lingshiappplugin.common.AudioConstants;
import com.quanevan.appplugin.lingshiappplugin.common.eAudioSampleRate;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.progress.iGroupProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class AACAudioFileConnector {
	private String TAG = getClass().getSimpleName();

	private ArrayList<String> mInputFiles = new ArrayList<String>();
	/**
	 * Elapsed encoded time in milliseconds, measured from the start of the whole output, recorded
	 * once after each file that opened.
	 */
	private ArrayList<Integer> mAudioFileTimes = new ArrayList<Integer>();

	public void addFile(String fileName) {
		mInputFiles.add(fileName);
	}
	/**
	 *
	 * @param outFile 输出路径
	 * @param sampleRateEnum 采样率 08000
	 * @param channelCnt 声轨数目，传1
	 * @param sampleSize 采样位数 16
	 * @throws IOException
	 */
	public boolean DoConnect(String outFile, int sampleRateEnum, int channelCnt, int sampleSize, iGroupProgressListener progressListener) throws IOException {
		File outputFile = new File(outFile);
		if (outputFile.exists()) {
			// Any existing output is removed first so stale data never remains after the new file.
			outputFile.delete();
		}

		// The channel and bit-depth arguments come from AudioConstants, not channelCnt or
		// sampleSize; the result sizes both the decoder's read chunk and the encoder's maximum
		// input.
		int maxInputSize = AudioRecord.getMinBufferSize(sampleRateEnum, AudioConstants.kAudioFormat_ChannelCnt, AudioConstants.kAudioFormat_SampleSize) * 50;

		FileOutputStream outputStream = new FileOutputStream(outFile);
		AudioEncodeConfig configuration = new AudioEncodeConfig(eAudioSampleRate.nearFromHz(sampleRateEnum), channelCnt, sampleSize);

		AACAudioEncoder encoder = new AACAudioEncoder(configuration, maxInputSize);
		if (!encoder.initEncoder()) {
			outputStream.close();
			Log.d(TAG, "encoder initEncoder 失败");
			return false;
		}

		long startTime = System.currentTimeMillis();
		try {

		if (progressListener != null) {
			for (String inputPath : mInputFiles) {
				File inputFile = new File(inputPath);
				if(inputFile.exists()) {
					// Sends a zero-progress event for each existing input before any encoding
					// starts.
					progressListener.onProgress(inputPath, 0, inputFile.length());
					Log.d(TAG, String.format("DoConnect mInputFiles  audio file %s , size : %d ", inputPath, inputFile.length()));
				}
			}
		}

		long currentSize = 0;
		SampleData remainInput = null;
		for (String filePath : mInputFiles) {
			RAWAudioDecoder decoder = new RAWAudioDecoder(maxInputSize);
			if (decoder.initDeocder(filePath)) {
				try {
				SampleData input = null;
				long fileSize = FileUtils.getFileSize(new File(filePath));
				long encodeSize = 0;
				// Keeps going while the file still has bytes or a chunk is only partly queued, so
				// no data from the last read is lost.
				while (!decoder.isFinished() || input != null) {
					if (input == null) {
						input = decoder.decodeSample();
					}
					if (input != null) {
						int inputLen = input.remaining();
						if (encoder.encode(input, false)) {
							input = null;
							encodeSize += inputLen;
						} else {
							// On partial consumption only the bytes actually queued are counted,
							// and the rest of the same chunk is retried on the next pass.
							encodeSize += (inputLen - input.remaining());
						}
					}

					// Drains every ready frame so output buffers do not fill up and block further
					// input.
					while (true) {
						SampleData output = encoder.getOut();
						if (output != null) {
							outputStream.write(output.getSampleData(), 0, output.getSampleSize());
						} else {
							break;
						}
					}
					if (progressListener != null) {
						progressListener.onProgress(filePath, encodeSize, fileSize);
					}
				}
				currentSize += encodeSize;
				Log.d(TAG, String.format("DoConnect encode file %s , size : %d file size %d total size : %d", filePath, encodeSize, fileSize, currentSize));
				// Taken from the shared encoder, so each entry is the running total up to the end
				// of that file and not that file's own length.
				mAudioFileTimes.add((int) (encoder.getInputTimeUs() / 1000));
				} finally {
				decoder.destoryDecode();
				}
			} else
				Log.d(TAG, "wrong file");
		}

		// remainInput is null, so this queues an empty end-of-stream buffer and repeats until an
		// input buffer is free, draining output in between.
		for (; ; ) {
			if (encoder.encode(remainInput, true))
				break;
			SampleData output = encoder.getOut();
			if (output != null)
				outputStream.write(output.getSampleData(), 0, output.getSampleSize());
		}
		// Drains until the codec returns its end-of-stream buffer.
		for (; ; ) {
			if (encoder.isFinished()) {
				break;
			}
			SampleData output = encoder.getOut();
			if (output != null)
				outputStream.write(output.getSampleData(), 0, output.getSampleSize());
		}

		} finally {
			// The nested finally releases the codec even if closing the stream throws.
			try {
				outputStream.close();
			} finally {
				encoder.destoryEncoder();
			}
		}

		long endTime = System.currentTimeMillis();
		Log.d(TAG, "DoConnect convert to aac time: " + (endTime - startTime));

		Log.d(TAG, "录音合成完毕 FilePath = " + outFile + "  Length = " + new File(outFile).length());
		// Also true when some inputs could not be opened, since those are only logged.
		return true;
	}

	public ArrayList<Integer> getAudioFileTimes() {
		return mAudioFileTimes;
	}
}
