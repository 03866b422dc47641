package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.service;

/**
 * Holder for group data shared across screens; GlobalVar keeps one instance.
 */
public class SGroupCache {
}
