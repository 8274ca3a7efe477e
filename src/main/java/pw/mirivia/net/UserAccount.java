/*
 * Keeps the player's server account and starts its server requests: login and list, registration,
 * balance, name change, tower and next-level data, skin uploads, sticker sets and point purchases.
 * Each starter builds an insertion-ordered form, usually an action plus the id and password, keeps
 * the HttpRequest in a field for its kind, attaches callbacks and sends. While that field is set,
 * another call of the same kind returns at once. Account data sits in package-visible fields that
 * the synchronized getters hand out only after markReady sets ready, and reset clears ready again.
 * checkStatus turns a server code into true or a message to the player, and addBalanceLog fills
 * the balance history up to 300 entries.
 */
package pw.mirivia.net;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import pw.mirivia.model.TowerInfo;
import pw.mirivia.chat.LevelData;
import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;
import pw.mirivia.core.Platform;
import pw.mirivia.payment.PaymentManager;
import pw.mirivia.payment.PaymentStatus;
import pw.mirivia.remotelists.BalancePack;
import pw.mirivia.remotelists.NameRule;
import pw.mirivia.remotelists.Pack;
import pw.mirivia.remotelists.StickerSet;
import pw.mirivia.resource.Strings;

/**
 * Implements three callback roles itself so it can be attached to a request directly: as close
 * callback on masterRequest, as response callback on tyndaRequest and as save callback on uploads
 * from uploadSkin.
 */
public final class UserAccount implements CloseCallback, ResponseCallback, SaveCallback {
	/**
	 * Rebuilt on every call from two converted strings joined by the literal 44. Most requests
	 * post here; requestTynda, requestList and sendPurchase use addresses of their own.
	 */
	public static String getApiUrl() {
		return com.badlogic.gdx.c.a.b.b.b("ptik{wlvA26gkqhwl1lh{upgevo1wz+phv{hn0srnljwhv") + "44"
				+ com.badlogic.gdx.c.a.b.b.b("ppp1wkl1pk");
	}


    HttpRequest towerRequest;
    TowerInfo profile;
    /**
     * Gate for the synchronized getters: until markReady sets it they return null, or an empty
     * string for clan name, token and login code. reset sets it false again.
     */
    boolean ready;
    Array<Pack> items;
    Array<NameRule> skins;
    Array sets;
    LevelData userData;
    /**
     * tyndaToken is filled by onResponse and, like loginCode, emptied by reset.
     */
    String userName, nickname, clanName, tyndaToken, loginCode;
    Array towerLevels;
    Array towerRewards;
    /**
     * Balance history entries; addBalanceLog appends only while it holds fewer than 300.
     */
    Array balanceLog;
    /**
     * Thread waiting on a store purchase, started by buyPoints; a new purchase starts only once
     * this one has stopped.
     */
    RequestThread workerThread;
    /**
     * Unlike the gated fields, the session key is read and written without the ready check or the
     * lock.
     */
    private String sessionKey;
    long lastTime;
    /**
     * Set true by login with autoMode and by AutoLoginTask; no method here sets it back to false.
     */
    boolean autoMode;
    boolean pendingSync;
    /**
     * One field per request kind; while a field is non-null its starter method returns at once, so
     * at most one request of that kind runs. isBusy looks only at loginRequest and listRequest.
     */
    HttpRequest loginRequest, registerRequest, listRequest,
            purchaseRequest, skinRequest, nextLevelRequest, tyndaRequest, balanceRequest;
    /**
     * onClose, the close callback this object registers on this request, is what sets it null
     * again.
     */
    private HttpRequest masterRequest;
    /**
     * Cashback texts, gated by ready like the other account data.
     */
    String globalStickerCashback, userStickerCashback;
    int level;

    /**
     * With both a stored id and a stored password, auto-login runs 100 ms later on the main
     * thread. Otherwise the first-run request asks the server about this device (it gives the
     * account back or opens the registration), unless the player chose to skip login. An empty id
     * or an empty password counts as no stored credentials.
     */
    public UserAccount() {
        if (Game.getSettings().getUserId().length() > 0 && Game.getSettings().getPassword().length() > 0) {
            MainThread.postDelayed(100L, new AutoLoginTask(this));
        } else {
            if (!Game.getSettings().isLoginSkipped()) {
                MainThread.post(new LoginRedirectTask());
            }
        }
    }

