/*
 * Runs a two-step dialog flow that turns a numeric task code and a title into a card import
 * request. ensureTaskInfo caches the task description, fetching it from mix/client when none is
 * cached, and then always shows the code dialog; showTaskCodeDialog enters it with no game type.
 * The code dialog's confirm goes to handleCodeInput, which validates the code and opens the title
 * dialog. That dialog's confirm goes to exportCardWithTitle, which posts the request. The static
 * taskDesInfo is shared state, and createLinkedDesc reads it to build the clickable description.
 */
package pro.bravarel.bazi.util;

import android.graphics.Color;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selbedex.sdk.ui.dialog.base.BaseDialogFragment;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import pro.bravarel.bazi.activity.InnerWebViewActivity;
import pro.bravarel.bazi.bean.HttpCardExportBean;
import pro.bravarel.bazi.bean.MixClientRespBean;

import unnamed.ApiCallback;
import unnamed.ApiClient;
import unnamed.AppContextHolder;
import unnamed.DeviceInfo;
import unnamed.DialogBuilder;
import unnamed.GsonHolder;
import unnamed.StringResources;
import unnamed.ToastHelper;

public class CardTaskUtil {
    /**
     * Filled only by a mix/client response whose entry for the app channel has non-empty desc and
     * link text; nothing here clears it, so later calls skip the fetch. volatile makes a write
     * from any thread visible to later reads.
     */
    public static volatile MixClientRespBean.GetTaskDesInfo taskDesInfo = null;

