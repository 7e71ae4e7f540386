/*
 * Carries a response envelope as plain mutable beans: the outer object holds a msg string, a code
 * string and one nested data object. The data object holds a flat set of company, person-role and
 * shareholder strings, plus two shareholder lists and a list of strings. No method computes,
 * checks or converts anything: each getter returns its field as stored and each setter overwrites
 * it, so whatever a caller or binder writes is exactly what later reads see. Several values appear
 * twice, once with an _old suffix and once without, and the shareholders come as two lists of
 * structurally identical element types. Objects start with every field null and can be filled in
 * any order.
 */
package com.zendatix.domen;

import java.util.List;

/**
 * Top-level envelope. It has only the implicit no-argument constructor and no equals, hashCode or
 * toString overrides, so two envelopes with the same contents compare unequal under equals and
 * print in the default Object form.
 */
public class PerGSBianGengBackM {
    /**
     * Free-text message; it stays null until setMsg runs and is never derived from code or data.
     */
    private String msg;
    /**
     * Status is kept as a String rather than a number, so any caller that branches on it compares
     * text; for example "0" and "00" stay distinct values.
     */
    private String code;
    /**
     * Single payload object, null until set; callers chaining getData().getX() must handle that
     * null themselves, because nothing here supplies a default.
     */
    private PerGSBianGengBackData data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the status string exactly as set, with no mapping to an enum or a number.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the same PerGSBianGengBackData instance that was stored, so changes made through the
     * returned reference show up in this envelope.
     */
    public PerGSBianGengBackData getData() {
        return data;
    }

