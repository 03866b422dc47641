/*
 * Binds a list of ChatItem records to the rows of a live-room chat list and decides how each row
 * looks. getView inflates or reuses a row, caches its views in a ViewHolder and passes the holder
 * with the item to showType. showType checks the item, treats TEXT as a chat bubble and every
 * other cmdType as a system line, and builds the text from string resources and sender or receiver
 * show names. "Me" means a key equal to Global.user.profile.txImUserId. The teacher ids and the
 * online-user list are read on each render, so values set later only affect rows bound after that.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livechat;

import android.content.Context;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eClassColorType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.eCmdType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.RoundImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.im.chat.ChatItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.ShowUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.SpannableStringHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.StringUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Reads the chat list on every getCount and getView call, so callers change the shared list and
 * then ask the adapter to refresh.
 */
public class ChatAdapter extends BaseAdapter {

    private static final String TAG = "ChatAdapter";

    private final Context mContext;
    /**
     * Holds the caller's own LinkedList reference, so entries the caller adds or removes show up
     * in this adapter. get(position) on a LinkedList walks the nodes, so long lists cost more per
     * row.
     */
    private final LinkedList<ChatItem> mChatList;
    private final String mTeacherTxId;

    /**
     * Starts empty, and isTeacher skips the assistant match while it is empty, so only
     * mTeacherTxId counts until setAssTeacherTxId is called.
     */
    private String mAssTeacherTxId = "";
    /**
     * Stays null until setOnlineUser is called; getPhotoUrl then returns an empty URL for other
     * senders.
     */
    private List<SLiveOnlineUser> mSLiveOnlineUser;

    /**
     * Only the cartoon value changes a result, in getSysConfigMsgColor and getStuConfigMsgColor.
     */
    private eClassColorType colorType;

    public ChatAdapter(Context context, String teacherTxId, LinkedList<ChatItem> chatList, eClassColorType colorType) {
        mContext = context;
        mTeacherTxId = teacherTxId;
        mChatList = chatList;
        this.colorType = colorType;
    }

    /**
     * Stores the list reference, and getPhotoUrl scans it on each bind, so later edits to the list
     * change which avatar URLs are found.
     */
    public void setOnlineUser(List<SLiveOnlineUser> onlineUser) {
        this.mSLiveOnlineUser = onlineUser;
    }

