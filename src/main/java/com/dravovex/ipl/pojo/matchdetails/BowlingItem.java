/*
 * Holds one bowler's figures for an innings, filled by Gson from the JSON keys named in each
 * @SerializedName and read back through the getters. All figures stay as received text, with no
 * parsing or range checks.
 */
package com.dravovex.ipl.pojo.matchdetails;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class BowlingItem
{

    @SerializedName("bowler")
    private String bowler;

    @SerializedName("maidens")
    private String maidens;

    /**
     * The JSON key economy_rate lands in economyRate; like the other figures it is never
     * converted, so its decimal text is kept exactly as sent.
     */
    @SerializedName("economy_rate")
    private String economyRate;

    @SerializedName("overs")
    private String overs;

    @SerializedName("runs")
    private String runs;

    /**
     * A key absent from the JSON leaves its field null, which the getter then returns as is.
     */
    @SerializedName("wickets")
    private String wickets;

    public void setBowler(String bowler)
    {
        this.bowler = bowler;
    }

    public String getBowler()
    {
        return bowler;
    }

    public void setMaidens(String maidens)
    {
        this.maidens = maidens;
    }

    public String getMaidens()
    {
        return maidens;
    }

    public void setEconomyRate(String economyRate)
    {
        this.economyRate = economyRate;
    }

    public String getEconomyRate()
    {
        return economyRate;
    }

    public void setOvers(String overs)
    {
        this.overs = overs;
    }

    public String getOvers()
    {
        return overs;
    }

    public void setRuns(String runs)
    {
        this.runs = runs;
    }

    public String getRuns()
    {
        return runs;
    }

    public void setWickets(String wickets)
    {
        this.wickets = wickets;
    }

    public String getWickets()
    {
        return wickets;
    }

    @Override
    public String toString()
    {
        // Prints the JSON key names with quoted values, in field order.
        return
                "BowlingItem{" +
                        "bowler = '" + bowler + '\'' +
                        ",maidens = '" + maidens + '\'' +
                        ",economy_rate = '" + economyRate + '\'' +
                        ",overs = '" + overs + '\'' +
                        ",runs = '" + runs + '\'' +
                        ",wickets = '" + wickets + '\'' +
                        "}";
    }
}
