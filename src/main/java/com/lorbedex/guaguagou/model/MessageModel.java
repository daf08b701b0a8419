/*
 * Title and image URL pair; it extends nothing, so it is not Serializable.
 */
package com.lorbedex.guaguagou.model;

public class MessageModel {
    public String title;
    public String imageUrl;
}
