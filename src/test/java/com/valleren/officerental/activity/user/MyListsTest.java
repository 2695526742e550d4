/*
 * Exercises the signed-in user's lists under Robolectric: own listings with swipe-to-delete rows,
 * messages with pull refresh, collections kept in step with the detail screen, and the empty and
 * no-network states of the load view. Tests log in through userTab and seed data with addHouse,
 * pushMessage and direct API calls. They read list contents through items, which unwraps header
 * adapters so that counts cover data rows only. Rows are driven by synthetic touch events sent
 * straight to the list, which must first be measured and laid out so its children have positions.
 */
package com.valleren.officerental.activity.user;

import static com.valleren.officerental.AppTestSupport.addHouse;
import static com.valleren.officerental.AppTestSupport.call;
import static com.valleren.officerental.AppTestSupport.click;
import static com.valleren.officerental.AppTestSupport.next;
import static com.valleren.officerental.AppTestSupport.server;
import static com.valleren.officerental.AppTestSupport.toast;
import static com.valleren.officerental.AppTestSupport.userTab;
import static com.valleren.officerental.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.officerental.AppTestSupport;
import com.valleren.officerental.OfficeRentalApplication;
import com.valleren.officerental.R;
import com.valleren.officerental.activity.MainActivity;
import com.valleren.officerental.activity.house.DetailActivity;
import com.valleren.officerental.model.House;
import com.valleren.officerental.model.Msg;
import com.valleren.officerental.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

	/**
	 * Builds a single-pointer event with the current uptime as both down time and event time and
	 * no meta state, then dispatches it directly to the view, skipping any parent.
	 */
	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** A finger drags the row at height y to the left, opening it. */
	private static void swipeOpen(View list, float y) {
		// Moves from x 300 to x 60 in two steps, a 240-pixel drag to the left at a fixed height.
		touch(list, MotionEvent.ACTION_DOWN, 300, y);
		touch(list, MotionEvent.ACTION_MOVE, 200, y);
		touch(list, MotionEvent.ACTION_MOVE, 60, y);
		touch(list, MotionEvent.ACTION_UP, 60, y);
	}

	/**
	 * A down and an up at the same point with no movement in between, so the list sees a click at
	 * x, y.
	 */
	private static void tap(View list, float x, float y) {
		touch(list, MotionEvent.ACTION_DOWN, x, y);
		touch(list, MotionEvent.ACTION_UP, x, y);
	}

	/**
	 * A list with header or footer views wraps its adapter in a HeaderViewListAdapter. The wrapped
	 * adapter is read so that counts and indexes cover data items only.
	 */
	private static List<Object> items(ListView list) {
		ListAdapter adapter = list.getAdapter() instanceof HeaderViewListAdapter
				? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
		List<Object> items = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			items.add(adapter.getItem(i));
		}
		return items;
	}

	/**
	 * Queries page 1 with a page size of 100, filtered by floor name, and returns the first
	 * match's id. The names seeded in these tests are distinct.
	 */
	private static int houseId(String name) throws Exception {
		JSONArray list = new JSONObject(call("api/houseList?pn=1&ps=100&floorName=" + AppTestSupport.encode(name)))
				.getJSONArray("list");
		return list.getJSONObject(0).getInt("id");
	}

	@Test
	public void myListingsSwipeOpenToDelete() throws Exception {
		MainActivity main = userTab("13200000001", "房东丁");
		int owner = OfficeRentalApplication.getInstance().getCurrentUser().getId();
		addHouse(owner, "我的甲", 100, 80, 110101, 0);
		addHouse(owner, "我的乙", 100, 80, 110101, 0);
		click(main, R.id.tv_user_myhouse);
		MyHouseActivity mine = next(main, MyHouseActivity.class);
		ListView list = mine.findViewById(R.id.listview);
		// Both listings must load before layout, because until then the list has no rows to touch.
		waitFor(() -> items(list).size() == 2);
		// An exact 320 by 400 measure and layout give the rows real bounds. Without it, getChildAt
		// and getTop would not describe rows on screen.
		list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 320, 400);
		View row = list.getChildAt(1);
		// The touches aim at the vertical centre of child 1.
		float y = row.getTop() + row.getHeight() / 2f;
		swipeOpen(list, y);
		// An opened row has its front layer shifted left.
		assertTrue(row.findViewById(R.id.front).getTranslationX() < 0);

		// x 310 is near the right edge of the 320-pixel list, where the swipe has uncovered the
		// delete action. After the server confirms, the listing is gone from both the list and the
		// API.
		tap(list, 310, y);
		waitFor(() -> mine.getString(R.string.del_house_ok).equals(toast()));
		assertEquals(1, items(list).size());
		assertEquals("我的乙", ((House) items(list).get(0)).getFloorName());
		assertFalse(call("api/houseList?userID=" + owner).contains("我的甲"));

		View first = list.getChildAt(0);
		float y0 = first.getTop() + first.getHeight() / 2f;
		// A tap at x 100 on the remaining row opens the detail screen instead of deleting.
		tap(list, 100, y0);
		assertEquals(DetailActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

		// Deletes the listing through the API directly, so the list still shows it. Deleting it
		// from the list then fails with del_house_err and the row stays.
		call("api/deleteHouseByID?houseID=" + houseId("我的乙"));
		swipeOpen(list, y0);
		tap(list, 310, y0);
		waitFor(() -> mine.getString(R.string.del_house_err).equals(toast()));
		assertEquals(1, items(list).size());
	}

	@Test
	public void noListingsSaysSo() {
		MainActivity main = userTab("13200000002", "新用户");
		click(main, R.id.tv_user_myhouse);
		MyHouseActivity mine = next(main, MyHouseActivity.class);
		waitFor(() -> mine.getString(R.string.my_house_none).equals(toast()));
	}

	/**
	 * Builds MessageActivity from the intent main started and runs it through setup, because
	 * Robolectric does not start it by itself. Each call yields a new instance.
	 */
	private static ActivityController<MessageActivity> openMessages(MainActivity main) {
		click(main, R.id.tv_user_msg);
		return Robolectric.buildActivity(MessageActivity.class, shadowOf(main).getNextStartedActivity()).setup();
	}

	@Test
	public void messagesShowEveryTimeAndRefreshWithoutRepeats() {
		server().pushMessage("旧消息", "第一条");
		MainActivity main = userTab("13200000003", "读者");
		XListView first = openMessages(main).get().findViewById(R.id.listview);
		waitFor(() -> !items(first).isEmpty());
		assertEquals("旧消息", ((Msg) items(first).get(0)).getTitle());
		// The count after the first open is the baseline. A second open must show the same count,
		// so old messages are not added twice.
		int shown = items(first).size();

		ActivityController<MessageActivity> controller = openMessages(main);
		MessageActivity messages = controller.get();
		XListView list = messages.findViewById(R.id.listview);
		waitFor(() -> items(list).size() == shown);
		assertEquals("旧消息", ((Msg) items(list).get(0)).getTitle());

		server().pushMessage("新消息", "第二条");
		// After a new push, one refresh adds exactly one item, at the top, and the list leaves its
		// refreshing state.
		list.startRefresh();
		waitFor(() -> items(list).size() == shown + 1);
		assertEquals("新消息", ((Msg) items(list).get(0)).getTitle());
		assertFalse(list.isRefreshing());

		// Position 2 opens the old message, which sits at data index 1, so list positions run one
		// ahead of data indexes.
		list.performItemClick(null, 2, 0);
		DescriptionActivity detail = next(messages, DescriptionActivity.class);
		assertEquals("旧消息", ((TextView) detail.findViewById(R.id.tv_des_title)).getText().toString());
		assertEquals("第一条", ((TextView) detail.findViewById(R.id.tv_des_content)).getText().toString());
		// Cycling the lifecycle triggers a reload. Once the load view is hidden, the count is
		// still shown + 1, so returning does not duplicate items.
		controller.pause().stop().restart().resume();
		waitFor(() -> messages.findViewById(R.id.loadview).getVisibility() != View.VISIBLE);
		assertEquals(shown + 1, items(list).size());
	}

	@Test
	public void collectionFollowsTheDetailScreen() throws Exception {
		MainActivity main = userTab("13200000004", "收藏者");
		int me = OfficeRentalApplication.getInstance().getCurrentUser().getId();
		addHouse(me, "收藏甲", 100, 80, 110101, 0);
		addHouse(me, "收藏乙", 100, 80, 110101, 0);
		// Both listings are added to the collection directly through the API, not through the
		// screens.
		call("api/addCollection?userID=" + me + "&houseID=" + houseId("收藏甲"));
		call("api/addCollection?userID=" + me + "&houseID=" + houseId("收藏乙"));
		click(main, R.id.tv_user_collection);
		Intent open = shadowOf(main).getNextStartedActivity();
		ActivityController<CollectionActivity> controller = Robolectric.buildActivity(CollectionActivity.class, open)
				.setup();
		CollectionActivity collection = controller.get();
		ListView list = collection.findViewById(R.id.listview);
		waitFor(() -> items(list).size() == 2);
		assertEquals("收藏", ((TextView) collection.findViewById(R.id.top_title)).getText().toString());

		// Position 1 opens the first data item, which is 收藏甲, as the detail title confirms.
		list.performItemClick(null, 1, 0);
		DetailActivity detail = next(collection, DetailActivity.class);
		assertEquals("收藏甲", ((TextView) detail.findViewById(R.id.tv_detail_house)).getText().toString());
		// Pressing the second right button on this collected listing shows collection_success. The
		// reload that follows shows the listing has left the collection.
		click(detail, R.id.right_container2);
		waitFor(() -> detail.getString(R.string.collection_success).equals(toast()));
		// Returning to the collection screen reloads it from the server, which now holds only the
		// other listing.
		controller.pause().stop().restart().resume();
		waitFor(() -> items(list).size() == 1);
		assertEquals("收藏乙", ((House) items(list).get(0)).getFloorName());
	}

	@Test
	public void emptyAndUnreachableListsShowTheirStates() {
		MainActivity main = userTab("13200000005", "空用户");
		click(main, R.id.tv_user_collection);
		Intent open = shadowOf(main).getNextStartedActivity();
		CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class, open).setup().get();
		TextView prompt = collection.findViewById(R.id.loadview).findViewById(R.id.prompt);
		// An empty collection replaces the list with the load view's empty-state prompt.
		waitFor(() -> "暂时没有数据".equals(prompt.getText().toString()));

		// An array lets the lambda fill in the screens, and keeps them reachable after the
		// server-down block so they can retry.
		final Activity[] screens = new Activity[2];
		AppTestSupport.withServerDown(() -> {
			screens[0] = Robolectric.buildActivity(CollectionActivity.class, open).setup().get();
			screens[1] = Robolectric.buildActivity(MessageActivity.class).setup().get();
			for (Activity screen : screens) {
				TextView p = screen.findViewById(R.id.loadview).findViewById(R.id.prompt);
				// Both screens show the connection-failure prompt while the server is down.
				waitFor(() -> "糟糕！连接不上网络".equals(p.getText().toString()));
			}
		});
		// Pushes a message after the server is back so the message screen's retry has something to
		// list.
		server().pushMessage("恢复后", "重试成功");
		for (Activity screen : screens) {
			View loadView = screen.findViewById(R.id.loadview);
			loadView.findViewById(R.id.retry).performClick();
			// The wait ends once the load view hides or leaves its loading text, whichever outcome
			// the screen reaches.
			waitFor(() -> loadView.getVisibility() != View.VISIBLE
					|| !"加载中".equals(((TextView) loadView.findViewById(R.id.prompt)).getText().toString()));
		}
		// The collection is still empty after retrying, so it shows the empty-state prompt again,
		// while the message screen lists at least the pushed message.
		assertEquals("暂时没有数据", ((TextView) screens[0].findViewById(R.id.prompt)).getText().toString());
		assertTrue(items(screens[1].findViewById(R.id.listview)).size() >= 1);
	}
}
