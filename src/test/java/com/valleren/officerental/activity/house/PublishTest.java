/*
 * Tests choosing photos and publishing a listing. A content provider registered under the
 * MediaStore authority serves the phone's images. Before each test phoneImages fills it with ten
 * small copies of a drawable, one path with no file behind it and one six-megabyte file. The album
 * test drives ImageHomeActivity directly. The publish tests drive CommitActivity through the
 * add-photo dialog, the city and area picker and each text field, answering its activity results
 * by hand, then check what the server stored or the toasts for a refused upload and a down server.
 */
package com.valleren.officerental.activity.house;

import static com.valleren.officerental.AppTestSupport.call;
import static com.valleren.officerental.AppTestSupport.click;
import static com.valleren.officerental.AppTestSupport.next;
import static com.valleren.officerental.AppTestSupport.toast;
import static com.valleren.officerental.AppTestSupport.type;
import static com.valleren.officerental.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.officerental.AppTestSupport;
import com.valleren.officerental.R;
import com.valleren.officerental.activity.MainActivity;
import com.valleren.officerental.adapter.ImageGridViewAdapter;
import com.valleren.officerental.config.GlobarParams;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {

	/** The phone's images as MediaStore gives them: path and date taken. */
	public static class FakeMediaStore extends ContentProvider {
		/**
		 * Each entry is a path and a date taken as a Long; the list is static so phoneImages can
		 * fill it and the provider instance Robolectric creates can read it.
		 */
		static final List<Object[]> images = new ArrayList<>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String sortOrder) {
			// Rows come out newest first by date, with the path in the first requested column, the
			// date in the second and any further columns left null.
			MatrixCursor cursor = new MatrixCursor(columns);
			List<Object[]> sorted = new ArrayList<>(images);
			sorted.sort((a, b) -> Long.compare((Long) b[1], (Long) a[1]));
			for (Object[] image : sorted) {
				Object[] row = new Object[columns.length];
				row[0] = image[0];
				row[1] = image[1];
				cursor.addRow(row);
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Paths are kept newest first: each is inserted at the front, so photos.get(0) is the copy
	 * dated 1009, as the provider orders them.
	 */
	private final List<String> photos = new ArrayList<>();

	@Before
	public void phoneImages() throws Exception {
		// GlobarParams.uris is static, so it is cleared here to keep chosen photos from carrying
		// over between tests.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		GlobarParams.uris.clear();
		FakeMediaStore.images.clear();
		for (int i = 0; i < 10; i++) {
			File photo = File.createTempFile("photo" + i, ".png");
			photo.deleteOnExit();
			Files.copy(new File("res/drawable/ic_empty.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
			FakeMediaStore.images.add(new Object[] { photo.getPath(), 1000L + i });
			photos.add(0, photo.getPath());
		}
		// A path with no file and the newest date; the album shows 11 of the 12 rows with
		// photos.get(0) at position 0, so this entry is left out.
		FakeMediaStore.images.add(new Object[] { "/gone/photo.png", 5000L });
		// The six-megabyte file is dated 1, so it sorts last at grid position 10, and it is over
		// the 5 MB limit the album toasts about.
		File big = File.createTempFile("big", ".png");
		big.deleteOnExit();
		try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
			f.setLength(6L * 1024 * 1024);
		}
		FakeMediaStore.images.add(new Object[] { big.getPath(), 1L });
		// Creating the provider under MediaStore.AUTHORITY sends the app's media queries here.
		Robolectric.buildContentProvider(FakeMediaStore.class).create(MediaStore.AUTHORITY);
	}

	/**
	 * selectNum is the count already chosen and MaxNum the cap, so album(6, 8) leaves room for
	 * two.
	 */
	private static ImageHomeActivity album(int selected, int max) {
		return Robolectric.buildActivity(ImageHomeActivity.class,
				new Intent().putExtra("selectNum", selected).putExtra("MaxNum", max)).setup().get();
	}

	private static void tick(ImageHomeActivity album, int position) {
		GridView grid = album.findViewById(R.id.gridViewFromMediaChooser);
		// A fresh item view is built from the adapter for the position, and its check area is
		// clicked.
		View item = grid.getAdapter().getView(position, null, grid);
		item.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView_parent).performClick();
	}

	@Test
	public void albumListsPhoneImagesAndLimitsTheChoice() {
		ImageHomeActivity album = album(6, 8);
		ImageGridViewAdapter adapter = (ImageGridViewAdapter) ((GridView) album
				.findViewById(R.id.gridViewFromMediaChooser)).getAdapter();
		assertEquals(11, adapter.getCount());
		assertEquals(photos.get(0), adapter.getItem(0).url);
		// Confirming with nothing chosen only toasts.
		album.findViewById(R.id.right_container).performClick();
		assertEquals("请选择图片", toast());

		// Position 10 is the big file and is refused with the size toast; positions 0 and 1 fill
		// the two free places, so the third tick hits the cap and the label shows 6 + 2 = 8.
		tick(album, 10);
		assertEquals("文件大小超过  5 MB", toast());
		tick(album, 0);
		tick(album, 1);
		tick(album, 2);
		assertEquals(ImageHomeActivity.MAX_SELECT_COUNT_TOAST, toast());
		assertEquals("已选择(8)", ((TextView) album.findViewById(R.id.im_see_image)).getText().toString());
		album.findViewById(R.id.right_container).performClick();
		// The result list holds only the newly chosen paths, newest first.
		assertEquals(List.of(photos.get(0), photos.get(1)),
				shadowOf(album).getResultIntent().getStringArrayListExtra("list"));
	}

	private static CommitActivity openCommit(MainActivity main) {
		click(main, R.id.tv_user_new);
		return next(main, CommitActivity.class);
	}

	private static void clickAddButton(CommitActivity commit) {
		GridView grid = commit.findViewById(R.id.gv_commit);
		// The add button is the grid's last item, after one cell per chosen photo.
		grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).performClick();
	}

	private static void addFromAlbum(CommitActivity commit, List<String> chosen) {
		clickAddButton(commit);
		ShadowDialog.getLatestDialog().findViewById(R.id.album_button).performClick();
		ShadowActivity.IntentForResult request = shadowOf(commit).getNextStartedActivityForResult();
		assertEquals(ImageHomeActivity.class.getName(), request.intent.getComponent().getClassName());
		// The album's answer is given directly as a list extra of paths, without running
		// ImageHomeActivity.
		shadowOf(commit).receiveResult(request.intent, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra("list", new ArrayList<>(chosen)));
	}

	private static void chooseArea(CommitActivity commit) {
		click(commit, R.id.ll_commit_area);
		ShadowActivity.IntentForResult request = shadowOf(commit).getNextStartedActivityForResult();
		// CityActivity is built from CommitActivity's own request intent; city row 2 and area row
		// 1 give 深圳 南山区.
		CityActivity city = Robolectric.buildActivity(CityActivity.class, request.intent).setup().get();
		((ListView) city.findViewById(R.id.lv_city)).performItemClick(null, 2, 0);
		ListView areas = city.findViewById(R.id.lv_area);
		waitFor(() -> areas.getVisibility() == View.VISIBLE);
		areas.performItemClick(null, 1, 0);
		shadowOf(commit).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(city).getResultIntent());
	}

	@Test
	public void publishChecksEachFieldThenUploadsTheListing() throws Exception {
		// The new-listing entry tv_user_new is on the user tab, so the test starts with a saved
		// account on that tab.
		MainActivity main = AppTestSupport.userTab("13300000001", "发布人");
		waitFor(() -> new File(main.getFilesDir(), "city.json").exists());
		CommitActivity commit = openCommit(main);
		click(commit, R.id.btn_commit);
		assertEquals("请选择图片", toast());

		// Seven album photos plus one camera shot reach the cap of eight; the camera result
		// carries no data, so the shot is an image the test copies to the EXTRA_OUTPUT path the
		// app put in its request.
		addFromAlbum(commit, photos.subList(0, 7));
		clickAddButton(commit);
		ShadowDialog.getLatestDialog().findViewById(R.id.camera_button).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(commit).getNextStartedActivityForResult();
		Uri shot = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Files.copy(new File("res/drawable/ic_launcher.png").toPath(), new File(shot.getPath()).toPath());
		shadowOf(commit).receiveResult(camera.intent, Activity.RESULT_OK, null);
		assertEquals(8, GlobarParams.uris.size());
		clickAddButton(commit);
		// At eight photos the add button toasts the cap.
		assertEquals("一次最多只能上传8张图片", ShadowToast.getTextOfLatestToast());
		GridView grid = commit.findViewById(R.id.gv_commit);
		// Deleting cell 0 removes the first photo, so photos.get(1) moves to the front.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_grida_bt).performClick();
		assertEquals(7, GlobarParams.uris.size());
		assertEquals(photos.get(1), GlobarParams.uris.get(0));

		// Submitting stops at the first missing input: photos, then area, then each text field in
		// form order; the loop fills a field only after seeing its toast.
		click(commit, R.id.btn_commit);
		assertEquals("请选择区域", toast());
		chooseArea(commit);
		assertEquals("深圳  南山区", ((TextView) commit.findViewById(R.id.tv_commit_area)).getText().toString());
		int[] fields = { R.id.edt_commit_name, R.id.edt_commit_rent, R.id.edt_commit_jzmj, R.id.edt_commit_symj,
				R.id.edt_commit_floor, R.id.edt_commit_property, R.id.edt_commit_address, R.id.edt_commit_info };
		String[] toasts = { "请输入房源名称", "请输入租金", "请输入建筑面积", "请输入使用面积", "请输入楼层", "请输入物业费用",
				"请输入地址", "请输入房源信息" };
		String[] values = { "发布大厦", "120", "300", "260", "12", "6", "南山路8号", "整层出租" };
		for (int i = 0; i < fields.length; i++) {
			click(commit, R.id.btn_commit);
			assertEquals(toasts[i], toast());
			type(commit, fields[i], values[i]);
		}
		// Decoration row 2 shows as 精装修, and the server list below finds zxType 1 stored for it.
		click(commit, R.id.ll_commit_zx);
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_funitem)).performItemClick(null, 2, 0);
		assertEquals("精装修", ((TextView) commit.findViewById(R.id.tv_commit_zx)).getText().toString());

		// The request MainActivity made for CommitActivity is peeked before submitting, so its
		// result can be delivered once the form finishes and the release success toast checked.
		ShadowActivity.IntentForResult request = shadowOf(main).peekNextStartedActivityForResult();
		click(commit, R.id.btn_commit);
		waitFor(commit::isFinishing);
		String list = call("api/houseList?pn=1&ps=20&floorName=" + AppTestSupport.encode("发布大厦"));
		assertTrue(list.contains("\"zxType\":1"));
		// The listing's JSON holds seven upload paths, one per photo left after the deletion.
		assertEquals(7, list.split("upload/").length - 1);
		shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
		assertEquals(main.getString(R.string.release_success), toast());
	}

	@Test
	public void refusedOrFailedUploadKeepsTheForm() {
		// CommitActivity is built directly here without a saved account; with every field set to 9
		// the submit ends in the request error toast, and with the server down the same submit
		// ends in the no network toast, neither finishing the form.
		MainActivity main = AppTestSupport.launch();
		waitFor(() -> new File(main.getFilesDir(), "city.json").exists());
		CommitActivity commit = Robolectric.buildActivity(CommitActivity.class).setup().get();
		addFromAlbum(commit, photos.subList(0, 1));
		chooseArea(commit);
		int[] fields = { R.id.edt_commit_name, R.id.edt_commit_rent, R.id.edt_commit_jzmj, R.id.edt_commit_symj,
				R.id.edt_commit_floor, R.id.edt_commit_property, R.id.edt_commit_address, R.id.edt_commit_info };
		for (int field : fields) {
			type(commit, field, "9");
		}
		click(commit, R.id.btn_commit);
		waitFor(() -> commit.getString(R.string.request_error).equals(toast()));
		AppTestSupport.withServerDown(() -> {
			click(commit, R.id.btn_commit);
			waitFor(() -> commit.getString(R.string.no_network).equals(toast()));
		});
		// Back on the filled form shows a dialog whose right button finishes the activity.
		commit.onBackPressed();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
		assertTrue(commit.isFinishing());
	}
}
