package com.albetor.billing.firebase;

import com.google.gson.t.a_2;
import com.google.gson.t.c_2;

/**
 * Reply to token registration. Success and code are strings, so compare them as text, not numbers.
 */
public final class AddFirebaseTokenRes {

    @a_2
    @c_2("success")
    private String success;

    @a_2
    @c_2("code")
    private String code;

    @a_2
    @c_2("message")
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
