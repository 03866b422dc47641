/*
 * Feeds raw PCM chunks into an Android MediaCodec AAC encoder and pulls encoded frames back out,
 * putting an ADTS header in front of each frame. Callers alternate encode, which may take only
 * part of a sample, with getOut, which drains one frame per call. End of stream is tracked in two
 * flags: the input flag is set when an empty end-of-stream buffer is queued, and the output flag
 * is set when the codec returns its last buffer. Input timestamps come from the raw byte count
 * divided by the configured byte rate. initEncoder must succeed before any encode or getOut call,
 * and destoryEncoder releases the codec.
 */
package com.quanevan.appplugin.lingshiappplugin.faac;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import com.quanevan.appplugin.lingshiappplugin.common.AudioConstants;

import java.io.IOException;
import java.nio.ByteBuffer;

public class AACAudioEncoder {
	private static final String TAG = "AACAudioEncoder";
	private static final String AUDIO_MIME = MediaFormat.MIMETYPE_AUDIO_AAC;
	private MediaCodec audioEncoder;
	private AudioEncodeConfig mConfig;
	/**
	 * Set once encode queues the end-of-stream flag; read under the object lock by isFinished.
	 */
	private boolean sawInputEOS = false;
	/**
	 * Set when the codec emits its end-of-stream buffer; after that getOut always returns null.
	 */
	private boolean sawOutputEOS = false;
	/**
	 * Total raw PCM bytes queued so far; this is the only input for getInputTimeUs.
	 */
	private long mRowAudioSize = 0;	
	/**
	 * Default of 1024<<7 = 131072 bytes, which the constructor always overwrites with the caller's
	 * value.
	 */
	private int mMaxInputSize = (1024<<7);	
	private long mAudioBytesPerSecond ;
	public boolean isFinished()	{
		synchronized(this) {	
			return sawOutputEOS && sawInputEOS;
		}
	}

	public AACAudioEncoder(AudioEncodeConfig config, int maxInputSize) {
		mConfig = config;
		mAudioBytesPerSecond = mConfig.getAudioBytesPerSecond();
		mMaxInputSize= maxInputSize;
	}

    /**
     * Returns false only when the codec cannot be created; configure or start failures throw
     * unchecked exceptions instead.
     */
    public boolean initEncoder() {
        try
        {
            audioEncoder = createACCAudioDecoder();
            audioEncoder.start();
            return true;
        } catch (IOException ex)
        {
            ex.printStackTrace();
            return false;
        }
    }

    public void destoryEncoder() {
        if(null != audioEncoder) {
            audioEncoder.flush();
            audioEncoder.stop();
            audioEncoder.release();
        }
    }

	/**
	 * Returns true once the sample is fully consumed (or null), so a false result means the caller
	 * must call again with the same sample, either because only part of it fit, no input buffer
	 * freed up within the wait, or the codec threw.
	 */
	public boolean encode(SampleData sample, boolean isEOS) {
        try {
            // Waits at most 1000 µs (1 ms) for a free input buffer, so under back-pressure this
            // returns quickly instead of blocking.
            int inputBufIndex = audioEncoder.dequeueInputBuffer(1* 1000);
            if (inputBufIndex >= 0) {
                int len = 0;
                if (sample != null) {
                    ByteBuffer inputBuffer = audioEncoder.getInputBuffers()[inputBufIndex];
                    inputBuffer.clear();
                    // toBuf copies only what fits and advances the sample's offset, so a sample
                    // larger than the buffer is fed over several calls.
                    len = sample.toBuf(inputBuffer);
                    mRowAudioSize += len;
                }

                int signleInputEOS = 0;
                // End of stream is flagged only when no data is left, so the final empty buffer
                // carries the flag and no PCM is cut off.
                if (isEOS && (sample == null || !sample.hasData()))
                {
                    synchronized(this)
                    {
                        sawInputEOS = true;
                        signleInputEOS = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                    }
                }

                // The timestamp is taken after the count has been increased by this chunk's
                // length.
                audioEncoder.queueInputBuffer(inputBufIndex, 0, len, getInputTimeUs(), signleInputEOS);

                return sample == null || !sample.hasData();
            } else {
                Log.d(TAG, "audioEncoder.dequeueInputBuffer失败-" + inputBufIndex);
            }
        } catch (Exception e) {
            if (e instanceof IllegalStateException) {
                IllegalStateException exception = ((IllegalStateException) e);
                e.printStackTrace();
                Log.d(TAG, "audioEncoder.dequeueInputBuffer失败- IllegalStateException" + exception.getMessage());
            } else if (e instanceof MediaCodec.CodecException) {
                MediaCodec.CodecException exception = ((MediaCodec.CodecException) e);
                Log.d(TAG, "audioEncoder.dequeueInputBuffer失败- MediaCodec.CodecException" + exception.getMessage() + "exception.getErrorCode()"
                        + exception.getErrorCode());
            }else {
                e.printStackTrace();
            }
        }
		return false;
	}
	
