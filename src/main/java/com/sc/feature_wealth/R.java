package com.sc.feature_wealth;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int insuranceView = 2131363490;
        public static final int portfolioPickerComposeView = 2131364422;
        public static final int startInvestingLayout = 2131364844;

        private id() {
        }
    }

    public static final class layout {
        public static final int compose_portfolio_picker = 2131558556;
        public static final int item_compose_view = 2131558890;

        private layout() {
        }
    }

    public static final class string {
        public static final int onboarding_top_container_content = 0x7f140e10;

        private string() {
        }
    }

    public static final class color {
        public static final int whiteLighter = 0x7f060649;

        private color() {
        }
    }

    public static final class drawable {
        public static final int default_icon_insurance_nitro_7 = 2131232123;
        public static final int default_icon_mpfs_nitro_7 = 2131232125;
        public static final int ic_arrow_tr = 0x7f08186c;

        private drawable() {
        }
    }
}
