/*
 * Holds one response message made of a code string, a msg string and a nested data object
 * describing a company. The data covers identifiers, registration and address details, the legal
 * person's contact and papers fields, and a list of shareholders. Each shareholder is a GuDongList
 * entry with twelve string fields covering name, papers, contribution, contact details, identity,
 * time and education. The three levels are non-static inner classes nested one inside the next, so
 * a shareholder entry can only be built from a data instance, which itself needs an enclosing
 * message. All values, money and capital included, are plain strings moved through accessors with
 * no checks.
 */
package com.zendatix.domen;

import java.util.List;

public class BianGengMessM {

    /**
     * A String, so compare it as text, for example expected.equals(getCode()), which stays false
     * rather than throwing when code is null.
     */
    private String code;
    private String msg;
    /**
     * Null until setData is called; check it before walking into company or shareholder fields.
     */
    private BiangengMessData data;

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

    public BiangengMessData getData() {
        return data;
    }

    public void setData(BiangengMessData data) {
        this.data = data;
    }

    /**
     * Created as message.new BiangengMessData(), since without static the class needs an enclosing
     * BianGengMessM instance. The key list below names most fields but leaves out aid and
     * bussiness_change_mode, which are declared here as well. Accessors and field declarations are
     * interleaved, which Java allows because a field may be used anywhere in its class body.
     */
    public class BiangengMessData {
        /**
         * social_credit_code :
         * business_term :
         * company_name :
         * state :
         * register :
         * register_capital :
         * idcard_type :
         * idcard_num :
         * industry :
         * company_address :
         * operate_range :
         * legal_name :
         * legal_job :
         * legal_papers_type :
         * legal_papers_num :
         * legal_mobile :
         * legal_email :
         * legal_papers_img1 :
         * legal_papers_img2 :
         * shareholder : [{"shareholder_name":"","shareholder_papers_type":"","shareholder_papers_num":"","contributive_money":"","contributive_type":"","shareholder_mobile":"","shareholder_email":"","shareholder_papers_img1":"","shareholder_papers_img2":"","shareholder_identity":"","contributive_time":"","shareholder_education":""}]
         */
        private String social_credit_code;
        private String business_term;
        private String company_name;
        /**
         * aid has no entry in the key list above; its getter and setter follow directly.
         */
        private String aid;

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        /**
         * state and register get their accessors a few lines below, after the change-mode pair.
         */
        private String state;
        private String register;
        /**
         * Spelled bussiness, while business_term uses business. Each spelling carries into its
         * accessor names, so getBussiness_change_mode and getBusiness_term are both right as
         * written, and key lookups by name must use the same spelling.
         */
        private String bussiness_change_mode;
        public String getBussiness_change_mode() {
            return bussiness_change_mode;
        }

        public void setBussiness_change_mode(String bussiness_change_mode) {
            this.bussiness_change_mode = bussiness_change_mode;
        }


        public String getBusiness_term() {
            return business_term;
        }

        public void setBusiness_term(String business_term) {
            this.business_term = business_term;
        }

        public String getSocial_credit_code() {
            return social_credit_code;
        }

        public void setSocial_credit_code(String social_credit_code) {
            this.social_credit_code = social_credit_code;
        }

