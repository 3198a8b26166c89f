/*
 * Feeds JSON envelopes with code, message and content straight through the converter that the
 * factory makes, with no network involved. By default the converter returns only content, parsed
 * to the requested type. With isFullData set, it returns the whole envelope as a ResultModel, even
 * for a code that refuses. The second test shows that codes 401 and 299 raise ApiException, log
 * the user out, and broadcast login_in_app.
 */
package org.teltabex.app.model.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.teltabex.app.AppContext;
import org.teltabex.app.model.DaySimple;
import org.teltabex.app.model.PrayContent;
import org.teltabex.app.provider.UserManager;
import org.teltabex.easter.api.model.response.LoginResponse;
import org.teltabex.easter.api.model.response.ResultModel;

/** The API envelope as the two services read it. */
@RunWith(RobolectricTestRunner.class)
public class CustomGsonConverterFactoryTest {
    /**
     * Retrofit is needed only as an argument to responseBodyConverter; its base URL is never
     * contacted.
     */
    private static final Retrofit RETROFIT = new Retrofit.Builder().baseUrl("http://127.0.0.1/").build();

    @Test
    public void thePlainServiceReadsTheContentAndTheFullServiceTheEnvelope() throws Exception {
        CustomGsonConverterFactory plain = CustomGsonConverterFactory.create();
        DaySimple day = (DaySimple) convert(plain, DaySimple.class,
                "{\"code\":200,\"message\":\"ok\",\"content\":{\"verse\":\"v\",\"section\":\"23:1:1\"}}");
        assertEquals("v", day.getVerse());

        List<PrayContent> prayers = (List<PrayContent>) convert(plain, new TypeToken<List<PrayContent>>() { }.getType(),
                "{\"code\":200,\"content\":[{\"id\":1,\"nickname\":\"n\",\"content\":\"c\",\"createTime\":\"2024-03-05 19:30:00\"}]}");
        Calendar time = Calendar.getInstance();
        time.setTime(prayers.get(0).getCreateTime());
        assertEquals(19, time.get(Calendar.HOUR_OF_DAY));

        // A string content comes back as the string itself, not as JSON text with quotes.
        assertEquals("http://host/a.png", convert(plain, String.class, "{\"code\":200,\"content\":\"http://host/a.png\"}"));

        CustomGsonConverterFactory full = CustomGsonConverterFactory.create();
        // Set on this instance only, so the plain factory above keeps its default behaviour.
        full.isFullData = true;
        ResultModel<DaySimple> refused = (ResultModel<DaySimple>) convert(full,
                new TypeToken<ResultModel<DaySimple>>() { }.getType(), "{\"code\":417,\"message\":\"验证码错误\",\"content\":null}");
        assertEquals(417, refused.getCode());
        assertEquals("验证码错误", refused.getMessage());
    }

    @Test
    public void aLostLoginLogsTheUserOutAndTellsTheApp() throws Exception {
        LoginResponse login = new com.google.gson.Gson().fromJson("{\"id\":7,\"nickname\":\"n\",\"token\":\"t\"}", LoginResponse.class);
        // Both codes count as a lost login. Each round logs in again first, so the logout checked
        // afterwards comes from that code.
        for (int code : new int[]{401, 299}) {
            UserManager.Companion.getInstance().onLogin(login);
            try {
                convert(CustomGsonConverterFactory.create(), DaySimple.class, "{\"code\":" + code + ",\"message\":\"m\",\"content\":null}");
                fail("no ApiException for " + code);
            } catch (ApiException e) {
                assertEquals(code, e.getCode());
            }
            assertFalse(UserManager.Companion.getInstance().isLogin());
        }
        // Robolectric records sent broadcasts on the application's shadow; one with action
        // login_in_app is enough.
        assertTrue(shadowOf(AppContext.getInstance()).getBroadcastIntents().stream()
                .anyMatch(intent -> "login_in_app".equals(intent.getAction())));
    }

    private static Object convert(CustomGsonConverterFactory factory, Type type, String body) throws Exception {
        Converter<ResponseBody, ?> converter = factory.responseBodyConverter(type, new Annotation[0], RETROFIT);
        // The charset in the media type is UTF-8, so the Chinese message in the body survives
        // decoding.
        return converter.convert(ResponseBody.create(MediaType.get("application/json; charset=utf-8"), body));
    }
}
