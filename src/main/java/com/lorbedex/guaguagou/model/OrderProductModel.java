/*
 * Empty class that neither extends BaseModel nor implements Serializable.
 */
package com.lorbedex.guaguagou.model;

public class OrderProductModel  {
}
