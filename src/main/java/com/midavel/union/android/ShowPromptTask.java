/*
 * Builds and shows a promotion dialog for the first game list item, meant to run on the UI thread.
 * It stacks a title, a banner, a message and two buttons, with sizes given in dp and scaled by
 * screen density. The dialog is stored in UpdatePrompt.dialog so the click listeners can cancel
 * it. It is registered through UnionManager.showDialog so the close-all handler can dismiss it.
 * exitOnly turns the dismiss button into the exit path and travels into both tracking calls.
 */
package com.midavel.union.android;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ShowPromptTask implements Runnable {
	
	private final boolean exitOnly;
	
	ShowPromptTask(boolean exitOnly) {
		this.exitOnly = exitOnly;
	}
	
	@Override public final void run() {
		// Requires a non-empty game list; UpdatePrompt.showIfPending checks the size before
		// posting this task.
		UnionItem item = GameList.gameList.get(0);
		Context activity = UnionManager.activity;
		float density = activity.getResources().getDisplayMetrics().density;
		// Create dialog container
		UpdatePrompt.dialog = new Dialog(activity, android.R.style.Theme_Panel);
		// The Theme_Panel dialog gets this framed background so its bounds stay visible.
		UpdatePrompt.dialog.getWindow().setBackgroundDrawableResource(android.R.drawable.editbox_dropdown_dark_frame);
		
		// Create sizes
		int width = (int)(BANNER_SIZE_WIDTH * density);
		// For example, at density 1.5 the banner is 390 by 270 px, buttons are at least 180 px
		// wide, and the margin is 4 px after truncating 4.5.
		int height = (int)(BANNER_SIZE_HEIGHT * density);
		int buttonWidth = (int)(BUTTON_MIN_WIDTH * density);
		int margin = (int)(BASIC_MARGIN * density);

		// Create root layout
		LinearLayout mainLayout = new LinearLayout(activity);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		// The content width is fixed at DIALOG_MAX_WIDTH dp scaled by density; the height wraps
		// the four rows.
		UpdatePrompt.dialog.addContentView(mainLayout, new LinearLayout.LayoutParams((int)(DIALOG_MAX_WIDTH * density), LinearLayout.LayoutParams.WRAP_CONTENT));
		
		// Create children layout
		LinearLayout titleLayout = new LinearLayout(activity);
		LinearLayout imageLayout = new LinearLayout(activity);
		LinearLayout messageLayout = new LinearLayout(activity);
		LinearLayout buttonLayout = new LinearLayout(activity);
		imageLayout.setOrientation(LinearLayout.VERTICAL);
		titleLayout.setGravity(Gravity.CENTER);
		imageLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		messageLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		buttonLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		mainLayout.addView(titleLayout);
		mainLayout.addView(imageLayout);
		mainLayout.addView(messageLayout);
		mainLayout.addView(buttonLayout);
		
		// Add title
		TextView titleText = new TextView(activity);
		titleText.setText(Html.fromHtml(String.format("<font color='red'><b>%s</b></font>", item.title)));
		titleText.setTextSize(TITLE_FONT_SIZE);
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		titleParams.setMargins(margin, margin, margin, margin);
		titleLayout.addView(titleText, titleParams);
		
		// Add promotion images
		for (int i = 0; i <= 0; i++) {
			// The body runs once, for i equal to 0, adding a single banner slot.
			LinearLayout imgLayout = new LinearLayout(activity);
			// The banner is a background, so it stretches to the fixed width and height; if it
			// never loaded, the slot stays empty but keeps its size.
			imgLayout.setBackgroundDrawable(item.banner.drawable);
			imageLayout.addView(imgLayout, new LinearLayout.LayoutParams(width, height));
		}
		
		// Add message
		TextView messageText = new TextView(activity);
		// The message is parsed as HTML and, below, capped at MESSAGE_MAX_LINES lines.
		messageText.setText(Html.fromHtml(item.message));
		messageText.setMaxLines(MESSAGE_MAX_LINES);
		messageText.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		messageParams.setMargins(margin, margin, margin, margin);
		messageLayout.addView(messageText, messageParams);

		// Add dismiss button
		Button dismissButton = new Button(activity);
		dismissButton.setText(exitOnly ? "Exit" : "Later");
		dismissButton.setMinWidth(buttonWidth);
		LinearLayout.LayoutParams dismissBtnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		dismissBtnParams.setMargins(margin, margin, margin, margin);
		buttonLayout.addView(dismissButton, dismissBtnParams);
		View.OnClickListener dl = new DismissPromptListener();
		// In exit mode, dismissing closes every registered dialog and runs the exit action;
		// otherwise it only cancels this prompt.
		dismissButton.setOnClickListener(exitOnly ? UnionManager.exitListener : dl);
		
		// Add confirm button
		Button confirmButton = new Button(activity);
		confirmButton.setText("Get it!");
		confirmButton.setMinWidth(buttonWidth);
		LinearLayout.LayoutParams confirmBtnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		confirmBtnParams.setMargins(margin, margin, margin, margin);
		buttonLayout.addView(confirmButton, confirmBtnParams);
		// This listener is shared with the banner row, so tapping the image acts like pressing
		// confirm.
		ConfirmPromptListener cl = new ConfirmPromptListener(exitOnly);
		confirmButton.setOnClickListener(cl);
		// Gives confirm the initial focus, so key navigation starts on it.
		confirmButton.requestFocus();
		imageLayout.setOnClickListener(cl);

		// Report show
		UnionManager.showDialog(UpdatePrompt.dialog);
		// The show is reported even when showDialog skipped the dialog because the activity was
		// missing or finishing.
		Tracker.reportShow(item.key, "single", exitOnly);
	}
	
	/**
	 * Sizes are in dp and are multiplied by display density above; the title size goes to
	 * setTextSize, which reads it as sp.
	 */
	private static final float DIALOG_MAX_WIDTH = 300;
	private static final float BANNER_SIZE_WIDTH = 260;
	private static final float BANNER_SIZE_HEIGHT = 180;
	private static final float TITLE_FONT_SIZE = 17;
	private static final float BUTTON_MIN_WIDTH = 120;
	private static final float BASIC_MARGIN = 3;
	private static final int MESSAGE_MAX_LINES = 3;

}
