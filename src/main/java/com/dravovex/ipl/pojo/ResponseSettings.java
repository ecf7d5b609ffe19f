/*
 * Maps the settings JSON onto two fields through Gson's @SerializedName keys.
 */
package com.dravovex.ipl.pojo;

import com.google.gson.annotations.SerializedName;

public class ResponseSettings {
    @SerializedName("api_home")
    private String apiHome;

    /**
     * A primitive int, so it reads 0 when the key is absent, and toString still prints it inside
     * quotes.
     */
    @SerializedName("ad_frequency")
    private int adFrequency;

    public void setApiHome(String apiHome) {
        this.apiHome = apiHome;
    }

    public String getApiHome() {
        return apiHome;
    }

    public void setAdFrequency(int adFrequency) {
        this.adFrequency = adFrequency;
    }

    public int getAdFrequency() {
        return adFrequency;
    }

    @Override
    public String toString() {
        return "ResponseSettings{" +
                "api_home = '" + apiHome + '\'' +
                ",ad_frequency = '" + adFrequency + '\'' +
                "}";
    }
}
