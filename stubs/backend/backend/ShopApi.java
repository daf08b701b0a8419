/*
 * Part of the backend stand-in: the shop endpoints (catalogue, product detail, cart).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorbedex.guaguagou.constant.RequestConfig;

import static backend.HomeApi.filter;
import static backend.HomeApi.str;

class ShopApi {

    static void register(BackendServer s) {
        Store st = s.store;
        s.route(RequestConfig.QUERYSHOPCART, req -> {
            String id = req.userId();
            JsonArray rows = new JsonArray();
            for (JsonObject cart : filter(st.array("carts"), o -> id.equals(str(o, "CustomerID")))) {
                rows.add(cartRow(st, cart));
            }
            return rows;
        });
    }

    /** A cart line as the app shows it: the stored line joined with its product. */
    static JsonObject cartRow(Store st, JsonObject cart) {
        JsonObject row = cart.deepCopy();
        JsonObject product = st.find("products", "ProductID", str(cart, "ProductID"));
        if (product != null) {
            row.addProperty("ProductName", str(product, "ProductName"));
            row.addProperty("ProductPic", str(product, "HeadPic"));
            if (!row.has("Price")) {
                row.add("Price", product.get("Price"));
            }
            row.addProperty("UseScore", str(product, "UseScore"));
        }
        return row;
    }
}
