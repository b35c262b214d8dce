package br.com.fendalia.tattoosfemininas;

public final class R {
    public static final class anim {
        public static final int slide_in_left=0x7f040000;
        public static final int slide_in_right=0x7f040001;
        public static final int slide_out_left=0x7f040002;
        public static final int slide_out_right=0x7f040003;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int tabDark=0x7f050001;
        public static final int tabMedium=0x7f050000;
        public static final int tabTransparent=0x7f050002;
    }
    public static final class dimen {
        public static final int corner_radius=0x7f060000;
        public static final int tab_space=0x7f060002;
        public static final int tab_space_bottom_line=0x7f060004;
        public static final int tab_space_plus1=0x7f060003;
        public static final int tab_space_top=0x7f060001;
        public static final int tab_space_unselected_top=0x7f060005;
    }
    public static final class drawable {
        public static final int coptions=0x7f020000;
        public static final int cphotos=0x7f020001;
        public static final int facebook=0x7f020002;
        public static final int ic_launcher=0x7f020003;
        public static final int linearlayout_single_item=0x7f020004;
        public static final int link=0x7f020005;
        public static final int next_icon=0x7f020006;
        public static final int options=0x7f020007;
        public static final int options_icon_selector=0x7f020008;
        public static final int photos=0x7f020009;
        public static final int photos_icon_selector=0x7f02000a;
        public static final int rate=0x7f02000b;
        public static final int tab_focus=0x7f02000c;
        public static final int tab_indicator=0x7f02000d;
        public static final int tab_press=0x7f02000e;
        public static final int tab_selected=0x7f02000f;
        public static final int tab_unselected=0x7f020010;
        public static final int text_selector=0x7f020011;
        public static final int title=0x7f020012;
        public static final int top=0x7f020013;
    }
    public static final class id {
        public static final int gridview=0x7f080005;
        public static final int icon=0x7f080013;
        public static final int liLibName=0x7f080000;
        public static final int pBack=0x7f080003;
        public static final int pHeadingRL=0x7f080002;
        public static final int pListView=0x7f080004;
        public static final int pTopRL=0x7f080001;
        public static final int sBack=0x7f080007;
        public static final int sFLL=0x7f08000c;
        public static final int sHeadingRL=0x7f080006;
        public static final int sImageFacebook=0x7f08000d;
        public static final int sImageRate=0x7f08000b;
        public static final int sImageVisit=0x7f080009;
        public static final int sRALL=0x7f08000a;
        public static final int sVSLL=0x7f080008;
        public static final int swsBack=0x7f08000f;
        public static final int swsImageOne=0x7f080011;
        public static final int swsImageTwo=0x7f080012;
        public static final int swsTopRL=0x7f08000e;
        public static final int swsViewFlipper=0x7f080010;
        public static final int title=0x7f080014;
    }
    public static final class layout {
        public static final int list_item=0x7f030000;
        public static final int main=0x7f030001;
        public static final int photos=0x7f030002;
        public static final int settings=0x7f030003;
        public static final int slideshowwithslide=0x7f030004;
        public static final int tab_indicator=0x7f030005;
    }
    public static final class string {
        public static final int app_name=0x7f070001;
        public static final int config_galleries_folder_name=0x7f070003;
        public static final int hello=0x7f070000;
        public static final int like_us=0x7f070008;
        public static final int list_title=0x7f070002;
        public static final int mundo_das_tatuagens=0x7f070009;
        public static final int options=0x7f070005;
        public static final int photos=0x7f070004;
        public static final int rate_this=0x7f070006;
        public static final int visit_site=0x7f070007;
    }
}
