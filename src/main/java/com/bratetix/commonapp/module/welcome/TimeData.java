/*
 * Event holder: the countdown value travels as a string in time.
 */
package com.bratetix.commonapp.module.welcome;

/**
 * Event: seconds left on the splash countdown.
 */
public class TimeData {
    public String time;
}
