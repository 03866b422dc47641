package com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface;

/**
 * Marks classes whose field names are read by reflection (kept by the obfuscator).
 */
public interface iNoObfuscateMember {
}
