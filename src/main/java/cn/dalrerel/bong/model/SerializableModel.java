/*
 * Empty abstract base class that makes every subclass java.io.Serializable without adding any
 * members.
 */
package cn.dalrerel.bong.model;

import java.io.Serializable;

public abstract class SerializableModel implements Serializable {
}
