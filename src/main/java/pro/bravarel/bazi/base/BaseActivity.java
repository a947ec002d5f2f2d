/*
 * Base activity that styles the status and navigation bars on creation and offers loading-dialog
 * and toast helpers. Each helper posts its work through runOnUiThread, so subclasses can call them
 * from network callbacks on background threads. The loading dialog is created on the first
 * showLoading and reused afterwards.
 */
package pro.bravarel.bazi.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selbedex.base.sdk.cmp.LoadingDialog;

import unnamed.ColorRes2;
import unnamed.WindowHelper;

public abstract class BaseActivity extends AppCompatActivity {
    public LoadingDialog loadingDialog;

    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSystemBars();
        // context is only assigned here, so the helpers below rely on onCreate having run first.
        context = BaseActivity.this;
    }

    public void initSystemBars() {
        WindowHelper.setLightStatusBar(getWindow(), true);
        getWindow().setNavigationBarColor(getColor(ColorRes2.color_1E1F29));
    }

    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Created once on first use; later calls reuse the same dialog instance.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(context);
                }
                loadingDialog.show();
            }
        });

    }

    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    // Once the activity is finishing or destroyed, the dismiss is skipped, because
                    // its window may already be going away.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    if (getWindow() != null) {
                        loadingDialog.dismiss();
                    }
                }
            }
        });

    }

    public void showToast(int r) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, r, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showToast(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
