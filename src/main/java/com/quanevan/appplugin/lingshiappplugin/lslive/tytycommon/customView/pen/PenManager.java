package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.pen;

public class PenManager {
    /**
     * Brush kinds offered by the pen pickers; empty is the "no brush" entry.
     */
    public enum ePaintType {
        empty, normal, steel, colorful, carbon, hollow
    }

    /**
     * Where a pen or colour list is shown: the drawing board or the smart whiteboard.
     */
    public enum eStyleUsageTag {
        board, zhihui
    }
}
