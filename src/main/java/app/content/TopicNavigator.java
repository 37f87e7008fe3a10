/*
 * Moves through an ordered list of Articles, with index pointing at the current one. hasNext and
 * hasPrevious report whether a step in each direction stays inside the list. The advance methods
 * move first and then return the URL that ZipExtractor resolves from the new article's
 * description. They do not check bounds, so callers must ask hasNext or hasPrevious first. With
 * three topics and index 2, hasNext is false and advanceNext would throw.
 */
package app.content;

import com.teltavik.internationalstudent.Article;

import java.io.Serializable;
import java.util.ArrayList;

public class TopicNavigator implements Serializable {
    public ArrayList<Article> topics = new ArrayList<Article>();
    private Integer index;

    public TopicNavigator(ArrayList<Article> allTopics, Integer index) {
        // Replaces the initial empty list with the caller's list itself, so later changes to that
        // list show up here.
        this.topics = allTopics;
        this.index = index;
    }

    public Article getCurrent() {
        return topics.get(index);
    }

    public Boolean hasNext() {
        if (index < topics.size() - 1) {
            return true;
        }
        return false;
    }

    public Boolean hasPrevious() {
        if (index > 0) {
            return true;
        }
        return false;
    }

    public String advanceNext() {
        index = index + 1;
        Article nextArticle = topics.get(index);
        return ZipExtractor.resolveContentUrl(nextArticle.description);
    }

    public String getCurrentTitle() {
        return topics.get(index).topic;
    }

    public String advancePrevious() {
        index = index - 1;
        Article nextArticle = topics.get(index);
        return ZipExtractor.resolveContentUrl(nextArticle.description);
    }

    public String getCurrentText() {
        return ZipExtractor.resolveContentUrl(topics.get(index).description);
    }
}
