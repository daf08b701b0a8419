/*
 * Part of the backend stand-in: the account endpoints (SMS codes, login, registration, QQ/WeChat
 * login and binding, passwords, profile, the profile's option lists and cities), and WeChat's OAuth
 * server, which gives the WeChat login's code its openid.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorbedex.guaguagou.constant.RequestConfig;

import java.util.List;
import java.util.Random;

class UserApi {
    /** The profile fields SETMYINFO may change. */
    private static final String[] PROFILE = {"NickName", "Signature", "Sex", "Birthday", "Income", "WorkType",
            "Emotional", "Constellation", "Interest", "Mobile", "Province", "City"};
    /** CUSTOMERTYPE's SetType -> the profile field its choice is saved in. */
    private static final String[] TYPE_FIELD = {"", "Income", "WorkType", "Interest", "Emotional", "Constellation"};
    private static final Random RANDOM = new Random();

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
        // the code "sent" to a phone is kept in the store's smsCodes list, newest per phone
        s.route(RequestConfig.SENDMSG, req -> {
            String mobile = req.need("Mobile", "请输入手机号");
            if ("1".equals(req.str("FormType")) && st.userByMobile(mobile) != null) {
                throw BackendServer.fail("该手机号已注册");
            }
            st.array("smsCodes").remove(st.find("smsCodes", "Mobile", mobile));
            JsonObject sms = new JsonObject();
            sms.addProperty("Mobile", mobile);
            sms.addProperty("FormType", req.str("FormType"));
            sms.addProperty("Code", String.format("%06d", RANDOM.nextInt(1000000)));
            st.array("smsCodes").add(sms);
            return null;
        });
        s.route(RequestConfig.USERREGISTER, req -> {
            String mobile = req.need("Mobile", "请输入手机号");
            if (st.userByMobile(mobile) != null) {
                throw BackendServer.fail("该手机号已注册");
            }
            checkPin(st, mobile, req.str("UserPin"));
            JsonObject user = newUser(st, mobile, req.need("UserPass", "请输入密码"));
            user.addProperty("ParentCode", req.str("ParentCode"));
            return null;
        });
        s.route(RequestConfig.QUICKLOGIN, req -> {
            String mobile = req.need("Mobile", "请输入手机号");
            JsonObject user = st.userByMobile(mobile);
            if (user == null) {
                throw BackendServer.fail("该手机号未注册");
            }
            checkPin(st, mobile, req.str("UserPin"));
            st.login(user);
            return user;
        });
        s.route(RequestConfig.FINDPASS, req -> {
            String mobile = req.need("Mobile", "请输入手机号");
            JsonObject user = st.userByMobile(mobile);
            if (user == null) {
                throw BackendServer.fail("该手机号未注册");
            }
            checkPin(st, mobile, req.str("UserPin"));
            user.addProperty("Password", req.need("NewUserPass", "请输入密码"));
            return null;
        });
        s.route(RequestConfig.SETPAYPASS, req -> {
            JsonObject user = req.user();
            checkPin(st, HomeApi.str(user, "Mobile"), req.str("UserPin"));
            user.addProperty("PayPassword", req.need("PayPass", "请输入支付密码"));
            return null;
        });
        s.route(RequestConfig.QQLOGIN, req -> thirdLogin(st, req, "QQOpenID"));
        s.route(RequestConfig.WXLOGIN, req -> thirdLogin(st, req, "WXOpenID"));
        s.route(RequestConfig.BINDQQ, req -> bind(st, req, "QQOpenID"));
        s.route(RequestConfig.BINDWECHAT, req -> bind(st, req, "WXOpenID"));
        s.route(RequestConfig.SETMYINFO, req -> {
            JsonObject user = req.user();
            JsonObject owner = st.userByMobile(req.str("Mobile"));
            if (owner != null && owner != user) {
                throw BackendServer.fail("该手机号已被使用");
            }
            if (req.has("Mobile")) {
                checkPin(st, req.str("Mobile"), req.str("UserPin"));
            }
            for (String key : PROFILE) {
                if (req.has(key)) {
                    user.addProperty(key, req.str(key));
                }
            }
            if (req.has("Mobile")) {
                user.addProperty("UserName", req.str("Mobile"));
            }
            if (req.has("Birthday")) {
                user.addProperty("BirthdayValue", req.str("Birthday"));
            }
            if (req.has("City")) {
                user.addProperty("ProvinceName", cityName(st, req.str("Province")));
                user.addProperty("CityName", cityName(st, req.str("City")));
            }
            return BackendServer.ok(HomeApi.userInfo(user), "修改成功");
        });
        s.route(RequestConfig.SETMYINFO1, req -> upload(st, req, "File", "HeadPic", "head/"));
        s.route(RequestConfig.SETMYINFO2, req -> upload(st, req, "FileBg", "BackgroundPic", "bg/"));
        s.route(RequestConfig.CUSTOMERTYPE, req -> {
            int type = req.intv("SetType", 0);
            String chosen = type > 0 && type < TYPE_FIELD.length ? HomeApi.str(req.user(), TYPE_FIELD[type]) : "";
            List<JsonObject> list = HomeApi.filter(st.array("customerTypes"), o -> HomeApi.num(o, "SetType") == type);
            JsonArray out = new JsonArray();
            for (JsonObject o : list) {
                JsonObject item = o.deepCopy();
                String name = HomeApi.str(o, "TypeName");
                boolean selected = type == 3 ? ("," + chosen).contains("," + name + ",") : chosen.equals(name);
                item.addProperty("IsSelected", selected ? 1 : 0);
                out.add(item);
            }
            return out;
        });
        s.route(RequestConfig.PROVINCE, req -> HomeApi.toArray(HomeApi.filter(st.array("cities"),
                o -> req.str("CityType").equals(HomeApi.str(o, "CITY_TYPE")) && req.str("ParentNO").equals(HomeApi.str(o, "PARENT_NO")))));
    }

    /** The code last sent to the phone must be the one given; it is used up. */
    private static void checkPin(Store st, String mobile, String pin) {
        JsonObject sms = st.find("smsCodes", "Mobile", mobile);
        if (sms == null || !HomeApi.str(sms, "Code").equals(pin)) {
            throw BackendServer.fail("验证码错误");
        }
        st.array("smsCodes").remove(sms);
    }

    private static JsonObject newUser(Store st, String mobile, String password) {
        String id = st.newId();
        JsonObject user = new JsonObject();
        user.addProperty("CustomerID", id);
        user.addProperty("CustomerNO", "GG" + id);
        user.addProperty("Mobile", mobile);
        user.addProperty("Password", password);
        user.addProperty("PayPassword", "");
        user.addProperty("NickName", mobile);
        user.addProperty("HeadPic", "");
        user.addProperty("UserName", mobile);
        user.addProperty("CustomerItemID", "1");
        user.addProperty("QRCode", "qrcode/" + id + ".png");
        user.addProperty("QRCode2", "qrcode/" + id + "b.png");
        user.addProperty("Dealer", 0);
        user.addProperty("Amount", "0.00");
        user.addProperty("Score", "0");
        for (String key : new String[]{"Signature", "Sex", "City", "CityName", "Province", "ProvinceName",
                "CustomerLevelUrl", "CustomerLevelLogo", "QQOpenID", "WXOpenID"}) {
            user.addProperty(key, "");
        }
        user.addProperty("IsAgency", 0);
        st.array("users").add(user);
        return user;
    }

    /** QQ/WeChat login: an account bound to the id logs in (IsBind 0); otherwise IsBind 1 asks for a phone. */
    private static JsonObject thirdLogin(Store st, Request req, String key) {
        JsonObject user = st.find("users", key, req.need(key, "授权失败"));
        JsonObject answer = new JsonObject();
        answer.addProperty("IsBind", user == null ? 1 : 0);
        if (user != null) {
            st.login(user);
            answer.add("Customer", user);
        }
        return answer;
    }

    /**
     * WeChat's OAuth server (sns/oauth2/access_token, a sign-in service): the code WeChat login
     * gives the app is exchanged for an access token and the openid of the WeChat account, which
     * here is worked out from the code. Without a code it answers WeChat's error.
     */
    static JsonObject wxAccessToken(String query) {
        // WeChat's own endpoint also checks appid and secret, and accepts each code only once.
        // This stub reads only the code parameter, so any non-empty code, given any number of
        // times, yields the same token and openid.
        String code = "";
        for (String pair : query.split("&")) {
            if (pair.startsWith("code=")) {
                code = pair.substring(5);
            }
        }
        JsonObject answer = new JsonObject();
        if (code.isEmpty()) {
            answer.addProperty("errcode", 40029);
            answer.addProperty("errmsg", "invalid code");
            return answer;
        }
        // WeChat's answer also carries a refresh_token and gives expires_in as a number. This stub
        // leaves out the refresh token and sends expires_in as a string.
        answer.addProperty("access_token", "at-" + code);
        answer.addProperty("expires_in", "7200");
        answer.addProperty("openid", "openid-" + code);
        answer.addProperty("scope", "snsapi_userinfo");
        return answer;
    }

    /** Binds the QQ/WeChat id to the phone's account (its password must match), or to a new account. */
    private static JsonObject bind(Store st, Request req, String key) {
        String openId = req.need(key, "授权失败");
        String mobile = req.need("Mobile", "请输入手机号");
        checkPin(st, mobile, req.str("UserPin"));
        JsonObject user = st.userByMobile(mobile);
        if (user == null) {
            user = newUser(st, mobile, req.str("UserPass"));
        } else if (!req.str("UserPass").equalsIgnoreCase(HomeApi.str(user, "Password"))) {
            throw BackendServer.fail("密码错误");
        }
        user.addProperty(key, openId);
        st.login(user);
        return user;
    }

    /** Keeps the uploaded picture under a new path (served at /pic/<path>) as the user's field. */
    private static Object upload(Store st, Request req, String field, String key, String dir) {
        JsonObject user = req.user();
        byte[] file = req.files.get(field);
        if (file == null) {
            throw BackendServer.fail("请选择图片");
        }
        String path = dir + HomeApi.str(user, "CustomerID") + "_" + st.newId() + ".jpg";
        st.files.put(path, file);
        user.addProperty(key, path);
        return BackendServer.ok(HomeApi.userInfo(user), "上传成功");
    }

    private static String cityName(Store st, String cityNo) {
        JsonObject city = st.find("cities", "CITY_NO", cityNo);
        return city == null ? "" : HomeApi.str(city, "CITY_NAME");
    }
}
