package app.content;

import android.content.Context;

import com.teltavik.internationalstudent.MyApplication;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One card of the home deck, read from a row of catalog.csv. It is Serializable because it travels
 * as the "Card Payload" extra.
 */
public class CatalogItem implements Serializable {
    public int topicId;
    public String title;
    public String subtitle;
    public String colorName;
    public String iconName;

    public CatalogItem(int topicId, String title, String subtitle, String colorName, String iconName) {
        this.topicId = topicId;
        this.title = title;
        this.subtitle = subtitle;
        this.colorName = colorName;
        this.iconName = iconName;
    }

    /**
     * The app drawable that the row names as the card's icon.
     */
    public int getIconRes() {
        Context context = MyApplication.getAppContext();
        return context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
    }

    /**
     * The framework colour that the row names as the card's tint, such as holo_blue_dark.
     */
    public int getColorRes() {
        return MyApplication.getAppContext().getResources().getIdentifier(colorName, "color", "android");
    }

    public static ArrayList<CatalogItem> loadAll() {
        return new ContentReader("catalog.csv").readCatalog();
    }
}
