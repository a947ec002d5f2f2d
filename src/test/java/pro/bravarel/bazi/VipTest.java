/*
 * Drives VIP purchase from the main screen through the settings tab to VIPActivityV2, which loads
 * its products from the harness server. A purchase creates an order, receives the unpaid answer,
 * opens PayPageActivity for result 1091, returns to the VIP screen and, once the user confirms
 * payment, polls for the order's state. The tests control outcomes through the server, marking
 * orders paid or withdrawing products, and read the resulting VIP status back from the settings
 * row. The main looper's clock advances in short steps with real pauses so replies from the server
 * arrive between steps.
 */
package pro.bravarel.bazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import pro.bravarel.bazi.activity.VIPActivityV2;
import pro.bravarel.bazi.fragment.VipBuyGameFragment;
import pro.bravarel.bazi.fragment.VipSuperVipFragment;
import unnamed.PayPageActivity;
import unnamed.UserManager;

/** VIP purchase (products, orders, pay channel, paid poll, links) and VIP status sync into settings. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    @Rule
    public final AppHarness app = new AppHarness();
    /**
     * Set by the first openVip and reused afterwards, so a later openVip call may pass a null
     * phone, and settingsVipRow always returns to this same screen.
     */
    private Activity main;

    /** From the app's start: settings tab, VIP row, the VIP screen. */
    private VIPActivityV2 openVip(String phone) {
        main = main != null ? main : app.startSignedIn(phone);
        // Points the harness back at the main screen, so the following clicks are made there and
        // not on a screen opened earlier.
        app.current = main;
        app.click(R.id.main_nav_setting);
        app.click(R.id.vip_bg);
        return (VIPActivityV2) app.follow("VIPActivityV2");
    }

    private VIPActivityV2 openVipWithTabs(String phone) {
        VIPActivityV2 vip = openVip(phone);
        // Two tabs appear only once the products have arrived; the wait allows up to 10 s.
        assertTrue("products loaded", app.idleUntil(() -> vip.binding.tabLayout.getTabCount() == 2, 10000));
        return vip;
    }

    private static Fragment page(VIPActivityV2 vip, int i) {
        // Each page is found by the tag "f" plus its index, and the lookup gives null until that
        // page has been created.
        return vip.getSupportFragmentManager().findFragmentByTag("f" + i);
    }

    /**
     * Buys the selected super-VIP product: the stand-in pay channel answers unpaid and its pay page
     * opens; the user closes it, which returns to the VIP screen (request 1091). Returns the trade number.
     */
    private String buyUnpaid(VIPActivityV2 vip, VipSuperVipFragment f) {
        f.binding.tvVipOpenNowBg.performClick();
        // The order exists once the pay request's result carries an order id.
        assertTrue("order created", app.idleUntil(() -> f.payRequest != null && f.payRequest.getResult().orderId != null, 10000));
        assertTrue("unpaid answer", app.idleUntil(() -> PayPageActivity.NOT_AVAILABLE.equals(app.lastToast()), 5000));
        // Takes the for-result start recorded on the VIP screen, whose request code must be 1091.
        ShadowActivity.IntentForResult pay = shadowOf(vip).getNextStartedActivityForResult();
        assertEquals(1091, pay.requestCode);
        Activity page = app.follow("PayPageActivity");
        assertTrue(app.texts().contains(PayPageActivity.NOT_AVAILABLE));
        app.click(android.R.id.closeButton);
        assertTrue(page.isFinishing());
        // Robolectric does not hand results back by itself, so the page's result code and intent
        // are delivered to the VIP screen here.
        shadowOf(vip).receiveResult(pay.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        app.backTo(vip);
        return f.payRequest.getResult().orderId;
    }

    /** Back from the pay page the user says it is paid; the poll starts. */
    private void confirmPaid(VIPActivityV2 vip) {
        // Back on the VIP screen, a dialog asks whether payment succeeded; its right button
        // confirms it and starts the poll.
        assertEquals(vip.getString(R.string.vip_is_pay_success), ((TextView) app.dialog().findViewById(R.id.tv_title)).getText().toString());
        app.clickInDialog(R.id.btn_right);
        assertEquals(vip.getString(R.string.vip_waiting_for_payment_result), app.lastToast());
    }

    /** Lets the main looper's clock run on by ms in 1 s steps, giving the server's answers real time to come in. */
    private void passLooperTime(long ms) {
        // Each step moves the clock 1 s, sleeps 80 ms of real time so server replies can be
        // posted, then idles to run them; 29000 ms gives 29 steps, and 1500 ms would give 2.
        for (long t = 0; t < ms; t += 1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            try {
                Thread.sleep(80);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            app.idle();
        }
    }

    /** Back on the main screen: leaving the settings tab and coming back resumes it, which fetches the VIP info. */
    private String[] settingsVipRow(int expectedOpen) {
        app.current = main;
        app.click(R.id.main_nav_game);
        // Leaving the settings tab and returning resumes it, which fetches the VIP info again.
        app.click(R.id.main_nav_setting);
        String want = main.getString(expectedOpen);
        app.idleFor(500);
        // Waits up to 15 s for the expected label, then returns the label and the hint beneath it.
        assertTrue("settings VIP row", app.idleUntil(() -> want.contentEquals(app.<TextView>view(R.id.tv_vip_open).getText()), 15000));
        return new String[]{app.<TextView>view(R.id.tv_vip_open).getText().toString(),
                app.<TextView>view(R.id.tv_vip_hint).getText().toString()};
    }

    @Test
    public void unpaidPurchaseAndPollTimeoutLeaveTheUserUnpaid() {
        VIPActivityV2 vip = openVipWithTabs("13800138101");
        assertEquals(vip.getString(R.string.vip_title_super_vip), ((TextView) vip.binding.tabLayout.getTabAt(0).getCustomView()).getText());
        assertEquals(vip.getString(R.string.vip_title_buy_game), ((TextView) vip.binding.tabLayout.getTabAt(1).getCustomView()).getText());
        VipSuperVipFragment f = (VipSuperVipFragment) page(vip, 0);
        assertEquals(3, f.productList.size());
        // Three member products load, and "vip_forever" is selected by default.
        assertEquals("vip_forever", f.selectedProduct.getProductId());

        buyUnpaid(vip, f);
        confirmPaid(vip);
        passLooperTime(29000);
        // After 29 s of polling, messages 100 and 103 are still queued on the fragment's handler.
        assertTrue("polling", f.handler.hasMessages(100) && f.handler.hasMessages(103));
        passLooperTime(2000);
        // Two more seconds cross the poll's timeout, which falls between 29 and 31 s: the error
        // toast shows, polling stops and the screen stays open.
        assertEquals(vip.getString(R.string.vip_buy_sub_error), app.lastToast());
        assertFalse("poll stopped at the timeout", f.handler.hasMessages(100));
        assertFalse(vip.isFinishing());
        assertFalse(UserManager.getInstance().isVip());

        app.current = vip;
        app.click(R.id.iv_close);
        assertTrue(vip.isFinishing());
        String[] row = settingsVipRow(R.string.vip_open_vip);
        assertEquals(main.getString(R.string.vip_open_vip), row[0]);
        assertEquals(main.getString(R.string.vip_open_vip_plus), row[1]);
    }

    @Test
    public void paidOrdersSyncYearlyThenForeverIntoSettings() {
        VIPActivityV2 vip = openVipWithTabs("13800138102");
        VipSuperVipFragment f = (VipSuperVipFragment) page(vip, 0);
        // Tapping the second product row selects "vip_year".
        f.binding.vipPowerTypeRv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("vip_year", f.selectedProduct.getProductId());
        String year = buyUnpaid(vip, f);
        confirmPaid(vip);
        passLooperTime(8000);
        assertFalse(vip.isFinishing());
        // Eight seconds into polling the server marks the order paid; a following poll sees it,
        // and the screen closes with the success toast.
        app.server.markOrderPaid(year);
        passLooperTime(5000);
        assertTrue("closed once paid", app.idleUntil(vip::isFinishing, 5000));
        assertEquals(vip.getString(R.string.vip_buy_success), app.lastToast());

        String[] row = settingsVipRow(R.string.vip_open_vip_more);
        long expiry = UserManager.getInstance().getVipExpireTime();
        // The stored expiry must lie one year from now, to within one minute.
        assertTrue(Math.abs(expiry - System.currentTimeMillis() - 365L * 24 * 3600 * 1000) < 60000);
        assertEquals(main.getString(R.string.vip_open_vip_more), row[0]);
        // The hint shows the expiry day in the app's own date format, with English used as the
        // locale.
        String day = new SimpleDateFormat(main.getString(R.string.vip_exp_time_format), Locale.ENGLISH).format(new Date(expiry));
        assertEquals(main.getString(R.string.vip_type_year_info, day), row[1]);

        // Reuses the stored main screen, so no phone is needed.
        vip = openVipWithTabs(null);
        String forever = buyUnpaid(vip, (VipSuperVipFragment) page(vip, 0));
        // Marking this order paid without confirming or polling is enough: the settings fetch
        // alone reports a forever VIP.
        app.server.markOrderPaid(forever);
        app.current = vip;
        app.click(R.id.iv_close);
        row = settingsVipRow(R.string.already_open);
        assertTrue(UserManager.getInstance().isForeverVip());
        assertEquals(main.getString(R.string.already_open), row[0]);
        assertEquals(main.getString(R.string.vip_type_forever), row[1]);
    }

    @Test
    public void gameTabOrdersThroughThePayChannelAndLinksOpenTheirPages() {
        VIPActivityV2 vip = openVipWithTabs("13800138103");
        VipSuperVipFragment f = (VipSuperVipFragment) page(vip, 0);
        f.binding.tvVipProtocolVip.performClick();
        Intent member = app.nextStartedIntent();
        // The member protocol link opens the in-app web screen with the configured member URL
        // passed as its "url" extra.
        assertTrue(member.getComponent().getClassName().endsWith(".InnerWebViewActivity"));
        assertEquals(vip.getString(R.string.global_config_member_url), member.getStringExtra("url"));
        // The service link text comes from the server, so the test waits for it before tapping.
        assertTrue("service link", app.idleUntil(() -> "在线客服".contentEquals(f.binding.tvVipQuestion.getText()), 5000));
        f.binding.tvVipQuestion.performClick();
        assertEquals(app.server.rootUrl() + "pages/help?topic=service", app.nextStartedIntent().getStringExtra("url"));

        vip.binding.tabLayout.getTabAt(1).select();
        // The game page exists only after its tab is selected, so the test waits until its
        // fragment and view are present.
        assertTrue("game tab", app.idleUntil(() -> page(vip, 1) != null && page(vip, 1).getView() != null, 5000));
        VipBuyGameFragment g = (VipBuyGameFragment) page(vip, 1);
        assertEquals("cards_all", g.selectedProduct.getProductId());
        g.binding.tvVipOpenNowBg.performClick();
        assertTrue("order created", app.idleUntil(() -> g.orderCallback != null && g.orderCallback.getOrder().tradeNo != null, 10000));
        assertTrue("unpaid answer", app.idleUntil(() -> PayPageActivity.NOT_AVAILABLE.equals(app.lastToast()), 5000));
        // The game order goes through the same pay channel and stays unpaid, so the VIP screen
        // remains open.
        assertEquals("alipay", g.orderCallback.getOrder().platform);
        assertFalse(vip.isFinishing());
    }

    @Test
    public void fewerThanTwoMemberProductsClosesTheScreen() {
        // With two products withdrawn, the screen receives fewer than two member products, closes
        // with the network error toast and never adds tabs.
        app.server.withdrawProduct("vip_year_auto");
        app.server.withdrawProduct("vip_year");
        VIPActivityV2 vip = openVip("13800138104");
        assertTrue("closed", app.idleUntil(vip::isFinishing, 10000));
        assertEquals(vip.getString(R.string.api_net_error), app.lastToast());
        assertEquals(0, vip.binding.tabLayout.getTabCount());
    }
}
