package jp.wasabeef.picasso.transformations;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int gpuimage_show_loading = 2130969136;
        public static final int gpuimage_surface_type = 2130969137;

        private attr() {
        }
    }

    public static final class id {
        public static final int surface_view = 2131363041;
        public static final int texture_view = 2131363129;

        private id() {
        }
    }

    public static final class styleable {
        public static final int GPUImageView_gpuimage_show_loading = 0;
        public static final int GPUImageView_gpuimage_surface_type = 1;
        public static final int[] GPUImageView = {attr.gpuimage_show_loading, attr.gpuimage_surface_type};

        private styleable() {
        }
    }
}
