/*
 * Holds one innings block from the match summary, with the same keys as FullScoreCardItem: batting
 * and bowling lists plus total, extras and innings title as text. Gson fills it from the annotated
 * keys, and callers read it through the getters.
 */
package com.dravovex.ipl.pojo.matchdetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class SummaryItem
{

    @SerializedName("batting")
    private List<BattingItem> batting;

    @SerializedName("total")
    private String total;

    @SerializedName("extras")
    private String extras;

    @SerializedName("innings_title")
    private String inningsTitle;

    /**
     * Both lists keep the JSON array order, and their getters return the same list objects rather
     * than copies.
     */
    @SerializedName("bowling")
    private List<BowlingItem> bowling;

    public void setBatting(List<BattingItem> batting)
    {
        this.batting = batting;
    }

    public List<BattingItem> getBatting()
    {
        return batting;
    }

    public void setTotal(String total)
    {
        this.total = total;
    }

    public String getTotal()
    {
        return total;
    }

    public void setExtras(String extras)
    {
        this.extras = extras;
    }

    public String getExtras()
    {
        return extras;
    }

    public void setInningsTitle(String inningsTitle)
    {
        this.inningsTitle = inningsTitle;
    }

    public String getInningsTitle()
    {
        return inningsTitle;
    }

    public void setBowling(List<BowlingItem> bowling)
    {
        this.bowling = bowling;
    }

    public List<BowlingItem> getBowling()
    {
        return bowling;
    }

    @Override
    public String toString()
    {
        // Only batting, innings_title and bowling are printed; total and extras are left out of
        // this text.
        return
                "SummaryItem{" +
                        "batting = '" + batting + '\'' +
                        ",innings_title = '" + inningsTitle + '\'' +
                        ",bowling = '" + bowling + '\'' +
                        "}";
    }
}
