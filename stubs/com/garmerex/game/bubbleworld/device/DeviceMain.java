package com.garmerex.game.bubbleworld.device;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Stand-in for switching the device on: runs DeviceRun under Robolectric's runner
 * (mvn -q test-compile exec:java).
 */
public class DeviceMain {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(DeviceRun.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
