package com.sc.feature_cyroria;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_accounts = 2131234327;
        public static final int ic_credit_card = 2131234698;
        public static final int ic_loans = 2131234890;
        public static final int product_banner_example = 2131235970;
        public static final int shape_dark_gradient = 2131236268;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int fragment_category_banner = 2131558717;
        public static final int fragment_product_banner = 2131558777;
        public static final int fragment_product_mall_landing = 2131558778;
        public static final int product_solutions_loading = 2131559378;

        private layout() {
        }
    }

    public static final class navigation {
        public static final int nav_cyroria = 2131820553;

        private navigation() {
        }
    }

    public static final class string {
        public static final int deeplink_ccoffers_hub = 2132018740;
        public static final int deeplink_discover = 2132018756;
        public static final int deeplink_discover_accounts = 2132018757;
        public static final int deeplink_discover_cards = 2132018758;
        public static final int deeplink_discover_loans = 2132018759;
        public static final int deeplink_product_detail = 2132018832;
        public static final int deeplink_web_view_product_details = 2132018870;

        private string() {
        }
    }

    public static final class id {
        public static final int action_telraRoFragment_to_productListFragment = 2131361990;
        public static final int appBarLayout = 2131362112;
        public static final int bannerSubtitleTextView = 2131362182;
        public static final int bottomNavigationView = 2131362209;
        public static final int categoryBannerDescriptionTextView = 2131362511;
        public static final int categoryBannerImageView = 2131362512;
        public static final int categoryBannerSubtitleTextView = 2131362513;
        public static final int categoryBannerTitleTextView = 2131362514;
        public static final int ccOffersWebFragment = 2131362518;
        public static final int discoverScreen = 2131362893;
        public static final int goToProductButton = 2131363278;
        public static final int nav_cyroria = 2131364205;
        public static final int productBannerBackgroundImageView = 2131364450;
        public static final int productBannerDescriptionTextView = 2131364451;
        public static final int productBannerTitleTextView = 2131364452;
        public static final int productDetailsApplyNowFragment = 2131364453;
        public static final int productDetailsFragment = 2131364454;
        public static final int productListFragment = 2131364455;
        public static final int telraRoFragment = 2131364456;
        public static final int productSolutionsLoading = 2131364458;

        private id() {
        }
    }
}
