/*
 * Holds a list of video strings for a diamond.
 */
package com.zenvozo.diamonds.api.data.models;

import java.io.Serializable;
import java.util.List;

public class DiamondVideos implements Serializable {

    private List<String> videos;

    public List<String> getVideos() {
        return videos;
    }
}
