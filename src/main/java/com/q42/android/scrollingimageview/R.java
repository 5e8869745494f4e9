package com.q42.android.scrollingimageview;

public final class R {
    private R() {}

    public static final class attr {
        public static final int randomness = 2130969164;
        public static final int sceneLength = 2130969174;
        public static final int speed = 2130969229;
        public static final int src = 2130969234;

        private attr() {}
    }

    public static final class styleable {
        public static final int ParallaxView_randomness = 0;
        public static final int ParallaxView_sceneLength = 1;
        public static final int ParallaxView_speed = 2;
        public static final int ParallaxView_src = 3;
        public static final int[] ParallaxView = {2130969164, 2130969174, 2130969229, 2130969234};

        private styleable() {}
    }
}
