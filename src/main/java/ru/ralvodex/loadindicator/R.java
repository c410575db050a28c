package ru.ralvodex.loadindicator;

public final class R {
    public static final class id {
        public static final int load_indicator_layout = 0x7f0d0125;
    }
    public static final class layout {
        public static final int load_indicator_default_content = 0x7f04004a;
        public static final int load_indicator_shell = 0x7f04004b;
    }
    public static final class string {
        public static final int action_retry = 0x7f060032;
    }
}
