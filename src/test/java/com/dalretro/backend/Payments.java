// The tests' own code, not the stand-in's: the payment service's notice that a WeChat Pay / Alipay
// order was paid. The backend stand-in leaves every such order unpaid; a test that needs the coins
// calls this, which writes the wallet records the way the server would on the notice.
package com.dalretro.backend;

import com.google.gson.JsonObject;

public final class Payments {

    private Payments() {
    }

    /** Marks the order paid and credits its coins once; false for an unknown or already paid order. */
    public static boolean markPaid(BackendServer backend, String orderNo) {
        Store s = backend.store();
        synchronized (s) {
            JsonObject o = s.orders.get(orderNo);
            Store.Account a = o == null ? null : s.account(Json.integer(o, "accountId", 0));
            if (a == null || Json.bool(o, "paid", false)) {
                return false;
            }
            o.addProperty("paid", true);
            a.coinNum += Json.integer(o, "coins", 0);
            Store.Bill b = s.bill(a, "DEPOSIT", "COIN", Json.integer(o, "coins", 0), true, "充值蓝币", 0, 0);
            b.payType = Json.str(o, "payType");
            b.orderNo = orderNo;
            b.paidFen = Json.integer(o, "fen", 0);
            return true;
        }
    }
}
