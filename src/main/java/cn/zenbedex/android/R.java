package cn.zenbedex.android;

/**
 * auto-generated R
 *
 */

public final class R {

    private R() {
    }

    public static final class anim {

        private anim() {
        }

        public static final int td_dialog_enter = 2130772050;

        public static final int td_dialog_exit = 2130772051;

    }

    public static final class drawable {

        private drawable() {
        }

        public static final int td_loading = 2131166367;
    }

    public static final class id {
        private id() {
        }

        public static final int img = 2131296987;
    }

    public static final class layout {

        private layout() {
        }

        public static final int td_simpledialog = 2131493499;

    }

    public static final class style {

        private style() {
        }

        public static final int td_dialog_animation = 2131821369;

        public static final int td_dialog_style = 2131821370;
    }
}
