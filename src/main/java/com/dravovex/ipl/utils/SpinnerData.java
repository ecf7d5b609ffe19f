/*
 * Offers two fixed arrays of SpinnerItem, one of team choices and one of venue choices. A spinner
 * shows each entry through toString, and the chosen entry's getId gives its numeric id.
 */
package com.dravovex.ipl.utils;

// Choices of the fixture filters; id 0 stands for all
public class SpinnerData {

    /**
     * Pairs an id with a label. toString returns only the label, which is the text an ArrayAdapter
     * displays for each entry.
     */
    public static class SpinnerItem {
        private int id;
        private String name;

        public SpinnerItem(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * The all choice with id 0 comes first in each array, so a spinner starts on it at position 0.
     */
    public static final SpinnerItem[] sp_team_data = {
            new SpinnerItem(0, "All Teams"),
            new SpinnerItem(46, "Chennai Super Kings"),
            new SpinnerItem(47, "Delhi Daredevils"),
            new SpinnerItem(48, "Kings XI Punjab"),
            new SpinnerItem(49, "Kolkata Knight Riders"),
            new SpinnerItem(50, "Mumbai Indians"),
            new SpinnerItem(51, "Rajasthan Royals"),
            new SpinnerItem(52, "Royal Challengers Bangalore"),
            new SpinnerItem(53, "Sunrisers Hyderabad")
    };

    public static final SpinnerItem[] sp_venue_data = {
            new SpinnerItem(0, "All Venues"),
            new SpinnerItem(1, "M. A. Chidambaram Stadium"),
            new SpinnerItem(2, "Wankhede Stadium"),
            new SpinnerItem(3, "Feroz Shah Kotla Ground"),
            new SpinnerItem(4, "M. Chinnaswamy Stadium"),
            new SpinnerItem(5, "Eden Gardens"),
            new SpinnerItem(6, "PCA Stadium"),
            new SpinnerItem(7, "Rajiv Gandhi Intl. Cricket Stadium"),
            new SpinnerItem(8, "Sawai Mansingh Stadium"),
            new SpinnerItem(9, "Holkar Cricket Stadium")
    };
}
