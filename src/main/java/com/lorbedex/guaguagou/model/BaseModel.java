/*
 * Empty Serializable root, so every class extending it becomes Serializable without declaring it.
 */
package com.lorbedex.guaguagou.model;

import java.io.Serializable;

public class BaseModel  implements Serializable {
}
