/*
 * Serializable pair of a ScoreType and a float rating, each read and written through a plain
 * getter and setter.
 */
package com.lanrotix.mobile.model;

import java.io.Serializable;

public class Cent implements Serializable {

    private static final long serialVersionUID = 1L;

    private ScoreType scoreType = null;//评分类型
    /**
     * Starts at 0 and is stored as given, with no range check.
     */
    private float rating = 0;

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public ScoreType getScoreType() {
        return scoreType;
    }

    public void setScoreType(ScoreType scoreType) {
        this.scoreType = scoreType;
    }

}
