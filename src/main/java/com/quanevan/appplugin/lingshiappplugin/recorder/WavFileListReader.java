/*
 * Reads a list of audio files as one continuous byte stream for iSpeechWavReader consumers.
 * readByte opens the files in order through nextInputStream, moves on when one is exhausted, and
 * returns -1 once every file is consumed and nothing was read. finishRead closes any file that is
 * still open.
 */
package com.quanevan.appplugin.lingshiappplugin.recorder;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WavFileListReader implements iSpeechWavReader {

	private DataInputStream _curReaderIn = null;
	private String _curAudioFile = null;
	private long _curFileSize = 1;
	private long _curFilePos = 0;
	private int _curReadIndex = -1;
	private List<String> _audioFiles = null;
	
	public WavFileListReader(List<String> audioFiles)
	{
		_audioFiles = audioFiles;
	}
	
	public WavFileListReader(String audioFile)
	{
		_audioFiles = new ArrayList<String>();
		_audioFiles.add(audioFile);
	}
	
	@Override
	public int readByte(byte[] data, int offset, int len) {
		int totalSize = 0;
		while (totalSize < len) {

			if (_curReaderIn == null) {
				_curReaderIn = nextInputStream();
			}

			if (_curReaderIn == null) { // write finished
				if (totalSize <= 0) {
					return -1;
				}

				return totalSize;
			}

			int need_size = len - totalSize;
			try {
				int thisReader = _curReaderIn.read(data, offset + totalSize, need_size);
				// A read of 0 or less ends the current file: it is closed, and the null stream
				// makes the next loop pass open the following file.
				if (thisReader <= 0) {

					DataInputStream finished = _curReaderIn;
					_curReaderIn = null;
					finished.close();
				} 
				else {
					totalSize += thisReader;

					_curFilePos += thisReader;
				}
			}
			catch (IOException e1) {
				e1.printStackTrace();
			}
		}

		return totalSize;
	}

	/**
	 * Advances to the next existing file, skipping missing ones. Returns null when the list is
	 * exhausted, and also when an existing file fails to open, which readByte treats as the end of
	 * all data.
	 */
	private DataInputStream nextInputStream()
	{
		DataInputStream inputStream = null;
		
		_curReadIndex++;
		while(_curReadIndex < _audioFiles.size()) {
			
			_curAudioFile = _audioFiles.get(_curReadIndex);
			
			File file = new File(_curAudioFile);
			if(file.exists()) {

				_curFileSize = FileUtils.getFileSize(file);
				_curFilePos = 0;
				
				try {
					inputStream = new DataInputStream(new BufferedInputStream (new FileInputStream (_curAudioFile)));
				}
				catch (FileNotFoundException e) {

					e.printStackTrace();
				}
				break;
			}
			else {
				_curReadIndex++;
			}	
		}
		
		return inputStream;
	}
	
	@Override
	public void finishRead() {
		if (_curReaderIn != null) {
			try {
				_curReaderIn.close();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			_curReaderIn = null;
		}
	}

	@Override
	public boolean isCanceled() {
		// Always false; reading from files has no cancel state.
		return false;
	}
}
