package com.lorbedex.guaguagou.domain;

/**
 * Plain holder with public fields; nothing validates them, and unset numbers stay zero.
 */
public class VideoEntity {

    public int ID;//ID：视频ID
    public int duration;//时长
    public String filePath;//视频路径
    public String title;//标题
    public int size;//文件大小
}
