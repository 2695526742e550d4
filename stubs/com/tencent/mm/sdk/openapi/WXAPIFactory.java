/*
 * Stand-in for the old WeChat SDK's WXAPIFactory (com.tencent.mm.sdk), which no registry serves.
 * Its IWXAPI looks for the WeChat app (com.tencent.mm) and hands a share request to it as an
 * intent; without the app installed it reports so and sends nothing.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

public class WXAPIFactory {

	private static final String WX_PACKAGE = "com.tencent.mm";

	public static IWXAPI createWXAPI(final Context context, final String appId) {
		return new IWXAPI() {
			private String registered;

			@Override
			public boolean registerApp(String id) {
				registered = id;
				return isWXAppInstalled();
			}

			@Override
			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			@Override
			public boolean sendReq(BaseReq req) {
				if (!isWXAppInstalled() || !(req instanceof SendMessageToWX.Req)) {
					return false;
				}
				SendMessageToWX.Req share = (SendMessageToWX.Req) req;
				Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WX_PACKAGE).setType("text/plain")
						.putExtra("_wxapi_appid", registered != null ? registered : appId)
						.putExtra("_wxapi_transaction", share.transaction)
						.putExtra("_wxapi_scene", share.scene)
						.putExtra(Intent.EXTRA_SUBJECT, share.message.title)
						.putExtra(Intent.EXTRA_TEXT, share.message.description)
						.putExtra("_wxapi_thumb", share.message.thumbData)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				if (share.message.mediaObject instanceof WXWebpageObject) {
					intent.putExtra("_wxapi_webpage", ((WXWebpageObject) share.message.mediaObject).webpageUrl);
				}
				context.startActivity(intent);
				return true;
			}
		};
	}
}
