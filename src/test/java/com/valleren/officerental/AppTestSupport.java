package com.valleren.officerental;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.valleren.officerental.activity.EntranceActivity;
import com.valleren.officerental.activity.MainActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import webserver.OfficeRentalServer;

/** Starts the stand-in server once per JVM and drives the app as a user does. */
public final class AppTestSupport {

	/**
	 * Created on first use and kept for the whole JVM; withServerDown swaps in a new instance on
	 * the same port.
	 */
	private static OfficeRentalServer server;
	private static File uploads;
	private static String lastSms;
	/** The method and URL of each request the server got since the last launch. */
	public static final java.util.List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
	private static org.robolectric.android.controller.ActivityController<MainActivity> mainController;

	private AppTestSupport() {
	}

	/** The stand-in server; the app reaches it through the officerental.server property. */
	public static synchronized OfficeRentalServer server() {
		if (server == null) {
			try {
				// The uploads folder outlives a restart, so files uploaded before withServerDown
				// stay reachable afterwards.
				uploads = Files.createTempDirectory("uploads").toFile();
				server = new OfficeRentalServer(0, uploads);
				// The logger's own level filters records before any handler sees them, so without
				// FINE the request records never reach the list.
				Logger.getLogger("OfficeRentalServer").setLevel(java.util.logging.Level.FINE);
				Logger.getLogger("OfficeRentalServer").addHandler(new Handler() {
					@Override
					public void publish(LogRecord record) {
						// Only the most recent SMS is kept, and it never goes into requests even
						// if logged at FINE.
						if (record.getMessage().startsWith("SMS")) {
							lastSms = record.getMessage();
						} else if (record.getLevel() == java.util.logging.Level.FINE) {
							// Records at other levels are dropped, so requests holds request lines
							// only.
							requests.add(record.getMessage());
						}
					}

					@Override
					public void flush() {
					}

					@Override
					public void close() {
					}
				});
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			// Set once, on first creation; a restart reuses the port, so the URL stays valid.
			System.setProperty("officerental.server", server.getUrl());
		}
		return server;
	}

	/** The code of the last SMS the server's gateway sent to this phone, or null. */
	public static String smsCode(String phone) {
		// Expects "SMS to <phone>: code <code>" and takes the text after the last space: "SMS to
		// 13800000000: code 4821" gives "4821". Null if the last SMS went to another phone, even
		// when an earlier one went to this one.
		return lastSms != null && lastSms.startsWith("SMS to " + phone + ": code ")
				? lastSms.substring(lastSms.lastIndexOf(' ') + 1) : null;
	}

	/** Runs the action while the server can't be reached, then brings it back on the same port. */
	public static void withServerDown(Runnable action) {
		// The port is read before stopping so the new server binds the same one the app already
		// knows.
		int port = server().getPort();
		server.stop();
		try {
			action.run();
		} finally {
			try {
				// Restarted in finally so a failing action doesn't leave later tests with no
				// server.
				server = new OfficeRentalServer(port, uploads);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Registers an account on the server through its API, as the app's register screen does. */
	public static void register(String phone, String name, String pwd) {
		// Only the name is URL-encoded; phone and pwd go as given, so they must be URL-safe.
		call("api/regUser?phone=" + phone + "&userName=" + encode(name) + "&pwd=" + pwd);
	}

	/** The id the server gives the account, registering it first. */
	public static int userId(String phone, String name) {
		// Registers on every call, even for a known phone; the id is then read with the fixed
		// password "pw".
		register(phone, name, "pw");
		try {
			return new org.json.JSONObject(call("api/checkUser?phone=" + phone + "&pwd=pw")).getInt("id");
		} catch (org.json.JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Publishes a listing with one photo through the server's API, as CommitActivity does. */
	public static void addHouse(int userId, String name, double price, double size, int area, int zxType) {
		try {
			// A fresh temp copy so the upload sends a real PNG file; it is removed when the JVM
			// exits.
			File photo = File.createTempFile("photo", ".png");
			photo.deleteOnExit();
			Files.copy(new File("res/drawable/ic_empty.png").toPath(), photo.toPath(),
					java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			// buildArea and useArea both take size, and doubles print as e.g. "100.0"; the other
			// fields are fixed.
			String url = server().getUrl() + "api/addHouse?userID=" + userId + "&floorName=" + encode(name)
					+ "&price=" + price + "&buildArea=" + size + "&useArea=" + size + "&wuyePrice=5&youbian=" + area
					+ "&houseType=0&zxType=" + zxType + "&grade=0&payType=0&floorAddress=" + encode(name + "路1号")
					+ "&floorDetail=" + encode("采光好") + "&floor=8";
			com.valleren.officerental.util.FileUtil.uploadMultiFile(url, new String[] { photo.getPath() });
		} catch (IOException | com.valleren.officerental.net.TixaException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A GET on the server's API, answered as text. */
	public static String call(String pathAndQuery) {
		try {
			java.net.URLConnection c = new java.net.URL(server().getUrl() + pathAndQuery).openConnection();
			// The whole body is read as UTF-8; an HTTP error status makes getInputStream throw,
			// which surfaces as IllegalStateException.
			return new String(c.getInputStream().readAllBytes(), "UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String encode(String s) {
		try {
			// UnsupportedEncodingException is an IOException, hence the catch.
			return java.net.URLEncoder.encode(s, "UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * Text of the latest toast from any activity, or null if none was shown.
	 */
	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Runs the main looper until the condition holds, letting the app's request threads answer. */
	public static void waitFor(BooleanSupplier condition) {
		// A 10-second wall-clock limit, not looper time; a condition already true returns after
		// one idle.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			// Runs whatever the app's request threads posted; the sleep gives those threads time
			// to answer.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		// Runs the work posted by the same step that made the condition true.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the app from its launcher: the splash, its three seconds, then the main tabs. */
	public static MainActivity launch() {
		// The server and its URL property must exist before the app reads them.
		server();
		// Cleared so requests holds only this launch's traffic.
		requests.clear();
		EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
		final Intent[] next = new Intent[1];
		waitFor(() -> {
			// Each round moves the looper clock a second so the splash's delayed start can fire.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			next[0] = shadowOf(entrance).getNextStartedActivity();
			return next[0] != null;
		});
		// Kept so returnToMain can drive this same MainActivity's lifecycle.
		mainController = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
		return mainController.get();
	}

	/** Starts the app with a saved account and shows the user tab. */
	public static MainActivity userTab(String phone, String name) {
		// Registers with password "pw", matching the saved login below.
		userId(phone, name);
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
		com.valleren.officerental.util.SharePreferenceUtils.put(app, "username", phone);
		com.valleren.officerental.util.SharePreferenceUtils.put(app, "password", "pw");
		MainActivity main = launch();
		((android.view.ViewGroup) main.findViewById(R.id.mainLayout)).getChildAt(2).performClick();
		waitFor(() -> main.findViewById(R.id.tv_user_name) != null);
		return main;
	}

	/** MainActivity leaves the screen for another activity, whose result it then gets back. */
	public static void returnToMain(Intent request, int resultCode, Intent result) {
		// Only valid after launch(). The result is delivered while MainActivity is stopped, then
		// it restarts and resumes.
		mainController.pause().stop();
		shadowOf(mainController.get()).receiveResult(request, resultCode, result);
		mainController.restart().resume();
	}

	/** The activity the given one started last, created and shown. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent it returns, so each started activity can be
		// taken only once; null if none was started.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Relative to the working directory; target must already exist before writing.
	 */
	public static File target(String name) {
		return new File("target", name);
	}
}
