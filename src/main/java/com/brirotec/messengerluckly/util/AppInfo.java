/*
 * Holds one installed app's label, icon, package name and usage count, and orders apps by usage
 * count, highest first. fromPackage fills it from PackageManager with the count set to 0, and
 * callers set the count afterwards. Only the label and the usage count go into a Parcel, so icon,
 * tag and package name are null after a parcel round trip.
 */
package com.brirotec.messengerluckly.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public final class AppInfo implements Parcelable,Comparable {

    /** App name label */
    private String label;
    /** How often was this app used by user */
    private long usageCount;
    /** App icon */
    private Drawable icon;
    /** App tag */
    private Long tag;
    /** App package name */
    private String packageName;

    /**
     * Creates an AppInfo from an installed package
     * @param context Android context
     * @param packageName Package name of target application
     * @return AppInfo representation of package
     */
    public static AppInfo fromPackage(Context context, String packageName) {
        AppInfo appInfo = new AppInfo();
        try {
            PackageManager packageManager = context.getPackageManager();
            // If the package isn't installed, the exception is caught and the AppInfo comes back
            // with default fields: null label, icon and package name, and a count of 0.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            appInfo.setLabel(String.valueOf(packageInfo.applicationInfo.loadLabel(packageManager)));
            appInfo.setIcon(packageInfo.applicationInfo.loadIcon(packageManager));
            appInfo.setUsageCount(0);
            appInfo.setPackageName(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appInfo;
    }

    /**
     * The comparison is reversed so that sorting puts higher counts first: this=3 and other=8
     * gives 1, this=8 and other=3 gives -1, and equal counts give 0.
     */
    public int compareUsage(AppInfo info) {
        int result = 0;
        if (usageCount < info.usageCount) {
            result = 1;
        } else if (usageCount == info.usageCount) {
            result = 0;
        } else {
            result = -1;
        }
        return result;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setUsageCount(long usageCount) {
        this.usageCount = usageCount;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setTag(Long tag) {
        this.tag = tag;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Drawable getIcon() {
        return icon;
    }

//比较函数排序

    public int compareTo(Object other) {

//按照使用次数降序排序

        return compareUsage((AppInfo) other);

    }
    public long getUsageCount() {
        return usageCount;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes the label, then the count; the Parcel constructor below has to read them in this same
     * order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeLong(usageCount);
    }

    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel source) {
            return new AppInfo(source);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };

    /**
     * Reads the fields back in the order writeToParcel wrote them; the other fields keep their
     * defaults.
     */
    protected AppInfo(Parcel in) {
        label = in.readString();
        usageCount = in.readLong();
    }

    public AppInfo() { }
}
