/*
 * Mutable single-value box, so a reference can stay final while the value behind it is read and
 * replaced.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common;

/**
 * 自定义包装
 */
public class VeriableFinal<TYPE> {
    public TYPE value;

    public VeriableFinal(TYPE value) {
        this.value = value;
    }

    public VeriableFinal() {
        this.value = null;
    }

    public static <TYPE> VeriableFinal<TYPE> create(TYPE value){
        return new VeriableFinal<TYPE>(value);
    }

    public void set(TYPE value){
        this.value = value;
    }
}
