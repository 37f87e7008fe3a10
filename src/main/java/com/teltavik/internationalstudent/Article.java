/*
 * Holds one content entry and loads lists of them through ContentReader, either from aboutus.csv
 * or from articles.txt filtered by topic. Two orderings exist: a case-sensitive natural order and
 * a case-insensitive comparator.
 */
package com.teltavik.internationalstudent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

import app.content.ContentReader;

public class  Article implements Serializable, Comparable<Article> {
    public AppConstants.ContentType contentType;
    public String topic;
    public Integer order;
    public Double id;
    public String description;

    public Article(Integer order, Double id, String topic, String description) {
        this.order = order;
        this.id = id;
        this.topic = topic;
        this.description = description;
        this.contentType = AppConstants.ContentType.Regular;
    }

    public static ArrayList<Article> loadAboutUs() {
        ContentReader contentReader = new ContentReader("aboutus.csv");
        ArrayList<Article> list = contentReader.readTopicsCsv();
        return list;
    }
    /**
     * The match is a case-insensitive substring test on topic only, so an empty query matches
     * every article.
     */
    public static ArrayList<Article> search(String query) {

        ContentReader contentReader = new ContentReader("articles.txt");
        ArrayList<Article> topics = contentReader.readArticles();
        ArrayList<Article> matches = new ArrayList<Article>();
        for (Article article: topics) {
            if ( article.topic.toUpperCase().contains(query.toUpperCase()) ) {
                System.out.println("Id: " + article.id + ", Topic: " + article.topic);
                matches.add(article);
            }
        }
        return matches;
    }
    /**
     * Both topics are upper-cased first, so "apple" comes before "Zebra" here, whereas compareTo
     * puts "Zebra" first.
     */
    public static Comparator<Article> caseInsensitiveOrder = new Comparator<Article>()
    {
        public int compare(Article s1, Article s2)
        {
            return s1.topic.toUpperCase().compareTo(s2.topic.toUpperCase());
        }
    };


    @Override
    public int compareTo(Article a) {
            return this.topic.compareTo(a.topic);
    }
    /**
     * Returns the two decimal digits after the point, less one. For id 3.02, about 0.02 is left
     * after the whole part, times 100 rounds to 2, giving 1; a whole id such as 3.0 gives -1.
     */
    public int getSubId() {
        Integer mainId = this.id.intValue();
        Double sub = this.id - mainId;
        return (int)Math.round(sub * 100) - 1;
    }
    public int getIntId() {
        return this.id.intValue();
    }
}
