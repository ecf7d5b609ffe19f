/*
 * A venue as Gson reads it from JSON. Its id, stadium and venue strings are filled by reflection,
 * since the class has no setters or constructor that sets them.
 */
package com.dravovex.ipl.pojo;

import com.google.gson.annotations.SerializedName;

public class Venue {

    @SerializedName("id")
    private String id;

    @SerializedName("stadium")
    private String stadium;

    @SerializedName("venue")
    private String venue;

    public String getId() {
        return id;
    }

    public String getStadium() {
        return stadium;
    }

    public String getVenue() {
        return venue;
    }
}
