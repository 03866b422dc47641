/*
 * Holds one byte chunk with a read offset, so a consumer can take its data in several steps.
 * remaining, hasData and toBuf work from mSampleSize minus mOffset; readFromFile and fromBuf fill
 * the chunk from a file or a ByteBuffer, and setSampleData wraps an existing array.
 */
package com.quanevan.appplugin.lingshiappplugin.faac;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class SampleData {
    private byte[] mSampleData;
    /**
     * Bytes already copied out by toBuf; valid data runs from here to mSampleSize.
     */
    private int mOffset = 0;
    private int mSampleSize;
    private long mPresentationTimeUs;

    public SampleData(int sampleSize) {
        mSampleData = new byte[sampleSize];
    }
    public SampleData() {
    }

    public int remaining()
    {
        return mSampleSize - mOffset;
    }
    /**
     * write data to buf
     * @return the data length write to buf
     */
    public int toBuf(ByteBuffer buf)
    {
        // Copies min(remaining, buffer space), so 5000 bytes into a 4096-byte buffer puts 4096 and
        // leaves 904 for the next call.
        int len = remaining() <= buf.remaining() ? remaining() : buf.remaining();
        buf.put(mSampleData, mOffset, len);
        mOffset += len;
        return len;
    }
    public boolean hasData()
    {
        return remaining() > 0;
    }
    public void fromBuf(ByteBuffer buf, int size, long presentationTimeUs)
    {
        // Reuses the current array when it is large enough and resets the offset, so earlier
        // content is overwritten.
        if(mSampleData == null || mSampleData.length < size) {
            mSampleData = new byte[size];
        }
        mOffset = 0;
        mSampleSize = size;
        buf.get(mSampleData, 0, size);
        mPresentationTimeUs = presentationTimeUs;
    }
    public long getPresentationTimeUs()
    {
        return mPresentationTimeUs;
    }
    public byte[] getSampleData() {
        return mSampleData;
    }
    public void setSampleData(byte[] buf)
    {
        mSampleData = buf;
        mSampleSize = buf.length;
    }
    public void setSampleData(byte[] buf, int size)
    {
        mSampleData = buf;
        // Clamped so the size never goes past the array; size 10 with a 4-byte array gives 4.
        mSampleSize = Math.min(size, buf.length);
    }
    public int getSampleSize() {
        return mSampleSize;
    }
    public void readFromFile(FileInputStream file)
    {
        // Reads into the free tail; at end of file read returns -1 and the size stays unchanged,
        // and this needs the sized constructor because the array must not be null.
        int sizeWant = mSampleData.length - mOffset;
        int sizeReal;
        try
        {
            sizeReal = file.read(mSampleData, mOffset, sizeWant);
            if( sizeReal>0 )
                mSampleSize += sizeReal;
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
