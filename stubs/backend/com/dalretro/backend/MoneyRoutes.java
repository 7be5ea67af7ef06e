// Stands in for the app's backend server (not app code): MoneyService — the wallet (blue coins
// and the balance in fen), buying coins, tips and gifts, withdrawals and the bill lists, all from
// the wallet records kept for each account. WeChat Pay and Alipay are billing services: an order
// made for them stays unpaid and credits nothing: this stand-in has no path that pays one (only a test's
// own code, com.dalretro.backend.Payments in src/test, marks an order paid). Balance payment is settled here.
package com.dalretro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static com.dalretro.backend.Api.Auth.OPEN;
import static com.dalretro.backend.Api.Auth.USER;

/**
 * Registers the wallet, bill, withdrawal, bank-card and gift routes on the router, and its
 * handlers read and change the accounts and bills held in the shared Store. Totals and lists come
 * from scanning the Store's bills on each call and keeping the caller's own, with page and
 * monthSum narrowing them to the startDate's month, and orderType and balanceType grouping bill
 * types for the income screens. Limits and the withdrawal tax come from the content's wallet
 * section, each with a default in the code. Balance recharges and withdrawals lower the balance
 * before the bill is written.
 */
final class MoneyRoutes {

    private MoneyRoutes() {
    }

    /** Bill types → the app's orderType. */
    static String orderType(Store.Bill b) {
        switch (b.type) {
            case "DEPOSIT":
                return "DEPOSIT";
            case "WITHDRAW":
                return "WITHDRAW";
            case "REWARD_IN":
                return "GIVE_COIN";
            case "COIN_IN":
                return "LEARN_VIDEO_COIN";
            case "GIFT_IN":
                return "LIVE_INCOME";
            case "QUESTION_IN":
                return "FAQS_INCOME";
            case "PUBLISH_REWARD":
                return "LEARN_VIDEO_PUBLISH";
            case "VIEW_INCOME":
                return "LEARN_VIDEO_VIEW_INCOME";
            default:
                return b.income ? "OTHER_INCOME" : b.type;
        }
    }

    /** balanceType of the income screens: 1 live, 2 video tips, 3 Q&A, 4 activities. */
    static int balanceType(Store.Bill b) {
        switch (orderType(b)) {
            case "LIVE_INCOME":
                return 1;
            case "GIVE_COIN":
            case "LEARN_VIDEO_COIN":
            case "LEARN_VIDEO_PUBLISH":
            case "LEARN_VIDEO_VIEW_INCOME":
                return 2;
            case "FAQS_INCOME":
                return 3;
            case "OTHER_INCOME":
                return 4;
            default:
                return 0;
        }
    }

