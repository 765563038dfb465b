package com.garmerex.game.bubbleworld.device;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Stand-in for the device's owner: starts the app on the Device inside Robolectric and takes
 * commands from standard input, one a line: tap X Y, back, wait MS, quit. After each it prints
 * what the screen shows. Not a test (surefire runs no *Run); DeviceMain starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRun {
    @Test
    public void run() throws Exception {
        Device device = new Device();
        System.out.println(device.describe());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] word = line.trim().split("\\s+");
            try {
                switch (word[0]) {
                    case "tap": device.tap(Integer.parseInt(word[1]), Integer.parseInt(word[2])); break;
                    case "back": device.back(); break;
                    case "wait": device.waitMs(Long.parseLong(word[1])); break;
                    case "quit": return;
                    case "": continue;
                    default: System.out.println("commands: tap X Y, back, wait MS, quit"); continue;
                }
            } catch (RuntimeException e) {
                System.out.println("commands: tap X Y, back, wait MS, quit");
                continue;
            }
            System.out.println("> " + line.trim());
            System.out.println(device.describe());
        }
    }
}
