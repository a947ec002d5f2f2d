package unnamed;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.Set;

/**
 * The signed-in user's state and the app's small settings, kept in MMKV (initialized in
 * APP.beforeCreateInit). Logged in means a ticket is stored.
 */
public class UserManager {
    private static final String KEY_TICKET = "user_ticket";
    private static final String KEY_UID = "user_uid";
    private static final String KEY_LOGIN = "user_login";
    private static final String KEY_SAVED_ACCOUNTS = "saved_accounts";
    private static final String KEY_PRIVACY = "privacy_agreed";
    private static final String KEY_REGION = "region";
    private static final String KEY_HOST = "region_domain";
    private static final String KEY_VIP_STATUS = "vip_status";
    private static final String KEY_VIP_EXPIRE = "vip_expire_unix_time";
    private static final String KEY_VIP_AUTO_RENEW = "vip_auto_renew";
    private static final String KEY_VIP_CAN_PLAY = "vip_can_play";
    private static final String KEY_VIP_TITLE = "vip_title";
    private static final String KEY_VIP_DESC = "vip_desc";
    private static final String KEY_VIP_RIGHTS = "vip_rights";
    private static final String KEY_STORE_HASH = "store_hash";
    private static final String KEY_LAST_DATE = "last_record_date";
    private static final String KEY_DIY_TASK = "diy_task_json";
    private static final String KEY_POSTURE_CARDS = "posture_cards_json";
    private static final String KEY_ACTIVITY_URL = "activity_url";
    private static final String KEY_ACTIVITY_TITLE = "activity_title";
    private static final String KEY_GAME_URL = "game_url_";
    private static final String KEY_PLAY_COUNT = "daily_play_count";
    private static final String KEY_PLAY_DATE = "last_play_date";
    private static final String KEY_CLICK_TIPS = "first_click_tips_shown";
    private static final String KEY_SONG_URL = "current_song_url";

    /** VIP status values of the server: 1 = membership with an expiry time, 2 = forever. */
    public static final int VIP_YEAR = 1;
    public static final int VIP_FOREVER = 2;

    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    private MMKV kv() {
        return MMKV.defaultMMKV();
    }

    // ---- session ----

    public String getTicket() {
        return kv().decodeString(KEY_TICKET, "");
    }

    public String getUserTicket() {
        return getTicket();
    }

    public void saveTicket(String ticket) {
        kv().encode(KEY_TICKET, ticket == null ? "" : ticket);
        if (!TextUtils.isEmpty(ticket)) {
            kv().encode(KEY_LOGIN, true);
        }
    }

    public String getUid() {
        return kv().decodeString(KEY_UID, "");
    }

    public String getUserId() {
        return getUid();
    }

    /**
     * Stores the uid and adds it to the accounts that have signed in on this device.
     */
    public void saveUid(String uid) {
        kv().encode(KEY_UID, uid == null ? "" : uid);
        if (!TextUtils.isEmpty(uid)) {
            Set<String> accounts = getSavedAccounts();
            accounts.add(uid);
            kv().encode(KEY_SAVED_ACCOUNTS, accounts);
        }
    }

    public Set<String> getSavedAccounts() {
        return kv().decodeStringSet(KEY_SAVED_ACCOUNTS, new HashSet<>());
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getTicket());
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    /**
     * Whether the last run ended signed in.
     */
    public boolean isLoginSaved() {
        return kv().decodeBool(KEY_LOGIN, false) && isLogin();
    }

    /**
     * false ends the session: ticket, uid and the VIP state are cleared.
     */
    public void setLogin(boolean login) {
        kv().encode(KEY_LOGIN, login);
        if (!login) {
            kv().removeValuesForKeys(new String[]{KEY_TICKET, KEY_UID, KEY_VIP_STATUS, KEY_VIP_EXPIRE,
                    KEY_VIP_AUTO_RENEW, KEY_VIP_CAN_PLAY, KEY_VIP_TITLE, KEY_VIP_DESC, KEY_VIP_RIGHTS});
        }
    }

    // ---- consent and region ----

    public boolean isPrivacyAgreed() {
        return kv().decodeBool(KEY_PRIVACY, false);
    }

    public void setProtocolAgreed(boolean agreed) {
        kv().encode(KEY_PRIVACY, agreed);
    }

    public void setRegion(String region, String domain) {
        kv().encode(KEY_REGION, region == null ? "" : region);
        kv().encode(KEY_HOST, domain == null ? "" : domain);
    }

    public boolean hasRegionCache() {
        return !TextUtils.isEmpty(kv().decodeString(KEY_REGION, "")) && !TextUtils.isEmpty(getHost());
    }

    /**
     * API domain of the user's region.
     */
    public String getHost() {
        return kv().decodeString(KEY_HOST, "");
    }

    // ---- VIP ----