        /**
         * getCompany_name reads the same company_name field that setCompany_name writes; that
         * setter is declared further down, after the second field block.
         */
        public String getCompany_name() {
            return company_name;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getRegister() {
            return register;
        }

        public void setRegister(String register) {
            this.register = register;
        }

        /**
         * Registered capital is kept as text, so no parsing or rounding happens here, and a value
         * like "1,000" stays exactly as given. A caller doing arithmetic must parse it itself and
         * handle an empty or non-numeric value.
         */
        private String register_capital;
        private String idcard_type;
        private String idcard_num;
        private String industry;
        private String company_address;
        private String operate_range;
        private String legal_name;
        private String legal_job;
        private String legal_papers_type;
        private String legal_papers_num;
        private String legal_mobile;
        private String legal_email;
        private String legal_papers_img1;
        private String legal_papers_img2;
        /**
         * Holds the list reference exactly as passed: setShareholder makes no copy and
         * getShareholder returns the same object. Adding or removing entries through either
         * changes what this data object holds. It is null until set and may be empty, so loops
         * over getShareholder() need a null check first.
         */
        private List<GuDongList> shareholder;

        public String getIdcard_num() {
            return idcard_num;
        }

        public void setIdcard_num(String idcard_num) {
            this.idcard_num = idcard_num;
        }

        public String getIdcard_type() {
            return idcard_type;
        }

        public void setIdcard_type(String idcard_type) {
            this.idcard_type = idcard_type;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getCompany_address() {
            return company_address;
        }

        public void setCompany_address(String company_address) {
            this.company_address = company_address;
        }

        public String getRegister_capital() {
            return register_capital;
        }

        public void setRegister_capital(String register_capital) {
            this.register_capital = register_capital;
        }

        public String getOperate_range() {
            return operate_range;
        }

        public void setOperate_range(String operate_range) {
            this.operate_range = operate_range;
        }

        public String getLegal_name() {
            return legal_name;
        }

        public void setLegal_name(String legal_name) {
            this.legal_name = legal_name;
        }

        public String getLegal_job() {
            return legal_job;
        }

        public void setLegal_job(String legal_job) {
            this.legal_job = legal_job;
        }

        public String getLegal_papers_type() {
            return legal_papers_type;
        }

        public void setLegal_papers_type(String legal_papers_type) {
            this.legal_papers_type = legal_papers_type;
        }

        public String getLegal_papers_num() {
            return legal_papers_num;
        }

        public void setLegal_papers_num(String legal_papers_num) {
            this.legal_papers_num = legal_papers_num;
        }

        public String getLegal_mobile() {
            return legal_mobile;
        }

        public void setLegal_mobile(String legal_mobile) {
            this.legal_mobile = legal_mobile;
        }

        public String getLegal_email() {
            return legal_email;
        }

        public void setLegal_email(String legal_email) {
            this.legal_email = legal_email;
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

        public List<GuDongList> getShareholder() {
            return shareholder;
        }

        public void setShareholder(List<GuDongList> shareholder) {
            this.shareholder = shareholder;
        }

        /**
         * Inner class of BiangengMessData, created as data.new GuDongList(). Each entry keeps a
         * hidden reference to the data object it was built from, which need not be the one whose
         * list it ends up in. The twelve fields match the twelve keys listed below.
         */
        public class GuDongList {
            /**
             * shareholder_name :
             * shareholder_papers_type :
             * shareholder_papers_num :
             * contributive_money :
             * contributive_type :
             * shareholder_mobile :
             * shareholder_email :
             * shareholder_papers_img1 :
             * shareholder_papers_img2 :
             * shareholder_identity :
             * contributive_time :
             * shareholder_education :
             */

            private String shareholder_name;
            private String shareholder_papers_type;
            private String shareholder_papers_num;
            /**
             * Contribution amount as text; like register_capital it is not parsed, so sums across
             * shareholders require converting each entry and dealing with null or empty values.
             */
            private String contributive_money;
            private String contributive_type;
            private String shareholder_mobile;
            private String shareholder_email;
            private String shareholder_papers_img1;
            private String shareholder_papers_img2;
            private String shareholder_identity;
            /**
             * Contribution time is also a plain string; no date format is enforced or parsed.
             */
            private String contributive_time;
            private String shareholder_education;

            /**
             * Accessors start with identity, time and education, then follow the declaration order
             * for the remaining nine fields; each simply reads or overwrites one field.
             */
            public String getShareholder_identity() {
                return shareholder_identity;
            }

            public void setShareholder_identity(String shareholder_identity) {
                this.shareholder_identity = shareholder_identity;
            }

            public String getContributive_time() {
                return contributive_time;
            }

            public void setContributive_time(String contributive_time) {
                this.contributive_time = contributive_time;
            }

            public String getShareholder_education() {
                return shareholder_education;
            }

            public void setShareholder_education(String shareholder_education) {
                this.shareholder_education = shareholder_education;
            }

            public String getShareholder_name() {
                return shareholder_name;
            }

            public void setShareholder_name(String shareholder_name) {
                this.shareholder_name = shareholder_name;
            }

            public String getShareholder_papers_type() {
                return shareholder_papers_type;
            }

            public void setShareholder_papers_type(String shareholder_papers_type) {
                this.shareholder_papers_type = shareholder_papers_type;
            }

            public String getShareholder_papers_num() {
                return shareholder_papers_num;
            }

            public void setShareholder_papers_num(String shareholder_papers_num) {
                this.shareholder_papers_num = shareholder_papers_num;
            }

            public String getContributive_money() {
                return contributive_money;
            }

            public void setContributive_money(String contributive_money) {
                this.contributive_money = contributive_money;
            }

            public String getContributive_type() {
                return contributive_type;
            }

            public void setContributive_type(String contributive_type) {
                this.contributive_type = contributive_type;
            }

            public String getShareholder_mobile() {
                return shareholder_mobile;
            }

            public void setShareholder_mobile(String shareholder_mobile) {
                this.shareholder_mobile = shareholder_mobile;
            }

            public String getShareholder_email() {
                return shareholder_email;
            }

            public void setShareholder_email(String shareholder_email) {
                this.shareholder_email = shareholder_email;
            }

            /**
             * Image one and image two are independent slots; either may be null while the other is
             * set.
             */
            public String getShareholder_papers_img1() {
                return shareholder_papers_img1;
            }

            public void setShareholder_papers_img1(String shareholder_papers_img1) {
                this.shareholder_papers_img1 = shareholder_papers_img1;
            }

            public String getShareholder_papers_img2() {
                return shareholder_papers_img2;
            }

            /**
             * Last accessor of the entry class. equals is inherited from Object, so two entries
             * with the same values are still unequal unless they are the same object.
             */
            public void setShareholder_papers_img2(String shareholder_papers_img2) {
                this.shareholder_papers_img2 = shareholder_papers_img2;
            }
        }
    }
}
