/*
 * Drives the home tab's listing list through paging, refresh, search keyword, a down server, empty
 * results, city choice and the area, type, price and size filters. The helpers wait for the load
 * view to leave its loading text, unwrap the list's header adapter to read House rows, and tap
 * through TabBar and CityActivity. City choice is a round trip: MainActivity starts CityActivity
 * for a result, the chosen row's result intent is handed back through returnToMain, and the list
 * reloads.
 */
package com.valleren.officerental.activity.house;

import static com.valleren.officerental.AppTestSupport.addHouse;
import static com.valleren.officerental.AppTestSupport.click;
import static com.valleren.officerental.AppTestSupport.launch;
import static com.valleren.officerental.AppTestSupport.next;
import static com.valleren.officerental.AppTestSupport.toast;
import static com.valleren.officerental.AppTestSupport.userId;
import static com.valleren.officerental.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.officerental.AppTestSupport;
import com.valleren.officerental.R;
import com.valleren.officerental.activity.MainActivity;
import com.valleren.officerental.model.City;
import com.valleren.officerental.model.House;
import com.valleren.officerental.widget.TabBar;
import com.valleren.officerental.widget.XListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Loading counts as over once the load view is hidden or its prompt shows any other text, such
	 * as an error or no-data message, so this also returns on failures.
	 */
	private static void waitLoaded(MainActivity main) {
		TextView prompt = main.findViewById(R.id.loadview).findViewById(R.id.prompt);
		waitFor(() -> main.findViewById(R.id.loadview).getVisibility() != View.VISIBLE
				|| !"加载中".equals(prompt.getText().toString()));
	}

	private static List<House> rows(MainActivity main) {
		// The list view's adapter is a HeaderViewListAdapter; the wrapped adapter holds only the
		// House items, so counts here leave out header and footer.
		ListAdapter adapter = ((HeaderViewListAdapter) ((ListView) main.findViewById(R.id.listview)).getAdapter())
				.getWrappedAdapter();
		List<House> rows = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.add((House) adapter.getItem(i));
		}
		return rows;
	}

	private static void search(MainActivity main, String keyword) {
		EditText box = main.findViewById(R.id.edt_home_search);
		box.setText(keyword);
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitLoaded(main);
	}

	private static boolean loadMoreShown(MainActivity main) {
		// The XListView footer is shown while more pages remain, as the paging test sees at 20
		// rows and no longer at 21.
		return main.findViewById(R.id.xlistview_footer_content).getVisibility() == View.VISIBLE;
	}

	/** Chooses a filter tab's entry as a user taps them. */
	private static void filter(MainActivity main, int tab, int position) {
		((TabBar) main.findViewById(R.id.tabbar)).getChildAt(tab * 2).performClick();
		// Tab index n is child 2n of the TabBar; tapping it fills lv_home with that tab's entries,
		// and position picks one.
		ListView selector = main.findViewById(R.id.lv_home);
		selector.performItemClick(null, position, 0);
		waitLoaded(main);
	}

	private static MainActivity chooseCity(MainActivity main, String name) {
		waitFor(() -> new File(main.getFilesDir(), "city.json").exists());
		click(main, R.id.tv_home_city);
		// The result request is peeked, not taken, so next can still take the same started intent
		// to build CityActivity.
		ShadowActivity.IntentForResult request = shadowOf(main).peekNextStartedActivityForResult();
		CityActivity city = next(main, CityActivity.class);
		ListView list = city.findViewById(R.id.lv_city);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Every row whose name matches is tapped, and that row's result intent is handed back
			// to MainActivity.
			if (((City) list.getAdapter().getItem(i)).getName().equals(name)) {
				list.performItemClick(null, i, 0);
			}
		}
		AppTestSupport.returnToMain(request.intent, Activity.RESULT_OK, shadowOf(city).getResultIntent());
		waitLoaded(main);
		return main;
	}

	@Test
	public void listPagesRefreshesAndKeepsKeyword() {
		// Twenty-one listings fill one page of twenty plus one row on the next page; the newest,
		// 分页大厦20, comes first.
		int owner = userId("13700000001", "房东甲");
		for (int i = 0; i < 21; i++) {
			addHouse(owner, "分页大厦" + i, 100, 80, 110101, 0);
		}
		MainActivity main = launch();
		waitLoaded(main);
		search(main, "分页大厦");
		assertEquals(20, rows(main).size());
		assertEquals("分页大厦20", rows(main).get(0).getFloorName());
		assertTrue(loadMoreShown(main));

		((XListView) main.findViewById(R.id.listview)).startLoadMore();
		// Loading more appends the one remaining row and hides the footer, since no further page
		// exists.
		waitFor(() -> rows(main).size() == 21);
		assertFalse(loadMoreShown(main));

		XListView list = main.findViewById(R.id.listview);
		// A refresh returns to the first page: twenty distinct rows, the footer shown again, and
		// the search box still holding the keyword.
		list.startRefresh();
		waitFor(() -> !list.isRefreshing());
		waitLoaded(main);
		assertEquals(20, rows(main).size());
		assertEquals(20, new HashSet<>(names(rows(main))).size());
		assertEquals("分页大厦", ((EditText) main.findViewById(R.id.edt_home_search)).getText().toString());
		assertTrue(loadMoreShown(main));

		// The map shortcut in the home header switches the tab host to tab 1.
		click(main, R.id.tv_home_map);
		assertEquals(1, MainActivity.tabHost.getCurrentTab());
	}

	private static List<String> names(List<House> houses) {
		List<String> names = new ArrayList<>();
		for (House h : houses) {
			names.add(h.getFloorName());
		}
		return names;
	}

	@Test
	public void emptyAndUnreachableStates() {
		// The activity is created inside the lambda, so it is passed out through a one-element
		// array.
		final MainActivity[] main = new MainActivity[1];
		// The app launches while the server is down and stops at the connection error prompt;
		// withServerDown brings the server back on the same port, so a listing added afterwards
		// appears after retry, with the load view gone.
		AppTestSupport.withServerDown(() -> {
			main[0] = launch();
			waitLoaded(main[0]);
		});
		TextView prompt = main[0].findViewById(R.id.loadview).findViewById(R.id.prompt);
		assertEquals("糟糕！连接不上网络", prompt.getText().toString());
		addHouse(userId("13700000002", "房东乙"), "重试大厦", 100, 80, 110101, 0);
		main[0].findViewById(R.id.loadview).findViewById(R.id.retry).performClick();
		waitLoaded(main[0]);
		assertEquals(View.GONE, main[0].findViewById(R.id.loadview).getVisibility());
		assertTrue(names(rows(main[0])).contains("重试大厦"));

		// A keyword that matches nothing shows the no-data prompt instead of an empty list.
		search(main[0], "没有这个楼盘");
		assertEquals("暂时没有数据", prompt.getText().toString());
	}

	@Test
	public void filtersNarrowTheChosenCitysList() {
		// The asserts below expect the first two listings under 北京 and the third under 上海, with
		// different prices, sizes and decoration types so each filter leaves a known set.
		int owner = userId("13700000003", "房东丙");
		addHouse(owner, "筛选甲", 100, 80, 110105, 1);
		addHouse(owner, "筛选乙", 200, 400, 110108, 2);
		addHouse(owner, "筛选丙", 100, 80, 310101, 1);
		MainActivity main = launch();
		waitLoaded(main);
		((TabBar) main.findViewById(R.id.tabbar)).getChildAt(0).performClick();
		// Before any city is chosen, tapping the area tab only toasts.
		assertEquals(main.getString(R.string.home_no_area), toast());

		chooseCity(main, "北京");
		assertEquals("北京", ((TextView) main.findViewById(R.id.tv_home_city)).getText().toString());
		search(main, "筛选");
		// Results come newest first, so 筛选乙 comes before 筛选甲.
		assertEquals(List.of("筛选乙", "筛选甲"), names(rows(main)));

		((TabBar) main.findViewById(R.id.tabbar)).getChildAt(0).performClick();
		ListView selector = main.findViewById(R.id.lv_home);
		// With a city chosen, the area selector starts with 全部, and tapping rl_home closes the
		// selector.
		assertEquals("全部", ((City) selector.getAdapter().getItem(0)).getName());
		main.findViewById(R.id.rl_home).performClick();
		assertEquals(View.GONE, main.findViewById(R.id.rl_home).getVisibility());

		// Area position 2 keeps only 筛选甲; choosing 上海 afterwards lists only 筛选丙.
		filter(main, TabBar.TAB_AREA, 2);
		assertEquals(List.of("筛选甲"), names(rows(main)));
		chooseCity(main, "上海");
		assertEquals(List.of("筛选丙"), names(rows(main)));
		// After two city round trips through restarts of MainActivity, exactly one receiver for
		// the position success action is registered.
		assertEquals(1, shadowOf(main.getApplication()).getRegisteredReceivers().stream()
				.filter(r -> r.intentFilter.hasAction("com.valleren.action.positionSuccessAction")).count());
		chooseCity(main, "北京");
		filter(main, TabBar.TAB_AREA, 0);
		assertEquals(2, rows(main).size());
		// Type position 3 labels the tab 普通装修 and keeps only 筛选乙, published with zxType 2; each
		// filter is set back to position 0 before the next one, so filters don't combine.
		filter(main, TabBar.TAB_TYPE, 3);
		assertEquals("普通装修", ((TextView) main.findViewById(R.id.tabbar).findViewById(TabBar.TAB_TYPE)
				.findViewById(R.id.tab_text)).getText().toString());
		assertEquals(List.of("筛选乙"), names(rows(main)));
		filter(main, TabBar.TAB_TYPE, 0);
		// Price position 2 keeps 筛选甲 at 100 and drops 筛选乙 at 200; size position 5 keeps only 筛选乙,
		// published with size 400.
		filter(main, TabBar.TAB_PRICE, 2);
		assertEquals(List.of("筛选甲"), names(rows(main)));
		filter(main, TabBar.TAB_PRICE, 0);
		filter(main, TabBar.TAB_SIZE, 5);
		assertEquals(List.of("筛选乙"), names(rows(main)));
	}

	@Test
	public void cityChoiceSearchAndAreaMode() {
		MainActivity main = launch();
		// CityActivity is opened in area selector mode with no fix sent, so its location label
		// reads 未定位.
		waitFor(() -> new File(main.getFilesDir(), "city.json").exists());
		CityActivity city = org.robolectric.Robolectric.buildActivity(CityActivity.class,
				new Intent().putExtra("area_selector", true)).setup().get();
		assertEquals("未定位", ((TextView) city.findViewById(R.id.tv_city_location)).getText().toString());
		ListView cities = city.findViewById(R.id.lv_city);
		EditText box = city.findViewById(R.id.edt_city);
		// Searching 上 narrows the city list to one entry; a name with no match toasts and brings
		// back the full list of three.
		box.setText("上");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(1, cities.getAdapter().getCount());
		box.setText("火星");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("未查询到对应城市", toast());
		assertEquals(3, cities.getAdapter().getCount());

		// In area mode, tapping a city shows its areas; the back icon hides them without finishing
		// the activity, and area row 1 sets a result with city name, area name and area id.
		cities.performItemClick(null, 0, 0);
		ListView areas = city.findViewById(R.id.lv_area);
		waitFor(() -> areas.getVisibility() == View.VISIBLE);
		city.findViewById(R.id.left_icon).performClick();
		assertEquals(View.GONE, areas.getVisibility());
		assertFalse(city.isFinishing());
		cities.performItemClick(null, 0, 0);
		waitFor(() -> areas.getVisibility() == View.VISIBLE);
		areas.performItemClick(null, 1, 0);
		Intent result = shadowOf(city).getResultIntent();
		assertEquals("北京", result.getStringExtra("city_name"));
		assertEquals("朝阳区", result.getStringExtra("area_name"));
		assertEquals(110105, result.getIntExtra("area_id", -1));
	}
}
