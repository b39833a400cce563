/*
 * A Parcelable model of one permission row: title, subtitle, hint, icon resource, a type code and
 * an integer state. The adapter reads isGranted, which treats only state 1 as granted, so the
 * default 0 and any other value show as denied. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them.
 */
package com.test.rommatch.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AutoPermission implements Parcelable {

    public static final int TYPE_ZERO  = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    /**
     * Defaults to 0, so a new instance reports not granted until setState(1) is called.
     */
    private int state = 0;
    /**
     * 权限标题
     */
    private String title;

    private String subtitle;

    private String hint;

    /**
     * 图标ID
     */
    private int iconRes;

    private int type;

    public AutoPermission() {
    }

    public AutoPermission(int type) {
        this.type=type;
    }

    /**
     * The order must match writeToParcel, which writes three strings followed by type, state and
     * iconRes. Swapping any two reads values into the wrong fields, for example state into type.
     */
    protected AutoPermission(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        hint = in.readString();
        type = in.readInt();
        state = in.readInt();
        iconRes = in.readInt();
    }

    public static final Creator<AutoPermission> CREATOR = new Creator<AutoPermission>() {
        @Override
        public AutoPermission createFromParcel(Parcel in) {
            return new AutoPermission(in);
        }

        @Override
        public AutoPermission[] newArray(int size) {
            return new AutoPermission[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    /**
     * Only 1 counts; a state of 2 or -1 also returns false.
     */
    public boolean isGranted() {
        return state == 1;
    }

    public int getState() {
        return state;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(hint);
        dest.writeInt(type);
        dest.writeInt(state);
        dest.writeInt(iconRes);
    }
}