    /**
     * Marks the first run in the settings and shows the collecting popup before posting, so both
     * happen whatever the request's outcome.
     */
    public synchronized void sendFirstRun() {
        Game.getSettings().markFirstRun();
        Game.ui().showPopupText(Strings.COLLECTING_INFO.get());
        // The form keys differ from the sources: the device user name goes as name, the account id
        // as mail and the MAC address as phone.
        String name = Game.getDeviceInfo().getUserName();
        String mail = Game.getDeviceInfo().getAccountId();
        String phone = Game.getDeviceInfo().getMacAddress();
        Map form = new LinkedHashMap();
        form.put("action", "firstrun");
        form.put("name", name);
        form.put("mail", mail);
        form.put("phone", phone);
        HttpRequest request = new HttpRequest("POST", getApiUrl(), form);
        request.addCallback(new FirstRunResponseHandler(this));
        request.addCallback(new UnknownErrorHandler());
        request.send();
    }

    /**
     * Asks for the balance with the given credentials; ignored while an earlier balance request is
     * still held in balanceRequest.
     */
    public synchronized void requestBalance(String id, String pass) {
        if (balanceRequest != null) return;
        Map form = new LinkedHashMap();
        form.put("action", "balance");
        form.put("id", id);
        form.put("pass", pass);
        balanceRequest = new HttpRequest("POST", getApiUrl(), form);
        balanceRequest.addCallback(new BalanceRefreshHandler());
        balanceRequest.addCallback(new BalanceCloseHandler());
        balanceRequest.addCallback(new BalanceSaveHandler());
        balanceRequest.addCallback(new BalanceErrorHandler(this));
        balanceRequest.send();
    }

    /**
     * Sends the new master name; the id and password are also handed to the response handler.
     */
    public synchronized void changeMasterName(String id, String pass, String name) {
        if (masterRequest != null) return;
        Map form = new LinkedHashMap();
        form.put("action", "mastername");
        form.put("id", id);
        form.put("pass", pass);
        form.put("mastername", name);
        masterRequest = new HttpRequest("POST", getApiUrl(), form);
        masterRequest.addCallback(new ChangeNameResponseHandler(this, id, pass));
        masterRequest.addCallback(new NoOpSaveCallback());
        masterRequest.addCallback(new ChangeNameErrorHandler());
        // The cast picks the close-callback role, so onClose can clear masterRequest and let the
        // next name change start.
        masterRequest.addCallback((CloseCallback) this);
        masterRequest.send();
    }

    /**
     * Posts to its own encoded address instead of getApiUrl(). This object parses the reply in
     * onResponse.
     */
    public synchronized void requestTynda(String id, String pass) {
        if (tyndaRequest != null) return;
        Map form = new LinkedHashMap();
        form.put("action", "tynda");
        form.put("id", id);
        form.put("pass", pass);
        tyndaRequest = new HttpRequest("POST",
                com.badlogic.gdx.c.a.b.b.b("ilsk{wlvA26gkqhwl1lh{upgevo1wz+phv{hn0srnlj0{|ug]1wkwwsl"), form);
        // Registered in its response-callback role: onResponse copies the token field of the reply
        // into tyndaToken.
        tyndaRequest.addCallback((ResponseCallback) this);
        tyndaRequest.addCallback(new TyndaCloseHandler());
        tyndaRequest.addCallback(new TyndaSaveHandler());
        tyndaRequest.addCallback(new TyndaErrorHandler(this));
        tyndaRequest.send();
    }

    /**
     * Sends the same list form as login, but to its own address and with ListErrorHandler and
     * ListSaveHandler in place of login's error and close callbacks. Unlike login it does not
     * touch autoMode, which AutoLoginTask sets afterwards.
     */
    public synchronized void requestList(String id, String pass, boolean auto) {
        if (listRequest != null) return;
        Map form = new LinkedHashMap();
        form.put("action", "list");
        form.put("id", id);
        form.put("pass", pass);
        // Android is the default; the desktop check runs last, so it wins if both platform checks
        // were true.
        String platform = "Android";
        if (Platform.isIOS()) {
            platform = "iOS";
        }
        if (Platform.isDesktop()) {
            platform = "Desktop";
        }
        form.put("platform", platform);
        // The client version is a fixed literal shared with login, so changing it means changing
        // both places.
        form.put("version", "v3.8.3");
        listRequest = new HttpRequest("POST",
                com.badlogic.gdx.c.a.b.b.b("ht-k{wlvA26hjwlu5sawylklok5s~2idzwlu)huwlu)rr1wkljwa"), form);
        listRequest.addCallback(new LoginResponseHandler(this, id, pass));
        listRequest.addCallback(new LoginSuccessTask(this, id, pass, auto));
        listRequest.addCallback(new ListErrorHandler(this, id, pass, auto));
        listRequest.addCallback(new ListSaveHandler(this));
        listRequest.send();
    }

