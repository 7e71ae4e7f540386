// Stands in for the lazy-load demo's ExcelCreateUserAction; only its ID number check is used.
// IDCardValidate checks a PRC resident ID number (GB 11643): 15 digits (old form, birth year
// 19YY) or 17 digits plus a check digit or X; a known province code; a real birth date from 1900
// up to today; and for 18 digits the ISO 7064 MOD 11-2 check digit. It returns "" when the number
// is valid, otherwise the reason in Chinese.
package com.geniusgithub.lazyloaddemo.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ExcelCreateUserAction {

	private static final List<String> PROVINCES = Arrays.asList("11", "12", "13", "14", "15",
			"21", "22", "23", "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44",
			"45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65", "71", "81",
			"82", "91");
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK_CODES = "10X98765432";

	public static String IDCardValidate(String IDStr) throws ParseException {
		String id = IDStr == null ? "" : IDStr.trim().toUpperCase();
		if (id.length() != 15 && id.length() != 18) {
			return "身份证号码长度应该为15位或18位。";
		}
		// The first 17 digits of the 18-digit form; the old 15-digit form gets "19" before its year.
		String body = id.length() == 18 ? id.substring(0, 17)
				: id.substring(0, 6) + "19" + id.substring(6);
		if (!body.matches("[0-9]+")) {
			return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字。";
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		String birthText = body.substring(6, 14);
		Date birth = format.parse(birthText, new ParsePosition(0));
		if (birth == null || !format.format(birth).equals(birthText)) {
			return "身份证生日无效。";
		}
		if (Integer.parseInt(birthText.substring(0, 4)) < 1900 || birth.after(new Date())) {
			return "身份证生日不在有效范围。";
		}
		if (!PROVINCES.contains(body.substring(0, 2))) {
			return "身份证地区编码错误。";
		}
		if (id.length() == 18) {
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += (body.charAt(i) - '0') * WEIGHTS[i];
			}
			if (CHECK_CODES.charAt(sum % 11) != id.charAt(17)) {
				return "身份证无效，不是合法的身份证号码。";
			}
		}
		return "";
	}
}
