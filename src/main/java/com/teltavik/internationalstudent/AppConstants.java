/*
 * Holds a text zoom value of 115 and enums for content kinds, display modes, display types and
 * home sections, several of which the activities below pass along in intent extras.
 */
package com.teltavik.internationalstudent;

public class AppConstants {

    public static final Integer TEXT_ZOOM = 115;

    public enum ContentType {Regular, Options, Learn, Feedback, Slider, NHS, Favourite}

    public enum DisplayMode {ABOUTUS, FAVOURITES, TOPICS, SEARCH, SLIDER}

    public enum DisplayType {REGULAR, SLIDER, FEEDBACK, TILE, ABOUTUS}

    public enum HomeSection {Favourites, Topics, Search, About}


}
