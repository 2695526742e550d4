/*
 * Drives the account screens end to end under Robolectric: logging in from the user tab,
 * registering and recovering a password with SMS codes, changing a password, logging in at launch
 * with a saved account, and logging out. Each test seeds an account with register and starts the
 * app with launch. It then moves between screens with next, type and click, polls asynchronous
 * results with waitFor, and reads feedback through toast. Results are checked against the shared
 * preference keys username and password and against the application's current user, where an id of
 * -1 means logged out. Several tests end by checking that no recorded request carried a password
 * in its URL.
 */
package com.valleren.officerental.activity.login;

import static com.valleren.officerental.AppTestSupport.click;
import static com.valleren.officerental.AppTestSupport.launch;
import static com.valleren.officerental.AppTestSupport.next;
import static com.valleren.officerental.AppTestSupport.register;
import static com.valleren.officerental.AppTestSupport.smsCode;
import static com.valleren.officerental.AppTestSupport.toast;
import static com.valleren.officerental.AppTestSupport.type;
import static com.valleren.officerental.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valleren.officerental.AppTestSupport;
import com.valleren.officerental.OfficeRentalApplication;
import com.valleren.officerental.R;
import com.valleren.officerental.activity.MainActivity;
import com.valleren.officerental.util.SharePreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * The application context resolves string resources, so expected messages come from the same
	 * resources the screens show rather than from literals copied into the test.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Clicks the third child of the main layout, which is the user tab. While logged out the
	 * current tab stays at 0, and the assertion checks that before the started LoginActivity is
	 * returned.
	 */
	private static LoginActivity openLogin(MainActivity main) {
		((ViewGroup) main.findViewById(R.id.mainLayout)).getChildAt(2).performClick();
		assertEquals(0, MainActivity.tabHost.getCurrentTab());
		return next(main, LoginActivity.class);
	}

	/**
	 * Only fills both fields and presses login, without waiting. Each caller polls for the outcome
	 * itself, either a toast or the screen finishing.
	 */
	private static void submitLogin(LoginActivity login, String phone, String pwd) {
		type(login, R.id.edt_phone, phone);
		type(login, R.id.edt_password, pwd);
		click(login, R.id.btn_login);
	}

	/**
	 * Treats a finishing login screen as success, because every refused attempt in loginRefusals
	 * leaves the screen open.
	 */
	private static void logIn(MainActivity main, String phone, String pwd) {
		LoginActivity login = openLogin(main);
		submitLogin(login, phone, pwd);
		waitFor(login::isFinishing);
	}

	private String string(int id) {
		return app.getString(id);
	}

	/** The app sent no password in a URL since it was launched. */
	private static void assertNoPasswordInUrl() {
		// The request log is lowercased, so pwd= in any letter case counts. The log text is also
		// the assertion message, so a failure shows the offending request.
		assertFalse(AppTestSupport.requests.toString(), AppTestSupport.requests.toString().toLowerCase().contains("pwd="));
	}

	/** Submits the form and expects it refused at once with this message. */
	private void assertRefused(Activity activity, int message) {
		// Resetting first keeps an older toast with the same text from passing the check. The
		// toast is read right after the click with no wait, so the refusal must appear
		// synchronously, before any request completes.
		ShadowToast.reset();
		click(activity, R.id.btn_sure);
		assertEquals(string(message), toast());
	}

	@Test
	public void userTabLogsInAndShowsName() {
		register("13900000001", "张三", "pw1");
		MainActivity main = launch();
		logIn(main, "13900000001", "pw1");
		// After a successful login the main screen has switched to the user tab, index 2, and
		// shows the account's name.
		assertEquals(2, MainActivity.tabHost.getCurrentTab());
		assertEquals("张三", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
		// Login stores the phone and the password exactly as typed. The splash tests below read
		// these same two keys at launch.
		assertEquals("13900000001", SharePreferenceUtils.get(app, "username"));
		assertEquals("pw1", SharePreferenceUtils.get(app, "password"));
		assertNoPasswordInUrl();
	}

	@Test
	public void loginRefusals() {
		register("13900000002", "李四", "right");
		LoginActivity login = openLogin(launch());
		// A seven-digit phone is refused locally with the input_phone message.
		submitLogin(login, "1390000", "right");
		assertEquals(string(R.string.input_phone), toast());
		submitLogin(login, "13900000002", "");
		assertEquals(string(R.string.input_password), toast());
		// Neither local refusal has opened any dialog by this point.
		assertNull(ShadowDialog.getLatestDialog());
		submitLogin(login, "13900000002", "wrong");
		// A wrong password reaches the server, so the login_fail toast arrives later and is polled
		// rather than read at once.
		waitFor(() -> string(R.string.login_fail).equals(toast()));
		// With the server unreachable, the correct password yields no_network instead of a login.
		AppTestSupport.withServerDown(() -> {
			submitLogin(login, "13900000002", "right");
			waitFor(() -> string(R.string.no_network).equals(toast()));
		});
		// None of the attempts closed the screen or set a current user.
		assertFalse(login.isFinishing());
		assertEquals(-1, OfficeRentalApplication.getInstance().getCurrentUser().getId());
	}

	/**
	 * Waits for two things: that the server has recorded a code for this phone, and that the code
	 * button's label has switched to its sent text. It then returns the recorded code so the test
	 * can type it like a user would.
	 */
	private static String sendCode(Activity activity, String phone) {
		type(activity, R.id.edt_phone, phone);
		click(activity, R.id.btn_captchas);
		waitFor(() -> smsCode(phone) != null);
		waitFor(() -> ((TextView) activity.findViewById(R.id.btn_captchas)).getText().toString().startsWith("已发送"));
		return smsCode(phone);
	}

	@Test
	public void registerChecksCodeAndReturnsPhoneToLogin() {
		LoginActivity login = openLogin(launch());
		click(login, R.id.tv_login_register);
		// Peeks rather than takes the pending request, and keeps it for later. It is needed to
		// hand RegisterActivity's result back to login by hand, because activities built this way
		// do not receive results automatically.
		ShadowActivity.IntentForResult request = shadowOf(login).peekNextStartedActivityForResult();
		RegisterActivity reg = next(login, RegisterActivity.class);
		type(reg, R.id.edt_phone, "13900000003");
		type(reg, R.id.edt_captchas, "0");
		type(reg, R.id.edt_username, "王五");
		type(reg, R.id.edt_password, "pw3");
		// Before any code has been sent, the code 0 is refused at once.
		assertRefused(reg, R.string.captchas_error);
		String code = sendCode(reg, "13900000003");
		// Picks a wrong code that always differs from the real one: if the sent code is 1000 the
		// test types 1001, otherwise it types 1000.
		type(reg, R.id.edt_captchas, code.equals("1000") ? "1001" : "1000");
		click(reg, R.id.btn_sure);
		assertEquals(string(R.string.captchas_error), toast());
		type(reg, R.id.edt_captchas, code);
		// The correct code under a different phone is still refused, so a code is bound to the
		// phone it was sent to.
		type(reg, R.id.edt_phone, "13900000009");
		assertRefused(reg, R.string.captchas_error);
		type(reg, R.id.edt_phone, "13900000003");
		click(reg, R.id.btn_sure);
		waitFor(reg::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
		// Delivering the result makes login show register_success and put the registered phone
		// into its phone field.
		shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(reg).getResultIntent());
		assertEquals(string(R.string.register_success), toast());
		assertEquals("13900000003", ((EditText) login.findViewById(R.id.edt_phone)).getText().toString());

		// Registering the same phone again with a fresh valid code passes the local checks but
		// fails on the server with register_fail.
		RegisterActivity again = next(login, RegisterActivity.class);
		type(again, R.id.edt_captchas, sendCode(again, "13900000003"));
		type(again, R.id.edt_username, "王五");
		type(again, R.id.edt_password, "pw3");
		click(again, R.id.btn_sure);
		waitFor(() -> string(R.string.register_fail).equals(toast()));
		assertNoPasswordInUrl();
	}

	@Test
	public void lostPasswordSetsNewOne() {
		register("13900000004", "赵六", "old");
		MainActivity main = launch();
		LoginActivity login = openLogin(main);
		click(login, R.id.tv_login_forget);
		ForgetActivity forget = next(login, ForgetActivity.class);
		type(forget, R.id.edt_phone, "13900000004");
		type(forget, R.id.edt_captchas, "0");
		type(forget, R.id.edt_password, "new");
		assertRefused(forget, R.string.captchas_error);
		String code = sendCode(forget, "13900000004");
		// Right after sending, the field still holds 0, and that stale code is refused
		// synchronously.
		click(forget, R.id.btn_sure);
		assertEquals(string(R.string.captchas_error), toast());
		type(forget, R.id.edt_captchas, code);
		// The valid code typed with another phone is refused, just as in registration.
		type(forget, R.id.edt_phone, "13900000010");
		assertRefused(forget, R.string.captchas_error);
		type(forget, R.id.edt_phone, "13900000004");
		click(forget, R.id.btn_sure);
		waitFor(forget::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(forget).getResultCode());
		// The login screen stayed open beneath ForgetActivity, so the new password is submitted on
		// it directly. The current user's name then confirms the login.
		submitLogin(login, "13900000004", "new");
		waitFor(login::isFinishing);
		assertEquals("赵六", OfficeRentalApplication.getInstance().getCurrentUser().getName());
		assertNoPasswordInUrl();
	}

	@Test
	public void changePasswordFromUserTab() {
		register("13900000005", "钱七", "old");
		MainActivity main = launch();
		logIn(main, "13900000005", "old");
		click(main, R.id.tv_user_changepassword);
		ShadowActivity.IntentForResult request = shadowOf(main).peekNextStartedActivityForResult();
		ChangeActivity change = next(main, ChangeActivity.class);
		// Field checks run in order, each refused synchronously: old password, then new password,
		// then whether the confirmation matches.
		click(change, R.id.btn_sure);
		assertEquals(string(R.string.input_password), toast());
		type(change, R.id.edt_oldpassword, "old");
		click(change, R.id.btn_sure);
		assertEquals(string(R.string.input_newpassword), toast());
		type(change, R.id.edt_password, "new");
		type(change, R.id.edt_passwords, "other");
		click(change, R.id.btn_sure);
		assertEquals(string(R.string.pwd_notsame), toast());
		// With matching new fields but a wrong old password, only the server can refuse, so
		// pwd_error is polled.
		type(change, R.id.edt_oldpassword, "bad");
		type(change, R.id.edt_passwords, "new");
		click(change, R.id.btn_sure);
		waitFor(() -> string(R.string.pwd_error).equals(toast()));
		type(change, R.id.edt_oldpassword, "old");
		click(change, R.id.btn_sure);
		waitFor(change::isFinishing);
		// A successful change overwrites the saved password, so the next automatic login at launch
		// uses the new one.
		assertEquals("new", SharePreferenceUtils.get(app, "password"));
		// The result is passed to main by hand with no data intent, and main answers with
		// change_pwd_success.
		shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
		assertEquals(string(R.string.change_pwd_success), toast());
		assertNoPasswordInUrl();
	}

	@Test
	public void splashLogsInWithSavedAccount() {
		register("13900000006", "孙八", "saved");
		// Credentials written before launch are read during start-up, which logs in without
		// showing the login screen.
		SharePreferenceUtils.put(app, "username", "13900000006");
		SharePreferenceUtils.put(app, "password", "saved");
		launch();
		assertEquals("孙八", OfficeRentalApplication.getInstance().getCurrentUser().getName());
	}

	@Test
	public void splashGoesOnLoggedOutAfterWrongSavedPassword() {
		register("13900000007", "周九", "saved");
		SharePreferenceUtils.put(app, "username", "13900000007");
		SharePreferenceUtils.put(app, "password", "changed");
		// A saved password that no longer matches leaves the app logged out on the home tab, and
		// launch still returns a main screen.
		MainActivity main = launch();
		assertEquals(-1, OfficeRentalApplication.getInstance().getCurrentUser().getId());
		assertEquals(0, MainActivity.tabHost.getCurrentTab());
		assertNotEquals(null, main);
	}

	@Test
	public void logoutClearsAccountAndShowsHome() {
		register("13900000008", "吴十", "pw8");
		MainActivity main = launch();
		logIn(main, "13900000008", "pw8");
		click(main, R.id.btn_logout);
		// Idling the main looper runs the work posted by the click, so the confirm dialog exists
		// before it is fetched.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The right button confirms the logout.
		dialog.findViewById(R.id.right_button).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(-1, OfficeRentalApplication.getInstance().getCurrentUser().getId());
		// Logout writes empty strings to both keys rather than leaving the old credentials behind.
		assertEquals("", SharePreferenceUtils.get(app, "username"));
		assertEquals("", SharePreferenceUtils.get(app, "password"));
		assertEquals(0, MainActivity.tabHost.getCurrentTab());
		assertTrue(!dialog.isShowing());
	}
}
