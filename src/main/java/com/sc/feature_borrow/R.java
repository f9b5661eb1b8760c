package com.sc.feature_borrow;

public final class R {
    private R() {
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int button_min_height = 2131165334;

        public static final int button_padding_horizontal = 2131165336;

        public static final int button_padding_vertical = 2131165337;

        public static final int button_radius = 2131165338;

        public static final int category_card_radius = 2131165353;

        public static final int category_icon_size = 2131165354;

        public static final int hero_offer_subtitle_top = 2131165773;

        public static final int hero_offer_title_top = 2131165774;

        public static final int tab_margin_horizontal = 2131166554;
    }

    public static final class layout {
        private layout() {
        }

        public static final int borrow_cards_hero_offer_list_item = 2131558511;

        public static final int fragment_borrow_cards = 2131558709;

        public static final int fragment_borrow_loans = 2131558710;

        public static final int fragment_borrow_mortgage = 2131558711;

        public static final int fragment_borrow_personalized_offers = 2131558712;

        public static final int hero_offer_base_layout = 2131558847;

        public static final int hero_offer_single_item = 2131558848;

        public static final int item_hero_offer = 2131558895;

        public static final int item_product_category_section = 2131558908;

        public static final int item_shimmer_borrow_tab = 2131558912;

        public static final int widget_product_categories = 2131559658;
    }

    public static final class string {
        private string() {
        }

        public static final int borrow_deeplink = 2132018510;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ic_all_cards = 2131234342;

        public static final int ic_cash_back = 2131234396;

        public static final int ic_choose = 2131234427;

        public static final int ic_rewards = 2131234998;

        public static final int ic_travel = 2131235050;

        public static final int round_blue_button = 2131236069;
    }

    public static final class id {
        private id() {
        }

        public static final int borrowCardsRecyclerView = 2131362206;

        public static final int cardsCategoryRecyclerView = 2131362492;

        public static final int cardsCategoryView = 2131362493;

        public static final int categoryImage = 2131362515;

        public static final int categoryText = 2131362516;

        public static final int heroButton = 2131363329;

        public static final int heroImage = 2131363330;

        public static final int heroOfferBaseLayout = 2131363331;

        public static final int heroOfferSingleItem = 2131363332;

        public static final int heroSubTitle = 2131363333;

        public static final int heroTitle = 2131363334;

        public static final int recyclerView = 2131364551;
    }
}
