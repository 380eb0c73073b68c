/*
 * The reply to the token registration call, filled by Gson from the keys success, code and
 * message. A key that is absent leaves its field null. A numeric JSON value such as 1 is read into
 * these String fields as "1".
 */
package com.albetor.billing.firebase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AddFirebaseTokenRes {

    @Expose
    @SerializedName("success")
    private String success;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("message")
    private String message;

    public final String getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getSuccess() {
        return this.success;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setSuccess(String success) {
        this.success = success;
    }
}
