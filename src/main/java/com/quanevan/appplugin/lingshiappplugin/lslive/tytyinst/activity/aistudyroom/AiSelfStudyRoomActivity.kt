/*
 * Shows the book or exercise set last picked for the AI self-study room and lets the user change
 * it or start studying. On create it reads the globally cached record and either draws the book
 * card or, with no record, opens the book picker at once. Once the view is drawn, the buttons are
 * wired and the view model's LiveData is observed: a new record replaces the global cache and
 * redraws the card, and the exam-check result hides the loading view. A book picked in the picker
 * is turned into a save-record argument and handed to vm.getRecord.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.activity.aistudyroom

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.quanevan.appplugin.lingshiappplugin.R
import com.quanevan.appplugin.lingshiappplugin.databinding.ActivityAiSelfStudyRoomBinding
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseKtActivity
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.eActiveOrigin
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.AiStudyRoomCheckExamExistArgu
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.AiStudyRoomRecordData
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.AiStudyRoomSaveRecordArgu
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eWorkcellEnterType
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.activity.aistudyroom.vm.AiSelfStudyRoomViewModel
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookToOnlineLive
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iPresenter.SelectBookPresenter
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils

class AiSelfStudyRoomActivity : BaseKtActivity<ActivityAiSelfStudyRoomBinding>() {

    companion object{
        /**
         * Only specialExercises is ever compared against moduleType; any other value,
         * teachMaterial or empty included, gets the textbook title and badge.
         */
        const val teachMaterial = "teachMaterial"//教材秀素材
        const val specialExercises ="specialExercises"//专项练习素材
    }

    private val vm:AiSelfStudyRoomViewModel by viewModels()

    /**
     * Stays null until a record comes from Global or the view model; while null, the study button
     * does nothing and the card shows empty text.
     */
    private var aiStudyRoomRecordData: AiStudyRoomRecordData? = null

    override fun getViewBinding(): ActivityAiSelfStudyRoomBinding {
        return ActivityAiSelfStudyRoomBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null cached response and a response with null data both count as no record and send
        // the user straight to the book picker.
        aiStudyRoomRecordData = Global.globalAiStudyRoomRecordResponse?.data
        if(aiStudyRoomRecordData==null){
            selectBookBack()
        }else{
            initBookView()
        }
    }

    override fun viewDrawn() {
        initView()
        initRequest()
    }

    // Ignores clicks that follow the last accepted click within skipTime milliseconds
    private inline fun View.debounceClick(crossinline action: (View) -> Unit, skipTime: Long = 1000L) {
        // Each view captures its own latestClick, so every button is debounced separately;
        // starting at 0 lets the first click through. With skipTime 1000, clicks at t and t+800
        // run once, and a click at t+1001 runs again.
        var latestClick = 0L
        setOnClickListener { view ->
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - latestClick > skipTime) {
                latestClick = currentTimeMillis
                action(view)
            }
        }
    }

    private fun initView() {
        binding.topTitle.tvTitle.text = SkinResourcesUtils.getString(R.string.description_ai_class)
        binding.topTitle.activityCloseBtn.background = SkinResourcesUtils.getDrawable(R.drawable.ls_new_style_back_btn)
        binding.topTitle.activityCloseBtn.debounceClick({
            finish()
        })
        binding.changeBook.debounceClick({//换教材
            selectBookBack()
        })
        binding.study.debounceClick({//开始学习
            aiStudyRoomRecordData?.let {
                // The loading view shown here is hidden by the checkExamExist observer in
                // initRequest, whatever result that LiveData delivers.
                showLoadingView()
                val param = AiStudyRoomCheckExamExistArgu()
                param.moduleType = it.moduleType
                param.categoryId = it.categoryId.toString()
                param.seriesId = it.seriesId.toString()
                param.bookId = it.bookId.toString()
                vm.checkExamExist(param)
            }
        })
    }

    private fun initRequest() {
        // Writing the response back to Global lets a later onCreate show this choice; a null
        // response leaves the card with empty titles and the textbook badge.
        vm.aiStudyRoomRecordData.observe(this, Observer {
            Global.globalAiStudyRoomRecordResponse = it
            aiStudyRoomRecordData = it?.data
            initBookView()
        })
        // Called without arguments, checkExamExist is used here only to get the LiveData to
        // observe.
        vm.checkExamExist().observe(this, Observer {
            dismissLoadingView()
        })
    }

    private fun selectBookBack(){//选择教材
        val parameter = SelectBookPresenter.Parameter()
        parameter.setWorkcellEnterType(eWorkcellEnterType.aistudyroom.toString())//判断进入业务的场景
        // In the result callback, the exit flag finishes this activity before anything else.
        // NEW_INTENT_BACK or missing data means nothing new was chosen, so the current card is
        // kept.
        SelectBookActivity_H.startToLand(this, SelectBookToOnlineLive.creator(false), parameter, eActiveOrigin.other, false) { code, data ->
            if (data != null && data.getBooleanExtra("KEY_EXIT_AI_SELF_ROOM", false)) {
                //如果退出AI自学教室，就返回
                finish()
                return@startToLand
            }
            if (SelectBookActivity_H.NEW_INTENT_BACK || data == null) {
                return@startToLand
            }
            // A record is requested only when the result parses into a parameter; a null parse is
            // ignored.
            val back = KidsUtils.resultFromIntent(data, SelectBookToOnlineLive.Parameter::class.java)
            if (back != null) {
                vm.getRecord(paramsToAiStudyRoomSaveRecordArgu(back))
            }
        }
    }

    private fun initBookView(){
        Glide.with(this@AiSelfStudyRoomActivity).load(aiStudyRoomRecordData?.bookCover).placeholder(R.drawable.button_live_open_final_exercises_placeholder).into(binding.imgBook)
        // A null record or a null module type becomes an empty string, which takes the textbook
        // branch below.
        val  moduleType = aiStudyRoomRecordData?.moduleType ?: ""
        // Special exercises are titled by category name, everything else by series name; both use
        // the book name as the subtitle.
        if(moduleType.equals(specialExercises)){
            binding.bookTitle.text = aiStudyRoomRecordData?.categoryName ?: ""
            binding.bookSubTitle.text = aiStudyRoomRecordData?.bookName ?: ""
        }else{
            binding.bookTitle.text = aiStudyRoomRecordData?.seriesName ?: ""
            binding.bookSubTitle.text = aiStudyRoomRecordData?.bookName ?: ""
        }
        setBookType(moduleType)
    }

    private fun setBookType(bookType:String){
        if (bookType.equals(specialExercises)) {
            binding.imgType.text = SkinResourcesUtils.getString(R.string.description_special_practice_3)
            binding.imgType.background =SkinResourcesUtils.getDrawable(R.drawable.bg_aiself_room_book_type_orange)
        } else {
            binding.imgType.text = SkinResourcesUtils.getString(R.string.description_book_matched)
            binding.imgType.background = SkinResourcesUtils.getDrawable(R.drawable.bg_aiself_room_book_type_blue)
        }
    }

    /**
     * If both lesson and share are set, share is applied last and overwrites all four fields. If
     * neither is set, the argument keeps its default values.
     */
    private fun paramsToAiStudyRoomSaveRecordArgu(fromBookParameter:SelectBookToOnlineLive.Parameter):AiStudyRoomSaveRecordArgu{
        val param = AiStudyRoomSaveRecordArgu()
        //教材秀LESSON
        if (fromBookParameter.lesson != null) {
            param.bookId = fromBookParameter.lesson.bookId
            param.moduleType = fromBookParameter.lesson.moduleType
            param.seriesId =fromBookParameter.lesson.seriesId
            param.categoryId = fromBookParameter.lesson.categoryId
        }
        //专项练习SHARE
        if (fromBookParameter.share != null) {
            param.moduleType = fromBookParameter.share.moduleType
            param.seriesId = fromBookParameter.share.seriesId
            param.categoryId = fromBookParameter.share.categoryId
            param.bookId = fromBookParameter.share.bookId
        }
        return param
    }
}
