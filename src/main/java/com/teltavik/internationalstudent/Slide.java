/*
 * Plain data for one slider pane, read from sliders.txt through ContentReader by loadAll and drawn
 * by SlidePagerAdapter.
 */
package com.teltavik.internationalstudent;

import java.io.Serializable;
import java.util.ArrayList;

import app.content.ContentReader;

/**
 * One pane of the slider. It is Serializable, so it can travel in an Intent extra.
 */
public class Slide implements Serializable {
    String subheading;
    String heading;
    String buttonText;
    /**
     * A link containing "tel:" opens the dialer; any other link opens in the single-page web view.
     */
    String linkUrl;
    String note;
    int placeholderResId;
    public String imagePath;
    public String thumbnailPath;
    /**
     * The pager compares this against "White"; any other value gives black text.
     */
    String textColorName;

    public Slide(String heading, String subheading, String buttonText, String linkUrl, String note, String imagePath, String thumbnailPath, String colorName) {
        this.subheading = subheading;
        this.heading = heading;
        this.buttonText = buttonText;
        this.linkUrl = linkUrl;
        this.note = note;
        // Fixed drawable the pager shows when no file exists at imagePath.
        this.placeholderResId = R.drawable.ic_launcher_background; //Placeholder
        this.imagePath = imagePath;
        this.thumbnailPath = thumbnailPath;
        this.textColorName = colorName;
    }
    public static ArrayList<Slide> loadAll(){
        ArrayList<Slide> slides;
        ContentReader contentReader = new ContentReader("sliders.txt");
        slides = contentReader.readSliders();
        return slides;
    }
}
