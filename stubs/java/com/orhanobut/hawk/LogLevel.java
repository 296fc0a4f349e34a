/*
 * Stand-in for Hawk 1.x's LogLevel (see Hawk.java); the stand-in logs nothing.
 */
package com.orhanobut.hawk;

public enum LogLevel {
    NONE
}
