/*
 * Gson target that pairs a list of service types with a list of question-and-answer entries.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserServiceAllInfo {
    @SerializedName("typeList")
    public ArrayList<UserServiceTypeInfo> typeList;
    @SerializedName("questionList")
    public ArrayList<UserServiceDataInfo> questionList;
}
