/*
 * Plain holder for a topic's name, video URL and duration text, all kept as strings.
 * TopicsActivity fills it from JSON, and PlayVideoActivity titles its screen with the name and
 * loads the URL in its WebView.
 */
package com.mironex.Models;

import java.io.Serializable;

/**
 * One video topic. Serializable, as the topics list is handed on to PlayVideoActivity.
 */
public class TopicsModelList implements Serializable {
    private String topic_name;
    private String topic_url;
    private String topic_duration;

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public String getTopic_url() {
        return topic_url;
    }

    public void setTopic_url(String topic_url) {
        this.topic_url = topic_url;
    }

    public String getTopic_duration() {
        return topic_duration;
    }

    public void setTopic_duration(String topic_duration) {
        this.topic_duration = topic_duration;
    }
}
