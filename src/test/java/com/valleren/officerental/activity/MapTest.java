/*
 * Exercises location, city naming and the map tab. The locate helper sets the answer of the
 * geocoder inside the application's location client, waits until city.json exists, then pushes a
 * GPS fix through the shadow LocationManager and waits until the application holds a location. The
 * tests chain launch, locate and openMap, then check the city id and name, the home city label,
 * the map's overlays and child views, the marker dialog and the detail screen it opens.
 */
package com.valleren.officerental.activity;

import static com.valleren.officerental.AppTestSupport.addHouse;
import static com.valleren.officerental.AppTestSupport.launch;
import static com.valleren.officerental.AppTestSupport.next;
import static com.valleren.officerental.AppTestSupport.toast;
import static com.valleren.officerental.AppTestSupport.userId;
import static com.valleren.officerental.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.valleren.officerental.OfficeRentalApplication;
import com.valleren.officerental.R;
import com.valleren.officerental.activity.house.CityActivity;
import com.valleren.officerental.activity.house.DetailActivity;

import java.io.File;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

	/**
	 * A null city makes the shadow geocoder answer with an empty address list instead of one
	 * address whose locality is the city name.
	 */
	private static void locate(MainActivity main, double lat, double lon, String city) {
		Address address = new Address(Locale.CHINA);
		address.setLocality(city);
		try {
			// The geocoder is held in a field of the application's private locationClient, so both
			// fields are opened by reflection; a missing field ends the test with
			// IllegalStateException.
			java.lang.reflect.Field client = OfficeRentalApplication.class.getDeclaredField("locationClient");
			client.setAccessible(true);
			java.lang.reflect.Field geocoder = client.getType().getDeclaredField("geocoder");
			geocoder.setAccessible(true);
			ShadowGeocoder shadow = shadowOf((android.location.Geocoder) geocoder
					.get(client.get(OfficeRentalApplication.getInstance())));
			shadow.setFromLocation(city == null ? List.of() : List.of(address));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		// The fix is only simulated once city.json is in the app's files directory, and the helper
		// returns only after the application records a location.
		waitFor(() -> new File(main.getFilesDir(), "city.json").exists());
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		fix.setAccuracy(30);
		// The fix gets the current time, so it carries a timestamp from now rather than zero.
		fix.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).simulateLocation(fix);
		waitFor(() -> OfficeRentalApplication.getInstance().getLocation() != null);
	}

	private static MapView openMap(MainActivity main) {
		((ViewGroup) main.findViewById(R.id.mainLayout)).getChildAt(1).performClick();
		waitFor(() -> main.findViewById(R.id.bmapView) != null);
		return main.findViewById(R.id.bmapView);
	}

	@Test
	public void locationNamesCityForHomeAndCityChoice() {
		MainActivity main = launch();
		locate(main, 31.23, 121.48, "上海市");
		// The city id is awaited rather than read at once; the name is then 上海, shorter than the
		// geocoder's locality 上海市.
		waitFor(() -> OfficeRentalApplication.getInstance().getCityID() == 310000);
		assertEquals("上海", OfficeRentalApplication.getInstance().getCityName());
		waitFor(() -> "上海".equals(((TextView) main.findViewById(R.id.tv_home_city)).getText().toString()));
		// CityActivity is built with no intent and still shows the located city, so it reads the
		// name from the app rather than from its intent.
		CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
		assertEquals("上海", ((TextView) city.findViewById(R.id.tv_city_location)).getText().toString());
	}

	@Test
	public void mapShowsAtMostTenNearbyListingsAndRoutesToOne() {
		// Eleven listings go in under the same area code, one more than the ten map overlays
		// awaited below.
		int owner = userId("13500000001", "地图房东");
		for (int i = 0; i < 11; i++) {
			addHouse(owner, "地图大厦" + i, 100, 80, 440304, 0);
		}
		MainActivity main = launch();
		locate(main, 22.54, 114.05, "深圳市");
		MapView map = openMap(main);
		waitFor(() -> map.getMap().getOverlays().size() == 10);
		// With ten overlays the MapView has eleven children, and child 1 opens the dialog for
		// 地图大厦10, the last listing published.
		assertEquals(11, map.getChildCount());
		assertNotNull(map.getMap().getLocationData());

		map.getChildAt(1).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		String title = ((TextView) dialog.findViewById(R.id.title)).getText().toString();
		assertEquals("地图大厦10", title);
		// The go button raises the overlay count from ten to twelve.
		dialog.findViewById(R.id.btn_go).performClick();
		waitFor(() -> map.getMap().getOverlays().size() == 12);

		// Tapping the same child again brings back the earlier dialog, which is still showing; its
		// more button starts DetailActivity for that listing.
		map.getChildAt(1).performClick();
		assertTrue(dialog.isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_more).performClick();
		assertEquals("地图大厦10", ((TextView) next(main, DetailActivity.class).findViewById(R.id.tv_detail_house))
				.getText().toString());
	}

	@Test
	public void nothingNearbyToastsAndShowsNoMarkers() {
		MainActivity main = launch();
		MapView map = openMap(main);
		// Here the map is opened before the fix, and with no address the city id stays at -1.
		locate(main, -45.0, -120.0, null);
		// One answer for each of the fix's two listeners (GPS and passive); both are in before the test ends.
		waitFor(() -> "附近未搜索到房源".equals(toast()) && ShadowToast.shownToastCount() == 2);
		assertEquals(0, map.getMap().getOverlays().size());
		assertEquals(-1, OfficeRentalApplication.getInstance().getCityID());
	}
}