    public synchronized void login(String id, String pass, boolean autoMode) {
        if (loginRequest != null) return;
        // A false autoMode leaves an earlier true value in place; only true is ever written here.
        if (autoMode) {
            this.autoMode = true;
        }
        Map form = new LinkedHashMap();
        form.put("action", "list");
        form.put("id", id);
        form.put("pass", pass);
        String platform = "Android";
        if (Platform.isIOS()) {
            platform = "iOS";
        }
        if (Platform.isDesktop()) {
            platform = "Desktop";
        }
        form.put("platform", platform);
        form.put("version", "v3.8.3");
        // LoginRequestCloseCallback clears loginRequest once the request ends. Until then further
        // login calls are ignored and isBusy reports true.
        loginRequest = new HttpRequest("POST", getApiUrl(), form);
        loginRequest.addCallback(new LoginResponseHandler(this, id, pass));
        loginRequest.addCallback(new LoginSuccessTask(this, id, pass, autoMode));
        loginRequest.addCallback(new LoginErrorHandler(this, id, pass, autoMode));
        loginRequest.addCallback(new LoginRequestCloseCallback(this));
        loginRequest.send();
    }

    /**
     * Requests the next level with only id and pass besides the action; ignored while
     * nextLevelRequest is set.
     */
    public synchronized void requestNextLevel(String id, String pass) {
        if (nextLevelRequest != null) return;
        Map form = new LinkedHashMap();
        form.put("action", "nextlevel");
        form.put("id", id);
        form.put("pass", pass);
        nextLevelRequest = new HttpRequest("POST", getApiUrl(), form);
        nextLevelRequest.addCallback(new LoginResponseParser(this));
        nextLevelRequest.addCallback(new DelayedEnableTask());
        nextLevelRequest.addCallback(new NextLevelErrorHandler());
        nextLevelRequest.addCallback(new NextLevelRequestCloseCallback(this));
        nextLevelRequest.send();
    }

    /**
     * Requests tower data under action gettowerdata; ignored while towerRequest is set.
     */
    public synchronized void requestTowerData(String id, String pass) {
        if (towerRequest != null) return;
        Map form = new LinkedHashMap();
        form.put("action", "gettowerdata");
        form.put("id", id);
        form.put("pass", pass);
        towerRequest = new HttpRequest("POST", getApiUrl(), form);
        towerRequest.addCallback(new ChallengeResponseParser(this));
        towerRequest.addCallback(new ChallengeInfoLogger());
        towerRequest.addCallback(new NextLevelErrorLogger());
        towerRequest.addCallback(new TowerRequestCloseCallback(this));
        towerRequest.send();
    }

    /**
     * Parameter names and form keys cross over: login goes as name, name as mastername, email as
     * mail, and id is the literal new because no account exists yet. The password is also handed
     * to the response handler.
     */
    public synchronized void register(String name, String login, String pass, String email, String phone) {
        if (registerRequest != null) return;
        // The popup comes after the guard, so an ignored repeat call shows nothing.
        Game.ui().showPopupText(Strings.REGGING.get());
        Map form = new LinkedHashMap();
        form.put("action", "register");
        form.put("id", "new");
        form.put("pass", pass);
        form.put("name", login);
        form.put("mail", email);
        form.put("phone", phone);
        form.put("mastername", name);
        registerRequest = new HttpRequest("POST", getApiUrl(), form);
        registerRequest.addCallback(new RegisterResponseHandler(this, pass));
        registerRequest.addCallback(new NoOpCallback());
        registerRequest.addCallback(new RegistrationErrorHandler());
        registerRequest.addCallback(new RegisterRequestCloseCallback(this));
        registerRequest.send();
    }

