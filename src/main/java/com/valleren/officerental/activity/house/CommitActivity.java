package com.valleren.officerental.activity.house;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.officerental.R;
import com.valleren.officerental.adapter.PicAdapter;
import com.valleren.officerental.base.BaseActivity;
import com.valleren.officerental.config.GlobarParams;
import com.valleren.officerental.config.KeyCode;
import com.valleren.officerental.config.MessageCode;
import com.valleren.officerental.config.RequestCode;
import com.valleren.officerental.net.RequestListener;
import com.valleren.officerental.net.TixaException;
import com.valleren.officerental.util.T;
import com.valleren.officerental.widget.LXBottomDialog;
import com.valleren.officerental.widget.SFDialog;
import com.valleren.officerental.widget.TopBar;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房源提交
 *
 */
public class CommitActivity extends BaseActivity {
	
	private static final String TAG = "CommitActivity";
	private static final int OPEN_ALBUM = 0;
	private static final int TAKE_A_PHOTO = 1;
	public static final String[] LV = new String[] { "甲级" };
	public static final String[] TYPE = new String[] { "写字楼" };
	public static final String[] ZX = new String[] { "全部", "全新", "精装修", "普通装修" };
	public static final String[] PAY = new String[] { "年付" };

	private LXBottomDialog bottomDialog;
	private SFDialog exitDialog;
	private TopBar topBar;
	private LinearLayout llArea, llZx;
	private GridView mAddImageGridView;
	private PicAdapter mPicAdapter;

	private TextView tvArea;
	private TextView tvLv;
	private TextView tvType;
	private TextView tvZx;
	private TextView tvPay;

	private EditText edtName;
	private EditText edtRent;
	private EditText edtJzmj;
	private EditText edtSymj;
	private EditText edtFloor;
	private EditText edtProperty;
	private EditText edtAddress;
	private EditText edtInfo;
	private Button btnCommit;

