/*
 * Adapts a FIFOBuffer to iSpeechWavReader so a consumer can pull recorded audio while it is still
 * being written. readByte blocks, polling every 100 ms, until it has len bytes or the writer
 * signals end of data.
 */
package com.quanevan.appplugin.lingshiappplugin.recorder;

import com.quanevan.appplugin.lingshiappplugin.common.buff.BufferItem;
import com.quanevan.appplugin.lingshiappplugin.common.buff.FIFOBuffer;
import com.quanevan.appplugin.lingshiappplugin.common.buff.iBufferReader;

public class WavBufferReader implements iSpeechWavReader {

	private iBufferReader _bufferReader;
	
	public WavBufferReader( FIFOBuffer buffer )
	{
		_bufferReader = buffer;
	}

	/**
	 * Returns the number of bytes copied, which is less than len only at end of data, and -1 when
	 * the buffer ends with nothing read. For example, with len 4096 and a first chunk of 1000
	 * bytes, it copies 1000 and then asks for the remaining 3096.
	 */
	@Override
	public int readByte(byte[] data, int offset, int len) {
		int totalSize = 0;
		while (totalSize < len) {

			if (_bufferReader.isEOF()) { // write finished
				
				if (totalSize <= 0) {
					return -1;
				}
				return totalSize;
			}
			
			int need_size = len - totalSize;
			BufferItem item = _bufferReader.startReadBuffer(need_size);
			if (item != null && item.isValid()) {
								
				if (item.dataLen < need_size) {
					 need_size = item.dataLen;
				}
				
				System.arraycopy(item.buffer, item.offset, data, offset+totalSize, need_size);
				totalSize += need_size;
				
				// Reports how many bytes were consumed, so the next startReadBuffer continues
				// after them.
				_bufferReader.finishReadBufer(need_size);
			} 
			else {
				// wait a moment
				
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}		
		}
		
		return totalSize;
	}
	
	@Override
	public void finishRead() {
		_bufferReader.finishRead();
	}
	
	@Override
	public boolean isCanceled() {
		return _bufferReader.isCanceled();
	}
}
