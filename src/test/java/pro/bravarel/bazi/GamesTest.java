/*
 * Robolectric tests for the web games, with WebScripts installed as a shadow; sent(name) returns
 * the JSON payloads the app pushed into pages under that name. The tests enter through deep links
 * routed by WebScripts.route and open the card hall. Tapping a card starts FullGameActivity.
 * gameLoaded fakes the page load and returns the JS bridge, and the tests then call jsFun with
 * JSON actions as the page would. Server state is prepared with plain OkHttp calls that carry the
 * signed-in user's ticket. The tests cover bridge replies, VIP prompts for locked and custom
 * cards, import by card code, deletion by game type, and the posture card dialog.
 */
package pro.bravarel.bazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pro.bravarel.bazi.WebScripts.sent;

import android.app.Activity;
import android.content.ClipboardManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selbedex.sdk.ui.dialog.EditWithTitleDialogFragment;
import com.tencent.mmkv.MMKV;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import pro.bravarel.bazi.activity.FullGameActivity;
import pro.bravarel.bazi.activity.GameSubLobbyActivity;
import pro.bravarel.bazi.fragment.GameWebFragment;
import pro.bravarel.bazi.listener.JsCocosInterface;
import unnamed.CallbackRegistry;
import unnamed.UserManager;

/** Web games, game hall and card import, posture cards; the delete path by game type. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebScripts.class)
public class GamesTest {
    @Rule
    public final AppHarness app = new AppHarness();

    @Before
    public void clear() {
        // RUN is static and shared across tests. Clearing it keeps exact counts, such as two
        // netConfigUpdate messages, from including earlier tests' traffic.
        WebScripts.RUN.clear();
    }

    /**
     * Sends a GET to the harness server with the current user's ticket as UserTicket and parses
     * the body as a JSON object. A user must already be signed in. try-with-resources closes the
     * response.
     */
    private JsonObject api(String pathAndQuery) throws Exception {
        Request r = new Request.Builder().url(app.server.baseUrl() + pathAndQuery).header("UserTicket", UserManager.getInstance().getTicket()).build();
        try (okhttp3.Response resp = new OkHttpClient().newCall(r).execute()) {
            return JsonParser.parseString(resp.body().string()).getAsJsonObject();
        }
    }

    /**
     * Returns the first card in the bag list with hasRight true. If none is free, the test fails
     * with an AssertionError.
     */
    private JsonObject freeCard() throws Exception {
        for (com.google.gson.JsonElement e : api("cpc/cardBag/list").getAsJsonObject("data").getAsJsonArray("cardBagList")) {
            if (e.getAsJsonObject().get("hasRight").getAsBoolean()) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no free card");
    }

    /**
     * A null phone keeps the current sign-in, for tests that seed server data first. The extra
     * idle after the list fills lets the RecyclerView bind its rows before cards are tapped.
     */
    private GameSubLobbyActivity hall(String phone) {
        if (phone != null) {
            app.startSignedIn(phone);
        }
        WebScripts.route(app, "bravarel://game/gameHall?_info=" + WebScripts.info("{\"title\":\"卡牌大厅\"}"));
        GameSubLobbyActivity hall = (GameSubLobbyActivity) app.follow("GameSubLobbyActivity");
        assertTrue("cards listed", app.idleUntil(() -> !hall.cardBagList.isEmpty(), 10000));
        app.idle();
        return hall;
    }

    /** Taps the card titled title, or (title null) the first locked or open one. */
    private void tapCard(GameSubLobbyActivity hall, String title, boolean locked) {
        // With title null, a card matches when hasRight differs from locked. locked=false picks
        // the first open card and locked=true the first card without rights. Scrolling first is
        // needed because findViewHolderForAdapterPosition only finds bound, on-screen rows.
        RecyclerView rv = app.view(R.id.rv_game_list);
        for (int i = 0; i < hall.cardBagList.size(); i++) {
            if (title == null ? hall.cardBagList.get(i).isHasRight() != locked : title.equals(hall.cardBagList.get(i).getTitle())) {
                rv.scrollToPosition(i);
                app.idle();
                rv.findViewHolderForAdapterPosition(i).itemView.performClick();
                app.idle();
                return;
            }
        }
        throw new AssertionError("no card " + title);
    }

    /**
     * Keeps the last GameWebFragment in the current activity. Robolectric's WebView loads nothing,
     * so the page start and finish callbacks are fired by hand. The two waits then require the
     * app's vipStatusDidChangeed push and the share menu turning visible, which marks the game
     * config as loaded. The bridge is the object registered under "android".
     */
    private JsCocosInterface gameLoaded() {
        GameWebFragment f = null;
        for (Fragment x : ((FragmentActivity) app.current).getSupportFragmentManager().getFragments()) {
            f = x instanceof GameWebFragment ? (GameWebFragment) x : f;
        }
        WebView web = f.webView;
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertTrue(app.idleUntil(() -> !sent("vipStatusDidChangeed").isEmpty(), 10000));
        assertTrue("config loaded", app.idleUntil(() -> app.view(R.id.menu_share).getVisibility() == View.VISIBLE, 10000));
        return (JsCocosInterface) shadowOf(web).getJavascriptInterface("android");
    }

    private void confirmDialog() {
        // btn_right is the dialog's confirm button. It is used for the VIP prompts and the delete
        // confirmation.
        app.clickInDialog(R.id.btn_right);
    }

    @Test
    public void hallCardOpensGameAndBridgeAnswers() {
        GameSubLobbyActivity hall = hall("13800139101");
        assertEquals("卡牌大厅", hall.binding.titleBar.titleView.getText().toString());
        tapCard(hall, null, false);
        Activity game = app.follow("FullGameActivity");
        JsCocosInterface js = gameLoaded();
        assertEquals(View.GONE, app.view(R.id.menu_more).getVisibility()); // a built-in card: nothing to edit
        // The first gameInfo push describes the opened card: gameType 6, the same title as the
        // menu bar, and a positive cardId. The first netConfigUpdate carries the server base URL.
        JsonObject info = sent("gameInfo").get(0);
        assertEquals(6, info.get("gameType").getAsInt());
        assertEquals(((TextView) app.view(R.id.menu_title)).getText().toString(), info.get("title").getAsString());
        assertTrue(info.get("cardId").getAsInt() > 0);
        assertEquals(app.server.baseUrl(), sent("netConfigUpdate").get(0).get("baseUrl").getAsString());

        // getRequestInfo answers with a second netConfigUpdate and getNaviHeight with one
        // naviHeight push. The changeTitle text holds an apostrophe and escaped quotes to check it
        // reaches the title bar unchanged. cocosCopy puts its content on the clipboard.
        js.jsFun("{\"action\":\"getRequestInfo\",\"param\":{}}", null);
        js.jsFun("{\"action\":\"getNaviHeight\",\"param\":{}}", null);
        js.jsFun("{\"action\":\"changeTitle\",\"param\":{\"title\":\"它's \\\"新\\\"\"}}", null);
        js.jsFun("{\"action\":\"cocosCopy\",\"param\":{\"content\":\"卡\"}}", null);
        app.idle();
        assertEquals(2, sent("netConfigUpdate").size());
        assertEquals(1, sent("naviHeight").size());
        assertEquals("它's \"新\"", ((TextView) app.view(R.id.menu_title)).getText().toString());
        assertEquals("卡", ((ClipboardManager) game.getSystemService(Activity.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        // The back button only sends dismissAction to the page, and the game stays open.
        // showVipPage forwards its param as a JSON string extra. The game finishes only on
        // cocosDismiss.
        app.click(R.id.menu_back);
        assertEquals(1, sent("dismissAction").size());
        assertFalse("back only asks the game", game.isFinishing());
        js.jsFun("{\"action\":\"showVipPage\",\"param\":{\"from\":\"card\"}}", null);
        assertEquals("{\"from\":\"card\"}", app.nextStartedIntent().getStringExtra("showVipPage"));
        js.jsFun("{\"action\":\"cocosDismiss\",\"param\":{}}", null);
        app.idle();
        assertTrue(game.isFinishing());
        app.backTo(hall);
        // Reads CallbackRegistry's private callbacks list by reflection and asserts that no
        // listener belonging to FullGameActivity is left after the game closed.
        for (Object listener : ReflectionHelpers.<List<?>>getField(CallbackRegistry.getInstance(), "callbacks")) {
            assertNotEquals("the closed game's listener is gone", FullGameActivity.class, listener.getClass().getEnclosingClass());
        }
    }

    @Test
    public void lockedCardAndCustomButtonAskForVipImportByCode() throws Exception {
        GameSubLobbyActivity hall = hall("13800139102");
        tapCard(hall, null, true);
        // Finds the shopCardId of the first card without rights, the same card tapCard picked. The
        // loop stops at the first nonzero id, and the VIP extra must then read shopCardId=<id>.
        int shop = 0;
        for (int i = 0; i < hall.cardBagList.size() && shop == 0; i++) {
            shop = hall.cardBagList.get(i).isHasRight() ? 0 : hall.cardBagList.get(i).getShopCardId();
        }
        confirmDialog();
        assertEquals("shopCardId=" + shop, app.nextStartedIntent().getStringExtra("showVipPage"));
        RecyclerView buttons = app.view(R.id.rv_button_list);
        // Button 1 is the custom-card entry. After confirming, it opens VIPActivityV2 directly
        // instead of passing a shop card id.
        buttons.findViewHolderForAdapterPosition(1).itemView.performClick(); // custom card: VIP only
        app.idle();
        confirmDialog();
        assertEquals(AppHarness.PKG + ".activity.VIPActivityV2", app.nextStartedIntent().getComponent().getClassName());

        int before = hall.cardBagList.size();
        String freeCode = freeCard().get("cardId").getAsString();
        // Button 0 starts import by code. An empty code only shows the need-code toast. Any code
        // then opens a second dialog for a title, so the unknown code 9999 is rejected by the
        // server only after the title is sent.
        buttons.findViewHolderForAdapterPosition(0).itemView.performClick(); // import a card by its code
        assertTrue(app.idleUntil(() -> editDialog() != null, 10000));
        editDialog().enterButton.performClick();
        app.idle();
        assertEquals(app.current.getString(R.string.lobby_task_hint_need_code), app.lastToast());
        buttons.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.idle();
        editDialog().inputView.setText("9999");
        editDialog().enterButton.performClick();
        app.idle();
        EditWithTitleDialogFragment title = editDialog();
        assertEquals(app.current.getString(R.string.game_task_input_title), title.titleView.getText().toString());
        title.inputView.setText("我的卡");
        title.enterButton.performClick();
        assertTrue(app.idleUntil(() -> "卡片码不存在".equals(app.lastToast()), 10000));

        buttons.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.idle();
        // A free card's own code, named 我的卡, adds exactly one card to the hall, and that card has
        // rights.
        editDialog().inputView.setText(freeCode);
        editDialog().enterButton.performClick();
        app.idle();
        editDialog().inputView.setText("我的卡");
        editDialog().enterButton.performClick();
        assertTrue(app.idleUntil(() -> hall.cardBagList.size() == before + 1, 10000));
        assertEquals(app.current.getString(R.string.task_import_code_success), app.lastToast());
        assertTrue(hall.cardBagList.stream().anyMatch(c -> "我的卡".equals(c.getTitle()) && c.isHasRight()));
    }

    /**
     * Returns the last EditWithTitleDialogFragment that is added and not being removed. The code
     * dialog may still sit in the manager while dismissing, so after a code is entered this yields
     * the title dialog.
     */
    private EditWithTitleDialogFragment editDialog() {
        EditWithTitleDialogFragment d = null;
        for (Fragment f : ((FragmentActivity) app.current).getSupportFragmentManager().getFragments()) {
            d = f instanceof EditWithTitleDialogFragment && f.isAdded() && !f.isRemoving() ? (EditWithTitleDialogFragment) f : d;
        }
        return d;
    }

    @Test
    public void deleteTakesThePathOfTheGameTypeAndEditReloads() throws Exception {
        app.startSignedIn("13800139103");
        // Seeds two deletable games: a copy of a free card imported as "mine", and a user task of
        // gameType 3. hall(null) then reuses this sign-in.
        JsonObject builtIn = freeCard();
        api("cpc/importCard?cardId=" + builtIn.get("cardId").getAsString() + "&title=mine");
        String task = api("fm/saveUserDefineTask?title=daily&content=up&gameType=3").getAsJsonObject("data").get("taskId").getAsString();
        GameSubLobbyActivity hall = hall(null);

        // Deleting a built-in card is confirmed but refused, with the fail toast, and the game
        // stays open. It is finished by hand, and current is reset because follow moved it.
        tapCard(hall, builtIn.get("title").getAsString(), false);
        Activity game = app.follow("FullGameActivity");
        gameLoaded().jsFun("{\"action\":\"deleteGame\",\"param\":{}}", null);
        app.idle();
        confirmDialog();
        String failed = game.getString(R.string.game_menu_del_fail);
        assertTrue("built-in cards stay", app.idleUntil(() -> failed.equals(app.lastToast()), 10000));
        assertFalse(game.isFinishing());
        game.finish();

        app.current = hall;
        tapCard(hall, "mine", false);
        game = app.follow("FullGameActivity");
        JsCocosInterface js = gameLoaded();
        // The imported copy shows the more menu. editTask opens the editor page at pages/edit?id=,
        // and the editor's "Android" bridge reporting editTaskSuccess makes the game receive
        // reloadTask.
        assertEquals(View.VISIBLE, app.view(R.id.menu_more).getVisibility());
        js.jsFun("{\"action\":\"editTask\",\"param\":{}}", null);
        app.idle();
        app.follow("FullWebViewActivity");
        WebView editor = app.view(R.id.inner_web_view);
        assertTrue(shadowOf(editor).getLastLoadedUrl().startsWith(app.server.rootUrl() + "pages/edit?id="));
        ((pro.bravarel.bazi.listener.JsH5Interface) shadowOf(editor).getJavascriptInterface("Android"))
                .WebToNative("{\"action\":\"editTaskSuccess\",\"param\":{}}");
        app.idle();
        assertTrue("the game reloads", sent("reloadTask").size() > 0);
        // current is pointed back at the game so that the delete dialog is looked up in the game's
        // fragment manager.
        app.current = game;
        // Deleting the imported copy succeeds. The game finishes with the success toast, and the
        // hall reloads without "mine".
        js.jsFun("{\"action\":\"deleteGame\",\"param\":{}}", null);
        app.idle();
        confirmDialog();
        assertTrue(app.idleUntil(game::isFinishing, 10000));
        assertEquals(game.getString(R.string.game_menu_del_success), app.lastToast());
        assertTrue("hall reloads", app.idleUntil(() -> hall.cardBagList.stream().noneMatch(c -> "mine".equals(c.getTitle())), 10000));

        app.current = hall;
        // Opens the saved task through the cocosGame deep link with gameType 3 and its taskId.
        // Deleting it takes the task path, after which the server's gameConfig for that task
        // returns an empty shareCode.
        WebScripts.route(app, "bravarel://home/cocosGame?_info=" + WebScripts.info("{\"gameType\":\"3\",\"taskId\":\"" + task
                + "\",\"title\":\"daily\",\"gameUrl\":\"" + app.server.rootUrl() + "pages/card?id=" + task + "\"}"));
        Activity taskGame = app.follow("FullGameActivity");
        gameLoaded().jsFun("{\"action\":\"deleteGame\",\"param\":{}}", null);
        app.idle();
        confirmDialog();
        assertTrue("task deleted as a task", app.idleUntil(taskGame::isFinishing, 10000));
        assertEquals("gone on the server", 0, api("game/gameConfig?gameType=3&taskId=" + task).getAsJsonObject("data").get("shareCode").getAsString().length());
    }

    @Test
    public void postureShowsCardsAndAsksForVipToSwitch() {
        FragmentActivity main = (FragmentActivity) app.startSignedIn("13800139104");
        WebScripts.route(app, "bravarel://home/posture");
        // With no posture_cards_json stored in MMKV, the posture route shows no dialog. After two
        // image items are stored, the same route shows PostureFragment with both items.
        assertNull("no cards: nothing shown", app.dialog());
        MMKV.defaultMMKV().encode("posture_cards_json", "{\"items\":[{\"url\":\"" + app.server.rootUrl() + "img/81D4FA.png\"},{\"url\":\""
                + app.server.rootUrl() + "img/FFD180.png\"}]}");
        WebScripts.route(app, "bravarel://home/posture");
        pro.bravarel.bazi.fragment.PostureFragment posture =
                (pro.bravarel.bazi.fragment.PostureFragment) main.getSupportFragmentManager().findFragmentByTag("PostureFragment");
        assertTrue(posture.getDialog().isShowing());
        assertEquals(2, posture.postureInfo.items.size());
        // For this user, switch opens VIPActivityV2, and currentIndex stays -1. Close removes the
        // fragment from the manager.
        posture.binding.switchButton.performClick();
        assertEquals(AppHarness.PKG + ".activity.VIPActivityV2", app.nextStartedIntent().getComponent().getClassName());
        assertEquals(-1, posture.currentIndex);
        posture.binding.closeButton.performClick();
        app.idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("PostureFragment"));
    }
}
