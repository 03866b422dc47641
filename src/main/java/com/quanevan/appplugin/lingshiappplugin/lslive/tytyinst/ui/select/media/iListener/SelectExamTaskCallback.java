package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener;


public interface SelectExamTaskCallback {

}
