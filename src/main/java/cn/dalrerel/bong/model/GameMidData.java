/*
 * Groups a user id, a type and five float values in public fields that carry no Gson annotations
 * and are read and set directly.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GameMidData {
    public int userId;
    public int type;
    public float mid1;
    public float mid2;
    public float mid3;
    public float mid4;
    public float mid5;
}
