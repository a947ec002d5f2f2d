/*
 * Shows a lobby screen with one row of shortcut buttons above a two-column grid of card bags, both
 * filled from the "cpc/cardBag/list" request. onCreate inflates the binding and injects the route
 * title, then initViews wires the views and starts the first load. Pull-to-refresh, every registry
 * callback and a successful task-code import all lead back to loadCardBagList. Both adapters read
 * the shared buttonList and cardBagList fields directly, so those lists are only replaced inside
 * the request callback and followed by a notify. Locked card bags open an unlock dialog that leads
 * to the VIP page instead of their own route.
 */
package pro.bravarel.bazi.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selbedex.sdk.ui.dialog.SystemDialogFragment;
import com.therouter.TheRouter;

import java.util.ArrayList;
import java.util.List;

import pro.bravarel.bazi.base.BaseActivity;
import pro.bravarel.bazi.bean.CardBagListBean;
import pro.bravarel.bazi.bean.HttpCardExportBean;
import pro.bravarel.bazi.bean.ItemCardBagBean;
import pro.bravarel.bazi.util.CardTaskUtil;
import pro.bravarel.bazi.util.RouterManager;

import unnamed.AppContextHolder;
import unnamed.ApiClient;
import unnamed.ToastHelper;
import unnamed.CallbackAdapter;
import unnamed.CallbackRegistry;
import unnamed.LayoutIds2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.VipNavigator;
import unnamed.ApiCallback;
import androidx.core.graphics.Insets;
import unnamed.GameSubLobbyBinding;
import unnamed.ItemCache;
import unnamed.DialogBuilder;
import unnamed.Callback4;
import unnamed.DensityUtils;
import unnamed.ViewIds;
import unnamed.StringResources;

public class GameSubLobbyActivity extends BaseActivity implements Callback4 {
    /**
     * Registered with CallbackRegistry in initViews and unregistered in onDestroy; each of its
     * four callbacks triggers autoRefresh, which reloads the lists.
     */
    public CallbackAdapter stateListener;
    public GameSubLobbyBinding binding;

    /**
     * Backing data for ButtonAdapter, cleared and refilled on each successful response; its size
     * also sets the button grid's column count.
     */
    public final List<CardBagListBean.ButtonListBean> buttonList = new ArrayList<>();
    /**
     * Backing data for CardBagAdapter, replaced as a whole on each successful response that has a
     * body.
     */
    public final List<ItemCardBagBean> cardBagList = new ArrayList<>();

    public ButtonAdapter buttonAdapter;
    public CardBagAdapter cardAdapter;

    /**
     * Assigned only while null, so the checks in initViews keep a repeated call from stacking
     * extra spacing on the RecyclerViews.
     */
    public RecyclerView.ItemDecoration buttonDecoration;
    public RecyclerView.ItemDecoration gridDecoration;

    /**
     * Route parameter filled by TheRouter.inject in onCreate and shown in the title bar; it stays
     * null when no parser supplies a value.
     */
    public String title;

