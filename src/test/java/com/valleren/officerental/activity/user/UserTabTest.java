/*
 * Robolectric tests of the user tab of MainActivity. Each test opens the tab for its own phone
 * number and name, clicks views by id and checks the intents the activity starts, answering the
 * camera, album and crop requests itself. The photo tests go from capture or pick, to crop, to an
 * asynchronous upload whose outcome is read from the latest toast. A failed upload is produced by
 * answering the crop request while the server is down.
 */
package com.valleren.officerental.activity.user;

import static com.valleren.officerental.AppTestSupport.call;
import static com.valleren.officerental.AppTestSupport.click;
import static com.valleren.officerental.AppTestSupport.launch;
import static com.valleren.officerental.AppTestSupport.toast;
import static com.valleren.officerental.AppTestSupport.userTab;
import static com.valleren.officerental.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valleren.officerental.R;
import com.valleren.officerental.activity.MainActivity;
import com.valleren.officerental.activity.house.CommitActivity;
import com.valleren.officerental.activity.login.ChangeActivity;
import com.valleren.officerental.util.SharePreferenceUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserTabTest {

	/** Answers the request the main activity started last, writing a photo where it asked for one. */
	private static ShadowActivity.IntentForResult answerWithPhoto(MainActivity main) throws Exception {
		// Each call removes the oldest pending request from the shadow, so successive calls answer
		// the app's requests in the order it made them.
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		Uri out = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The relative source path only resolves when the test runs with the project directory as
		// its working directory.
		Files.copy(new File("res/drawable/default_photo.png").toPath(), new File(out.getPath()).toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		// The result carries no data intent, so the app has to read the photo from the file it
		// named in EXTRA_OUTPUT.
		shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
		return request;
	}

	@Test
	public void rowsOpenTheUsersScreens() {
		MainActivity main = userTab("13400000001", "用户甲");
		assertEquals("用户甲", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
		// This array and screens are parallel: the row at index i must open the screen at index i,
		// so both need the same length and order.
		int[] rows = { R.id.tv_user_new, R.id.tv_user_myhouse, R.id.tv_user_msg, R.id.tv_user_collection,
				R.id.tv_user_changepassword };
		Class<?>[] screens = { CommitActivity.class, MyHouseActivity.class, MessageActivity.class,
				CollectionActivity.class, ChangeActivity.class };
		for (int i = 0; i < rows.length; i++) {
			click(main, rows[i]);
			// This takes the next started intent and removes it, so each iteration checks only the
			// intent from its own click.
			Intent started = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
	}

	@Test
	public void photoFromCameraIsCroppedUploadedAndKept() throws Exception {
		MainActivity main = userTab("13400000002", "用户乙");
		click(main, R.id.iv_user_photo);
		ShadowDialog.getLatestDialog().findViewById(R.id.camera_button).performClick();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, answerWithPhoto(main).intent.getAction());
		// The second answer consumes the crop request, which the app only starts after receiving
		// the capture result, so these two assertions must stay in this order.
		assertEquals("com.android.camera.action.CROP", answerWithPhoto(main).intent.getAction());
		// The upload finishes asynchronously, so the test polls until the latest toast shows the
		// success text.
		waitFor(() -> main.getString(R.string.upload_success).equals(toast()));
		// The check passes only if the server's user record for this phone now holds an image path
		// beginning with upload/.
		assertTrue(call("api/checkUser?phone=13400000002&pwd=pw").contains("\"image\":\"upload/"));
	}

	@Test
	public void photoFromAlbumGoesThroughCrop() throws Exception {
		MainActivity main = userTab("13400000003", "用户丙");
		click(main, R.id.iv_user_photo);
		ShadowDialog.getLatestDialog().findViewById(R.id.album_button).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
		File picked = File.createTempFile("album", ".png");
		picked.deleteOnExit();
		Files.copy(new File("res/drawable/default_photo.png").toPath(), picked.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		// Unlike the camera result, the album result carries the picked file's Uri as its data.
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		// The request after the pick is the crop, and its output file must be a .png.
		assertTrue(answerWithPhoto(main).intent.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath()
				.endsWith(".png"));
		waitFor(() -> main.getString(R.string.upload_success).equals(toast()));
	}

	@Test
	public void failedUploadSaysSo() throws Exception {
		MainActivity main = userTab("13400000004", "用户丁");
		click(main, R.id.iv_user_photo);
		ShadowDialog.getLatestDialog().findViewById(R.id.camera_button).performClick();
		answerWithPhoto(main);
		// Only the crop answer runs with the server down, so capture succeeds and the upload that
		// follows the crop fails.
		com.valleren.officerental.AppTestSupport.withServerDown(() -> {
			try {
				answerWithPhoto(main);
			} catch (Exception e) {
				// The lambda cannot throw checked exceptions, so a failure is rethrown unchecked
				// and still fails the test.
				throw new IllegalStateException(e);
			}
			// The wait runs inside the block so that the toast is checked while the server is
			// still down.
			waitFor(() -> main.getString(R.string.no_network).equals(toast()));
		});
	}
}
