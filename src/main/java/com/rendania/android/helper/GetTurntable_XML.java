/*
 * Turns a turntable prize XML string into a map of Prize objects keyed by their order in the
 * document. It uses an XmlPullParser event loop that acts only on prize start tags and ignores
 * every other event.
 */
package com.rendania.android.helper;

import com.rendania.android.entity.Prize;

import java.io.ByteArrayInputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class GetTurntable_XML {

	/**
	 * 解析转盘的XML内容
	 * 
	 * @param xml
	 * @return
	 * @throws Exception
	 */
	public static HashMap<Integer, Prize> parsePrizes(String xml)
			throws Exception {
		HashMap<Integer, Prize> map = new HashMap<Integer, Prize>();
		XmlPullParserFactory xppf = XmlPullParserFactory.newInstance();
		XmlPullParser parser = xppf.newPullParser();
		xml = xml.trim();
		ByteArrayInputStream bis = new ByteArrayInputStream(xml.getBytes());
		parser.setInput(bis, "UTF-8");
		int event = parser.getEventType();
		while (event != XmlPullParser.END_DOCUMENT) {
			String name = parser.getName();
			switch (event) {
			// 开始解析一个XML文档的时候就会触发
			case XmlPullParser.START_DOCUMENT:
				break;
			// 开始解析某个结点的时候
			case XmlPullParser.START_TAG:
				// Attributes are read by position, not by name, so each prize element must list
				// img, probability, text and name in that order.
				if ("prize".equals(name)) {
					Prize prize = new Prize();
					prize.setImg(parser.getAttributeValue(0));
					prize.setProbability(parser.getAttributeValue(1));
					prize.setText(parser.getAttributeValue(2));
					prize.setName(parser.getAttributeValue(3));
					// A probability that is not a number makes this throw NumberFormatException
					// out of parsePrizes.
					Float.valueOf(prize.getProbability())
							.floatValue();
					// Keys run from 1 in document order, so the third prize element gets key 3.
					map.put((map.size() + 1), prize);
				}
				break;
			// 完成解析某个节点的时候
			case XmlPullParser.END_TAG:
				break;
			}
			event = parser.next();
		}
		return map;
	}

}