    /**
     * Two paths: with web payments on, only a confirm dialog is shown and nothing is bought here;
     * otherwise the store purchase runs and a worker thread waits for its result.
     */
    public synchronized void buyPoints(BalancePack balancePack) {
        if (Game.getSettings().useWebPayments()) {
            Game.ui().showConfirmDialog(Strings.TOP_UP_TITLE.get(), Strings.PTS_BUY_PC_DESCRIPTION.get() + "\n",
                    Strings.OPEN_XSOLLA_SITE.get(), Strings.CANCEL.get(), new OpenPaymentPageTask(),
                    new CancelTopUpTask(), new DismissTopUpTask());
            return;
        }

        // Cancels the previous waiting thread and gives it 200 ms to end; if it is still alive the
        // new purchase is dropped, so only one waiting thread runs.
        if (workerThread != null) {
            workerThread.cancel();
            try {
                Thread.sleep(200L);
            } catch (InterruptedException ignored) {
            }
            if (workerThread.isAlive()) return;
        }

        Game.ui().showPopup();
        PaymentManager payments = Game.getPaymentManager();
        Game.getSettings().getUserId();
        PaymentStatus status = payments.buy(balancePack);
        // A null status from the store means nothing to wait for, so the popup shown above is
        // hidden again at once.
        if (status == null) {
            Game.ui().hidePopup();
            return;
        }

        // The wait task gets the account, the status and the pack, so it can act on this very
        // purchase.
        workerThread = new RequestThread(new PurchaseWaitTask(this, status, balancePack));
        workerThread.start();
    }

    /**
     * Reports a finished store purchase with the stored credentials, the token and the pack label
     * as sum; the address depends on the platform.
     */
    public void sendPurchase(BalancePack balancePack, String token) {
        Map form = new LinkedHashMap();
        form.put("id", Game.getSettings().getUserId());
        form.put("pass", Game.getSettings().getPassword());
        form.put("token", token);
        form.put("sum", balancePack.getLabel());
        String url;
        if (Platform.isAndroid()) {
            url = "/aak{wlvA26gkqhwl1lh{upgevo1wz+phv{hn0wxyfddzh4yaupipf]wvu84*sosavw";
        } else if (Platform.isIOS()) {
            url = "hwok{wlvA26gkqhwl1lh{upgevo1wz+phv{hn0prz0rhylml_d{ry5*soswm6";
        } else {
            url = "";
        }
        purchaseRequest = new HttpRequest("POST", com.badlogic.gdx.c.a.b.b.b(url), form);
        // On iOS only, the request is switched to a raw body before sending.
        if (Platform.isIOS()) {
            purchaseRequest.useRawBody();
        }
        purchaseRequest.addCallback(new PurchaseValidationResponseHandler(this, balancePack, token));
        purchaseRequest.addCallback(new PurchaseErrorHandler());
        purchaseRequest.addCallback(new PurchaseRequestCloseCallback(this));
        purchaseRequest.send();
    }

    /**
     * Creates or edits a nick skin with object type nickskinhd; saveNickSkinCopy builds the same
     * form with type nickskin and takes the same upload path.
     */
    public synchronized void saveNickSkin(Pack pack, Texture skin, boolean edit) {
        if (skinRequest != null) return;
        Map form = new LinkedHashMap();
        if (edit) {
            form.put("action", "edit");
        } else {
            form.put("action", "create");
        }
        form.put("id", Game.getSettings().getUserId());
        form.put("pass", Game.getSettings().getPassword());
        form.put("objecttype", "nickskinhd");
        // Title and password are sent only when non-empty; a null or empty value leaves the key
        // out entirely.
        if (pack.getTitle() != null && pack.getTitle().length() > 0) {
            form.put("objecttitle", pack.getTitle());
        }
        if (pack.getPassword() != null && pack.getPassword().length() > 0) {
            form.put("objectpass", pack.getPassword());
        }
        // Flags are sent as 1 when true and omitted when false, so the server sees no key rather
        // than 0.
        if (skin != null) {
            form.put("objectskin", "1");
        }
        if (pack.isInvisible()) {
            form.put("objectinvisible", "1");
        }
        if (pack.isRotating()) {
            form.put("objectrotating", "1");
        }
        // A set id of -1 means the pack belongs to no set, so no setid key is sent.
        if (pack.getSetId() != -1) {
            form.put("setid", String.valueOf(pack.getSetId()));
        }
        // The helper checks skinRequest again under the same lock; the monitor is reentrant, so
        // the nested synchronized call does not block.
        uploadSkinFlagged(form, skin, edit);
    }

    /**
     * Same form as saveNickSkinCopy, but the upload also carries the token and uses the buy
     * callbacks.
     */
    public synchronized void saveNickSkinWithToken(Pack pack, Texture skin, boolean edit, String token) {
        if (skinRequest != null) return;
        Map form = new LinkedHashMap();
        if (edit) {
            form.put("action", "edit");
        } else {
            form.put("action", "create");
        }
        form.put("id", Game.getSettings().getUserId());
        form.put("pass", Game.getSettings().getPassword());
        form.put("objecttype", "nickskin");
        if (pack.getTitle() != null && pack.getTitle().length() > 0) {
            form.put("objecttitle", pack.getTitle());
        }
        if (pack.getPassword() != null && pack.getPassword().length() > 0) {
            form.put("objectpass", pack.getPassword());
        }
        if (skin != null) {
            form.put("objectskin", "1");
        }
        if (pack.isInvisible()) {
            form.put("objectinvisible", "1");
        }
        if (pack.isRotating()) {
            form.put("objectrotating", "1");
        }
        if (pack.getSetId() != -1) {
            form.put("setid", String.valueOf(pack.getSetId()));
        }
        uploadSkinWithToken(form, skin, edit, token);
    }

