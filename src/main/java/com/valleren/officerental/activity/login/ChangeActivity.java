/*
 * Lets a signed-in user change their password. The commit button runs checkInput, which validates
 * the three trimmed fields and then calls changePwd. changePwd sends the current user's id with
 * the old and new passwords. Its callback turns the JSON reply into a message code and sends it to
 * the base handler. handleMessage then acts on that code: on success it stores the new password
 * under USER_PWD and finishes with RESULT_OK, and otherwise it shows a toast and the user stays on
 * the page.
 */
package com.valleren.officerental.activity.login;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.valleren.officerental.R;
import com.valleren.officerental.base.BaseActivity;
import com.valleren.officerental.config.KeyCode;
import com.valleren.officerental.config.MessageCode;
import com.valleren.officerental.net.RequestListener;
import com.valleren.officerental.net.TixaException;
import com.valleren.officerental.util.KeyboardUtil;
import com.valleren.officerental.util.SharePreferenceUtils;
import com.valleren.officerental.util.StrUtil;
import com.valleren.officerental.util.T;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码Activity
 */
public class ChangeActivity extends BaseActivity {

	/**
	 * Bound in initPageView; read only through the getters below, which trim whitespace.
	 */
	private EditText edtOldPwd;
	private EditText edtNewPwd1;
	private EditText edtNewPwd2;
	private Button btnCommit;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_change;
	}

	@Override
	protected void initPageView() {
		edtOldPwd = (EditText) findViewById(R.id.edt_oldpassword);
		edtNewPwd1 = (EditText) findViewById(R.id.edt_password);
		edtNewPwd2 = (EditText) findViewById(R.id.edt_passwords);
		btnCommit = (Button) findViewById(R.id.btn_sure);
	}

	@Override
	protected void initPageViewListener() {
		btnCommit.setOnClickListener(new OnClickListener() {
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
		// Runs first for every message, known code or not, so the dialog shown by changePwd is
		// closed whatever the reply was.
		dismissLoadingDialog();
		switch (msg.what) {
		// Sent by changePwd's onComplete when the reply's result is non-zero, so it is shown as a
		// wrong-password message.
		case 1002:
			T.shortT(context, R.string.pwd_error);
			break;
		case MessageCode.SUBMIT_SUCCESS:
			// Reads the new-password field again at the time the message is handled and stores
			// that trimmed value.
			SharePreferenceUtils.apply(context, KeyCode.USER_PWD,
					getNewPwd1());
			setResult(RESULT_OK);
			finish();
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

	/**
	 * 检查输入信息
	 */
	private void checkInput() {
		// Checks run in order and stop at the first failure: empty old password, empty new
		// password, then new and confirm not equal. Example: "abc " and "abc" pass the last check
		// because both are trimmed first.
		if (StrUtil.isEmpty(getOldPwd())) {
			T.shortT(context, R.string.input_password);
		} else if (StrUtil.isEmpty(getNewPwd1())) {
			T.shortT(context, R.string.input_newpassword);
		} else if (!getNewPwd1().equals(getNewPwd2())) {
			T.shortT(context, R.string.pwd_notsame);
		} else {
			changePwd();
		}
	}

	/** 修改密码 */
	private void changePwd() {
		// Hide the keyboard before the loading dialog appears; the dialog stays up until
		// handleMessage dismisses it.
		KeyboardUtil.hideSoftKeyboard(btnCommit);
		showLoadingDialog(R.string.dialog_submit);
		// Requires getCurrentUser() to be non-null here, since getId() is called on it directly.
		api.changePwd(application.getCurrentUser().getId(), getOldPwd(),
				getNewPwd1(), new RequestListener() {

					@Override
					public void onError(TixaException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(MessageCode.NETWORK_ERROR);
					}

					@Override
					public void onComplete(String response) {
						try {
							JSONObject json = new JSONObject(response);
							// optInt yields 0 when "result" is missing or not a number.
							// {"result":0} and {} both give SUBMIT_SUCCESS, while {"result":-1}
							// gives 1002.
							handler.sendEmptyMessage(json.optInt("result") == 0 ? MessageCode.SUBMIT_SUCCESS
									: 1002);
						} catch (JSONException e) {
							e.printStackTrace();
							handler.sendEmptyMessage(MessageCode.SUBMIT_FAIL);
						}
					}
				});
	}

	private String getOldPwd() {
		return edtOldPwd.getText().toString().trim();
	}

	private String getNewPwd1() {
		return edtNewPwd1.getText().toString().trim();
	}

	private String getNewPwd2() {
		return edtNewPwd2.getText().toString().trim();
	}

}
