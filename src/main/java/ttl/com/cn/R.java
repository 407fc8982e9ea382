package ttl.com.cn;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
        public static final int activeColor=0x7f010001;
        public static final int activeType=0x7f010007;
        public static final int centered=0x7f010004;
        public static final int clipPadding=0x7f010009;
        public static final int customTypeface=0x7f010012;
        public static final int fadeOut=0x7f010005;
        public static final int footerColor=0x7f010010;
        public static final int footerLineHeight=0x7f01000f;
        public static final int footerTriangleHeight=0x7f010011;
        public static final int inactiveColor=0x7f010002;
        public static final int inactiveType=0x7f010006;
        public static final int radius=0x7f010003;
        public static final int selectedBold=0x7f01000b;
        public static final int selectedColor=0x7f01000a;
        public static final int selectedSize=0x7f01000c;
        public static final int sidebuffer=0x7f010000;
        public static final int textColor=0x7f01000d;
        public static final int textSize=0x7f01000e;
        public static final int titlePadding=0x7f010008;
    }
    public static final class color {
        public static final int contents_text=0x7f050003;
        public static final int dialog_title_blue=0x7f050002;
        public static final int encode_view=0x7f050004;
        public static final int help_button_view=0x7f050005;
        public static final int help_view=0x7f050006;
        public static final int possible_result_points=0x7f050007;
        public static final int result_image_border=0x7f050008;
        public static final int result_minor_text=0x7f050009;
        public static final int result_points=0x7f05000a;
        public static final int result_text=0x7f05000b;
        public static final int result_view=0x7f05000c;
        public static final int sbc_header_text=0x7f05000d;
        public static final int sbc_header_view=0x7f05000e;
        public static final int sbc_layout_view=0x7f050010;
        public static final int sbc_list_item=0x7f05000f;
        public static final int sbc_page_number_text=0x7f050011;
        public static final int sbc_snippet_text=0x7f050012;
        public static final int share_text=0x7f050013;
        public static final int share_view=0x7f050014;
        public static final int status_text=0x7f050016;
        public static final int status_view=0x7f050015;
        public static final int text_num_gray=0x7f050001;
        public static final int transparent=0x7f050000;
        public static final int viewfinder_frame=0x7f050017;
        public static final int viewfinder_laser=0x7f050018;
        public static final int viewfinder_mask=0x7f050019;
    }
    public static final class dimen {
        public static final int dialog_bottom_margin=0x7f060003;
        public static final int dialog_btn_close_right_margin=0x7f060004;
        public static final int dialog_btn_close_top_margin=0x7f060005;
        public static final int dialog_left_margin=0x7f060000;
        public static final int dialog_right_margin=0x7f060002;
        public static final int dialog_title_height=0x7f060007;
        public static final int dialog_title_logo_left_margin=0x7f060006;
        public static final int dialog_top_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int add_btn=0x7f020000;
        public static final int addsale_dian=0x7f020001;
        public static final int appicon=0x7f020002;
        public static final int back_07_bottom=0x7f020003;
        public static final int back_07_center=0x7f020004;
        public static final int back_07_top=0x7f020005;
        public static final int back_11=0x7f020006;
        public static final int back_11_search=0x7f020007;
        public static final int back_13_b=0x7f020008;
        public static final int back_13_bigwhite=0x7f020009;
        public static final int back_13_w=0x7f02000a;
        public static final int back_14=0x7f02000b;
        public static final int back_18_1=0x7f02000c;
        public static final int back_19=0x7f02000d;
        public static final int back_43=0x7f02000e;
        public static final int back_59=0x7f02000f;
        public static final int back_6_edit1=0x7f020010;
        public static final int back_bottom=0x7f020011;
        public static final int back_c1=0x7f020012;
        public static final int back_center=0x7f020013;
        public static final int back_dialog=0x7f020014;
        public static final int back_ecshop=0x7f020015;
        public static final int back_kuang=0x7f020016;
        public static final int back_p10=0x7f020017;
        public static final int back_title=0x7f020018;
        public static final int back_tob=0x7f020019;
        public static final int back_top=0x7f02001a;
        public static final int back_up=0x7f02001b;
        public static final int back_up1=0x7f02001c;
        public static final int back_up2=0x7f02001d;
        public static final int back_yellow=0x7f02001e;
        public static final int background_0=0x7f02001f;
        public static final int background_1=0x7f020020;
        public static final int background_2=0x7f020021;
        public static final int baoxiang=0x7f020022;
        public static final int bg_btn=0x7f020023;
        public static final int bg_content=0x7f020024;
        public static final int bg_delwords=0x7f020025;
        public static final int bg_delwords_nor=0x7f020026;
        public static final int bg_delwords_sel=0x7f020027;
        public static final int bg_title=0x7f020028;
        public static final int bg_xiadaohang=0x7f020029;
        public static final int bj=0x7f02002a;
        public static final int bk_1=0x7f02002b;
        public static final int bottom_10=0x7f02002c;
        public static final int bottom_11=0x7f02002d;
        public static final int bottom_20=0x7f02002e;
        public static final int bottom_21=0x7f02002f;
        public static final int bottom_30=0x7f020030;
        public static final int bottom_31=0x7f020031;
        public static final int bottom_40=0x7f020032;
        public static final int bottom_41=0x7f020033;
        public static final int bottom_50=0x7f020034;
        public static final int bottom_51=0x7f020035;
        public static final int bottom_btn1=0x7f020036;
        public static final int bottom_btn2=0x7f020037;
        public static final int bottom_btn3=0x7f020038;
        public static final int bottom_btn4=0x7f020039;
        public static final int bottom_btn5=0x7f02003a;
        public static final int btn_13_1=0x7f02003b;
        public static final int btn_13_1_h=0x7f02003c;
        public static final int btn_13_1_q=0x7f02003d;
        public static final int btn_13_2=0x7f02003e;
        public static final int btn_13_2_h=0x7f02003f;
        public static final int btn_13_2_q=0x7f020040;
        public static final int btn_13_3=0x7f020041;
        public static final int btn_13_3_h=0x7f020042;
        public static final int btn_13_3_q=0x7f020043;
        public static final int btn_14_1=0x7f020044;
        public static final int btn_14_1_h=0x7f020045;
        public static final int btn_14_1_q=0x7f020046;
        public static final int btn_14_2=0x7f020047;
        public static final int btn_14_2_h=0x7f020048;
        public static final int btn_14_2_q=0x7f020049;
        public static final int btn_14_3=0x7f02004a;
        public static final int btn_14_3_h=0x7f02004b;
        public static final int btn_14_3_q=0x7f02004c;
        public static final int btn_16=0x7f02004d;
        public static final int btn_16_h=0x7f02004e;
        public static final int btn_16_q=0x7f02004f;
        public static final int btn_24=0x7f020050;
        public static final int btn_24_h=0x7f020051;
        public static final int btn_24_q=0x7f020052;
        public static final int btn_29_2=0x7f020053;
        public static final int btn_29_2_h=0x7f020054;
        public static final int btn_29_2_q=0x7f020055;
        public static final int btn_33_2=0x7f020056;
        public static final int btn_33_2_h=0x7f020057;
        public static final int btn_33_2_q=0x7f020058;
        public static final int btn_38_2=0x7f020059;
        public static final int btn_38_2_h=0x7f02005a;
        public static final int btn_38_2_q=0x7f02005b;
        public static final int btn_43=0x7f02005c;
        public static final int btn_43_1=0x7f02005d;
        public static final int btn_43_2=0x7f02005e;
        public static final int btn_43_3=0x7f02005f;
        public static final int btn_43_4=0x7f020060;
        public static final int btn_43_5=0x7f020061;
        public static final int btn_43_6=0x7f020062;
        public static final int btn_43_7=0x7f020063;
        public static final int btn_43_h=0x7f020064;
        public static final int btn_43_q=0x7f020065;
        public static final int btn_46_1=0x7f020066;
        public static final int btn_46_1_h=0x7f020067;
        public static final int btn_46_1_q=0x7f020068;
        public static final int btn_46_2=0x7f020069;
        public static final int btn_46_2_h=0x7f02006a;
        public static final int btn_46_2_q=0x7f02006b;
        public static final int btn_46_left_h=0x7f02006c;
        public static final int btn_46_left_q=0x7f02006d;
        public static final int btn_46_right_h=0x7f02006e;
        public static final int btn_46_right_q=0x7f02006f;
        public static final int btn_50_1=0x7f020070;
        public static final int btn_50_1_h=0x7f020071;
        public static final int btn_50_1_q=0x7f020072;
        public static final int btn_50_2=0x7f020073;
        public static final int btn_50_2_h=0x7f020074;
        public static final int btn_50_2_q=0x7f020075;
        public static final int btn_52=0x7f020076;
        public static final int btn_52_h=0x7f020077;
        public static final int btn_52_q=0x7f020078;
        public static final int btn_54=0x7f020079;
        public static final int btn_54_h=0x7f02007a;
        public static final int btn_54_q=0x7f02007b;
        public static final int btn_56_1=0x7f02007c;
        public static final int btn_56_1_h=0x7f02007d;
        public static final int btn_56_1_q=0x7f02007e;
        public static final int btn_56_2=0x7f02007f;
        public static final int btn_56_2_h=0x7f020080;
        public static final int btn_56_2_q=0x7f020081;
        public static final int btn_57_1=0x7f020082;
        public static final int btn_57_1_h=0x7f020083;
        public static final int btn_57_1_q=0x7f020084;
        public static final int btn_57_2=0x7f020085;
        public static final int btn_57_2_h=0x7f020086;
        public static final int btn_57_2_q=0x7f020087;
        public static final int btn_58=0x7f020088;
        public static final int btn_58_h=0x7f020089;
        public static final int btn_58_q=0x7f02008a;
        public static final int btn_item=0x7f02008b;
        public static final int btn_item_h=0x7f02008c;
        public static final int btn_item_q=0x7f02008d;
        public static final int btn_kaishi=0x7f02008e;
        public static final int btn_kaishi_h=0x7f02008f;
        public static final int btn_kaishi_q=0x7f020090;
        public static final int btn_ser=0x7f020091;
        public static final int btn_ser_h=0x7f020092;
        public static final int btn_ser_q=0x7f020093;
        public static final int button_fabu1=0x7f020094;
        public static final int button_fabu2=0x7f020095;
        public static final int button_fasong=0x7f020096;
        public static final int button_fasong_h=0x7f020097;
        public static final int button_fasong_q=0x7f020098;
        public static final int cancel_btn=0x7f020099;
        public static final int check_btn=0x7f02009a;
        public static final int check_btn1=0x7f02009b;
        public static final int check_btn2=0x7f02009c;
        public static final int check_dialog=0x7f02009d;
        public static final int check_dialog1=0x7f02009e;
        public static final int check_dialog2=0x7f02009f;
        public static final int choujiang=0x7f0200a0;
        public static final int choujiang_h=0x7f0200a1;
        public static final int choujiang_q=0x7f0200a2;
        public static final int close_normal=0x7f0200a3;
        public static final int close_press=0x7f0200a4;
        public static final int close_selector=0x7f0200a5;
        public static final int del_pic=0x7f0200a6;
        public static final int dialog_bg=0x7f0200a7;
        public static final int dialog_bt=0x7f0200a8;
        public static final int dianhou=0x7f0200a9;
        public static final int dota=0x7f0200aa;
        public static final int ecshop_dian=0x7f0200ab;
        public static final int edit_14=0x7f0200ac;
        public static final int edit_34=0x7f0200ad;
        public static final int edit_yaoqing=0x7f0200ae;
        public static final int fx_1=0x7f0200af;
        public static final int giftsearch=0x7f0200b0;
        public static final int giftsearch_h=0x7f0200b1;
        public static final int giftsearch_q=0x7f0200b2;
        public static final int gonggao=0x7f0200b3;
        public static final int help_listview_none=0x7f0200b4;
        public static final int help_listview_none1=0x7f0200b5;
        public static final int hour_hand=0x7f0200b6;
        public static final int huodong=0x7f0200b7;
        public static final int icon=0x7f0200b8;
        public static final int icon1=0x7f0200b9;
        public static final int icon_delwords=0x7f0200ba;
        public static final int icon_guanli=0x7f0200bb;
        public static final int icon_yema1=0x7f0200bc;
        public static final int icon_yema2=0x7f0200bd;
        public static final int image_43_2=0x7f0200be;
        public static final int image_43_3=0x7f0200bf;
        public static final int image_background=0x7f0200c0;
        public static final int image_p10_1=0x7f0200c1;
        public static final int image_p10_2=0x7f0200c2;
        public static final int jianto=0x7f0200c3;
        public static final int jiantou=0x7f0200c4;
        public static final int jiantou_xin=0x7f0200c5;
        public static final int line=0x7f0200c6;
        public static final int login_btn=0x7f0200c7;
        public static final int login_et_back_ground=0x7f0200c8;
        public static final int login_h=0x7f0200c9;
        public static final int login_q=0x7f0200ca;
        public static final int noimage=0x7f0200cb;
        public static final int nta_notice_dian=0x7f0200cc;
        public static final int p0=0x7f0200cd;
        public static final int p03_background=0x7f0200ce;
        public static final int p06_back=0x7f0200cf;
        public static final int p0_return=0x7f0200d0;
        public static final int p0_search=0x7f0200d1;
        public static final int p10_1=0x7f0200d2;
        public static final int p10_2=0x7f0200d3;
        public static final int p10_3=0x7f0200d4;
        public static final int p10_background=0x7f0200d5;
        public static final int p13_1=0x7f0200d6;
        public static final int p13_2=0x7f0200d7;
        public static final int p13_3=0x7f0200d8;
        public static final int p13_4=0x7f0200d9;
        public static final int p14_1=0x7f0200da;
        public static final int p16_1=0x7f0200db;
        public static final int p18_1=0x7f0200dc;
        public static final int p3_2=0x7f0200dd;
        public static final int p3_3=0x7f0200de;
        public static final int p3_icon1=0x7f0200df;
        public static final int p3_icon2=0x7f0200e0;
        public static final int p3_icon5=0x7f0200e1;
        public static final int p64_1=0x7f0200e2;
        public static final int p64_11=0x7f0200e3;
        public static final int p64_12=0x7f0200e4;
        public static final int p64_13=0x7f0200e5;
        public static final int p64_14=0x7f0200e6;
        public static final int p64_15=0x7f0200e7;
        public static final int p64_2=0x7f0200e8;
        public static final int p64_3=0x7f0200e9;
        public static final int p64_4=0x7f0200ea;
        public static final int p64_5=0x7f0200eb;
        public static final int p6_1=0x7f0200ec;
        public static final int p6_2=0x7f0200ed;
        public static final int p9_9=0x7f0200ee;
        public static final int plus_btn=0x7f0200ef;
        public static final int pricesearch=0x7f0200f0;
        public static final int pricesearch_h=0x7f0200f1;
        public static final int pricesearch_q=0x7f0200f2;
        public static final int r11=0x7f0200f3;
        public static final int radio_btn=0x7f0200f4;
        public static final int radio_btn1=0x7f0200f5;
        public static final int radio_btn2=0x7f0200f6;
        public static final int rest_btn=0x7f0200f7;
        public static final int rest_h=0x7f0200f8;
        public static final int rest_q=0x7f0200f9;
        public static final int scan_btn=0x7f0200fa;
        public static final int scan_h=0x7f0200fb;
        public static final int scan_q=0x7f0200fc;
        public static final int search_1=0x7f0200fd;
        public static final int search_2=0x7f0200fe;
        public static final int search_3=0x7f0200ff;
        public static final int search_4=0x7f020100;
        public static final int search_btn1=0x7f020101;
        public static final int search_btn2=0x7f020102;
        public static final int share=0x7f020103;
        public static final int shoucang=0x7f020104;
        public static final int spinner_back=0x7f020105;
        public static final int submit_btn=0x7f020106;
        public static final int test_1=0x7f020107;
        public static final int title_2=0x7f020108;
        public static final int title_logo=0x7f020109;
        public static final int top_big_center_btn=0x7f02010a;
        public static final int top_big_center_h=0x7f02010b;
        public static final int top_big_center_q=0x7f02010c;
        public static final int top_big_left_btn=0x7f02010d;
        public static final int top_big_left_h=0x7f02010e;
        public static final int top_big_left_q=0x7f02010f;
        public static final int top_big_right_btn=0x7f020110;
        public static final int top_big_right_h=0x7f020111;
        public static final int top_big_right_q=0x7f020112;
        public static final int top_left_h=0x7f020113;
        public static final int top_left_q=0x7f020114;
        public static final int top_right_h=0x7f020115;
        public static final int top_right_q=0x7f020116;
        public static final int view=0x7f020117;
        public static final int welcome_1=0x7f020118;
        public static final int welcome_2=0x7f020119;
        public static final int welcome_3=0x7f02011a;
        public static final int xia_4=0x7f02011b;
        public static final int xia_4_h=0x7f02011c;
        public static final int xiala=0x7f02011d;
        public static final int xiala1=0x7f02011e;
        public static final int xiala2=0x7f02011f;
        public static final int yema1=0x7f020120;
        public static final int yuan=0x7f020121;
        public static final int yuan2=0x7f020122;
        public static final int zheng=0x7f020123;
        public static final int zhongjiang=0x7f020124;
    }
    public static final class id {
        public static final int Button01=0x7f090061;
        public static final int Button02=0x7f090062;
        public static final int Button03=0x7f090063;
        public static final int TextView01=0x7f090060;
        public static final int activity=0x7f0900b0;
        public static final int activity_show_lv=0x7f0900dd;
        public static final int address=0x7f090185;
        public static final int address_title=0x7f0901bc;
        public static final int addsale_im=0x7f090012;
        public static final int addsale_list_show=0x7f09014a;
        public static final int addsale_show_lv=0x7f09013c;
        public static final int addsale_tv_activityStock=0x7f090016;
        public static final int addsale_tv_currentprice=0x7f090014;
        public static final int addsale_tv_giftName=0x7f090013;
        public static final int addsale_tv_price=0x7f090015;
        public static final int addsale_tv_unit=0x7f090017;
        public static final int addsaledetail_im=0x7f09013d;
        public static final int addsaledetail_tv=0x7f09014b;
        public static final int allPoint=0x7f0900ad;
        public static final int amount=0x7f0901c8;
        public static final int auctionPrice=0x7f09004f;
        public static final int auctionPrice_add=0x7f090010;
        public static final int auto_focus=0x7f090002;
        public static final int avatar=0x7f0901c6;
        public static final int back_1=0x7f09008d;
        public static final int back_4=0x7f09009e;
        public static final int bigView=0x7f09019b;
        public static final int bottom=0x7f0900a3;
        public static final int bottom_2=0x7f09001a;
        public static final int bottom_btn1=0x7f090019;
        public static final int bottom_btn2=0x7f09001b;
        public static final int bottom_btn3=0x7f09001c;
        public static final int bottom_btn4=0x7f09001d;
        public static final int bottom_btn5=0x7f09001e;
        public static final int bottom_layout=0x7f090018;
        public static final int box_name=0x7f0901ac;
        public static final int box_name_title=0x7f0901ab;
        public static final int box_number=0x7f0901ae;
        public static final int box_number_title=0x7f0901ad;
        public static final int box_source=0x7f0901b0;
        public static final int box_source_title=0x7f0901af;
        public static final int box_time=0x7f0901b2;
        public static final int box_time_title=0x7f0901b1;
        public static final int bt_1=0x7f090095;
        public static final int bt_2=0x7f090096;
        public static final int bt_3=0x7f090098;
        public static final int bt_4=0x7f090099;
        public static final int btn=0x7f0900aa;
        public static final int btnClose=0x7f0901fb;
        public static final int btnSend=0x7f0901fc;
        public static final int btn_04_check=0x7f0900a2;
        public static final int btn_10_1=0x7f0900b6;
        public static final int btn_10_2=0x7f0900b7;
        public static final int btn_10_3=0x7f0900b8;
        public static final int btn_10_4=0x7f09003e;
        public static final int btn_13_1=0x7f0900c6;
        public static final int btn_13_2=0x7f0900c7;
        public static final int btn_13_3=0x7f0900c8;
        public static final int btn_14_1=0x7f0900d0;
        public static final int btn_14_2=0x7f0900d1;
        public static final int btn_16_1=0x7f0900d5;
        public static final int btn_18_1=0x7f0900d8;
        public static final int btn_18_2=0x7f0900d9;
        public static final int btn_19_1=0x7f0900da;
        public static final int btn_19_2=0x7f0900db;
        public static final int btn_19_3=0x7f0900dc;
        public static final int btn_20_1=0x7f0900df;
        public static final int btn_20_2=0x7f0900e0;
        public static final int btn_21_1=0x7f0900ec;
        public static final int btn_21_3=0x7f0900ed;
        public static final int btn_22_1=0x7f0900f4;
        public static final int btn_22_2=0x7f0900f5;
        public static final int btn_24_1=0x7f0900f9;
        public static final int btn_26_1=0x7f0900fb;
        public static final int btn_26_2=0x7f0900fc;
        public static final int btn_27_1=0x7f0900fd;
        public static final int btn_27_2=0x7f0900fe;
        public static final int btn_28_1=0x7f090100;
        public static final int btn_28_2=0x7f090101;
        public static final int btn_28_rule_1=0x7f090106;
        public static final int btn_28_rule_2=0x7f090107;
        public static final int btn_29_1=0x7f09010f;
        public static final int btn_29_3=0x7f090110;
        public static final int btn_30_1=0x7f090113;
        public static final int btn_30_2=0x7f090114;
        public static final int btn_32_1=0x7f090118;
        public static final int btn_32_2=0x7f090119;
        public static final int btn_32_rule_1=0x7f090115;
        public static final int btn_32_rule_2=0x7f090116;
        public static final int btn_33_11=0x7f090127;
        public static final int btn_33_31=0x7f090128;
        public static final int btn_34_1=0x7f090133;
        public static final int btn_35_1=0x7f090135;
        public static final int btn_35_2=0x7f090136;
        public static final int btn_37_1=0x7f090137;
        public static final int btn_37_2=0x7f090138;
        public static final int btn_37_detail_1=0x7f090147;
        public static final int btn_37_detail_3=0x7f090149;
        public static final int btn_37_rule_1=0x7f09014c;
        public static final int btn_37_rule_2=0x7f09014d;
        public static final int btn_38_1=0x7f09014f;
        public static final int btn_38_2=0x7f090150;
        public static final int btn_38_detail_1=0x7f090162;
        public static final int btn_38_detail_3=0x7f090163;
        public static final int btn_38_rule_1=0x7f090155;
        public static final int btn_38_rule_2=0x7f090156;
        public static final int btn_41_1=0x7f090166;
        public static final int btn_41_2=0x7f090167;
        public static final int btn_43_1=0x7f090175;
        public static final int btn_43_2=0x7f090177;
        public static final int btn_43_3=0x7f090179;
        public static final int btn_43_4=0x7f090176;
        public static final int btn_43_5=0x7f09017a;
        public static final int btn_43_6=0x7f090178;
        public static final int btn_43_7=0x7f09017b;
        public static final int btn_46_1=0x7f09017e;
        public static final int btn_46_2=0x7f09017f;
        public static final int btn_46_3=0x7f090187;
        public static final int btn_46_next_1=0x7f090188;
        public static final int btn_46_next_2=0x7f090189;
        public static final int btn_46_next_3=0x7f09018f;
        public static final int btn_47_1=0x7f090191;
        public static final int btn_47_2=0x7f090192;
        public static final int btn_47_3=0x7f090198;
        public static final int btn_50_1=0x7f090199;
        public static final int btn_50_2=0x7f09019a;
        public static final int btn_52_1=0x7f0901a5;
        public static final int btn_54_1=0x7f0901b3;
        public static final int btn_56_1=0x7f0901bd;
        public static final int btn_58_1=0x7f0901d1;
        public static final int btn_60_1=0x7f0901df;
        public static final int btn_64_1=0x7f0901e7;
        public static final int btn_64_2=0x7f0901e8;
        public static final int btn_64_3=0x7f0901e9;
        public static final int btn_64_4=0x7f0901ea;
        public static final int btn_64_5=0x7f0901eb;
        public static final int btn_64_6=0x7f0901e6;
        public static final int btn_camera1=0x7f090069;
        public static final int btn_camera2=0x7f09006a;
        public static final int btn_fasong=0x7f09017d;
        public static final int btn_linear_41=0x7f09006b;
        public static final int btn_linear_43_1=0x7f09016f;
        public static final int btn_linear_43_2=0x7f090172;
        public static final int btn_lotto_1=0x7f090074;
        public static final int btn_lotto_2=0x7f090075;
        public static final int btn_lottodetail_1=0x7f090086;
        public static final int btn_lottodetail_3=0x7f090088;
        public static final int btn_lottorule_1=0x7f09008a;
        public static final int btn_lottorule_2=0x7f09008b;
        public static final int cancle=0x7f0900a5;
        public static final int cart_list_add_btn=0x7f090030;
        public static final int cart_list_btn=0x7f090031;
        public static final int cart_list_edit=0x7f09002f;
        public static final int cart_list_im=0x7f09002a;
        public static final int cart_list_name=0x7f09002b;
        public static final int cart_list_plus_btn=0x7f09002e;
        public static final int cart_list_price=0x7f09002c;
        public static final int cb_01=0x7f090097;
        public static final int chest_listview=0x7f0901b4;
        public static final int city=0x7f090181;
        public static final int code=0x7f0900ab;
        public static final int confirmBt=0x7f0901e1;
        public static final int contact=0x7f090193;
        public static final int contactMobile=0x7f090194;
        public static final int contactPost=0x7f0901c1;
        public static final int contactPost_title=0x7f0901c0;
        public static final int contact_title=0x7f0901bf;
        public static final int content=0x7f0900a6;
        public static final int crazy_im=0x7f090032;
        public static final int crazy_list_add_btn=0x7f090027;
        public static final int crazy_list_btn=0x7f090029;
        public static final int crazy_list_edit=0x7f090026;
        public static final int crazy_list_im=0x7f090020;
        public static final int crazy_list_name=0x7f090022;
        public static final int crazy_list_plus_btn=0x7f090025;
        public static final int crazy_list_price=0x7f090023;
        public static final int crazy_list_unit=0x7f090024;
        public static final int crazy_tv_activityStock=0x7f090036;
        public static final int crazy_tv_exchangeLimit=0x7f090038;
        public static final int crazy_tv_giftName=0x7f090033;
        public static final int crazy_tv_preferentialPrice=0x7f090034;
        public static final int crazy_tv_price=0x7f090035;
        public static final int crazy_tv_unit=0x7f090037;
        public static final int crazy_tv_unit1=0x7f090039;
        public static final int crazyshopping_cart_list=0x7f0900f0;
        public static final int crazyshopping_show_lv=0x7f0900e3;
        public static final int createTime=0x7f090059;
        public static final int createTime_add=0x7f090011;
        public static final int createTime_subdetil=0x7f09020b;
        public static final int creattime_1=0x7f0901ce;
        public static final int creattime_2=0x7f0901cf;
        public static final int dazhuanpan_tv=0x7f09019e;
        public static final int decode=0x7f090003;
        public static final int decode_failed=0x7f090004;
        public static final int decode_succeeded=0x7f090005;
        public static final int delete=0x7f0901e4;
        public static final int deleteBt=0x7f0901c5;
        public static final int detailTime=0x7f0901d9;
        public static final int dingdan_tv=0x7f0900d6;
        public static final int duihuan_webview=0x7f0901ee;
        public static final int ecshop_cart_list=0x7f0900cc;
        public static final int edit_06_1=0x7f0900a9;
        public static final int edit_addsaledetail=0x7f090148;
        public static final int edit_phonenumber=0x7f09017c;
        public static final int electrical_show_lv=0x7f0900b9;
        public static final int encode_failed=0x7f090006;
        public static final int encode_succeeded=0x7f090007;
        public static final int etEdit=0x7f090204;
        public static final int fabu=0x7f0901f2;
        public static final int favorites_listview=0x7f0901e5;
        public static final int fill=0x7f090001;
        public static final int flPic=0x7f090201;
        public static final int frame_layout=0x7f090210;
        public static final int gift=0x7f0900b1;
        public static final int giftAvatar=0x7f0901e2;
        public static final int giftName=0x7f0901c7;
        public static final int giftsearch=0x7f0900ba;
        public static final int grid_view_01=0x7f09009f;
        public static final int group_buy_count_tv=0x7f09004b;
        public static final int group_buy_currentprice_tv=0x7f09004a;
        public static final int group_buy_image=0x7f090047;
        public static final int group_buy_name_tv=0x7f090048;
        public static final int group_buy_participantsNo_tv=0x7f09004d;
        public static final int group_buy_price_tv=0x7f090049;
        public static final int group_buy_show_lv=0x7f09011d;
        public static final int group_buy_util_tv=0x7f09004c;
        public static final int groupjieti_show_lv=0x7f09005a;
        public static final int gv_item_img=0x7f090045;
        public static final int gv_item_text=0x7f090046;
        public static final int history_listview=0x7f0901d6;
        public static final int home_page_news_tv=0x7f09009b;
        public static final int imageButton1=0x7f0900a4;
        public static final int imageView1=0x7f09003c;
        public static final int image_13=0x7f0900bf;
        public static final int image_19_1=0x7f0900de;
        public static final int image_21_picture=0x7f0900e4;
        public static final int image_29_picture=0x7f090109;
        public static final int image_33_picture1=0x7f09011e;
        public static final int image_getgift=0x7f09003f;
        public static final int image_lottodetail_picture=0x7f090080;
        public static final int image_search=0x7f0901f5;
        public static final int imgView=0x7f090051;
        public static final int indent_list_lv=0x7f0900f6;
        public static final int indentok_list_lv=0x7f0900d2;
        public static final int integral=0x7f0901d5;
        public static final int item=0x7f0901d7;
        public static final int itemNumber=0x7f0901d8;
        public static final int ivDelPic=0x7f090203;
        public static final int ivImage=0x7f090202;
        public static final int jieti_endcount=0x7f09004e;
        public static final int jieti_price=0x7f090050;
        public static final int jifen_im=0x7f09005f;
        public static final int jinxiao=0x7f0901da;
        public static final int launch_product_query=0x7f090008;
        public static final int linear1=0x7f09001f;
        public static final int linear2=0x7f090021;
        public static final int linear3=0x7f090028;
        public static final int linearLayout1=0x7f09003a;
        public static final int linear_2=0x7f0901ef;
        public static final int linear_3=0x7f0901f1;
        public static final int linear_layout=0x7f09005e;
        public static final int linear_layout1=0x7f090076;
        public static final int linear_layout10=0x7f090068;
        public static final int linear_layout2=0x7f090085;
        public static final int linear_layout3=0x7f090087;
        public static final int linear_layout9=0x7f090067;
        public static final int linear_layout_10=0x7f0900b5;
        public static final int linear_layout_52=0x7f0901a0;
        public static final int llImage=0x7f0901fd;
        public static final int ll_text_limit_unit=0x7f0901ff;
        public static final int login_rb_01=0x7f090093;
        public static final int login_rb_02=0x7f090094;
        public static final int login_time=0x7f09016d;
        public static final int lotto_im=0x7f09007b;
        public static final int lotto_show_lv=0x7f09007a;
        public static final int lotto_tv_activityPrice=0x7f09007d;
        public static final int lotto_tv_activityStock=0x7f09007e;
        public static final int lotto_tv_giftName=0x7f09007c;
        public static final int lotto_tv_participantsNo=0x7f09007f;
        public static final int lv=0x7f0900b4;
        public static final int mQQ=0x7f0901f4;
        public static final int main=0x7f0900af;
        public static final int memberName=0x7f0901ba;
        public static final int memberName_add=0x7f09000f;
        public static final int member_title=0x7f0901b9;
        public static final int message=0x7f0900b3;
        public static final int messageContent=0x7f0901aa;
        public static final int messageSendTitle=0x7f0901a8;
        public static final int messageSender=0x7f0901a9;
        public static final int messageTime=0x7f0901a7;
        public static final int messageTitle=0x7f0901a6;
        public static final int message_count=0x7f090171;
        public static final int message_flag=0x7f0901a2;
        public static final int message_listview=0x7f09019f;
        public static final int myClock=0x7f090079;
        public static final int myClock1=0x7f090104;
        public static final int myClock2=0x7f09011c;
        public static final int myClock3=0x7f09013b;
        public static final int myClock4=0x7f090153;
        public static final int note_title=0x7f0901a1;
        public static final int notice_flow=0x7f09009d;
        public static final int ntaOrderId=0x7f0901cd;
        public static final int nta_notice_show_lv=0x7f090168;
        public static final int nta_notice_tv=0x7f09006c;
        public static final int number=0x7f0900b2;
        public static final int onegroup_indent_list_lv=0x7f090130;
        public static final int onehit_im=0x7f09006e;
        public static final int onehit_show_lv=0x7f090105;
        public static final int onehit_tv_activityStock=0x7f090072;
        public static final int onehit_tv_giftName=0x7f09006f;
        public static final int onehit_tv_miaoShaPrice=0x7f090070;
        public static final int onehit_tv_price=0x7f090071;
        public static final int onehit_tv_unit=0x7f090073;
        public static final int orderNumber=0x7f0901c3;
        public static final int orderNumber_title=0x7f0901c2;
        public static final int orderPrice=0x7f0901c9;
        public static final int orderStatus=0x7f0901d0;
        public static final int order_listview=0x7f0901cc;
        public static final int order_title=0x7f0901ca;
        public static final int password_0=0x7f0901e0;
        public static final int password_1=0x7f090092;
        public static final int password_2=0x7f090183;
        public static final int password_ta=0x7f090091;
        public static final int point=0x7f0901b7;
        public static final int point_title=0x7f0901b6;
        public static final int pop_list=0x7f0901f3;
        public static final int popupwindow=0x7f090090;
        public static final int postion=0x7f090184;
        public static final int preview_view=0x7f090064;
        public static final int price=0x7f09016e;
        public static final int priceLevels=0x7f090058;
        public static final int pricesearch=0x7f0900bb;
        public static final int program=0x7f0901db;
        public static final int program_aft=0x7f0901de;
        public static final int program_id=0x7f0901dc;
        public static final int program_pre=0x7f0901dd;
        public static final int provinces=0x7f090180;
        public static final int quit=0x7f090009;
        public static final int refer=0x7f0901cb;
        public static final int regist_time=0x7f0901b5;
        public static final int regist_tv=0x7f09018e;
        public static final int regist_tv2=0x7f090197;
        public static final int registrule_tv=0x7f090190;
        public static final int relativeLayout1=0x7f09003b;
        public static final int restart_preview=0x7f09000a;
        public static final int restaurantAddress=0x7f09018b;
        public static final int restaurantName=0x7f09018a;
        public static final int restaurantName_title=0x7f0901be;
        public static final int result=0x7f0900ac;
        public static final int return_scan_result=0x7f09000b;
        public static final int rlTitle=0x7f0901fa;
        public static final int rlTotal=0x7f0901fe;
        public static final int scan_btn=0x7f0900ae;
        public static final int scr_layout=0x7f09005d;
        public static final int search_11=0x7f0900bd;
        public static final int search_book_contents_failed=0x7f09000c;
        public static final int search_book_contents_succeeded=0x7f09000d;
        public static final int search_edit=0x7f0900bc;
        public static final int search_show_lv=0x7f0900be;
        public static final int sendTime=0x7f0901a4;
        public static final int sender=0x7f0901a3;
        public static final int showSerial=0x7f0900a8;
        public static final int sina_text=0x7f0901f0;
        public static final int start=0x7f09019d;
        public static final int status=0x7f0901c4;
        public static final int stroke=0x7f090000;
        public static final int sub_im=0x7f090205;
        public static final int sub_show_lv=0x7f090154;
        public static final int sub_tv_activityStock=0x7f090209;
        public static final int sub_tv_currentprice=0x7f090207;
        public static final int sub_tv_giftName=0x7f090206;
        public static final int sub_tv_price=0x7f090208;
        public static final int sub_tv_unit=0x7f09020a;
        public static final int subdetail_tv=0x7f090165;
        public static final int subdetial_im=0x7f090158;
        public static final int subdetil_list_show=0x7f090164;
        public static final int table_layout=0x7f0901d2;
        public static final int tag_one=0x7f09000e;
        public static final int telephone=0x7f090186;
        public static final int telephone_title=0x7f0901bb;
        public static final int test_1=0x7f0900a7;
        public static final int text_tv=0x7f0900ca;
        public static final int text_tv1=0x7f0900a0;
        public static final int text_tv2=0x7f0900a1;
        public static final int title_btn1=0x7f09020d;
        public static final int title_btn2=0x7f09020f;
        public static final int title_image=0x7f09009a;
        public static final int title_layout=0x7f09005b;
        public static final int title_relative_layout=0x7f09020c;
        public static final int title_tv=0x7f09020e;
        public static final int totalActivatedIntegral=0x7f0901d3;
        public static final int tv=0x7f09005c;
        public static final int tvCagegory=0x7f09003d;
        public static final int tv_03_1=0x7f09009c;
        public static final int tv_13_brand=0x7f0900c1;
        public static final int tv_13_description=0x7f0900c9;
        public static final int tv_13_name=0x7f0900c0;
        public static final int tv_13_price=0x7f0900c2;
        public static final int tv_13_stock=0x7f0900c4;
        public static final int tv_13_unit=0x7f0900c3;
        public static final int tv_13_unit1=0x7f0900c5;
        public static final int tv_14_1=0x7f0900cb;
        public static final int tv_14_price=0x7f0900cf;
        public static final int tv_14_unit=0x7f0900ce;
        public static final int tv_20_time_1=0x7f0900e1;
        public static final int tv_20_time_2=0x7f0900e2;
        public static final int tv_21_activityStock=0x7f0900e6;
        public static final int tv_21_description=0x7f0900ee;
        public static final int tv_21_exchangeLimit=0x7f0900e8;
        public static final int tv_21_giftName=0x7f0900e5;
        public static final int tv_21_preferentialPrice=0x7f0900ea;
        public static final int tv_21_price=0x7f0900eb;
        public static final int tv_21_unit=0x7f0900e7;
        public static final int tv_21_unit2=0x7f0900e9;
        public static final int tv_22_1=0x7f0900ef;
        public static final int tv_22_price=0x7f0900f3;
        public static final int tv_22_stock=0x7f0900f1;
        public static final int tv_22_unit=0x7f0900f2;
        public static final int tv_27=0x7f0900ff;
        public static final int tv_28_rule=0x7f090108;
        public static final int tv_28_time_1=0x7f090102;
        public static final int tv_28_time_2=0x7f090103;
        public static final int tv_29_activityStock=0x7f09010b;
        public static final int tv_29_description=0x7f090111;
        public static final int tv_29_giftName=0x7f09010a;
        public static final int tv_29_miaoShaPrice=0x7f09010d;
        public static final int tv_29_price=0x7f09010e;
        public static final int tv_29_unit=0x7f09010c;
        public static final int tv_30_submit_ordernumber=0x7f090112;
        public static final int tv_32_rule=0x7f090117;
        public static final int tv_32_time_1=0x7f09011a;
        public static final int tv_32_time_2=0x7f09011b;
        public static final int tv_33_activityStock1=0x7f090121;
        public static final int tv_33_currentPrice1=0x7f090124;
        public static final int tv_33_description1=0x7f090129;
        public static final int tv_33_giftName1=0x7f090120;
        public static final int tv_33_jieti=0x7f090126;
        public static final int tv_33_participantsNo1=0x7f090123;
        public static final int tv_33_price1=0x7f090125;
        public static final int tv_33_time_1=0x7f09011f;
        public static final int tv_33_unit1=0x7f090122;
        public static final int tv_34_indent_list_add_btn=0x7f09012e;
        public static final int tv_34_indent_list_btn=0x7f09012f;
        public static final int tv_34_indent_list_edit=0x7f09012d;
        public static final int tv_34_indent_list_name=0x7f09012a;
        public static final int tv_34_indent_list_plus_btn=0x7f09012c;
        public static final int tv_34_indent_list_price=0x7f09012b;
        public static final int tv_35_submitok_number=0x7f090134;
        public static final int tv_37_addsaledetail_currentPrice=0x7f090143;
        public static final int tv_37_addsaledetail_memberName=0x7f090144;
        public static final int tv_37_addsaledetail_name=0x7f09013e;
        public static final int tv_37_addsaledetail_price=0x7f090146;
        public static final int tv_37_addsaledetail_startPrice=0x7f090145;
        public static final int tv_37_addsaledetail_stock=0x7f09013f;
        public static final int tv_37_addsaledetail_unit=0x7f090140;
        public static final int tv_37_rule=0x7f09014e;
        public static final int tv_37_time_1=0x7f090139;
        public static final int tv_37_time_2=0x7f09013a;
        public static final int tv_38_rule=0x7f090157;
        public static final int tv_38_subdetail_currentPrice=0x7f09015e;
        public static final int tv_38_subdetail_memberName=0x7f09015f;
        public static final int tv_38_subdetail_name=0x7f090159;
        public static final int tv_38_subdetail_price=0x7f090161;
        public static final int tv_38_subdetail_startPrice=0x7f090160;
        public static final int tv_38_subdetail_stock=0x7f09015a;
        public static final int tv_38_subdetail_subtractPrice=0x7f09015c;
        public static final int tv_38_subdetail_timeInterval=0x7f09015d;
        public static final int tv_38_subdetail_unit=0x7f09015b;
        public static final int tv_38_time_1=0x7f090151;
        public static final int tv_38_time_2=0x7f090152;
        public static final int tv_42_1=0x7f090169;
        public static final int tv_42_2=0x7f09016a;
        public static final int tv_42_3=0x7f09016b;
        public static final int tv_43_1=0x7f090170;
        public static final int tv_43_2=0x7f090173;
        public static final int tv_67_1=0x7f0901ec;
        public static final int tv_76=0x7f0901ed;
        public static final int tv_addsaledetail_maxIncrease=0x7f090142;
        public static final int tv_addsaledetail_minIncrease=0x7f090141;
        public static final int tv_cart_stock=0x7f0900cd;
        public static final int tv_getgift_1=0x7f090040;
        public static final int tv_getgift_2=0x7f090041;
        public static final int tv_getgift_3=0x7f090043;
        public static final int tv_getgift_4=0x7f090044;
        public static final int tv_getgift_5=0x7f090042;
        public static final int tv_indent_count=0x7f0900f8;
        public static final int tv_indent_list_edit=0x7f090054;
        public static final int tv_indent_list_name=0x7f090052;
        public static final int tv_indent_list_price=0x7f090053;
        public static final int tv_indent_stock=0x7f0900f7;
        public static final int tv_indentok_count=0x7f0900d4;
        public static final int tv_indentok_list_edit=0x7f090057;
        public static final int tv_indentok_list_name=0x7f090055;
        public static final int tv_indentok_list_price=0x7f090056;
        public static final int tv_indentok_stock=0x7f0900d3;
        public static final int tv_list_unit=0x7f09002d;
        public static final int tv_lotto_time_1=0x7f090077;
        public static final int tv_lotto_time_2=0x7f090078;
        public static final int tv_lottodetail_activityPrice=0x7f090083;
        public static final int tv_lottodetail_activityStock=0x7f090084;
        public static final int tv_lottodetail_description=0x7f090089;
        public static final int tv_lottodetail_giftName=0x7f090081;
        public static final int tv_lottodetail_participantsNo=0x7f090082;
        public static final int tv_lottorule=0x7f09008c;
        public static final int tv_onegroup_indentok_count=0x7f090132;
        public static final int tv_onegroup_indentok_stock=0x7f090131;
        public static final int tv_search_1=0x7f0901f6;
        public static final int tv_search_2=0x7f0901f7;
        public static final int tv_search_3=0x7f0901f8;
        public static final int tv_search_4=0x7f0901f9;
        public static final int tv_submit_ordernumber=0x7f0900fa;
        public static final int tv_submitok_number=0x7f0900d7;
        public static final int tv_text_limit=0x7f090200;
        public static final int tv_time=0x7f09006d;
        public static final int txtResult=0x7f090066;
        public static final int unit=0x7f0901e3;
        public static final int usedIntegral=0x7f0901d4;
        public static final int userName=0x7f09016c;
        public static final int userName_title=0x7f0901b8;
        public static final int userNickName=0x7f090182;
        public static final int user_box=0x7f090174;
        public static final int user_name_1=0x7f09008f;
        public static final int viewfinder_view=0x7f090065;
        public static final int viewflow=0x7f09008e;
        public static final int yaoqing=0x7f09018c;
        public static final int yaoqingma=0x7f09018d;
        public static final int yaoqingma_f=0x7f090195;
        public static final int yaoqingma_fandian=0x7f090196;
        public static final int zhuan=0x7f09019c;
    }
    public static final class layout {
        public static final int addsale_detail_list=0x7f030000;
        public static final int addsale_list=0x7f030001;
        public static final int bottom_layout=0x7f030002;
        public static final int cart_crazyshopping_list=0x7f030003;
        public static final int cart_list=0x7f030004;
        public static final int crazyshopping_list=0x7f030005;
        public static final int ecshop_list=0x7f030006;
        public static final int getgift_list=0x7f030007;
        public static final int grid_view_item=0x7f030008;
        public static final int groupbuy_list=0x7f030009;
        public static final int groupjieti_list=0x7f03000a;
        public static final int image_item=0x7f03000b;
        public static final int indent_list=0x7f03000c;
        public static final int indentok_list=0x7f03000d;
        public static final int jieti=0x7f03000e;
        public static final int jifen=0x7f03000f;
        public static final int main=0x7f030010;
        public static final int main2=0x7f030011;
        public static final int notice_image_item=0x7f030012;
        public static final int nta_notice_list=0x7f030013;
        public static final int onehit_list=0x7f030014;
        public static final int onlinelotto=0x7f030015;
        public static final int onlinelotto_list=0x7f030016;
        public static final int onlinelottodetail=0x7f030017;
        public static final int onlinelottorule=0x7f030018;
        public static final int p00_loading=0x7f030019;
        public static final int p01_welcome=0x7f03001a;
        public static final int p02_login=0x7f03001b;
        public static final int p03_image_item=0x7f03001c;
        public static final int p03_main=0x7f03001d;
        public static final int p04_dialog=0x7f03001e;
        public static final int p06_inputserial=0x7f03001f;
        public static final int p06_subtract=0x7f030020;
        public static final int p07_serialok=0x7f030021;
        public static final int p07_serialok_item=0x7f030022;
        public static final int p08_serialfalse=0x7f030023;
        public static final int p09_ecshop=0x7f030024;
        public static final int p10_electrical=0x7f030025;
        public static final int p11_search=0x7f030026;
        public static final int p12_giftdialog=0x7f030027;
        public static final int p13_giftdetails=0x7f030028;
        public static final int p14_cart=0x7f030029;
        public static final int p16_indentok=0x7f03002a;
        public static final int p18_submitok=0x7f03002b;
        public static final int p19_activity=0x7f03002c;
        public static final int p19_listview=0x7f03002d;
        public static final int p20_crazyshopping=0x7f03002e;
        public static final int p21_activitydetail=0x7f03002f;
        public static final int p22_cart=0x7f030030;
        public static final int p24_indent=0x7f030031;
        public static final int p26_submitok=0x7f030032;
        public static final int p27_crazyshopping=0x7f030033;
        public static final int p28_onehit=0x7f030034;
        public static final int p28_onehitrule=0x7f030035;
        public static final int p29_activitydetail=0x7f030036;
        public static final int p30_indent=0x7f030037;
        public static final int p32_onegrouprule=0x7f030038;
        public static final int p32_onegroupshopping=0x7f030039;
        public static final int p33_onegroupjieti=0x7f03003a;
        public static final int p34_indent_list=0x7f03003b;
        public static final int p34_mygroup=0x7f03003c;
        public static final int p35_submit=0x7f03003d;
        public static final int p37_addsale=0x7f03003e;
        public static final int p37_addsale_detail=0x7f03003f;
        public static final int p37_addsalerule=0x7f030040;
        public static final int p38_sub=0x7f030041;
        public static final int p38_subrule=0x7f030042;
        public static final int p38_subtractactivitydetail=0x7f030043;
        public static final int p41_ntanotice=0x7f030044;
        public static final int p42_ntanotice=0x7f030045;
        public static final int p43_manage=0x7f030046;
        public static final int p44_yaoqinghaoyou=0x7f030047;
        public static final int p46_regist=0x7f030048;
        public static final int p46_registnext=0x7f030049;
        public static final int p46_registrule=0x7f03004a;
        public static final int p47_registcheck=0x7f03004b;
        public static final int p50_findpassword=0x7f03004c;
        public static final int p51_activity=0x7f03004d;
        public static final int p52_sitenote=0x7f03004e;
        public static final int p52_sitenote_item=0x7f03004f;
        public static final int p53_sitenote=0x7f030050;
        public static final int p54_chest_item=0x7f030051;
        public static final int p54_mychest=0x7f030052;
        public static final int p56_mydata=0x7f030053;
        public static final int p56_mydata_2=0x7f030054;
        public static final int p57_item=0x7f030055;
        public static final int p57_item_button=0x7f030056;
        public static final int p57_myorder=0x7f030057;
        public static final int p58_ordersearch=0x7f030058;
        public static final int p59_accounthistory=0x7f030059;
        public static final int p59_item=0x7f03005a;
        public static final int p60_searchaccount=0x7f03005b;
        public static final int p61_changepassword=0x7f03005c;
        public static final int p62_item=0x7f03005d;
        public static final int p62_mycollect=0x7f03005e;
        public static final int p64_usehelp=0x7f03005f;
        public static final int p67_newhand=0x7f030060;
        public static final int p76_aboutnat=0x7f030061;
        public static final int p77_duihuan=0x7f030062;
        public static final int p78_sharesina=0x7f030063;
        public static final int pop_list=0x7f030064;
        public static final int popup=0x7f030065;
        public static final int province=0x7f030066;
        public static final int search_list=0x7f030067;
        public static final int share=0x7f030068;
        public static final int share_mblog_view=0x7f030069;
        public static final int sub_list=0x7f03006a;
        public static final int subdetil_list=0x7f03006b;
        public static final int title_layout=0x7f03006c;
        public static final int title_layout1=0x7f03006d;
        public static final int title_layout10=0x7f03006e;
        public static final int title_layout12=0x7f03006f;
        public static final int title_layout2=0x7f030070;
        public static final int title_layout3=0x7f030071;
        public static final int title_layout4=0x7f030072;
        public static final int title_layout9=0x7f030073;
        public static final int zxing=0x7f030074;
    }
    public static final class raw {
        public static final int beep=0x7f040000;
    }
    public static final class string {
        public static final int a=0x7f07000d;
        public static final int app_name=0x7f070004;
        public static final int attention=0x7f070000;
        public static final int b=0x7f07000e;
        public static final int cancel=0x7f070003;
        public static final int close=0x7f070006;
        public static final int del_pic=0x7f07000b;
        public static final int delete_all=0x7f070001;
        public static final int hello=0x7f07000c;
        public static final int ok=0x7f070002;
        public static final int please_login=0x7f070008;
        public static final int registrule=0x7f07000f;
        public static final int send=0x7f070005;
        public static final int send_failed=0x7f07000a;
        public static final int send_sucess=0x7f070009;
        public static final int share_dialog_title=0x7f070007;
    }
    public static final class style {
        public static final int ContentOverlay=0x7f080000;
        public static final int PauseDialog=0x7f080003;
        public static final int PauseDialogTitle=0x7f080004;
        public static final int TextViewStyle=0x7f080001;
        public static final int shuzi=0x7f080002;
    }
    public static final class styleable {
        /** Attributes that can be used with a CircleFlowIndicator.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #CircleFlowIndicator_activeColor ttl.com.cn:activeColor}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_activeType ttl.com.cn:activeType}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_centered ttl.com.cn:centered}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_fadeOut ttl.com.cn:fadeOut}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_inactiveColor ttl.com.cn:inactiveColor}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_inactiveType ttl.com.cn:inactiveType}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_radius ttl.com.cn:radius}</code></td><td></td></tr>
           </table>
           @see #CircleFlowIndicator_activeColor
           @see #CircleFlowIndicator_activeType
           @see #CircleFlowIndicator_centered
           @see #CircleFlowIndicator_fadeOut
           @see #CircleFlowIndicator_inactiveColor
           @see #CircleFlowIndicator_inactiveType
           @see #CircleFlowIndicator_radius
         */
        public static final int[] CircleFlowIndicator = {
            0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
            0x7f010005, 0x7f010006, 0x7f010007
        };
        /**
          <p>This symbol is the offset where the {@link ttl.com.cn.R.attr#activeColor}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name ttl.com.cn:activeColor
        */
        public static final int CircleFlowIndicator_activeColor = 0;
        /**
          <p>This symbol is the offset where the {@link ttl.com.cn.R.attr#activeType}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name ttl.com.cn:activeType
        */
        public static final int CircleFlowIndicator_activeType = 6;
        /**
          <p>This symbol is the offset where the {@link ttl.com.cn.R.attr#centered}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name ttl.com.cn:centered
        */
        public static final int CircleFlowIndicator_centered = 3;
        /**
          <p>This symbol is the offset where the {@link ttl.com.cn.R.attr#fadeOut}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name ttl.com.cn:fadeOut
        */
        public static final int CircleFlowIndicator_fadeOut = 4;
        /**
          <p>This symbol is the offset where the {@link ttl.com.cn.R.attr#inactiveColor}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name ttl.com.cn:inactiveColor
        */
        public static final int CircleFlowIndicator_inactiveColor = 1;
        /**
          <p>This symbol is the offset where the {@link ttl.com.cn.R.attr#inactiveType}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name ttl.com.cn:inactiveType
        */
        public static final int CircleFlowIndicator_inactiveType = 5;
        /**
          <p>This symbol is the offset where the {@link ttl.com.cn.R.attr#radius}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name ttl.com.cn:radius
        */
        public static final int CircleFlowIndicator_radius = 2;
        /** Attributes that can be used with a TitleFlowIndicator.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #TitleFlowIndicator_clipPadding ttl.com.cn:clipPadding}</code></td><td></td></tr>
           <tr><td><code>{@link #TitleFlowIndicator_customTypeface ttl.com.cn:customTypeface}</code></td><td></td></tr>
           <tr><td><code>{@link #TitleFlowIndicator_footerColor ttl.com.cn:footerColor}</code></td><td></td></tr>
           <tr><td><code>{@link #TitleFlowIndicator_footerLineHeight ttl.com.cn:footerLineHeight}</code></td><td></td></tr>
           <tr><td><code>{@link #TitleFlowIndicator_footerTriangleHeight ttl.com.cn:footerTriangleHeight}</code></td><td></td></tr>
           <tr><td><code>{@link #TitleFlowIndicator_selectedBold ttl.com.cn:selectedBold}</code></td><td></td></tr>
           <tr><td><code>{@link #TitleFlowIndicator_selectedColor ttl.com.cn:selectedColor}</code></td><td></td></tr>
           <tr><td><code>{@link #TitleFlowIndicator_selectedSize ttl.com.cn:selectedSize}</code></td><td></td></tr>
           <tr><td><code>{@link #TitleFlowIndicator_textColor ttl.com.cn:textColor}</code></td><td></td></tr>
           <tr><td><code>{@link #TitleFlowIndicator_textSize ttl.com.cn:textSize}</code></td><td></td></tr>
           <tr><td><code>{@link #TitleFlowIndicator_titlePadding ttl.com.cn:titlePadding}</code></td><td></td></tr>
           </table>
           @see #TitleFlowIndicator_clipPadding
           @see #TitleFlowIndicator_customTypeface
           @see #TitleFlowIndicator_footerColor
           @see #TitleFlowIndicator_footerLineHeight
           @see #TitleFlowIndicator_footerTriangleHeight
           @see #TitleFlowIndicator_selectedBold
           @see #TitleFlowIndicator_selectedColor
           @see #TitleFlowIndicator_selectedSize
           @see #TitleFlowIndicator_textColor
           @see #TitleFlowIndicator_textSize
           @see #TitleFlowIndicator_titlePadding
         */
        public static final int[] TitleFlowIndicator = {
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011, 0x7f010012
        };
        /**
          <p>This symbol is the offset where the {@link ttl.com.cn.R.attr#clipPadding}
          attribute's value can be found in the {@link #TitleFlowIndicator} array.
          @attr name ttl.com.cn:clipPadding
        */
        public static final int TitleFlowIndicator_clipPadding = 1;
        /**
          <p>This symbol is the offset where the {@link ttl.com.cn.R.attr#customTypeface}
          attribute's value can be found in the {@link #TitleFlowIndicator} array.
          @attr name ttl.com.cn:customTypeface
        */
        public static final int TitleFlowIndicator_customTypeface = 10;
        /**
          <p>This symbol is the offset where the {@link ttl.com.cn.R.attr#footerColor}
          attribute's value can be found in the {@link #TitleFlowIndicator} array.
          @attr name ttl.com.cn:footerColor
        */
        public static final int TitleFlowIndicator_footerColor = 8;
        /**
          <p>This symbol is the offset where the {@link ttl.com.cn.R.attr#footerLineHeight}
          attribute's value can be found in the {@link #TitleFlowIndicator} array.
          @attr name ttl.com.cn:footerLineHeight
        */
        public static final int TitleFlowIndicator_footerLineHeight = 7;
        /**
          <p>This symbol is the offset where the {@link ttl.com.cn.R.attr#footerTriangleHeight}
          attribute's value can be found in the {@link #TitleFlowIndicator} array.
          @attr name ttl.com.cn:footerTriangleHeight
        */
        public static final int TitleFlowIndicator_footerTriangleHeight = 9;
        /**
          <p>This symbol is the offset where the {@link ttl.com.cn.R.attr#selectedBold}
          attribute's value can be found in the {@link #TitleFlowIndicator} array.
          @attr name ttl.com.cn:selectedBold
        */
        public static final int TitleFlowIndicator_selectedBold = 3;
        /**
          <p>This symbol is the offset where the {@link ttl.com.cn.R.attr#selectedColor}
          attribute's value can be found in the {@link #TitleFlowIndicator} array.
          @attr name ttl.com.cn:selectedColor
        */
        public static final int TitleFlowIndicator_selectedColor = 2;
        /**
          <p>This symbol is the offset where the {@link ttl.com.cn.R.attr#selectedSize}
          attribute's value can be found in the {@link #TitleFlowIndicator} array.
          @attr name ttl.com.cn:selectedSize
        */
        public static final int TitleFlowIndicator_selectedSize = 4;
        /**
          <p>This symbol is the offset where the {@link ttl.com.cn.R.attr#textColor}
          attribute's value can be found in the {@link #TitleFlowIndicator} array.
          @attr name ttl.com.cn:textColor
        */
        public static final int TitleFlowIndicator_textColor = 5;
        /**
          <p>This symbol is the offset where the {@link ttl.com.cn.R.attr#textSize}
          attribute's value can be found in the {@link #TitleFlowIndicator} array.
          @attr name ttl.com.cn:textSize
        */
        public static final int TitleFlowIndicator_textSize = 6;
        /**
          <p>This symbol is the offset where the {@link ttl.com.cn.R.attr#titlePadding}
          attribute's value can be found in the {@link #TitleFlowIndicator} array.
          @attr name ttl.com.cn:titlePadding
        */
        public static final int TitleFlowIndicator_titlePadding = 0;
        public static final int[] ViewFlow = {
            0x7f010000
        };
        /**
          <p>This symbol is the offset where the {@link ttl.com.cn.R.attr#sidebuffer}
          attribute's value can be found in the {@link #ViewFlow} array.
          @attr name ttl.com.cn:sidebuffer
        */
        public static final int ViewFlow_sidebuffer = 0;
    };
}
