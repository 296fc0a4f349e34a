/*
 * Plain mutable sample holding energy, heart, steps, swings and a time value.
 */
package cn.dalrerel.bong.model;

public class Curve {
    public float energy;
    public int heart;
    public int steps;
    public int swings;
    public long time;
}
