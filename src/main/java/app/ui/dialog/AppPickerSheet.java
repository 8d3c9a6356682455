/*
 * Shows a bottom sheet listing every app in AppEnum except SIG, each row with its title,
 * description and icon. The constructor builds the whole list at once. Tapping a row launches that
 * app's package if it is installed, or otherwise opens its page in the store named for
 * MapVendor.GOOGLE. A close button at the top just dismisses the sheet.
 */
package app.ui.dialog;

import app.ui.AppUtils;
import app.tracking.MapVendor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.xf.AppEnum;
import com.xf.sig.R;
import com.xf.sig.SigApplication;
import com.xf.sig.activity.BaseActivity;
import com.xf.smcp.ui.widget.pulse.PulseTextView;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class AppPickerSheet extends BottomSheetDialog {

  private final BaseActivity activity;

  public AppPickerSheet(BaseActivity activity) {
      super(activity, R.style.BottomSheetDialogTheme);
      Intrinsics.checkNotNullParameter(activity, "activity");
      this.activity = activity;
      setContentView(R.layout.sheet_apps);
      // The title is apps_more, a space, then apps_title, upper-cased as one string.
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(activity.getString(R.string.apps_more));
      stringBuilder.append(" ");
      stringBuilder.append(activity.getString(R.string.apps_title));
      // Locale.ROOT keeps the upper-casing the same whatever the device language, avoiding rules
      // such as the Turkish dotted i.
      String string = stringBuilder.toString().toUpperCase(Locale.ROOT);
      Intrinsics.checkNotNullExpressionValue(string, "toUpperCase(...)");
      View viewFindViewById = findViewById(R.id.txt_title);
      Intrinsics.checkNotNull(viewFindViewById);
      ((TextView) viewFindViewById).setText(string);
      View viewFindViewById2 = findViewById(R.id.close);
      Intrinsics.checkNotNull(viewFindViewById2);
      PulseTextView pulseTextView = (PulseTextView) viewFindViewById2;
      // 0 is View.VISIBLE, so the close button is shown explicitly here.
      pulseTextView.setVisibility(0);
      pulseTextView.setPulseClickListener(activity, () -> AppPickerSheet.dismissSheet(this));
      View viewFindViewById3 = findViewById(R.id.appList);
      Intrinsics.checkNotNull(viewFindViewById3);
      ViewGroup viewGroup = (LinearLayout) viewFindViewById3;
      // values() returns constants in declaration order, so rows appear in that order, minus SIG.
      AppEnum[] values = AppEnum.values();
      int length = values.length;
      for (int i = 0; i < length; i++) {
          AppEnum appEnum = values[i];
          if (appEnum != AppEnum.SIG) {
              // Each row is a fresh inflation of item_app added to appList. The list is built once
              // here and not refreshed while the sheet is open.
              View viewInflate = activity.getLayoutInflater().inflate(R.layout.item_app, null, false);
              ((TextView) viewInflate.findViewById(R.id.txt_title)).setText(activity.getString(appEnum.getTitleResId()));
              ((TextView) viewInflate.findViewById(R.id.card_subtitle)).setText(activity.getString(appEnum.getDescriptionResId()));
              ((ImageView) viewInflate.findViewById(R.id.appIcon)).setImageDrawable(ContextCompat.getDrawable(activity, appEnum.getIconResId()));
              // The lambda captures this row's appEnum, so each row acts on its own app.
              viewInflate.setOnClickListener(clickedView -> AppPickerSheet.onAppClicked(this, appEnum, clickedView));
              viewGroup.addView(viewInflate);
          }
      }
  }

    private static final void dismissSheet(AppPickerSheet sheet) {
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        sheet.dismiss();
    }

    // Opens the app when installed, otherwise its store page.
    private static final void onAppClicked(AppPickerSheet sheet, AppEnum appEnum, View view) {
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        Intrinsics.checkNotNullParameter(appEnum, "$app");

        // The install check and both actions use the same package name. The sheet is not dismissed
        // in either branch.
        if (AppUtils.isPackageInstalled(sheet.activity, appEnum.getPackageName())) {
            AppUtils.launchPackage(sheet.activity, appEnum.getPackageName());
        } else {
            AppUtils.openMarketPage(sheet.activity, SigApplication.getStoreName(MapVendor.GOOGLE), appEnum.getPackageName());
        }
    }
}
