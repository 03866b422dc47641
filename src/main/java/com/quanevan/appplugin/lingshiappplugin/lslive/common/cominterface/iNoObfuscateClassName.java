package com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface;

/**
 * Marks classes whose names are read at run time (kept by the obfuscator).
 */
public interface iNoObfuscateClassName {
}
