/*
 * Hosts a web game inside GameWebFragment and passes messages between the native screen and the
 * game. onCreate reads the routed string fields, loads a background for gameType and registers
 * start and stop callbacks. It then adds the fragment once, wires the menu buttons and requests
 * the game config from the server. The loaded config makes the share and more buttons visible and
 * is required by the share, delete and edit actions. Messages from the game arrive through
 * onJsAction and are dispatched by action name on the UI thread. Native messages go out through
 * sendToJs as named NativeCallJsBean objects, and window insets update the heights reported for
 * getNaviHeight.
 */
package pro.bravarel.bazi.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.Glide;
import com.selbedex.sdk.ui.dialog.SystemDialogFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.therouter.TheRouter;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import pro.bravarel.bazi.base.BaseActivity;
import pro.bravarel.bazi.bean.ClientGameConfigBean;
import pro.bravarel.bazi.bean.FMInfo;
import pro.bravarel.bazi.bean.HttpDeleteUserDefineTaskBean;
import pro.bravarel.bazi.bean.NativeCallJsBean;
import pro.bravarel.bazi.fragment.GameWebFragment;
import pro.bravarel.bazi.util.RouterManager;
import pro.bravarel.bazi.util.Utils;

import unnamed.ApiCallback;
import unnamed.ApiClient;
import unnamed.CallbackAdapter;
import unnamed.CallbackRegistry;
import unnamed.DensityUtils;
import unnamed.DeviceInfo;
import unnamed.DialogBuilder;
import unnamed.DrawableRes2;
import unnamed.FullGameBinding;
import unnamed.GsonHolder;
import unnamed.IGameContainer;
import unnamed.Logger2;
import unnamed.StringResources;
import unnamed.ToastHelper;
import unnamed.UserManager;
import unnamed.ViewIds;
import unnamed.VipNavigator;

public class FullGameActivity extends BaseActivity implements IGameContainer {
    /**
     * These routed fields are plain strings set by TheRouter injection. The numeric ones are
     * turned into ints with parseIntOrZero, and infoFull is parsed into a JsonObject for the
     * config request.
     */
    public String infoFull;

    public String cardId;

    public String gameArgs;

    public String gameType;

    public String gameUrl;

    public String roomId;

    public String taskId;

    public String title;

    public String typeStr;

    /**
     * Created in onCreate before any listener or callback reads it. The insets listener still
     * checks it for null.
     */
    FullGameBinding binding;
    /**
     * Either the fragment restored into the container or the one added in onCreate. sendToJs drops
     * messages while it is null.
     */
    private GameWebFragment gameFragment;

