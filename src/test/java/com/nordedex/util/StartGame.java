package com.nordedex.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the stand-in servers and the game and plays the commands on standard input, one a line:
 * "tap X Y", "hold X Y N" (the finger down for N frames), "back", "wait N" (frames), "restart"
 * (the game closed and opened again). An activity the game starts is built over it and gets the
 * commands until it finishes, a showing dialog gets them before it; toasts are printed. The screen is written as a PNG after the start and after each
 * command, into the folder named by -Dstart.out (default target/start). See README, "Start".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(StartGame.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		// Robolectric leaves non-daemon main-looper threads behind.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		File out = new File(System.getProperty("start.out", "target/start"));
		out.mkdirs();
		GameHost host = new GameHost();
		host.frame();
		int step = 0;
		host.writePng(new File(out, String.format("%03d-start.png", step)));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.trim().split("\\s+");
			if (w[0].equals("tap")) {
				host.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
			} else if (w[0].equals("hold")) {
				host.hold(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
			} else if (w[0].equals("restart")) {
				host.restart();
			} else if (w[0].equals("back")) {
				host.back();
			} else if (w[0].equals("wait")) {
				host.frames(Integer.parseInt(w[1]));
			} else {
				continue;
			}
			host.follow();
			String name = String.format("%03d-%s.png", ++step, line.trim().replaceAll("\\s+", "-"));
			host.writePng(new File(out, name));
			System.out.println("start: " + name + (host.activity.isFinishing() ? " (activity finished)" : ""));
		}
	}
}
