package android.support.compat;

public final class R {
    public static final class attr {
        public static final int alpha = 2130968615;
        public static final int font = 2130968803;
        public static final int fontProviderAuthority = 2130968805;
        public static final int fontProviderCerts = 2130968806;
        public static final int fontProviderFetchStrategy = 2130968807;
        public static final int fontProviderFetchTimeout = 2130968808;
        public static final int fontProviderPackage = 2130968809;
        public static final int fontProviderQuery = 2130968810;
        public static final int fontStyle = 2130968811;
        public static final int fontVariationSettings = 2130968812;
        public static final int fontWeight = 2130968813;
        public static final int ttcIndex = 2130969111;
    }

    public static final class id {
        public static final int action_container = 2131361821;
        public static final int action_divider = 2131361823;
        public static final int action_image = 2131361824;
        public static final int action_text = 2131361830;
        public static final int actions = 2131361832;
        public static final int async = 2131361845;
        public static final int blocking = 2131361851;
        public static final int chronometer = 2131361867;
        public static final int forever = 2131361910;
        public static final int icon = 2131361940;
        public static final int icon_group = 2131361942;
        public static final int info = 2131361962;
        public static final int italic = 2131361984;
        public static final int line1 = 2131361990;
        public static final int line3 = 2131361991;
        public static final int normal = 2131362025;
        public static final int notification_background = 2131362035;
        public static final int notification_main_column = 2131362037;
        public static final int notification_main_column_container = 2131362038;
        public static final int right_icon = 2131362090;
        public static final int right_side = 2131362091;
        public static final int tag_transition_group = 2131362201;
        public static final int tag_unhandled_key_event_manager = 2131362202;
        public static final int tag_unhandled_key_listeners = 2131362203;
        public static final int text = 2131362204;
        public static final int text2 = 2131362205;
        public static final int time = 2131362214;
        public static final int title = 2131362215;
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = { 16843173, 16843551, 2130968615 };
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int[] FontFamily = { 2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810 };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130968803, 2130968811, 2130968812, 2130968813, 2130969111 };
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] GradientColor = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
        public static final int[] GradientColorItem = { 16843173, 16844052 };
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
    }
}
