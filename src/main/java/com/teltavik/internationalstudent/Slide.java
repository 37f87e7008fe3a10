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
    String linkUrl;
    String note;
    int placeholderResId;
    public String imagePath;
    public String thumbnailPath;
    String textColorName;

    /**
     * Heading comes before subheading here, the reverse of the field order.
     */
    public Slide(String h, String sh, String b, String l, String n, String imagePath, String thumbnailPath, String colorName) {
        this.subheading = sh;
        this.heading = h;
        this.buttonText = b;
        this.linkUrl = l;
        this.note = n;
        // Shown when no file exists at imagePath.
        this.placeholderResId = R.drawable.ic_launcher_background; //Placeholder
        this.imagePath = imagePath;
        this.thumbnailPath = thumbnailPath;
        this.textColorName = colorName;
    }
    public static ArrayList<Slide> loadAll(){
        ArrayList<Slide> slides;
        // Reads sliders.txt again on every call.
        ContentReader contentReader = new ContentReader("sliders.txt");
        slides = contentReader.readSliders();
        return slides;
    }
}
