/*
 * Feeds a grid of picture thumbnails for an upload form: remote URLs come first, then local file
 * paths, then one trailing add button. setData must supply both lists before the grid asks for a
 * count or a view, since both methods read their sizes. The add button opens a three-button popup
 * whose taps return to this adapter's onClick, which starts either ImageHomeActivity or the system
 * camera through the host Activity, so results arrive in that Activity's onActivityResult with
 * request code 0 or 1. Deleting and the upload limit read the shared GlobarParams.urls and
 * GlobarParams.uris lists rather than the adapter's own.
 */
package com.valleren.officerental.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.valleren.officerental.R;
import com.valleren.officerental.activity.house.ImageHomeActivity;
import com.valleren.officerental.config.GlobarParams;
import com.valleren.officerental.util.DeviceUtil;
import com.valleren.officerental.util.FileUtil;
import com.valleren.officerental.util.PopupUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PicAdapter extends BaseAdapter implements OnClickListener{
	/**
	 * Request codes passed to startActivityForResult; the host Activity tells album results (0)
	 * from camera results (1) by these.
	 */
	private static final  int OPEN_ALBUM = 0;
	private static final  int TAKE_A_PHOTO = 1;
	private Activity mContext;
	/**
	 * Static, so every adapter instance shares one loader and one options object; each
	 * construction rebuilds mOptions and calls init again.
	 */
	private static ImageLoader mImageLoader;
	private static DisplayImageOptions mOptions;
	/**
	 * mLp sizes the add button as a 70dp square grid cell; lpp gives the thumbnail ImageView the
	 * same 70dp square inside the inflated item layout.
	 */
	private AbsListView.LayoutParams mLp;
	private LayoutParams lpp;
	private View mPopupWindowView;
	private Button mFromAlbumTv;
	private Button mTakePhotoTv;
	private Button mCancelTv;
	/**
	 * Id given to every add button; no case in onClick matches it, because that switch only
	 * handles the popup buttons.
	 */
	private static final int BUTTON_ID = 100;
	private Uri mImageUri;//保存拍摄图片的uri
	private int mMaxLimiteNum;//最大允许上传图片数量
	/**
	 * Numbers openCamera treats as taken when picking a file name; a draw found here is drawn
	 * again.
	 */
	private List<Integer> mRandomIntList = new ArrayList<>();
	private List<String> mNetPicUrl;//网络地址
	private List<String> mLocalPicUri;//本地地址
	
	
	/**
	 * 70dp is converted to pixels once per instance with DeviceUtil.dip2px, so every cell gets the
	 * same size.
	 */
	public PicAdapter(Activity context, int MaxLimiteNum) {
		mContext = context;
		mMaxLimiteNum = MaxLimiteNum;
		initImageLoader();
		mLp = new AbsListView.LayoutParams(DeviceUtil.dip2px(context, 70), DeviceUtil.dip2px(context, 70));
		lpp = new RelativeLayout.LayoutParams(DeviceUtil.dip2px(mContext, 70), DeviceUtil.dip2px(mContext, 70));
	}
	
	
	/**
	 * Stores the references without copying; after changing the lists, call notifyDataSetChanged
	 * so getCount and getView see the new sizes.
	 */
	public void  setData(List<String> netPicUrl,List<String> localPicUri){
		this.mNetPicUrl = netPicUrl;
		this.mLocalPicUri = localPicUri;
	}


	private void initImageLoader() {
		// The placeholder drawable shows while loading, for an empty URI and on failure; RGB_565
		// halves memory per pixel compared with ARGB_8888, IN_SAMPLE_POWER_OF_2 downsamples by 2,
		// 4, 8 and so on while decoding, and the fade lasts 400 ms only for images fetched from
		// the network, not from the disk or memory cache.
		mOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.jar_share_loading)
		.showImageForEmptyUri(R.drawable.jar_share_loading)
		.showImageOnFail(R.drawable.jar_share_loading)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.resetViewBeforeLoading(false)
		.displayer(new FadeInBitmapDisplayer(400,true,false, false))
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		// Three worker threads at priority 4, one below normal, take load tasks in FIFO order;
		// disk cache file names are MD5 hashes of the image URI.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				mContext)
				// ".threadPriority()"-工作线程的优先级 (1-10之间)，Thread.MIN_PRIORITY = 1（最低）, 
				// Thread.NORM_PRIORITY = 5（默认） , Thread.MAX_PRIORITY =10（最高）
				.threadPriority(Thread.NORM_PRIORITY - 1)
				.defaultDisplayImageOptions(mOptions)
				.threadPoolSize(3) 
				//使用MD5文件名生成器
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				 .tasksProcessingOrder(QueueProcessingType.FIFO)
				.build();
		// Init has to happen before displayImage is used; mImageLoader then holds the same
		// process-wide singleton.
		ImageLoader.getInstance().init(config);    
		mImageLoader = ImageLoader.getInstance();    
	}
	@Override
	public int getCount() {
		// One extra slot holds the add button. For example, 2 URLs and 1 local path give 4 cells:
		// positions 0 and 1 are remote, 2 is local and 3 is the button. With both lists empty the
		// count is 1 and only the button shows.
		return mNetPicUrl.size() + mLocalPicUri.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is never reused, so every call builds a fresh view whose listeners are bound
		// to this position.
		View v = null;
				// With no pictures at all, position 0 is the add button.
				if((mNetPicUrl.size()+mLocalPicUri.size()) == 0)
				{
					v = getSelectImageButton();
				}
				else if(position < mNetPicUrl.size())//网络图片
				{
					v = View.inflate(mContext, R.layout.jar_item_published_grida, null);
					ImageView iv = (ImageView) v.findViewById(R.id.item_grida_image);
					Button btn = (Button) v.findViewById(R.id.item_grida_bt);
					// Delete: if position falls inside GlobarParams.urls, that entry goes;
					// otherwise GlobarParams.uris is indexed after subtracting the urls size, so 2
					// urls and position 3 removes uris[1]. notifyDataSetChanged then redraws the
					// grid.
					btn.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if(GlobarParams.urls.size() > 0 && position < GlobarParams.urls.size()) {
								GlobarParams.urls.remove(position);
							}else if(GlobarParams.uris.size() > 0 && position >=  GlobarParams.urls.size()) {
								GlobarParams.uris.remove(position-GlobarParams.urls.size()) ;
							}
							notifyDataSetChanged();
						}
					});
					iv.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
						}
					});
					iv.setLayoutParams(lpp);
					iv.setScaleType(ScaleType.CENTER_CROP);
					// Each thumbnail takes its position as its view id.
					iv.setId(position);
					// Whitespace is trimmed from the URL before the loader fetches it
					// asynchronously with the shared options.
					mImageLoader.displayImage(mNetPicUrl.get(position).trim(),iv,mOptions);
				}else if(position >= mNetPicUrl.size() && position < (mNetPicUrl.size() + mLocalPicUri.size()))//本地图片
				{
					v = View.inflate(mContext, R.layout.jar_item_published_grida, null);
					ImageView iv = (ImageView) v.findViewById(R.id.item_grida_image);
					Button btn = (Button) v.findViewById(R.id.item_grida_bt);
					// Same removal rule as the delete button on remote images.
					btn.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if(GlobarParams.urls.size() > 0 && position < GlobarParams.urls.size()) {
								GlobarParams.urls.remove(position);
							}else if(GlobarParams.uris.size() > 0 && position >=  GlobarParams.urls.size()) {
								GlobarParams.uris.remove(position-GlobarParams.urls.size()) ;
							}
							notifyDataSetChanged();
						}
					});
					iv.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
						}
					});

					iv.setLayoutParams(lpp);
					iv.setScaleType(ScaleType.CENTER_CROP);
					iv.setId(position);
					String s;
					if(mLocalPicUri.get(position - mNetPicUrl.size()).toString().trim().startsWith("file://"))
					{
						s = mLocalPicUri.get(position - mNetPicUrl.size()).toString().trim();
					}else
					{
						s = "file://" + mLocalPicUri.get(position - mNetPicUrl.size()).toString().trim();
					}
					mImageLoader.displayImage(s,iv,mOptions);
				}else if(position == (mNetPicUrl.size()+mLocalPicUri.size()))
				{
					v = getSelectImageButton();
				}
				// A position outside 0 to count minus 1 matches no branch and returns null.
				return v;
	}
	
	private Button getSelectImageButton() {
		Button button = new Button(mContext);
		button.setLayoutParams(mLp);
		button.setId(BUTTON_ID);
		button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// When the shared url and uri counts sum to exactly mMaxLimiteNum, a toast reports
				// the limit instead of opening the picker; with a limit of 9 and 9 chosen, the
				// popup stays closed.
				if(GlobarParams.urls.size() + GlobarParams.uris.size() == mMaxLimiteNum)
				{
					Toast.makeText(mContext, "一次最多只能上传"+mMaxLimiteNum+"张图片", Toast.LENGTH_SHORT).show();
				}else
				{
					showPopupWindow();
				}
			}
		});
		button.setBackgroundResource(R.drawable.jar_photo_btn_add_click);  

		return button;
	}
	
	private void showPopupWindow() {
		
		// The menu layout is inflated anew on each tap, and its three buttons report to this
		// adapter's onClick, which dispatches by view id.
		mPopupWindowView = LayoutInflater.from(mContext).inflate(R.layout.image_selector_menu_layout, null);
		mTakePhotoTv = (Button) mPopupWindowView.findViewById(R.id.camera_button);
		mFromAlbumTv = (Button) mPopupWindowView.findViewById(R.id.album_button);
		mCancelTv = (Button) mPopupWindowView.findViewById(R.id.cancel_button);
		mCancelTv.setOnClickListener(this);
		mTakePhotoTv.setOnClickListener(this);
		mFromAlbumTv.setOnClickListener(this);
		PopupUtil.popUpMenu(mPopupWindowView,mContext);
		
	}

	@Override
	public void onClick(View v) {
		 // Each of the three popup buttons ends with the popup dismissed; the camera branch shows
		 // a toast instead when external storage is not mounted.
		 switch (v.getId()) {
		case R.id.camera_button:
			if(hasSDCard())
			{
				openCamera();
			}else
			{
				Toast.makeText(mContext, "未安装sd卡", Toast.LENGTH_SHORT).show();
				PopupUtil.dismissDialog();
			}
			break;
		case R.id.album_button:
			openAlbum();
			break;

		case R.id.cancel_button:
			PopupUtil.dismissDialog();
			break;
		default:
			break;
		}
		
	}
	
	//打开系统相册
	private void openAlbum() {
		// Hands the picker the current selection count and the limit as the extras selectNum and
		// MaxNum.
		int selectNum =GlobarParams.urls.size() + GlobarParams.uris.size();
		Intent in = new Intent(mContext,ImageHomeActivity.class);
		in.putExtra("selectNum", selectNum);
		in.putExtra("MaxNum", mMaxLimiteNum);
		// Started from the host Activity, so the result goes to that Activity's onActivityResult
		// with request code OPEN_ALBUM.
		mContext.startActivityForResult(in, OPEN_ALBUM);
		PopupUtil.dismissDialog();
		
	}
	public boolean hasSDCard() {
        // True only for MEDIA_MOUNTED; read-only or absent storage returns false.
        String status = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(status)) {
            return true;
        } else {
            return false;
        }
    }
	
	//启动相机
	private void openCamera() {
		 //用于保存调用相机拍照后所生成的文件 
		//检查是否有重复文件名
		int randomCount = 0;
		Random random=new Random();
		// Draws numbers from 0 to Integer.MAX_VALUE minus 1 until one is not in mRandomIntList;
		// the first unused draw ends the loop.
		for (int i = 0; i < Integer.MAX_VALUE; i++) {
			randomCount = random.nextInt(Integer.MAX_VALUE);
			if(!mRandomIntList.contains(randomCount))//不包含则跳出该循环
			{
				break;
			}
		}
        // Camera output goes to the external storage root as image<n>.jpg, for example image42.jpg
        // for a draw of 42.
        File outputImage = new File(Environment.getExternalStorageDirectory(),"image"+randomCount+".jpg"); 
        mImageUri = Uri.fromFile(outputImage); //拍摄图片保存的Uri
        outputImage.getName();
       FileUtil.convertUir2Path(mImageUri, mContext);
       System.out.println(mImageUri.toString());
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera app write the full image to mImageUri instead of returning
        // only a thumbnail in the result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,mImageUri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Uses request code TAKE_A_PHOTO; afterwards the host reads the saved file's location
        // through getImageUri.
        mContext.startActivityForResult(intent, TAKE_A_PHOTO);
        PopupUtil.dismissDialog();
		
	}
	
	/**
	 * Returns the URI from the latest openCamera call, or null if this adapter has not launched
	 * the camera.
	 */
	public Uri getImageUri()
	{
		return mImageUri;
	}
	
	
}
