package com.quanevan.appplugin.lingshiappplugin.syncUserData;

/** flutterRequestDataForResult 返回给flutter的用户数据 **/
public class UserDataResult4Flutter {
    public UserSetting4Flutter userSetting;
    public Service4Flutter serviceSetting;
    public SystemSetting4Flutter systemSetting;
    public TaskRepeat4Flutter taskRepeat;
    public UserTaskSetting4Flutter userTaskSetting;
}
