/*
 * One squad member as Gson reads it from the squad endpoint's JSON, holding its player and type
 * strings.
 */
package com.dravovex.ipl.pojo;

import com.google.gson.annotations.SerializedName;

public class Player {

    @SerializedName("player")
    private String player;

    @SerializedName("type")
    private String type;

    public String getPlayer() {
        return player;
    }

    public String getType() {
        return type;
    }
}
