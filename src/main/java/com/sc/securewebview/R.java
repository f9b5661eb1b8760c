package com.sc.securewebview;

public final class R {

    private R() {
    }

    public static final class anim {
        public static final int fadein = 0x7f01002c;
        public static final int fadeout = 0x7f01002d;
        private anim() {
        }
    }

    public static final class attr {

        public static final int maximumHeight = 0x7f0404ca;
        private attr() {
        }
    }

    public static final class color {
        public static final int btn_background_tint = 0x7f060084;
        public static final int button_text_color = 0x7f06009d;
        public static final int color_black = 0x7f06010d;
        public static final int color_black_lightest = 0x7f060112;
        public static final int color_black_opacity80 = 0x7f060114;
        public static final int color_scb_blue = 0x7f060141;
        public static final int color_white = 0x7f06014a;
        public static final int color_white_light = 0x7f06014b;
        public static final int color_white_lightest = 0x7f060153;
        public static final int theme_light_color_blue = 0x7f0605d4;
        public static final int theme_light_color_green = 0x7f0605ec;
        public static final int theme_light_color_red = 0x7f0605f7;
        private color() {
        }
    }

    public static final class dimen {
        public static final int dimen_100dp = 0x7f070197;
        public static final int dimen_12dp = 0x7f07019b;
        public static final int dimen_18dp = 0x7f0701a2;
        public static final int dimen_24dp = 0x7f0701a9;
        public static final int dimen_30dp = 0x7f0701ae;
        public static final int dimen_65dp = 0x7f0701be;
        public static final int text_l = 0x7f070570;
        public static final int text_m = 0x7f070571;
        public static final int text_s = 0x7f070572;
        public static final int text_xl = 0x7f070588;
        public static final int text_xs = 0x7f070589;
        public static final int text_xxl = 0x7f07058a;
        public static final int text_xxxl = 0x7f07058b;
        private dimen() {
        }
    }

    public static final class drawable {
        public static final int arrow_left_override = 0x7f0802c0;
        public static final int btn_oneside_rounded_corner = 0x7f0803b4;
        public static final int info = 0x7f081166;
        public static final int shape_rounded_all_surface_32 = 0x7f0815bb;

        private drawable() {
        }
    }

    public static final class font {
        public static final int sc_prosper_sans_medium = 0x7f090005;
        public static final int sc_prosper_sans_regular = 0x7f090006;
        private font() {
        }
    }

    public static final class id {
        public static final int buttonsLayout = 0x7f0a028a;
        public static final int constraintLayout = 0x7f0a034c;
        public static final int frameLayout = 0x7f0a05b2;
        public static final int iconView = 0x7f0a0635;
        public static final int linearLayout = 0x7f0a0842;
        public static final int loadingView = 0x7f0a0885;
        public static final int messageInfoLayout = 0x7f0a0903;
        public static final int nav_secure_web = 0x7f0a096f;
        public static final int scrollViewWithMaxHeight = 0x7f0a0b43;
        public static final int secureWebViewFragment = 0x7f0a0b65;
        public static final int secure_webview_fragment = 0x7f0a0b66;
        public static final int spinner = 0x7f0a0bd3;
        public static final int titleView = 0x7f0a0ce3;
        public static final int webView = 0x7f0a0f6f;
        public static final int webbar = 0x7f0a0f75;
        public static final int webbar_back = 0x7f0a0f76;
        public static final int webbar_title = 0x7f0a0f77;
        private id() {
        }
    }

    public static final class layout {
        public static final int activity_secure_webview = 0x7f0d004a;
        public static final int fragment_secure_webview = 0x7f0d0185;
        public static final int secure_web_rdcui_dialog_button = 0x7f0d0461;
        public static final int secure_web_rdcui_dialog_divider = 0x7f0d0462;
        public static final int secure_web_rdcui_dialog_fragment = 0x7f0d0463;
        private layout() {
        }
    }

    public static final class navigation {
        public static final int nav_secure_webview = 0x7f11000b;
        private navigation() {
        }
    }

    public static final class raw {
        public static final int standard_spinner = 0x7f130214;
        public static final int trustmark_spinner = 0x7f13021c;
        private raw() {
        }
    }

    public static final class string {
        public static final int deeplink_secure_webview = 0x7f1406a5;
        public static final int formView_fileItemDialog_cancelText = 0x7f1407a8;
        public static final int formView_fileItemDialog_fileText = 0x7f1407a9;
        public static final int formView_fileItemDialog_openCameraText = 0x7f1407aa;
        public static final int formView_fileItemDialog_photoLibraryText = 0x7f1407ab;
        private string() {
        }
    }

    public static final class style {
        public static final int AnimationFadeInOut = 0x7f150011;
        public static final int CommonRdcUiDialogMessageInfoStyle = 0x7f15014e;
        public static final int DialogButton = 0x7f150160;
        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ScrollViewWithMaxHeight = {0x7f0404ca};
        public static final int ScrollViewWithMaxHeight_maximumHeight = 0;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int config = 0x7f170003;
        private xml() {
        }
    }
}
