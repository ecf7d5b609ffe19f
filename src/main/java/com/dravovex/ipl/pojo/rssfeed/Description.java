package com.dravovex.ipl.pojo.rssfeed;

// An RSS item's description: its text and the url of its image
public class Description {
    private String text;
    private String image;

    public Description(String text, String image) {
        this.text = text;
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }
}
