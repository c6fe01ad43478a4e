package com.ralvitix.passcode.photo.lockscreen.app;

import java.util.ArrayList;

public final class RecoveryInfo {
    /**
     * Both lists are static and shared by all instances. setItems swaps the list reference and
     * does not copy it.
     */
    public static ArrayList savedItems = new ArrayList();
    public static ArrayList items = new ArrayList();
    /**
     * Fields start as empty strings, so getters return null only if a setter was given null.
     */
    String name = "";
    String path = "";
    String password = "";
    String question = "";

    public static void setItems(ArrayList arrayList) {
        items = arrayList;
    }

    public final String getQuestion() {
        return this.question;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final String getPath() {
        return this.path;
    }

    public final void setQuestion(String str) {
        this.question = str;
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setPath(String str) {
        this.path = str;
    }

    public final void setPassword(String str) {
        this.password = str;
    }
}
