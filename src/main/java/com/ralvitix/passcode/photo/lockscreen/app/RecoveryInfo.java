/*
 * Holds one app entry's package name, name, description and icon URL, each starting as an empty
 * string. It also has two static raw-typed lists shared by every instance.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import java.util.ArrayList;

public final class RecoveryInfo {
    public static ArrayList savedItems = new ArrayList();
    public static ArrayList items = new ArrayList();
    String packageName = "";
    String appName = "";
    String description = "";
    String iconUrl = "";

    /**
     * Replaces the items reference rather than copying the list, so later changes to the passed
     * list are visible through items.
     */
    public static void setItems(ArrayList arrayList) {
        items = arrayList;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setAppName(String appName) {
        this.appName = appName;
    }

    public final void setDescription(String description) {
        this.description = description;
    }
}
