/*
 * Base payload for custom IM messages, whose public fields are turned into JSON bytes by Gson. cmd
 * holds the command currently in effect and cmdo holds an alternate command. SetOffline swaps the
 * two whenever the offline state changes, so the same message can carry a different command when
 * sent to or received by offline users.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iNoObfuscateMember;

public class IMCustomMsgBase implements iNoObfuscateMember {
    public int cmd;            // 当前cmd
    public int cmdo;           // 当离线时用于切换的cmd
    public String uid;
    public long t;             // 时间戳
    public boolean offline;
    public String ej;

    // 转为Json数据用于腾讯IM文本自定义消息
    public synchronized byte[] toJsonByte(){
        // Gson serializes every public field of the runtime subclass, and getBytes uses the
        // platform default charset.
        Gson gson = new Gson();
        return gson.toJson(this).getBytes();
    }

    public IMCustomMsgBase(final IMCustomMsgBase imCustomMsgBase) {
        this.cmd = imCustomMsgBase.cmd;
        this.cmdo = imCustomMsgBase.cmdo;
        this.uid = imCustomMsgBase.uid;
        this.t = imCustomMsgBase.t;
        this.offline = imCustomMsgBase.offline;
        this.ej = imCustomMsgBase.ej;
    }

    public IMCustomMsgBase() {
    }

    public IMCustomMsgBase(eCmdType eCmdType, long timeStamp, String uid) {
        InitCmdType(eCmdType);
        this.t = timeStamp;
        this.uid = uid;
    }

    public IMCustomMsgBase(eCmdType eCmdType, long timeStamp) {
        InitCmdType(eCmdType);
        this.t = timeStamp;
    }

    private void InitCmdType(eCmdType eCmdType) {
        this.cmd = eCmdType.id;
        // New messages start online, with cmdo set to the UNKNOW id until a caller assigns an
        // alternate command.
        this.cmdo = eCmdType.UNKNOW.id;
        this.offline = false;
    }

    // 在线/离线状态变化时交换 cmd 与 cmdo
    public void SetOffline(boolean isOffline) {
        // The swap happens only when the state actually changes. For example, cmd=A, cmdo=B,
        // offline=false becomes cmd=B, cmdo=A after SetOffline(true); a second SetOffline(true)
        // does nothing, and SetOffline(false) swaps them back.
        if (this.offline != isOffline) {
            int preCmd = this.cmd;
            this.cmd = this.cmdo;
            this.cmdo = preCmd;
            this.offline = isOffline;
        }
    }
}
