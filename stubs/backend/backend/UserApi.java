/*
 * Part of the backend stand-in: the account endpoints (login, registration, passwords, profile).
 */
package backend;

import com.google.gson.JsonObject;
import com.lorbedex.guaguagou.constant.RequestConfig;

class UserApi {

    static void register(BackendServer s) {
        Store st = s.store;
        s.route(RequestConfig.USERLOGIN, req -> {
            JsonObject user = st.userByMobile(req.need("Mobile", "请输入手机号"));
            // the app sends the MD5 of the password, which is what is stored
            if (user == null || !req.str("UserPass").equalsIgnoreCase(HomeApi.str(user, "Password"))) {
                throw BackendServer.fail("手机号或密码错误");
            }
            st.login(user);
            return user;
        });
    }
}
