/*
 * Feeds a ViewPager with one inflated pane per Slide, showing heading, subheading, an image from
 * local storage and an optional button. instantiateItem builds and attaches each pane and returns
 * the view itself as the page key. That is why destroyItem casts the key back to a View and
 * isViewFromObject compares by identity. The image and button carry their slide's position as a
 * tag, and both click handlers use it to look the slide up again and then either dial a tel: link
 * or open the link in SinglePageWebViewActivity.
 */
package com.teltavik.internationalstudent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.util.ArrayList;

public class SlidePagerAdapter extends PagerAdapter {
    ArrayList<Slide> slides;
    Activity activity;
    LayoutInflater inflater;
    public SlidePagerAdapter(Activity activity, ArrayList<Slide> slides) {
        this.activity = activity;
        this.slides = slides;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
    @Override
    public int getCount() {
        return this.slides.size();
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater)activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.slider_pane, container, false);

        ImageView im = (ImageView) itemView.findViewById(R.id.imageView);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Caps the image at the screen's pixel size as reported by the default display.
        im.setMaxHeight(dm.heightPixels);
        im.setMaxWidth(dm.widthPixels);
        Slide slide = slides.get(position);
        TextView tv = (TextView) itemView.findViewById(R.id.headingTextView);
        tv.setText(slide.heading);
        TextView subheading = (TextView) itemView.findViewById(R.id.subheadingTextView);
        subheading.setText(slide.subheading);
        File imgFile = new File(slide.imagePath);

        // If the file is missing, the slide's placeholder drawable is shown and nothing is
        // decoded.
        if(imgFile.exists()) {
            Bitmap bmp = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            im.setImageBitmap(bmp);
        } else {
            im.setImageResource(slide.placeholderResId);
            System.out.println("File: " + slide.imagePath + " DOES NOT exists");
        }
        // The click handler reads the slide back from this tag rather than from the enclosing
        // position.
        im.setTag(position);

        im.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int identifier = (Integer)view.getTag();
            System.out.println("Identifier: " + identifier);
            Slide slide = slides.get(identifier);
            Intent in;
            String link = slide.linkUrl;
            if(link.contains("tel:")){
                String phoneNo = link.replace("//","");
                in = new Intent(Intent.ACTION_DIAL);
                System.out.println("AppInfo: Calling " + phoneNo);
                in.setData(Uri.parse(phoneNo));
            } else {
                in = new Intent(view.getContext(), SinglePageWebViewActivity.class);
                // Image taps open the slide's link under its heading, as the button below does.
                in.putExtra("Single Web Page View Options", new PageDescriptor(AppConstants.ContentType.Slider, slide.linkUrl, slide.heading));
                in.putExtra("Display Type", AppConstants.DisplayType.SLIDER);
            }

            // The activity, not the view's context, starts the intent in both the dial and web
            // cases.
            activity.startActivity(in);

        }
    });
        Button bt = (Button) itemView.findViewById(R.id.action_button);
        bt.setTag(position);
        // An empty buttonText hides the button with GONE, so it takes no space; otherwise the
        // button does the same as a tap on the image.
        if (!"".equals(slide.buttonText)) {
            bt.setText(slide.buttonText);
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int identifier = (Integer)view.getTag();
                    Slide slide = slides.get(identifier);
                    Intent in;
                    String link = slide.linkUrl;
                    if(link.contains("tel:")){
                        String phoneNo = link.replace("//","");
                        in = new Intent(Intent.ACTION_DIAL);
                        System.out.println("AppInfo: Calling " + phoneNo);
                        in.setData(Uri.parse(phoneNo));

                        activity.startActivity(in);

                    } else {
                        in = new Intent(view.getContext(), SinglePageWebViewActivity.class);
                        in.putExtra("Single Web Page View Options", new PageDescriptor(AppConstants.ContentType.Slider, slide.linkUrl, slide.heading));
                        in.putExtra("Display Type", AppConstants.DisplayType.SLIDER);

                        activity.startActivity(in);
                    }
                }
            });
        } else {
            bt.setVisibility(View.GONE);
        }
        int textColor;
        // String.matches needs the whole string to fit the pattern, so only exactly "White" gives
        // white text; "white" or " White" gets black.
        if (slide.textColorName.matches("White")) {
            textColor = Color.WHITE;
        } else {
            textColor = Color.BLACK;
        }
        tv.setTextColor(textColor);
        subheading.setTextColor(textColor);

        // The pane must be added to the container here, because the pager relies on
        // instantiateItem to attach it and on destroyItem to remove it.
        container.addView(itemView);
        return itemView;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object); //check is the same object passed to instantiateItem(ViewGroup, int) or not
    }
}
