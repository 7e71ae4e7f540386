/*
 * Holds one response message: a code string, a msg string and a nested data object that groups
 * contact and identification details for five roles, namely chairman, supervisor, leader, finance
 * and linkman. Each role has the same seven string slots: name, mobile, email, papers type, papers
 * number and two papers image values. That gives the inner class 35 fields, each with one getter
 * and one setter. No value is parsed, checked or converted; each accessor reads or writes its own
 * field directly, and every field stays null until its setter is called.
 */
package com.zendatix.domen;

public class BeiAnMessM {

    /**
     * Kept as a String rather than a number, so a status test has to compare text. Write it as
     * expected.equals(getCode()), with the constant first, so a null code gives false instead of
     * an exception.
     */
    private String code;
    /**
     * Text that travels alongside code; it is stored exactly as set with no trimming, so null and
     * an empty string stay distinct.
     */
    private String msg;
    /**
     * Null until setData is called, so a chain such as getData().getChairman_name() throws
     * NullPointerException on a message whose data was never filled; check getData() first.
     */
    private BeiAnMessData data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public BeiAnMessData getData() {
        return data;
    }

    public void setData(BeiAnMessData data) {
        this.data = data;
    }

    /**
     * A non-static inner class: each instance carries a hidden reference to an enclosing
     * BeiAnMessM and, in plain Java, is created as message.new BeiAnMessData(). That enclosing
     * instance need not be the one whose setData later receives the object, and the hidden
     * reference keeps it reachable for as long as the data object is. The key list below names all
     * 35 fields.
     */
    public class BeiAnMessData {
        /**
         * chairman_email :
         * chairman_papers_img1 :
         * chairman_papers_img2 :
         * chairman_papers_num :
         * chairman_papers_type :
         * chairman_name :
         * chairman_mobile :
         * supervisor_email:
         * supervisor_papers_img1:
         * supervisor_papers_img2:
         * supervisor_papers_num:
         * supervisor_papers_type:
         * supervisor_name:
         * supervisor_mobile:
         * leader_email :
         * leader_papers_img1 :
         * leader_papers_img2 :
         * leader_papers_num :
         * leader_papers_type :
         * leader_name :
         * leader_mobile :
         * finance_papers_type:
         * finance_papers_img2:
         * finance_papers_img1:
         * finance_mobile:
         * finance_email :
         * finance_papers_num :
         * finance_name :
         * linkman_email :
         * linkman_papers_img1 :
         * linkman_papers_img2 :
         * linkman_papers_num :
         * linkman_papers_type :
         * linkman_name :
         * linkman_mobile :
         */

        private String chairman_email;
        /**
         * Field names copy the keys in the list above letter for letter, underscores included, and
         * each getter and setter repeats that spelling after get or set, as in
         * getChairman_papers_img1. Renaming a field without its accessors, or the reverse, breaks
         * that one-to-one match. The chairman group starts with chairman_email, one declaration
         * up.
         */
        private String chairman_papers_img1;
        private String chairman_papers_img2;
        private String chairman_papers_num;
        private String chairman_papers_type;
        private String chairman_name;
        private String chairman_mobile;
        /**
         * Supervisor group: the same seven slots as the chairman group, declared in the same
         * order, email first.
         */
        private String supervisor_email;
        private String supervisor_papers_img1;
        private String supervisor_papers_img2;
        private String supervisor_papers_num;
        private String supervisor_papers_type;
        private String supervisor_name;
        private String supervisor_mobile;
        /**
         * Leader group, again the same seven slots in the chairman order.
         */
        private String leader_email;
        private String leader_papers_img1;
        private String leader_papers_img2;
        private String leader_papers_num;
        private String leader_papers_type;
        private String leader_name;
        private String leader_mobile;
        /**
         * Finance group holds the same seven slots but in a different order, with papers type and
         * the two images first and name last. Declaration order changes nothing about the
         * accessors, since each field has its own getter and setter.
         */
        private String finance_papers_type;
        private String finance_papers_img2;
        private String finance_papers_img1;
        private String finance_mobile;
        private String finance_email;
        private String finance_papers_num;
        private String finance_name;
        /**
         * Linkman group, back to the chairman order.
         */
        private String linkman_email;
        private String linkman_papers_img1;
        private String linkman_papers_img2;
        private String linkman_papers_num;
        private String linkman_papers_type;
        private String linkman_name;
        private String linkman_mobile;