    /**
     * Needs binding to be set, which is why onCreate calls it only after inflating the layout; it
     * ends by issuing the first list request.
     */
    public final void initViews() {
        // Paired with the remove call in onDestroy.
        ItemCache.getInstance().put(this);

        // autoRefresh on the SmartRefreshLayout plays the refresh header and fires the refresh
        // listener set below, so each of these callbacks ends in loadCardBagList.
        stateListener = new CallbackAdapter() {
            @Override
            public void onStart() {
                super.onStart();
                binding.refreshLayout.autoRefresh();
            }

            @Override
            public void onStop() {
                super.onStop();
                binding.refreshLayout.autoRefresh();
            }

            @Override
            public void onPause() {
                super.onPause();
                binding.refreshLayout.autoRefresh();
            }

            @Override
            public void onResume() {
                super.onResume();
                binding.refreshLayout.autoRefresh();
            }
        };

        CallbackRegistry.getInstance().register(stateListener);

        binding.titleBar.titleView.setText(title);
        binding.titleBar.backView.setOnClickListener(this::closeActivity);
        // Both a manual pull and autoRefresh arrive here and reload both lists.
        binding.refreshLayout.setOnRefreshListener(this::onLobbyEvent);

        buttonAdapter = new ButtonAdapter();
        binding.buttonRecyclerView.setAdapter(buttonAdapter);
        // 5dp in pixels, used as the horizontal gap between buttons; neighbours each add it on
        // their shared side, so adjacent buttons sit 10dp apart while the outer edges get none.
        int topOffset = DensityUtils.dp2px(this, 5f);
        if (buttonDecoration == null) {
            buttonDecoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect,
                                           View view,
                                           RecyclerView parent,
                                           RecyclerView.State state) {
                    outRect.top = 0;
                    outRect.bottom = 0;

                    int position = parent.getChildAdapterPosition(view);

                    // With three buttons, position 0 gets left 0 and right 5dp, position 1 gets
                    // 5dp on both sides, and position 2 gets left 5dp and right 0. A single button
                    // matches this first branch, so it keeps a 5dp right gap.
                    if (position == 0) {
                        // 第一个
                        outRect.left = 0;
                        outRect.right = topOffset;
                    } else if (position == buttonList.size() - 1) {
                        // 最后一个
                        outRect.left = topOffset;
                        outRect.right = 0;
                    } else {
                        // 中间项
                        outRect.left = topOffset;
                        outRect.right = topOffset;
                    }
                }
            };
            binding.buttonRecyclerView.addItemDecoration(buttonDecoration);
        }


        cardAdapter = new CardBagAdapter();
        binding.cardRecyclerView.setAdapter(cardAdapter);
        // Two spans; the parity test in gridDecoration assumes exactly this column count.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        binding.cardRecyclerView.setLayoutManager(manager);

        // 6dp in pixels: each column's inner edge gets this much, so the columns are 12dp apart,
        // and every row gets twice this below it.
        int space = DensityUtils.dp2px(this, 6f);
        if (gridDecoration == null) {
            gridDecoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect,
                                           View view,
                                           RecyclerView parent,
                                           RecyclerView.State state) {
                    // 顶部不需要间距
                    outRect.top = 0;
                    // 底部增加间距
                    outRect.bottom = space * 2;
                    // 根据列数计算左右间距
                    int position = parent.getChildAdapterPosition(view);
                    // Even adapter positions fall in the left column of the 2-span grid, so
                    // positions 0, 2 and 4 get right padding while 1, 3 and 5 get left padding.
                    if (position % 2 == 0) {
                        // 左列
                        outRect.left = 0;
                        outRect.right = space;
                    } else {
                        // 右列
                        outRect.left = space;
                        outRect.right = 0;
                    }
                }
            };
            binding.cardRecyclerView.addItemDecoration(gridDecoration);
        }

        loadCardBagList();
    }

    public final void loadCardBagList() {
        // The response carries both lists. Every outcome ends the refresh animation, and
        // finishRefresh(false) marks the refresh as failed.
        ApiClient.getInstance().request(CardBagListBean.class, "cpc/cardBag/list", new ApiCallback<CardBagListBean>() {
            @Override
            public void onSuccess(int code, String msg, CardBagListBean data, String rawJson) {
                binding.refreshLayout.finishRefresh();
                // A success callback with a null body leaves both lists as they were and shows msg
                // through showOrDefault, with the network-error string as the fallback.
                if (data != null) {
                    buttonList.clear();
                    buttonList.addAll(data.getButtonList());
                    // Runs before the card list is touched; it also hides the button row when the
                    // new list is empty.
                    updateButtonList();

                    cardBagList.clear();
                    cardBagList.addAll(data.getCardBagList());

                    cardAdapter.notifyDataSetChanged();
                } else {
                    ToastHelper.showOrDefault(msg, AppContextHolder.getString(StringResources.api_net_error));
                }
            }

            @Override
            public void onFailure(int code, String msg, CardBagListBean data, String rawJson) {
                binding.refreshLayout.finishRefresh(false);
                ToastHelper.showOrDefault(msg, AppContextHolder.getString(StringResources.api_net_error));
            }

            @Override
            public void onError(Throwable t) {
                // Only the refresh state is reset here; no toast is shown for thrown errors.
                binding.refreshLayout.finishRefresh(false);
            }
        });
    }

    /**
     * Only the confirm button has a listener, because cancel gets null. Confirm opens the VIP page
     * with the card's id as a query string, so id 12 gives "shopCardId=12".
     */
    public final void showUnlockDialog(int shopCardId) {
        DialogBuilder.create(this, getSupportFragmentManager())
                .setTitle(StringResources.lobby_unlock_title)
                .setMessage(StringResources.lobby_unlock_desc)
                .setConfirmText(StringResources.game_alert_open_vip_confirm)
                .setListeners(null, new SystemDialogFragment.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialogFragment fragment, int which) {
                        VipNavigator.open(GameSubLobbyActivity.this, "shopCardId=" + shopCardId);
                    }
                })
                .show();
    }

    /**
     * The column count equals the button count, so all buttons share one row: four buttons give a
     * 4-span grid with one button per cell.
     */
    public final void updateButtonList() {
        // GridLayoutManager rejects a span count below 1, so an empty list hides the row instead
        // of building a manager.
        if (buttonList.isEmpty()) {
            binding.buttonRecyclerView.setVisibility(View.GONE);
        } else {
            binding.buttonRecyclerView.setVisibility(View.VISIBLE);
            GridLayoutManager manager = new GridLayoutManager(this, buttonList.size());
            binding.buttonRecyclerView.setLayoutManager(manager);
        }
        // Runs in both branches, so an emptied list also drops stale rows from the adapter.
        buttonAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 自动装载路由参数
        TheRouter.inject(this);

        // Route injection above must run before initViews reads title, and binding must be set
        // here before initViews uses it.
        binding = GameSubLobbyBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Pads the root view by the system bar insets so content is not drawn under the status or
        // navigation bars.
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(findViewById(ViewIds.main), (v, insets) -> applyInsetsPadding(v, insets));

        initViews();
    }

    /**
     * Called through Callback4. It shows the task-code dialog, and when the import returns a
     * non-empty cardId it confirms with a toast and triggers autoRefresh to reload the lists. A
     * success without a cardId does nothing.
     */
    @Override
    public void onConfirm() {
        CardTaskUtil.showTaskCodeDialog(this, new ApiCallback<HttpCardExportBean>() {
            @Override
            public void onSuccess(int code, String msg, HttpCardExportBean data, String rawJson) {
                if (null != data && !TextUtils.isEmpty(data.cardId)) {
                    ToastHelper.show(getString(StringResources.task_import_code_success));
                    binding.refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onFailure(int code, String msg, HttpCardExportBean data, String rawJson) {
                // The server message is preferred; an empty message falls back to the generic
                // import-failure text.
                ToastHelper.show(TextUtils.isEmpty(msg) ? getString(StringResources.task_import_code_fail) : msg);
            }

            @Override
            public void onError(Throwable t) {
                ToastHelper.show(getString(StringResources.task_import_code_fail));
            }
        });
    }

    /**
     * Required by Callback4; dismissal needs no action on this screen.
     */
    @Override
    public void onCancel() {
    }

    /**
     * Undoes the two registrations made in initViews so the registry and the cache stop holding
     * this activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ItemCache.getInstance().remove(this);
        CallbackRegistry.getInstance().unregister(stateListener);
    }

    // ==================== 事件处理 ====================

    private void closeActivity(View v) {
        finish();
    }

    private void onLobbyEvent(RefreshLayout event) {
        loadCardBagList();
    }

    // ==================== 适配器实现 ====================

    public class ButtonAdapter extends RecyclerView.Adapter<ButtonAdapter.ButtonViewHolder> {

        @Override
        public ButtonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds2.item_sub_lobby_button_list, parent, false);
            return new ButtonViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ButtonViewHolder holder, int position) {
            // Reads buttonList live, so that list may only change together with a notify call. A
            // click hands the item's opt value to RouterManager.
            final CardBagListBean.ButtonListBean item = buttonList.get(position);
            holder.titleView.setText(item.getTitle());
            Glide.with(GameSubLobbyActivity.this).load(item.getImageUrl())
                    .into(holder.iconView);

            // 设置点击事件
            holder.itemView.setOnClickListener(v -> {
                RouterManager.openWithIdentify(GameSubLobbyActivity.this, GameSubLobbyActivity.this,item.getOpt());
            });
        }

        @Override
        public int getItemCount() {
            return buttonList.size();
        }

        public class ButtonViewHolder extends RecyclerView.ViewHolder {
            public final TextView titleView;
            public final ImageView iconView;

            public ButtonViewHolder(View itemView) {
                super(itemView);
                iconView = itemView.findViewById(ViewIds.iv_icon);
                titleView = itemView.findViewById(ViewIds.tv_title);
            }
        }
    }

    /**
     * Binds cardBagList into the two-column grid. Items without rights show the iv_pro badge and
     * open the unlock dialog instead of their route.
     */
    public class CardBagAdapter extends RecyclerView.Adapter<CardBagAdapter.CardBagViewHolder> {
        @Override
        public CardBagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds2.item_sub_lobby_game_list, parent, false);
            return new CardBagViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CardBagViewHolder holder, int position) {
            final ItemCardBagBean item = cardBagList.get(position);
            // The badge is visible exactly when hasRight is false.
            holder.proView.setVisibility(item.isHasRight() ? View.GONE : View.VISIBLE);
            holder.titleView.setText(item.getTitle());
            Glide.with(GameSubLobbyActivity.this).load(item.getEmoji())
                    .into(holder.iconView);
            // 设置点击事件
            holder.itemView.setOnClickListener(v -> {
                // Locked items stop here, so routing happens only for items that have rights.
                if (!item.isHasRight()) {
                    showUnlockDialog(item.getShopCardId());
                    return;
                }
                RouterManager.openWithIdentify(GameSubLobbyActivity.this, GameSubLobbyActivity.this,item.getOpt());
            });
        }

        @Override
        public int getItemCount() {
            return cardBagList.size();
        }

        public class CardBagViewHolder extends RecyclerView.ViewHolder {
            public final ImageView proView;
            public final ImageView iconView;
            public final TextView titleView;

            public CardBagViewHolder(View itemView) {
                super(itemView);
                proView = itemView.findViewById(ViewIds.iv_pro);
                iconView = itemView.findViewById(ViewIds.iv_icon);
                titleView = itemView.findViewById(ViewIds.tv_title);
            }
        }
    }

    /**
     * Static so it can serve as the insets listener lambda. The whole system-bar inset becomes
     * padding, and the same insets object is returned rather than consumed.
     */
    public static androidx.core.view.WindowInsetsCompat applyInsetsPadding(View view, androidx.core.view.WindowInsetsCompat insets) {
        // 获取系统栏的安全区域
        Insets systemBars = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars());

        // 为视图设置内边距
        view.setPadding(
                systemBars.left,           // 左侧
                systemBars.top,            // 顶部
                systemBars.right,          // 右侧
                systemBars.bottom          // 底部
        );

        // 返回原始插图选项
        return insets;
    }
}
