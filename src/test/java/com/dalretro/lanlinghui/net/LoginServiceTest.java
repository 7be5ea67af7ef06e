/*
 * Starts a fresh BackendServer per test, points the app's base-URL property at it and clears the
 * RetrofitManager singletons so the app's own services are built against it. The test walks
 * sign-in in order: request a code, see a wrong code refused, log in, see an authenticated call
 * rejected with 401 while nothing is saved, then save the login and see the same calls succeed.
 */
package com.dalretro.lanlinghui.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalretro.backend.BackendServer;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RetryRetrofitManager;
import com.dalretro.lanlinghui.entry.login.request.LoginRequest;
import com.dalretro.lanlinghui.net.service.LoginService;
import com.dalretro.lanlinghui.net.service.MyService;
import com.ui.setting.CurrentInfoSetting;
import com.ui.setting.Homepage;
import com.ui.setting.LoginBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import retrofit2.HttpException;

/**
 * Signs in through the app's own LoginService, as RetrofitManager builds it, against the backend
 * stand-in (stubs/backend): a code issued for a number logs that number in, and the returned token
 * is what the next call sends.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginServiceTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the base URL is read back from the server
        // afterwards.
        server = BackendServer.start(0);
        System.setProperty(BackendServer.BASE_URL_PROPERTY, server.getBaseUrl());
        // Must follow the property: the next getRetrofitManager() builds its Retrofit from
        // whatever base URL is set then.
        dropSingletons();
        // No token may survive from an earlier test, or the 401 check below would fail.
        CurrentInfoSetting.INSTANCE.clearAccount();
    }

    @After
    public void tearDown() throws Exception {
        CurrentInfoSetting.INSTANCE.clearAccount();
        System.clearProperty(BackendServer.BASE_URL_PROPERTY);
        dropSingletons();
        server.stop();
    }

    @Test
    public void codeSignsInAndTokenIsSentWithTheNextCall() {
        String phone = "13912345678";
        LoginService login = RetrofitManager.getRetrofitManager().getLoginService();
        assertTrue(login.validatecode(phone).blockingFirst().resultStatus);
        String code = server.lastCode(phone);
        assertNotNull(code);

        // Picks a code that surely differs from the issued one: 111111 if the issued code is
        // 000000, otherwise 000000.
        BaseResp<LoginBean> wrong = login.login(new LoginRequest(phone, "VALIDATE_CODE",
                code.equals("000000") ? "111111" : "000000", "test")).blockingFirst();
        assertFalse(wrong.resultStatus);
        // A refused code comes back as a normal response with resultStatus false and this error
        // code, not as an HTTP error.
        assertEquals("100113", wrong.errorCode);

        LoginBean bean = login.login(new LoginRequest(phone, "VALIDATE_CODE", code, "test")).blockingFirst().resultData;
        assertNotNull(bean.getAccessToken());
        assertEquals(phone, bean.getPhoneNumber());

        MyService my = RetrofitManager.getRetrofitManager().getMyService();
        // The bean is not saved yet, so the call goes out without a token.
        assertEquals(401, httpCode(() -> my.info().blockingFirst()));

        CurrentInfoSetting.INSTANCE.saveCurrentInfoFromLogin(bean);
        assertEquals(bean.getAccessToken(), CurrentInfoSetting.INSTANCE.getToken());
        // The same service object, built before the save, now succeeds, so the token is read per
        // call.
        assertTrue(my.info().blockingFirst().resultStatus);
        Homepage home = login.homepage().blockingFirst().resultData;
        assertEquals(bean.getAccountId(), home.getAccountId());
    }

    /**
     * Accepts an HttpException thrown directly or as the cause of a wrapping RuntimeException and
     * returns its status; any other failure is rethrown, and a call that succeeds fails the test.
     * The return after fail() only satisfies the compiler.
     */
    private static int httpCode(Runnable call) {
        try {
            call.run();
        } catch (RuntimeException e) {
            Throwable t = e instanceof HttpException ? e : e.getCause();
            if (t instanceof HttpException) {
                return ((HttpException) t).code();
            }
            throw e;
        }
        fail("expected an HTTP error");
        return 0;
    }

    /** Lets the next getRetrofitManager() build its Retrofit with the stand-in's base URL. */
    private static void dropSingletons() throws Exception {
        // Nulls the static field retrofitManager in both classes through reflection; if the field
        // is renamed, getDeclaredField throws and setUp fails.
        for (Class<?> c : new Class<?>[]{RetrofitManager.class, RetryRetrofitManager.class}) {
            Field f = c.getDeclaredField("retrofitManager");
            f.setAccessible(true);
            f.set(null, null);
        }
    }
}
