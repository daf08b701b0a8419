/*
 * Part of the backend stand-in: the chat group endpoints. Who is in a group is kept by the chat
 * service (the Easemob stand-in, in memory on this machine), which the backend reads as the real one
 * reads its chat cloud; the members are joined with the users here. A group's picture is kept in
 * the "groupPics" list.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.lorbedex.guaguagou.constant.RequestConfig;

import java.util.ArrayList;
import java.util.List;

import static backend.HomeApi.str;

class ChatApi {

    static void register(BackendServer s) {
        Store st = s.store;
        s.route(RequestConfig.GETGROUPLIST, req -> {
            EMGroup group;
            try {
                group = EMClient.getInstance().groupManager().getGroupFromServer(req.need("groupid", "群组不存在"));
            } catch (HyphenateException e) {
                throw BackendServer.fail(e.getDescription());
            }
            List<String> mobiles = new ArrayList<>();
            mobiles.add(group.getOwner());
            mobiles.addAll(group.getMembers());
            JsonArray rows = new JsonArray();
            for (String mobile : mobiles) {
                JsonObject user = st.userByMobile(mobile);
                JsonObject row = new JsonObject();
                row.addProperty("Mobile", mobile);
                row.addProperty("NickName", user != null ? str(user, "NickName") : mobile);
                row.addProperty("HeadPic", user != null ? str(user, "HeadPic") : "");
                rows.add(row);
            }
            return rows;
        });
        s.route(RequestConfig.GROUPPIC, req -> {
            JsonObject pic = st.find("groupPics", "HxGroupID", req.need("HXGroupID", "群组不存在"));
            return pic != null ? pic : new JsonObject();
        });
        s.route(RequestConfig.ADDGROUPPIC, req -> {
            String customerId = req.userId();
            String groupId = req.need("HXGroupID", "群组不存在");
            byte[] file = req.files.get("File");
            if (file == null) {
                throw BackendServer.fail("请选择图片");
            }
            String path = "group/" + st.newId() + ".png";
            st.files.put(path, file);
            JsonObject pic = st.find("groupPics", "HxGroupID", groupId);
            if (pic == null) {
                pic = new JsonObject();
                pic.addProperty("HxGroupID", groupId);
                st.array("groupPics").add(pic);
            }
            pic.addProperty("CustomerID", customerId);
            pic.addProperty("PicPath", path);
            return BackendServer.ok(pic, "上传成功");
        });
    }
}
