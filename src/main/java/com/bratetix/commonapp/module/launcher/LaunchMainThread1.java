package com.bratetix.commonapp.module.launcher;

/**
 * Posted by LauncherActivity1 from a pool thread; its type alone hands the start on to the main thread.
 */
public class LaunchMainThread1 {
}
