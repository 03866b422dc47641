/*
 * Reads a PCM file as raw chunks after skipping its 44-byte header, each chunk wrapped in a new
 * SampleData. The caller opens a file with initDeocder, calls decodeSample until isFinished, then
 * destoryDecode.
 */
package com.quanevan.appplugin.lingshiappplugin.faac;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class RAWAudioDecoder {
	private FileInputStream mInFile;
	private byte[] mBuf  ;
	private int mBufferSizeInBytes;

	static final int kHeaderSize = 44;
	public RAWAudioDecoder(int bufferSizeInBytes) {
		mBufferSizeInBytes = bufferSizeInBytes;
		mBuf = new byte[bufferSizeInBytes];
	}
	//Header size in wave file is 44.
	public boolean initDeocder(String inFilePath)
	{
		try
		{
			mInFile = new FileInputStream(inFilePath);
			// The number of bytes skip actually skipped is not checked, so a file shorter than the
			// header is simply positioned at its end.
			mInFile.skip(kHeaderSize);
			return true;
		} catch (FileNotFoundException ex)
		{
			ex.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return false;
	}
	public void destoryDecode()
	{
		try
		{
			mInFile.close();
			mInFile = null;
		} catch (IOException ex)
		{
			ex.printStackTrace();
		}
	}
	public boolean isFinished()
	{
		try
		{
			// Finished when no stream is open or available() reports no bytes; an IOException is
			// also treated as finished.
			return null == mInFile || mInFile.available() <= 0;
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return true;
	}

	public SampleData decodeSample() {
		// Each call allocates a new chunk sized to the buffer and fills it with one read, which
		// may return fewer bytes.
		SampleData data = new SampleData(mBufferSizeInBytes);
		data.readFromFile(mInFile);
		return data;
	}
}
