/*
 * Builds the settings screen: it inflates a view binding, routes most row clicks through one
 * onClick dispatcher, and fills in the version, VIP status, user profile, custom-service and agent
 * rows. Data comes from several asynchronous sources. A VIP lookup and a profile request run on
 * every resume, mix/client and agent/info GETs run once per created view, and a registry callback
 * re-renders VIP status. All of them write into binding, which onDestroyView nulls, so most async
 * handlers check binding or isAdded first. Dialogs cover contact details, agent code entry and, in
 * debug builds, URL testing.
 */
package pro.bravarel.bazi.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.selbedex.sdk.http.bean.HTTPResponse;
import com.selbedex.sdk.ui.dialog.base.BaseDialogFragment;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import pro.bravarel.bazi.activity.AboutActivity;
import pro.bravarel.bazi.activity.EditUserInfoActivity;
import pro.bravarel.bazi.activity.FeedBackActivity;
import pro.bravarel.bazi.activity.InnerWebViewActivity;
import pro.bravarel.bazi.activity.SMSLoginActivity;
import pro.bravarel.bazi.activity.VibratorTestActivity;
import pro.bravarel.bazi.base.BaseActivity;
import pro.bravarel.bazi.bean.FMInfo;
import pro.bravarel.bazi.bean.HttpAgentInfo;
import pro.bravarel.bazi.bean.HttpUserInfoBean;
import pro.bravarel.bazi.bean.MixClientRespBean;
import pro.bravarel.bazi.bean.UserInfo;
import pro.bravarel.bazi.util.RouterManager;
import pro.bravarel.bazi.util.Utils;

import unnamed.DeviceInfo;
import unnamed.ApiClient;
import unnamed.ToastHelper;
import unnamed.CallbackAdapter;
import unnamed.CallbackRegistry;
import unnamed.DrawableRes2;
import unnamed.VipNavigator;
import unnamed.HomeSettingBinding;
import unnamed.HttpCallback;
import unnamed.ApiCallback;
import unnamed.UserManager;
import unnamed.BoolResources;
import unnamed.DeviceIdHelper;
import unnamed.ApiClient2;
import unnamed.DialogBuilder;
import unnamed.GsonHolder;
import unnamed.EventBuilder;
import unnamed.ViewIds;
import unnamed.StringResources;

/**
 * Acts as the shared click listener for most rows; onClick tells them apart by view id, while a
 * few rows get their own lambdas or anonymous listeners.
 */
