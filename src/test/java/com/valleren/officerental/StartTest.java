package com.valleren.officerental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.valleren.officerental.activity.MainActivity;
import com.valleren.officerental.activity.house.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherReachesHomeTab() {
		MainActivity main = AppTestSupport.launch();
		// The main layout holds exactly four tab buttons.
		assertEquals(4, ((ViewGroup) main.findViewById(R.id.mainLayout)).getChildCount());
		// tabHost is static, so it reflects the MainActivity created last.
		assertEquals(0, MainActivity.tabHost.getCurrentTab());
		Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.main_area);
		assertTrue(home instanceof HomeFragment);
		assertTrue(home.isVisible());
	}
}