	private int areaId = -1;
	/**
	 * This is the index sent to the server, not the index in ZX. See initBottomDialog for the
	 * mapping.
	 */
	private int zxPosition = 0;
	/**
	 * This cap on the number of photos is passed to PicAdapter.
	 */
	private int max = 8;
	private ArrayList<String> mSelectedItems = new ArrayList<String>();

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_commit;
	}

	@Override
	protected void initPageView() {
		topBar = (TopBar) findViewById(R.id.topbar);
		mAddImageGridView = (GridView) findViewById(R.id.gv_commit);
		llArea = (LinearLayout) findViewById(R.id.ll_commit_area);
		llZx = (LinearLayout) findViewById(R.id.ll_commit_zx);
		tvArea = (TextView) findViewById(R.id.tv_commit_area);
		tvLv = (TextView) findViewById(R.id.tv_commit_lv);
		tvType = (TextView) findViewById(R.id.tv_commit_type);
		tvZx = (TextView) findViewById(R.id.tv_commit_zx);
		tvPay = (TextView) findViewById(R.id.tv_commit_pay);
		edtName = (EditText) findViewById(R.id.edt_commit_name);
		edtRent = (EditText) findViewById(R.id.edt_commit_rent);
		edtJzmj = (EditText) findViewById(R.id.edt_commit_jzmj);
		edtSymj = (EditText) findViewById(R.id.edt_commit_symj);
		edtFloor = (EditText) findViewById(R.id.edt_commit_floor);
		edtProperty = (EditText) findViewById(R.id.edt_commit_property);
		edtAddress = (EditText) findViewById(R.id.edt_commit_address);
		edtInfo = (EditText) findViewById(R.id.edt_commit_info);
		btnCommit = (Button) findViewById(R.id.btn_commit);
	}

	@Override
	protected void initPageViewListener() {
		llArea.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CityActivity.class);
				intent.putExtra(KeyCode.AREA_SELECTOR, true);
				// 开启带回传的startActivity
				startActivityForResult(intent, RequestCode.LIST_FILTER_ZONE);
			}
		});
		llZx.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				bottomDialog.show();
			}
		});
		btnCommit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 checkInput();
			}
		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		initView();
		initExitDialog();
		initBottomDialog();
		initPhotoMenu();
	}

	@Override
	protected void onDestroy() {
		// GlobarParams.uris is a shared static list. Clearing it here keeps photos from this page
		// out of the next time it opens.
		GlobarParams.uris.clear();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.v(TAG, "onActivityResult, requestCode=" + requestCode + ", resultCode=" + resultCode);
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK)
			switch (requestCode) {
			case OPEN_ALBUM:
				if (data != null) {
					mSelectedItems = data.getStringArrayListExtra("list");
					GlobarParams.uris.addAll(mSelectedItems);
					mPicAdapter.notifyDataSetChanged();
				}
				break;
			case TAKE_A_PHOTO:
				GlobarParams.uris.add(mPicAdapter.getImageUri().toString());
				mPicAdapter.setData(GlobarParams.urls, GlobarParams.uris);
				mPicAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		if (resultCode == RESULT_OK && requestCode == RequestCode.LIST_FILTER_ZONE) {
			areaId = data.getIntExtra(KeyCode.AREA_ID, -1);
			// CityActivity was opened in area mode, so it always puts both "city_name" and
			// "area_name". A city chosen without an area comes back with a blank city name and a
			// blank area name.
			tvArea.setText((data.getStringExtra(KeyCode.CITY_NAME).isEmpty() ? "" : data.getStringExtra(KeyCode.CITY_NAME)) + "  "
					+ (data.getStringExtra(KeyCode.AREA_NAME).isEmpty() ? "" : data.getStringExtra(KeyCode.AREA_NAME)));
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Every message closes the loading dialog opened in commit(), whether the result is
		// success or failure.
		dismissLoadingDialog();
		switch (msg.what) {
		case MessageCode.SUBMIT_SUCCESS:
			// Success hands RESULT_OK back to the caller before closing.
			setResult(RESULT_OK);
			finish();
			break;
		case MessageCode.SUBMIT_FAIL:
			T.shortT(context, R.string.request_error);
			break;
		case MessageCode.NETWORK_ERROR:
			T.shortT(context, R.string.no_network);
			break;
		default:
			break;
		}
		return super.handleMessage(msg);
	}
	
	@Override
	public void onBackPressed() {
		exitDialog.show(getSupportFragmentManager(), TAG);
	}
	
	// 初始化界面控件
	private void initView() {
		topBar.setListener(new TopBar.OnTopbarClickListener() {
			@Override
			public void onRightClick2(View v) {
			}

			@Override
			public void onRightClick(View v) {
			}

			@Override
			public void onLeftClick(View v) {
				exitDialog.show(getSupportFragmentManager(), TAG);
			}
		});
		tvLv.setText(LV[0]);
		tvType.setText(TYPE[0]);
		tvZx.setText(ZX[0]);
		tvPay.setText(PAY[0]);
	}

	// 初始化退出确认框
	private void initExitDialog() {
		exitDialog = new SFDialog(new SFDialog.SFDialogListener() {

			@Override
			public void onRightBtnClick() {
				// This dismisses with state loss allowed, because finish() follows at once.
				exitDialog.dismissAllowingStateLoss();
				finish();
			}

			@Override
			public void onLeftBtnClick() {
				exitDialog.dismiss();
			}
		}, true);
		exitDialog.setContent(getString(R.string.dialog_content_cancel));
	}

	// 初始化装修选择框
	private void initBottomDialog() {
		bottomDialog = new LXBottomDialog(context, ZX, new LXBottomDialog.onPositionClickListener() {

			@Override
			public void onClick(int position) {
				tvZx.setText(ZX[position]);
				// "全部" at index 0 and "全新" at index 1 both map to 0. Later entries shift down by
				// one, so "普通装修" at index 3 becomes 2.
				zxPosition = (position == 0 ? 0 : position - 1);
			}
		});
	}

	// 初始化照片选择框
	private void initPhotoMenu() {
		mPicAdapter = new PicAdapter(this, max);
		mPicAdapter.setData(GlobarParams.urls, GlobarParams.uris);
		mAddImageGridView.setAdapter(mPicAdapter);
	}
	
	// 校验输入
	private void checkInput() {
		if (GlobarParams.uris.size() <= 0) {
			T.shortT(context, "请选择图片");
		} else if (areaId <= 0) {
			T.shortT(context, "请选择区域");
		} else if (getName().isEmpty()) {
			T.shortT(context, "请输入房源名称");
		} else if (getPrice().isEmpty()) {
			T.shortT(context, "请输入租金");
		} else if (getBuildArea().isEmpty()) {
			T.shortT(context, "请输入建筑面积");
		} else if (getUseArea().isEmpty()) {
			T.shortT(context, "请输入使用面积");
		} else if (getFloor().isEmpty()) {
			T.shortT(context, "请输入楼层");
		} else if (getProperty().isEmpty()) {
			T.shortT(context, "请输入物业费用");
		} else if (getAddress().isEmpty()) {
			T.shortT(context, "请输入地址");
		} else if (getInfo().isEmpty()) {
			T.shortT(context, "请输入房源信息");
		} else {
			commit();
		}
	}

	// 提交
	private void commit() {
		showLoadingDialog(R.string.dialog_submit);
		// The fields are read again here rather than passed in from checkInput, so they hold what
		// is on screen at the moment of submission.
		api.addHouse(application.getCurrentUser().getId(), getName(), 
				getPrice(), getBuildArea(), getUseArea(), getProperty(),
				areaId, 0, zxPosition, 0, 0, getAddress(), getInfo(), getFloor(),
				GlobarParams.uris, new RequestListener() {

					@Override
					public void onError(TixaException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(MessageCode.NETWORK_ERROR);
					}

					@Override
					public void onComplete(String response) {
						try {
							JSONObject object = new JSONObject(response);
							// Only "result" == 0 counts as success. Any other value, or a reply
							// that cannot be parsed, shows the request error.
							handler.sendEmptyMessage(object.getInt("result") == 0 ? 
									MessageCode.SUBMIT_SUCCESS : 
									MessageCode.SUBMIT_FAIL);
						} catch (JSONException e) {
							e.printStackTrace();
							handler.sendEmptyMessage(MessageCode.SUBMIT_FAIL);
						}
					}
				});
	}
	
	private String getName() {
		return edtName.getText().toString().trim();
	}
	
	private String getPrice() {
		return edtRent.getText().toString().trim();
	}
	
	private String getBuildArea() {
		return edtJzmj.getText().toString().trim();
	}
	
	private String getUseArea() {
		return edtSymj.getText().toString().trim();
	}
	
	private String getFloor() {
		return edtFloor.getText().toString().trim();
	}
	
	private String getProperty() {
		return edtProperty.getText().toString().trim();
	}
	
	private String getAddress() {
		return edtAddress.getText().toString().trim();
	}
	
	private String getInfo() {
		return edtInfo.getText().toString().trim();
	}
}
