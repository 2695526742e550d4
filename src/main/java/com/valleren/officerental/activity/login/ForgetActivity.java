/*
 * Resets a password by SMS code. The code button checks the phone and runs sendMsg. sendMsg makes
 * a code with CaptchasUtil, records it and the phone, and asks the server to send it. When the
 * server reports success, handleMessage starts a countdown of about 60 seconds on that button. On
 * commit, checkInput accepts the form only if the phone and typed code match the recorded pair;
 * findPwd then submits the phone and new password. Every network callback posts a code to the base
 * handler, and code 1001 returns RESULT_OK with the phone in USER_NAME.
 */
package com.valleren.officerental.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.valleren.officerental.util.CaptchasUtil;
import com.valleren.officerental.util.KeyboardUtil;
import com.valleren.officerental.util.StrUtil;
import com.valleren.officerental.util.T;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码Activity
 */
public class ForgetActivity extends BaseActivity {

	/**
	 * Set in sendMsg before the request, so it already holds the new code even if sending then
	 * fails.
	 */
	private int captchas;// 验证码
	/**
	 * While this is null, getPhone().equals(captchasPhone) is false, so commit is refused until a
	 * code has been requested.
	 */
	private String captchasPhone;// 验证码发往的手机号, 没有发送时为 null

	private EditText edtPhone;
	private EditText edtCaptchas;
	private EditText edtPwd;
	private Button btnCaptchas;
	private Button btnCommit;

	/**
	 * Seconds left on the countdown; set to 60 in handleMessage and lowered by runnable.
	 */
	int msgTime;
	/**
	 * Created with the activity on the main thread, so runnable runs there and may touch the
	 * button.
	 */
	Handler msgHandler = new Handler();
	/**
	 * Each tick shows msgTime and reposts itself one second later. Starting from 60, it shows 60
	 * down to 0 over 61 ticks. The tick that finds -1 makes the button clickable again and
	 * restores its label.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			if (msgTime >= 0) {
				btnCaptchas.setClickable(false);
				btnCaptchas.setText("已发送(" + msgTime + ")");
				msgTime--;
				msgHandler.postDelayed(runnable, 1000);
			} else {
				btnCaptchas.setClickable(true);
				btnCaptchas.setText(getString(R.string.get_captchas));
				// Drops any other queued copy, such as one from a second post, so the countdown
				// stops here.
				msgHandler.removeCallbacks(runnable);
			}
		}

	};

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_forget;
	}

	@Override
	protected void initPageView() {
		edtPhone = (EditText) findViewById(R.id.edt_phone);
		edtCaptchas = (EditText) findViewById(R.id.edt_captchas);
		edtPwd = (EditText) findViewById(R.id.edt_password);
		btnCaptchas = (Button) findViewById(R.id.btn_captchas);
		btnCommit = (Button) findViewById(R.id.btn_sure);
	}

	@Override
	protected void initPageViewListener() {
		btnCaptchas.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (StrUtil.isMoblie(getPhone())) {
					sendMsg();
				} else {
					T.shortT(context, R.string.input_phone);
				}
			}
		});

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
	protected void onDestroy() {
		// Stops the countdown so that no tick updates the button after the activity is destroyed.
		msgHandler.removeCallbacks(runnable);
		super.onDestroy();
	}

	@Override
	public boolean handleMessage(Message msg) {
		dismissLoadingDialog();
		switch (msg.what) {
		case MessageCode.SUBMIT_SUCCESS:
			T.shortT(context, R.string.wait_captchas);
			// The countdown starts only after the server accepts the send request; a failed send
			// leaves the button usable.
			msgTime = 60;
			msgHandler.post(runnable);
			break;
		// Sent by findPwd when the reply's result is 0. LoginActivity reads USER_NAME from the
		// returned intent to fill in the phone.
		case 1001:
			setResult(RESULT_OK, new Intent().putExtra(
					KeyCode.USER_NAME, getPhone()));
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
		if (!StrUtil.isMoblie(getPhone())) {
			T.shortT(context, R.string.input_phone);
		} else if (!getPhone().equals(captchasPhone) || !(captchas + "").equals(getCaptchas())) {
			T.shortT(context, R.string.captchas_error);
		} else if (StrUtil.isEmpty(getPwd())) {
			T.shortT(context, R.string.input_password);
		} else {
			findPwd();
		}
	}

	/** 找回密码 */
	private void findPwd() {
		KeyboardUtil.hideSoftKeyboard(btnCommit);
		showLoadingDialog(R.string.dialog_submit);
		// Only the phone and new password are sent; the code itself is checked solely by
		// checkInput.
		api.findPwd(getPhone(), getPwd(), new RequestListener() {

			@Override
			public void onError(TixaException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(MessageCode.NETWORK_ERROR);
			}

			@Override
			public void onComplete(String response) {
				try {
					JSONObject json = new JSONObject(response);
					// getInt throws when "result" is missing, so that case goes to the catch. A
					// non-zero result gives SUBMIT_FAIL and a generic request error.
					handler.sendEmptyMessage(json.getInt("result") == 0 ? 1001
							: MessageCode.SUBMIT_FAIL);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(MessageCode.SUBMIT_FAIL);
				}
			}
		});
	}

	/** 发送验证码 */
	private void sendMsg() {
		// Each send replaces the previous code and phone, so only the most recently requested code
		// is accepted.
		captchas = CaptchasUtil.getCaptchas();
		captchasPhone = getPhone();
		KeyboardUtil.hideSoftKeyboard(btnCaptchas);
		showLoadingDialog(R.string.dialog_submit);
		// The locally generated code goes to the server with the phone.
		api.getMsgCode(captchas, getPhone(), new RequestListener() {

			@Override
			public void onError(TixaException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(MessageCode.NETWORK_ERROR);
			}

			@Override
			public void onComplete(String response) {
				try {
					JSONObject json = new JSONObject(response);
					// Result 0 gives SUBMIT_SUCCESS, which starts the countdown; any other value,
					// or a missing result, gives SUBMIT_FAIL.
					handler.sendEmptyMessage(json.getInt("result") == 0 ? MessageCode.SUBMIT_SUCCESS
							: MessageCode.SUBMIT_FAIL);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(MessageCode.SUBMIT_FAIL);
				}
			}
		});
	}

	private String getPhone() {
		return edtPhone.getText().toString().trim();
	}

	private String getCaptchas() {
		return edtCaptchas.getText().toString().trim();
	}

	private String getPwd() {
		return edtPwd.getText().toString().trim();
	}

}
