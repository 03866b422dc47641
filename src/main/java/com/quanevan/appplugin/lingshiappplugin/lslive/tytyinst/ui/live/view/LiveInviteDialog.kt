/*
 * Shows an invite dialog for a live course, with a link tab and a QR-code tab. onCreate fills the
 * visible cards and a hidden share card from the constructor values, wires the buttons, then
 * starts two service requests at once. The share-URL request builds a QR bitmap, draws it into
 * both cards, and captures the hidden card as an image at imagePath, which the save and QR-share
 * buttons use. The share-card request stores the title, subtitle and snapshot used by link
 * sharing. Dismissing the dialog frees the QR bitmap and then calls dialogDismiss.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.quanevan.appplugin.lingshiappplugin.R
import com.quanevan.appplugin.lingshiappplugin.databinding.DialogLiveInviteBinding
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BasePresenter
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BaseView
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.WaitAllFinishHelper
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener
import com.quanevan.appplugin.lingshiappplugin.lslive.common.ktx.gone
import com.quanevan.appplugin.lingshiappplugin.lslive.common.ktx.visible
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.ShareCardInfoResponse
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.ShareUrlArgu
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShareUrlType
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.scanning.ZXingUtils
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.CommonDialog
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.DateUtils
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.SharePictureUtils
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share.SaveImageToLocale
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share.ShareUtils
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.TimeUtil
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils
import java.text.ParseException
import java.text.SimpleDateFormat

/**
 * The time labels are built by string concatenation rather than from resources.
 */
