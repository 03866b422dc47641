/*
 * Runs pronunciation evaluations one at a time from a queue on an iFlytek SpeechEvaluator.
 * startEvaluate queues an item, and when none is current, nextEvaluate makes the head current. It
 * then, on one worker thread, applies the item's parameters, starts a session, streams audio from
 * its wav reader into the engine while saving a copy, and stops the session. The engine listener
 * ends each item in onEvaluateFinish. That method either requeues the item at the front with the
 * saved audio after a retryable error, or reports it, and then moves to the next item. The queue,
 * the current item and the speech and cancel flags are shared by callers, the worker and engine
 * callbacks.
 */
package com.quanevan.appplugin.lingshiappplugin.recorder.evaluator;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.quanevan.appplugin.lingshiappplugin.common.buff.EvaluateParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.recorder.WavFileListReader;
import com.quanevan.appplugin.lingshiappplugin.recorder.iSpeechWavReader;
import com.quanevan.appplugin.lingshiappplugin.recorder.mode.EvaluateItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LSSpeechEvaluator {
	public Context mContext;
	private SpeechEvaluator mIse;
	private String mSessionId;
	private ExecutorService mExecutorService = Executors.newSingleThreadScheduledExecutor();
	private LinkedList<EvaluateItem> mQueueToEvaluate = new LinkedList<>();
	private EvaluateItem mCurEvaluateItem;
	/**
	 * Set by onBeginOfSpeech and forced on after the start wait. Cleared at end of speech, on the
	 * last result and on error. The write loop stops once it is false.
	 */
	private boolean mOnSpeech = false;
	/**
	 * Volatile because the worker reads it outside the lock. It is set by the cancel methods and
	 * reset by nextEvaluate.
	 */
	private volatile boolean mCanceling = false;
	private int mCurIndex = -1;
	/**
	 * Replaced for each session; its saved file is the audio used for a retry.
	 */
	private SaveEvaluateData _saveEvaluateData = null;

	public LSSpeechEvaluator(Context context) {
		mIse = SpeechEvaluator.createEvaluator(context, null);
		mContext = context;
	}

	/**
	 * Drops every queued item and reports the current one as finished with null at once. The flag
	 * keeps onEvaluateFinish, while it stays set, from retrying or reporting that item again.
	 */
	public void cancelEvaluate(){
		synchronized (this) {
			mQueueToEvaluate.clear();
			mCanceling = true;
			if(mCurEvaluateItem != null && mCurEvaluateItem.finishListener != null) {
				mCurEvaluateItem.finishListener.onFinish(null);
			}else{
				LSLogUtils.d("mCurEvaluateItem.finishListener 为 null");
			}
		}
	}

	/**
	 * Removes queued items with a matching id, then cancels the current item only if its id
	 * matches too. A null id changes nothing.
	 */
	public void cancelSession(String resultUniqueId) {
		synchronized (this) {
			if(resultUniqueId != null && !mQueueToEvaluate.isEmpty()) {
				Iterator<EvaluateItem> iterator = mQueueToEvaluate.iterator();
				while(iterator.hasNext()){
					EvaluateItem next = iterator.next();
					if(resultUniqueId.equals(next.resultUniqueId)) {
						iterator.remove();
					}
				}
			}
			if(mCurEvaluateItem == null) {
				return;
			}
			if(resultUniqueId != null && resultUniqueId.equals(mCurEvaluateItem.resultUniqueId)) {
				mCanceling = true;
				if(mCurEvaluateItem.finishListener != null) {
					mCurEvaluateItem.finishListener.onFinish(null);
				}
			}
		}
	}

	private EvaluateItem getCurEvalItem() {
		synchronized (this) {
			return mCurEvaluateItem;
		}
	}

	private void startEvaluateInternal(EvaluateItem item) {
		synchronized (this) {
			this.mQueueToEvaluate.add(item);
		}
	}

	/**
	 * Puts the item at the head so a retry runs before any other waiting item.
	 */
	private void retryEvaluateInternal(EvaluateItem item) {
		synchronized (this) {
			this.mQueueToEvaluate.addFirst(item);
		}
	}

	public void startEvaluate(EvaluateParam param, OnEvaluatorListener listener) {
		startEvaluate(param, listener, null);
	}

	/**
	 * A null uniqueId means cancelSession can never target this item.
	 */
	public void startEvaluate(EvaluateParam param, OnEvaluatorListener listener, String uniqueId) {
		EvaluateItem item = new EvaluateItem();
		item.param = param;
		item.finishListener = listener;
		item.resultUniqueId = uniqueId;

		synchronized (this) {
			startEvaluateInternal(item);
			if(getCurEvalItem() == null) {
				nextEvaluate();
			}
		}
	}


	/**
	 * Each entry of the item's map is applied to the shared engine before the session starts.
	 */
	private void setParams(Map<String, String> map) {
		for(Map.Entry<String, String> entry : map.entrySet()) {
			mIse.setParameter(entry.getKey(), entry.getValue());
		}

	}

	private EvaluatorListener mEvaluatorListener = new EvaluatorListener() {
		@Override
		public void onResult(EvaluatorResult result, boolean isLast) {
			LSLogUtils.d("evaluator result :" + isLast);
			// Only the final result chunk finishes the item; earlier chunks are ignored.
			if (isLast) {
				onEvaluateFinish(result,null);
				synchronized (LSSpeechEvaluator.this){
					mOnSpeech = false;
				}
			}
		}

		@Override
		public void onError(SpeechError error) {
			LSLogUtils.d("测评onError sessionId："+(mSessionId==null?"NULL":mSessionId));
			if(error!=null){
				LSLogUtils.d("测评onError error："+error.getErrorCode()+"error:"+error.getMessage());
			}
			onEvaluateFinish(null,error);
			synchronized (LSSpeechEvaluator.this){
				mOnSpeech = false;
			}
		}

		@Override
		public void onBeginOfSpeech() {
			LSLogUtils.d("evaluator begin");
			synchronized (LSSpeechEvaluator.this){
				mOnSpeech = true;
			}
		}

		@Override
		public void onEndOfSpeech() {
			synchronized (LSSpeechEvaluator.this){
				mOnSpeech = false;
			}
			LSLogUtils.d("evaluator stopped");
		}

		@Override
		public void onVolumeChanged(int volume, byte[] data) {
			LSLogUtils.d("返回音频数据："+data.length);
		}

		@Override
		public void onEvent(int eventType, int isLast, int arg2, Bundle eventData) {
			// 以下代码用于获取与云端的会话id，当业务出错时将会话id提供给技术支持人员，可用于查询会话日志，定位出错原因
			if (20001 == eventType) {
				mSessionId = eventData.getString("session_id");
				if (mSessionId != null) {
					LSLogUtils.d(String.format("session id = %s", mSessionId));
				}else {
					LSLogUtils.d("onEvent mSessionId==null：");
				}
			}
		}
	};


	/**
	 * Runs on an engine callback and expects mCurEvaluateItem to still be set.
	 */
	private void onEvaluateFinish(EvaluatorResult result,SpeechError error) {
		LSLogUtils.d("测评onEvaluateFinish sessionId："+mSessionId+"result!=NULL"+(result!=null));
		StringBuilder builder = new StringBuilder();
		builder.append("mSessionId:" + mSessionId);
		builder.append("\n测评文本：" + mCurEvaluateItem.param.text);

		LSLogUtils.d(String.format("onEvaluateFinish %s", result != null ? "success" : "failed"));
		if (null != result) {
			// 解析测评结果
			builder.append("\n测评完成\n测评结果：");
			builder.append(result.getResultString());
			mCurEvaluateItem.strResult = result.getResultString();
		} else {
			LSLogUtils.d(String.format("onEvaluateFinishFailed for test"));
			LSLogUtils.d(String.format("评测失败, sessionId: %s, text:\n %s", mSessionId, mCurEvaluateItem.param.text));
			builder.append("\n测评失败");
		}
		// 可重试的错误且已保存测评音频时，用保存的音频重新测评
		if(!mCanceling && null == result && canRetry(error) && _saveEvaluateData != null && _saveEvaluateData.getSavedFilePath() != null && mCurEvaluateItem.performRetry()) {
			mCurEvaluateItem.param.wavReader = new WavFileListReader(_saveEvaluateData.getSavedFilePath());
			retryEvaluateInternal(mCurEvaluateItem);
			LSLogUtils.d("retryEvaluateInternal 重试");
		}
		else {
			// The error code is copied only when there is an error, so on success the item's code
			// is left as it was.
			if(error != null) {
				mCurEvaluateItem.code = error.getErrorCode();
				builder.append("测评失败：" + error.getErrorCode());
				builder.append("\n" + error.getErrorDescription());
			}
			// Stores the session id from the last 20001 event on the item.
			mCurEvaluateItem.sessionId = mSessionId;
			// A canceled item is not reported here, because the cancel methods already called
			// onFinish(null).
			if(!mCanceling && mCurEvaluateItem != null && mCurEvaluateItem.finishListener != null) {
				mCurEvaluateItem.finishListener.onFinish(mCurEvaluateItem);
			}else{
				LSLogUtils.d("mCurEvaluateItem.finishListener 为 null");
			}
			// The saved audio is deleted only once the item is finished for good.
			if(_saveEvaluateData != null && _saveEvaluateData.getSavedFilePath() != null) {
				FileUtils.delFile(_saveEvaluateData.getSavedFilePath());
			}
		}
		LSLogUtils.evaluate(builder.toString());
		// Runs after both branches. After a retry, the requeued item is at the head and runs next.
		nextEvaluate();
	}

	/**
	 * A null error, as on success, is never retryable. Otherwise the code must appear in the fixed
	 * list.
	 */
	private boolean canRetry(SpeechError error) {
		if(error != null) {
			int[] err_list = { 10114, 10222, 10019, 10212, 68693 ,10205};
			for (int i = 0; i < err_list.length; i++) {
				if (err_list[i] == error.getErrorCode()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Resetting mCanceling here means a cancel affects only the item current at the time. The
	 * worker task reads the current item's parameters when it runs.
	 */
	private void nextEvaluate() {
		mCurIndex++;
		EvaluateItem item;
		synchronized (this) {
			mCurEvaluateItem = null;
			mCanceling = false;
			item = mCurEvaluateItem = mQueueToEvaluate.pollFirst();
		}
		if(item != null) {
			mExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					startEvaluate(mCurEvaluateItem.param.evaluateText, mCurEvaluateItem.param.maxDataSize, mCurEvaluateItem.param.wavReader);
				}
			});
		}
	}

	private void startEvaluate(String content, long maxDataSize, iSpeechWavReader wavReader) {

		// A reader already canceled skips the item without opening a session.
		if(wavReader.isCanceled()){
			curItemCanceled();
			return ;
		}

		content = removeDots(content);   //对于...将其去掉

		setParams(mCurEvaluateItem.param.evaluateParam);

		LSLogUtils.d("startEvaluating="+content);
		mIse.startEvaluating(content, null, mEvaluatorListener);

		// Waits up to 30 × 100 ms (about 3 seconds) for onBeginOfSpeech, then forces the flag on
		// so streaming starts either way.
		for(int i = 0; i < 30; i++) {
			synchronized (this) {
				if (mOnSpeech) {
					LSLogUtils.d("mOnSpeech触发=");
					break;
				}
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		synchronized (this) {
			mOnSpeech = true;
		}

		// Audio is moved in chunks of up to 12800 bytes.
		byte[] data = new byte[12800];
		long writeTotal = 0;

		int len = -1;
		// Assigned before streaming so that onEvaluateFinish sees this session's file.
		_saveEvaluateData = new SaveEvaluateData();
		while (true) {

			len = wavReader.readByte(data, 0, data.length);

			if (len <= 0) {
				LSLogUtils.d("len <= 0触发=");
				break;
			}
			// A chunk the engine refuses is still saved, so the retry audio stays complete.
			if(!mIse.writeAudio(data, 0, len)) {
				LSLogUtils.d("writeAudio failed, totalWrite=" + writeTotal);
				_saveEvaluateData.saveData(data, 0, len);
				break;
			}

			_saveEvaluateData.saveData(data, 0, len);

			writeTotal += len;

			boolean needStopForce = false;
			synchronized (this) {
				if (!mOnSpeech || mCanceling || wavReader.isCanceled()) {
					LSLogUtils.d("!mOnSpeech || mCanceling || wavReader.isCanceled触发="+wavReader.isCanceled()+"mOnSpeech="+mOnSpeech+"mCanceling="+mCanceling);
					needStopForce = true;
				}
			}
			if(needStopForce) {
				break;
			}
			// With maxDataSize 25600, two full chunks give writeTotal 25600 and writing ends; the
			// rest is drained below.
			if (writeTotal >= maxDataSize) {
				wavReader.finishRead();
				break;
			}
		}

		// The cancel path ends the engine session with cancel rather than stop, resets both flags
		// and moves on.
		if(mCanceling || wavReader.isCanceled()) {
			LSLogUtils.d("取消测评mCanceling="+mCanceling+"wavReader.isCanceled()="+wavReader.isCanceled());

			_saveEvaluateData.finishSave();
			mIse.cancel();

			mCanceling = false;
			mOnSpeech = false;

			curItemCanceled();
			return;
		}
		// 读完剩余音频数据并保存
		while (true) {

			// Drains the reader into the saved file only, so the retry file holds the whole
			// recording, even past the size cap.
			len = wavReader.readByte(data, 0, data.length);

			if (len <= 0) {
				LSLogUtils.d("len <= 0 触发2");
				break;
			}

			_saveEvaluateData.saveData(data, 0, len);
		}
		// The saved file is finished before the session stops, so it is complete by the time a
		// finishing callback may reuse it.
		_saveEvaluateData.finishSave();
		LSLogUtils.d("stopEvaluating="+content);
		mIse.stopEvaluating();
	}

	/**
	 * With an empty queue the evaluator goes idle, and the next startEvaluate begins at once.
	 */
	private void curItemCanceled(){
		synchronized (this) {
			mCurEvaluateItem = null;
			if(mQueueToEvaluate.size() > 0) {
				nextEvaluate();
			}
		}
	}

	/**
	 * For example, "Wait... now" becomes "Wait now", and "...." becomes ".".
	 */
	public String removeDots(String text) {
		if(text == null || text.isEmpty()) return text;
		return text.replace("...", "");
	}

	/**
	 * Called with null when an item is canceled and with the filled item otherwise.
	 */
	public interface OnEvaluatorListener {
		void onFinish(EvaluateItem item);
	}
}
