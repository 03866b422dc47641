package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.course.courselist.editLecturebook.select;


public interface iSelectView {

}
