/*
 * Gson target that holds the appointment id read from the JSON key appointmentId.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

public class AppointmentId {
    @SerializedName("appointmentId")
    public String appointmentId;
}
