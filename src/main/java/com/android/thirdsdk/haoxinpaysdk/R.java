package com.android.thirdsdk.haoxinpaysdk;

public final class R {
    public static final class attr {
    }
    public static final class id {
        public static final int image=0x7f060000;
        public static final int notify_title=0x7f060001;
    }
    public static final class layout {
        public static final int eq4096_notify=0x7f050000;
    }
    public static final class style {
        public static final int TransparentDialog=0x7f040000;
    }
}
