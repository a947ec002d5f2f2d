/*
 * Shows a horizontal list of purchasable products, lets the user pick one and runs the purchase
 * flow for it. The product list arrives as a serialized fragment argument, is read in onCreate,
 * and fills the adapter when the view is built; tapping an item, or the product marked as chosen,
 * sets selectedProduct through showProduct. The buy button passes a pre-check and then starts
 * payment with a PayCallback kept in payRequest, which later supplies order data to event
 * reporting, order polling and onPaySuccess. When a payment is not yet confirmed, a main-thread
 * handler polls the order status until it reports paid or a timeout fires. Reaching onPaySuccess
 * reports the event and closes the host activity.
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
import com.selbedex.sdk.ui.dialog.SystemDialogFragment;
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

import unnamed.ApiClient2;
import unnamed.CallbackRegistry;
import unnamed.DensityUtils;
import unnamed.DeviceInfo;
import unnamed.DeviceUtils;
import unnamed.DialogBuilder;
import unnamed.EventBuilder;
import unnamed.GsonHolder;
import unnamed.HttpCallback;
import unnamed.PayCallback;
import unnamed.PayRequest;
import unnamed.PayResult;
import unnamed.ProductAdapter;
import unnamed.RecordNavigator;
import unnamed.SdkBridge;
import unnamed.StringResources;
import unnamed.ToastHelper;
import unnamed.UserManager;
import unnamed.VipSuperVipBinding;
import unnamed.ViewIds;

public class VipSuperVipFragment extends Fragment implements View.OnClickListener {
    public VipSuperVipBinding binding;
    public ProductsListBean productsBean;

    /**
     * Stores the list under the key "productsListBean"; onCreate reads the same key, so the two
     * must change together.
     */
    public static VipSuperVipFragment newInstance(ProductsListBean productList) {
        Bundle args = new Bundle();
        args.putSerializable("productsListBean", productList);
        VipSuperVipFragment fragment = new VipSuperVipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Records the product that purchase, startPayment and confirmSubscription will act on, and
     * updates the buy button and protocol views for it. The buy button is enabled only when
     * isCanBuy is true, and its label is switched to match.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void showProduct ( @NonNull ProductsListBean.ProductList selectedProduct,String title , List<ProductsListBean.RightList> rightList) {
        this.selectedProduct = selectedProduct;
        if(selectedProduct.isCanBuy()){
            binding.tvVipOpenNowBg.setEnabled(true);
            binding.tvVipOpenNow.setText(StringResources.vip_open_vip);
        }else{
            binding.tvVipOpenNowBg.setEnabled(false);
            binding.tvVipOpenNow.setText(StringResources.vip_open_vip_done);
        }

        // Only auto-renewing type 1 products make the full protocol checkbox visible, and onClick
        // then requires it to be checked before buying. Type 2 and non-renewing type 1 products
        // hide it, and any other type leaves both views as they were.
        switch (selectedProduct.getType()) {
            case 1:
                if (selectedProduct.isAutoRenewal()) {
                    if(UserManager.getInstance().isVip()){
                        binding.tvVipStatusInfo.setText(UserManager.getInstance().getVipStatusText());
                    }else {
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
     * The adapter is built over this same list instance, so setupProductList must refill it in
     * place rather than replace it. Positions from item clicks index into it.
     */
    public ProductAdapter adapter;
    public List<ProductsListBean.ProductList> productList;
    /**
     * Must run after binding is inflated and productsBean is set. productList and adapter are
     * created before setupProductList because that method fills the one and notifies the other.
     * loadCustomerService runs last and may replace the question link's listener set here.
     */
    public final void initView () {
        binding.tvVipOpenNowBg.setOnClickListener(this);
        binding.tvVipProtocol.setOnClickListener(this);
        binding.tvVipProtocolVip.setOnClickListener(this);
        binding.tvVipQuestion.setOnClickListener(this);
        binding.tvVipProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvVipProtocolVip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvVipQuestion.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        productList = new ArrayList<>();
        adapter = new ProductAdapter(getContext(), productList);
        adapter.setOnItemClickListener(position -> onProductSelected(position));
        binding.vipPowerTypeRv.setAdapter(adapter);
        setupProductList();
        loadCustomerService();
    }

    // Polls the order status until it is paid, or gives up after 30 seconds
    public final void waitForPaymentResult() {
        ((BaseActivity) requireActivity()).showLoading();
        // Reads payRequest when it runs, so it queries whichever order the latest startPayment
        // produced. A paid status (3) sends message 102, while failures and other statuses leave
        // polling running.
        final Runnable queryOrderTask = new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("tradeNo", payRequest.getResult().orderId);
                ApiClient2.getInstance().postMap("order/queryOrder", map, new HttpCallback<HTTPQueryOrderBean>() {
                    @Override
                    public void onSuccess(int code, String message, HTTPQueryOrderBean bean, String rawBody) {
                        if (bean != null) {
                            if (bean.status == 3) {
                                handler.sendEmptyMessage(102);
                            }
                        }
                    }


                    @Override
                    public Type getType() {
                        return new TypeToken<HTTPResponse<HTTPQueryOrderBean>>() {}.getType();
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public void onError(int code, String message, HTTPQueryOrderBean bean, String rawBody) {

                    }
                });

            }
        };

        // Created once and then reused across calls. Message 100 runs the query and reschedules
        // itself every 5 seconds, 102 ends polling with success, and 103 ends it with an error
        // toast. Both endings clear all pending messages, so the other outcome can no longer fire.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    // If the fragment is no longer attached, clearing the queue stops polling
                    // before requireActivity could throw.
                    if (!isAdded()) {
                        removeCallbacksAndMessages(null);
                        return;
                    }
                    switch (msg.what) {
                        case 100:
                            queryOrderTask.run();
                            sendEmptyMessageDelayed(100, 5000);
                            break;
                        case 102:
                            removeCallbacksAndMessages(null);
                            ((BaseActivity) requireActivity()).hideLoading();
                            onPaySuccess();
                            break;
                        case 103:
                            removeCallbacksAndMessages(null);
                            ((BaseActivity) requireActivity()).hideLoading();
                            ((BaseActivity) requireActivity()).showToast(StringResources.vip_buy_sub_error);
                            break;
                        default:
                            break;
                    }
                }
            };
        }

        // Timeline: queries run at 3, 8, 13, 18, 23 and 28 seconds, and then the 30-second timeout
        // clears the queue. At most six queries are sent unless a paid status ends polling sooner.
        handler.sendEmptyMessageDelayed(103, 30000);
        handler.sendEmptyMessageDelayed(100, 3000);
        ((BaseActivity) requireActivity()).showToast(StringResources.vip_waiting_for_payment_result);
    }

    /**
     * position comes from the adapter's click callback and indexes productList, the list the
     * adapter displays.
     */
    private void onProductSelected(int position ) {
        ProductsListBean.ProductList selectedProduct = productList.get(position);
        showProduct(selectedProduct,selectedProduct.getRights().getTitle(),selectedProduct.getRights().getRightList());
    }
    public ProductsListBean.ProductList selectedProduct;

    /**
     * An existing member buying a type 2 product first sees a notice that cannot be cancelled,
     * whose button continues to onPaySuccess. Everyone else goes straight there.
     */
    public final void confirmSubscription() {
        if (UserManager.getInstance().isVip() && selectedProduct.getType() == 2) {
            DialogBuilder.newIdentityBuilder(getContext(), getActivity().getSupportFragmentManager())
                    .setTitle(getString(StringResources.vip_subscribe_tips))
                    .setDetail(getString(StringResources.vip_subscribe_tips_detail))
                    .setButtonText(getString(StringResources.vip_subscribe_i_have_know))
                    .setCanceledOnTouchOutside(false).setCancelable(false).setClickDismiss(true)
                    .setGoClickListener(new IdentityDialogFragment.GoClickListener() {
                        @Override
                        public void onGoClick(IdentityDialogFragment identityDialogFragment) {
                            onPaySuccess();
                        }
                    }).show();
        } else {
            onPaySuccess();
        }
    }

    public PayCallback payRequest;
    public Handler handler;
    /**
     * Assumes selectedProduct is non-null, which purchase checks before this runs. The PayCallback
     * keeps the request, and its getResult later supplies platform, productId, orderId,
     * autoRenewal and logId for reporting and order polling.
     */
    public final void startPayment() {
        PayRequest request = new PayRequest();
        request.productId = selectedProduct.getProductId();
        request.platform = DeviceUtils.getInstance().getPlatform();
        request.autoRenewal = selectedProduct.isAutoRenewal();
        payRequest = new PayCallback(request) {
            @Override
            public void onSuccess(PayResult result) {
                Utils.refreshVipInfo();
                // An Alipay auto-renewal success takes no further step in this callback; other
                // successes go through confirmSubscription.
                if (PayType.ALI_PAY.getPlatform().equals(getResult().platform) && getResult().autoRenewal) {
                } else {
                    confirmSubscription();
                }
            }

            @Override
            public void onFailure(final PayResult result, int errorCode, String errorMessage) {
                // The callback may arrive after the fragment is detached, when getString would
                // throw.
                if (getContext() == null || !isAdded()) {
                    return;
                }
                ToastHelper.showToast(errorMessage, getString(StringResources.vip_buy_net_error));

                // Cancellation (1001) is reported with status 3. Any other error refreshes member
                // info and reports status 2, with the log id appended to the reason.
                if (errorCode == 1001) {//用户取消了支付
                    reportPayEvent(getResult().platform, getResult().productId, getResult().orderId, 3, "用户取消");
                } else {
                    Utils.refreshVipInfo();
                    reportPayEvent(getResult().platform, getResult().productId, getResult().orderId, 2, "接口异常，logId=" + getResult().logId);
                }
            }
        };
        // Without an attached activity the payment is not started, although payRequest already
        // holds the new callback.
        if(this.getActivity() != null) {
            PayManager.startPay(this.getActivity(), selectedProduct, payRequest);
        }

    }

    /**
     * Nothing happens without a buyable selection. The PayManager pre-check must succeed before
     * startPayment runs; on error, a toast is built from the error message and the network-error
     * string.
     */
    public final void purchase() {
        if (selectedProduct == null || !selectedProduct.isCanBuy()) {
            return;
        }
        PayManager.preCheck(getActivity(), selectedProduct, new SdkBridge.Listener() {
            @Override
            public void onSuccess() {
                startPayment();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastHelper.showToast(errorMessage, getString(StringResources.vip_buy_net_error));
            }
        });
    }

    /**
     * customService is a JSON object string keyed by channel. Only an entry for
     * DeviceInfo.appChannel with both title and opt set makes the question link visible, renames
     * it and makes it open opt in the in-app web view, replacing the contact dialog handled in
     * onClick. Failures and errors leave the link as initView and the layout set it.
     */
    public final void loadCustomerService() {
        ApiClient2.getInstance().get("mix/client", new HttpCallback<MixClientRespBean>() {
            @Override
            public void onSuccess(int code, String message, MixClientRespBean bean, String rawBody) {
                if (bean != null && !TextUtils.isEmpty(bean.customService)) {
                    Type type = new TypeToken<Map<String, MixClientRespBean.ChannelInfo>>() {}.getType();
                    Map<String, MixClientRespBean.ChannelInfo> map = GsonHolder.getGson().fromJson(bean.customService, type);
                    MixClientRespBean.ChannelInfo channelInfo = map.get(DeviceInfo.appChannel);
                    if (channelInfo != null && !TextUtils.isEmpty(channelInfo.title) && !TextUtils.isEmpty(channelInfo.opt)) {
                        binding.tvVipQuestion.setVisibility(View.VISIBLE);
                        binding.tvVipQuestion.setText(channelInfo.title);
                        binding.tvVipQuestion.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                InnerWebViewActivity.openUrl(getActivity(), channelInfo.title, channelInfo.opt);
                            }
                        });
                    }
                }
            }


            @Override
            public Type getType() {
                return new TypeToken<HTTPResponse<MixClientRespBean>>() {}.getType();
            }

            @Override
            public void onFailure(Throwable e) {

            }

            @Override
            public void onError(int code, String message, MixClientRespBean bean, String rawBody) {

            }
        });
    }

    /**
     * Left-button handler of the dialog shown in onActivityResult; it takes no action.
     */
    public static void onPayDialogIgnored(SystemDialogFragment dialog, int id) {

    }

    /**
     * Right button: the user says the payment went through, so the order is polled to confirm it.
     */
    private void onPayDialogConfirmed(SystemDialogFragment dialog, int id) {
        waitForPaymentResult();
    }

    /**
     * Requires payRequest from startPayment, because its result supplies the reported platform,
     * product and order. The host activity is finished in every case, and a logged-out user is
     * sent to SMS login first.
     */
    public final void onPaySuccess() {
        ToastHelper.showToast(getString(StringResources.vip_buy_success));
        reportPayEvent(payRequest.getResult().platform, payRequest.getResult().productId, payRequest.getResult().orderId, 1, "支付成功");
        CallbackRegistry.getInstance().getDispatcher().onStart();
        if (!UserManager.getInstance().isLoggedIn()) {
            SMSLoginActivity.launch(getContext());
        }
        requireActivity().finish();
    }

    /**
     * Refills productList in place from productsBean, sizes items from the screen width, and
     * preselects the first product marked as chosen.
     */
    public final void setupProductList() {
        productList.clear();
        if (productsBean != null && productsBean.getProductList() != null) {
            productList.addAll(productsBean.getProductList());
        }
        int vipPowerTypeRvWidth = DensityUtils.getScreenWidth(getContext()) ;
        int margins = DensityUtils.dpToPx(getContext(), 14.0F);
        int spacing = DensityUtils.dpToPx(getContext(), 10.0F);
        // Each item except the one at position 0 gets spacing on its left, so gaps appear only
        // between items.
        binding.vipPowerTypeRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                if (itemPosition != 0) {
                    outRect.left = spacing;
                } else {
                    outRect.left = 0;
                }
            }
        });

        // With a 1080 px screen at 3x density, margins is 42 and spacing is 30. Two products give
        // (1080 - 84 - 30) / 2 = 483 px each, filling the row. Any other count gives (1080 - 84 -
        // 150) / 2 = 423 px, so two items fit with space left over.
        if (productList.size() == 2) {
            int itemWidth = (vipPowerTypeRvWidth - margins * 2 - spacing) / 2;
            adapter.setItemSpacing(itemWidth);
            binding.vipPowerTypeRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        } else {
            int itemWidth = (vipPowerTypeRvWidth - margins * 2 - spacing * 5) / 2;
            adapter.setItemSpacing(itemWidth);
            binding.vipPowerTypeRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        }
        adapter.notifyDataSetChanged();

        // Only the first product with isChoose set is shown and scrolled to. If none is marked,
        // selectedProduct stays null until the user taps one, and purchase returns early.
        for (int i = 0; i < productList.size(); i++) {
            ProductsListBean.ProductList product = productList.get(i);
            if (product.isChoose()) {
                showProduct(product,product.getRights().getTitle(),product.getRights().getRightList());
                binding.vipPowerTypeRv.scrollToPosition(i);
                break;
            }
        }
    }

    /**
     * Callers in this class pass status 1 for success, 2 for an error and 3 for a user cancel.
     */
    public final void reportPayEvent(String payType, String productId, String orderId, int status, String reason) {
        new EventBuilder.Builder().event("pay")
                .param("pay_type", payType)
                .param("product_id", productId)
                .param("order_id", orderId)
                .paramInt("status", status)
                .param("reason", reason)
                .report();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1091, a dialog that cannot be cancelled asks whether the payment
        // succeeded. Confirming starts polling through onPayDialogConfirmed.
        if (requestCode == 1091) {
            DialogBuilder.newSystemBuilder(getContext(), requireActivity().getSupportFragmentManager())
                    .setClickDismiss(true).setDialogTitle(getString(StringResources.vip_is_pay_success))
                    .setDialogContent(getString(StringResources.vip_makez_sure_is_pay_success)).setLeftButtonText(getString(StringResources.vip_pay_success_not))
                    .setRightButtonText(getString(StringResources.vip_pay_success))
                    .setClickListeners((dialog, id) -> onPayDialogIgnored(dialog, id),
                            (dialog, id) -> onPayDialogConfirmed(dialog, id))
                    .setCancelable(false).show();
        }

    }

    @Override
    public void onClick(View v) {
        // Buying is blocked while the protocol checkbox is visible and unchecked; while it is
        // hidden, its state is ignored.
        if (v.getId() == ViewIds.tv_vip_open_now_bg) {
            if (!(binding.tvVipFullProtocol.isChecked()) && binding.tvVipFullProtocol.getVisibility() == View.VISIBLE) {
                RecordNavigator.showTip(getActivity(), "请确认已阅读自动订阅服务协议");
                return;
            }
            EventBuilder.create().withSub().page("vip").action("openVip").report();
            purchase();
        } else if (v.getId() == ViewIds.tv_vip_protocol) {//"用户隐私和协议"
            InnerWebViewActivity.openUrl(getContext(), getActivity().getString(StringResources.setting_user_private), "https://www.app.example/privacy.html");
        } else if (v.getId() == ViewIds.tv_vip_protocol_vip) {//会员协议
            InnerWebViewActivity.openUrl(getContext(), getString(StringResources.vip_info_protocol_vip), getString(StringResources.global_config_member_url));
        } else if (v.getId() == ViewIds.tv_vip_question) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(StringResources.contact_us_title);
            builder.setMessage(StringResources.contact_us_msg);
            builder.setPositiveButton(StringResources.contact_us_ok, (di, which) -> {
                di.dismiss();
            });
            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();

            // The dialog's message view can be found only after show(), so link handling is set up
            // afterwards to make email addresses in the message tappable.
            TextView messageTextView = (TextView) alertDialog.findViewById(android.R.id.message);
            if (messageTextView != null) {
                messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
                messageTextView.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here so productsBean is ready before onCreateView builds the list.
        Bundle bundle =  getArguments() ;
        if (bundle != null && bundle.containsKey("productsListBean")) {
            productsBean  = (ProductsListBean) bundle.getSerializable("productsListBean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView needs binding, so inflation comes first. attachToParent is false because the
        // fragment manager adds the returned root view itself.
        binding = VipSuperVipBinding.inflate(inflater,container,false);
        initView();
        return  binding.getRoot() ;
    }
}
