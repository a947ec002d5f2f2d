/*
 * Runs the in-app purchase screen for game products. Product data comes in through fragment
 * arguments, fills a horizontal product list, and the selected product's rights fill a vertical
 * list. Tapping buy checks login, passes the product to PayManager, then creates an order through
 * an OrderCallback. Payment success leads to onPaySuccess, either directly or after confirming and
 * polling the order status on a main-thread Handler. The callback, selected product and Handler
 * are shared fields, so purchaseProduct and startPay must run before startPolling or onPaySuccess
 * can read the order.
 */
package pro.bravarel.bazi.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.base.sdk.pay.PayType;
import com.selbedex.sdk.http.bean.HTTPResponse;
import com.selbedex.sdk.ui.dialog.IdentityDialogFragment;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pro.bravarel.bazi.activity.InnerWebViewActivity;
import pro.bravarel.bazi.activity.SMSLoginActivity;
import pro.bravarel.bazi.base.BaseActivity;
import pro.bravarel.bazi.bean.HTTPQueryOrderBean;
import pro.bravarel.bazi.bean.MixClientRespBean;
import pro.bravarel.bazi.bean.ProductsListBean;
import pro.bravarel.bazi.manager.PayManager;
import pro.bravarel.bazi.util.Utils;

import unnamed.DeviceInfo;
import unnamed.DeviceUtils;
import unnamed.DialogBuilder;
import unnamed.DensityUtils;
import unnamed.EventBuilder;
import unnamed.CallbackRegistry;
import unnamed.ApiClient2;
import unnamed.GsonHolder;
import unnamed.HttpCallback;
import unnamed.OrderCallback;
import unnamed.OrderInfo;
import unnamed.OrderRequest;
import unnamed.ProductAdapter;
import unnamed.SdkBridge;
import unnamed.StringResources;
import unnamed.ToastHelper;
import unnamed.UserManager;
import unnamed.VipBuyGameBinding;
import unnamed.VipPowerAdapter;
import unnamed.ViewIds;

/**
 * The click listener for the buy button and the three underlined links is the fragment itself,
 * through onClick.
 */
