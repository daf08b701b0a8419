/*
 * Holds the server base address and the relative path of every endpoint, grouped by first segment:
 * User, Home, Shop, Order, Wallet and Friend. AppConstant shows the pattern of HOST followed by a
 * relative path, so the paths carry no leading slash and the default HOST ends with one. Each
 * value is its group, a slash, and the constant's name with only the first letter capitalised, for
 * example PRODUCTTYPE2 is Shop/Producttype2. Renaming a constant leaves requests unchanged, but
 * editing a string changes which endpoint is called.
 */
package com.lorbedex.guaguagou.constant;

/**
 * 接口地址。HOST 取系统属性 guaguagou.host，未设置时为本机 8848 端口的后台。
 */
public class RequestConfig {
    public static final String HOST = System.getProperty("guaguagou.host", "http://localhost:8848/");

    /**
     * Paths under User/, sorted alphabetically by constant name. New entries should keep that
     * order so duplicates stay easy to spot.
     */
    public static final String AGENCYPERFORMANCES = "User/Agencyperformances";
    public static final String APPVERSION = "User/Appversion";
    public static final String BINDQQ = "User/Bindqq";
    public static final String BINDWECHAT = "User/Bindwechat";
    public static final String COMMISSIONLIST = "User/Commissionlist";
    public static final String CUSTOMERLEVEL = "User/Customerlevel";
    public static final String CUSTOMERLEVELLIST = "User/Customerlevellist";
    public static final String CUSTOMERTYPE = "User/Customertype";
    public static final String FINDFRIEND = "User/Findfriend";
    public static final String FINDPASS = "User/Findpass";
    public static final String MYCENTER = "User/Mycenter";
    public static final String NEARBYFRIEND = "User/Nearbyfriend";
    public static final String PROVINCE = "User/Province";
    public static final String QQLOGIN = "User/Qqlogin";
    public static final String QUERYUSERINFO = "User/Queryuserinfo";
    public static final String QUICKLOGIN = "User/Quicklogin";
    public static final String SENDMSG = "User/Sendmsg";
    public static final String SETMYINFO = "User/Setmyinfo";
    /**
     * SETMYINFO, SETMYINFO1 and SETMYINFO2 are three distinct paths that differ only in the
     * trailing digit.
     */
    public static final String SETMYINFO1 = "User/Setmyinfo1";
    public static final String SETMYINFO2 = "User/Setmyinfo2";
    public static final String SETPAYPASS = "User/Setpaypass";
    public static final String SHARESTATISTIC = "User/Sharestatistic";
    public static final String SIGNIN = "User/Signin";
    public static final String USERLOGIN = "User/Userlogin";
    public static final String USERREGISTER = "User/Userregister";
    public static final String WXLOGIN = "User/Wxlogin";

    public static final String ARTICLERED = "Home/Articlered";
    public static final String DAZHUANPAN = "Home/Dazhuanpan";
    public static final String GIFTSAVE = "Home/Giftsave";
    public static final String GIFTSETLIST = "Home/Giftsetlist";
    public static final String HEADLINE = "Home/Headline";
    public static final String HOMETYPE = "Home/Hometype";
    public static final String NEWHOME = "Home/Newhome";
    public static final String NEWSARTICLE = "Home/Newsarticle";
    public static final String SEARCHLOGLIST = "Home/Searchloglist";
    public static final String SPLASHAD = "Home/Splashad";
    public static final String VOTE = "Home/Vote";
    public static final String VOTEDETAIL = "Home/Votedetail";
    public static final String VOTELIST = "Home/Votelist";
    public static final String WINGIFTLIST = "Home/Wingiftlist";

