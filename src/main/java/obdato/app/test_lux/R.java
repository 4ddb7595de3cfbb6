package obdato.app.test_lux;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_action_search=0x7f020000;
        public static final int ic_launcher=0x7f020001;
    }
    public static final class id {
        public static final int menu_settings=0x7f080006;
        public static final int scrollViewLux=0x7f080000;
        public static final int tvDescription=0x7f080002;
        public static final int tvMax=0x7f080004;
        public static final int tvMin=0x7f080003;
        public static final int tvSensorValues=0x7f080005;
        public static final int tvValueLux=0x7f080001;
    }
    public static final class layout {
        public static final int activity_test_lux=0x7f030000;
    }
    public static final class menu {
        public static final int activity_test_lux=0x7f070000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int blueSky=0x7f050007;
        public static final int brightSunlight=0x7f050006;
        public static final int fullyOverCast=0x7f05000b;
        public static final int info=0x7f05000d;
        public static final int menu_settings=0x7f050001;
        public static final int night=0x7f05000c;
        public static final int noSensor=0x7f050003;
        public static final int onValueChanged=0x7f050005;
        public static final int overCast=0x7f050008;
        public static final int sensorValues=0x7f050004;
        public static final int stormClouds=0x7f05000a;
        public static final int sunRise=0x7f050009;
        public static final int title_activity_test_lux=0x7f050002;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
    }
    public static final class xml {
        public static final int prefs=0x7f040000;
    }
}
