/*
 * Holds one team record as seven string fields that Gson fills by reflection, matching each JSON
 * key named in its @SerializedName annotation, while the getters and setters give plain access and
 * toString prints every field.
 */
package com.dravovex.ipl.pojo;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Team
{

    @SerializedName("identity")
    private String identity;

    @SerializedName("pool")
    private String pool;

    @SerializedName("logo")
    private String logo;

    /**
     * Rank is kept as a String, so any numeric ordering of teams needs the caller to parse it
     * first.
     */
    @SerializedName("rank")
    private String rank;

    @SerializedName("id")
    private String id;

    @SerializedName("team")
    private String team;

    /**
     * The JSON key "logo_src" maps onto the camel-case field only through this annotation, so
     * renaming the field stays harmless while the annotation remains.
     */
    @SerializedName("logo_src")
    private String logoSrc;

    public void setIdentity(String identity)
    {
        this.identity = identity;
    }

    public String getIdentity()
    {
        return identity;
    }

    public void setPool(String pool)
    {
        this.pool = pool;
    }

    public String getPool()
    {
        return pool;
    }

    public void setLogo(String logo)
    {
        this.logo = logo;
    }

    public String getLogo()
    {
        return logo;
    }

    public void setRank(String rank)
    {
        this.rank = rank;
    }

    public String getRank()
    {
        return rank;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getId()
    {
        return id;
    }

    public void setTeam(String team)
    {
        this.team = team;
    }

    public String getTeam()
    {
        return team;
    }

    public void setLogoSrc(String logoSrc)
    {
        this.logoSrc = logoSrc;
    }

    public String getLogoSrc()
    {
        return logoSrc;
    }

    @Override
    public String toString()
    {
        // Fields print in declaration order, logoSrc under its JSON key, and an unset field
        // appears as the text null.
        return
                "Team{" +
                        "identity = '" + identity + '\'' +
                        ",pool = '" + pool + '\'' +
                        ",logo = '" + logo + '\'' +
                        ",rank = '" + rank + '\'' +
                        ",id = '" + id + '\'' +
                        ",team = '" + team + '\'' +
                        ",logo_src = '" + logoSrc + '\'' +
                        "}";
    }
}
