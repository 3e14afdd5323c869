/*
 * Carries the Gson-parsed result of a nickname check: whether the nickname has already been
 * updated, and a prompt string the caller can show. Both fields have only plain accessors and
 * Java's default values.
 */
package com.dq17.ballworld.user.data;

import com.google.gson.annotations.SerializedName;

public class UserNameAlterData {
    @SerializedName("updateNicknamePrompt")
    private String updateNicknamePrompt;
    @SerializedName("updatedNickname")
    private boolean updatedNickname;

    public boolean isUpdatedNickname() {
        return this.updatedNickname;
    }

    public void setUpdatedNickname(boolean updatedNickname) {
        this.updatedNickname = updatedNickname;
    }

    public String getUpdateNicknamePrompt() {
        return this.updateNicknamePrompt;
    }

    public void setUpdateNicknamePrompt(String updateNicknamePrompt) {
        this.updateNicknamePrompt = updateNicknamePrompt;
    }
}