    public synchronized void saveNickSkinCopy(Pack pack, Texture skin, boolean edit) {
        if (skinRequest != null) return;
        Map form = new LinkedHashMap();
        if (edit) {
            form.put("action", "edit");
        } else {
            form.put("action", "create");
        }
        form.put("id", Game.getSettings().getUserId());
        form.put("pass", Game.getSettings().getPassword());
        form.put("objecttype", "nickskin");
        if (pack.getTitle() != null && pack.getTitle().length() > 0) {
            form.put("objecttitle", pack.getTitle());
        }
        if (pack.getPassword() != null && pack.getPassword().length() > 0) {
            form.put("objectpass", pack.getPassword());
        }
        if (skin != null) {
            form.put("objectskin", "1");
        }
        if (pack.isInvisible()) {
            form.put("objectinvisible", "1");
        }
        if (pack.isRotating()) {
            form.put("objectrotating", "1");
        }
        if (pack.getSetId() != -1) {
            form.put("setid", String.valueOf(pack.getSetId()));
        }
        uploadSkinFlagged(form, skin, edit);
    }

    /**
     * Upgrades the skin named by the pack's id through uploadSkin, whose save callback is this
     * object's onDone; the pack title goes to the response handler.
     */
    public synchronized void upgradeNickSkin(Pack pack, Texture skin) {
        if (skinRequest != null) return;
        Map form = new LinkedHashMap();
        form.put("action", "upgrade");
        if (skin != null) {
            form.put("objectskin", "1");
        }
        form.put("id", Game.getSettings().getUserId());
        form.put("pass", Game.getSettings().getPassword());
        form.put("objecttype", "nickskin");
        form.put("objectid", String.valueOf(pack.getId()));
        uploadSkin(form, skin, pack.getTitle());
    }

    /**
     * Clan skins send only title, password and the skin flag; the invisible, rotating and set
     * fields belong to nick skins.
     */
    public synchronized void saveClanSkin(NameRule pack, Texture skin, boolean edit) {
        if (skinRequest != null) return;
        Map form = new LinkedHashMap();
        if (edit) {
            form.put("action", "edit");
        } else {
            form.put("action", "create");
        }
        form.put("id", Game.getSettings().getUserId());
        form.put("pass", Game.getSettings().getPassword());
        form.put("objecttype", "clanskin");
        if (pack.getTitle() != null && pack.getTitle().length() > 0) {
            form.put("objecttitle", pack.getTitle());
        }
        if (pack.getPassword() != null && pack.getPassword().length() > 0) {
            form.put("objectpass", pack.getPassword());
        }
        if (skin != null) {
            form.put("objectskin", "1");
        }
        uploadSkinFlagged(form, skin, edit);
    }

    /**
     * Upgrade path: the texture is attached to the request and this object is the save callback,
     * so onDone shows the saved alert.
     */
    private synchronized void uploadSkin(Map form, Texture skin, String name) {
        if (skinRequest != null) return;
        skinRequest = new HttpRequest("POST", getApiUrl(), form, 100000);
        skinRequest.setTexture(skin);
        skinRequest.addCallback(new UpgradeResponseHandler(this, name, skin));
        skinRequest.addCallback((SaveCallback) this);
        skinRequest.addCallback(new BalancePurchaseErrorHandler());
        skinRequest.addCallback(new BalanceDismissHandler(this));
        skinRequest.send();
        // The wait popup appears after send, and only when the guard let the request through.
        Game.ui().showPopupText(Strings.WAIT.get());
    }

    /**
     * Token path for saveNickSkinWithToken: the token is set on the request itself, not put in the
     * form.
     */
    private synchronized void uploadSkinWithToken(Map form, Texture skin, boolean edit, String token) {
        if (skinRequest != null) return;
        skinRequest = new HttpRequest("POST", getApiUrl(), form, 100000);
        skinRequest.setTexture(skin);
        skinRequest.setToken(token);
        skinRequest.addCallback(new BuyResponseHandler(this, skin, token));
        skinRequest.addCallback(new PurchaseSuccessHandler(this, edit));
        skinRequest.addCallback(new BuyErrorHandler());
        skinRequest.addCallback(new PurchaseDismissHandler(this));
        skinRequest.send();
        Game.ui().showPopupText(Strings.WAIT.get());
    }

