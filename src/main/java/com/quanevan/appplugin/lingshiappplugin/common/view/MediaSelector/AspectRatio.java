package com.quanevan.appplugin.lingshiappplugin.common.view.MediaSelector;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 裁剪比例: x:y, 带可选的名称 (原图为1:-1, 自适应为0:1)
 */
public class AspectRatio implements Parcelable {
    public String title;
    public int aspectRatioX;
    public int aspectRatioY;

    public AspectRatio(String title, int aspectRatioX, int aspectRatioY) {
        this.title = title;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    public AspectRatio(int aspectRatioX, int aspectRatioY) {
        this(aspectRatioX + ":" + aspectRatioY, aspectRatioX, aspectRatioY);
    }

    protected AspectRatio(Parcel in) {
        title = in.readString();
        aspectRatioX = in.readInt();
        aspectRatioY = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(aspectRatioX);
        dest.writeInt(aspectRatioY);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AspectRatio> CREATOR = new Creator<AspectRatio>() {
        @Override
        public AspectRatio createFromParcel(Parcel in) {
            return new AspectRatio(in);
        }

        @Override
        public AspectRatio[] newArray(int size) {
            return new AspectRatio[size];
        }
    };
}
