package com.fenlatix.btsfakevideocall.model;

/**
 * One entry of the home grid: a caller's name and thumbnail.
 */
public class VideoModel {

    public final String name;
    public final int thumbnail;

    public VideoModel(String name, int thumbnail) {
        this.name = name;
        this.thumbnail = thumbnail;
    }
}
