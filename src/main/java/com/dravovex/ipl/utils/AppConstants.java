package com.dravovex.ipl.utils;

public class AppConstants {

    // The app's store page, sent with a shared match card
    public static final String APP_URL = "https://play.google.com/store/apps/details?id=com.dravovex.ipl";

    // Round names, indexed by a match's round
    public static final String[] ROUND = {"League", "Qualifier 1", "Eliminator", "Qualifier 2", "Final", "Playoff"};
}
