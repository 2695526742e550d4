/*
 * Confirmation dialog fragment with an optional title, a message, and either a left/right button
 * pair or a single button. Callers configure it through the constructors and setters before
 * showing it. onCreateDialog reads those fields once to build the view, so later changes do not
 * affect a dialog that already exists. Left and right clicks report to the listener, if there is
 * one, and then close the dialog; the single button only closes it.
 */
package com.valleren.officerental.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.officerental.R;

@SuppressLint("ValidFragment")
public class SFDialog extends DialogFragment {
	private SFDialogListener listener;
	private String leftBtnText;
	private String rightBtnText;
	private String title;
	private String content;
	private String singleBtnText;
	private boolean isShowTitle = false;
	private boolean isSingle = false;
	private TextView _title, _content;
	private LinearLayout btnArea,btnSingleArea;

	public SFDialog() {

	}

	/**
	 * When the system recreates the fragment it uses the no-argument constructor, so the listener
	 * and flags given here are not restored in that case.
	 */
	public SFDialog(SFDialogListener listener) {
		this.listener = listener;
	}

	public SFDialog(SFDialogListener listener, boolean showTitle) {
		this.listener = listener;
		isShowTitle = showTitle;
	}

	public SFDialog(SFDialogListener listener, boolean showTitle, boolean showSingleBtn) {
		this.listener = listener;
		isShowTitle = showTitle;
		isSingle = showSingleBtn;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(), R.style.Dialog_No_Border);
		RelativeLayout dialogView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.sf_dialog_layout, null);
		_title = (TextView) dialogView.findViewById(R.id.title_text);
		_content = (TextView) dialogView.findViewById(R.id.content_text);
		btnArea = (LinearLayout) dialogView.findViewById(R.id.button_area);
		btnSingleArea = (LinearLayout) dialogView.findViewById(R.id.single_button_area);

		// The title stays hidden unless isShowTitle is set, even when a title string was given.
		if (isShowTitle) {
			_title.setVisibility(View.VISIBLE);
		} else {
			_title.setVisibility(View.GONE);
		}

		// Exactly one button area is visible: the single-button area when isSingle is set,
		// otherwise the pair.
		if (isSingle) {
			btnArea.setVisibility(View.GONE);
			btnSingleArea.setVisibility(View.VISIBLE);
		} else {
			btnArea.setVisibility(View.VISIBLE);
			btnSingleArea.setVisibility(View.GONE);
		}

		// Empty or null strings leave the layout's own text in place; the same rule holds for each
		// button label below.
		if (!TextUtils.isEmpty(title)) {
			_title.setText(title);
		}
		if (!TextUtils.isEmpty(content)) {
			_content.setText(content);
		}

		Button leftButton = (Button) dialogView.findViewById(R.id.left_button);
		if (!TextUtils.isEmpty(leftBtnText)) {
			leftButton.setText(leftBtnText);
		}
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The listener is optional; the dialog closes whether or not one is set.
				if (listener != null) {
					listener.onLeftBtnClick();
				}
				SFDialog.this.dismiss();
			}
		});

		Button rightButton = (Button) dialogView.findViewById(R.id.right_button);
		if (!TextUtils.isEmpty(rightBtnText)) {
			rightButton.setText(rightBtnText);
		}
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (listener != null) {
					listener.onRightBtnClick();
				}
				SFDialog.this.dismiss();
			}
		});

		
		Button singleButton = (Button) dialogView.findViewById(R.id.single_button);
		if (!TextUtils.isEmpty(singleBtnText)) {
			singleButton.setText(singleBtnText);
		}
		singleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Calls no listener method; the interface has no callback for this button.
				SFDialog.this.dismiss();
			}
		});
		dialog.setContentView(dialogView);
		return dialog;
	}

	/**
	 * Closes the dialog even after the host's state was saved; the support library this app
	 * builds against has no such method on DialogFragment.
	 */
	public void dismissAllowingStateLoss() {
		// Each step is skipped when its object is null, as before the dialog is created or after
		// the fragment is detached.
		if (getDialog() != null) {
			getDialog().dismiss();
		}
		if (getFragmentManager() != null) {
			getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
		}
	}

	public void setListener(SFDialogListener listener) {
		this.listener = listener;
	}

	public void setShowTitle(boolean isShowTitle) {
		this.isShowTitle = isShowTitle;
	}

	public void setShowSingleBtn(boolean isSingle) {
		this.isSingle = isSingle;
	}

	public void setLeftBtnText(String leftBtnText) {
		this.leftBtnText = leftBtnText;
	}

	public void setRightBtnText(String rightBtnText) {
		this.rightBtnText = rightBtnText;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setSingleBtnText(String singleBtnText) {
		this.singleBtnText = singleBtnText;
	}

	public interface SFDialogListener {
		public void onLeftBtnClick();

		public void onRightBtnClick();
	}
}