        /**
         * Accessors run role by role, and within a role as name, papers type, papers number,
         * mobile, email, image one, image two, which is not the field order above. Each getter
         * returns its field as stored and each setter overwrites it with no validation. So
         * setChairman_name(null) clears the name, and a later getChairman_name() returns null.
         */
        public String getChairman_name() {
            return chairman_name;
        }

        public void setChairman_name(String chairman_name) {
            this.chairman_name = chairman_name;
        }

        public String getChairman_papers_type() {
            return chairman_papers_type;
        }

        public void setChairman_papers_type(String chairman_papers_type) {
            this.chairman_papers_type = chairman_papers_type;
        }

        public String getChairman_papers_num() {
            return chairman_papers_num;
        }

        public void setChairman_papers_num(String chairman_papers_num) {
            this.chairman_papers_num = chairman_papers_num;
        }

        public String getChairman_mobile() {
            return chairman_mobile;
        }

        public void setChairman_mobile(String chairman_mobile) {
            this.chairman_mobile = chairman_mobile;
        }

        public String getChairman_email() {
            return chairman_email;
        }

        public void setChairman_email(String chairman_email) {
            this.chairman_email = chairman_email;
        }

        /**
         * The two image slots are independent: setting img1 leaves img2 untouched, so a role can
         * hold a value in one and null in the other, and readers must test each slot separately.
         */
        public String getChairman_papers_img1() {
            return chairman_papers_img1;
        }

        public void setChairman_papers_img1(String chairman_papers_img1) {
            this.chairman_papers_img1 = chairman_papers_img1;
        }

        public String getChairman_papers_img2() {
            return chairman_papers_img2;
        }

        public void setChairman_papers_img2(String chairman_papers_img2) {
            this.chairman_papers_img2 = chairman_papers_img2;
        }

        /**
         * Supervisor accessors mirror the chairman ones field for field; each read reflects only
         * the latest setSupervisor_ call on this instance.
         */
        public String getSupervisor_name() {
            return supervisor_name;
        }

        public void setSupervisor_name(String supervisor_name) {
            this.supervisor_name = supervisor_name;
        }

        public String getSupervisor_papers_type() {
            return supervisor_papers_type;
        }

        public void setSupervisor_papers_type(String supervisor_papers_type) {
            this.supervisor_papers_type = supervisor_papers_type;
        }

        public String getSupervisor_papers_num() {
            return supervisor_papers_num;
        }

        public void setSupervisor_papers_num(String supervisor_papers_num) {
            this.supervisor_papers_num = supervisor_papers_num;
        }

        public String getSupervisor_mobile() {
            return supervisor_mobile;
        }

        public void setSupervisor_mobile(String supervisor_mobile) {
            this.supervisor_mobile = supervisor_mobile;
        }

        public String getSupervisor_email() {
            return supervisor_email;
        }

        public void setSupervisor_email(String supervisor_email) {
            this.supervisor_email = supervisor_email;
        }

        public String getSupervisor_papers_img1() {
            return supervisor_papers_img1;
        }

        public void setSupervisor_papers_img1(String supervisor_papers_img1) {
            this.supervisor_papers_img1 = supervisor_papers_img1;
        }

        public String getSupervisor_papers_img2() {
            return supervisor_papers_img2;
        }

        public void setSupervisor_papers_img2(String supervisor_papers_img2) {
            this.supervisor_papers_img2 = supervisor_papers_img2;
        }

        /**
         * Leader accessors, same pattern and order as the supervisor block.
         */
        public String getLeader_name() {
            return leader_name;
        }

        public void setLeader_name(String leader_name) {
            this.leader_name = leader_name;
        }

        public String getLeader_papers_type() {
            return leader_papers_type;
        }

