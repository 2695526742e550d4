/*
 * Shows the signed-in user's name and avatar, opens other screens from the menu entries, uploads a
 * new avatar and logs out after a confirm dialog. process builds the photo menu and logout dialog
 * and registers a login receiver; the click listeners only call show() on those objects, so they
 * must exist before the first tap. An avatar pick comes back through onActivityResult to
 * imageSelectorMenu, whose listener stores mImagePath and mFileName and calls uploadPhoto. The
 * upload callback posts a message code to handler, and handleMessage shows the toast and the local
 * image. The receiver is unregistered in onDestroy.
 */
package com.valleren.officerental.activity.user;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valleren.officerental.R;
import com.valleren.officerental.activity.MainActivity;
import com.valleren.officerental.activity.house.CommitActivity;
import com.valleren.officerental.activity.login.ChangeActivity;
import com.valleren.officerental.base.BaseFragment;
import com.valleren.officerental.config.IntentConstants;
import com.valleren.officerental.config.KeyCode;
import com.valleren.officerental.config.MessageCode;
import com.valleren.officerental.config.RequestCode;
import com.valleren.officerental.model.User;
import com.valleren.officerental.net.RequestListener;
import com.valleren.officerental.net.TixaException;
import com.valleren.officerental.util.ImageSelectorMenu;
import com.valleren.officerental.util.ImageUtils;
import com.valleren.officerental.util.SharePreferenceUtils;
import com.valleren.officerental.util.StrUtil;
import com.valleren.officerental.util.T;
import com.valleren.officerental.widget.SFDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFragment extends BaseFragment {
    private final static String TAG = "UserFragment";
    /**
     * Placeholder shown by initUser while loading, on load failure and for an empty URI.
     */
    private final static int DEFAULT_PHOTO = R.drawable.default_photo;
    private ImageView ivPhoto; //用户头像
    private TextView tvName; //用户名
    private TextView tvNew; //发布房源
    private TextView tvHouse; //我的房源
    private TextView tvMsg; //消息中心
    private TextView tvCollection; //我的收藏
    private TextView tvChange; //修改密码
    private Button btnLogout; //注销按钮

    /**
     * Path of the most recently picked image; handleMessage decodes it on SUBMIT_SUCCESS.
     */
    private String mImagePath;
    /**
     * File name sent with mImagePath to api.uploadPhoto.
     */
    private String mFileName;
    private ImageSelectorMenu imageSelectorMenu; //选择头像

    /**
     * Built in initLogoutDialog; the logout button only shows it, and its right button performs
     * the logout.
     */
    private SFDialog dialog;
    
    /**
     * Created in registerIntentReceivers and released in unregisterIntentReceivers from onDestroy.
     */
    private MyReceiver receiver;
    /**
     * Reloads the name and avatar when the login-success broadcast arrives, so this fragment shows
     * the user who just signed in without being recreated.
     */
    class MyReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter holds only this action, so in practice every delivered intent reaches
			// initUser.
			if(intent.getAction().equals(IntentConstants.MY_LOGIN_SUCCESS_ACTION)){
				Log.i(TAG, IntentConstants.MY_LOGIN_SUCCESS_ACTION);
				initUser();
			}
		}
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.fragment_user;
    }

    @Override
    protected void initPageView(ViewGroup mViewGroup) {
        this.ivPhoto = (ImageView) mViewGroup.findViewById(R.id.iv_user_photo);
        this.tvName = (TextView) mViewGroup.findViewById(R.id.tv_user_name);
        this.tvNew = (TextView) mViewGroup.findViewById(R.id.tv_user_new);
        this.tvHouse = (TextView) mViewGroup.findViewById(R.id.tv_user_myhouse);
        this.tvMsg = (TextView) mViewGroup.findViewById(R.id.tv_user_msg);
        this.tvCollection = (TextView) mViewGroup.findViewById(R.id.tv_user_collection);
        this.tvChange = (TextView) mViewGroup.findViewById(R.id.tv_user_changepassword);
        this.btnLogout = (Button) mViewGroup.findViewById(R.id.btn_logout);
    }

    @Override
    protected void initPageViewListener() {
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageSelectorMenu.show();
            }
        });
        tvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转发布界面
                Intent intent = new Intent(context, CommitActivity.class);
                // RequestCode.RELEASE is matched in onActivityResult to show the release-success
                // toast.
                startActivityForResult(intent, RequestCode.RELEASE);
            }
        });
        tvHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转我的房源
                beginActivity(MyHouseActivity.class);
            }
        });
        tvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转消息中心
                beginActivity(new Intent().putExtra("title", "消息"),MessageActivity.class);
            }
        });
        tvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转我的收藏
            	beginActivity(new Intent().putExtra("title", "收藏"),CollectionActivity.class);
            }
        });
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转修改密码
                Intent intent = new Intent(context, ChangeActivity.class);
                // RequestCode.CHANGE is matched in onActivityResult to show the password-change
                // toast.
                startActivityForResult(intent, RequestCode.CHANGE);
            }
        });
        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //注销
                dialog.show(getFragmentManager(), TAG);
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Runs first, so the header already shows the stored user when the menu and dialog are
        // built.
        initUser(); //初始化用户
        initPhotoMenu(); //初始化头像选择菜单
        initLogoutDialog(); //初始化注销dialog
        
        // Registration happens after initUser, so any later login broadcast repaints over this
        // first render.
        registerIntentReceivers();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // SUBMIT_SUCCESS and SUBMIT_FAIL come from uploadPhoto's response handling, and
        // NETWORK_ERROR comes from its network error.
        switch (msg.what) {
            case MessageCode.SUBMIT_SUCCESS:
                T.shortT(context, R.string.upload_success);
                // Shows the picked local file rather than refetching from the server, so the new
                // avatar appears at once after upload.
                ivPhoto.setImageBitmap(ImageUtils.getBitmapByPath(mImagePath));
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v(TAG, "onActivityResult, requestCode=" + requestCode + ", resultCode=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarded before the RESULT_OK check, so the menu also receives cancelled and failed
        // results.
        imageSelectorMenu.onActivityResult(requestCode, resultCode, data);

        // Only successful results give a toast; backing out of ChangeActivity, for example,
        // returns RESULT_CANCELED and shows nothing.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case RequestCode.CHANGE:
                T.shortT(context, R.string.change_pwd_success);
                break;
            case RequestCode.RELEASE:
                T.shortT(context, R.string.release_success);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化用户数据
     */
    private void initUser() {
    	// This assumes getCurrentUser() returns a non-null user. After logout it is a fresh User, whose
    	// name and image may be empty.
    	tvName.setText(application.getCurrentUser().getName());
    	// The three placeholder options mean a blank user after logout, or an unreachable image,
    	// still shows DEFAULT_PHOTO. The result is cached in memory and on disk.
    	mImageLoader.displayImage(
    			StrUtil.formatUrlHasHttp(application.getCurrentUser().getImage()),
    			ivPhoto,
    			new DisplayImageOptions.Builder().
    			showImageForEmptyUri(DEFAULT_PHOTO).
    			showImageOnFail(DEFAULT_PHOTO).
    			showImageOnLoading(DEFAULT_PHOTO).
    			cacheInMemory(true).
    			cacheOnDisk(true).
    			build());
    }

    /**
     * 初始化选择头像菜单
     */
    private void initPhotoMenu() {
        // The fragment is passed in, and picks reach the menu only through the forwarding in
        // onActivityResult.
        imageSelectorMenu = new ImageSelectorMenu(context, this);
        imageSelectorMenu.setOnImageSelectedListener(new ImageSelectorMenu.OnImageSelectedListener() {
            @Override
            public void OnImageSelected(String imagePath, String fileName) {
            	Log.i(TAG, "OnImageSelected imagePath = " + imagePath);
                // Both fields are set before uploadPhoto reads them, and mImagePath stays set for
                // handleMessage to display after the reply.
                mImagePath = imagePath;
                mFileName = fileName;
                uploadPhoto();
            }
        });
    }

    /**
     * 注销
     */
    private void initLogoutDialog() {
        dialog = new SFDialog(new SFDialog.SFDialogListener() {
            @Override
            public void onRightBtnClick() {
                // Logout swaps in an empty User, clears the saved name and password, closes the
                // dialog and switches MainActivity's static tabHost to the first tab.
                application.setUser(new User());
                SharePreferenceUtils.apply(context, KeyCode.USER_NAME, "");
                SharePreferenceUtils.apply(context, KeyCode.USER_PWD, "");
                // dismissAllowingStateLoss closes the dialog even after the host has saved its
                // state, where plain dismiss would throw IllegalStateException.
                dialog.dismissAllowingStateLoss();
                MainActivity.tabHost.setCurrentTab(0);
            }

            @Override
            public void onLeftBtnClick() {
                dialog.dismissAllowingStateLoss();
            }
        }, true);
    }

    /**
     * 上传头像
     */
    private void uploadPhoto() {
        // Uses the current user's id. Results only post message codes to handler, so the toasts
        // and the image update happen in handleMessage.
        api.uploadPhoto(application.getCurrentUser().getId(), mFileName, mImagePath, new RequestListener() {
            @Override
            public void onComplete(String response) {
                try {
                    // optInt returns 0 when "result" is missing, so a reply without that field
                    // also counts as success. Unparseable JSON is reported as SUBMIT_FAIL.
                    int result = new JSONObject(response).optInt("result");
                    // For example, {"result":0} gives SUBMIT_SUCCESS and {"result":2} gives
                    // SUBMIT_FAIL.
                    if (result == 0) {
                        handler.sendEmptyMessage(MessageCode.SUBMIT_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(MessageCode.SUBMIT_FAIL);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(MessageCode.SUBMIT_FAIL);
                }
            }

            @Override
            public void onError(TixaException tixaException) {
            	tixaException.printStackTrace();
                // Every request error is shown as "no network", whatever its cause.
                handler.sendEmptyMessage(MessageCode.NETWORK_ERROR);
            }
        });
    }
    
    @Override
    public void onDestroy() {
    	// Unregistered before super.onDestroy, so no login broadcast reaches initUser once the
    	// fragment is destroyed.
    	unregisterIntentReceivers();
    	super.onDestroy();
    }
    /**
     * 注册广播
     */
    private void registerIntentReceivers(){
		receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(IntentConstants.MY_LOGIN_SUCCESS_ACTION);
        // Registered on the context, so it receives broadcasts for as long as this fragment lives.
        context.registerReceiver(receiver,filter);
    }
    private void unregisterIntentReceivers(){
    	// unregisterReceiver throws IllegalArgumentException for a receiver that is not
    	// registered. It is caught here so onDestroy always reaches super.
    	try {
			context.unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
