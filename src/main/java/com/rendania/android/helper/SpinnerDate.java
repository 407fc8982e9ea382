/*
 * Holds fixed code-to-label tables for spinner choices: order statuses, promotion project types,
 * in or out types and point ranges. LinkedHashMap keeps insertion order, so the choices appear in
 * the order they were put, with the -1 entry first as the all or placeholder choice.
 */
package com.rendania.android.helper;

import java.util.LinkedHashMap;

public class SpinnerDate {

	/** 订单状态类型 */
	public static final LinkedHashMap<String, String> stats = new LinkedHashMap<String, String>() {
		// Each map is an anonymous HashMap subclass filled in its instance initializer, and
		// HashMap is Serializable, hence the serialVersionUID.
		private static final long serialVersionUID = 8908592700209107929L;

		{
			put("-1", "全部");
			put("1", "未审核");
			put("2", "已审核");
			put("3", "已配货");
			put("4", "订单完成");
			put("5", "审核驳回");
			put("6", "缺货退单");
			put("7", "配送退单");
			put("8", "订单取消");
		}

	};

	/** 推广项目类型 */
	public static final LinkedHashMap<String, String> program = new LinkedHashMap<String, String>() {
		private static final long serialVersionUID = 3718723695879355255L;

		{

			put("-1", "全部");
			put("1", "激活条码");
			put("2", "商城订单");
			put("3", " 百宝箱");
			put("4", "活动消费");
			put("5", "积点兑换");

		}

	};

	/** 推广进销类型 */
	public static final LinkedHashMap<String, String> jinxiao = new LinkedHashMap<String, String>() {
		private static final long serialVersionUID = -86931435317557432L;

		{
			put("-1", "全部");
			put("1", "进");
			put("2", "消");
		}

	};
	/** 积分值 */
	public static final LinkedHashMap<String, String> jifen = new LinkedHashMap<String, String>() {
		private static final long serialVersionUID = -4520720285273133175L;

		{
			put("-1", "积分值");
			put("1", "1-10");
			put("2", "10-20");
			put("3", "大于20");
		}

	};

}