public class VipBuyGameFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onCreateView before initViews runs, because every view access in this class goes
     * through it.
     */
    public VipBuyGameBinding binding;
    public ProductsListBean productsBean;
    /**
     * Null until showProductDetail runs, which happens only when a product is tapped or one is
     * flagged as chosen; purchaseProduct does nothing while it is null.
     */
    public ProductsListBean.ProductList selectedProduct;
    /**
     * The same list instance is handed to productAdapter, so it is changed in place with clear and
     * addAll and then the adapter is notified, never reassigned.
     */
    public List<ProductsListBean.ProductList> productItems;
    public ProductAdapter productAdapter;
    /**
     * Shared with rightsAdapter in the same way as productItems; showProductDetail refills it in
     * place.
     */
    public List<ProductsListBean.RightList> rights;
    public VipPowerAdapter rightsAdapter;
    /**
     * Assigned in startPay; startPolling and onPaySuccess read the trade number, platform and
     * product id from it through getOrder(), so it must be set before either runs.
     */
    public OrderCallback orderCallback;

    /**
     * Stores the bean under the key "productsListBean", which onCreate reads back; fragment
     * arguments survive recreation of the fragment, unlike a constructor parameter.
     */
    public static VipBuyGameFragment newInstance(ProductsListBean productsBean) {
        Bundle args = new Bundle();
        args.putSerializable("productsListBean", productsBean);
        VipBuyGameFragment fragment = new VipBuyGameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without the key, productsBean stays null and initProducts leaves the product list empty.
        if (args != null && args.containsKey("productsListBean")) {
            productsBean = (ProductsListBean) args.getSerializable("productsListBean");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // initViews is called right after inflation, so it can rely on productsBean already being
        // read in onCreate.
        binding = VipBuyGameBinding.inflate(inflater, container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending polling and timeout messages so no delayed message reaches the destroyed
        // activity; nulling the field also makes an in-flight query success skip sending message
        // 102.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1091 the user is asked whether payment went through; the dialog cannot
        // be cancelled, so one button must be chosen, and only the right button starts polling
        // while the left does nothing.
        if (requestCode == 1091) {
            DialogBuilder.systemBuilder(getContext(), requireActivity().getSupportFragmentManager())
                    .setClickDismiss(true)
                    .setTitle(getString(StringResources.vip_is_pay_success))
                    .setContent(getString(StringResources.vip_makez_sure_is_pay_success))
                    .setLeftText(getString(StringResources.vip_pay_success_not))
                    .setRightText(getString(StringResources.vip_pay_success))
                    .setClickListeners(
                            (dialog, position) -> {
                                //取消

                            },
                            (dialog, position) -> {
                                //查询支付结果
                                startPolling();
                            }
                    )
                    .setCancelable(false)
                    .show();
        }
    }

    public final void initViews() {
        binding.tvVipOpenNowBg.setOnClickListener(this);
        binding.tvVipProtocol.setOnClickListener(this);
        binding.tvVipProtocolVip.setOnClickListener(this);
        binding.tvVipQuestion.setOnClickListener(this);

        // setFlags replaces every existing paint flag with the underline flag alone.
        binding.tvVipProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvVipProtocolVip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvVipQuestion.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        productItems = new ArrayList<>();
        productAdapter = new ProductAdapter(getContext(), productItems);
        // The adapter reports a position into productItems, which selectProductAt turns into a
        // selection.
        productAdapter.setOnItemClickListener(position -> {
            selectProductAt(position);
        });

        binding.vipPowerTypeRv.setAdapter(productAdapter);

        rights = new ArrayList<>();
        binding.vipPowerRv.setLayoutManager(new LinearLayoutManager(getContext()));
        rightsAdapter = new VipPowerAdapter(getContext(), rights);
        binding.vipPowerRv.setAdapter(rightsAdapter);

        // Order matters: the adapters and lists created above must exist before initProducts fills
        // them and possibly calls showProductDetail.
        initProducts();
        loadCustomService();
    }


    private void selectProductAt(int position) {
        // Assumes each product has a non-null rights object, since its title and list are read
        // without a check.
        ProductsListBean.ProductList productList = productItems.get(position);
        showProductDetail(productList,
                productList.getRights().getTitle(),
                productList.getRights().getRightList());
    }

    /**
     * Makes the product current, refills the rights list under its title, and sets the buy button
     * from the product's buy flag; the flag is checked again in purchaseProduct, so the disabled
     * button is not the only guard.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void showProductDetail(ProductsListBean.ProductList product,
                                    String title,
                                    List<ProductsListBean.RightList> rightInfoList) {
        selectedProduct = product;
        binding.vipPowerTitle.setText(title);
        rights.clear();
        rights.addAll(rightInfoList);
        rightsAdapter.notifyDataSetChanged();

        if (product.isCanBuy()) {
            binding.tvVipOpenNowBg.setEnabled(true);
            binding.tvVipOpenNow.setText(StringResources.vip_buy_game_right_now);
        } else {
            binding.tvVipOpenNowBg.setEnabled(false);
            binding.tvVipOpenNow.setText(StringResources.vip_buy_game_done);
        }

        // Type 1 shows the full protocol link only for auto-renewing products, while type 2 hides
        // both views; any other type leaves their visibility as it was.
        switch (product.getType()) {
            case 1:
                if (product.isAutoRenewal()) {
                    if (UserManager.getInstance().isVip()) {
                        binding.tvVipStatusInfo.setText(UserManager.getInstance().getVipStatusText());
                    } else {
                        binding.tvVipStatusInfo.setText(StringResources.vip_info_status);
                    }
                    binding.tvVipStatusInfo.setVisibility(View.GONE);
                    binding.tvVipFullProtocol.setVisibility(View.VISIBLE);
                } else {
                    binding.tvVipStatusInfo.setVisibility(View.GONE);
                    binding.tvVipFullProtocol.setVisibility(View.GONE);
                }
                break;
            case 2:
                binding.tvVipStatusInfo.setVisibility(View.GONE);
                binding.tvVipFullProtocol.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Copies the game products, sizes the cards from the screen width, and selects the first
     * product flagged as chosen.
     */
    public final void initProducts() {
        productItems.clear();
        if (productsBean != null) {
            if (productsBean.getProductList() != null) {
                productItems.addAll(productsBean.getGameProduct());
            }
        }

        int screenWidth = DensityUtils.getScreenWidth(getContext());
        int paddingPx = DensityUtils.dpToPx(getContext(), 14f);
        int decorationWidth = DensityUtils.dpToPx(getContext(), 10f);
        // The decoration is added on each call, so calling initProducts again stacks another
        // offset.
        binding.vipPowerTypeRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int itemPosition = parent.getChildAdapterPosition(view);
                // With three products the offsets are 0, 10dp and 10dp, so only the gaps between
                // cards are spaced.
                if (itemPosition != 0) {
                    // 除第一项外，每项左侧留出间隔
                    outRect.left = decorationWidth;
                } else {
                    outRect.left = 0;
                }
            }
        });

        // If dpToPx gives 42px for 14dp and 30px for 10dp on a 1080px screen, two products get
        // (1080 - 84 - 30) / 2 = 483px each; any other count gets (1080 - 84 - 150) / 2 = 423px,
        // so a third card is partly visible and the list scrolls.
        if (productItems.size() == 2) {
            int itemWidth = (screenWidth - paddingPx * 2 - decorationWidth) / 2;
            productAdapter.setItemWidth(itemWidth);
            binding.vipPowerTypeRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        } else {
            int itemWidth = (screenWidth - paddingPx * 2 - decorationWidth * 5) / 2;
            productAdapter.setItemWidth(itemWidth);
            binding.vipPowerTypeRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        productAdapter.notifyDataSetChanged();

        // Only the first flagged product is shown and scrolled into view; if none is flagged,
        // nothing is selected and the buy button does nothing until the user taps a product.
        for (int i = 0; i < productItems.size(); i++) {
            ProductsListBean.ProductList p = productItems.get(i);
            if (p.isChoose()) {
                showProductDetail(p, p.getRights().getTitle(), p.getRights().getRightList());
                binding.vipPowerTypeRv.scrollToPosition(i);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == ViewIds.tv_vip_open_now_bg) {
            // A guest is sent to SMS login and no event is tracked, so the tracked openVip event
            // counts only logged-in taps.
            if (!UserManager.getInstance().isLoggedIn()) {
                SMSLoginActivity.launch(getActivity());
                return;
            }
            EventBuilder.builder().track().module("vip").action("openVip").send();
            purchaseProduct();
        } else if (vid == ViewIds.tv_vip_protocol) {
            InnerWebViewActivity.openUrl(getActivity(),
                    getString(StringResources.setting_user_private),
                    "https://www.app.example/privacy.html");
        } else if (vid == ViewIds.tv_vip_protocol_vip) {
            InnerWebViewActivity.openUrl(getContext(), getString(StringResources.vip_info_protocol_vip), getString(StringResources.global_config_member_url));
        } else if (vid == ViewIds.tv_vip_question) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(StringResources.contact_us_title);
            builder.setMessage(StringResources.contact_us_msg);
            builder.setPositiveButton(StringResources.contact_us_ok, (dialog, which) -> {
                dialog.dismiss();
            });

            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            // The message view exists only after show(), so links are set up afterwards; email
            // addresses in the message become tappable.
            TextView textView = dialog.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
            }
        }
    }

    /**
     * Payment takes two steps: PayManager.payProduct runs first, and only its success goes on to
     * startPay, which creates the order; a failure shows its message or the network error text.
     */
    public final void purchaseProduct() {
        if (selectedProduct == null || !selectedProduct.isCanBuy()) {
            return;
        }

        PayManager.payProduct(getActivity(), selectedProduct, new SdkBridge.Listener() {
            @Override
            public void onSuccess() {
                startPay();
            }

            @Override
            public void onError(int code, String message) {
                ToastHelper.showToast(message, getString(StringResources.vip_buy_net_error));
            }
        });
    }

    /**
     * The request carries the product id, the device's pay platform and the auto-renewal flag; the
     * callback created here is kept in orderCallback so later steps can read the resulting order.
     */
    public final void startPay() {
        OrderRequest request = new OrderRequest();
        request.productId = selectedProduct.getProductId();
        request.platform = DeviceUtils.getInstance().getPlatform();
        request.autoRenewal = selectedProduct.isAutoRenewal();

        // Error reports use status 3 for a cancel and 2 for anything else, and only the second
        // also refreshes VIP info and adds the log id to the reason.
        orderCallback = new OrderCallback(request) {
            @Override
            public void onError(OrderInfo order, int code, String message) {
                ToastHelper.showToast(message, getString(StringResources.vip_buy_net_error));
                if (code == 1001) { //用户主动取消支付
                    reportPayEvent(getOrder().platform, getOrder().productId, getOrder().tradeNo, 3, "用户取消");
                } else {
                    Utils.refreshVipInfo();
                    reportPayEvent(getOrder().platform, getOrder().productId, getOrder().tradeNo, 2, "接口异常，logId=" + getOrder().logId);
                }
            }

            @Override
            public void onSuccess(OrderInfo order) {
                // Non-Alipay orders and one-time Alipay orders both go to checkSubscribeBeforePay;
                // an Alipay auto-renewal order gets only the VIP refresh.
                Utils.refreshVipInfo();
                if (!PayType.ALI_PAY.getPlatform().equals(getOrder().platform)) {
                    checkSubscribeBeforePay();
                    return;
                }

                if (!getOrder().autoRenewal) { // 支付宝自动续费不在此处理支付结果
                    checkSubscribeBeforePay();
                }
            }
        };
        // A detached fragment creates no order, although orderCallback is already replaced.
        if (getActivity() != null) {
            PayManager.createOrderAndPay(getActivity(), selectedProduct, orderCallback);
        }
    }

    // 点击已付款的逻辑
    public final void startPolling() {
        ((BaseActivity) requireActivity()).showLoading();
        // Each run posts the current trade number to order/queryOrder; only a status of 3 leads
        // anywhere, by posting message 102, while errors and exceptions are ignored and the next
        // scheduled query simply tries again.
        Runnable queryTask = new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("tradeNo", orderCallback.getOrder().tradeNo);
                ApiClient2.getInstance().postMap("order/queryOrder", params, new HttpCallback<HTTPQueryOrderBean>() {
                    @Override
                    public Type getType() {
                        return new TypeToken<HTTPResponse<HTTPQueryOrderBean>>() {
                        }.getType();
                    }

                    @Override
                    public void onSuccess(int status, String message, HTTPQueryOrderBean data, String errors) {
                        if(data != null) {
                            if(data.status == 3 && handler != null) { // 已支付
                                handler.sendEmptyMessage(102);
                            }
                        }
                    }

                    @Override
                    public void onError(int status, String message, HTTPQueryOrderBean data, String errors) {

                    }

                    @Override
                    public void onException(Throwable e) {

                    }
                });
            }
        };
        // The Handler is created once on the main looper and reused by later calls; the runnable
        // it captures is the one from the first call.
        if(handler == null) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    // Message 100 runs a query and schedules the next one 5 seconds later, 102
                    // cancels everything pending and completes the purchase, and 103 cancels
                    // everything pending and shows the failure toast.
                    switch (msg.what) {
                        case 102: {
                            removeCallbacksAndMessages(null);
                            ((BaseActivity)requireActivity()).hideLoading();
                            onPaySuccess();
                            break;
                        }
                        case 100: {
                            queryTask.run();
                            sendEmptyMessageDelayed(100, 5000);
                            break;
                        }
                        case 103: {
                            removeCallbacksAndMessages(null);
                            ((BaseActivity)requireActivity()).hideLoading();
                            ((BaseActivity)requireActivity()).showToast(StringResources.vip_buy_sub_error);
                            break;
                        }
                    }
                }
            };
        }
        // The first query goes out at 3 seconds, then at 8, 13, 18, 23 and 28; the 30-second
        // timeout removes the query due at 33, so at most six queries run unless a success arrives
        // first.
        handler.sendEmptyMessageDelayed(103, 30 * 1000);
        handler.sendEmptyMessageDelayed(100, 3000);
        ((BaseActivity) requireActivity()).showToast(StringResources.vip_waiting_for_payment_result);
    }

    /**
     * Created lazily by startPolling and cleared in onDestroy; the query success checks it for
     * null before posting.
     */
    public Handler handler;
    /**
     * A VIP user who bought a type 2 product must acknowledge a notice before onPaySuccess runs;
     * everyone else goes straight to it.
     */
    public final void checkSubscribeBeforePay() {
        if (UserManager.getInstance().isVip()
                && selectedProduct.getType() == 2) {

            DialogBuilder.identityBuilder(getContext(), getActivity().getSupportFragmentManager())
                    .setTitle(getString(StringResources.vip_subscribe_tips))
                    .setContent(getString(StringResources.vip_subscribe_tips_detail))
                    .setGoText(getString(StringResources.vip_subscribe_i_have_know))
                    .setCloseVisible(false)
                    .setCancelable(false)
                    .setClickDismiss(true)
                    .setGoListener(new IdentityDialogFragment.GoClickListener() {
                        @Override
                        public void onGoClick(IdentityDialogFragment dialog) {
                            onPaySuccess();
                        }
                    })
                    .show();
        } else {
            onPaySuccess();
        }
    }

    /**
     * Reports the success with status 1, sends a guest to SMS login, tells the registered
     * dispatcher to start, and finishes the host activity, so this is the last step on the screen.
     */
    public final void onPaySuccess() {
        ToastHelper.showToast(getString(StringResources.vip_buy_success));
        reportPayEvent(orderCallback.getOrder().platform,
                orderCallback.getOrder().productId,
                orderCallback.getOrder().tradeNo,
                1,
                "支付成功");

        if (!UserManager.getInstance().isLoggedIn()) {
            SMSLoginActivity.launch(getContext());
        }

        CallbackRegistry.getInstance()
                .getDispatcher()
                .onStart();
        requireActivity().finish();
    }

    /**
     * The status is 1 for success, 2 for an order error and 3 for a user cancel, matching the
     * calls in this class; the reason is free text.
     */
    public final void reportPayEvent(String payType, String productId, String orderId,int status, String reason) {
        new EventBuilder.Builder()
                .event("pay")
                .param("pay_type", payType)
                .param("product_id", productId)
                .param("order_id", orderId)
                .param("status", status)
                .param("reason", reason)
                .send();
    }

    /**
     * When the response holds a customService JSON map keyed by app channel, the entry for this
     * device's channel replaces the question link's text and click target with a web page; a
     * missing, empty or incomplete entry keeps the contact-us dialog.
     */
    public final void loadCustomService() {
        ApiClient2.getInstance().get("mix/client", new HttpCallback<MixClientRespBean>() {
            @Override
            public void onSuccess(int i, String s, MixClientRespBean mixClientRespBean, String s1) {
                if (mixClientRespBean != null) {
                    String customService = mixClientRespBean.customService;
                    if (!TextUtils.isEmpty(customService)) {
                        Type type = new TypeToken<Map<String, MixClientRespBean.ChannelInfo>>() {
                        }.getType();
                        // Assumes the string is a valid JSON object; map.get then returns null for
                        // a channel with no entry, which the check below handles.
                        Map<String, MixClientRespBean.ChannelInfo> map = GsonHolder.getGson().fromJson(customService, type);
                        MixClientRespBean.ChannelInfo channelInfo = map.get(DeviceInfo.appChannel);
                        if (channelInfo != null
                                && !TextUtils.isEmpty(channelInfo.title)
                                && !TextUtils.isEmpty(channelInfo.opt)) {
                            binding.tvVipQuestion.setVisibility(View.VISIBLE);
                            binding.tvVipQuestion.setText(channelInfo.title);
                            // This replaces the fragment-wide listener set in initViews, so the
                            // contact dialog in onClick no longer opens for this view.
                            binding.tvVipQuestion.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    InnerWebViewActivity.openUrl(getActivity(), channelInfo.title, channelInfo.opt);
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onError(int i, String s, MixClientRespBean mixClientRespBean, String s1) {

            }

            @Override
            public void onException(Throwable throwable) {

            }

            @Override
            public Type getType() {
                return new TypeToken<HTTPResponse<MixClientRespBean>>() {
                }.getType();
            }
        });
    }
}
