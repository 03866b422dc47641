/*
 * Stores reading and playback options through ConfigBase and keeps the point-read mode in step
 * with Global.setting.isNewReadPoint. reload() restores saved fields, then forces point-read mode
 * from the global setting and play speed back to 1.0; save() persists this object and pushes the
 * mode and translation flag back to the global objects. Speed codes convert to and from player
 * rate multipliers through getPlaySpeedValue and setPlaySpeedValue.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.config.ConfigBase;

public class PhotoShowConfig extends ConfigBase {
    public static final int TYPE_POINT_READ_TEXT = 1001;
    public static final int TYPE_POINT_READ_LINE = 1002;
    public static final int FONT_SIZE_SMALL = 3100;
    public static final int FONT_SIZE_MIDDLE = 3200;
    public static final int FONT_SIZE_BIG = 3300;
    public static final int TYPE_PLAY_SPEED_050 = 2050;         //0.5倍速

    public static final int TYPE_PLAY_SPEED_075 = 2075;         //0.75倍速

    public static final int TYPE_PLAY_SPEED_100 = 2100;         //1.0倍速

    public static final int TYPE_PLAY_SPEED_125 = 2125;         //1.25倍速

    public static final int TYPE_PLAY_SPEED_150 = 2150;         //1.5倍速

    public static final int TYPE_PLAY_SPEED_200 = 2200;         //2.0倍速

    public boolean showTranslateSetting = true;

    public int pointReadMode = TYPE_POINT_READ_TEXT;

    public int playSpeed = TYPE_PLAY_SPEED_100;

    public boolean autoPlayCorrection = true;

    public boolean autoShowCorrection = true;

    public int fontSize = FONT_SIZE_MIDDLE;


    public PhotoShowConfig(Context context) {
        super(context);
        reload();
    }

    /**
     * Because of the two assignments after load(), saved pointReadMode and playSpeed values never
     * survive a reload.
     */
    public void reload() {
        load();
        this.pointReadMode = Global.setting.isNewReadPoint ? TYPE_POINT_READ_LINE : TYPE_POINT_READ_TEXT;
        this.playSpeed =  TYPE_PLAY_SPEED_100;  // 默认都是 1.0 了
    }


    @Override
    protected String Name() {
        return "com.quanevan.tyty.common.app.PhotoShowConfig";
    }

    /**
     * Order matters: this object is saved first, then Global.setting gets the mirrored mode and is
     * saved too; isShowTransText is only assigned here, not persisted.
     */
    @Override
    public void save() {
        super.save();
        Global.setting.isNewReadPoint = this.pointReadMode == TYPE_POINT_READ_LINE;
        Global.setting.save();

        Global.common.config.isShowTransText = this.showTranslateSetting;
    }

    /**
     * Unknown codes, including TYPE_PLAY_SPEED_100, fall through to 1.0, so 2125 yields 1.25 and
     * 9999 yields 1.0.
     */
    public float getPlaySpeedValue(){
        float result = 1.0f;
        switch (this.playSpeed) {
            case TYPE_PLAY_SPEED_200:
                result  = (float) 2.0;
                break;
            case TYPE_PLAY_SPEED_150:
                result  = (float) 1.5;
                break;
            case TYPE_PLAY_SPEED_125:
                result  = (float) 1.25;
                break;
            case TYPE_PLAY_SPEED_075:
                result  = (float) 0.75;
                break;
            case TYPE_PLAY_SPEED_050:
                result  = (float) 0.5;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * The boxed value is unboxed for each comparison, so null throws NullPointerException;
     * matching is exact, so 1.3f is not rounded and maps to TYPE_PLAY_SPEED_100.
     */
    public void setPlaySpeedValue(Float value){
        if(value == 0.5f){
            this.playSpeed = TYPE_PLAY_SPEED_050;
        }else if (value == 0.75f){
            this.playSpeed = TYPE_PLAY_SPEED_075;
        }else if (value == 1.0f){
            this.playSpeed = TYPE_PLAY_SPEED_100;
        }else if (value == 1.25f){
            this.playSpeed = TYPE_PLAY_SPEED_125;
        }else if (value == 1.5f){
            this.playSpeed = TYPE_PLAY_SPEED_150;
        }else if (value == 2.0f){
            this.playSpeed = TYPE_PLAY_SPEED_200;
        }else{
            this.playSpeed = TYPE_PLAY_SPEED_100;
        }
    }

    public boolean isNewReadPoint(){
        return this.pointReadMode == TYPE_POINT_READ_LINE;
    }
}
