/*
 * Follows one listing from the home search into DetailActivity and through its actions. An owner
 * publishes the listing, a second account is saved in shared preferences so the app starts with
 * it, and the search result row opens the detail screen. The test then checks the fields shown,
 * the call and SMS intents, a collection confirmed through the server's API, and the share dialog
 * before and after the share target's package is installed.
 */
package com.valleren.officerental.activity.house;

import static com.valleren.officerental.AppTestSupport.addHouse;
import static com.valleren.officerental.AppTestSupport.call;
import static com.valleren.officerental.AppTestSupport.click;
import static com.valleren.officerental.AppTestSupport.launch;
import static com.valleren.officerental.AppTestSupport.next;
import static com.valleren.officerental.AppTestSupport.toast;
import static com.valleren.officerental.AppTestSupport.userId;
import static com.valleren.officerental.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.officerental.R;
import com.valleren.officerental.activity.MainActivity;
import com.valleren.officerental.util.SharePreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

	private static String text(DetailActivity detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	@Test
	public void tappedRowOpensDetailThatCallsCollectsAndShares() {
		int owner = userId("13600000001", "业主甲");
		addHouse(owner, "详情大厦", 100, 80, 110105, 1);
		userId("13600000002", "看房人");
		SharePreferenceUtils.put(org.robolectric.RuntimeEnvironment.getApplication(), "username", "13600000002");
		SharePreferenceUtils.put(org.robolectric.RuntimeEnvironment.getApplication(), "password", "pw");
		MainActivity main = launch();
		EditText box = main.findViewById(R.id.edt_home_search);
		box.setText("详情大厦");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ListView list = main.findViewById(R.id.listview);
		// The list adapter also counts header and footer views, so one matching listing gives
		// three entries and position 1 is its row.
		waitFor(() -> list.getAdapter().getCount() == 3);
		list.performItemClick(null, 1, 0);
		DetailActivity detail = next(main, DetailActivity.class);

		assertEquals("详情大厦", text(detail, R.id.tv_detail_house));
		// zxType 1 shows as 精装修, and the rent reads 100.0 because addHouse sends the price as a
		// double.
		assertEquals("精装修", text(detail, R.id.tv_detail_zx));
		assertEquals("100.0元/平米/月", text(detail, R.id.tv_detail_rent));
		assertEquals("业主甲", text(detail, R.id.tv_detail_name));
		assertEquals("13600000001", text(detail, R.id.tv_detail_phone));
		// The pager has one page for the single photo addHouse uploads.
		assertEquals(1, ((ViewPager) detail.findViewById(R.id.pager)).getAdapter().getCount());

		// Both the call and the SMS intent target the owner's phone; the shadow activity only
		// records them.
		click(detail, R.id.tv_detail_call);
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:13600000001", dial.getDataString());
		click(detail, R.id.tv_detail_msg);
		assertEquals("smsto:13600000001", shadowOf(detail).getNextStartedActivity().getDataString());

		click(detail, R.id.right_container2);
		waitFor(() -> detail.getString(R.string.collection_success).equals(toast()));
		// userIdOf goes through userId, which calls register again and then checkUser for the
		// viewer's id.
		assertTrue(call("api/getCollection?userID=" + userIdOf("13600000002")).contains("详情大厦"));

		click(detail, R.id.right_container);
		Dialog share = ShadowDialog.getLatestDialog();
		// The first share option toasts an install prompt; once com.tencent.mm is installed on the
		// shadow package manager, the second option starts an intent addressed to it with the
		// listing name as subject.
		share.findViewById(R.id.share_wx).performClick();
		assertEquals("请安装微信客户端", toast());
		PackageInfo wx = new PackageInfo();
		wx.packageName = "com.tencent.mm";
		shadowOf(detail.getPackageManager()).installPackage(wx);
		share.findViewById(R.id.share_wxq).performClick();
		Intent sent = shadowOf(detail).getNextStartedActivity();
		assertEquals("com.tencent.mm", sent.getPackage());
		assertEquals("详情大厦", sent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.vp_detail).getVisibility());
	}

	private static int userIdOf(String phone) {
		return userId(phone, "看房人");
	}
}
