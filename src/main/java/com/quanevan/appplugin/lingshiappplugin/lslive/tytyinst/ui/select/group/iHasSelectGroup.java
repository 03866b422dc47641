package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.group;


public interface iHasSelectGroup {

}
