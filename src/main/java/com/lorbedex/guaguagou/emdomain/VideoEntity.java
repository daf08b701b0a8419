/*
 * Plain holder of a video's size, path, duration, title and ID.
 */
package com.lorbedex.guaguagou.emdomain;

public class VideoEntity {
    public int size;
    public String filePath;
    public int duration;
    public String title;
    public int ID;
}
