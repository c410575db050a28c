package ru.ralvodex.almatv.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import ru.ralvodex.almatv.Constants;
import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.preference.Preferences;
import ru.ralvodex.almatv.ui.dialog.AlertDialog;

public class LocationHelper {

  /**
   * Проверка - прошло ли более недели, как спрашивали вклечение геолокации
   *
   * @param context контекст
   * @return - true - можно показать запрос и согласный и сохранить - более недели назад спрашивали
   * - false - не прошло недели сохранили ранее вопрос о включении геолокации  нельзя показывать
   * запрос и согласный и  не надо сохранять
   */
  private static boolean isShowAlertGeo(Context context) {
    long lastTime = Preferences.getGeoLastQuestion(context);
    // GEO_TIME_REPEAT_ALERT is 604,800,000 ms, which is one week.
    return System.currentTimeMillis() - lastTime > Constants.GEO_TIME_REPEAT_ALERT;
  }

  /**
   * Спрашиваем о разрешении включения геолокации
   *
   * @param activity Активность для которой показываем
   */
  public static void showAlertGeoDisable(final Activity activity) {
    AlertDialog alertDialog =
        new AlertDialog.Builder(activity)
            .titleResId(R.string.geo_disable_title)
            .messageResId(R.string.geo_disable_desc)
            .negativeButton(
                R.string.dialog_cancel,
                new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    // Only cancelling records the time. Choosing settings leaves the stored time
                    // as it was, so the prompt can appear again on the next call.
                    Preferences.saveGeoLastQuestion(activity, System.currentTimeMillis());
                  }
                })
            .positiveButton(
                R.string.settings,
                new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    // Request code 0. Any result arrives in this activity's onActivityResult.
                    activity.startActivityForResult(
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
                  }
                })
            .build();
    // The dialog is always built. The weekly check only decides whether show() is called.
    if (isShowAlertGeo(activity)) {
      alertDialog.show();
    }
  }
}
