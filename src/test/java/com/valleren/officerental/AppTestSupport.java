package com.valleren.officerental;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.valleren.officerental.activity.EntranceActivity;
import com.valleren.officerental.activity.MainActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import webserver.OfficeRentalServer;

/** Starts the stand-in server once per JVM and drives the app as a user does. */
public final class AppTestSupport {

	private static OfficeRentalServer server;

	private AppTestSupport() {
	}

	/** The stand-in server; the app reaches it through the officerental.server property. */
	public static synchronized OfficeRentalServer server() {
		if (server == null) {
			try {
				server = new OfficeRentalServer(0, Files.createTempDirectory("uploads").toFile());
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			System.setProperty("officerental.server", server.getUrl());
		}
		return server;
	}

	/** Runs the main looper until the condition holds, letting the app's request threads answer. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the app from its launcher: the splash, its three seconds, then the main tabs. */
	public static MainActivity launch() {
		server();
		EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
		final Intent[] next = new Intent[1];
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			next[0] = shadowOf(entrance).getNextStartedActivity();
			return next[0] != null;
		});
		return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
	}

	/** The activity the given one started last, created and shown. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static File target(String name) {
		return new File("target", name);
	}
}
