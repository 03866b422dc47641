package com.quanevan.appplugin.lingshiappplugin.opencc;

/**
 * Android 内繁简转换入口：单例 + JNI 调 OpenCC。
 * <p>
 * native 库未加载或字典路径未设置时，转换返回 {@code null}，调用方需自行回退。
 */
public final class LsOpenCCConverterManager {

    private static final LsOpenCCConverterManager INSTANCE = new LsOpenCCConverterManager();
    /**
     * Set once in the static block. False means the library failed to load, and every non-empty
     * conversion then returns null.
     */
    private static volatile boolean sNativeOk;

    static {
        try {
            System.loadLibrary("opencc_jni");
            sNativeOk = true;
        } catch (Throwable e) {
            sNativeOk = false;
        }
    }

    private String dictPath;

    private LsOpenCCConverterManager() {}

    public static LsOpenCCConverterManager getInstance() {
        return INSTANCE;
    }

    /**
     * 设置（或切换）字典目录；重复设置同一路径时直接返回，不再调用 native。
     */
    public synchronized void setDictPath(String dictRoot) {
        // Null never counts as a repeat. The path is stored even when native is unavailable, but
        // it is only passed on when sNativeOk is true.
        if (dictRoot != null && dictRoot.equals(this.dictPath)) {
            return;
        }
        this.dictPath = dictRoot;
        if (sNativeOk) {
            nativeSetDictPath(dictRoot);
        }
    }

    /**
     * 简体 → 繁体。
     * <p>
     * 入参为 {@code null} 或空串时原样返回；返回 {@code null} 表示 OpenCC 不可用（native 未加载 / 字典未设置）。
     */
    public String convertS2T(String simplified) {
        // Mode 0 selects simplified to traditional, and 1 selects the reverse. These values go
        // straight to nativeConvert.
        return convert(simplified, /* mode= */0);
    }

    /** 繁体 → 简体；同 {@link #convertS2T} fallback 语义。 */
    public String convertT2S(String traditional) {
        return convert(traditional, /* mode= */1);
    }

    private String convert(String input, int mode) {
        if (input == null || input.isEmpty()) {
            return input;
        }
        if (!sNativeOk || dictPath == null || dictPath.isEmpty()) {
            // OpenCC 未就绪（native 加载失败或字典目录未设置），返回 null
            return null;
        }
        return nativeConvert(input, mode);
    }

    private static native void nativeSetDictPath(String dictPath);
    private static native String nativeConvert(String input, int mode);
}
