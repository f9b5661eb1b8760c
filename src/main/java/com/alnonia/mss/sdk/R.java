package com.alnonia.mss.sdk;

public final class R {
    private R() {}

    public static final class color {
        public static final int npsBlue = 2131100963;
        public static final int npsProtonBlack = 2131100964;
        public static final int nps_topic_item_selector = 2131100965;
        private color() {}
    }

    public static final class dimen {
        public static final int dp15;
        public static final int dp20;

        static {
            dp15 = 2131165646;
            dp20 = 2131165647;
        }

        private dimen() {}
    }

    public static final class drawable {
        public static final int nps_dialog_1 = 2131235651;
        public static final int nps_dialog_bg = 2131235652;
        public static final int nps_edittext_bg = 2131235653;
        public static final int nps_emoji_1;
        public static final int nps_emoji_2;
        public static final int nps_emoji_3;
        public static final int nps_emoji_4;
        public static final int nps_emoji_5;
        public static final int nps_feedback_appbar_bg = 2131235659;
        public static final int nps_feedback_bg = 2131235660;
        public static final int nps_feedback_submit = 2131235661;
        public static final int nps_topic_item_selector = 2131235665;
        public static final int nps_xsolid_24px = 2131235667;

        static {
            nps_emoji_1 = 2131235654;
            nps_emoji_2 = 2131235655;
            nps_emoji_3 = 2131235656;
            nps_emoji_4 = 2131235657;
            nps_emoji_5 = 2131235658;
        }

        private drawable() {}
    }

    public static final class id {
        public static final int etComment;
        public static final int glTopic;
        public static final int ivClose;
        public static final int ivEmoji;
        public static final int llComment;
        public static final int llEmojis;
        public static final int maybeLater;
        public static final int scrollView;
        public static final int tv;
        public static final int tvDes;
        public static final int tvIndicator;
        public static final int tvLeaveNote;
        public static final int tvLeaveTitle;
        public static final int tvQuestion;
        public static final int tvSubmit;
        public static final int tvTitle;
        public static final int tvTopicTitle;

        static {
            etComment = 2131363030;
            glTopic = 2131363272;
            ivClose = 2131363551;
            ivEmoji = 2131363552;
            llComment = 2131363934;
            llEmojis = 2131363935;
            maybeLater = 2131364056;
            scrollView = 2131364674;
            tv = 2131365310;
            tvDes = 2131365311;
            tvIndicator = 2131365313;
            tvLeaveNote = 2131365314;
            tvLeaveTitle = 2131365315;
            tvQuestion = 2131365316;
            tvSubmit = 2131365318;
            tvTitle = 2131365319;
            tvTopicTitle = 2131365320;
        }

        private id() {}
    }

    public static final class layout {
        public static final int nps_feedback;
        public static final int nps_ratting;
        public static final int nps_topic_item;

        static {
            nps_feedback = 2131559266;
            nps_ratting = 2131559267;
            nps_topic_item = 2131559268;
        }

        private layout() {}
    }

    public static final class string {
        public static final int feedback_topic;
        public static final int leave_us_feedback;
        public static final int leave_us_feedback_note;
        public static final int maybe_later;
        public static final int rating_tip;
        public static final int share_feedback = 2132019567;
        public static final int submit;
        public static final int write_your_comment_here;

        static {
            feedback_topic = 2132019058;
            leave_us_feedback = 2132019178;
            leave_us_feedback_note = 2132019179;
            maybe_later = 2132019249;
            rating_tip = 2132019497;
            submit = 2132019586;
            write_your_comment_here = 2132019679;
        }

        private string() {}
    }

    public static final class style {
        public static final int NPSDialogTheme;
        public static final int NPSFeedbackTheme = 2132083237;
        public static final int NPSRatingContentStyle;
        public static final int nps_feedback_cell = 2132084202;

        static {
            NPSDialogTheme = 2132083236;
            NPSRatingContentStyle = 2132083238;
        }

        private style() {}
    }
}
