package app.content;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * One welcome screen, read from a row of welcome-screens.txt.
 */
public class Page {
    public String heading;
    public String subheading;
    public String buttonText;
    public String imagePath;

    public Page(String heading, String subheading, String buttonText, String imagePath) {
        this.heading = heading;
        this.subheading = subheading;
        this.buttonText = buttonText;
        this.imagePath = imagePath;
    }

    /**
     * Decodes the page's image file; null when it is missing or not an image.
     */
    public Bitmap getImage() {
        return BitmapFactory.decodeFile(imagePath);
    }
}