    public static SpannableString createLinkedDesc(FragmentActivity activity) {
        if (taskDesInfo == null) {
            // With no cached info the description is a single space and carries no link.
            return new SpannableString(" ");
        }
        String rstDesc = taskDesInfo.getDesc() + taskDesInfo.getLinkText();
        SpannableString rstSpanneableString = new SpannableString(rstDesc);
        String linkText = taskDesInfo.getLinkText();
        // The link text is appended after desc, so the span starts where desc ends. Example:
        // "See rules " + "here" gives a span from 10 to 14.
        int keywordIndex = taskDesInfo.getDesc().length();
        rstSpanneableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Reads the static cache at click time rather than when the span was built.
                InnerWebViewActivity.openUrl(activity, taskDesInfo.getLinkText(), taskDesInfo.getLink());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The colour is parsed on every draw. If Color.parseColor does not accept it,
                // the default link colour is kept.
                try {
                    ds.setColor(Color.parseColor(taskDesInfo.getLinkTextColor()));
                } catch (IllegalArgumentException | NullPointerException e) {
                    // keep the default link colour
                }
            }
        }, keywordIndex, keywordIndex + linkText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return rstSpanneableString;
    }

    public static void handleCodeInput(
            FragmentActivity activity,
            String gameType,
            ApiCallback<HttpCardExportBean> callback,
            BaseDialogFragment dialogFragment,
            String codeInput
    ) {
        // Each rejection below shows a toast and returns before the title dialog opens.
        if (codeInput.isEmpty()) {
            ToastHelper.showToast(AppContextHolder.getString(StringResources.lobby_task_hint_need_code));
            return;
        }

        // 仅允许数字且长度不超过 10 位
        if (!TextUtils.isDigitsOnly(codeInput) || codeInput.length() > 10) {
            ToastHelper.showToast(AppContextHolder.getString(StringResources.lobby_task_hint_need_right_code));
            return;
        }

        // 考虑 int 上限 Integer.MAX_VALUE = 2147483647
        long value = Long.parseLong(codeInput);
        // Example: "2147483647" passes, "2147483648" is rejected, and "0042" passes and becomes
        // cardId 42.
        if (value > Integer.MAX_VALUE) {
            ToastHelper.showToast(AppContextHolder.getString(StringResources.lobby_task_hint_need_right_code));
            return;
        }
        // The validated code becomes the cardId captured by the title dialog's confirm listener.
        showTitleInputDialog(activity, gameType, Integer.parseInt(codeInput), callback);
    }

    public static void exportCardWithTitle(
            int cardId,
            String gameType,
            ApiCallback<HttpCardExportBean> callback,
            BaseDialogFragment dialogFragment,
            String title
    ) {
        // A null or empty title shows a toast and returns, so no request is sent and dismiss() is
        // not reached.
        if (TextUtils.isEmpty(title)) {
            ToastHelper.showToast(AppContextHolder.getString(StringResources.lobby_task_hint_need_title));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cardId", cardId);
        map.put("title", title);
        // The gameType key is left out when it is null or empty, as it is when the flow starts
        // from showTaskCodeDialog.
        if (!TextUtils.isEmpty(gameType)) {
            map.put("gameType", gameType);
        }
        // The dialog is dismissed right after the request is issued, without waiting for the
        // result; the result goes to the caller's callback.
        ApiClient.getShared().post(HttpCardExportBean.class, "cpc/importCard", map, callback);
        dialogFragment.dismiss();
    }

    public static void showTaskCodeDialog(FragmentActivity activity, ApiCallback<HttpCardExportBean> callback) {
        ensureTaskInfo(activity, null, callback);
    }

    public static void ensureTaskInfo(FragmentActivity activity, String gameType, ApiCallback<HttpCardExportBean> callback) {
        // With the info already cached, the dialog appears at once and no request is made.
        if (taskDesInfo != null) {
            showCodeInputDialog(activity, gameType, callback);
            return;
        }
        ApiClient.getShared().getNoParams(
                MixClientRespBean.class,
                "mix/client",
                new ApiCallback<MixClientRespBean>() {
                    @Override
                    public void onSuccess(int code, String msg, MixClientRespBean object, String onlineCode) {
                        if (object != null) {
                            // getTaskId holds a JSON object string that maps channel names to task
                            // info, parsed here with Gson.
                            String getTaskId = object.getTaskId;
                            if (!TextUtils.isEmpty(getTaskId)) {
                                Type mapType = new TypeToken<Map<String, MixClientRespBean.GetTaskDesInfo>>() {}.getType();
                               Map<String,MixClientRespBean. GetTaskDesInfo> taskMap=  GsonHolder.getGson().fromJson(getTaskId, mapType);
                               MixClientRespBean.GetTaskDesInfo desInfo=  taskMap.get(DeviceInfo.appChannel);
                               // Only a complete entry is cached; otherwise the dialog shows the
                               // plain single-space description.
                               if (desInfo!=null&&!TextUtils.isEmpty(desInfo.getDesc())&&!TextUtils.isEmpty(desInfo.getLinkText())){
                                   taskDesInfo=desInfo;
                               }
                            }
                        }

                        // Success, failure and error all end by showing the code dialog, so a code
                        // can be entered even when the task info is unavailable.
                        onTaskInfoUnavailable(activity, gameType, callback);
                    }

                    @Override
                    public void onError(Throwable t) {
                        onTaskInfoUnavailable(activity, gameType, callback);
                    }

                    @Override
                    public void onFail(int code, String msg, MixClientRespBean object, String onlineCode) {
                        onTaskInfoUnavailable(activity, gameType, callback);
                    }
                }
        );
    }

    public static void onTaskInfoUnavailable(
            FragmentActivity activity,
            String gameType,
            ApiCallback callback
    ) {
        showCodeInputDialog(activity, gameType, callback);
    }

    public static void showCodeInputDialog(FragmentActivity activity, String gameType, ApiCallback<HttpCardExportBean> callback) {
        // The description is built once here; info cached later does not change a dialog that is
        // already open.
        SpannableString desc = createLinkedDesc(activity);
        DialogBuilder.newBuilder(activity, activity.getSupportFragmentManager())
                .setTitleText(activity.getString(StringResources.lobby_task_code_title))
                .setDesText(desc)
                .setInputHitText(activity.getString(StringResources.lobby_task_code_title))
                .setEnterText(activity.getString(StringResources.task_code_confirm))
                .setShowClose(true)
                .setClickDismiss(true)
                .setLimitLength(9)
                .setCancelable(false)
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setConfirmListener(
                        (dialogFragment, codeInput) -> handleCodeInput(activity, gameType, callback, dialogFragment, codeInput)
                )
                .show();
    }

    public static void showTitleInputDialog(
            FragmentActivity activity,
            String gameType,
            int cardId,
            ApiCallback<HttpCardExportBean> callback
    ) {
        // The title dialog accepts text up to 100 characters, can be cancelled, and its confirm
        // sends the cardId from the code step with the entered title.
        DialogBuilder.newBuilder(activity, activity.getSupportFragmentManager())
                .setTitleText(AppContextHolder.getString(StringResources.game_task_input_title))
                .setInputHitText(AppContextHolder.getString(StringResources.game_task_hint_title))
                .setEnterText(AppContextHolder.getString(StringResources.common_queding))
                .setShowClose(false)
                .setClickDismiss(false)
                .setLimitLength(100)
                .setCancelable(true)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setConfirmListener(
                        (dialogFragment, title) -> exportCardWithTitle(cardId, gameType, callback, dialogFragment, title)
                )
                .show();
    }

    /**
     * Returns null until a mix/client response has filled the cache.
     */
    public static MixClientRespBean.GetTaskDesInfo getTaskDesInfo() {
        return taskDesInfo;
    }
}