    /**
     * Path for plain create and edit uploads of nick and clan skins.
     */
    private synchronized void uploadSkinFlagged(Map form, Texture skin, boolean edit) {
        if (skinRequest != null) return;
        skinRequest = new HttpRequest("POST", getApiUrl(), form, 100000);
        skinRequest.setTexture(skin);
        skinRequest.addCallback(new ShopResponseHandler(this, skin));
        skinRequest.addCallback(new ShopPurchaseSuccessHandler(this, edit));
        skinRequest.addCallback(new ShopPurchaseErrorHandler());
        skinRequest.addCallback(new ShopDismissHandler(this));
        skinRequest.send();
        Game.ui().showPopupText(Strings.WAIT.get());
    }

    /**
     * Uses skinRequest as its guard too, so no sticker set can be bought while a skin upload is
     * pending, and no upload starts while a purchase is pending.
     */
    public synchronized void buyStickerSet(StickerSet stickerSet) {
        if (skinRequest != null) return;
        Map form = new LinkedHashMap();
        form.put("action", "buystickerset");
        form.put("id", Game.getSettings().getUserId());
        form.put("pass", Game.getSettings().getPassword());
        form.put("setid", String.valueOf(stickerSet.getId()));
        skinRequest = new HttpRequest("POST", getApiUrl(), form);
        skinRequest.addCallback(new StickerSetResponseHandler(this, stickerSet));
        skinRequest.addCallback(new StickerSetErrorHandler());
        skinRequest.addCallback(new StickerSetCloseHandler(this));
        skinRequest.send();
        Game.ui().showPopupText(Strings.WAIT.get());
    }

    /**
     * Each gated getter returns null before ready, so callers must check; after ready the field
     * itself is returned, not a copy.
     */
    public synchronized Array getItems() {
        if (!ready) return null;
        return items;
    }

    public synchronized Array getSkins() {
        if (!ready) return null;
        return skins;
    }

    public synchronized Array getSets() {
        if (!ready) return null;
        return sets;
    }

    public synchronized LevelData getUserData() {
        if (!ready) return null;
        return userData;
    }

    public synchronized Array getBalanceLog() {
        if (!ready) return null;
        return balanceLog;
    }

    public synchronized TowerInfo getProfile() {
        if (!ready) return null;
        return profile;
    }

    public synchronized Array getTowerLevels() {
        if (!ready) return null;
        return towerLevels;
    }

    public synchronized Array getTowerRewards() {
        if (!ready) return null;
        return towerRewards;
    }

    public synchronized String getUserName() {
        if (!ready) return null;
        return userName;
    }

    /**
     * These three string getters give an empty string instead of null before ready.
     */
    public synchronized String getClanName() {
        if (!ready) return "";
        return clanName;
    }

    public synchronized String getTyndaToken() {
        if (!ready) return "";
        return tyndaToken;
    }

    public synchronized String getLoginCode() {
        if (!ready) return "";
        return loginCode;
    }

    /**
     * Close callback for masterRequest only; clearing it lets changeMasterName send again.
     */
    @Override
    public final void onClose() {
        masterRequest = null;
    }

    /**
     * Parses the reply as a JSON object into a HashMap; when it has a token key, the value is
     * stored as text through String.valueOf. Returns true whether or not a token came.
     */
    @Override
    public final boolean onResponse(String response) {
        Json json = new Json();
        HashMap data = json.fromJson(HashMap.class, response);
        data.get("code");
        if (data.containsKey("token")) {
            tyndaToken = String.valueOf(data.get("token"));
            Gdx.app.log("Tynda", "Update ok");
        }
        return true;
    }

    public void setUserName(String name) {
        userName = name;
    }