    public void setStatus(int status) {
        kv().encode(KEY_VIP_STATUS, status);
    }

    /**
     * Expiry as Unix time in seconds, as the server sends it.
     */
    public void setExpireTime(long expireUnixTime) {
        kv().encode(KEY_VIP_EXPIRE, expireUnixTime);
    }

    /**
     * Expiry in epoch milliseconds.
     */
    public long getVipExpireTime() {
        return kv().decodeLong(KEY_VIP_EXPIRE, 0L) * 1000L;
    }

    public void setAutoRenew(boolean autoRenew) {
        kv().encode(KEY_VIP_AUTO_RENEW, autoRenew);
    }

    public void setCanPlay(boolean canPlay) {
        kv().encode(KEY_VIP_CAN_PLAY, canPlay);
    }

    public void setTitle(String title) {
        kv().encode(KEY_VIP_TITLE, title == null ? "" : title);
    }

    public void setDesc(String desc) {
        kv().encode(KEY_VIP_DESC, desc == null ? "" : desc);
    }

    public void setRightSet(Set<String> rights) {
        kv().encode(KEY_VIP_RIGHTS, rights == null ? new HashSet<>() : rights);
    }

    public Set<String> getRightKeys() {
        return kv().decodeStringSet(KEY_VIP_RIGHTS, new HashSet<>());
    }

    public boolean isForeverVip() {
        return kv().decodeInt(KEY_VIP_STATUS, 0) == VIP_FOREVER;
    }

    /**
     * A membership whose expiry is still ahead.
     */
    public boolean isYearVip() {
        return kv().decodeInt(KEY_VIP_STATUS, 0) == VIP_YEAR && getVipExpireTime() > System.currentTimeMillis();
    }

    public boolean isVip() {
        return isForeverVip() || isYearVip();
    }

    /**
     * The server's title for the current VIP state, or its description when there is no title.
     */
    public String getVipStatusText() {
        String title = kv().decodeString(KEY_VIP_TITLE, "");
        return TextUtils.isEmpty(title) ? kv().decodeString(KEY_VIP_DESC, "") : title;
    }

    // ---- stored-data check (Utils.checkIntegrity) ----

    public Store getStore() {
        return new Store();
    }

    /**
     * Hash recorded for the stored data, 0 when none was recorded.
     */
    public int getStoredHash() {
        return kv().decodeInt(KEY_STORE_HASH, 0);
    }

    public boolean needsRefresh() {
        return !kv().containsKey(KEY_STORE_HASH);
    }

    public class Store {
        /**
         * Hash of the string stored under key, 0 when nothing is stored there.
         */
        public int computeHash(String key) {
            String value = kv().decodeString(key, "");
            return TextUtils.isEmpty(value) ? 0 : value.hashCode();
        }
    }

    // ---- chart, task and game data ----

    public void saveLastDate(long date) {
        kv().encode(KEY_LAST_DATE, date);
    }

    /**
     * The last date used for a chart, or now when none was saved.
     */
    public long getRecordTime() {
        return kv().decodeLong(KEY_LAST_DATE, System.currentTimeMillis());
    }

    public String getDiyTaskJson() {
        return kv().decodeString(KEY_DIY_TASK, "[]");
    }

    public void setDiyTaskJson(String json) {
        kv().encode(KEY_DIY_TASK, json == null ? "[]" : json);
    }

    public String getPostureCardsJson() {
        return kv().decodeString(KEY_POSTURE_CARDS, "");
    }

    public String getActivityUrl() {
        return kv().decodeString(KEY_ACTIVITY_URL, "");
    }

    public String getActivityTitle() {
        return kv().decodeString(KEY_ACTIVITY_TITLE, "");
    }

    /**
     * Background image of a game type, "" when none is known.
     */
    public String getUrl(String gameType) {
        return kv().decodeString(KEY_GAME_URL + gameType, "");
    }

    // ---- music ----

    public int getDailyPlayCount() {
        return kv().decodeInt(KEY_PLAY_COUNT, 0);
    }

    public void setDailyPlayCount(int count) {
        kv().encode(KEY_PLAY_COUNT, count);
    }

    public void consumeDailyPlay() {
        setDailyPlayCount(getDailyPlayCount() + 1);
    }

    public long getLastPlayDate() {
        return kv().decodeLong(KEY_PLAY_DATE, 0L);
    }

    public void setLastPlayDate(long time) {
        kv().encode(KEY_PLAY_DATE, time);
    }

    public boolean isFirstClickTipsShown() {
        return kv().decodeBool(KEY_CLICK_TIPS, false);
    }

    public void markFirstClickTipsShown() {
        kv().encode(KEY_CLICK_TIPS, true);
    }

    public void setCurrentSongUrl(String url) {
        kv().encode(KEY_SONG_URL, url == null ? "" : url);
    }
}
