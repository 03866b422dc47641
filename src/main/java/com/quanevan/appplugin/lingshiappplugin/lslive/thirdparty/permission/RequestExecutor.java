package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.permission;

public interface RequestExecutor {
    // go on and ask
    void execute();

    // give up; the request ends with the permissions still denied
    void cancel();
}
