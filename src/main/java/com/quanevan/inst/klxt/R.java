package com.quanevan.inst.klxt;

public final class R {
    private R() {
    }

    public static final class dimen {
        private dimen() {
        }

        public static int ucrop_height_toolbar = 2131165903;
        public static int ucrop_page_offset_top = 2131165910;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int launch_background = 2131231324;
        public static int launch_bg_image = 2131231325;
    }

    public static final class id {
        private id() {
        }

        public static int controls_wrapper = 2131296652;
        public static int image_view_logo = 2131296945;
        public static int toolbar = 2131297865;
        public static int toolbar_title = 2131297866;
        public static int ucrop = 2131298010;
        public static int ucrop_frame = 2131298011;
        public static int ucrop_photobox = 2131298012;
    }

    public static final class layout {
        private layout() {
        }

        public static int ucrop_activity_photobox = 2131493294;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131623936;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131820578;
    }

    public static final class style {
        private style() {
        }

        public static int LaunchTheme = 2131886327;
        public static int NormalTheme = 2131886339;
        public static int UCropTheme = 2131886658;
    }

    public static final class xml {
        private xml() {
        }

        public static int network_security_config = 2132017155;
        public static int provider_paths = 2132017156;
    }
}
