/*
 * Checks the settings tab under Robolectric. Each row opens its screen or intent once the about
 * data has loaded, and warns instead when that data could not be fetched. The clean row clears the
 * image caches only after confirmation, and the tip toast helper reuses a single toast. Every test
 * reaches the tab through settings, which clicks the fourth child of the main layout and waits for
 * the about row to exist.
 */
package com.valleren.officerental.activity.setting;

import static com.valleren.officerental.AppTestSupport.click;
import static com.valleren.officerental.AppTestSupport.launch;
import static com.valleren.officerental.AppTestSupport.next;
import static com.valleren.officerental.AppTestSupport.toast;
import static com.valleren.officerental.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valleren.officerental.AppTestSupport;
import com.valleren.officerental.R;
import com.valleren.officerental.activity.MainActivity;
import com.valleren.officerental.activity.user.DescriptionActivity;
import com.valleren.officerental.util.StrUtil;
import com.valleren.officerental.util.T;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	/**
	 * The four rows whose clicks are checked against the no-data warning. The clean row is not
	 * among them.
	 */
	private static final int[] ROWS = { R.id.tv_setting_about, R.id.tv_setting_qrcode, R.id.tv_setting_call,
			R.id.tv_setting_point };

	/**
	 * Returns the same activity it was given, so callers can chain it onto launch.
	 */
	private static MainActivity settings(MainActivity main) {
		((ViewGroup) main.findViewById(R.id.mainLayout)).getChildAt(3).performClick();
		waitFor(() -> main.findViewById(R.id.tv_setting_about) != null);
		return main;
	}

	@Test
	public void rowsOpenAboutQrCodeCallAndDownload() {
		MainActivity main = settings(launch());
		// Repeats the click inside the poll until an activity has started, since before the about
		// data arrives the row only warns, as rowsWaitForTheAboutData shows.
		waitFor(() -> {
			click(main, R.id.tv_setting_about);
			return shadowOf(main).peekNextStartedActivity() != null;
		});
		DescriptionActivity description = next(main, DescriptionActivity.class);
		// The about screen shows content only: both its title and the divider line are hidden.
		assertTrue(((TextView) description.findViewById(R.id.tv_des_content)).getText().toString().startsWith("写字楼出租"));
		assertEquals(View.GONE, description.findViewById(R.id.tv_des_title).getVisibility());
		assertEquals(View.GONE, description.findViewById(R.id.line).getVisibility());

		click(main, R.id.tv_setting_qrcode);
		QRCodeActivity qr = next(main, QRCodeActivity.class);
		ImageView code = qr.findViewById(R.id.iv_qrcode);
		// The QR image's width is the screen width minus 100 pixels, for example 380 on a
		// 480-pixel-wide display. The bitmap is set afterwards, so the drawable is polled.
		assertEquals(qr.getResources().getDisplayMetrics().widthPixels - 100, code.getLayoutParams().width);
		waitFor(() -> code.getDrawable() != null);

		click(main, R.id.tv_setting_call);
		// The call row starts an activity with a tel URI, and the point row starts a VIEW intent
		// for the download page.
		assertEquals("tel:4008001234", shadowOf(main).getNextStartedActivity().getDataString());
		click(main, R.id.tv_setting_point);
		Intent browse = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals("http://app.officerental.example/download", browse.getDataString());
		// formatUrlHasHttp leaves a URL that already has a scheme unchanged, even when the prefix
		// passed is plain http.
		assertEquals("https://example.com/a", StrUtil.formatUrlHasHttp("https://example.com/a", "http://"));
	}

	@Test
	public void rowsWaitForTheAboutData() {
		// With the server down the about data never loads, so every row shows setting_waring and
		// starts nothing. The toast is reset for each row so each message is checked on its own.
		AppTestSupport.withServerDown(() -> {
			MainActivity main = settings(launch());
			for (int row : ROWS) {
				ShadowToast.reset();
				click(main, row);
				assertEquals(main.getString(R.string.setting_waring), toast());
				assertEquals(null, shadowOf(main).getNextStartedActivity());
			}
		});
	}

	@Test
	public void confirmingClearsTheImageCaches() throws Exception {
		MainActivity main = settings(launch());
		ImageLoader loader = ImageLoader.getInstance();
		// One memory entry and one disk entry are seeded so clearing can be observed in both
		// caches.
		loader.getMemoryCache().put("photo", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		loader.getDiskCache().save("http://x/photo.png", new ByteArrayInputStream(new byte[] { 1, 2, 3 }), null);
		click(main, R.id.tv_setting_clean);
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确认清除所有缓存！", ((TextView) dialog.findViewById(R.id.content_text)).getText().toString());
		// The left button cancels: the dialog closes and the disk entry survives.
		dialog.findViewById(R.id.left_button).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(loader.getDiskCache().get("http://x/photo.png").exists());

		click(main, R.id.tv_setting_clean);
		// Waits for a new dialog instance, because the first round's dialog remains the latest
		// until the second click shows another.
		waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
		// Confirming empties the memory cache and removes the disk file.
		ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
		assertTrue(loader.getMemoryCache().keys().isEmpty());
		assertFalse(loader.getDiskCache().get("http://x/photo.png").exists());
	}

	@Test
	public void tipToastShowsIconAndMessageAndIsReused() {
		// showSuccess and showError draw on the same Toast object. The second call changes its
		// text and its icon instead of creating a new toast.
		T.showSuccess(RuntimeEnvironment.getApplication(), "已保存");
		Toast first = ShadowToast.getLatestToast();
		assertEquals("已保存", ((TextView) first.getView().findViewById(R.id.tips_msg)).getText().toString());
		// The icon is identified by the drawable resource it was created from, which tells the
		// success icon from the error icon.
		assertEquals(R.drawable.view_tips_success, shadowOf(((ImageView) first.getView().findViewById(R.id.tips_icon))
				.getDrawable()).getCreatedFromResId());
		T.showError(RuntimeEnvironment.getApplication(), R.string.request_error);
		assertTrue(first == ShadowToast.getLatestToast());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.request_error),
				((TextView) first.getView().findViewById(R.id.tips_msg)).getText().toString());
		assertEquals(R.drawable.view_tips_error, shadowOf(((ImageView) first.getView().findViewById(R.id.tips_icon))
				.getDrawable()).getCreatedFromResId());
	}
}
