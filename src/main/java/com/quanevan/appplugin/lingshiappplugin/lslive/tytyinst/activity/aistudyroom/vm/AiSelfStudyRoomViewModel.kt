/*
 * Keeps two LiveData values filled from DCPService callbacks: the study-room record and whether an
 * exam exists. getRecord either fetches the record directly or, when given save arguments, saves
 * first and refetches only after the save succeeds, so observers of aiStudyRoomRecordData see the
 * state after the save. checkExamExist with arguments posts a Boolean for every reply, and the
 * no-argument overload returns that same LiveData for observing. Values are set with postValue, so
 * callbacks on background threads can update them and observers are notified on the main thread.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.activity.aistudyroom.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.AiStudyRoomCheckExamExistArgu
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.AiStudyRoomRecordResponse
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.AiStudyRoomSaveRecordArgu

class AiSelfStudyRoomViewModel : ViewModel() {

    // 1. 定义内部可变LiveData（仅ViewModel内部可修改）
    private val _aiStudyRoomRecordData = MutableLiveData<AiStudyRoomRecordResponse>()
    val aiStudyRoomRecordData: MutableLiveData<AiStudyRoomRecordResponse> = _aiStudyRoomRecordData

    private val _examExist = MutableLiveData<Boolean>()

    fun checkExamExist(): MutableLiveData<Boolean> = _examExist


    /**
     * Posts only when checkServiceResponse accepts the reply. On failure, observers keep the
     * previous value and are not notified.
     */
    private fun getAiStudyRoomRecord() {
        DCPService.shareService.getAiStudyRoomRecord{ response, exception ->
            if (ServiceUtils.checkServiceResponse(response, exception, "")) {
                _aiStudyRoomRecordData.postValue(response)
            }
        }
    }

    private fun saveRecord(aiStudyRoomSaveRecordArgu: AiStudyRoomSaveRecordArgu) {
        DCPService.shareService.postAiStudyRoomSaveRecord(aiStudyRoomSaveRecordArgu){ response, exception ->
            if (ServiceUtils.checkServiceResponse(response, exception, "")) {
                // The record is refetched only after a successful save, so a failed save leaves
                // the record LiveData as it was.
                getAiStudyRoomRecord()
            }
        }
    }


    fun checkExamExist(aiStudyRoomSaveRecordArgu: AiStudyRoomCheckExamExistArgu) {
        DCPService.shareService.aiStudyRoomCheckExamExist(aiStudyRoomSaveRecordArgu){ response, exception ->
            if (ServiceUtils.checkServiceResponse(response, exception, "")) {
                // A null response and a null isExisted both map to false.
                _examExist.postValue(response?.isExisted ?: false)
            } else {
                // Failures also post false, so every reply produces a value for the observer.
                _examExist.postValue(false)
            }
        }
    }

    fun getRecord(aiStudyRoomSaveRecordArgu: AiStudyRoomSaveRecordArgu?) {
        // Null arguments mean read only: fetch the record without saving anything.
        if (aiStudyRoomSaveRecordArgu == null) {
            getAiStudyRoomRecord()
        } else {
            saveRecord(aiStudyRoomSaveRecordArgu)
        }
    }
}