    static void register(Api.Router r, Store s) {
        JsonObject w = s.content.section("wallet");
        r.get("/app/v1/my/wallet", USER, q -> {
            Store.Account a = q.me;
            int today = 0;
            for (Store.Bill b : s.bills.values()) {
                if (b.accountId == a.id && "WITHDRAW".equals(b.type) && Json.date(b.createTime).equals(Json.date(Store.now()))) {
                    today++;
                }
            }
            boolean enterprise = "PASS".equals(a.enterpriseStatus);
            int month = enterpriseMonthCount(s, a);
            return Json.obj("coinNum", a.coinNum, "beanNum", 0, "balance", a.balance,
                    "withdrawStatus", enterprise ? month < Json.integer(w, "enterpriseMonthWithdrawNum", 1)
                            : today < Json.integer(w, "dayWithdrawNum", 3),
                    "creativeRewardAmount", sum(s, a, b -> "PUBLISH_REWARD".equals(b.type)),
                    "learnVideoPublishRewardAmount", sum(s, a, b -> "PUBLISH_REWARD".equals(b.type)),
                    "faqRewardAmount", sum(s, a, b -> balanceType(b) == 3),
                    "liveIncomeAmount", sum(s, a, b -> balanceType(b) == 1),
                    "learnVideoRewardIncomeAmount", sum(s, a, b -> balanceType(b) == 2),
                    "dayWithdrawNum", Json.integer(w, "dayWithdrawNum", 3), "todayWithdrawCount", today,
                    "dayWithdrawUpperAmount", Json.integer(w, "dayWithdrawUpperAmount", 500000),
                    "eachWithdrawLowerAmount", Json.integer(w, "eachWithdrawLowerAmount", 100),
                    "enterpriseWithdrawLowerAmount", Json.integer(w, "enterpriseWithdrawLowerAmount", 10000),
                    "enterpriseMonthWithdrawNum", Json.integer(w, "enterpriseMonthWithdrawNum", 1),
                    "curEnterpriseMonthWithdrawNum", month,
                    // The app reads the window's times as HH:mm:ss.
                    "enterpriseMonthApplyWithdrawStartDay", Json.integer(w, "enterpriseWithdrawStartDay", 1),
                    "enterpriseMonthApplyWithdrawEndDay", Json.integer(w, "enterpriseWithdrawEndDay", 31),
                    "enterpriseMonthApplyWithdrawStartTime", Json.str(w, "enterpriseWithdrawStartTime", "00:00:00"),
                    "enterpriseMonthApplyWithdrawEndTime", Json.str(w, "enterpriseWithdrawEndTime", "23:59:59"));
        });
        r.get("/app/v1/my/wallet/coin/deposit/settings", USER, q -> Json.obj("coinNum", q.me.coinNum,
                "settings", s.content.list("depositSettings")));
        r.post("/app/v1/my/wallet/coin/deposit", USER, q -> {
            JsonObject setting = null;
            for (JsonElement e : s.content.list("depositSettings")) {
                if (Json.integer(e.getAsJsonObject(), "settingId", -1) == q.i("settingId", 0)) {
                    setting = e.getAsJsonObject();
                }
            }
            if (setting == null) {
                throw Api.ApiError.notFound("充值档位");
            }
            String pay = q.s("payType");
            int fen = Json.integer(setting, "totalAmount", 0);
            int coins = Json.integer(setting, "depositCoinNum", 0);
            Store.Account a = q.me;
            if ("BALANCE".equals(pay)) {
                if (a.balance < fen) {
                    throw new Api.ApiError("300104", "余额不足");
                }
                a.balance -= fen;
                s.bill(a, "DEPOSIT", "BALANCE", -fen, false, "兑换蓝币" + coins + "个", 0, 0).payType = pay;
                a.coinNum += coins;
                Store.Bill b = s.bill(a, "DEPOSIT", "COIN", coins, true, "充值蓝币", 0, 0);
                b.payType = pay;
                b.paidFen = fen;
                return payResult(s, w, b.orderNo, fen);
            } else if (!"WX".equals(pay) && !"ALI".equals(pay)) {
                throw Api.ApiError.bad("不支持的支付方式");
            }
            String orderNo = "PO" + s.newId() + s.randomToken().substring(0, 8);
            s.orders.put(orderNo, Json.obj("orderNo", orderNo, "accountId", a.id, "payType", pay, "fen", fen,
                    "coins", coins, "paid", false, "createTime", Store.now()));
            return payResult(s, w, orderNo, fen);
        });

        // ---- balance bills
        r.get("/app/v1/balance/bill/all", USER, q -> entries(s, page(s, q, b -> "BALANCE".equals(b.unit))));
        r.get("/app/v1/balance/bill/deposit", USER, q -> billPay(s, q, b -> "DEPOSIT".equals(b.type)));
        r.get("/app/v1/balance/bill/withdraw/all", USER, q -> billPay(s, q, b -> "BALANCE".equals(b.unit) && b.amount < 0 || "WITHDRAW".equals(b.type)));
        r.get("/app/v1/balance/bill/income/all", USER, q -> billPay(s, q, b -> "BALANCE".equals(b.unit) && b.income && b.amount > 0));
        r.get("/app/v1/balance/bill/income/type", USER, q -> {
            int t = q.qi("balanceType", 0);
            return billPay(s, q, b -> "BALANCE".equals(b.unit) && b.income && balanceType(b) == t);
        });
        r.get("/app/v1/balance/bill/withdraw/type", USER, q -> {
            return billPay(s, q, b -> "WITHDRAW".equals(b.type));
        });
        r.get("/app/v1/balance/income/bill", USER, q -> {
            int t = q.qi("balanceType", 0);
            List<Store.Bill> list = page(s, q, b -> "BALANCE".equals(b.unit) && balanceType(b) == t);
            int income = sum(s, q.me, b -> balanceType(b) == t && b.amount > 0);
            return Json.obj("totalAmount", income, "incomeAmount", income, "expenditureAmount", 0, "income", income,
                    "monthIncome", monthSum(s, q, b -> balanceType(b) == t && b.amount > 0), "records", entries(s, list));
        });
        r.get("/app/v1/balance/income/total", USER, q -> Json.obj(
                "liveIncome", sum(s, q.me, b -> balanceType(b) == 1), "videoIncome", sum(s, q.me, b -> balanceType(b) == 2),
                "faqsIncome", sum(s, q.me, b -> balanceType(b) == 3), "activityIncome", sum(s, q.me, b -> balanceType(b) == 4)));
        r.get("/app/v1/my/bill/creative/reward", USER, q -> {
            List<Store.Bill> list = page(s, q, b -> "PUBLISH_REWARD".equals(b.type));
            int total = sum(s, q.me, b -> "PUBLISH_REWARD".equals(b.type));
            return Json.obj("totalAmount", total, "incomeAmount", total, "expenditureAmount", 0, "records", entries(s, list));
        });
        r.get("/app/v1/my/income/view", USER, q -> {
            List<Store.Bill> list = page(s, q, b -> "VIEW_INCOME".equals(b.type));
            int total = sum(s, q.me, b -> "VIEW_INCOME".equals(b.type));
            return Json.obj("consumeNum", 0, "thisMonthAmount", monthSum(s, q, b -> "VIEW_INCOME".equals(b.type)),
                    "totalAmount", total, "incomeAmount", total, "expenditureAmount", 0, "amount", total,
                    "unreachedAmount", 0, "records", entries(s, list));
        });

        // ---- coin bills
        r.get("/app/v1/balance/coin/type", USER, q -> {
            int t = q.qi("type", 0);
            List<Store.Bill> list = page(s, q, b -> "COIN".equals(b.unit) && (t == 0 || (t == 1) == (b.amount > 0)));
            JsonArray recs = new JsonArray();
            for (Store.Bill b : list) {
                recs.add(Json.obj("changeAmount", b.amount, "curAmount", b.after, "createTime", Json.time(b.createTime),
                        "detailId", b.id, "remark", Json.nn(b.title), "detailType", b.type, "orderType", orderType(b)));
            }
            return Json.obj("depositNum", monthSum(s, q, b -> "COIN".equals(b.unit) && b.amount > 0),
                    "consumeNum", monthSum(s, q, b -> "COIN".equals(b.unit) && b.amount < 0), "records", recs);
        });
        r.get("/app/v1/balance/coin/info", USER, q -> detail(s, q.me, q.qi("detailId", 0)));
        r.get("/app/v1/balance/income/info", USER, q -> detail(s, q.me, q.qi("detailId", 0)));

        // ---- withdrawals
        r.get("/app/v1/my/wallet/withdraw", USER, q -> Json.obj(
                "minAmount", new BigDecimal(Json.integer(w, "eachWithdrawLowerAmount", 100)).movePointLeft(2),
                "remarks", Json.str(w, "withdrawRemarks", "")));
        r.get("/app/v1/my/wallet/withdraw/info", USER, q -> {
            int amount = q.qi("amount", 0);
            int tax = withdrawTax(w, amount);
            return Json.obj("amount", amount, "preAmount", amount, "taxAmount", tax, "remainAmount", amount - tax,
                    "monthAmount", -sum(s, q.me, b -> "WITHDRAW".equals(b.type) && Json.month(b.createTime).equals(Json.month(Store.now()))));
        });
        r.post("/app/v1/my/wallet/withdraw", USER, q -> withdraw(s, q, w));
        r.post("/app/v1/my/wallet/withdraw/type", USER, q -> withdraw(s, q, w));
        r.post("/app/v1/my/wallet/withdraw/enterprise", USER, q -> {
            Store.Account a = q.me;
            if (a.enterprise == null || !"PASS".equals(a.enterpriseStatus)) {
                throw new Api.ApiError("300110", "请先完成企业认证");
            }
            JsonObject card = card(a, q.i("bankCardId", 0));
            int amount = q.i("withdrawAmount", 0);
            if (amount < Json.integer(w, "enterpriseWithdrawLowerAmount", 10000)) {
                throw new Api.ApiError("300106", "提现金额低于最低限额");
            }
            if (amount > a.balance) {
                throw new Api.ApiError("300104", "余额不足");
            }
            if (enterpriseMonthCount(s, a) >= Json.integer(w, "enterpriseMonthWithdrawNum", 1)) {
                throw new Api.ApiError("300107", "本月提现次数已用完");
            }
            a.balance -= amount;
            s.bill(a, "WITHDRAW", "BALANCE", -amount, false, "提现到" + Json.str(card, "bankName"), 0, 0).payType = "BANK";
            return null;
        });

        // ---- bank cards (kept in the account's settings as "bankCards")
        r.get("/app/v1/my/bank/cards", USER, q -> cards(q.me));
        r.get("/app/v1/my/bank/card", USER, q -> Json.obj("bankName", bankOf(s, q.q("bankCardNo", ""))));
        r.post("/app/v1/my/bank/card", USER, q -> {
            String no = Json.nn(q.s("bankCardNo")).replace(" ", "");
            String bank = Json.nn(q.s("bankName")).trim();
            if (!validCardNo(no)) {
                throw new Api.ApiError("300120", "请输入正确的银行卡号");
            }
            if (bank.isEmpty()) {
                throw Api.ApiError.bad("请选择开户银行");
            }
            JsonArray cards = cards(q.me);
            for (JsonElement e : cards) {
                if (no.equals(Json.str(e.getAsJsonObject(), "bankCardNo"))) {
                    throw new Api.ApiError("300121", "该银行卡已添加");
                }
            }
            cards.add(Json.obj("bankCardId", s.newId(), "bankCardNo", no, "bankName", bank));
            return null;
        });
        r.post("/app/v1/my/bank/card/{bankCardId}", USER, q -> {
            JsonObject card = card(q.me, q.varInt("bankCardId"));
            cards(q.me).remove(card);
            return null;
        });

        // ---- gifts: their icons and effect pictures are plain placeholders this server serves under /oss/
        r.get("/app/v1/platform/gifts", OPEN, q -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.content.list("gifts")) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                for (String k : new String[]{"giftIcon", "effectGif"}) {
                    String img = Json.str(g, k, "");
                    if (!img.isEmpty() && !img.startsWith("http")) {
                        g.addProperty(k, StudyRoutes.placeholderUrl(s, q, img, Json.integer(g, "giftId", 0), 96, 96));
                    }
                }
                out.add(g);
            }
            return out;
        });
    }

    /** MoneyPayResult: what the app hands to the WeChat Pay / Alipay SDK for the order. */
    static JsonObject payResult(Store s, JsonObject w, String orderNo, int fen) {
        // The sign is a random token and signStr a fixed-form string, neither computed from the
        // other fields, and prepayId is this server's own order number with partnerId a fixed
        // value. A real WeChat Pay app payment needs a prepay id issued by WeChat and a sign
        // computed over these fields with the merchant key, so these values do not carry one.
        return Json.obj("signStr", "stand-in-order=" + orderNo + "&total_amount=" + fen, "orderNo", orderNo,
                "appId", Json.str(w, "wxAppId", "WX_APP_ID_PLACEHOLDER"), "partnerId", "stand-in",
                "prepayId", orderNo, "packageValue", "Sign=WXPay", "nonceStr", s.randomToken().substring(0, 16),
                "timestamp", String.valueOf(Store.now() / 1000), "sign", s.randomToken());
    }

    static JsonArray cards(Store.Account a) {
        JsonElement cards = a.settings.get("bankCards");
        if (cards == null || !cards.isJsonArray()) {
            cards = new JsonArray();
            a.settings.put("bankCards", cards);
        }
        return cards.getAsJsonArray();
    }

    static JsonObject card(Store.Account a, int id) {
        for (JsonElement e : cards(a)) {
            if (Json.integer(e.getAsJsonObject(), "bankCardId", -1) == id) {
                return e.getAsJsonObject();
            }
        }
        throw Api.ApiError.notFound("银行卡");
    }

    /** The bank of a card number by the longest issuer prefix in the data file's bankBins; null when unknown. */
    static String bankOf(Store s, String no) {
        String bank = null;
        int best = 0;
        for (java.util.Map.Entry<String, JsonElement> e : s.content.section("bankBins").entrySet()) {
            if (no.startsWith(e.getKey()) && e.getKey().length() > best) {
                best = e.getKey().length();
                bank = e.getValue().getAsString();
            }
        }
        return bank;
    }

    /** 16 to 19 digits with a valid Luhn check digit. */
    static boolean validCardNo(String no) {
        if (!no.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < no.length(); i++) {
            int d = no.charAt(no.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    /** Enterprise withdrawals (to a bank card) of this month. */
    static int enterpriseMonthCount(Store s, Store.Account a) {
        int n = 0;
        for (Store.Bill b : s.bills.values()) {
            if (b.accountId == a.id && "WITHDRAW".equals(b.type) && "BANK".equals(b.payType)
                    && Json.month(b.createTime).equals(Json.month(Store.now()))) {
                n++;
            }
        }
        return n;
    }

    static int sum(Store s, Store.Account a, Predicate<Store.Bill> p) {
        int n = 0;
        for (Store.Bill b : s.bills.values()) {
            if (b.accountId == a.id && "BALANCE".equals(b.unit) && p.test(b)) {
                n += b.amount;
            }
        }
        return n;
    }

    /** Records of the startDate's month (all when no startDate), newest first, one page. */
    static List<Store.Bill> page(Store s, Api.Req q, Predicate<Store.Bill> p) {
        String month = q.q("startDate") == null || q.q("startDate").length() < 7 ? null : q.q("startDate").substring(0, 7);
        List<Store.Bill> list = s.newestFirst(s.bills.values(), b -> b.accountId == q.me.id && p.test(b)
                && (month == null || Json.month(b.createTime).equals(month)), b -> b.createTime * 1000 + b.id % 1000);
        return Json.page(list, q.pageNo(), q.pageSize());
    }

    static int monthSum(Store s, Api.Req q, Predicate<Store.Bill> p) {
        String month = q.q("startDate") == null || q.q("startDate").length() < 7 ? Json.month(Store.now()) : q.q("startDate").substring(0, 7);
        int n = 0;
        for (Store.Bill b : s.bills.values()) {
            if (b.accountId == q.me.id && p.test(b) && Json.month(b.createTime).equals(month)) {
                n += b.amount;
            }
        }
        return n;
    }

    /** BillEntry rows. */
    static JsonArray entries(Store s, List<Store.Bill> list) {
        JsonArray out = new JsonArray();
        for (Store.Bill b : list) {
            out.add(Json.obj("amount", Math.abs(b.amount), "changeAmount", b.amount, "detailType", b.type,
                    "detailTypeValue", Json.nn(b.title), "createTime", Json.time(b.createTime), "curAmount", b.after,
                    "orderType", orderType(b), "detailId", b.id, "withdrawAmount", "WITHDRAW".equals(b.type) ? -b.amount : 0,
                    "activityName", "ACTIVITY".equals(b.type) ? b.title : null, "remark", Json.nn(b.title),
                    "state", b.state));
        }
        return out;
    }

    static Object billPay(Store s, Api.Req q, Predicate<Store.Bill> p) {
        List<Store.Bill> list = page(s, q, p);
        int total = 0;
        for (Store.Bill b : s.bills.values()) {
            if (b.accountId == q.me.id && p.test(b)) {
                total += b.amount;
            }
        }
        return Json.obj("totalAmount", total, "monthIncome", monthSum(s, q, p), "records", entries(s, list));
    }

    /** The platform's tax (fen) on a withdrawal of the amount (fen), by the data file's wallet section. */
    static int withdrawTax(JsonObject wallet, int amount) {
        return amount * Json.integer(wallet, "withdrawTaxPercent", 0) / 100;
    }

    /**
     * BillDetailBean (a Kotlin bean: its strings are non-null); mainAmount in coins or in fen, as the bill counts;
     * a coin recharge's secondAmount the fen paid and its content the channel; preAmount / afterAmount the
     * amount before and after the withdrawal tax (withhold), in fen.
     */
    static JsonObject detail(Store s, Store.Account me, int id) {
        Store.Bill b = s.bills.get(id);
        if (b == null || b.accountId != me.id) {
            throw Api.ApiError.notFound("账单");
        }
        Store.Account other = s.account(b.otherAccountId);
        int pre = Math.abs(b.amount);
        int tax = "WITHDRAW".equals(b.type) ? withdrawTax(s.content.section("wallet"), pre) : 0;
        String channel = "WX".equals(b.payType) ? "微信" : "ALI".equals(b.payType) ? "支付宝" : "余额";
        return Json.obj("orderNo", b.orderNo, "mainAmount", String.valueOf(b.amount),
                "secondAmount", b.paidFen == 0 ? "" : String.valueOf(b.paidFen), "createTime", Json.time(b.createTime),
                "dealTime", Json.time(b.createTime), "content", b.paidFen == 0 ? Json.nn(b.title) : channel, "preAmount", pre,
                "afterAmount", pre - tax, "withhold", tax, "payType", Json.nn(b.payType), "income", b.amount,
                "liveIncomeRate", "", "liveDuration", "", "giftPrice", "", "startTime", "", "endTime", "",
                "reachTime", Json.time(b.createTime), "serialNo", b.orderNo, "incomeRate", "",
                "uid", other == null ? "" : String.valueOf(other.uid));
    }

    static Object withdraw(Store s, Api.Req q, JsonObject w) {
        Store.Account a = q.me;
        int amount = q.i("withdrawAmount", 0);
        if (a.payPassword == null) {
            throw new Api.ApiError("300105", "请先设置支付密码");
        }
        if (!a.payPassword.equals(q.s("payPassword")) && q.obj().has("payPassword")) {
            throw new Api.ApiError("100131", "支付密码错误");
        }
        if (amount < Json.integer(w, "eachWithdrawLowerAmount", 100)) {
            throw new Api.ApiError("300106", "提现金额低于最低限额");
        }
        if (amount > a.balance) {
            throw new Api.ApiError("300104", "余额不足");
        }
        int today = 0;
        for (Store.Bill b : s.bills.values()) {
            if (b.accountId == a.id && "WITHDRAW".equals(b.type) && Json.date(b.createTime).equals(Json.date(Store.now()))) {
                today++;
            }
        }
        if (today >= Json.integer(w, "dayWithdrawNum", 3)) {
            throw new Api.ApiError("300107", "今日提现次数已用完");
        }
        String type = q.s("withdrawType") == null ? (q.obj().has("bankCardId") ? "BANK" : "ALI") : q.s("withdrawType");
        if (("WX".equals(type) || "ALI".equals(type)) && !MyRoutes.bound(a, type)) {
            throw new Api.ApiError("300108", "WX".equals(type) ? "请先绑定微信" : "请先绑定支付宝");
        }
        a.balance -= amount;
        Store.Bill b = s.bill(a, "WITHDRAW", "BALANCE", -amount, false, "提现", 0, 0);
        b.payType = type;
        return null;
    }
}
