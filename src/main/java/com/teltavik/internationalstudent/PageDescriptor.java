/*
 * Describes the page a web view should show. NHS, Feedback and Learn replace the given file and
 * label with fixed pages and labels, and Feedback and Learn also set their own flag; other content
 * types keep the file and label passed in.
 */
package com.teltavik.internationalstudent;

import java.io.Serializable;

public class PageDescriptor implements Serializable {
    public String pageFile;
    public String label;
    public boolean isLearnMore = false;
    public boolean isFeedback = false;
    public PageDescriptor(AppConstants.ContentType contentType, String pageFile, String label) {
        this.pageFile = pageFile;
        this.label = label;
        switch(contentType) {
            case NHS:
                this.pageFile = "nhs.html";
                this.label = "NHS";
                break;
            case Feedback:
                this.pageFile = "feedback.html";
                this.label = "Feedback";
                this.isFeedback = true;
                break;
            case Learn:
                this.pageFile = "0100-my-uni-default.html";
                this.label = "Learn More";
                this.isLearnMore = true;
                break;
        }
    }
}
