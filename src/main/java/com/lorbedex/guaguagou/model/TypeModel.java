/*
 * Wraps one image count, passed in through its only constructor.
 */
package com.lorbedex.guaguagou.model;

public class TypeModel {
    public TypeModel(int count) {
        this.imageCount = count;
    }

    public int imageCount;
}