        public void setLeader_papers_type(String leader_papers_type) {
            this.leader_papers_type = leader_papers_type;
        }

        public String getLeader_papers_num() {
            return leader_papers_num;
        }

        public void setLeader_papers_num(String leader_papers_num) {
            this.leader_papers_num = leader_papers_num;
        }

        public String getLeader_mobile() {
            return leader_mobile;
        }

        public void setLeader_mobile(String leader_mobile) {
            this.leader_mobile = leader_mobile;
        }

        public String getLeader_email() {
            return leader_email;
        }

        public void setLeader_email(String leader_email) {
            this.leader_email = leader_email;
        }

        public String getLeader_papers_img1() {
            return leader_papers_img1;
        }

        public void setLeader_papers_img1(String leader_papers_img1) {
            this.leader_papers_img1 = leader_papers_img1;
        }

        public String getLeader_papers_img2() {
            return leader_papers_img2;
        }

        public void setLeader_papers_img2(String leader_papers_img2) {
            this.leader_papers_img2 = leader_papers_img2;
        }

        /**
         * Finance accessors use the common name-first order, even though the finance fields are
         * declared type-first.
         */
        public String getFinance_name() {
            return finance_name;
        }

        public void setFinance_name(String finance_name) {
            this.finance_name = finance_name;
        }

        public String getFinance_papers_type() {
            return finance_papers_type;
        }

        public void setFinance_papers_type(String finance_papers_type) {
            this.finance_papers_type = finance_papers_type;
        }

        public String getFinance_papers_num() {
            return finance_papers_num;
        }

        public void setFinance_papers_num(String finance_papers_num) {
            this.finance_papers_num = finance_papers_num;
        }

        public String getFinance_mobile() {
            return finance_mobile;
        }

        public void setFinance_mobile(String finance_mobile) {
            this.finance_mobile = finance_mobile;
        }

        public String getFinance_email() {
            return finance_email;
        }

        public void setFinance_email(String finance_email) {
            this.finance_email = finance_email;
        }

        public String getFinance_papers_img1() {
            return finance_papers_img1;
        }

        public void setFinance_papers_img1(String finance_papers_img1) {
            this.finance_papers_img1 = finance_papers_img1;
        }

        public String getFinance_papers_img2() {
            return finance_papers_img2;
        }

        public void setFinance_papers_img2(String finance_papers_img2) {
            this.finance_papers_img2 = finance_papers_img2;
        }

        /**
         * Linkman accessors, the last role group.
         */
        public String getLinkman_name() {
            return linkman_name;
        }

        public void setLinkman_name(String linkman_name) {
            this.linkman_name = linkman_name;
        }

        public String getLinkman_papers_type() {
            return linkman_papers_type;
        }

        public void setLinkman_papers_type(String linkman_papers_type) {
            this.linkman_papers_type = linkman_papers_type;
        }

        public String getLinkman_papers_num() {
            return linkman_papers_num;
        }

        public void setLinkman_papers_num(String linkman_papers_num) {
            this.linkman_papers_num = linkman_papers_num;
        }

        public String getLinkman_mobile() {
            return linkman_mobile;
        }

        public void setLinkman_mobile(String linkman_mobile) {
            this.linkman_mobile = linkman_mobile;
        }

        public String getLinkman_email() {
            return linkman_email;
        }

        public void setLinkman_email(String linkman_email) {
            this.linkman_email = linkman_email;
        }

        public String getLinkman_papers_img1() {
            return linkman_papers_img1;
        }

        public void setLinkman_papers_img1(String linkman_papers_img1) {
            this.linkman_papers_img1 = linkman_papers_img1;
        }

        public String getLinkman_papers_img2() {
            return linkman_papers_img2;
        }

        /**
         * Final setter of the class. Clearing a whole role means calling its seven setters one by
         * one. equals is inherited from Object, so two instances holding identical values compare
         * unequal unless they are the same object.
         */
        public void setLinkman_papers_img2(String linkman_papers_img2) {
            this.linkman_papers_img2 = linkman_papers_img2;
        }
    }
}
