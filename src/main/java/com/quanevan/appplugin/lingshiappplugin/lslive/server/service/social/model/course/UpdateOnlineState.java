/*
 * Interprets the code field inherited from ServiceResponse: isUnJoinLiveRoom matches -3508, and
 * isCloseLiveRoom matches -3509 or -3506; any other code gives false from both.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;

public class UpdateOnlineState extends ServiceResponse{
    public boolean isUnJoinLiveRoom(){
        return code == -3508;
    }

    public boolean isCloseLiveRoom(){
        return code == -3509 || code == -3506;
    }
}