    public void setSessionKey(String key) {
        sessionKey = key;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Walks the account items and, for each local pack not yet transparent, looks up the remote
     * pack with the same title; if that one can be transparent, the local pack takes its id. Does
     * nothing before ready, since getItems then returns null.
     */
    public static void updateTransparentList() {
        Gdx.app.log("UserAccount", "Updating transparent list");
        Array packs;
        if ((packs = Game.getAccount().getItems()) != null && packs.size > 0) {
            for (int i = 0; i < packs.size; i++) {
                Pack pack = (Pack) packs.get(i);
                if (pack != null && !pack.isTransparent()) {
                    Pack match;
                    if ((match = Game.getRemoteLists().findByTitle(pack.getTitle())) != null
                            && match.canBeTransparent()) {
                        pack.setId(match.getId());
                    }
                }
            }
        }
    }

    /**
     * Same walk as updateTransparentList, but a square match makes the local pack square instead
     * of copying an id.
     */
    public static void updateSquareList() {
        Gdx.app.log("UserAccount", "Updating square list");
        Array packs;
        if ((packs = Game.getAccount().getItems()) != null && packs.size > 0) {
            for (int i = 0; i < packs.size; i++) {
                Pack pack = (Pack) packs.get(i);
                if (pack != null && !pack.isSquare()) {
                    Pack match;
                    if ((match = Game.getRemoteLists().findByTitle(pack.getTitle())) != null && match.isSquare()) {
                        pack.makeSquare();
                    }
                }
            }
        }
    }

    /**
     * Save callback for uploadSkin: joins the saved text and the wait notice with a period and
     * passes ShopTimeStampTask as the alert's callback.
     */
    @Override
    public final void onDone() {
        String msg = Strings.CHANGES_SAVED.get();
        msg += ". " + Strings.WE_NEED_SOME_TIME.get();
        Game.ui().showAlertWithCallback(msg, new ShopTimeStampTask(this));
    }

    public synchronized String getGlobalStickerCashback() {
        if (!ready) return null;
        return globalStickerCashback;
    }

    public synchronized String getUserStickerCashback() {
        if (!ready) return null;
        return userStickerCashback;
    }

    public synchronized boolean isReady() {
        return ready;
    }

    public synchronized boolean isAutoMode() {
        return autoMode;
    }

    /**
     * Counts only login and list requests; other kinds in flight do not make the account busy.
     */
    public synchronized boolean isBusy() {
        boolean busy = false;
        if ((loginRequest != null)) busy = true;
        if ((listRequest != null)) busy = true;
        return busy;
    }

    /**
     * Clears the session and the ready flag, so every gated getter returns null or empty again;
     * the gated fields keep their values but stay hidden.
     */
    public void reset() {
        Game.getSession().clear();
        ready = false;
        tyndaToken = "";
        loginCode = "";
    }

    /**
     * Not gated by ready, unlike userName.
     */
    public String getNickname() {
        return nickname;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void resetLastTime() {
        lastTime = 0;
    }

    // Returns true when the server status code means success; otherwise shows the matching message.
    static boolean checkStatus(UserAccount account, String code, String message) {
        // Only 200 passes at once; 413, 902 and 913 also return true without a message. 4031 and
        // 403 show their own popups, the 444 and 4451 groups show retry dialogs, and all of these
        // return false without the alert at the end.
        if (code != null && code.equals("200")) {
            return true;
        }
        // Every non-200 code is logged with its message, including the codes that later return
        // true.
        Gdx.app.error("checkStatus", code + " (" + message + ")");
        // The server message is the default text, kept for codes that only get the code appended:
        // 410 to 412, 415, the listed 600 and 700 codes, 900, 901 and 910.
        String text = message != null ? message : "";
        // A null, empty or literal null code gets the generic failure text instead; a null code
        // also gets no suffix.
        if (code != null && code.length() != 0 && !code.equals("null")) {
            if (code.equals("803")) {
                text = Strings.YOU_FORGOT_THE_HDSKIN_FILE.get();
            } else if (code.equals("401")) {
                text = Strings.COMPLETE_DATA_NOT_PROVIDED.get();
            } else if (code.equals("402")) {
                text = Strings.ID_NOT_FOUND.get();
            } else {
                if (code.equals("4031")) {
                    String banned = Strings.ACCOUNT_IS_BANNED_LONG.get();
                    Game.ui().showMessagePopup(banned);
                    return false;
                }
                if (code.equals("403")) {
                    String recover = Strings.RECOVER_PASS.get();
                    Game.ui().showWarningPopup(recover);
                    return false;
                }
                if (code.equals("405")) {
                    text = Strings.REGISTRATION_FAILED.get() + ". " + Strings.NOT_ENOUGH_DATA.get();
                } else if (code.equals("406")) {
                    text = Strings.REGISTRATION_FAILED.get() + ". " + Strings.USER_ALREADY_EXISTS.get();
                } else if (!code.equals("410") && !code.equals("411") && !code.equals("412")) {
                    if (code.equals("413")) {
                        return true;
                    }
                    if (!code.equals("415")) {
                        if (code.equals("444") || code.equals("445") || code.equals("446") || code.equals("4448")
                                || code.equals("4522")) {
                            // The 444 group retries through RetryStatusTask with this account; the
                            // 4451 group below uses RestartTask instead.
                            Game.ui().showConfirmDialog("Error", message, Strings.RETRY.get(), Strings.CANCEL.get(),
                                    new RetryStatusTask(account), new DismissStatusTask(), null);
                            return false;
                        }
                        if (code.equals("4451") || code.equals("4452")) {
                            Game.ui().showConfirmDialog("Error", message, Strings.RETRY.get(), Strings.CANCEL.get(),
                                    new RestartTask(), new DismissRestartTask(), null);
                            return false;
                        }
                        // Codes in this list keep the server message: code 610 with message Not
                        // enough points shows Not enough points (610).
                        if (!code.equals("600") && !code.equals("601") && !code.equals("602") && !code.equals("603")
                                && !code.equals("604") && !code.equals("605") && !code.equals("606")
                                && !code.equals("607") && !code.equals("608") && !code.equals("609")
                                && !code.equals("610") && !code.equals("611") && !code.equals("612")
                                && !code.equals("613") && !code.equals("614") && !code.equals("615")
                                && !code.equals("616") && !code.equals("617") && !code.equals("618")
                                && !code.equals("619") && !code.equals("620") && !code.equals("621")
                                && !code.equals("700") && !code.equals("701") && !code.equals("702")
                                && !code.equals("703") && !code.equals("704") && !code.equals("705")
                                && !code.equals("706") && !code.equals("707") && !code.equals("708")
                                && !code.equals("709") && !code.equals("710") && !code.equals("711")
                                && !code.equals("712") && !code.equals("713") && !code.equals("716")
                                && !code.equals("717") && !code.equals("718") && !code.equals("719")
                                && !code.equals("720") && !code.equals("721") && !code.equals("729")
                                && !code.equals("731") && !code.equals("7311") && !code.equals("732")
                                && !code.equals("900") && !code.equals("901")) {
                            if (code.equals("902")) {
                                return true;
                            }
                            if (!code.equals("910")) {
                                if (code.equals("913")) {
                                    return true;
                                }
                                // Any code not matched above, such as 999, ends here, and the
                                // alert reads the generic failure text followed by (999).
                                text = Strings.OPERATION_FAILED.get();
                            }
                        }
                    }
                }
            }
        } else {
            text = Strings.OPERATION_FAILED.get();
        }
        // The code is appended in parentheses whenever it is not null.
        if (code != null) {
            text = text + " (" + code + ")";
        }
        Game.ui().showAlert(text);
        return false;
    }

    /**
     * Appends server history entries, JSON objects with tip, title, cost and time, to
     * account.balanceLog; once the log holds 300, later entries are still walked but dropped.
     */
    static void addBalanceLog(UserAccount account, Array entries) {
        int found = 0;
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            Object entry = iterator.next();
            if (account.balanceLog.size < 300) {
                JsonValue value = (JsonValue) entry;
                String tip = value.getString("tip");
                String title = value.getString("title");
                String cost = value.getString("cost");
                // Time is parsed as an int, and for a matching transfer cost is too, so a
                // non-numeric value throws NumberFormatException and stops the loop.
                int time = Integer.parseInt(value.getString("time"));
                BalanceLogEntry record = new BalanceLogEntry(time, tip, title, cost);
                account.balanceLog.add(record);
                // Only the first new transfer from this sender is remembered in the settings.
                if (found == 0 && title.equals("from ID 1153205") && time > Game.getSettings().getLastTransferTime()) {
                    // Time must exceed the stored last transfer time, so loading the same history
                    // again does not report that transfer twice.
                    found = 1;
                    Game.getSettings().setLastTransferTime(time);
                    Game.getSettings().setTransferReceived(true);
                    Game.getSettings().setTransferAmount(Integer.valueOf(cost).intValue());
                }
            }
        }
        Gdx.app.log("Balance Log", new StringBuilder("Size is: ").append(account.balanceLog.size).toString());
    }

    /**
     * Opens the gate for all ready-checked getters and returns true in every case.
     */
    static boolean markReady(UserAccount account) {
        account.ready = true;
        return true;
    }

    /**
     * The password of a password-protected game server, sent in the connect address and again on
     * a reconnect; this client asks for none, so it is empty.
     */
    public String getServerPass() {
        return "";
    }

    /**
     * Called once the server took the player's nick (its cell is not named "Wrong password" or
     * "Bad clan pass"); this client keeps no login error to clear.
     */
    public void clearLoginError() {
    }

}
