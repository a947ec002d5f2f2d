// Stand-in for the maker's pay SDK (not to be had): its payment page, started for the host's
// request 1091. No payment service exists here, so the page only says so; closing it returns to the
// host with no payment made.
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PayPageActivity extends Activity {
    public static final String NOT_AVAILABLE = "此处无法付款，未完成支付";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        TextView message = new TextView(this);
        message.setText(NOT_AVAILABLE);
        message.setTextSize(16);
        Button close = new Button(this);
        close.setId(android.R.id.closeButton);
        close.setText("关闭");
        close.setOnClickListener(v -> finish());
        page.addView(message);
        page.addView(close);
        setContentView(page);
    }
}
