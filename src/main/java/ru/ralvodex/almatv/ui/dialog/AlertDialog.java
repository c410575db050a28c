/*
 * A custom-styled dialog whose title, message, two buttons and optional extra view are chosen
 * through a Builder. The Builder fills a private Config, and build hands that Config to the
 * private constructor. onCreate reads the Config after inflating and binding the layout, and hides
 * every part left unset. A button click runs its configured listener, if any, and then dismisses
 * the dialog. The Builder and every dialog it builds share one Config object, so setter calls made
 * after build still reach a dialog that has not run onCreate yet.
 */
package ru.ralvodex.almatv.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.ralvodex.almatv.R;

public class AlertDialog extends Dialog {

  @Bind(R.id.dialog_title) TextView titleView;
  @Bind(R.id.dialog_message) TextView messageView;
  @Bind(R.id.dialog_positive_button) TextView positiveButton;
  @Bind(R.id.dialog_negative_button) TextView negativeButton;

  @Bind(R.id.dialog_add) ViewGroup addView;

  /**
   * Same instance the Builder holds; it is read in onCreate and in the click handlers, not copied.
   */
  private Config config;

  private AlertDialog(Config config) {
    super(config.context, R.style.CustomDialog);
    this.config = config;
  }

  /**
   * Each part of the dialog counts as unset when its resource id is -1 and its string is null.
   */
  private static final class Config {
    private final Context context;
    private int titleResId;
    private int messageResId;
    private String title;
    private String message;

    private int positiveButtonTextResId;
    private int negativeButtonTextResId;

    private View.OnClickListener positiveButtonClickListener;
    private View.OnClickListener negativeButtonClickListener;

    private View addView;

    private Config(Context context) {
      this.context = context;
      // The sentinel is -1, not 0, so an id of 0 passed to a setter counts as set.
      titleResId = -1;
      messageResId = -1;
      positiveButtonTextResId = -1;
      negativeButtonTextResId = -1;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_alert);
    // Must follow setContentView, since binding looks the views up in the layout just inflated.
    ButterKnife.bind(this);

    setCanceledOnTouchOutside(true);

    // A resource id wins over a string when both are set, e.g. titleResId set plus title "x" shows
    // the resource text.
    if(config.titleResId != -1 || config.title != null){
      titleView.setVisibility(View.VISIBLE);
      if(config.titleResId != -1) titleView.setText(config.titleResId);
      else titleView.setText(config.title);
    }else {
      // With no title, the message's top margin is also set to 0, so the message starts at the top
      // of the body.
      titleView.setVisibility(View.GONE);
      ((ViewGroup.MarginLayoutParams)messageView.getLayoutParams()).topMargin = 0;
    }

    if(config.messageResId != -1 || config.message != null){
      messageView.setVisibility(View.VISIBLE);
      if(config.messageResId != -1) messageView.setText(config.messageResId);
      else messageView.setText(config.message);
    }else messageView.setVisibility(View.GONE);

    // A button appears only when it has a text id, so a listener given with -1 can never fire. The
    // text is uppercased with the default locale, e.g. "ok" shows as "OK".
    if(config.positiveButtonTextResId != -1) {
      positiveButton.setVisibility(View.VISIBLE);
      positiveButton.setText(getContext().getString(config.positiveButtonTextResId).toUpperCase());
    }else  positiveButton.setVisibility(View.GONE);

    if(config.negativeButtonTextResId != -1) {
      negativeButton.setVisibility(View.VISIBLE);
      negativeButton.setText(getContext().getString(config.negativeButtonTextResId).toUpperCase());
    } else negativeButton.setVisibility(View.GONE);

    // The container is emptied first, so it holds just one ScrollView wrapper. That wrapper holds
    // the extra view at full width, with left and right margins of activity_padding.
    if(config.addView != null) {
      addView.removeAllViews();
      ScrollView scrollView = new ScrollView(config.context);
      FrameLayout.LayoutParams addViewLP =
          new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      int margin = getContext().getResources().getDimensionPixelSize(R.dimen.activity_padding);
      addViewLP.rightMargin = margin;
      addViewLP.leftMargin = margin;
      scrollView.addView(config.addView,addViewLP);
      addView.addView(scrollView, new ViewGroup
          .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
          .LayoutParams.WRAP_CONTENT));
    }
  }

  /**
   * The listener runs before dismiss, so it still sees the dialog showing; the dialog is dismissed
   * even when no listener was set.
   */
  @OnClick(R.id.dialog_positive_button) void onPositiveButtonClicked(View view){
    if(config.positiveButtonClickListener != null){
      config.positiveButtonClickListener.onClick(view);
    }
    dismiss();
  }

  @OnClick(R.id.dialog_negative_button) void onNegativeButtonClicked(View view){
    if(config.negativeButtonClickListener != null){
      config.negativeButtonClickListener.onClick(view);
    }
    dismiss();
  }

  /**
   * Each setter returns this for chaining and overwrites any earlier value for the same part.
   */
  public static class Builder {

    private Config config;

    public Builder(Context context) {
      config = new Config(context);
    }

    public Builder title(String title) {
      config.title = title;
      return this;
    }

    public Builder titleResId(int resId) {
      config.titleResId = resId;
      return this;
    }

    public Builder message(String message) {
      config.message = message;
      return this;
    }

    public Builder messageResId(int resId) {
      config.messageResId = resId;
      return this;
    }

    public Builder positiveButton(int textResId, View.OnClickListener listener) {
      config.positiveButtonTextResId = textResId;
      config.positiveButtonClickListener = listener;
      return this;
    }

    public Builder negativeButton(int textResId, View.OnClickListener listener) {
      config.negativeButtonTextResId = textResId;
      config.negativeButtonClickListener = listener;
      return this;
    }

    public Builder addView(View view) {
      config.addView = view;
      return this;
    }

    /**
     * Each call makes a new dialog over the builder's single Config, so dialogs built from one
     * Builder share every setting.
     */
    public AlertDialog build() {
      return new AlertDialog(config);
    }
  }
}
