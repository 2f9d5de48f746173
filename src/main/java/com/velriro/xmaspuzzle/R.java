package com.velriro.xmaspuzzle;

public final class R {
    public static final class xml {
        public static final int app_tracker=0x7f090000;
    }
    public static final class style {
        public static final int AppTheme=0x7f080000;
    }
    public static final class string {
        public static final int action_settings=0x7f070000;
        public static final int app_name=0x7f070001;
        public static final int easy=0x7f070002;
        public static final int hard=0x7f070003;
        public static final int medium=0x7f070004;
        public static final int victory=0x7f070005;
    }
    public static final class mipmap {
        public static final int ic_launcher=0x7f060000;
    }
    public static final class menu {
        public static final int menu_main=0x7f050000;
    }
    public static final class layout {
        public static final int activity_main=0x7f040000;
        public static final int dialog_layout=0x7f040001;
        public static final int difficulty_layout=0x7f040002;
        public static final int puzzle_layout=0x7f040003;
    }
    public static final class id {
        public static final int action_settings=0x7f030000;
        public static final int btn_easy=0x7f030001;
        public static final int btn_hard=0x7f030002;
        public static final int btn_medium=0x7f030003;
        public static final int chariot_img=0x7f030004;
        public static final int dialog_text=0x7f030005;
        public static final int gridLayout=0x7f030006;
        public static final int main_layout=0x7f030007;
        public static final int parachute_img=0x7f030008;
        public static final int puzzle_1=0x7f030009;
        public static final int puzzle_2=0x7f03000a;
        public static final int puzzle_3=0x7f03000b;
        public static final int puzzle_4=0x7f03000c;
        public static final int puzzle_5=0x7f03000d;
        public static final int puzzle_frame=0x7f03000e;
        public static final int reference=0x7f03000f;
        public static final int snowman=0x7f030010;
        public static final int tableRow=0x7f030011;
        public static final int title=0x7f030012;
    }
    public static final class drawable {
        public static final int btn_bckground=0x7f020000;
        public static final int chariot1=0x7f020001;
        public static final int empty=0x7f020002;
        public static final int image_1_1=0x7f020003;
        public static final int image_1_2=0x7f020004;
        public static final int image_1_3=0x7f020005;
        public static final int image_1_4=0x7f020006;
        public static final int image_1_5=0x7f020007;
        public static final int image_2_1=0x7f020008;
        public static final int image_2_2=0x7f020009;
        public static final int image_2_3=0x7f02000a;
        public static final int image_2_4=0x7f02000b;
        public static final int image_2_5=0x7f02000c;
        public static final int image_3_1=0x7f02000d;
        public static final int image_3_2=0x7f02000e;
        public static final int image_3_3=0x7f02000f;
        public static final int image_3_4=0x7f020010;
        public static final int image_3_5=0x7f020011;
        public static final int main_bckground=0x7f020012;
        public static final int puzzle_bckground=0x7f020013;
        public static final int puzzle_frame=0x7f020014;
        public static final int santa_parachute=0x7f020015;
        public static final int snow_man=0x7f020016;
        public static final int title=0x7f020017;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f010000;
        public static final int activity_vertical_margin=0x7f010001;
    }
}
