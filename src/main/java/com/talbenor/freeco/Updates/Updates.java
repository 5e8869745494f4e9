package com.talbenor.freeco.Updates;

/**
 * One entry under Updates. url is "false" for an update with its own image, else a YouTube video
 * id.
 */
public class Updates {
    private String title, text, url, image;

    public Updates() {
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
