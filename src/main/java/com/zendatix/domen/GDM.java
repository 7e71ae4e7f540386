/*
 * Holds seven String values as a plain record, with a getter and setter for each; the fields are
 * also public, so callers may read or write them directly and both routes reach the same storage.
 */
package com.zendatix.domen;

public class GDM {

	/**
	 * Every field starts as null and stays so until set; no setter checks, trims or rejects its
	 * argument.
	 */
	public String gd_name;
	public String gd_zjtypes;
	public String gd_zjnums;
	public String gd_mobiles;
	public String gd_emails;
	public String gd_imv1;
	public String gd_imv2;
	
	public String getGd_emails() {
		return gd_emails;
	}
	public void setGd_emails(String gd_emails) {
		this.gd_emails = gd_emails;
	}
	public String getGd_imv1() {
		return gd_imv1;
	}
	public void setGd_imv1(String gd_imv1) {
		this.gd_imv1 = gd_imv1;
	}
	public String getGd_imv2() {
		return gd_imv2;
	}
	public void setGd_imv2(String gd_imv2) {
		this.gd_imv2 = gd_imv2;
	}
	public String getGd_mobiles() {
		return gd_mobiles;
	}
	public void setGd_mobiles(String gd_mobiles) {
		this.gd_mobiles = gd_mobiles;
	}
	public String getGd_name() {
		return gd_name;
	}
	public void setGd_name(String gd_name) {
		this.gd_name = gd_name;
	}
	public String getGd_zjnums() {
		return gd_zjnums;
	}
	public void setGd_zjnums(String gd_zjnums) {
		this.gd_zjnums = gd_zjnums;
	}
	public String getGd_zjtypes() {
		return gd_zjtypes;
	}
	public void setGd_zjtypes(String gd_zjtypes) {
		this.gd_zjtypes = gd_zjtypes;
	}
	
}
