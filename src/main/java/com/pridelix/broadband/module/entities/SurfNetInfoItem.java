/*
 * One connected-device record that Gson fills from JSON and Android can pass as a Parcelable.
 * Helper getters derive display values from the raw numbers: speeds divided by 1024, online
 * seconds as a day, hour and minute string, and total traffic as a B, KB, MB or GB string. The
 * Parcel constructor and writeToParcel must keep the same field order, starting with index.
 */
package com.pridelix.broadband.module.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SurfNetInfoItem implements Parcelable {

    @SerializedName("mac")
    public String mac;

    @SerializedName("ip")
    public String ip;

    @SerializedName("name")
    public String name;

    @SerializedName("alias")
    public String alias;

    @SerializedName("up_speed")
    public float upSpeed;

    @SerializedName("down_speed")
    public float downSpeed;

    @SerializedName("up_bytes")
    public long upBytes;

    @SerializedName("down_bytes")
    public long downBytes;

    @SerializedName("second")
    public long seconds;

    @SerializedName("admin")
    public int admin;

    @SerializedName("os_type")
    public int osType;

    @SerializedName("limit_up_speed")
    public float limitUpSpeed;

    @SerializedName("limit_down_speed")
    public float limitDownSpeed;

    public int index;

    /**
     * The cast binds before the division, so the float is truncated first and then
     * integer-divided: 2560.7 becomes 2560, then 2. getupSpeed works the same way.
     */
    public int getDownSpeed() {
        return (int)downSpeed / 1024 ;
    }

    public int getupSpeed() {
        return (int)upSpeed / 1024 ;
    }

    public String getTodayAllTime() {
        return formatDuration(seconds);
    }

    /**
     * Splits seconds into whole days, leftover hours and leftover minutes, dropping any remaining
     * seconds. For example, 90061 gives 1 day, 1 hour and 1 minute, so "1天1小时1分钟". Zero parts
     * still print once a larger unit appears, and anything under a minute, such as 59, prints
     * "0分钟".
     */
    public String formatDuration(long seconds) {
        long day = seconds / (24 * 3600);
        long hours = (seconds % (24 * 3600)) / 3600;
        long minutes = (seconds % 3600) / 60;

        if (day > 0) {
            return day + "天" + hours + "小时" + minutes + "分钟";
        } else if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        } else {
            return minutes + "分钟";
        }
    }

    public String getAllSpeed() {
        return formatBytes(upBytes + downBytes);
    }

    /**
     * Picks the largest unit the byte count reaches, in steps of 1024: 1536 bytes gives "1.5 KB",
     * and 157286400 gives "150 MB". KB and MB values above 100 drop the decimal, so exactly 100
     * still prints "100.0"; GB always keeps one decimal. String.format uses the default locale, so
     * the decimal separator can vary.
     */
    public String formatBytes(long bytes) {
        long KB = 1024;
        long MB = KB * 1024;
        long GB = MB * 1024;

        if (bytes >= GB) {
            float value = (float) bytes / GB;
            return String.format("%.1f GB", value);
        } else if (bytes >= MB) {
            float value = (float) bytes / MB;
            return value > 100 ? String.format("%.0f MB", value) : String.format("%.1f MB", value);
        } else if (bytes >= KB) {
            float value = (float) bytes / KB;
            return value > 100 ? String.format("%.0f KB", value) : String.format("%.1f KB", value);
        } else {
            return String.format("%d B", bytes);
        }
    }

    /**
     * Reads all fourteen fields in the same order writeToParcel writes them. Changing the order in
     * one method but not the other shifts every later value.
     */
    protected SurfNetInfoItem(Parcel in) {
        index = in.readInt();
        mac = in.readString();
        ip = in.readString();
        name = in.readString();
        alias = in.readString();
        upSpeed = in.readFloat();
        downSpeed = in.readFloat();
        upBytes = in.readLong();
        downBytes = in.readLong();
        seconds = in.readLong();
        admin = in.readInt();
        osType = in.readInt();
        limitUpSpeed = in.readFloat();
        limitDownSpeed = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeString(mac);
        dest.writeString(ip);
        dest.writeString(name);
        dest.writeString(alias);
        dest.writeFloat(upSpeed);
        dest.writeFloat(downSpeed);
        dest.writeLong(upBytes);
        dest.writeLong(downBytes);
        dest.writeLong(seconds);
        dest.writeInt(admin);
        dest.writeInt(osType);
        dest.writeFloat(limitUpSpeed);
        dest.writeFloat(limitDownSpeed);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SurfNetInfoItem> CREATOR = new ParcelCreator();

    static final class ParcelCreator implements Parcelable.Creator<SurfNetInfoItem> {
        ParcelCreator() {
        }

        @Override
        public SurfNetInfoItem createFromParcel(Parcel in) {
            return new SurfNetInfoItem(in);
        }

        @Override
        public SurfNetInfoItem[] newArray(int size) {
            return new SurfNetInfoItem[size];
        }
    }
}
