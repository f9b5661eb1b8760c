package com.sc.feature_payments;

public final class R {
    private R(){}
    public static final class drawable {
        private drawable(){  }
        public static final int horizontal_dashed_line=0x7f080e05;
    }
    public static final class id {
        private id(){  }
        public static final int access_contract = 2131361869;
        public static final int action_addDalnoToFragment_to_addBillerImportantNotesFragment;
        public static final int action_addDalnoToFragment_to_addBillerSelectionFragment;
        public static final int action_addLocalPayeeFragment_to_addLocalImportantNotesFragment;
        public static final int action_addLocalPayeeFragment_to_selectPayeeBankFragment;
        public static final int action_paymentDashboardFragment_to_addDalnoToFragment;
        public static final int action_paymentDashboardFragment_to_addLocalPayeeFragment;
        public static final int action_paymentDashboardFragment_to_payeeDetailDialogFragment;
        public static final int addDalnoToFragment = 2131362030;
        public static final int addBillerImportantNotesFragment = 2131362031;
        public static final int addBillerSelectionFragment = 2131362032;
        public static final int addLocalImportantNotesFragment = 2131362033;
        public static final int addLocalPayeeFragment = 2131362034;
        public static final int mPayAndTransfer = 2131364003;
        public static final int moneyLockFragment = 2131364122;
        public static final int moneyLockGuideFragment = 2131364123;
        public static final int nav_payments = 2131364203;
        public static final int payeeDetailDialogFragment = 2131364358;
        public static final int paymentDashboardFragment;
        public static final int selectPayeeBankFragment = 2131364719;

        static {
            action_addDalnoToFragment_to_addBillerImportantNotesFragment = 2131361942;
            action_addDalnoToFragment_to_addBillerSelectionFragment = 2131361943;
            action_addLocalPayeeFragment_to_addLocalImportantNotesFragment = 2131361944;
            action_addLocalPayeeFragment_to_selectPayeeBankFragment = 2131361945;
            action_paymentDashboardFragment_to_addDalnoToFragment = 2131361986;
            action_paymentDashboardFragment_to_addLocalPayeeFragment = 2131361987;
            action_paymentDashboardFragment_to_payeeDetailDialogFragment = 2131361988;
            paymentDashboardFragment = 2131364360;
        }
    }
    public static final class layout {
        private layout(){  }
        public static final int allow_access_to_contacts_text = 2131558492;
    }
    public static final class navigation {
        private navigation(){  }
        public static final int nav_payments;

        static {
            nav_payments = 2131820551;
        }
    }
    public static final class string {
        private string(){  }
        public static final int deeplink_add_bill_payee = 2132018728;
        public static final int deeplink_add_local_payee = 2132018729;
        public static final int deeplink_add_money;
        public static final int deeplink_alipay_transfer;
        public static final int deeplink_app_to_app = 2132018733;
        public static final int deeplink_click_to_pay;
        public static final int deeplink_daily_limit_maintenance;
        public static final int deeplink_e_laisee;
        public static final int deeplink_international_transfer;
        public static final int deeplink_local_transfer;
        public static final int deeplink_money_lock = 2132018801;
        public static final int deeplink_money_lock_guide = 2132018802;
        public static final int deeplink_octopus_transfer;
        public static final int deeplink_own_transfer;
        public static final int deeplink_pay_and_transfer = 2132018826;
        public static final int deeplink_pay_bill;
        public static final int deeplink_pay_credit_card;
        public static final int deeplink_qr_cash;
        public static final int deeplink_sc_pay;
        public static final int deeplink_sc_pay_setting;
        public static final int deeplink_scan_qr;
        public static final int deeplink_transfer_tab = 2132018860;
        public static final int deeplink_view_pending_edda;
        public static final int deeplink_web_to_app = 2132018868;

        static {
            deeplink_add_money = 2132018730;
            deeplink_alipay_transfer = 2132018731;
            deeplink_click_to_pay = 2132018744;
            deeplink_daily_limit_maintenance = 2132018752;
            deeplink_e_laisee = 2132018760;
            deeplink_international_transfer = 2132018785;
            deeplink_local_transfer = 2132018789;
            deeplink_octopus_transfer = 2132018816;
            deeplink_own_transfer = 2132018824;
            deeplink_pay_bill = 2132018827;
            deeplink_pay_credit_card = 2132018828;
            deeplink_qr_cash = 2132018840;
            deeplink_sc_pay = 2132018850;
            deeplink_sc_pay_setting = 2132018851;
            deeplink_scan_qr = 2132018852;
            deeplink_view_pending_edda = 2132018864;
        }
    }
}