    /**
     * Paths under Shop/, also sorted alphabetically. PRODUCTDETAIL and PRODUCTDETAILCOMMENT are
     * separate endpoints even though one name prefixes the other.
     */
    public static final String ADDTOSHOPCART = "Shop/Addtoshopcart";
    public static final String CARTCOUNT = "Shop/Cartcount";
    public static final String CARTTOORDER = "Shop/Carttoorder";
    public static final String COLLECT = "Shop/Collect";
    public static final String COLLECTLIST = "Shop/Collectlist";
    public static final String COUPONLIST = "Shop/Couponlist";
    public static final String COUPONPRODUCT = "Shop/Couponproduct";
    public static final String DELETESHOPCART = "Shop/Deleteshopcart";
    public static final String EDITSHOPCART = "Shop/Editshopcart";
    public static final String FOOTPRINT = "Shop/Footprint";
    public static final String GETCOUPON = "Shop/Getcoupon";
    public static final String MYCOUPON = "Shop/Mycoupon";
    public static final String PRODUCTDETAIL = "Shop/Productdetail";
    public static final String PRODUCTDETAILCOMMENT = "Shop/Productdetailcomment";
    public static final String PRODUCTITEM = "Shop/Productitem";
    public static final String PRODUCTTOORDER = "Shop/Producttoorder";
    public static final String PRODUCTTYPE2 = "Shop/Producttype2";
    public static final String QUERYSHOPCART = "Shop/Queryshopcart";
    public static final String SCOREAPPPAY = "Shop/Scoreapppay";
    public static final String SCORELOGLIS = "Shop/Scoreloglis";
    public static final String SCOREORDERCOM = "Shop/Scoreordercom";
    public static final String SCOREORDERLIST = "Shop/Scoreorderlist";
    public static final String SCOREPRODUCT = "Shop/Scoreproduct";
    public static final String SECKILL = "Shop/Seckill";
    public static final String TOSCORECOM = "Shop/Toscorecom";

    /**
     * Paths under Order/. They follow the same form: ADDRESSLIST becomes Order/Addresslist.
     */
    public static final String ADDADDRESS = "Order/Addaddress";
    public static final String ADDORDER = "Order/Addorder";
    public static final String ADDRESSLIST = "Order/Addresslist";
    public static final String APPPAY = "Order/Apppay";
    public static final String CANCELORDER = "Order/Cancelorder";
    public static final String COMMENT = "Order/Comment";
    public static final String DEFAULTADDRESS = "Order/Defaultaddress";
    public static final String DELETEADDRESS = "Order/Deleteaddress";
    public static final String EDITADDRESS = "Order/Editaddress";
    public static final String EXPRESS = "Order/Express";
    public static final String EXPRESSCALCAMOUNT = "Order/Expresscalcamount";
    public static final String EXPRESSCOMPANY = "Order/Expresscompany";
    public static final String FINISHORDER = "Order/Finishorder";
    public static final String ORDERDETAIL = "Order/Orderdetail";
    public static final String ORDERLIST = "Order/Orderlist";
    public static final String REASONLIST = "Order/Reasonlist";
    public static final String RETURNEXPRESS = "Order/Returnexpress";
    public static final String RETURNORDERLIST = "Order/Returnorderlist";
    public static final String RETURNORDERSAVE = "Order/Returnordersave";

    /**
     * Paths under Wallet/. No value here repeats a value in another group, so each constant names
     * exactly one endpoint.
     */
    public static final String ADDBANKCARD = "Wallet/Addbankcard";
    public static final String BANKCARD = "Wallet/Bankcard";
    public static final String DELBANKCARD = "Wallet/Delbankcard";
    public static final String GETREDPACK = "Wallet/Getredpack";
    public static final String REDLIST = "Wallet/Redlist";
    public static final String REDPACKET = "Wallet/Redpacket";
    public static final String WITHDRAW = "Wallet/Withdraw";
    public static final String WITHDRAWDETAIL = "Wallet/Withdrawdetail";
    public static final String WITHDRAWINFO = "Wallet/Withdrawinfo";
    public static final String WITHDRAWLIST = "Wallet/Withdrawlist";

    /**
     * Paths under Friend/. CUSTOMERPICLIST and CUSTOMERPICLISTSELF are distinct paths, and each
     * maps to its own endpoint.
     */
    public static final String ADDCUSTOMERPIC = "Friend/Addcustomerpic";
    public static final String ADDDISCUSS = "Friend/Adddiscuss";
    public static final String ADDGIFTS = "Friend/Addgifts";
    public static final String ADDGROUPPIC = "Friend/Addgrouppic";
    public static final String ADDLIKE = "Friend/Addlike";
    public static final String CUSTOMERPICDETAIL = "Friend/Customerpicdetail";
    public static final String CUSTOMERPICLIST = "Friend/Customerpiclist";
    public static final String CUSTOMERPICLISTSELF = "Friend/Customerpiclistself";
    public static final String DELETEMYPIC = "Friend/Deletemypic";
    public static final String DISCUSSLIST = "Friend/Discusslist";
    public static final String GETGROUPLIST = "Friend/Getgrouplist";
    public static final String GROUPPIC = "Friend/Grouppic";
    public static final String LASTPIC = "Friend/Lastpic";
    public static final String THEME = "Friend/Theme";
    public static final String THEMEDETAIL = "Friend/Themedetail";
    public static final String UNREADDISCUSS = "Friend/Unreaddiscuss";
    public static final String VIDEOTOKEN = "Friend/Videotoken";
}