@SuppressLint("SetTextI18n")
class LiveInviteDialog(
    private val mContext: BaseActivity,
    private val lectureId: String?,
    private val courseTitle: String?,
    private val startTime: String?,
    private val teacher: String?,
    private val courseImage: String?,
    private val dialogDismiss: () -> Unit,
) :
    CommonDialog<BaseView, BasePresenter<BaseView>>(mContext, R.style.common_dialog_soft_input) {

    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogLiveInviteBinding

    /**
     * Created from shareUrl in getShareUrl and recycled in the dismiss listener.
     */
    private var mBitmap: Bitmap? = null

    /**
     * Stays null unless getShareCardInfo succeeds; link sharing then falls back to the default
     * image and passes null title and subtitle.
     */
    private var shareCardInfoResponse: ShareCardInfoResponse? = null
    /**
     * Empty until the share-URL request succeeds, so link sharing before that passes an empty URL.
     */
    private var shareUrl = ""
    /**
     * Set by getShowTime only; the views read it afterwards.
     */
    private var mCourseDay: String? = null
    private var mCourseTime: String? = null

    /**
     * Null until the hidden share card has been captured, so saving or QR sharing before then
     * passes null.
     */
    private var imagePath: String? = null

    init {
        setOwnerActivity(mContext)
    }

    /**
     * Order matters: initView runs getShowTime before initShareView reads mCourseDay and
     * mCourseTime, and initRequest comes last because its callbacks write into binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setDefaultXmlThemeChangeable(true)
        super.onCreate(savedInstanceState)
        binding = DialogLiveInviteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        UIUtils.dialogFullScreen(this)
        initView()
        initShareView()
        initClick()
        initRequest()
    }

    private fun initView() {
        // Must run before the time labels below, which concatenate mCourseDay and mCourseTime.
        getShowTime()
        binding.tvInst.setText(Global.user.adInst.title)
        Global.imageLoader.displayImage(Global.user.adInst.logoUrl, binding.ivInst)

        // The gradient width is measured from the text present now, so text set later keeps the
        // old width.
        initLinearGradientText(binding.tvInvite)

        // With no course image the default drawable is loaded directly; otherwise it serves as the
        // placeholder while the URL loads.
        if (courseImage.isNullOrEmpty()) {
            Glide.with(mContext)
                .load(SkinResourcesUtils.getDrawable(R.drawable.ls_course_default_bg))
                .into(binding.lineContain.ivLineImage)
        } else {
            Glide
                .with(mContext)
                .load(courseImage)
                .placeholder(R.drawable.ls_course_default_bg)
                .into(binding.lineContain.ivLineImage)
        }
        binding.lineContain.leftContain.tvCourseName.text = courseTitle
        binding.lineContain.leftContain.tvTimeName.text =
            mCourseDay + " " + mCourseTime
        binding.lineContain.leftContain.tvTeacherName.text = teacher
        binding.bgLink.isSelected = true

        binding.qrCodeContain.leftContain.tvCourseName.text = courseTitle
        binding.qrCodeContain.leftContain.tvTimeName.text =
            mCourseDay + " " + mCourseTime
        binding.qrCodeContain.leftContain.tvTeacherName.text = teacher
        binding.bgQrCode.isSelected = false
    }

    private fun initShareView() {
        Global.imageLoader.displayImage(Global.user.adInst.logoUrl, binding.shareView.shareIvInst)
        binding.shareView.shareTvInst.text = Global.user.adInst.title

        initLinearGradientText(binding.shareView.shareTvInvite)

        binding.shareView.shareTvCourseName.text = courseTitle
        binding.shareView.shareTvDay.text = mCourseDay
        binding.shareView.shareTvTimeName.text = mCourseTime
        binding.shareView.shareTvTeacherName.text = teacher
    }

    /**
     * 点击防抖：间隔 skipTime 毫秒内的重复点击被忽略
     */
    private inline fun View.debounceClick(skipTime: Long = 1000L, crossinline action: (View) -> Unit) {
        // Each debounceClick call gets its own latestClick inside the listener closure, so each
        // view is throttled separately. A click at t runs, one at t+500 ms is ignored and does not
        // reset the timer, and one at t+1001 ms runs.
        var latestClick = 0L
        setOnClickListener { view ->
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - latestClick > skipTime) {
                latestClick = currentTimeMillis
                action(view)
            }
        }
    }

    private fun initClick() {

        binding.ivClose.debounceClick { closeDialog() }

        // The link tab shows the link card and link-share button and hides the QR card, save
        // button and QR-share button; bgQrCode below does the reverse.
        binding.bgLink.debounceClick {
            binding.bgLink.isSelected = true
            binding.bgQrCode.isSelected = false
            binding.ivLink.background = SkinResourcesUtils.getDrawable(R.drawable.ic_live_invite_link)
            binding.tvLink.setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_theme))
            binding.ivQrCode.background = SkinResourcesUtils.getDrawable(R.drawable.ic_live_invite_qrcode_grey)
            binding.tvQrCode.setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_gray))
            binding.lineContain.container.visible()
            binding.qrCodeContain.container.gone()
            binding.linkShare.visible()
            binding.imgSave.gone()
            binding.qrCodeShare.gone()
        }

        binding.bgQrCode.debounceClick {
            binding.bgLink.isSelected = false
            binding.bgQrCode.isSelected = true
            binding.ivLink.background = SkinResourcesUtils.getDrawable(R.drawable.ic_live_invite_link_grey)
            binding.tvLink.setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_gray))
            binding.ivQrCode.background = SkinResourcesUtils.getDrawable(R.drawable.ic_live_invite_qrcode)
            binding.tvQrCode.setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_theme))
            binding.lineContain.container.gone()
            binding.qrCodeContain.container.visible()
            binding.linkShare.gone()
            binding.imgSave.visible()
            binding.qrCodeShare.visible()
        }

        // Saves the captured share-card image, not the on-screen QR card.
        binding.imgSave.debounceClick {
            val saveImgToLocal = SaveImageToLocale()
            saveImgToLocal.setImagePath(imagePath)
            saveImgToLocal.onClickShare(mContext)
        }

        binding.qrCodeShare.debounceClick {
            ShareUtils.sharePublicCourse(mContext, imagePath)
        }

        binding.linkShare.debounceClick {
            // This local imagePath shadows the field. Without a snapshot URL, the default
            // background is decoded and written to a new PNG in the temp folder, named by the
            // current millisecond, on every click.
            val imagePath = if (shareCardInfoResponse?.snapshotUrl.isNullOrEmpty()) {
                FileUtils.saveBitmapToFile(
                    BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.ls_course_default_bg
                    ), Global.`var`.tempFolder + System.currentTimeMillis() + ".png"
                )
            } else {
                shareCardInfoResponse?.snapshotUrl
            }
            ShareUtils.sharePublicCourse(
                mContext,
                shareCardInfoResponse?.title,
                shareCardInfoResponse?.subTitle,
                imagePath,
                shareUrl
            )
        }

        // Frees the QR bitmap before telling the caller the dialog closed.
        this.setOnDismissListener {
            mBitmap?.recycle()
            dialogDismiss()
        }
    }

    /**
     * The horizontal gradient runs from x=0 to the measured text width; CLAMP keeps the end colour
     * past that width.
     */
    private fun initLinearGradientText(textView: TextView) {

        val startColor = Color.parseColor("#FF0063F9")
        val endColor = Color.parseColor("#FF00BCFB")

        val shader = LinearGradient(
            0f,
            0f,
            textView.paint.measureText(textView.text.toString()),
            0f,
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )

        textView.paint.shader = shader
        textView.invalidate() // 刷新TextView以显示渐变效果
    }

    private fun initRequest() {
        showLoading()
        // Each request receives its own waiting object and calls onFinish(true) on it, whether it
        // succeeds or fails; dismissLoading is registered as the helper's finish listener.
        val waitHelper = WaitAllFinishHelper("request")
        getShareUrl(waitHelper.newWaitingObj("getShareUrl"))
        getShareCardInfo(waitHelper.newWaitingObj("getShareCardInfo"))

        waitHelper.setOnFinishListener { dismissLoading() }
    }


    private fun getShareUrl(listener: iAsyncCallListener) {
        DCPService.mediaService.getShareUrlNoPlatformType(
            ShareUrlArgu(eShareUrlType.public_course_share, lectureId)
        ) { response, e ->
            if (ServiceUtils.checkRequestServiceResponse(activity, response, e)) {
                // The same bitmap feeds both the visible QR card and the hidden share card.
                shareUrl = response.shareUrl
                mBitmap = ZXingUtils.createQRImage(shareUrl, null)
                binding.qrCodeContain.ivQrCodeImage.setImageBitmap(mBitmap)
                binding.shareView.shareIvQrCodeImage.setImageBitmap(mBitmap)

                // INVISIBLE keeps the share card in layout so it can be measured and drawn for
                // capture; GONE would drop it from layout.
                binding.shareView.root.visibility = View.INVISIBLE

                // The nested posts wait for layout passes, so content has a size before shotView
                // captures it. After that the card is hidden and this request reports finish.
                binding.shareView.root.post {
                    binding.shareView.content.post {
                        imagePath = SharePictureUtils.shotView(binding.shareView.content)
                        binding.shareView.root.visibility = View.GONE
                        listener.onFinish(true)
                    }
                }
            } else {
                // A failed request still reports finish, so the loading indicator can end.
                listener.onFinish(true)
            }
        }
    }

    private fun getShareCardInfo(listener: iAsyncCallListener) {
        // A null lectureId becomes the string "null" here.
        DCPService.shareService.getShareCardInfo(
            ShareCardInfoResponse.PUBLIC_COURSE,
            lectureId.toString()
        ) { response, e ->
            if (ServiceUtils.checkRequestServiceResponse(activity, response, e)) {
                // Only a successful response replaces the stored card info.
                shareCardInfoResponse = response
            }
            listener.onFinish(true)
        }
    }

    /**
     * 课程开始的日期与时间
     */
    private fun getShowTime() {
        // Converts startTime from the Beijing zone to the local zone with the same pattern on both
        // sides; the !! below throws if this returns null.
        val startTimeBj =
            DateUtils.beijingZoneToLocalZone(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss")
        val currentTime = DateUtils.date
        // Produces the date in the format of currentTime followed by the weekday in parentheses.
        mCourseDay = getTimeWithWeek(currentTime, startTimeBj!!, "yyyy-MM-dd")
        // Formats the start time with dateHHmm and appends the Beijing-time suffix string.
        mCourseTime =
            DateUtils.dateHHmm.date2String(
                DateUtils.dateHHmm.string2Date(startTimeBj),
                false
            ) + SkinResourcesUtils.getString(R.string.title_beijing_time)

    }

    /**
     * Formats time through timeExchange, then appends " (weekday)" from TimeUtil.getDateOfWeek on
     * the raw string.
     */
    private fun getTimeWithWeek(dateType: DateUtils.DateUtilsImp, time: String, format: String): String {
        var timeWithWeek = timeExchange(dateType, time, format)
        timeWithWeek += " (" + TimeUtil.getDateOfWeek(time) + ")"
        return timeWithWeek
    }

    /**
     * Parses time with the given pattern and reformats it with dateType. On ParseException the
     * input string is returned unchanged, so the label still shows something.
     */
    private fun timeExchange(dateType: DateUtils.DateUtilsImp, time: String, format: String): String {
        var times = ""
        try {
            val simpledate = SimpleDateFormat(format)
            val date = simpledate.parse(time)
            times = dateType.date2String(date, false)
        } catch (e: ParseException) {
            e.printStackTrace()
            times = time
        }
        return times
    }
}