public class HomeSettingFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView. Null in between means there is no view to
     * update, which late async callbacks test for.
     */
    public HomeSettingBinding binding;

    /**
     * Created in initViews and registered with CallbackRegistry. The same instance is removed in
     * onDestroyView, so each created view adds and removes exactly one listener.
     */
    public CallbackAdapter vipListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        this.binding = HomeSettingBinding.inflate(inflater, container, false);
        // Both setup calls read binding, so they must come after the inflate above.
        // setupClickListeners also renders VIP status once from local UserManager state before any
        // network reply arrives.
        setupClickListeners();
        initViews();
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing binding is the signal that callbacks such as the VIP fetch and
        // loadCustomService check before touching views.
        this.binding = null;

        // Matches the addCallback in initViews, so a recreated view does not leave an extra
        // listener registered.
        CallbackRegistry.getInstance().removeCallback(vipListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not once per view. Only onFinish is used; the bean handed to
        // onVipInfo is ignored.
        Utils.fetchVipInfo(new Utils.VipInfoCallback() {
            @Override
            public void onVipInfo(FMInfo.VipInfoBean bean) {
            }

            @Override
            public void onFinish(final int expireInfo) {
                // The fetch finishes asynchronously, and the view or activity may be gone by then,
                // while refreshVipStatus dereferences both binding and getActivity.
                if (binding == null || getActivity() == null) return;
                refreshVipStatus(expireInfo);
            }
        });
        // Starts alongside the VIP fetch and does not wait for it.
        loadUserInfo();
    }

    /**
     * Delegates the spinner to the host activity. If the host is not a BaseActivity, or the
     * fragment is detached and getActivity returns null so instanceof fails, nothing is shown or
     * hidden.
     */
    public final void setLoading(boolean isLoading) {
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            if (isLoading) {
                baseActivity.showLoading();
            } else {
                baseActivity.hideLoading();
            }
        }
    }

    /**
     * Requests the logged-in user's own profile by sending their uid as toUid. When nobody is
     * logged in, no request is sent and the header keeps what it already shows.
     */
    public final void loadUserInfo() {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("toUid", UserManager.getInstance().getUid());

        HttpCallback<HttpUserInfoBean> callback = new HttpCallback<HttpUserInfoBean>() {
            @Override
            public void onFail(int errCode, String errMsg, HttpUserInfoBean result, String other) {
                if (!TextUtils.isEmpty(errMsg)) {
                    ToastHelper.showToast(errMsg);
                }
            }

            @Override
            public void onSuccess(int errCode, String errMsg, HttpUserInfoBean httpUserInfoBean, String other) {
                // A success reply that carries no bean or no userInfo is handled like a failure,
                // and the server's errMsg is toasted.
                if (httpUserInfoBean != null && httpUserInfoBean.userInfo != null) {
                    updateUserInfo(httpUserInfoBean.userInfo);
                } else {
                    ToastHelper.showToast(errMsg);
                }
            }

            @Override
            public void onError(Throwable error) {
                ToastHelper.showToast(getString(StringResources.shop_unknown_error));
            }

            @Override
            public Type getType() {
                // Gives the client the full generic type HTTPResponse<HttpUserInfoBean> so Gson
                // can parse the response envelope. A plain class literal would lose the type
                // argument through erasure.
                return new TypeToken<HTTPResponse<HttpUserInfoBean>>() {
                }.getType();
            }
        };

        // The reply is delivered to the callback above; updateUserInfo guards against a detached
        // fragment.
        ApiClient2.getInstance().post("fm/userInfo", params, callback);

    }

    /**
     * Requires binding to be set. It ends by rendering VIP status from local state, which is why
     * it calls refreshVipStatus with -1.
     */
    public final void setupClickListeners() {
        // 设置事件监听
        binding.tvVipOpen.setOnClickListener(this);
        binding.tvItemDevice.setOnClickListener(this);
        binding.tvItemAbout.setOnClickListener(this);
        binding.tvItemStar.setOnClickListener(this);

        // Whether the rate row shows comes from a boolean resource, so it follows resource
        // qualifiers rather than code.
        boolean showRate = getResources().getBoolean(BoolResources.setting_item_root_01_show_star);
        if (showRate) {
            binding.itemStarRoot.setVisibility(View.VISIBLE);
        } else {
            binding.itemStarRoot.setVisibility(View.GONE);
        }
        binding.tvItemShare.setOnClickListener(this);
        binding.tvItemFeedback.setOnClickListener(this);
        binding.tvInputCode.setOnClickListener(this);
        binding.ivItemContactWx.setOnClickListener(this);
        binding.ivItemContactEmail.setOnClickListener(this);
        binding.tvItemActivity.setOnClickListener(this);

        binding.userAvatarContainer.setOnClickListener(this);
        binding.vipBg.setOnClickListener(this);

        // The protocol and privacy rows use their own listeners instead of the onClick dispatcher.
        // Each opens a fixed page in the in-app web view, titled from a string resource.
        binding.tvUserProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InnerWebViewActivity.openUrl(getActivity(), getString(StringResources.setting_user_protocol), "https://www.app.example/user.html");
            }
        });
        binding.tvUserPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InnerWebViewActivity.openUrl(getActivity(), getString(StringResources.setting_user_private), "https://www.app.example/privacy.html");
            }
        });

        // The debug rows appear only when DeviceInfo.isDebug is set. Otherwise the container keeps
        // its layout visibility and these listeners are never attached.
        if (DeviceInfo.isDebug) {
            binding.debugContainer.setVisibility(View.VISIBLE);
            binding.tvWebUrl.setOnClickListener(this::openUrlInputWeb);
            binding.tvRouterUrl.setOnClickListener(this::openUrlInputRouter);
            binding.tvVibratorTest.setOnClickListener(this::openVibratorTest);
        }

        // -1 selects the branch of refreshVipStatus that reads UserManager flags instead of a
        // server result.
        refreshVipStatus(-1);
    }

    private void openVibratorTest(View v) {
        VibratorTestActivity.start(getActivity());
    }

    /**
     * Fills the static version label, starts two one-shot requests and registers the VIP listener.
     * It runs once per created view, right after setupClickListeners.
     */
    public final void initViews() {
        // The version label is filled from DeviceInfo.productName through a formatted string
        // resource.
        binding.tvAppVersion.setText(getString(StringResources.setting_app_version, DeviceInfo.productName));

        // Both loaders are fire-and-forget. Their rows stay hidden unless a usable reply arrives.
        loadCustomService();
        loadAgentInfo();

        // Both lifecycle hooks re-render VIP status from local UserManager state, using the same
        // -1 path as the initial render.
        vipListener = new CallbackAdapter() {
            @Override
            public void onStart() {
                refreshVipStatus(-1);
            }

            @Override
            public void onPause() {
                refreshVipStatus(-1);
            }
        };
        CallbackRegistry.getInstance().addCallback(vipListener);
    }

    /**
     * mix/client returns a customService string that is itself JSON: an object mapping channel
     * names to ChannelInfo. For example, if appChannel is "x" and the map has "x" with title
     * "Help" and a non-empty opt, the service row appears labelled "Help" and opens opt in the web
     * view.
     */
    public final void loadCustomService() {
        ApiCallback<MixClientRespBean> customServiceCallback = new ApiCallback<MixClientRespBean>() {

            @Override
            public void onSuccess(int errCode, String errMsg, MixClientRespBean data, String other) {
                // The reply can arrive after onDestroyView has cleared binding.
                if (binding == null) return;
                if (data != null && !TextUtils.isEmpty(data.customService)) {
                    String customService = data.customService;

                    // A TypeToken keeps the Map's key and value types, which a Map.class literal
                    // would lose, so values are parsed as ChannelInfo objects.
                    Type typeOfHashMap = new TypeToken<Map<String, MixClientRespBean.ChannelInfo>>() {
                    }.getType();
                    Map<String, MixClientRespBean.ChannelInfo> customServiceMap = GsonHolder.getGson().fromJson(customService, typeOfHashMap);

                    // Only the entry for this build's DeviceInfo.appChannel is used. A missing
                    // channel, or an empty title or opt, leaves the service row hidden.
                    MixClientRespBean.ChannelInfo channelInfo = customServiceMap.get(DeviceInfo.appChannel);

                    if (channelInfo != null) {
                        // Title and opt are both required. With either one empty, the row stays
                        // hidden and gets no listener.
                        if (!TextUtils.isEmpty(channelInfo.title) && !TextUtils.isEmpty(channelInfo.opt)) {
                            binding.customServiceContainer.setVisibility(View.VISIBLE);
                            binding.tvItemService.setText(channelInfo.title);
                            binding.tvItemService.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // channelInfo is captured from the reply, so a tap opens the
                                    // URL that was current when the row was filled.
                                    InnerWebViewActivity.openUrl(getActivity(), channelInfo.title, channelInfo.opt);
                                }
                            });
                        }
                    }
                }
            }

            // Failures and errors are silent here and leave the service row hidden.
            @Override
            public void onFail(int errCode, String errMsg, MixClientRespBean data, String other) {

            }

            @Override
            public void onError(Throwable error) {

            }
        };

        ApiClient.getShared().getNoParams(MixClientRespBean.class, "mix/client", customServiceCallback);
    }

    /**
     * agent/info can carry two independent entries, agent and detail. Either one makes
     * agentContainer visible and shows its own text row, so the container appears if at least one
     * is present.
     */
    public final void loadAgentInfo() {
        ApiCallback<HttpAgentInfo> callback = new ApiCallback<HttpAgentInfo>() {
            @Override
            public void onSuccess(int errCode, String errMsgv, HttpAgentInfo agentInfo, String other) {
                // The response can arrive after the fragment has left its activity or lost its
                // view. Touching binding or resources then must be avoided, so late results are
                // dropped.
                if (!HomeSettingFragment.this.isAdded() || binding == null) return;
                if (agentInfo != null) {
                    if (agentInfo.getAgent() != null) {
                        binding.agentContainer.setVisibility(View.VISIBLE);
                        binding.tvAgent.setVisibility(View.VISIBLE);
                        binding.tvAgent.setText(agentInfo.getAgent().getTitle());
                        binding.tvAgent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // opt is checked at tap time. An empty opt leaves the row visible
                                // but makes the tap do nothing; otherwise the URL is passed as the
                                // url parameter of the /home/webView route.
                                if (getContext() != null && !TextUtils.isEmpty(agentInfo.getAgent().getOpt())) {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("url", agentInfo.getAgent().getOpt());
                                    RouterManager.openRoute(getContext(), RouterManager.toSchemeUrl("/home/webView"), params);
                                }
                            }
                        });

                    }

                    // Handled the same way as the agent entry, but it fills tvAgentDetail.
                    if (agentInfo.getDetail() != null) {
                        binding.agentContainer.setVisibility(View.VISIBLE);
                        binding.tvAgentDetail.setVisibility(View.VISIBLE);
                        binding.tvAgentDetail.setText(agentInfo.getDetail().getTitle());
                        binding.tvAgentDetail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (getContext() != null && !TextUtils.isEmpty(agentInfo.getDetail().getOpt())) {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("url", agentInfo.getDetail().getOpt());
                                    RouterManager.openRoute(getContext(), RouterManager.toSchemeUrl("/home/webView"), params);
                                }
                            }
                        });
                    }
                }
            }

            // Failures leave both agent rows as the layout defines them.
            @Override
            public void onFail(int errCode, String errMsg, HttpAgentInfo result, String other) {
            }

            @Override
            public void onError(Throwable error) {
            }
        };

        ApiClient.getShared().getNoParams(HttpAgentInfo.class, "agent/info", callback);
    }

    /**
     * A positive expireInfo comes from the server fetch: 2 means lifetime VIP, 1 means a year
     * membership, and any other positive value shows the buy prompt. Zero or negative (callers
     * pass -1) falls back to UserManager flags, checking forever VIP before year VIP. For example,
     * -1 with only isYearVip true shows the "more" button and the expiry date. If neither flag is
     * set, the views keep whatever the layout or an earlier call put there.
     */
    public final void refreshVipStatus(int expireInfo) {
        if (expireInfo > 0) {
            //当前会员
            if (expireInfo == 2) {
                binding.tvVipOpen.setText(getActivity().getString(StringResources.already_open));
                binding.tvVipDesc.setText(StringResources.vip_type_forever);
            } else if (expireInfo == 1) {
                binding.tvVipOpen.setVisibility(View.VISIBLE);
                binding.tvVipOpen.setText(StringResources.vip_open_vip_more);

                // The Date constructor treats getVipExpireTime as epoch milliseconds; despite its
                // name, startDate holds the expiry moment.
                Date startDate = new Date(UserManager.getInstance().getVipExpireTime());
                // The pattern comes from resources, and Locale.ENGLISH fixes month names and
                // digits whatever the device locale is.
                DateFormat df = new SimpleDateFormat(getString(StringResources.vip_exp_time_format), Locale.ENGLISH);
                binding.tvVipDesc.setText(getString(StringResources.vip_type_year_info, df.format(startDate)));
            } else {
                binding.tvVipOpen.setVisibility(View.VISIBLE);
                binding.tvVipOpen.setText(StringResources.vip_open_vip);
                binding.tvVipDesc.setText(StringResources.vip_open_vip_plus);
            }
        } else {
            // This fallback uses only locally cached flags, so it makes no request.
            boolean isVip = UserManager.getInstance().isForeverVip();
            if (isVip) {
                binding.tvVipOpen.setText(getActivity().getString(StringResources.already_open));
                binding.tvVipDesc.setText(StringResources.vip_type_forever);
            } else {
                boolean isMembership = UserManager.getInstance().isYearVip();
                if (isMembership) {
                    binding.tvVipOpen.setText(StringResources.vip_open_vip_more);

                    Date startDate = new Date(UserManager.getInstance().getVipExpireTime());
                    DateFormat df = new SimpleDateFormat(getString(StringResources.vip_exp_time_format), Locale.ENGLISH);
                    binding.tvVipDesc.setText(getString(StringResources.vip_type_year_info, df.format(startDate)));

                }
            }
        }

    }

    /**
     * Posts the entered code with scene 1 to agent/userBind. The host's spinner is shown first,
     * and each of the three outcomes hides it before toasting.
     */
    public final void bindAgentCode(String code) {
        setLoading(true);

        ApiCallback<JsonElement> callback = new ApiCallback<JsonElement>() {
            @Override
            public void onSuccess(int errCode, String errMsg, JsonElement data, String other) {
                setLoading(false);
                // On success the server's own message is the only feedback the user gets.
                ToastHelper.showToast(errMsg);
            }

            @Override
            public void onFail(int errCode, String errMsg, JsonElement data, String other) {
                setLoading(false);
                // An empty server message is replaced with the generic network error text, so the
                // toast is never blank.
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = getString(StringResources.api_net_error);
                }
                ToastHelper.showToast(errMsg);
            }

            @Override
            public void onError(Throwable error) {
                setLoading(false);
                ToastHelper.showToast(getString(StringResources.api_net_error));
            }
        };

        Map<String, Object> params = new HashMap<>();
        params.put("scene", 1);
        params.put("code", code);

        ApiClient<JsonElement> apiClient = ApiClient.getInstance();
        apiClient.post(JsonElement.class, "agent/userBind", params, callback);
    }

    /**
     * Returns early when the fragment is detached, because getString and requireActivity below
     * need an attached fragment. A null userInfo changes nothing.
     */
    public final void updateUserInfo(UserInfo userInfo) {
        if (getActivity() == null || !isAdded()) {
            return;
        }

        if (userInfo != null) {
            // 更新用户名
            binding.tvUsername.setText(TextUtils.isEmpty(userInfo.getUsername()) ? getString(StringResources.setting_account_has_login) : userInfo.getUsername());

            // 更新用户头像
            if (!TextUtils.isEmpty(userInfo.getIconImage())) {
                // Glide is tied to the activity's lifecycle, so the image load is cancelled with
                // the activity rather than with this fragment's view.
                Glide.with(requireActivity()).load(userInfo.getIconImage()).into(binding.userAvatar);
            } else {
                binding.userAvatar.setImageResource(DrawableRes2.user_avatar_default);
            }
        }
    }

    /**
     * isWeChat selects the message, the copy button text and the copied text. Only the email
     * variant adds a neutral button that opens a mail composer. The positive button copies the
     * contact text to the clipboard and shows a short toast.
     */
    public final void showContactDialog(final boolean isWeChat) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(StringResources.setting_contact_title);
        builder.setMessage(isWeChat ? StringResources.setting_contact_wx_msg : StringResources.setting_contact_email_msg);
        // 添加取消按钮
        builder.setNegativeButton(StringResources.setting_contact_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        if (!isWeChat) {
            builder.setNeutralButton(StringResources.setting_contact_email_send, this::sendContactEmail);
        }
        builder.setPositiveButton(isWeChat ? StringResources.setting_contact_wx_copy : StringResources.setting_contact_email_copy, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", getString(isWeChat ? StringResources.setting_contact_wx_txt : StringResources.setting_contact_email_txt));
                clipboard.setPrimaryClip(clip);

                Toast.makeText(getActivity(), StringResources.setting_device_id_rst, Toast.LENGTH_SHORT).show();
            }
        });
        // Back presses and outside touches do not close the dialog, so only its buttons can
        // dismiss it.
        builder.setCancelable(false);
        // 显示对话框
        AlertDialog dialog = builder.create();
        dialog.show();
        // The message view exists only after show() has built the dialog content, so this lookup
        // must follow the show call.
        TextView messageTextView = (TextView) dialog.findViewById(android.R.id.message);
        if (messageTextView != null) {
            messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
            messageTextView.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
        }
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI limits the chooser to apps that handle email. The
     * recipient goes in EXTRA_EMAIL rather than in the URI.
     */
    private void sendContactEmail(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@app.example"});
        startActivity(Intent.createChooser(intent, getString(StringResources.setting_contact_email_send)));
    }

    /**
     * Plain single-line text input. Confirming hands the typed text to dismissAndBindCode without
     * any local validation.
     */
    public final void showInputCodeDialog() {
        DialogBuilder.editWithTitle(getContext(), getParentFragmentManager())
                .setTitleText(getString(StringResources.setting_input_code))
                .setInputHitText(getString(StringResources.setting_input_code))
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setConfirmListener((dialog, text) -> dismissAndBindCode(dialog, text)).show();
    }

    /**
     * The dialog closes before the request starts, so the host's loading indicator shows without
     * the dialog on top. An empty string is still sent.
     */
    private void dismissAndBindCode(BaseDialogFragment dialog, String text) {
        dialog.dismiss();
        bindAgentCode(text);
    }

    /**
     * Debug-only URL tester. shouldRouter chooses between the /home/webView route and opening the
     * in-app web view directly, so both navigation paths can be exercised with the same URL.
     */
    public final void showUrlInputDialog(boolean shouldRouter) {
        DialogBuilder.editWithTitle(getContext(), getParentFragmentManager())
                .setTitleText("请输入 Url：")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setInputHitText("例如 http://baidu.com")
                .setConfirmListener((dialog, text) -> openWebUrl(shouldRouter, dialog, text)).show();
    }

    private void openWebUrl(boolean shouldRouter, BaseDialogFragment dialog, String text) {
        if (shouldRouter) {
            Map<String, String> params = new HashMap<>();
            params.put("url", text);
            RouterManager.openRoute(getContext(), RouterManager.toSchemeUrl("/home/webView"), params);
        } else {
            InnerWebViewActivity.openUrl(getContext(), getString(StringResources.str_setting_wb), text);
        }

        // The dialog is dismissed only after navigation has been requested in either branch.
        dialog.dismiss();
    }

    private void openUrlInputWeb(View view) {
        showUrlInputDialog(false);
    }

    private void openUrlInputRouter(View view) {
        showUrlInputDialog(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the SMS login launch in onClick. A successful login re-renders
        // VIP status from the newly stored user state.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            refreshVipStatus(-1);
        }
    }

    /**
     * Dispatches clicks for the rows registered in setupClickListeners. Rows with their own
     * listeners never reach here, and unmatched ids fall through with no effect.
     */
    @Override
    public void onClick(View view) {
        final int id = view.getId();
        // The VIP button and the VIP background both open the VIP page with "settings" as the
        // source.
        if (id == ViewIds.tv_vip_open || id == ViewIds.vip_bg) {
            //open vip page
            VipNavigator.openMainActivity(getActivity(), "settings");
        } else if (id == ViewIds.tv_item_share) {
            //分享
            new EventBuilder.Builder()
                    .click().setSource("settings")
                    .setAction("share").report();

            // The click event is reported before the share sheet opens, as the rating branch below
            // also does.
            Utils.shareToFriend(getActivity());
        } else if (id == ViewIds.tv_input_code) {
            showInputCodeDialog();
        } else if (id == ViewIds.tv_item_star) {
            //应用市场五星评分
            new EventBuilder.Builder()
                    .click().setSource("settings")
                    .setAction("evaluation").report();

            Utils.openAppStore(getActivity());
        } else if (id == ViewIds.tv_item_feedback) {
            //反馈意见
            FeedBackActivity.start(getActivity());
        } else if (id == ViewIds.tv_item_device) {
            //设备号
            Toast.makeText(getActivity(), getString(StringResources.setting_device_id_rst), Toast.LENGTH_SHORT).show();
            // Copies the device's Android ID to the clipboard. The toast above is shown first, but
            // the copy runs in the same click.
            ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("label", DeviceIdHelper.getAndroidId());
            clipboardManager.setPrimaryClip(clipData);
        } else if (id == ViewIds.tv_item_about) {
            //关于
            AboutActivity.start(getActivity());
        } else if (id == ViewIds.iv_item_contact_wx) {
            showContactDialog(true);
        } else if (id == ViewIds.iv_item_contact_email) {
            showContactDialog(false);
        } else if (id == ViewIds.tv_item_activity) {
            // The activity row does nothing when UserManager has no activity URL stored.
            String url = UserManager.getInstance().getActivityUrl();
            if (!TextUtils.isEmpty(url)) {
                InnerWebViewActivity.openUrl(getActivity(), UserManager.getInstance().getActivityTitle(), url);
            }
        } else if (id == ViewIds.user_avatar_container) {
            // A logged-in user goes to profile editing. Otherwise the login screen is launched for
            // result 100, which onActivityResult then handles.
            if (UserManager.getInstance().isLogin()) {
                EditUserInfoActivity.start(getActivity());
            } else {
                SMSLoginActivity.launchForResult(getActivity(), 100);
            }
        }
    }
}
