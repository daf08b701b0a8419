/*
 * Part of the backend stand-in: the social endpoints (friends circle posts, likes, comments,
 * gifts, topics, nearby people, friend search, the moments cover). Posts are kept oldest first in
 * "posts" (LASTPIC reads the newest picture from the end), with the ids of the users who like them
 * in "Likes" and the gifts given to them in "PicLog"; comments are kept in "discusses".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.hyphenate.chat.EMClient;
import com.lorbedex.guaguagou.constant.RequestConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.HomeApi.filter;
import static backend.HomeApi.num;
import static backend.HomeApi.page;
import static backend.HomeApi.str;

class FriendApi {
    /** The most pictures one post may carry. */
    static final int MAX_PICTURES = 9;

    static void register(BackendServer s) {
        Store st = s.store;
        s.route(RequestConfig.CUSTOMERPICLIST, req -> {
            String mobile = req.str("Mobile");
            List<JsonObject> posts = newestFirst(filter(st.array("posts"), o -> mobile.isEmpty() || mobile.equals(mobileOf(st, o))));
            return posts(st, req, page(posts, req.intv("PageIndex", 1), req.intv("PageSize", 10)));
        });
        s.route(RequestConfig.CUSTOMERPICLISTSELF, req -> {
            JsonObject user = st.userByMobile(req.str("Mobile"));
            if (user == null) {
                throw BackendServer.fail("用户不存在");
            }
            String id = str(user, "CustomerID");
            JsonObject me = req.userOrNull();
            JsonObject moments = new JsonObject();
            moments.addProperty("BackgroundPic", str(user, "BackgroundPic"));
            moments.addProperty("IsFriend", me == null ? 0 : id.equals(str(me, "CustomerID")) ? 2 : friends(st, id, str(me, "CustomerID")) ? 1 : 0);
            List<JsonObject> posts = newestFirst(filter(st.array("posts"), o -> id.equals(str(o, "CustomerID"))));
            moments.add("CustomerPic", posts(st, req, page(posts, req.intv("PageIndex", 1), req.intv("PageSize", 10))));
            return moments;
        });
        s.route(RequestConfig.CUSTOMERPICDETAIL, req -> post(st, req, findPost(st, req.str("PicID"))));
        s.route(RequestConfig.ADDLIKE, req -> {
            String me = req.userId();
            JsonArray likes = findPost(st, req.str("PicID")).getAsJsonArray("Likes");
            likes.remove(new JsonPrimitive(me));
            if (req.intv("LikeType", 0) == 1) {
                likes.add(me);
            }
            return null;
        });
        s.route(RequestConfig.ADDDISCUSS, req -> {
            String me = req.userId();
            JsonObject post = findPost(st, req.str("PicID"));
            String content = req.need("Content", "请输入评论内容");
            JsonObject discuss = new JsonObject();
            discuss.addProperty("DiscussID", st.newId());
            discuss.addProperty("SourceID", str(post, "PicID"));
            discuss.addProperty("SourceType", req.str("SourceType", "1"));
            discuss.addProperty("CustomerID", str(post, "CustomerID"));
            discuss.addProperty("FromCustomerID", me);
            discuss.addProperty("Content", content);
            discuss.addProperty("CreateDate", now());
            // one's own comment is nothing new to oneself
            discuss.addProperty("IsRead", me.equals(str(post, "CustomerID")) ? 1 : 0);
            st.array("discusses").add(discuss);
            return null;
        });
        s.route(RequestConfig.UNREADDISCUSS, req -> String.valueOf(unread(st, req.userId()).size()));
        s.route(RequestConfig.DISCUSSLIST, req -> {
            String me = req.userId();
            List<JsonObject> list = filter(st.array("discusses"), o -> me.equals(str(o, "CustomerID")) && !me.equals(str(o, "FromCustomerID")));
            Collections.reverse(list);
            JsonArray out = new JsonArray();
            for (JsonObject discuss : list) {
                out.add(discuss(st, discuss));
                discuss.addProperty("IsRead", 1);
            }
            return out;
        });
        s.route(RequestConfig.DELETEMYPIC, req -> {
            String me = req.userId();
            JsonObject post = findPost(st, req.str("PicID"));
            if (!me.equals(str(post, "CustomerID"))) {
                throw BackendServer.fail("只能删除自己的动态");
            }
            st.array("posts").remove(post);
            for (JsonObject discuss : filter(st.array("discusses"), o -> str(post, "PicID").equals(str(o, "SourceID")))) {
                st.array("discusses").remove(discuss);
            }
            return null;
        });
        s.route(RequestConfig.ADDCUSTOMERPIC, req -> addPost(st, req));
        s.route(RequestConfig.VIDEOTOKEN, req -> {
            req.user();
            return "sts-" + st.newId();
        });
        s.route(RequestConfig.GIFTSETLIST, req -> st.array("giftSets"));
        s.route(RequestConfig.ADDGIFTS, req -> {
            JsonObject user = req.user();
            JsonObject post = findPost(st, req.str("PicID"));
            JsonObject gift = st.find("giftSets", "GiftSetID", req.str("GiftSetID"));
            if (gift == null) {
                throw BackendServer.fail("礼物不存在");
            }
            int score = (int) num(user, "Score");
            int price = (int) num(gift, "Score");
            if (score < price) {
                throw BackendServer.fail("积分不足");
            }
            user.addProperty("Score", String.valueOf(score - price));
            JsonObject log = new JsonObject();
            log.addProperty("PicLogID", st.newId());
            log.addProperty("PicID", str(post, "PicID"));
            log.addProperty("CustomerID", str(post, "CustomerID"));
            log.addProperty("FromCustomerID", str(user, "CustomerID"));
            log.addProperty("FromPic", str(gift, "PicPath"));
            log.addProperty("PicCount", "1");
            log.addProperty("Score", String.valueOf(price));
            post.getAsJsonArray("PicLog").add(log);
            post.addProperty("Flower", (int) num(post, "Flower") + 1);
            return null;
        });
        s.route(RequestConfig.THEME, req -> {
            // the friends circle asks with pageIndex/pageSize, the topic list with PageIndex/PageSize
            List<JsonObject> themes = new ArrayList<>();
            for (JsonElement e : st.array("themes")) {
                themes.add(theme(st, e.getAsJsonObject()));
            }
            return page(themes, req.intv("PageIndex", req.intv("pageIndex", 1)), req.intv("PageSize", req.intv("pageSize", 10)));
        });
        s.route(RequestConfig.THEMEDETAIL, req -> {
            JsonObject stored = st.find("themes", "ThemeID", req.str("ThemeID"));
            if (stored == null) {
                throw BackendServer.fail("话题不存在");
            }
            int pageIndex = req.intv("PageIndex", 1);
            if (pageIndex == 1) {
                stored.addProperty("Views", (int) num(stored, "Views") + 1);
            }
            JsonObject theme = theme(st, stored);
            List<JsonObject> posts = newestFirst(filter(st.array("posts"), o -> str(theme, "ThemeID").equals(str(o, "ThemeID"))));
            theme.add("CustomerPics", posts(st, req, page(posts, pageIndex, req.intv("PageSize", 10))));
            return theme;
        });
        s.route(RequestConfig.NEARBYFRIEND, req -> nearby(st, req));
        s.route(RequestConfig.FINDFRIEND, req -> {
            String key = req.need("CustomerName", "请输入搜索内容");
            JsonObject me = req.userOrNull();
            JsonArray out = new JsonArray();
            for (JsonObject user : filter(st.array("users"), o -> (str(o, "NickName").contains(key) || str(o, "Mobile").contains(key))
                    && (me == null || !str(me, "CustomerID").equals(str(o, "CustomerID"))))) {
                out.add(person(user));
            }
            return out;
        });
        s.route(RequestConfig.SETMYINFO2, req -> {
            JsonObject user = req.user();
            byte[] file = req.files.get("FileBg");
            if (file == null) {
                throw BackendServer.fail("请选择图片");
            }
            String path = "bg/" + str(user, "CustomerID") + "_" + st.newId() + extension(req.fileNames.get("FileBg"));
            st.files.put(path, file);
            user.addProperty("BackgroundPic", path);
            JsonObject info = user.deepCopy();
            info.remove("Password");
            info.remove("PayPassword");
            return BackendServer.ok(info, "修改成功");
        });
    }

    /** A new post: text, up to nine uploaded pictures (File0...) or one uploaded video. */
    private static JsonObject addPost(Store st, Request req) {
        JsonObject user = req.user();
        int picType = req.intv("PicType", 1);
        String content = req.str("Content").trim();
        List<String> files = new ArrayList<>();
        for (Map.Entry<String, byte[]> file : req.files.entrySet()) {
            if (file.getKey().startsWith("File")) {
                files.add(file.getKey());
            }
        }
        if (picType == 2 && files.size() > MAX_PICTURES) {
            throw BackendServer.fail("最多上传" + MAX_PICTURES + "张图片");
        }
        boolean media = picType == 2 ? !files.isEmpty() : picType == 3 && req.has("VideoUrl");
        if (content.isEmpty() && !media) {
            throw BackendServer.fail("请输入内容");
        }
        JsonObject post = new JsonObject();
        String id = st.newId();
        post.addProperty("PicID", id);
        post.addProperty("CustomerID", str(user, "CustomerID"));
        post.addProperty("PicType", picType);
        post.addProperty("Content", req.str("Content"));
        post.addProperty("Location", req.str("Location"));
        post.addProperty("ThemeID", req.str("ThemeID", "0"));
        post.addProperty("CreateDate", now());
        post.addProperty("Flower", 0);
        post.add("Likes", new JsonArray());
        post.add("PicLog", new JsonArray());
        JsonArray pics = new JsonArray();
        if (picType == 2) {
            for (int i = 0; i < files.size(); i++) {
                String path = "friend/" + id + "_" + i + extension(req.fileNames.get(files.get(i)));
                st.files.put(path, req.files.get(files.get(i)));
                pics.add(pic(st, id, path, "", i));
            }
        } else if (picType == 3) {
            // the video and its cover went to the video service; the app sends their addresses
            pics.add(pic(st, id, req.str("PicPath"), req.str("VideoUrl"), 0));
        }
        post.add("CustomerPicList", pics);
        st.array("posts").add(post);
        return null;
    }

    private static JsonObject pic(Store st, String picId, String path, String videoUrl, int sort) {
        JsonObject pic = new JsonObject();
        pic.addProperty("PicListID", st.newId());
        pic.addProperty("PicID", picId);
        pic.addProperty("PicPath", path);
        pic.addProperty("VideoUrl", videoUrl);
        pic.addProperty("Sort", String.valueOf(sort));
        return pic;
    }

    private static JsonObject findPost(Store st, String picId) {
        JsonObject post = st.find("posts", "PicID", picId);
        if (post == null) {
            throw BackendServer.fail("动态不存在");
        }
        return post;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> posts) {
        Collections.reverse(posts);
        return posts;
    }

    private static JsonArray posts(Store st, Request req, JsonArray page) {
        JsonArray out = new JsonArray();
        for (JsonElement e : page) {
            out.add(post(st, req, e.getAsJsonObject()));
        }
        return out;
    }

    /** A post as the app reads it: with its author, like count, the reader's like and comments. */
    private static JsonObject post(Store st, Request req, JsonObject stored) {
        JsonObject post = stored.deepCopy();
        JsonArray likes = post.getAsJsonArray("Likes");
        post.remove("Likes");
        JsonObject author = st.userById(str(stored, "CustomerID"));
        post.addProperty("CustomerName", str(author, "NickName"));
        post.addProperty("CustomerMobile", str(author, "Mobile"));
        post.addProperty("HeadPic", str(author, "HeadPic"));
        post.addProperty("CreateDateValue", str(stored, "CreateDate"));
        post.addProperty("Favour", likes.size());
        JsonObject me = req.userOrNull();
        post.addProperty("IsLike", me != null && likes.contains(me.get("CustomerID")) ? 1 : 0);
        JsonArray discusses = new JsonArray();
        for (JsonObject discuss : filter(st.array("discusses"), o -> str(stored, "PicID").equals(str(o, "SourceID")))) {
            discusses.add(discuss(st, discuss));
        }
        post.add("Discuss", discusses);
        return post;
    }

    private static JsonObject discuss(Store st, JsonObject stored) {
        JsonObject discuss = stored.deepCopy();
        JsonObject from = st.userById(str(stored, "FromCustomerID"));
        JsonObject to = st.userById(str(stored, "CustomerID"));
        discuss.addProperty("FromName", str(from, "NickName"));
        discuss.addProperty("HeadPic", str(from, "HeadPic"));
        discuss.addProperty("ToName", str(to, "NickName"));
        discuss.addProperty("CreateDateValue", str(stored, "CreateDate"));
        discuss.addProperty("IsDeleted", 0);
        return discuss;
    }

    private static List<JsonObject> unread(Store st, String me) {
        return filter(st.array("discusses"), o -> me.equals(str(o, "CustomerID")) && num(o, "IsRead") == 0);
    }

    private static JsonObject theme(Store st, JsonObject stored) {
        // a topic's group chat is made in the chat service, owned by the server's account, when
        // the topic is first served
        if (!stored.has("GroupID")) {
            stored.addProperty("GroupID", EMClient.getInstance().groupManager().createGroup("admin", str(stored, "ThemeName"), str(stored, "Content")).getGroupId());
        }
        JsonObject theme = stored.deepCopy();
        theme.addProperty("DisCount", filter(st.array("posts"), o -> str(stored, "ThemeID").equals(str(o, "ThemeID"))).size());
        return theme;
    }

    private static boolean friends(Store st, String a, String b) {
        return !filter(st.array("friends"), o -> a.equals(str(o, "CustomerID")) && b.equals(str(o, "FriendID"))
                || b.equals(str(o, "CustomerID")) && a.equals(str(o, "FriendID"))).isEmpty();
    }

    private static String mobileOf(Store st, JsonObject post) {
        return str(st.userById(str(post, "CustomerID")), "Mobile");
    }

    /**
     * The people near the asker's fix, nearest first, optionally of one sex; the asker's own fix
     * is kept for the next asker.
     */
    private static JsonArray nearby(Store st, Request req) {
        String me = req.userId();
        double lat = req.num("Lat", Double.NaN);
        double lng = req.num("Lng", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            throw BackendServer.fail("定位失败，请重试");
        }
        JsonObject mine = st.find("positions", "CustomerID", me);
        if (mine == null) {
            mine = new JsonObject();
            mine.addProperty("CustomerID", me);
            st.array("positions").add(mine);
        }
        mine.addProperty("Lat", lat);
        mine.addProperty("Lng", lng);
        String sex = req.str("Sex");
        List<JsonObject> people = new ArrayList<>();
        for (JsonElement e : st.array("positions")) {
            JsonObject position = e.getAsJsonObject();
            JsonObject user = st.userById(str(position, "CustomerID"));
            if (user == null || me.equals(str(user, "CustomerID")) || !sex.isEmpty() && !sex.equals(sex(user))) {
                continue;
            }
            JsonObject person = person(user);
            double km = distance(lat, lng, num(position, "Lat"), num(position, "Lng"));
            person.addProperty("Distance", String.format("%.2f", km));
            person.addProperty("Sex", sex(user));
            people.add(person);
        }
        people.sort(Comparator.comparingDouble(o -> num(o, "Distance")));
        return page(people, req.intv("PageIndex", 1), req.intv("PageSize", 10));
    }

    /** 男/女, from either that text or the 1/2 code. */
    private static String sex(JsonObject user) {
        String sex = str(user, "Sex");
        return "1".equals(sex) ? "男" : "2".equals(sex) ? "女" : sex;
    }

    /** Another user as search and nearby show them: no passwords or money. */
    private static JsonObject person(JsonObject user) {
        JsonObject person = new JsonObject();
        for (String key : new String[]{"CustomerID", "NickName", "HeadPic", "Mobile", "UserName", "Sex", "Signature"}) {
            person.addProperty(key, str(user, key));
        }
        return person;
    }

    /** Great-circle distance in km. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String extension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? ".jpg" : fileName.substring(dot);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
