/*
 * End-user gender, written to and read from JSON by Gson as "female" or "male".
 */
package com.norriro.agent.com.norriro.smart.sdk.android.enduser;

import com.google.gson.annotations.SerializedName;

public enum Gender {

    @SerializedName("female") FEMALE,
    @SerializedName("male")   MALE
}
