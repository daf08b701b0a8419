/*
 * Part of the backend stand-in: registers the endpoints of each part of the app.
 */
package backend;

class Apis {
    static void registerAll(BackendServer s) {
        HomeApi.register(s);
        ShopApi.register(s);
        UserApi.register(s);
        ChatApi.register(s);
        OrderApi.register(s);
        WalletApi.register(s);
        FriendApi.register(s);
    }
}
