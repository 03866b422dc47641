/*
 * Holds one touch sample with position, contact size, pressure, timestamp and tool type, built
 * directly or from an Android PointerCoords. Every constructor chains into update, and add and sub
 * return new Spots rather than changing this one.
 */
package com.quanevan.appplugin.lingshiappplugin.thirdParty.brush;

import android.os.SystemClock;
import android.view.MotionEvent.PointerCoords;

public class Spot {
    // 保存横坐标
    public float x;
    // 保存纵坐标
    public float y;
    // 保存触摸时的面积
    public float size;
   // 保存被击打的压力
    public float pressure;
    // 保存操作时间
    public long time;
    //  保存操作工具类型
    public int tool;

    public Spot(float x, float y, float size, float pressure,
                long time, int tool) {
        // Because every constructor routes through update, the 0 pressure passed by the shorter
        // constructors is also stored as 0.5.
        update(x, y, size, pressure, time, tool);
    }
    // 压力参数不使用，压力固定为 0.5
    public void update(float x, float y, float size, float pressure,
                       long time, int tool) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.pressure = 0.5f;
        this.time = time;
        this.tool = tool;
    }

    public Spot(Spot from) {
        this(from.x, from.y, from.size, 0.5f, from.time, from.tool);
    }

    public Spot() {
        // SystemClock.currentThreadTimeMillis counts the time the calling thread has run, not
        // wall-clock time, so these default timestamps can't be compared across threads. Tool
        // defaults to 1 here but to 0 in the (x, y) constructor.
        this(0, 0, 0, 0, SystemClock.currentThreadTimeMillis(), 1);
    }

    public Spot(float x, float y, float size) {
        this(x, y, size, 0, SystemClock.currentThreadTimeMillis(), 1);
    }

    public Spot(float x, float y) {
        this(x, y, 0, 0, SystemClock.currentThreadTimeMillis(), 0);
    }

    public Spot(PointerCoords pc) {
        this(pc, SystemClock.currentThreadTimeMillis());
    }

    public Spot(PointerCoords pc, long time) {
        this(pc, time, 1);
    }

    public Spot(PointerCoords pc, long time, int tool) {
        this(pc.x, pc.y, pc.size, 0.5f, time, tool);
    }

    public PointerCoords toPointerCoords() {
        PointerCoords pc = new PointerCoords();
        pc.x = x;
        pc.y = y;
        pc.size = size;
        pc.pressure = 0.5f;
        return pc;
    }

    /**
     * Time becomes the gap between the two samples, so 500 minus 320 gives 180, while the tool
     * stays this spot's.
     */
    public Spot sub(Spot spot) {
        return new Spot(x - spot.x, y - spot.y, size - spot.size, 0.5f, time
                - spot.time, tool);
    }

    /**
     * Shifts only the position, so (10, 20) minus (3, 5) gives (7, 15); size, time and tool are
     * kept.
     */
    public Spot sub(float x, float y) {
        return new Spot(this.x - x, this.y - y, size, 0.5f, time, tool);
    }

    public Spot add(Spot spot) {
        return new Spot(x + spot.x, y + spot.y, size + spot.size, 0.5f, time
                + spot.time, tool);
    }

    public Spot add(float x, float y) {
        return new Spot(this.x + x, this.y + y, size, 0.5f, time, tool);
    }
}
