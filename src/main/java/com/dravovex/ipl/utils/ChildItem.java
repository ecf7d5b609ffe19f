/*
 * Holds the image, player name and team of one row, plus a statistic as a label and a value. All
 * are strings set once in the constructor and read through getters, since the class has no
 * setters.
 */
package com.dravovex.ipl.utils;

// One row of a statistics category
public class ChildItem {
    private String image;
    private String playername;
    private String team;
    private String spec_label;
    private String spec;

    public ChildItem(String image, String playername, String team, String matches, String spec_label, String spec) {
        this.image = image;
        this.playername = playername;
        this.team = team;
        this.spec_label = spec_label;
        this.spec = spec;
    }

    public String getImage() {
        return image;
    }

    public String getPlayername() {
        return playername;
    }

    public String getTeam() {
        return team;
    }

    public String getSpec_label() {
        return spec_label;
    }

    public String getSpec() {
        return spec;
    }
}
