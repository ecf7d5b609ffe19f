/*
 * Holds one batsman's line of an innings as Gson reads it from JSON, each @SerializedName naming
 * the JSON key that fills the field beside it. Every figure is kept as the text received, so
 * nothing here parses or checks it, and the class is filled and read only through its plain
 * setters and getters.
 */
package com.dravovex.ipl.pojo.matchdetails;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class BattingItem
{

    /**
     * Counts stay String rather than int, so callers that need arithmetic must parse them and
     * handle null when the key is missing from the JSON.
     */
    @SerializedName("balls")
    private String balls;

    @SerializedName("batsman")
    private String batsman;

    /**
     * The JSON key strike_rate maps to the camelCase field strikeRate.
     */
    @SerializedName("strike_rate")
    private String strikeRate;

    @SerializedName("runs")
    private String runs;

    @SerializedName("commentary")
    private String commentary;

    @SerializedName("fours")
    private String fours;

    @SerializedName("sixes")
    private String sixes;

    public void setStrikeRate(String strikeRate)
    {
        this.strikeRate = strikeRate;
    }

    public String getStrikeRate()
    {
        return strikeRate;
    }

    public void setBalls(String balls)
    {
        this.balls = balls;
    }

    public String getBalls()
    {
        return balls;
    }

    public void setSixes(String sixes)
    {
        this.sixes = sixes;
    }

    public String getSixes()
    {
        return sixes;
    }

    public void setFours(String fours)
    {
        this.fours = fours;
    }

    public String getFours()
    {
        return fours;
    }

    public void setBatsman(String batsman)
    {
        this.batsman = batsman;
    }

    public String getBatsman()
    {
        return batsman;
    }

    public void setRuns(String runs)
    {
        this.runs = runs;
    }

    public String getRuns()
    {
        return runs;
    }

    public void setCommentary(String commentary)
    {
        this.commentary = commentary;
    }

    public String getCommentary()
    {
        return commentary;
    }

    @Override
    public String toString()
    {
        // Labels each value with its JSON key rather than the field name and quotes it; a field
        // left unset prints as 'null'.
        return
                "BattingItem{" +
                        "strike_rate = '" + strikeRate + '\'' +
                        ",balls = '" + balls + '\'' +
                        ",sixes = '" + sixes + '\'' +
                        ",fours = '" + fours + '\'' +
                        ",batsman = '" + batsman + '\'' +
                        ",runs = '" + runs + '\'' +
                        ",commentary = '" + commentary + '\'' +
                        "}";
    }
}
