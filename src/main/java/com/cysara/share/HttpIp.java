/*
 * Builds every server endpoint URL by appending a path to one base address, IP. The base comes
 * from the system property server.ip, with a local default, and each other field holds IP followed
 * by the field's own name. All fields are static and are filled once, in declaration order, when
 * the class is first initialized, so IP is always set before the endpoint fields that read it.
 * Callers pass these strings directly to the network helpers as post targets.
 */
package com.cysara.share;

/**
 * 服务器地址与接口：IP 是唯一的地址设置，每个接口的路径就是字段名。
 */
public class HttpIp {
	/**
	 * The base must end with "/" because paths are appended with no separator: Login becomes the
	 * base followed directly by Login, and without the slash the path would run into the port.
	 * Reassigning IP later does not change the endpoint fields, which already hold their joined
	 * strings.
	 */
	public static String IP = System.getProperty("server.ip", "http://127.0.0.1:8765/");

	/**
	 * Each endpoint field is non-final, so an assignment anywhere replaces it for every later
	 * request.
	 */
	public static String gettime = IP + "gettime";
	public static String updateversion_new = IP + "updateversion_new";
	public static String SYBianMin = IP + "SYBianMin";
	public static String SYBanShi = IP + "SYBanShi";
	public static String LunBo = IP + "LunBo";
	public static String NewSYNews = IP + "NewSYNews";
	public static String SYNews = IP + "SYNews";
	public static String HideBM = IP + "HideBM";
	public static String Search = IP + "Search";
	public static String ZhiDu = IP + "ZhiDu";
	public static String ZhiDuDetail = IP + "ZhiDuDetail";
	public static String BanLiLiuCheng = IP + "BanLiLiuCheng";
	public static String XingZhengList = IP + "XingZhengList";
	public static String XingZhengXq = IP + "XingZhengXq";
	public static String Help = IP + "Help";
	public static String UserXieYi = IP + "UserXieYi";
	public static String MyMessage = IP + "MyMessage";
	public static String MyMessageXq = IP + "MyMessageXq";
	public static String Login = IP + "Login";
	public static String GetUserData = IP + "GetUserData";
	public static String GetV = IP + "GetV";
	public static String ZhuCe = IP + "ZhuCe";
	public static String ForgetPsw = IP + "ForgetPsw";
	public static String ChangePsw = IP + "ChangePsw";
	public static String ChangeNiCheng = IP + "ChangeNiCheng";
	public static String ChangeTouXiang = IP + "ChangeTouXiang";
	public static String TouSuBumenList = IP + "TouSuBumenList";
	public static String FaBuTouSu = IP + "FaBuTouSu";
	public static String MyTouSu = IP + "MyTouSu";
	public static String TouSuXQ = IP + "TouSuXQ";
	public static String GSShenHeing = IP + "GSShenHeing";
	public static String GSShenHeEd = IP + "GSShenHeEd";
	public static String GSShenHeBack = IP + "GSShenHeBack";
	public static String CLMyYueYueList = IP + "CLMyYueYueList";
	public static String Shenhe_edxq = IP + "Shenhe_edxq";
	public static String GSBackReason = IP + "GSBackReason";
	public static String CLBackReason = IP + "CLBackReason";
	public static String BackZiLiao = IP + "BackZiLiao";
	public static String GSShenQing = IP + "GSShenQing";
	public static String GSShenQingBack = IP + "GSShenQingBack";
	public static String XueLiList = IP + "XueLiList";
	public static String RangeMuban = IP + "RangeMuban";
	public static String SaveRange = IP + "SaveRange";
	public static String GSbiangengList = IP + "GSbiangengList";
	public static String GSbiangengMess = IP + "GSbiangengMess";
	public static String GSBianGengBackMess = IP + "GSBianGengBackMess";
	public static String GSbiangengTiJiao = IP + "GSbiangengTiJiao";
	public static String BeiAnSearch = IP + "BeiAnSearch";
	public static String BeiAnXQ = IP + "BeiAnXQ";
	public static String GSbeiAnTiJiao = IP + "GSbeiAnTiJiao";
	public static String ClBianGengList = IP + "ClBianGengList";
	public static String CLPhone = IP + "CLPhone";
	public static String CLMyYueYueXQ = IP + "CLMyYueYueXQ";
	public static String CLShenQing = IP + "CLShenQing";
	public static String CLBackTiJiaoMess = IP + "CLBackTiJiaoMess";
	public static String CLBianGengTiJiaoMess = IP + "CLBianGengTiJiaoMess";
	public static String CLBBTiJiao = IP + "CLBBTiJiao";
	public static String CLZhuXiaoXQ = IP + "CLZhuXiaoXQ";
	public static String CLZhuXiaoTiJiao = IP + "CLZhuXiaoTiJiao";
}
