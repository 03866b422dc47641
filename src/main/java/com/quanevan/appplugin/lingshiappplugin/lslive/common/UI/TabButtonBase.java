/*
 * Base for tab buttons that change their look when selected or deselected.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI;

public abstract class TabButtonBase {
    /**
     * 超类方法，需要子类复写，其功能主要是在按钮选中和不选中两种状态作出相应的改变操作
     * @param isSelected  点击后状态
     */
    protected abstract void selectedStatus(boolean isSelected);
}
