package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.permission;

import java.util.List;

public interface Action {
    void onAction(List<String> permissions);
}
