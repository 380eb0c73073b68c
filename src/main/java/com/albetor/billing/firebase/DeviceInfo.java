/*
 * A Gson-mapped holder for the device manufacturer, model and device name, under the keys
 * device_manufacture, device_model and device. Each field starts as an empty string. A field that
 * is never set is therefore written as "" instead of being left out, as Gson does with nulls by
 * default.
 */
package com.albetor.billing.firebase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DeviceInfo {

    @Expose
    @SerializedName("device_manufacture")
    private String device_manufacture = "";

    @Expose
    @SerializedName("device_model")
    private String device_model = "";

    @Expose
    @SerializedName("device")
    private String device = "";

    public final String getDevice() {
        return this.device;
    }

    public final String getDevice_manufacture() {
        return this.device_manufacture;
    }

    public final String getDevice_model() {
        return this.device_model;
    }

    public final void setDevice(String device) {
        this.device = device;
    }

    public final void setDevice_manufacture(String device_manufacture) {
        this.device_manufacture = device_manufacture;
    }

    public final void setDevice_model(String device_model) {
        this.device_model = device_model;
    }
}