    /**
     * Replaces the reference wholesale: the previous data object is not merged or copied, and
     * passing null clears it.
     */
    public void setData(PerGSBianGengBackData data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created on its own with new
     * PerGSBianGengBackM.PerGSBianGengBackData() without any envelope instance. Instances of this
     * class also serve as the enclosing object that GSBackshareholdersNew elements require.
     */
    public static class PerGSBianGengBackData{
        /**
         * The three short identifiers aid, lid and qid are stored as opaque strings; nothing in
         * this class reads, compares or validates them.
         */
        private String aid;
        private String lid;
        private String qid;
        /**
         * A single value with no _old twin, unlike industry, company_name, company_address and
         * operate_range below it.
         */
        private String bussiness_change_mode;
        /**
         * These four fields each have a counterpart with an _old suffix further down. The two
         * members of a pair are independent fields, so setting one never updates the other.
         */
        private String industry;
        private String company_name;
        private String company_address;
        private String operate_range;
        /**
         * Start of six role groups: chairman, supervisor, leader, finance, linkman and agent.
         * Every group has the same seven fields in the same order: name, mobile, email,
         * papers_type, papers_num, papers_img1 and papers_img2. Adding a field to one group does
         * not add it to the others, so code elsewhere that treats the groups uniformly relies on
         * this pattern being kept by hand.
         */
        private String chairman_name;
        private String chairman_mobile;
        private String chairman_email;
        /**
         * papers_type and papers_num are separate strings; the class never checks that a number
         * fits its type.
         */
        private String chairman_papers_type;
        private String chairman_papers_num;
        /**
         * The two image fields per person are plain strings with no format check; a null or empty
         * value is stored as given.
         */
        private String chairman_papers_img1;
        private String chairman_papers_img2;
        private String supervisor_name;
        private String supervisor_mobile;
        private String supervisor_email;
        private String supervisor_papers_type;
        private String supervisor_papers_num;
        private String supervisor_papers_img1;
        private String supervisor_papers_img2;
        /**
         * Leader group, with the same seven-field layout as the chairman group.
         */
        private String leader_name;
        private String leader_mobile;
        private String leader_email;
        private String leader_papers_type;
        private String leader_papers_num;
        private String leader_papers_img1;
        private String leader_papers_img2;
        private String finance_name;
        private String finance_mobile;
        private String finance_email;
        private String finance_papers_type;
        private String finance_papers_num;
        private String finance_papers_img1;
        private String finance_papers_img2;
        /**
         * Linkman group; same seven fields, same order.
         */
        private String linkman_name;
        private String linkman_mobile;
        private String linkman_email;
        private String linkman_papers_type;
        private String linkman_papers_num;
        private String linkman_papers_img1;
        private String linkman_papers_img2;
        private String agent_name;
        private String agent_mobile;
        private String agent_email;
        private String agent_papers_type;
        private String agent_papers_num;
        private String agent_papers_img1;
        private String agent_papers_img2;
        /**
         * register_capital is kept as text in both its _old and current forms, so comparing or
         * summing amounts needs the caller to parse them first; for example "100" and "100.00" are
         * unequal strings.
         */
        private String register_capital_old;
        private String register_capital;
        private String industry_old;
        private String company_name_old;
        private String company_address_old;
        private String operate_range_old;
        /**
         * Legal-person group: name, job, mobile, email, papers_num, papers_img1 and papers_img2
         * each come as an _old field followed by the current one. Unlike the six role groups
         * above, this group has a job field and no papers_type field.
         */
        private String legal_name_old;
        private String legal_name;
        private String legal_job_old;
        private String legal_job;
        private String legal_mobile_old;
        private String legal_mobile;
        private String legal_email_old;
        private String legal_email;
        private String legal_papers_num_old;
        private String legal_papers_num;
        private String legal_papers_img1_old;
        private String legal_papers_img1;
        private String legal_papers_img2_old;
        private String legal_papers_img2;
        /**
         * social_credit_code is a single value with no _old twin, so it cannot hold a
         * before-and-after pair the way the fields above do.
         */
        private String social_credit_code;
        /**
         * The two shareholder lists hold different element types, GSBackshareholdersOld and
         * GSBackshareholdersNew, even though both declare the same twelve fields. An element of
         * one list cannot be added to the other without copying it field by field.
         */
        private List<GSBackshareholdersOld> shareholdersold;
        private List<GSBackshareholdersNew> shareholdersnew;
        /**
         * List of strings with no declared size or element format; it may be null or empty, or
         * contain duplicates, because nothing here filters it.
         */
        private List<String> address_img;
        /**
         * business_term is one string without an _old counterpart.
         */
        private String business_term;


        /**
         * Declared without static, so it is an inner class: each instance holds a hidden reference
         * to a PerGSBianGengBackData and must be created as data.new GSBackshareholdersNew(). Code
         * that builds elements by reflection, or with new from outside an instance of the
         * enclosing class, has to supply that enclosing object. GSBackshareholdersOld does not
         * need one.
         */
        public class GSBackshareholdersNew{
            /**
             * The field list matches GSBackshareholdersOld one for one and in the same order; a
             * change to one class has to be mirrored in the other wherever code copies between
             * them.
             */
            private String shareholder_name;
            private String shareholder_identity;
            private String shareholder_email;
            private String shareholder_mobile;
            private String shareholder_papers_type;
            /**
             * education appears on shareholders but on none of the role groups.
             */
            private String shareholder_education;
            private String shareholder_papers_num;
            private String shareholder_papers_img1;
            private String shareholder_papers_img2;
            /**
             * contributive_time, contributive_type and contributive_money are all strings, so a
             * date or an amount is stored exactly as received and never parsed. Sorting by time or
             * adding up money needs explicit conversion by the caller.
             */
            private String contributive_time;
            private String contributive_type;
            private String contributive_money;

            /**
             * Accessor names keep the underscore, so under JavaBeans introspection
             * getShareholder_name maps to the property shareholder_name, which matches the field
             * name. Renaming either the field or the method to camel case would change that
             * property name.
             */
            public String getShareholder_name() {
                return shareholder_name;
            }

            public void setShareholder_name(String shareholder_name) {
                this.shareholder_name = shareholder_name;
            }

            public String getShareholder_identity() {
                return shareholder_identity;
            }

            public void setShareholder_identity(String shareholder_identity) {
                this.shareholder_identity = shareholder_identity;
            }

            public String getShareholder_email() {
                return shareholder_email;
            }

            public void setShareholder_email(String shareholder_email) {
                this.shareholder_email = shareholder_email;
            }

            public String getShareholder_mobile() {
                return shareholder_mobile;
            }

            public void setShareholder_mobile(String shareholder_mobile) {
                this.shareholder_mobile = shareholder_mobile;
            }

            public String getShareholder_papers_type() {
                return shareholder_papers_type;
            }

            public void setShareholder_papers_type(String shareholder_papers_type) {
                this.shareholder_papers_type = shareholder_papers_type;
            }

            public String getShareholder_education() {
                return shareholder_education;
            }

            public void setShareholder_education(String shareholder_education) {
                this.shareholder_education = shareholder_education;
            }

            public String getShareholder_papers_num() {
                return shareholder_papers_num;
            }

            public void setShareholder_papers_num(String shareholder_papers_num) {
                this.shareholder_papers_num = shareholder_papers_num;
            }

            public String getShareholder_papers_img1() {
                return shareholder_papers_img1;
            }

            public void setShareholder_papers_img1(String shareholder_papers_img1) {
                this.shareholder_papers_img1 = shareholder_papers_img1;
            }

            public String getShareholder_papers_img2() {
                return shareholder_papers_img2;
            }

            public void setShareholder_papers_img2(String shareholder_papers_img2) {
                this.shareholder_papers_img2 = shareholder_papers_img2;
            }

            public String getContributive_time() {
                return contributive_time;
            }

            public void setContributive_time(String contributive_time) {
                this.contributive_time = contributive_time;
            }

            public String getContributive_type() {
                return contributive_type;
            }

            public void setContributive_type(String contributive_type) {
                this.contributive_type = contributive_type;
            }

            public String getContributive_money() {
                return contributive_money;
            }

            public void setContributive_money(String contributive_money) {
                this.contributive_money = contributive_money;
            }
        }

        /**
         * Static nested, so instances need no enclosing object and can be made with new
         * PerGSBianGengBackData.GSBackshareholdersOld() wherever the type is visible.
         */
        public static class GSBackshareholdersOld{
            private String shareholder_name;
            private String shareholder_identity;
            private String shareholder_email;
            private String shareholder_mobile;
            private String shareholder_papers_type;
            private String shareholder_education;
            private String shareholder_papers_num;
            private String shareholder_papers_img1;
            private String shareholder_papers_img2;
            private String contributive_time;
            private String contributive_type;
            private String contributive_money;
            /**
             * Accessors mirror those of GSBackshareholdersNew exactly; each one returns or
             * overwrites its field with no checks.
             */
            public String getShareholder_name() {
                return shareholder_name;
            }

            public void setShareholder_name(String shareholder_name) {
                this.shareholder_name = shareholder_name;
            }

            public String getShareholder_identity() {
                return shareholder_identity;
            }

            public void setShareholder_identity(String shareholder_identity) {
                this.shareholder_identity = shareholder_identity;
            }

            public String getShareholder_email() {
                return shareholder_email;
            }

            public void setShareholder_email(String shareholder_email) {
                this.shareholder_email = shareholder_email;
            }

            public String getShareholder_mobile() {
                return shareholder_mobile;
            }

            public void setShareholder_mobile(String shareholder_mobile) {
                this.shareholder_mobile = shareholder_mobile;
            }

            public String getShareholder_papers_type() {
                return shareholder_papers_type;
            }

            public void setShareholder_papers_type(String shareholder_papers_type) {
                this.shareholder_papers_type = shareholder_papers_type;
            }

            public String getShareholder_education() {
                return shareholder_education;
            }

            public void setShareholder_education(String shareholder_education) {
                this.shareholder_education = shareholder_education;
            }

            public String getShareholder_papers_num() {
                return shareholder_papers_num;
            }

            public void setShareholder_papers_num(String shareholder_papers_num) {
                this.shareholder_papers_num = shareholder_papers_num;
            }

            public String getShareholder_papers_img1() {
                return shareholder_papers_img1;
            }

            public void setShareholder_papers_img1(String shareholder_papers_img1) {
                this.shareholder_papers_img1 = shareholder_papers_img1;
            }

            public String getShareholder_papers_img2() {
                return shareholder_papers_img2;
            }

            public void setShareholder_papers_img2(String shareholder_papers_img2) {
                this.shareholder_papers_img2 = shareholder_papers_img2;
            }

            public String getContributive_time() {
                return contributive_time;
            }

            public void setContributive_time(String contributive_time) {
                this.contributive_time = contributive_time;
            }

            public String getContributive_type() {
                return contributive_type;
            }

            public void setContributive_type(String contributive_type) {
                this.contributive_type = contributive_type;
            }

            public String getContributive_money() {
                return contributive_money;
            }

            public void setContributive_money(String contributive_money) {
                this.contributive_money = contributive_money;
            }
        }

        /**
         * Returns the stored list reference itself, so adding to or clearing the returned list
         * changes this object's address_img; the result is null if setAddress_img was never
         * called.
         */
        public List<String> getAddress_img() {
            return address_img;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so later changes the caller makes
         * to that list are visible here.
         */
        public void setAddress_img(List<String> address_img) {
            this.address_img = address_img;
        }

        public String getBusiness_term() {
            return business_term;
        }

        public void setBusiness_term(String business_term) {
            this.business_term = business_term;
        }

        /**
         * The property name follows the field's spelling, bussiness_change_mode, so a key spelled
         * any other way will not bind to this setter by name.
         */
        public String getBussiness_change_mode() {
            return bussiness_change_mode;
        }

        public void setBussiness_change_mode(String bussiness_change_mode) {
            this.bussiness_change_mode = bussiness_change_mode;
        }

        public String getSocial_credit_code() {
            return social_credit_code;
        }

        public void setSocial_credit_code(String social_credit_code) {
            this.social_credit_code = social_credit_code;
        }

        /**
         * The chairman accessors begin the per-role getter and setter pairs, which follow the same
         * field order as the declarations.
         */
        public String getChairman_name() {
            return chairman_name;
        }

        public void setChairman_name(String chairman_name) {
            this.chairman_name = chairman_name;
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

        public String getSupervisor_name() {
            return supervisor_name;
        }

        public void setSupervisor_name(String supervisor_name) {
            this.supervisor_name = supervisor_name;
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

        public String getLeader_name() {
            return leader_name;
        }

        public void setLeader_name(String leader_name) {
            this.leader_name = leader_name;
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

        public String getFinance_name() {
            return finance_name;
        }

        public void setFinance_name(String finance_name) {
            this.finance_name = finance_name;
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

        public String getLinkman_name() {
            return linkman_name;
        }

        public void setLinkman_name(String linkman_name) {
            this.linkman_name = linkman_name;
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

        public String getLinkman_papers_img1() {
            return linkman_papers_img1;
        }

        public void setLinkman_papers_img1(String linkman_papers_img1) {
            this.linkman_papers_img1 = linkman_papers_img1;
        }

        public String getLinkman_papers_img2() {
            return linkman_papers_img2;
        }

        public void setLinkman_papers_img2(String linkman_papers_img2) {
            this.linkman_papers_img2 = linkman_papers_img2;
        }

        public String getAgent_name() {
            return agent_name;
        }

        public void setAgent_name(String agent_name) {
            this.agent_name = agent_name;
        }

        public String getAgent_mobile() {
            return agent_mobile;
        }

        public void setAgent_mobile(String agent_mobile) {
            this.agent_mobile = agent_mobile;
        }

        public String getAgent_email() {
            return agent_email;
        }

        public void setAgent_email(String agent_email) {
            this.agent_email = agent_email;
        }

        public String getAgent_papers_type() {
            return agent_papers_type;
        }

        public void setAgent_papers_type(String agent_papers_type) {
            this.agent_papers_type = agent_papers_type;
        }

        public String getAgent_papers_num() {
            return agent_papers_num;
        }

        public void setAgent_papers_num(String agent_papers_num) {
            this.agent_papers_num = agent_papers_num;
        }

        public String getAgent_papers_img1() {
            return agent_papers_img1;
        }

        public void setAgent_papers_img1(String agent_papers_img1) {
            this.agent_papers_img1 = agent_papers_img1;
        }

        public String getAgent_papers_img2() {
            return agent_papers_img2;
        }

        public void setAgent_papers_img2(String agent_papers_img2) {
            this.agent_papers_img2 = agent_papers_img2;
        }

        /**
         * getCompany_name and getIndustry sit away from their setters, which appear further down.
         * Getters and setters pair by name only, so their position in the file has no effect.
         */
        public String getCompany_name() {
            return company_name;
        }

        /**
         * Returns the current industry only; industry_old is read through its own getter.
         */
        public String getIndustry() {
            return industry;
        }

        /**
         * aid, lid and qid are returned and stored unchanged; null is a valid value and means the
         * field was never set.
         */
        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public String getLid() {
            return lid;
        }

        public void setLid(String lid) {
            this.lid = lid;
        }

        public String getQid() {
            return qid;
        }

        public void setQid(String qid) {
            this.qid = qid;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        /**
         * Each _old getter reads only its own field; nothing falls back to the current value when
         * the _old one is null.
         */
        public String getIndustry_old() {
            return industry_old;
        }

        public void setIndustry_old(String industry_old) {
            this.industry_old = industry_old;
        }

        /**
         * The setter for company_name sits here beside the _old pair rather than next to its
         * getter.
         */
        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getCompany_name_old() {
            return company_name_old;
        }

        public void setCompany_name_old(String company_name_old) {
            this.company_name_old = company_name_old;
        }

        public String getCompany_address() {
            return company_address;
        }

        public void setCompany_address(String company_address) {
            this.company_address = company_address;
        }

        public String getCompany_address_old() {
            return company_address_old;
        }

        public void setCompany_address_old(String company_address_old) {
            this.company_address_old = company_address_old;
        }

        public String getOperate_range() {
            return operate_range;
        }

        public void setOperate_range(String operate_range) {
            this.operate_range = operate_range;
        }

        public String getOperate_range_old() {
            return operate_range_old;
        }

        public void setOperate_range_old(String operate_range_old) {
            this.operate_range_old = operate_range_old;
        }

        /**
         * Register-capital pair, both held as text, so any numeric comparison between them needs
         * parsing first.
         */
        public String getRegister_capital() {
            return register_capital;
        }

        public void setRegister_capital(String register_capital) {
            this.register_capital = register_capital;
        }

        public String getRegister_capital_old() {
            return register_capital_old;
        }

        public void setRegister_capital_old(String register_capital_old) {
            this.register_capital_old = register_capital_old;
        }

        /**
         * The current legal_name is independent of legal_name_old. A reader that wants to detect a
         * change must compare the two strings itself, for example with Objects.equals so that two
         * nulls count as equal.
         */
        public String getLegal_name() {
            return legal_name;
        }

        public void setLegal_name(String legal_name) {
            this.legal_name = legal_name;
        }

        public String getLegal_name_old() {
            return legal_name_old;
        }

        public void setLegal_name_old(String legal_name_old) {
            this.legal_name_old = legal_name_old;
        }

        public String getLegal_job() {
            return legal_job;
        }

        public void setLegal_job(String legal_job) {
            this.legal_job = legal_job;
        }

        public String getLegal_job_old() {
            return legal_job_old;
        }

        public void setLegal_job_old(String legal_job_old) {
            this.legal_job_old = legal_job_old;
        }

        public String getLegal_mobile() {
            return legal_mobile;
        }

        public void setLegal_mobile(String legal_mobile) {
            this.legal_mobile = legal_mobile;
        }

        public String getLegal_mobile_old() {
            return legal_mobile_old;
        }

        public void setLegal_mobile_old(String legal_mobile_old) {
            this.legal_mobile_old = legal_mobile_old;
        }

        public String getLegal_email() {
            return legal_email;
        }

        public void setLegal_email(String legal_email) {
            this.legal_email = legal_email;
        }

        public String getLegal_email_old() {
            return legal_email_old;
        }

        public void setLegal_email_old(String legal_email_old) {
            this.legal_email_old = legal_email_old;
        }

        public String getLegal_papers_num() {
            return legal_papers_num;
        }

        public void setLegal_papers_num(String legal_papers_num) {
            this.legal_papers_num = legal_papers_num;
        }

        public String getLegal_papers_num_old() {
            return legal_papers_num_old;
        }

        public void setLegal_papers_num_old(String legal_papers_num_old) {
            this.legal_papers_num_old = legal_papers_num_old;
        }

        public String getLegal_papers_img1() {
            return legal_papers_img1;
        }

        public void setLegal_papers_img1(String legal_papers_img1) {
            this.legal_papers_img1 = legal_papers_img1;
        }

        public String getLegal_papers_img2() {
            return legal_papers_img2;
        }

        public void setLegal_papers_img2(String legal_papers_img2) {
            this.legal_papers_img2 = legal_papers_img2;
        }

        /**
         * _old and current image values for the legal group are stored separately, so replacing
         * legal_papers_img1 leaves legal_papers_img1_old untouched.
         */
        public String getLegal_papers_img1_old() {
            return legal_papers_img1_old;
        }

        public void setLegal_papers_img1_old(String legal_papers_img1_old) {
            this.legal_papers_img1_old = legal_papers_img1_old;
        }

        public String getLegal_papers_img2_old() {
            return legal_papers_img2_old;
        }

        public void setLegal_papers_img2_old(String legal_papers_img2_old) {
            this.legal_papers_img2_old = legal_papers_img2_old;
        }


        /**
         * Returns the live list reference of GSBackshareholdersOld elements, or null if the list
         * was never set.
         */
        public List<GSBackshareholdersOld> getShareholdersold() {
            return shareholdersold;
        }

        /**
         * Stores the given list as is; both an empty list and null are accepted and stay
         * distinguishable to readers.
         */
        public void setShareholdersold(List<GSBackshareholdersOld> shareholdersold) {
            this.shareholdersold = shareholdersold;
        }

        /**
         * Returns the live list of GSBackshareholdersNew elements. Each element still carries a
         * hidden link to the PerGSBianGengBackData that created it, which need not be this object
         * if lists are moved between data objects.
         */
        public List<GSBackshareholdersNew> getShareholdersnew() {
            return shareholdersnew;
        }

        /**
         * Assigns the reference without copying it, and without checking element types beyond what
         * generics enforce at compile time.
         */
        public void setShareholdersnew(List<GSBackshareholdersNew> shareholdersnew) {
            this.shareholdersnew = shareholdersnew;
        }
    }
}