	public SampleData getOut() {
		ByteBuffer[] outputBuffers = audioEncoder.getOutputBuffers();

		MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
		// Once the last buffer has been seen, the codec is not dequeued again.
		if(sawOutputEOS)
			return null;
		try {
            int outputBufferIndex = audioEncoder.dequeueOutputBuffer(bufferInfo, 1 * 1000);
            if ( outputBufferIndex >= 0) {
                // Codec-specific config data is released without output because the ADTS header
                // already describes the stream.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    Log.i(TAG, "audio encoder: codec config buffer");
                    audioEncoder.releaseOutputBuffer(outputBufferIndex, false);
                    return null;
                }
                ByteBuffer outputBuffer;
                SampleData data = null;
                if (bufferInfo.size != 0) {
                    outputBuffer = outputBuffers[outputBufferIndex];
                    long presentationTimeUs = bufferInfo.presentationTimeUs;
                    long presentationTimeUs2 = bufferInfo.presentationTimeUs;
                    // Room for a 7-byte ADTS header plus the payload; a 300-byte frame gives a
                    // 307-byte packet, and 307 is the length written into the header.
                    byte[] bytes = new byte[bufferInfo.size + 7];
                    // add ADTS head to encoded aac audio data
                    addADTStoPacket(bytes, bytes.length);
                    //将encoderOutputBuffer中的数据写入bytes中
                    outputBuffer.get(bytes, 7, bufferInfo.size);
                    data = new SampleData();
                    data.setSampleData(bytes);
                }
                audioEncoder.releaseOutputBuffer(outputBufferIndex, false);
                // The end-of-stream flag may arrive on a buffer with or without data, so it is
                // checked after the buffer is released in either case.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    synchronized(this)
                    {
                        sawOutputEOS = true;
                    }
                }

                if(data!=null)
                    return data;

            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                outputBuffers = audioEncoder.getOutputBuffers();
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat outputFormat = audioEncoder.getOutputFormat();
                Log.i(TAG, "format change : " + outputFormat);
            }
        }catch (Exception e){
            Log.d(TAG,"getOut " + e );
        }
		// Null also covers the case where nothing is ready yet, so callers loop until null or
		// isFinished.
		return null;
	}
	

    /**
     * Configures a constant-bitrate AAC encoder from the config's channel count, sample rate and
     * profile, using the constructor's maximum input size.
     */
    private MediaCodec createACCAudioDecoder() throws IOException {
        MediaCodec audioEncoder = MediaCodec.createEncoderByType(AUDIO_MIME);
        MediaFormat mediaFormat = new MediaFormat();
        mediaFormat.setString(MediaFormat.KEY_MIME, AUDIO_MIME);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, AudioConstants.kBitrate);
        mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, mConfig.channelCnt);
        mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, mConfig.sampleRate.getValueHz());
        mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, mConfig.profile);
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, mMaxInputSize);
        mediaFormat.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);
        audioEncoder.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        return audioEncoder;
    }

	/**
	 * Add ADTS header at the beginning of each and every AAC packet. This is
	 * needed as MediaCodec encoder generates a packet of raw AAC data. 
	 * Note the packetLen must count in the ADTS header itself.
	 */
	private void addADTStoPacket(byte[] packet, int packetLen) {
		// Subtraction binds tighter than shift, so profile - 1 << 6 means (profile - 1) << 6,
		// which is the 2-bit profile field in the top of byte 2.
		int profile = mConfig.profile;
		int freqIdx = mConfig.sampleRate.getFrequencyIndex();
		int chanCfg = mConfig.getChannelConfig();

		// fill in ADTS data
		packet[0] = (byte) 0xFF;
		packet[1] = (byte) 0xF9;
		packet[2] = (byte) (((profile - 1 << 6) + (freqIdx << 2) + (chanCfg >> 2)));
		// The 13-bit frame length is split over bytes 3 to 5; for 307 the high part 307 >> 11 is
		// 0, byte 4 gets (307 & 0x7FF) >> 3 = 38, and byte 5 gets ((307 & 7) << 5) + 0x1F = 127.
		packet[3] = (byte) (((chanCfg & 3) << 6) + (packetLen >> 11));
		packet[4] = (byte) ((packetLen & 0x7FF) >> 3);
		packet[5] = (byte) (((packetLen & 7) << 5) + 0x1F);
		packet[6] = (byte) 0xFC;
	}
	public long getInputTimeUs()	{
		// Multiplies before dividing to keep sub-second precision; for example, with a byte rate
		// of 88200, 44100 queued bytes give 500000 µs, and a zero byte rate throws
		// ArithmeticException.
		return 1000000L*mRowAudioSize /mAudioBytesPerSecond;
	}


}
