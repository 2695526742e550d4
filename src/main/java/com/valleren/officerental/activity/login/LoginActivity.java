/*
 * Signs a user in with phone and password, and opens the forget and register screens for a result.
 * After a successful reply, the parsed JSON travels in the message to handleMessage, which builds
 * a User. It then stores that User on the application, saves its phone and password, broadcasts a
 * login action, finishes, and switches MainActivity's tab host to index 2. When the registration
 * or reset screen returns RESULT_OK, onActivityResult shows a success toast and fills the phone
 * field with the returned number.
 */
package com.valleren.officerental.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valleren.officerental.R;
import com.valleren.officerental.activity.MainActivity;
import com.valleren.officerental.base.BaseActivity;
import com.valleren.officerental.config.IntentConstants;
import com.valleren.officerental.config.KeyCode;
import com.valleren.officerental.config.MessageCode;
import com.valleren.officerental.config.RequestCode;
import com.valleren.officerental.model.User;
import com.valleren.officerental.net.RequestListener;
import com.valleren.officerental.net.TixaException;
import com.valleren.officerental.util.KeyboardUtil;
import com.valleren.officerental.util.SharePreferenceUtils;
import com.valleren.officerental.util.StrUtil;
import com.valleren.officerental.util.T;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录Activity
 */
public class LoginActivity extends BaseActivity {

	private EditText edtUser;
	private EditText edtPassword;
	private TextView tvForget;
	private TextView tvRegister;
	private Button btnLogin;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_login;
	}

	@Override
	protected void initPageView() {
		edtUser = (EditText) findViewById(R.id.edt_phone);
		edtPassword = (EditText) findViewById(R.id.edt_password);
		tvForget = (TextView) findViewById(R.id.tv_login_forget);
		tvRegister = (TextView) findViewById(R.id.tv_login_register);
		btnLogin = (Button) findViewById(R.id.btn_login);
	}

	@Override
	protected void initPageViewListener() {
		tvForget.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ForgetActivity.class);
				startActivityForResult(intent, RequestCode.FORGET);
			}
		});
		tvRegister.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, RegisterActivity.class);
				startActivityForResult(intent, RequestCode.REGISTER);
			}
		});
		btnLogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				checkInput();
			}
		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {

	}

	@Override
	public boolean handleMessage(Message msg) {
		// Runs for every message, so the dialog shown by login closes whatever the outcome.
		dismissLoadingDialog();
		switch (msg.what) {
		case MessageCode.SUBMIT_SUCCESS:
			// msg.obj holds the JSONObject that login put there; only this code carries one.
			User user = new User((JSONObject) msg.obj);
			application.setUser(user);
			// The saved phone and password come from the User built from the server reply, not
			// from the input fields.
			SharePreferenceUtils.put(context, KeyCode.USER_NAME,
					user.getPhone());
			SharePreferenceUtils.put(context, KeyCode.USER_PWD,
					user.getPwd());
			sendBroadcast(new Intent()
					.setAction(IntentConstants.MY_LOGIN_SUCCESS_ACTION));
			finish();
			// Runs after finish(); it relies on MainActivity.tabHost being set and selects the tab
			// at index 2.
			MainActivity.tabHost.setCurrentTab(2);
			break;
		// Sent by login only when the reply's result is -1.
		case 1002:
			T.shortT(context, R.string.login_fail);
			break;
		case MessageCode.SUBMIT_FAIL:
			T.shortT(context, R.string.request_error);
			break;

		case MessageCode.NETWORK_ERROR:
			T.shortT(context, R.string.no_network);
			break;
		}
		return super.handleMessage(msg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled child screen returns a different result code and is ignored. ForgetActivity
		// and RegisterActivity both return the phone under USER_NAME.
		if (resultCode == RESULT_OK) {
			if (requestCode == RequestCode.REGISTER) {
				T.shortT(context, R.string.register_success);
			} else if (requestCode == RequestCode.FORGET) {
				T.shortT(context, R.string.find_pwd_success);
			}
			// Both the data intent and its USER_NAME extra must be present, since isEmpty() is
			// called on the extra; an empty extra leaves the field blank.
			edtUser.setText(data.getStringExtra(KeyCode.USER_NAME)
					.isEmpty() ? "" : data
					.getStringExtra(KeyCode.USER_NAME));
		}
	}

	/**
	 * 检查输入信息
	 */
	private void checkInput() {
		// The phone must pass StrUtil.isMoblie before the password is checked for emptiness.
		if (!StrUtil.isMoblie(getPhone())) {
			T.shortT(context, R.string.input_phone);
		} else if (StrUtil.isEmpty(getPwd())) {
			T.shortT(context, R.string.input_password);
		} else {
			login();
		}
	}

	/** 登录 */
	private void login() {
		KeyboardUtil.hideSoftKeyboard(btnLogin);
		showLoadingDialog(R.string.dialog_request);
		// Sends the trimmed phone and password; the reply is handled on the base handler through
		// the codes below.
		api.userLogin(getPhone(), getPwd(), new RequestListener() {

			@Override
			public void onError(TixaException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(MessageCode.NETWORK_ERROR);
			}

			@Override
			public void onComplete(String response) {
				try {
					JSONObject json = new JSONObject(response);
					// Only -1 counts as rejected. optInt gives 0 for a missing result, so {} and
					// {"result":0} both take the success branch.
					if (-1 == json.optInt("result")) {
						handler.sendEmptyMessage(1002);
					} else {
						// The parsed JSON rides in msg.obj to handleMessage, where it becomes the
						// User.
						Message msg = handler.obtainMessage();
						msg.what = MessageCode.SUBMIT_SUCCESS;
						msg.obj = json;
						handler.sendMessage(msg);
					}
				} catch (JSONException e) {
					// A response that is not a JSON object ends here as a generic request error.
					e.printStackTrace();
					handler.sendEmptyMessage(MessageCode.SUBMIT_FAIL);
				}
			}
		});
	}

	private String getPhone() {
		return edtUser.getText().toString().trim();
	}

	private String getPwd() {
		return edtPassword.getText().toString().trim();
	}

}
