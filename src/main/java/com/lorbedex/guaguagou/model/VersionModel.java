/*
 * App version record: code, name, download Url, release notes and an int IsStrong flag.
 */
package com.lorbedex.guaguagou.model;

public class VersionModel extends BaseModel {

    public String VersionID;
    public int VersionCode;
    public String VersionName;
    public String Url;
    public String VersionType;
    public String VersionContent;
    public int IsStrong;
}