    /**
     * Stays null until the config request succeeds with a non-null body. Share, delete and edit
     * all return early while it is null.
     */
    private ClientGameConfigBean gameConfig;
    /**
     * Held so that onDestroy removes the same instance that onCreate registered.
     */
    private CallbackAdapter stateListener;
    /**
     * Posts infoFull, parsed as a JSON object, under the key "data" to game/gameConfig. On error
     * or failure nothing is stored, so gameConfig remains null.
     */
    private void loadGameConfig() {
        final Map<String, Object> params = new HashMap<>();
        params.put("data", GsonHolder.getGson().<JsonObject>fromJson(infoFull, JsonObject.class));
        ApiClient.getShared().post(ClientGameConfigBean.class, "game/gameConfig", params, new ApiCallback<ClientGameConfigBean>() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onFailure(final int i, final String s, final ClientGameConfigBean gameConfigBean, final String s2) {

            }

            @Override
            public void onSuccess(final int i, final String s, final ClientGameConfigBean gameConfigBean, final String s2) {
                // A null body is treated like no response, so the menu buttons keep their layout
                // visibility.
                if (gameConfigBean == null) {
                    return;
                }
                gameConfig = gameConfigBean;
                // Share is shown whenever any config arrives, but the more button depends on
                // isShowMore.
                binding.menuShare.setVisibility(View.VISIBLE);
                if (gameConfig.isShowMore()) {
                    binding.menuMore.setVisibility(View.VISIBLE);
                } else {
                    binding.menuMore.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * binding must be created before setupWindowInsets, because the insets listener is attached to
     * binding.menuBack.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the routed fields such as gameType, title and gameUrl are read below.
        TheRouter.inject(this);
        binding = FullGameBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Defaults in dp that getNaviHeight reports until the first insets callback replaces both
        // values.
        statusBarHeight = 42;
        naviBottomHeight = 0;
        setupWindowInsets();
        Glide.with(this)
                .load(UserManager.getInstance().getUrl(gameType))
                .centerCrop()
                .placeholder(DrawableRes2.bg_home)
                .into(binding.gameBackground);
        // Until onDestroy removes the callback, start pushes the current VIP state to the game and
        // stop asks it to reload the task.
        CallbackRegistry.getInstance().addCallback(stateListener = new CallbackAdapter() {

            @Override
            public void onStart() {
                super.onStart();
                Utils.fetchVipInfo(new Utils.VipInfoCallback() {
                    @Override
                    public void onVipInfo(final FMInfo.VipInfoBean vipInfoBean) {
                        // The game receives the full VIP object, or only {"status": 0} when no VIP
                        // info is returned.
                        NativeCallJsBean jsBean = new NativeCallJsBean("vipStatusDidChangeed");
                        if (vipInfoBean != null) {
                            jsBean.param = GsonHolder.getGson().toJsonTree(vipInfoBean);
                        } else {
                            jsBean.param.getAsJsonObject().addProperty("status", 0);
                        }
                        sendToJs(jsBean);
                    }

                    @Override
                    public void onFinish(final int code) {

                    }
                });
            }

            @Override
            public void onStop() {
                super.onStop();
                NativeCallJsBean jsBean = new NativeCallJsBean("reloadTask");
                sendToJs(jsBean);
            }
        });
        // Empty or non-numeric ids reach the fragment as 0, for example "12" gives 12 and "abc"
        // gives 0.
        // A recreated activity keeps the fragment restored into the container instead of adding a
        // second one.
        gameFragment = (GameWebFragment) getSupportFragmentManager().findFragmentById(ViewIds.game_container);
        // Only a first creation builds the fragment from the parsed routed values and commits it
        // into game_container.
        if (gameFragment == null) {
            gameFragment = GameWebFragment.newInstance(gameUrl, parseIntOrZero(gameType), parseIntOrZero(typeStr), title, parseIntOrZero(taskId), parseIntOrZero(cardId), parseIntOrZero(roomId), false, gameArgs);
            getSupportFragmentManager().beginTransaction()
                    .add(ViewIds.game_container, gameFragment)
                    .commit();
        }
        binding.menuTitle.setText(title);
        // The back button only asks the game to dismiss. The page closes when the game later calls
        // onClose.
        binding.menuBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                NativeCallJsBean jsBean = new NativeCallJsBean("dismissAction");
                sendToJs(jsBean);
            }
        });
        loadGameConfig();

        binding.menuMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMoreAction();
            }
        });
        binding.menuShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until the config has loaded. A shareType of 1 opens the
                // share-code dialog, and any other value uses the friend share.
                if (gameConfig == null) {
                    return;
                }
                if (gameConfig.getShareType() == 1) {
                    showShareDialog();
                } else {
                    Utils.shareToFriend(FullGameActivity.this);
                }
            }
        });
    }

    /**
     * Always runs on the UI thread via onJsAction. Unknown action names are only logged as a
     * warning with the name.
     */
    private void dispatchJsAction(String actionName, JsonElement param) {
        switch (actionName) {
            // Expects a param such as {"content": "..."}. An empty map does nothing; otherwise a
            // toast is shown and the content is copied as plain text.
            case "cocosCopy":
                Type type = new TypeToken<Map<String, String>>() {}.getType();
                Map<String, String> map = GsonHolder.getGson().fromJson(param, type);
                if (map != null && map.size() > 0) {
                    String content = map.get("content");
                    Toast.makeText(FullGameActivity.this, getString(StringResources.setting_device_id_rst), Toast.LENGTH_SHORT).show();
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", content);
                    clipboard.setPrimaryClip(clip);
                }
                break;
            // A missing or null title key keeps the current title.
            case "changeTitle":
                Type titleType = new TypeToken<Map<String, String>>() {}.getType();
                Map<String, String> titleMap = GsonHolder.getGson().fromJson(param, titleType);
                if (titleMap == null || titleMap.size() <= 0) {
                    break;
                }
                String newTitle = titleMap.get("title");
                if (newTitle != null) {
                    binding.menuTitle.setText(newTitle);
                }
                break;
            // The fragment is handed to a static helper and may be null at this point.
            case "getRequestInfo":
                GameWebFragment.pushNetConfig(gameFragment);
                break;
            // Before any insets arrive this sends naviHeight 42, batteryHeight 42 and
            // naviBottomHeight 0. Both top values come from statusBarHeight.
            case "getNaviHeight":
                if (gameFragment != null) {
                    NativeCallJsBean jsBean = new NativeCallJsBean("naviHeight");
                    jsBean.param.getAsJsonObject().addProperty("naviHeight", statusBarHeight);
                    jsBean.param.getAsJsonObject().addProperty("batteryHeight", statusBarHeight);
                    jsBean.param.getAsJsonObject().addProperty("naviBottomHeight", naviBottomHeight);
                    sendToJs(jsBean);
                }
                break;
            // The raw JSON text of param is forwarded, so param must be non-null here.
            case "showVipPage":
                final String jsonString = param.toString();
                VipNavigator.openVipWithParams(this, "cocos", jsonString);
                break;
            case "editTask":
                openEditTask();
                break;
            case "deleteGame":
                showDeleteDialog();
                break;
            default:
                Logger2.warn("无匹配的协议实现：" + actionName);
                break;
        }
    }

    /**
     * Does nothing without a config or with an empty editOpt; otherwise the editOpt string is
     * opened through RouterManager.
     */
    private void openEditTask() {
        if (gameConfig != null) {
            if (TextUtils.isEmpty(gameConfig.getEditOpt())) {
                return;
            }
            RouterManager.openWithIdentify(this, this, gameConfig.getEditOpt());
        }
    }

    /**
     * May be called from a non-UI thread. Empty names are dropped before posting to the UI thread.
     */
    @Override
    public void onJsAction(String actionName, JsonElement param) {
        if (TextUtils.isEmpty(actionName)) {
            return;
        }
        runOnUiThread(() -> dispatchJsAction(actionName, param));
    }


    /**
     * Integer.parseInt does not trim and rejects values outside int, so " 12" and "3000000000"
     * both give 0.
     */
    private int parseIntOrZero(String intString) {
        if (TextUtils.isEmpty(intString)) {
            return 0;
        }
        try {
            return Integer.parseInt(intString);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void sendToJs(NativeCallJsBean bean) {
        if (gameFragment != null) {
            gameFragment.dispatchToJs(bean);
        }
    }

    /**
     * After removal, later start and stop events no longer reach this activity's game.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CallbackRegistry.getInstance().removeCallback(stateListener);
    }

    /**
     * The game asks the page to close. finish is posted to the UI thread because the call may come
     * from elsewhere.
     */
    @Override
    public void onClose() {
        runOnUiThread(this::finish);
    }

    /**
     * Shows a confirmation dialog without a config check on deleteTask itself. This check is what
     * guarantees gameConfig is non-null there.
     */
    private void showDeleteDialog() {
        if (gameConfig == null) {
            return;
        }
        DialogBuilder.createBuilder(this, getSupportFragmentManager())
                .setTitle(StringResources.game_menu_del)
                .setContent(StringResources.game_menu_del_des)
                .setRightText(StringResources.game_menu_del)
                .setClickListeners(null, new SystemDialogFragment.ButtonClickListener() {
                    @Override
                    public void onButtonClick(final SystemDialogFragment dialog, final int buttonType) {
                        deleteTask();
                    }
                })
                .show();
    }

    /**
     * gameType "6" deletes a card through cpc/card/delete with cardId; any other type deletes a
     * task through fm/deleteUserDefineTask with taskId. Both send the config's share code as the
     * id.
     */
    private void deleteTask() {
        hideLoading();
        Map<String, Object> param = new HashMap<>();
        String requestUrl;
        param.put("gameType", gameType);
        if (Objects.equals(gameType, "6")) {
            param.put("cardId", gameConfig.getShareCode());
            requestUrl = "cpc/card/delete";
        } else {
            param.put("taskId", gameConfig.getShareCode());
            requestUrl = "fm/deleteUserDefineTask";
        }
        ApiClient.getShared().post(HttpDeleteUserDefineTaskBean.class, requestUrl, param, new ApiCallback<HttpDeleteUserDefineTaskBean>() {
            @Override
            public void onError(Throwable throwable) {
                hideLoading();
                showToast(StringResources.game_menu_del_fail);
            }

            @Override
            public void onFailure(int i, String s, HttpDeleteUserDefineTaskBean fmResponse, String s2) {
                hideLoading();
                showToast(StringResources.game_menu_del_fail);
            }

            // On success the registry dispatcher gets onResume, RESULT_OK is set and the page
            // closes. Errors and failures only show a toast and leave the page open.
            @Override
            public void onSuccess(int i, String s, HttpDeleteUserDefineTaskBean fmResponse, String s2) {
                hideLoading();
                showToast(StringResources.game_menu_del_success);
                CallbackRegistry.getInstance().getDispatcher().onResume();
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Both values are in dp, not pixels, as reported to the game by getNaviHeight.
     */
    private int naviBottomHeight;
    private int statusBarHeight;

    /**
     * The top status-bar inset in pixels sizes topSpace directly. It and the bottom navigation-bar
     * inset are stored as dp for the game, and the insets are returned unconsumed.
     */
    private void setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.menuBack, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(final View v, final WindowInsetsCompat insets) {
                // The top inset sizes the spacer above the menu; both insets are reported to the game in dp.
                int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
                if (binding != null) {
                    ViewGroup.LayoutParams paramsTop = binding.topSpace.getLayoutParams();
                    paramsTop.height = top;
                    binding.topSpace.setLayoutParams(paramsTop);
                }
                FullGameActivity.this.statusBarHeight = DensityUtils.pxToDp(FullGameActivity.this, top);
                int bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
                FullGameActivity.this.naviBottomHeight = DensityUtils.pxToDp(FullGameActivity.this, bottom);
                return insets;
            }
        });
    }

    /**
     * The share code is turned into text with String.valueOf and inserted into the description.
     * The dialog cannot be cancelled, and its listener copies the code and shows a toast.
     */
    private void showShareDialog() {
        if (gameConfig == null) {
            return;
        }
        String shareCode = String.valueOf(gameConfig.getShareCode());
        DialogBuilder.createBuilder(this, getSupportFragmentManager())
                .setTitle(StringResources.task_code_share_title)
                .setContent(getString(StringResources.task_code_share_des, shareCode))
                .setTip(StringResources.task_code_share_tip)
                .setLeftText(StringResources.task_code_share_close)
                .setRightText(StringResources.task_code_share_copy)
                .setCancelable(false)
                .setClickListeners(null, new SystemDialogFragment.ButtonClickListener() {
                    @Override
                    public void onButtonClick(final SystemDialogFragment dialog, final int buttonType) {
                        ToastHelper.showToast(getString(StringResources.setting_device_id_rst));
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("label", shareCode);
                        clipboard.setPrimaryClip(clip);
                    }
                })
                .show();
    }

    /**
     * The game decides what the more button does; native only sends the event.
     */
    private void sendMoreAction() {
        NativeCallJsBean jsBean = new NativeCallJsBean("moreAction");
        sendToJs(jsBean);
    }

    /**
     * Normally system back only notifies the game, like the menu back button. Debug builds also
     * show a toast and finish at once.
     */
    @Override
    public void onBackPressed() {
        NativeCallJsBean jsBean = new NativeCallJsBean("dismissAction");
        sendToJs(jsBean);
        if (DeviceInfo.isDebug) {
            showToast("[debug]避免测试时无法关闭，系统返回键直接关闭页面。左上角返回按钮测试关闭逻辑。");
            finish();
        }
    }

}