    /**
     * Passing null or an empty string turns off the assistant-teacher match in isTeacher.
     */
    public void setAssTeacherTxId(String assTeacherTxId) {
        this.mAssTeacherTxId = assTeacherTxId;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view asks for no views and getItem is never
        // reached.
        return mChatList != null ? mChatList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Has no null or range guard, unlike getCount; it relies on the list view asking only for
        // positions below getCount.
        return mChatList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not tied to particular messages once the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available. The views are found once here and
        // stored in the tag, so reused rows skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_live_push_chat, null);
            holder = new ViewHolder();
            holder.tvSys = (TextView) UIUtils.findView(convertView, R.id.tvSys);
            holder.otherCl = (AutoConstraintLayout) UIUtils.findView(convertView, R.id.otherCl);
            holder.otherPhoto = (RoundImageView) UIUtils.findView(convertView, R.id.otherPhoto);
            holder.tvOtherName = (AppCompatTextView) UIUtils.findView(convertView, R.id.tvOtherName);
            holder.tvOtherContent = (AppCompatTextView) UIUtils.findView(convertView, R.id.tvOtherContent);
            holder.meCl = (AutoConstraintLayout) UIUtils.findView(convertView, R.id.meCl);
            holder.mePhoto = (RoundImageView) UIUtils.findView(convertView, R.id.mePhoto);
            holder.tvMeContent = (AppCompatTextView) UIUtils.findView(convertView, R.id.tvMeContent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Always rebinds, because a recycled row may still show the layout and text of an earlier
        // item.
        showType(holder, mChatList.get(position));
        return convertView;
    }

    /**
     * 检测item是否合法
     * @param text ChatItem
     * @return 是否合法
     */
    private boolean checkError(ChatItem text) {
        // Rejects null items, items without a cmdType, and senders without a key; showType then
        // blanks the row.
        if (text == null) {
            return false;
        } else {
            if (text.cmdType == null) {
                return false;
            }
            // Every later step compares sender.getKey() with user ids, so a missing key would stop
            // the row from being matched to anyone.
            if (text.sender.getKey() == null) {
                Log.i(TAG, "checkError: sender userId is null");
                return false;
            }
        }
        return true;
    }

    /**
     * Chooses the R.string.description_ni text when the sender is the logged-in user, and the
     * sender's show name otherwise. System lines that start with the actor use it.
     */
    private String getName(ChatItem chat) {
        if (Global.user.profile.txImUserId.equals(chat.sender.getKey())) {
            return String.format("%s", SkinResourcesUtils.getString(R.string.description_ni));
        } else {
            return String.format("%s", ShowUtils.getShowName(chat.sender.getValue()));
        }
    }
    /**
     * For an invalid item, clears the system text and hides both bubbles, so no stale content from
     * a recycled row remains.
     */
    private void showType(ViewHolder holder, ChatItem chat) {
        if (!checkError(chat)) {
            holder.tvSys.setText("");
            holder.meCl.setVisibility(View.GONE);
            holder.otherCl.setVisibility(View.GONE);
            return;
        }
        // Any cmdType other than TEXT counts as a system line shown in tvSys.
        boolean isSystem = false;

        if (chat.cmdType != eCmdType.TEXT) {
            isSystem = true;
        }

        boolean isTeacher = isTeacher(chat);

        String name = "";
        boolean isMyself = false;

        if (isSystem) {
            // The flower event names the receiver rather than the sender, and isMyself is decided
            // by the receiver key.
            if (chat.cmdType == eCmdType.GIVE_FLOWERS) { // 送小花花
                isMyself = Global.user.profile.txImUserId.equals(chat.receiver.getKey());
                if (isMyself) {
                    name = String.format("%s", SkinResourcesUtils.getString(R.string.description_ni));
                } else {
                    name = String.format("%s", ShowUtils.getShowName(chat.receiver.getValue()));
                }
            } else {
                // These four commands build their own wording from the receiver in the switch
                // below, so no leading name is added here.
                if (chat.cmdType == eCmdType.LINK_MIC_REJECT || chat.cmdType == eCmdType.LINK_MIC_CLOSE ||
                        chat.cmdType == eCmdType.MESSAGE_ALLOW || chat.cmdType == eCmdType.MESSAGE_BAN) {
                    name = "";
                } else {
                    name = getName(chat);
                }
            }
            name = String.format("%s", name);
        } else {
            // For chat text, a sender equal to the logged-in user picks the "me" bubble. The name
            // gets the separator from getBetweenSenderAndMsgSplitStr; for example, a sender shown
            // as Ann becomes "Ann ".
            isMyself = Global.user.profile.txImUserId.equals(chat.sender.getKey());
            if (isMyself) {
                name = String.format("%s%s", SkinResourcesUtils.getString(R.string.description_wo), getBetweenSenderAndMsgSplitStr());
            } else {
                name = String.format("%s%s", ShowUtils.getShowName(chat.sender.getValue()), getBetweenSenderAndMsgSplitStr());
            }
        }

        // Only system lines start with the name. Chat text keeps the name in tvOtherName and
        // starts the content with the raw message.
        StringBuilder message = new StringBuilder();
        if (isSystem) {
            message.append(name);
        }
        // Hides all three areas first and then shows exactly one: tvSys for system lines, meCl for
        // one's own text, otherCl for others. A recycled row keeps no earlier visibility.
        holder.meCl.setVisibility(View.GONE);
        holder.otherCl.setVisibility(View.GONE);
        holder.tvSys.setVisibility(View.GONE);
        if (isSystem) {
            holder.tvSys.setVisibility(View.VISIBLE);
        } else {
            if (isMyself) {
                holder.meCl.setVisibility(View.VISIBLE);
            } else {
                holder.otherCl.setVisibility(View.VISIBLE);
                holder.tvOtherName.setText(name);
            }
        }
        // Each system case appends a resource string after the name and colours the whole message
        // by passing it as both the text and the substring.
        switch (chat.cmdType) {

            case TEXT:
                message.append(chat.message);
                // The name is passed as the substring to colour, with the colour from getColor.
                SpannableString ss = SpannableStringHelper.decorateColorSubString(
                        message.toString(),
                        name,
                        getColor(isSystem, isTeacher));
                // One's own bubble takes the avatar from the logged-in profile; other senders'
                // avatars are looked up in the online-user list by sender key.
                if (isMyself) {
                    holder.tvMeContent.setText(ss);
                    Global.imageLoader.displayUserAvatar(Global.user.profile.photourl, holder.mePhoto);
                } else {
                    String photoUrl = getPhotoUrl(chat);
                    holder.tvOtherContent.setText(ss);
                    Global.imageLoader.displayUserAvatar(photoUrl, holder.otherPhoto);
                }
                break;

            case LIVE_CREATE:
                message.append(SkinResourcesUtils.getString(R.string.description_kssk));
                holder.tvSys.setText(SpannableStringHelper.decorateColorSubString(
                        message.toString(),
                        message.toString(),
                        getColor(isSystem, isTeacher)));
                break;

            case HANDS_UP:
                message.append(SkinResourcesUtils.getString(R.string.description_j_shou));
                holder.tvSys.setText(SpannableStringHelper.decorateColorSubString(
                        message.toString(),
                        message.toString(),
                        getColor(isSystem, isTeacher)));
                break;

            case HANDS_DOWN:
                message.append(SkinResourcesUtils.getString(R.string.description_qxjs));
                holder.tvSys.setText(SpannableStringHelper.decorateColorSubString(
                        message.toString(),
                        message.toString(),
                        getColor(isSystem, isTeacher)));
                break;

            case HANDS_ALLOW:
                message.append(SkinResourcesUtils.getString(R.string.description_yyxjs));
                holder.tvSys.setText(SpannableStringHelper.decorateColorSubString(
                        message.toString(),
                        message.toString(),
                        getColor(isSystem, isTeacher)));
                break;

            case HANDS_BAN:
                message.append(SkinResourcesUtils.getString(R.string.description_yjzjs));
                holder.tvSys.setText(SpannableStringHelper.decorateColorSubString(
                        message.toString(),
                        message.toString(),
                        getColor(isSystem, isTeacher)));
                break;

            case MESSAGE_BAN:
                // With a receiver, the line reads receiver name plus R.string.description_ybjy.
                // Without one, it reads actor name plus R.string.descripiton_ykqqyjy.
                if (chat.receiver.getValue() != null) {
                    message.append(ShowUtils.getShowName(chat.receiver.getValue()));
                    message.append(SkinResourcesUtils.getString(R.string.description_ybjy));
                } else {
                    message.append(getName(chat));
                    message.append(SkinResourcesUtils.getString(R.string.descripiton_ykqqyjy));
                }
                holder.tvSys.setText(SpannableStringHelper.decorateColorSubString(
                        message.toString(),
                        message.toString(),
                        getColor(isSystem, isTeacher)));
                break;

            case MESSAGE_ALLOW:
                if (chat.receiver.getValue() != null) {
                    message.append(ShowUtils.getShowName(chat.receiver.getValue()));
                    message.append(SkinResourcesUtils.getString(R.string.descriptin_ykyfy));
                } else {
                    message.append(getName(chat));
                    message.append(SkinResourcesUtils.getString(R.string.description_yqxjy));
                }
                holder.tvSys.setText(SpannableStringHelper.decorateColorSubString(
                        message.toString(),
                        message.toString(),
                        getColor(isSystem, isTeacher)));
                break;

            case LINK_MIC_CLOSE:
                // Only a receiver value produces text here; otherwise the line is cleared.
                if (chat.receiver.getValue() != null) {
                    message.append(ShowUtils.getShowName(chat.receiver.getValue()));
                    message.append(SkinResourcesUtils.getString(R.string.description_fyyjs));
                    holder.tvSys.setText(SpannableStringHelper.decorateColorSubString(
                            message.toString(),
                            message.toString(),
                            getColor(isSystem, isTeacher)));
                } else {
                    holder.tvSys.setText("");
                }
                break;

            // Needs a sender value. The text is the name already at the front of message, from
            // getName, plus R.string.description_ksfy; otherwise the line is cleared.
            case LINK_MIC_SUCCESS:
                if (chat.sender.getValue() != null) {
                    message.append(SkinResourcesUtils.getString(R.string.description_ksfy));
                    holder.tvSys.setText(SpannableStringHelper.decorateColorSubString(
                            message.toString(),
                            message.toString(),
                            getColor(isSystem, isTeacher)));
                } else {
                    holder.tvSys.setText("");
                }
                break;

            case MIC_BAN:
                message.append(SkinResourcesUtils.getString(R.string.message_close_all_stu_mike_already));
                holder.tvSys.setText(SpannableStringHelper.decorateColorSubString(
                        message.toString(),
                        message.toString(),
                        getColor(isSystem, isTeacher)));
                break;

            case REMOVE_MIC_BAN:
                message.append(SkinResourcesUtils.getString(R.string.message_open_all_stu_mike_already));
                holder.tvSys.setText(SpannableStringHelper.decorateColorSubString(
                        message.toString(),
                        message.toString(),
                        getColor(isSystem, isTeacher)));
                break;

            case GIVE_FLOWERS:
                message.append(SkinResourcesUtils.getString(R.string.message_living_got_flowers));
                holder.tvSys.setText(SpannableStringHelper.decorateColorSubString(
                        message.toString(),
                        message.toString(),
                        getColor(isSystem, isTeacher)));
                break;

            // The receiver name is optional here, but R.string.description_wdjsbqx is always
            // appended, so the line is never empty.
            case LINK_MIC_REJECT:
                if (chat.receiver.getValue() != null) {
                    message.append(ShowUtils.getShowName(chat.receiver.getValue()));
                }
                message.append(SkinResourcesUtils.getString(R.string.description_wdjsbqx));
                holder.tvSys.setText(SpannableStringHelper.decorateColorSubString(
                        message.toString(),
                        message.toString(),
                        getColor(isSystem, isTeacher)));
                
                break;
            case ENTER:
                message.append(SkinResourcesUtils.getString(R.string.message_tst_enter_live_room));
                holder.tvSys.setText(SpannableStringHelper.decorateColorSubString(
                        message.toString(),
                        message.toString(),
                        getColor(isSystem, isTeacher)));
                break;

            case LEAVE:
                message.append(SkinResourcesUtils.getString(R.string.description_lkjs));
                holder.tvSys.setText(SpannableStringHelper.decorateColorSubString(
                        message.toString(),
                        message.toString(),
                        getColor(isSystem, isTeacher)));
                break;

            // Only commands flagged isDebugCmd get text here, formatted as "sender: receiver,
            // CMD". Other unlisted commands leave tvSys text untouched.
            default:
                if (chat.cmdType.isDebugCmd) {
                    // Falls back to the raw sender key when there is no sender value; checkError
                    // has already ensured the key exists.
                    String senderStr = chat.sender.getValue() == null ? chat.sender.getKey() : ShowUtils.getShowName(chat.sender.getValue());
                    String receiverStr = "";
                    if (chat.receiver.getValue() != null) {
                        receiverStr = ShowUtils.getShowName(chat.receiver.getValue());
                    }
                    holder.tvSys.setText(senderStr + ": " + receiverStr + ", " + chat.cmdType);
                }
                break;
        }
    }

    /**
     * Compares the sender key with the main teacher id first. It then compares with the assistant
     * id, but only when that id is non-empty.
     */
    private boolean isTeacher(ChatItem chat) {
        return chat.sender.getKey().equals(mTeacherTxId) ||
                (!StringUtil.isEmpty(mAssTeacherTxId) && chat.sender.getKey().equals(mAssTeacherTxId));
    }

    /**
     * Both flags are accepted, but the body returns R.color.color_live_chat_sys_content for every
     * message.
     */
    private int getColor(boolean isSystem, boolean isTeacher) {
        return SkinResourcesUtils.getColor(R.color.color_live_chat_sys_content);
    }

    /**
     * 直播间事件消息颜色
     * @return color
     */
    private int getSysConfigMsgColor() {
        // The cartoon colour type gets R.color.ls_color_gray; every other type, including null,
        // gets R.color.ls_color_lightgrey.
        if (colorType == eClassColorType.cartoon) {
            return SkinResourcesUtils.getColor(R.color.ls_color_gray);
        }
        return SkinResourcesUtils.getColor(R.color.ls_color_lightgrey);
    }

    /**
     * 学生聊天消息颜色
     * @return color
     */
    private int getStuConfigMsgColor() {
        if (colorType == eClassColorType.cartoon) {
            return SkinResourcesUtils.getColor(R.color.ls_color_gray);
        }
        return SkinResourcesUtils.getColor(R.color.ls_color_lightgrey);
    }

    /**
     * Returns the photourl of the first online user whose txImUserId equals the sender key. It
     * returns an empty string when the list is null, empty or has no match.
     */
    private String getPhotoUrl(ChatItem chat) {
        if (mSLiveOnlineUser != null && !mSLiveOnlineUser.isEmpty()) {
            for (SLiveOnlineUser userInfo : mSLiveOnlineUser) {
                if (userInfo.txImUserId.equals(chat.sender.getKey())) {
                    return userInfo.photourl;
                }
            }
        }
        return "";
    }

    /**
     * 教师聊天消息颜色
     * @return color
     */
    private int getTeaConfigMsgColor() {
        // Reads through LiveSkinResourceUtils rather than SkinResourcesUtils, unlike the other
        // colour getters here.
        return LiveSkinResourceUtils.getColor(R.color.live_207_chat_message_text_teacher);
    }

    /**
     * 发送者与消息之间的分隔符
     * @return 分隔符
     */
    private String getBetweenSenderAndMsgSplitStr() {
        // A single space placed after the sender name in chat text rows.
        return " ";
    }

    /**
     * Caches the row's views after inflation: tvSys for system lines, the other* views for other
     * users' bubbles and the me* views for one's own bubble.
     */
    private static final class ViewHolder {
        TextView tvSys;

        AutoConstraintLayout otherCl;
        RoundImageView otherPhoto;
        AppCompatTextView tvOtherName;
        AppCompatTextView tvOtherContent;

        AutoConstraintLayout meCl;
        RoundImageView mePhoto;
        AppCompatTextView tvMeContent;
    }

    /**
     * Returns the same adapter without changing any state, so it can be chained after the
     * constructor.
     */
    public ChatAdapter withNoItemBg() {
        return this;
    }
}
