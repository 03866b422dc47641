package com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * IM send priority of a command, as the SDK's V2TIM_PRIORITY_* value.
 */
public enum CmdTypePriority {
    High(V2TIMMessage.V2TIM_PRIORITY_HIGH),
    Normal(V2TIMMessage.V2TIM_PRIORITY_NORMAL),
    Low(V2TIMMessage.V2TIM_PRIORITY_LOW);

    public final int timPriority;

    CmdTypePriority(int timPriority) {
        this.timPriority = timPriority;
    }
}
